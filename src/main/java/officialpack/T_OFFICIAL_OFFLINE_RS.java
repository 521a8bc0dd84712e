/*
 * Reads and builds a response table holding an inline head and a vector of T_OFFICIAL_MSG_RQ
 * tables, so each message entry reuses the request table layout. Writers build every message table
 * and collect their offsets with createMsgsVector. They then open this object and add the head and
 * the vector.
 */
package officialpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_OFFICIAL_OFFLINE_RS extends Table {
  public static T_OFFICIAL_OFFLINE_RS getRootAsT_OFFICIAL_OFFLINE_RS(ByteBuffer _bb) { return getRootAsT_OFFICIAL_OFFLINE_RS(_bb, new T_OFFICIAL_OFFLINE_RS()); }
  public static T_OFFICIAL_OFFLINE_RS getRootAsT_OFFICIAL_OFFLINE_RS(ByteBuffer _bb, T_OFFICIAL_OFFLINE_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_OFFICIAL_OFFLINE_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public T_OFFICIAL_MSG_RQ msgs(int j) { return msgs(new T_OFFICIAL_MSG_RQ(), j); }
  /**
   * Passing one T_OFFICIAL_MSG_RQ into repeated calls re-points it at each element rather than
   * allocating, which overwrites the earlier result.
   */
  public T_OFFICIAL_MSG_RQ msgs(T_OFFICIAL_MSG_RQ obj, int j) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int msgsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_OFFICIAL_OFFLINE_RS(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addMsgs(FlatBufferBuilder builder, int msgsOffset) { builder.addOffset(1, msgsOffset, 0); }
  /**
   * Takes the ended message-table offsets in reading order and writes them in reverse, because the
   * builder grows downward.
   */
  public static int createMsgsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endT_OFFICIAL_OFFLINE_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
