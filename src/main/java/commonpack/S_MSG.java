/*
 * Reads and builds a FlatBuffers table for a chat message with nine fields: sender name, app and
 * session ids, chat type, three type codes, content and time. Readers look each field up through
 * the vtable and return 0 or null when it is absent. Builders must run start, then the adds, then
 * end.
 */
package commonpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class S_MSG extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public S_MSG __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each field's vtable slot is 4 + 2 × index. For example, msgTime at index 8 is read from slot
   * 20, matching its builder index below.
   */
  public String sendUserName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public short appId() { int o = __offset(6); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public int sessionId() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public short chatType() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public int mType() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int sType() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int extType() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String msgContent() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public long msgTime() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Reserves the 9 field slots that the add methods fill by index 0 to 8.
   */
  public static void startS_MSG(FlatBufferBuilder builder) { builder.startObject(9); }
  /**
   * The string offset must come from the builder (for example createString) before startS_MSG,
   * because FlatBuffers forbids creating strings while a table is open.
   */
  public static void addSendUserName(FlatBufferBuilder builder, int sendUserNameOffset) { builder.addOffset(0, sendUserNameOffset, 0); }
  /**
   * A value equal to the default 0 is left out by the builder, and appId then reads back as 0
   * anyway.
   */
  public static void addAppId(FlatBufferBuilder builder, short appId) { builder.addShort(1, appId, 0); }
  public static void addSessionId(FlatBufferBuilder builder, int sessionId) { builder.addInt(2, sessionId, 0); }
  public static void addChatType(FlatBufferBuilder builder, short chatType) { builder.addShort(3, chatType, 0); }
  public static void addMType(FlatBufferBuilder builder, int mType) { builder.addInt(4, mType, 0); }
  public static void addSType(FlatBufferBuilder builder, int sType) { builder.addInt(5, sType, 0); }
  public static void addExtType(FlatBufferBuilder builder, int extType) { builder.addInt(6, extType, 0); }
  public static void addMsgContent(FlatBufferBuilder builder, int msgContentOffset) { builder.addOffset(7, msgContentOffset, 0); }
  public static void addMsgTime(FlatBufferBuilder builder, long msgTime) { builder.addLong(8, msgTime, 0L); }
  /**
   * Returns the table's offset for embedding elsewhere, such as addSMsg in the group chat request.
   */
  public static int endS_MSG(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
