/*
 * Reads a request to set user info: an S_RQ_HEAD struct, a nested T_USER_INFO table and a one-byte
 * first flag. It can add the nested table and the byte while building.
 */
package userpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_USER_INFO_SET_RQ extends Table {
  public static T_USER_INFO_SET_RQ getRootAsT_USER_INFO_SET_RQ(ByteBuffer _bb) { return getRootAsT_USER_INFO_SET_RQ(_bb, new T_USER_INFO_SET_RQ()); }
  public static T_USER_INFO_SET_RQ getRootAsT_USER_INFO_SET_RQ(ByteBuffer _bb, T_USER_INFO_SET_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_USER_INFO_SET_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public T_USER_INFO userInfo() { return userInfo(new T_USER_INFO()); }
  /**
   * __indirect follows the stored offset to the T_USER_INFO table, or null is returned when that
   * slot is empty.
   */
  public T_USER_INFO userInfo(T_USER_INFO obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Reads one signed byte at vtable offset 8, returning 0 when it is absent.
   */
  public byte first() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

  /**
   * Three slots: header struct 0, user table 1, first 2.
   */
  public static void startT_USER_INFO_SET_RQ(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addUserInfo(FlatBufferBuilder builder, int userInfoOffset) { builder.addOffset(1, userInfoOffset, 0); }
  /**
   * A first value of 0 equals the default and is not stored.
   */
  public static void addFirst(FlatBufferBuilder builder, byte first) { builder.addByte(2, first, 0); }
}
