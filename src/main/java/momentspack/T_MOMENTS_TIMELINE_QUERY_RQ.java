/*
 * Reads a request table with a head, a user id, a start and an end time, and a page size. Static
 * add methods write the four numeric fields into a five-slot table.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_TIMELINE_QUERY_RQ extends Table {
  public static T_MOMENTS_TIMELINE_QUERY_RQ getRootAsT_MOMENTS_TIMELINE_QUERY_RQ(ByteBuffer _bb) { return getRootAsT_MOMENTS_TIMELINE_QUERY_RQ(_bb, new T_MOMENTS_TIMELINE_QUERY_RQ()); }
  public static T_MOMENTS_TIMELINE_QUERY_RQ getRootAsT_MOMENTS_TIMELINE_QUERY_RQ(ByteBuffer _bb, T_MOMENTS_TIMELINE_QUERY_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_TIMELINE_QUERY_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long userId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long startTime() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long endTime() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Slot 4 maps to vtable offset 4 + 2·4 = 12. It holds a 4-byte int read with getInt, unlike the
   * 8-byte longs before it.
   */
  public int pageSize() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * The count 5 reserves slots 0 to 4, and each add call must match its reader's slot. For
   * example, addEndTime writes slot 3, which endTime reads at vtable offset 10.
   */
  public static void startT_MOMENTS_TIMELINE_QUERY_RQ(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(1, userId, 0L); }
  public static void addStartTime(FlatBufferBuilder builder, long startTime) { builder.addLong(2, startTime, 0L); }
  public static void addEndTime(FlatBufferBuilder builder, long endTime) { builder.addLong(3, endTime, 0L); }
  public static void addPageSize(FlatBufferBuilder builder, int pageSize) { builder.addInt(4, pageSize, 0); }
}
