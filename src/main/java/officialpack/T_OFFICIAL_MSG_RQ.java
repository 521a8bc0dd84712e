/*
 * Reads and builds a request table with a head, three ids, a type, a nested S_MSG table and three
 * further longs. The same table type is the element of T_OFFICIAL_OFFLINE_RS's msgs vector, so it
 * is built both as a root and as a vector item. Writers create the S_MSG table first, then start
 * this object, add the fields and end it.
 */
package officialpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;
import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_OFFICIAL_MSG_RQ extends Table {
  public static T_OFFICIAL_MSG_RQ getRootAsT_OFFICIAL_MSG_RQ(ByteBuffer _bb) { return getRootAsT_OFFICIAL_MSG_RQ(_bb, new T_OFFICIAL_MSG_RQ()); }
  public static T_OFFICIAL_MSG_RQ getRootAsT_OFFICIAL_MSG_RQ(ByteBuffer _bb, T_OFFICIAL_MSG_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_OFFICIAL_MSG_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long officialId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long messageId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long opUserId() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * officialType is a 4-byte int at slot 4 (vtable offset 12), so its reader uses getInt and its
   * writer addInt.
   */
  public int officialType() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public S_MSG sMsg() { return sMsg(new S_MSG()); }
  /**
   * Unlike the inline head, sMsg is stored as an offset and followed with __indirect, so it is a
   * separate table. It returns null when absent.
   */
  public S_MSG sMsg(S_MSG obj) { int o = __offset(14); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public long bId() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long wId() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long cId() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Nine slots, 0 to 8, are reserved. Slot k is read at vtable offset 4 + 2k, so addCId's slot 8
   * matches cId's offset 20.
   */
  public static void startT_OFFICIAL_MSG_RQ(FlatBufferBuilder builder) { builder.startObject(9); }
  public static void addOfficialId(FlatBufferBuilder builder, long officialId) { builder.addLong(1, officialId, 0L); }
  public static void addMessageId(FlatBufferBuilder builder, long messageId) { builder.addLong(2, messageId, 0L); }
  public static void addOpUserId(FlatBufferBuilder builder, long opUserId) { builder.addLong(3, opUserId, 0L); }
  public static void addOfficialType(FlatBufferBuilder builder, int officialType) { builder.addInt(4, officialType, 0); }
  /**
   * sMsgOffset must come from an S_MSG table already ended in this builder. Passing 0 leaves the
   * slot empty.
   */
  public static void addSMsg(FlatBufferBuilder builder, int sMsgOffset) { builder.addOffset(5, sMsgOffset, 0); }
  public static void addBId(FlatBufferBuilder builder, long bId) { builder.addLong(6, bId, 0L); }
  public static void addWId(FlatBufferBuilder builder, long wId) { builder.addLong(7, wId, 0L); }
  public static void addCId(FlatBufferBuilder builder, long cId) { builder.addLong(8, cId, 0L); }
  public static int endT_OFFICIAL_MSG_RQ(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
