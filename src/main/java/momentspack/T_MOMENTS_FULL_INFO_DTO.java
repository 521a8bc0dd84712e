/*
 * Wraps one table inside a FlatBuffers buffer that pairs an article table with a vector of comment
 * tables. T_MOMENTS_QUERY_BY_IDS_RS hands out instances of it, and the static methods build it
 * between startT_MOMENTS_FULL_INFO_DTO and endT_MOMENTS_FULL_INFO_DTO.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_MOMENTS_FULL_INFO_DTO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_FULL_INFO_DTO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public T_MOMENTS_ARTICLE_DTO article() { return article(new T_MOMENTS_ARTICLE_DTO()); }
  /**
   * Slot 0 sits at vtable offset 4 and stores a relative offset, so __indirect turns it into the
   * article's absolute position. An absent slot yields null.
   */
  public T_MOMENTS_ARTICLE_DTO article(T_MOMENTS_ARTICLE_DTO obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public T_MOMENTS_COMMENT_DTO comments(int j) { return comments(new T_MOMENTS_COMMENT_DTO(), j); }
  /**
   * Each element is a 4-byte offset, so j=2 reads at __vector(o)+8, and j must lie in
   * 0..commentsLength()-1.
   */
  public T_MOMENTS_COMMENT_DTO comments(T_MOMENTS_COMMENT_DTO obj, int j) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int commentsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_MOMENTS_FULL_INFO_DTO(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addArticle(FlatBufferBuilder builder, int articleOffset) { builder.addOffset(0, articleOffset, 0); }
  public static void addComments(FlatBufferBuilder builder, int commentsOffset) { builder.addOffset(1, commentsOffset, 0); }
  public static int createCommentsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endT_MOMENTS_FULL_INFO_DTO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
