/*
 * Reads and writes a one-field notification carrying the id of a deleted article. Writers call
 * start, then addArticleId, then end; readers call getRootAs and then articleId.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_ARTICLE_DELETE_NOTIFY extends Table {
  public static T_MOMENTS_ARTICLE_DELETE_NOTIFY getRootAsT_MOMENTS_ARTICLE_DELETE_NOTIFY(ByteBuffer _bb) { return getRootAsT_MOMENTS_ARTICLE_DELETE_NOTIFY(_bb, new T_MOMENTS_ARTICLE_DELETE_NOTIFY()); }
  public static T_MOMENTS_ARTICLE_DELETE_NOTIFY getRootAsT_MOMENTS_ARTICLE_DELETE_NOTIFY(ByteBuffer _bb, T_MOMENTS_ARTICLE_DELETE_NOTIFY obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_ARTICLE_DELETE_NOTIFY __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0L both when the field is absent and when 0 was written, because the builder drops
   * values equal to the default. Callers cannot tell these two cases apart.
   */
  public long articleId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_MOMENTS_ARTICLE_DELETE_NOTIFY(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(0, articleId, 0L); }
  public static int endT_MOMENTS_ARTICLE_DELETE_NOTIFY(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
