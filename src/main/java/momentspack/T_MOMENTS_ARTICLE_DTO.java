/*
 * Describes a single moments article as a nested table. It holds ids, a title, a content type and
 * text, a privacy type, white and black lists as strings, and a creation time. There is no root
 * lookup, so an enclosing table positions it with __assign, as the query response's article vector
 * does. Writers build its strings first, then call start, the add methods and end, and place the
 * returned offset in the parent vector.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_MOMENTS_ARTICLE_DTO extends Table {
  /**
   * Stores only the buffer and position, and every accessor reads the buffer live. The view is
   * therefore only valid while the buffer's bytes stay unchanged.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_ARTICLE_DTO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long articleId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long userId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String title() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public int contentType() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String content() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public int privType() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returned as one string, whose contents are not interpreted here.
   */
  public String whiteList() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public String blackList() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public long createTime() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Nine slots, 0 to 8, with no header slot, so each field sits lower than in the add request. For
   * example, title is slot 2 read at offset 8 here, but slot 4 read at offset 12 there.
   */
  public static void startT_MOMENTS_ARTICLE_DTO(FlatBufferBuilder builder) { builder.startObject(9); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(0, articleId, 0L); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(1, userId, 0L); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(2, titleOffset, 0); }
  public static void addContentType(FlatBufferBuilder builder, int contentType) { builder.addInt(3, contentType, 0); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(4, contentOffset, 0); }
  public static void addPrivType(FlatBufferBuilder builder, int privType) { builder.addInt(5, privType, 0); }
  public static void addWhiteList(FlatBufferBuilder builder, int whiteListOffset) { builder.addOffset(6, whiteListOffset, 0); }
  public static void addBlackList(FlatBufferBuilder builder, int blackListOffset) { builder.addOffset(7, blackListOffset, 0); }
  public static void addCreateTime(FlatBufferBuilder builder, long createTime) { builder.addLong(8, createTime, 0L); }
  public static int endT_MOMENTS_ARTICLE_DTO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
