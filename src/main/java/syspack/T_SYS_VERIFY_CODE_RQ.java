/*
 * Reads a verification-code request holding an S_RQ_HEAD struct and a phone long, and can build
 * the phone field.
 */
package syspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_SYS_VERIFY_CODE_RQ extends Table {
  public static T_SYS_VERIFY_CODE_RQ getRootAsT_SYS_VERIFY_CODE_RQ(ByteBuffer _bb) { return getRootAsT_SYS_VERIFY_CODE_RQ(_bb, new T_SYS_VERIFY_CODE_RQ()); }
  public static T_SYS_VERIFY_CODE_RQ getRootAsT_SYS_VERIFY_CODE_RQ(ByteBuffer _bb, T_SYS_VERIFY_CODE_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_SYS_VERIFY_CODE_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * Returns 0 when the phone field is missing, the same as a phone of 0.
   */
  public long phone() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Two slots: header struct at 0, phone at 1.
   */
  public static void startT_SYS_VERIFY_CODE_RQ(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * A phone equal to 0L is not written.
   */
  public static void addPhone(FlatBufferBuilder builder, long phone) { builder.addLong(1, phone, 0L); }
}
