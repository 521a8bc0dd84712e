/*
 * Carries a prompt made of a 64-bit id, an int type and a UTF-8 text, in a FlatBuffers table.
 * Fields are read straight from the ByteBuffer at bb_pos, with 0 or null for anything not written.
 * Building goes through createT_PROMPTMSG_INFO, or through start, add and end, then finish for a
 * root buffer.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_PROMPTMSG_INFO extends Table {
  public static T_PROMPTMSG_INFO getRootAsT_PROMPTMSG_INFO(ByteBuffer _bb) { return getRootAsT_PROMPTMSG_INFO(_bb, new T_PROMPTMSG_INFO()); }
  public static T_PROMPTMSG_INFO getRootAsT_PROMPTMSG_INFO(ByteBuffer _bb, T_PROMPTMSG_INFO obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_PROMPTMSG_INFO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A stored 0 and a missing id both return 0L, since addBId skips values equal to the default.
   */
  public long bId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int promptsType() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String promptsMsg() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the text's UTF-8 bytes as a buffer slice without building a String, or null when absent.
   */
  public ByteBuffer promptsMsgAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }

  public static int createT_PROMPTMSG_INFO(FlatBufferBuilder builder,
      long b_id,
      int prompts_type,
      int prompts_msgOffset) {
    builder.startObject(3);
    // The 8-byte id is added before the 4-byte offset and type to keep alignment padding low.
    T_PROMPTMSG_INFO.addBId(builder, b_id);
    T_PROMPTMSG_INFO.addPromptsMsg(builder, prompts_msgOffset);
    T_PROMPTMSG_INFO.addPromptsType(builder, prompts_type);
    return T_PROMPTMSG_INFO.endT_PROMPTMSG_INFO(builder);
  }

  public static void startT_PROMPTMSG_INFO(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addBId(FlatBufferBuilder builder, long bId) { builder.addLong(0, bId, 0L); }
  public static void addPromptsType(FlatBufferBuilder builder, int promptsType) { builder.addInt(1, promptsType, 0); }
  /**
   * The offset must point to a string already created on this builder; 0 equals the default, so
   * the field is left unset.
   */
  public static void addPromptsMsg(FlatBufferBuilder builder, int promptsMsgOffset) { builder.addOffset(2, promptsMsgOffset, 0); }
  public static int endT_PROMPTMSG_INFO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishT_PROMPTMSG_INFOBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
