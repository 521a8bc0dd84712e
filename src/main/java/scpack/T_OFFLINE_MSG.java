/*
 * Describes one message record with opUserId, messageId, a nested S_MSG table and the ids bId, wId
 * and cId in slots 0 to 5. The class has no root reader, so it is reached through a parent table,
 * as T_OFFLINE_MSG_RS.msgs does.
 */
package scpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_OFFLINE_MSG extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Returns this so a parent's accessor can point a reused wrapper at a new element in one
   * expression.
   */
  public T_OFFLINE_MSG __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Field 0 sits at vtable offset 4, so each later field shifts down by one slot compared with the
   * chat request tables.
   */
  public long opUserId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long messageId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public S_MSG sMsg() { return sMsg(new S_MSG()); }
  /**
   * Resolves the relative offset in slot 2 to the nested S_MSG table, or returns null when that
   * slot is empty.
   */
  public S_MSG sMsg(S_MSG obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public long bId() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long wId() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long cId() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Six slots match the six add methods, slot 0 to slot 5.
   */
  public static void startT_OFFLINE_MSG(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addOpUserId(FlatBufferBuilder builder, long opUserId) { builder.addLong(0, opUserId, 0L); }
  public static void addMessageId(FlatBufferBuilder builder, long messageId) { builder.addLong(1, messageId, 0L); }
  /**
   * The S_MSG table must already be finished in this builder, because nested objects cannot be
   * written while this table is open.
   */
  public static void addSMsg(FlatBufferBuilder builder, int sMsgOffset) { builder.addOffset(2, sMsgOffset, 0); }
  public static void addBId(FlatBufferBuilder builder, long bId) { builder.addLong(3, bId, 0L); }
  public static void addWId(FlatBufferBuilder builder, long wId) { builder.addLong(4, wId, 0L); }
  public static void addCId(FlatBufferBuilder builder, long cId) { builder.addLong(5, cId, 0L); }
  /**
   * The returned offset is what createMsgsVector in T_OFFLINE_MSG_RS expects for each element.
   */
  public static int endT_OFFLINE_MSG(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
