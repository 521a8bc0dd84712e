/*
 * Describes one moments comment as a nested table. It holds article and article-user ids, a user
 * id and nickname, a comment id and type, a commented-user id and nickname, the content, and the
 * creation time. There is no root lookup, so the add request, add response and add notification
 * reach it through a stored reference and position it with __assign. Writers create its three
 * strings first, then call start, the add methods and end, and pass the result to a parent's
 * addComment.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_MOMENTS_COMMENT_DTO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_COMMENT_DTO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long articleId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long articleUserId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long userId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String userNickname() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public long commentId() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Reads a signed byte with bb.get, so stored values above 127 come back negative. An absent
   * field reads as 0.
   */
  public byte commentType() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public long commentedUserId() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String commentedUserNickname() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public String content() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public long createTime() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Ten slots, 0 to 9, read at vtable offsets 4 to 22. For example, commentType in slot 5 sits at
   * 4 + 2 × 5 = 14.
   */
  public static void startT_MOMENTS_COMMENT_DTO(FlatBufferBuilder builder) { builder.startObject(10); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(0, articleId, 0L); }
  public static void addArticleUserId(FlatBufferBuilder builder, long articleUserId) { builder.addLong(1, articleUserId, 0L); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(2, userId, 0L); }
  public static void addUserNickname(FlatBufferBuilder builder, int userNicknameOffset) { builder.addOffset(3, userNicknameOffset, 0); }
  public static void addCommentId(FlatBufferBuilder builder, long commentId) { builder.addLong(4, commentId, 0L); }
  /**
   * addByte drops a value of 0 as the default, so a commentType of 0 is stored as absent and reads
   * back as 0.
   */
  public static void addCommentType(FlatBufferBuilder builder, byte commentType) { builder.addByte(5, commentType, 0); }
  public static void addCommentedUserId(FlatBufferBuilder builder, long commentedUserId) { builder.addLong(6, commentedUserId, 0L); }
  public static void addCommentedUserNickname(FlatBufferBuilder builder, int commentedUserNicknameOffset) { builder.addOffset(7, commentedUserNicknameOffset, 0); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(8, contentOffset, 0); }
  public static void addCreateTime(FlatBufferBuilder builder, long createTime) { builder.addLong(9, createTime, 0L); }
  public static int endT_MOMENTS_COMMENT_DTO(FlatBufferBuilder builder) {
    // Returns the finished table's offset. Any strings the table references must already be in the
    // builder when it is built.
    int o = builder.endObject();
    return o;
  }
}
