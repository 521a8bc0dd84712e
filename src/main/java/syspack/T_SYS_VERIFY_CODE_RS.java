/*
 * Reads and builds a reply whose only field is an S_RS_HEAD struct, in the order start, addSRsHead
 * and then end.
 */
package syspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_SYS_VERIFY_CODE_RS extends Table {
  public static T_SYS_VERIFY_CODE_RS getRootAsT_SYS_VERIFY_CODE_RS(ByteBuffer _bb) { return getRootAsT_SYS_VERIFY_CODE_RS(_bb, new T_SYS_VERIFY_CODE_RS()); }
  public static T_SYS_VERIFY_CODE_RS getRootAsT_SYS_VERIFY_CODE_RS(ByteBuffer _bb, T_SYS_VERIFY_CODE_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_SYS_VERIFY_CODE_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * Points the wrapper at the inline struct bytes; obj lets a caller reuse one wrapper across
   * reads.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }

  /**
   * One slot, for the header struct.
   */
  public static void startT_SYS_VERIFY_CODE_RS(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * The struct must be written just before this call; passing 0 omits it.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static int endT_SYS_VERIFY_CODE_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
