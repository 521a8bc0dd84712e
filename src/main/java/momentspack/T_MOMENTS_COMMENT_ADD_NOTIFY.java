/*
 * Reads and writes a notification that wraps one T_MOMENTS_COMMENT_DTO table. Writers build the
 * comment first, then call start, addComment with the comment's offset, and end. Readers call
 * getRootAs and then comment().
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_COMMENT_ADD_NOTIFY extends Table {
  public static T_MOMENTS_COMMENT_ADD_NOTIFY getRootAsT_MOMENTS_COMMENT_ADD_NOTIFY(ByteBuffer _bb) { return getRootAsT_MOMENTS_COMMENT_ADD_NOTIFY(_bb, new T_MOMENTS_COMMENT_ADD_NOTIFY()); }
  public static T_MOMENTS_COMMENT_ADD_NOTIFY getRootAsT_MOMENTS_COMMENT_ADD_NOTIFY(ByteBuffer _bb, T_MOMENTS_COMMENT_ADD_NOTIFY obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_COMMENT_ADD_NOTIFY __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public T_MOMENTS_COMMENT_DTO comment() { return comment(new T_MOMENTS_COMMENT_DTO()); }
  /**
   * Unlike the inline headers, the comment is stored by reference. __indirect adds the stored
   * relative offset to the slot position to reach the nested table. Returns null when the slot is
   * absent.
   */
  public T_MOMENTS_COMMENT_DTO comment(T_MOMENTS_COMMENT_DTO obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static void startT_MOMENTS_COMMENT_ADD_NOTIFY(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addComment(FlatBufferBuilder builder, int commentOffset) { builder.addOffset(0, commentOffset, 0); }
  public static int endT_MOMENTS_COMMENT_ADD_NOTIFY(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
