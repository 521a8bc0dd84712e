/*
 * Reads a request table with a head and two vectors of longs, and builds both vectors with helpers
 * that copy a long array into the builder. The vectors must be created before the table is started
 * and are then linked with addOfficialIds and addNextIds.
 */
package officialpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_OFFICIAL_OFFLINE_RQ extends Table {
  public static T_OFFICIAL_OFFLINE_RQ getRootAsT_OFFICIAL_OFFLINE_RQ(ByteBuffer _bb) { return getRootAsT_OFFICIAL_OFFLINE_RQ(_bb, new T_OFFICIAL_OFFLINE_RQ()); }
  public static T_OFFICIAL_OFFLINE_RQ getRootAsT_OFFICIAL_OFFLINE_RQ(ByteBuffer _bb, T_OFFICIAL_OFFLINE_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_OFFICIAL_OFFLINE_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * Elements are 8 bytes, so j=2 reads at __vector(o)+16. An absent vector yields 0 for any j, and
   * j must stay below officialIdsLength().
   */
  public long officialIds(int j) { int o = __offset(6); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int officialIdsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Uses the same 8-byte layout as officialIds, but in slot 2 at vtable offset 8.
   */
  public long nextIds(int j) { int o = __offset(8); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int nextIdsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_OFFICIAL_OFFLINE_RQ(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addOfficialIds(FlatBufferBuilder builder, int officialIdsOffset) { builder.addOffset(1, officialIdsOffset, 0); }
  /**
   * Aligns to 8 bytes and writes the longs last to first, so {10, 20} reads back as
   * officialIds(0)=10 and officialIds(1)=20.
   */
  public static int createOfficialIdsVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addNextIds(FlatBufferBuilder builder, int nextIdsOffset) { builder.addOffset(2, nextIdsOffset, 0); }
  public static int createNextIdsVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
}
