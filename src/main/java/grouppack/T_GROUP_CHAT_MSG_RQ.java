/*
 * Reads and builds the group chat request root table: request head, group, message and user ids,
 * and a nested S_MSG. getRootAs must be the entry point on a received buffer. Builders must create
 * the S_MSG first and then run start, adds and end.
 */
package grouppack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;
import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GROUP_CHAT_MSG_RQ extends Table {
  public static T_GROUP_CHAT_MSG_RQ getRootAsT_GROUP_CHAT_MSG_RQ(ByteBuffer _bb) { return getRootAsT_GROUP_CHAT_MSG_RQ(_bb, new T_GROUP_CHAT_MSG_RQ()); }
  /**
   * Sets the buffer to little-endian, which changes the caller's buffer, then follows the root
   * offset stored at the current position. For example, a stored 12 at position 0 puts the table
   * at byte 12.
   */
  public static T_GROUP_CHAT_MSG_RQ getRootAsT_GROUP_CHAT_MSG_RQ(ByteBuffer _bb, T_GROUP_CHAT_MSG_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_CHAT_MSG_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Allocates a new accessor on each call. The overload taking obj lets callers reuse one.
   */
  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  /**
   * The head is a struct stored inline, so its position is the field position itself, with no
   * indirection.
   */
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long groupId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long messageId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long userId() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public S_MSG sMsg() { return sMsg(new S_MSG()); }
  /**
   * The message is a separate table reached through a stored offset, hence __indirect.
   */
  public S_MSG sMsg(S_MSG obj) { int o = __offset(12); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  /**
   * Five slots: sRqHead at 0, then groupId, messageId, userId and sMsg at 1 to 4.
   */
  public static void startT_GROUP_CHAT_MSG_RQ(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addGroupId(FlatBufferBuilder builder, long groupId) { builder.addLong(1, groupId, 0L); }
  public static void addMessageId(FlatBufferBuilder builder, long messageId) { builder.addLong(2, messageId, 0L); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(3, userId, 0L); }
  /**
   * sMsgOffset must be the result of endS_MSG, finished before this table was started.
   */
  public static void addSMsg(FlatBufferBuilder builder, int sMsgOffset) { builder.addOffset(4, sMsgOffset, 0); }
  public static int endT_GROUP_CHAT_MSG_RQ(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
