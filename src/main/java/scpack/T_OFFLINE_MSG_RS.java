/*
 * Reads and builds a reply holding an S_RS_HEAD struct and a vector of T_OFFLINE_MSG tables. A
 * writer ends each message table first, passes their offsets to createMsgsVector, and then opens
 * this table to add the header and vector. A reader indexes msgs from 0 up to msgsLength() - 1.
 */
package scpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_OFFLINE_MSG_RS extends Table {
  public static T_OFFLINE_MSG_RS getRootAsT_OFFLINE_MSG_RS(ByteBuffer _bb) { return getRootAsT_OFFLINE_MSG_RS(_bb, new T_OFFLINE_MSG_RS()); }
  /**
   * The root offset is read as a little-endian int and is relative to the buffer's current
   * position, not to index 0.
   */
  public static T_OFFLINE_MSG_RS getRootAsT_OFFLINE_MSG_RS(ByteBuffer _bb, T_OFFLINE_MSG_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_OFFLINE_MSG_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public T_OFFLINE_MSG msgs(int j) { return msgs(new T_OFFLINE_MSG(), j); }
  /**
   * Each vector entry is a 4-byte relative offset, so element j lies at the vector start + j × 4,
   * where __indirect turns it into the table's position; j must stay below msgsLength().
   */
  public T_OFFLINE_MSG msgs(T_OFFLINE_MSG obj, int j) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 both for an absent vector and for an empty one.
   */
  public int msgsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_OFFLINE_MSG_RS(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * The struct has to be written immediately before this call, because the builder stores it
   * inline at the current offset.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addMsgs(FlatBufferBuilder builder, int msgsOffset) { builder.addOffset(1, msgsOffset, 0); }
  /**
   * Entries are pushed from last to first because the builder writes back to front, which leaves
   * data[0] as element 0; an empty array yields an empty vector.
   */
  public static int createMsgsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Call only after both fields are added; the returned offset is the root to finish the buffer
   * with.
   */
  public static int endT_OFFLINE_MSG_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
