/*
 * Reads a request table carrying a head, a user id and a vector of T_TIMELINE_DTO entries. Builder
 * helpers write the user id and the timeline vector into a three-slot table.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_QUERY_BY_IDS_RQ extends Table {
  public static T_MOMENTS_QUERY_BY_IDS_RQ getRootAsT_MOMENTS_QUERY_BY_IDS_RQ(ByteBuffer _bb) { return getRootAsT_MOMENTS_QUERY_BY_IDS_RQ(_bb, new T_MOMENTS_QUERY_BY_IDS_RQ()); }
  public static T_MOMENTS_QUERY_BY_IDS_RQ getRootAsT_MOMENTS_QUERY_BY_IDS_RQ(ByteBuffer _bb, T_MOMENTS_QUERY_BY_IDS_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_QUERY_BY_IDS_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * Slot 1 sits at vtable offset 6, and a missing field reads as 0L. addUserId skips writing 0 by
   * default, so an explicit 0 and an absent id look alike.
   */
  public long userId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public T_TIMELINE_DTO timelines(int j) { return timelines(new T_TIMELINE_DTO(), j); }
  public T_TIMELINE_DTO timelines(T_TIMELINE_DTO obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int timelinesLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_MOMENTS_QUERY_BY_IDS_RQ(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(1, userId, 0L); }
  public static void addTimelines(FlatBufferBuilder builder, int timelinesOffset) { builder.addOffset(2, timelinesOffset, 0); }
  /**
   * Adds the offsets from last to first because the builder fills its buffer downward. For data
   * {a, b, c} the vector reads back a, b, c, with timelines(0) = a.
   */
  public static int createTimelinesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
