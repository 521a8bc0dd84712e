/*
 * Reads and writes the request to delete a comment. It holds an inline request header plus four
 * long ids: article, article user, comment and user. Readers use getRootAs and the accessors;
 * writers start the five-slot table and set the ids through slots 1 to 4.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_COMMENT_DELETE_RQ extends Table {
  public static T_MOMENTS_COMMENT_DELETE_RQ getRootAsT_MOMENTS_COMMENT_DELETE_RQ(ByteBuffer _bb) { return getRootAsT_MOMENTS_COMMENT_DELETE_RQ(_bb, new T_MOMENTS_COMMENT_DELETE_RQ()); }
  public static T_MOMENTS_COMMENT_DELETE_RQ getRootAsT_MOMENTS_COMMENT_DELETE_RQ(ByteBuffer _bb, T_MOMENTS_COMMENT_DELETE_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_COMMENT_DELETE_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long articleId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long articleUserId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long commentId() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * As with every id in this table, 0 stands for both an absent field and a written 0.
   */
  public long userId() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Five slots: slot 0 is the header read at vtable offset 4, and slots 1 to 4 map to offsets 6,
   * 8, 10 and 12. For example, addUserId's slot 4 is read by userId at 4 + 2 × 4 = 12.
   */
  public static void startT_MOMENTS_COMMENT_DELETE_RQ(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(1, articleId, 0L); }
  public static void addArticleUserId(FlatBufferBuilder builder, long articleUserId) { builder.addLong(2, articleUserId, 0L); }
  public static void addCommentId(FlatBufferBuilder builder, long commentId) { builder.addLong(3, commentId, 0L); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(4, userId, 0L); }
}
