/*
 * Reads the group list request, a root table whose single field is the request head struct.
 * getRootAs sets little-endian order before following the root offset.
 */
package grouppack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GROUP_LIST_RQ extends Table {
  public static T_GROUP_LIST_RQ getRootAsT_GROUP_LIST_RQ(ByteBuffer _bb) { return getRootAsT_GROUP_LIST_RQ(_bb, new T_GROUP_LIST_RQ()); }
  public static T_GROUP_LIST_RQ getRootAsT_GROUP_LIST_RQ(ByteBuffer _bb, T_GROUP_LIST_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_LIST_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  /**
   * The head struct is inline at the field position. It is null when absent.
   */
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }

  /**
   * Opens a table with one slot, the request head at index 0.
   */
  public static void startT_GROUP_LIST_RQ(FlatBufferBuilder builder) { builder.startObject(1); }
}
