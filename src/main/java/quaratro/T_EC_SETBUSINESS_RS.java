/*
 * Holds a reply made of a header struct and a 64-bit seller id. It is read in place from a
 * little-endian ByteBuffer, or built with FlatBufferBuilder by calling start, add, end and finish
 * in that order.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_EC_SETBUSINESS_RS extends Table {
  public static T_EC_SETBUSINESS_RS getRootAsT_EC_SETBUSINESS_RS(ByteBuffer _bb) { return getRootAsT_EC_SETBUSINESS_RS(_bb, new T_EC_SETBUSINESS_RS()); }
  public static T_EC_SETBUSINESS_RS getRootAsT_EC_SETBUSINESS_RS(ByteBuffer _bb, T_EC_SETBUSINESS_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_EC_SETBUSINESS_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * Returns null if no header was written. Passing obj lets a caller reuse one accessor across
   * reads.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long sellerId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * The 2 reserves the two slots filled by addSRsHead and addSellerId. Slot n is read back at
   * vtable offset 4 + 2n, so slot 1 maps to offset 6.
   */
  public static void startT_EC_SETBUSINESS_RS(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addSellerId(FlatBufferBuilder builder, long sellerId) { builder.addLong(1, sellerId, 0L); }
  public static int endT_EC_SETBUSINESS_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset that getRootAsT_EC_SETBUSINESS_RS later reads at the start of the
   * buffer.
   */
  public static void finishT_EC_SETBUSINESS_RSBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
