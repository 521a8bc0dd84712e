/*
 * Reads and builds a login reply holding an S_RS_HEAD struct and a serverTime long. A writer calls
 * start, adds the header struct at once, adds serverTime, and ends the table.
 */
package syspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_SYS_LOGIN_RS extends Table {
  public static T_SYS_LOGIN_RS getRootAsT_SYS_LOGIN_RS(ByteBuffer _bb) { return getRootAsT_SYS_LOGIN_RS(_bb, new T_SYS_LOGIN_RS()); }
  public static T_SYS_LOGIN_RS getRootAsT_SYS_LOGIN_RS(ByteBuffer _bb, T_SYS_LOGIN_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_SYS_LOGIN_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * Reads the long from field 1, or 0 when it is absent, which cannot be told apart from a
   * serverTime of 0.
   */
  public long serverTime() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_SYS_LOGIN_RS(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * The struct must be created right after start, since addStruct checks that it sits at the
   * builder's current offset.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  /**
   * Skipped when serverTime is 0, since that equals the default.
   */
  public static void addServerTime(FlatBufferBuilder builder, long serverTime) { builder.addLong(1, serverTime, 0L); }
  public static int endT_SYS_LOGIN_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
