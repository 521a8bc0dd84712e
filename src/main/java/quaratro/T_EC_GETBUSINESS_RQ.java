/*
 * Reads a request table with a head and a seller id, and writes the seller id into slot 1 of a
 * two-slot table.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_EC_GETBUSINESS_RQ extends Table {
  public static T_EC_GETBUSINESS_RQ getRootAsT_EC_GETBUSINESS_RQ(ByteBuffer _bb) { return getRootAsT_EC_GETBUSINESS_RQ(_bb, new T_EC_GETBUSINESS_RQ()); }
  /**
   * Sets the buffer to little-endian, a change that stays on the caller's buffer. It then resolves
   * the root table from the 4-byte offset at position().
   */
  public static T_EC_GETBUSINESS_RQ getRootAsT_EC_GETBUSINESS_RQ(ByteBuffer _bb, T_EC_GETBUSINESS_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_EC_GETBUSINESS_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * Returns 0L when slot 1 is absent or was written as 0.
   */
  public long sellerId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_EC_GETBUSINESS_RQ(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addSellerId(FlatBufferBuilder builder, long sellerId) { builder.addLong(1, sellerId, 0L); }
}
