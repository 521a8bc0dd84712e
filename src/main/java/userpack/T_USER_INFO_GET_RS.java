/*
 * Reads and builds a reply holding an S_RS_HEAD struct and a nested T_USER_INFO table. A writer
 * ends the T_USER_INFO table first, then calls start, adds the header struct immediately, then the
 * table's offset, then end.
 */
package userpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_USER_INFO_GET_RS extends Table {
  public static T_USER_INFO_GET_RS getRootAsT_USER_INFO_GET_RS(ByteBuffer _bb) { return getRootAsT_USER_INFO_GET_RS(_bb, new T_USER_INFO_GET_RS()); }
  public static T_USER_INFO_GET_RS getRootAsT_USER_INFO_GET_RS(ByteBuffer _bb, T_USER_INFO_GET_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_USER_INFO_GET_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * The header is inline, so its wrapper is positioned at the slot itself.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public T_USER_INFO userInfo() { return userInfo(new T_USER_INFO()); }
  /**
   * Follows the relative offset in slot 1 to the separate user table; null means no user info was
   * sent.
   */
  public T_USER_INFO userInfo(T_USER_INFO obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static void startT_USER_INFO_GET_RS(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  /**
   * userInfoOffset must come from endT_USER_INFO in this builder; 0 leaves the field out.
   */
  public static void addUserInfo(FlatBufferBuilder builder, int userInfoOffset) { builder.addOffset(1, userInfoOffset, 0); }
  /**
   * Returns the reply's offset for finishing the buffer.
   */
  public static int endT_USER_INFO_GET_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
