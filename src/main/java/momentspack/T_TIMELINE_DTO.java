/*
 * Reads and builds a two-slot table of two longs that serves as the element of timeline vectors.
 * It has no root accessor, so it is reached through a parent's vector.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_TIMELINE_DTO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_TIMELINE_DTO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 sits at vtable offset 4 and returns 0L when absent. The same happens when 0 was passed
   * to addArticleId and skipped.
   */
  public long articleId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long articleUserId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_TIMELINE_DTO(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(0, articleId, 0L); }
  public static void addArticleUserId(FlatBufferBuilder builder, long articleUserId) { builder.addLong(1, articleUserId, 0L); }
  public static int endT_TIMELINE_DTO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
