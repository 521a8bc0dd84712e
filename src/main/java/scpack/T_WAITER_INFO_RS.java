/*
 * Reads and builds a reply with an S_RS_HEAD struct, a bId and a wId in slots 0 to 2. The builder
 * is used by calling start, adding the header struct right away, then the longs, then end.
 */
package scpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_WAITER_INFO_RS extends Table {
  public static T_WAITER_INFO_RS getRootAsT_WAITER_INFO_RS(ByteBuffer _bb) { return getRootAsT_WAITER_INFO_RS(_bb, new T_WAITER_INFO_RS()); }
  public static T_WAITER_INFO_RS getRootAsT_WAITER_INFO_RS(ByteBuffer _bb, T_WAITER_INFO_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_WAITER_INFO_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * Struct fields are inline, so the wrapper is placed at the slot itself, with no offset to
   * follow.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long bId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long wId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Slot count 3 matches the three add methods.
   */
  public static void startT_WAITER_INFO_RS(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * The builder requires the struct to be the last thing written before this call, so create it
   * right after start and before adding anything else.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addBId(FlatBufferBuilder builder, long bId) { builder.addLong(1, bId, 0L); }
  /**
   * wId 0 equals the default and is left out, and reading it back still gives 0.
   */
  public static void addWId(FlatBufferBuilder builder, long wId) { builder.addLong(2, wId, 0L); }
  /**
   * Returns the table offset to pass to the builder's finish step.
   */
  public static int endT_WAITER_INFO_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
