/*
 * Reads and builds the group chat response table: a response head struct plus group and message
 * ids. getRootAs sets the buffer to little-endian before following the root offset.
 */
package grouppack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GROUP_CHAT_MSG_RS extends Table {
  public static T_GROUP_CHAT_MSG_RS getRootAsT_GROUP_CHAT_MSG_RS(ByteBuffer _bb) { return getRootAsT_GROUP_CHAT_MSG_RS(_bb, new T_GROUP_CHAT_MSG_RS()); }
  public static T_GROUP_CHAT_MSG_RS getRootAsT_GROUP_CHAT_MSG_RS(ByteBuffer _bb, T_GROUP_CHAT_MSG_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_CHAT_MSG_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * The head is inline in the table, so no __indirect is needed. It is null when the field is
   * absent.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long groupId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long messageId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_GROUP_CHAT_MSG_RS(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * A struct is written inline. createS_RS_HEAD must run right before this call, inside the open
   * table, and its offset is passed here.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  /**
   * Ids equal to 0 are not written and read back as 0.
   */
  public static void addGroupId(FlatBufferBuilder builder, long groupId) { builder.addLong(1, groupId, 0L); }
  public static void addMessageId(FlatBufferBuilder builder, long messageId) { builder.addLong(2, messageId, 0L); }
  public static int endT_GROUP_CHAT_MSG_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
