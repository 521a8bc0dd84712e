/*
 * Reads a group-remark response message from a little-endian FlatBuffers buffer. getRootAs finds
 * the root table, and each accessor looks up its field through the table's vtable. An absent field
 * yields 0 for numbers and null for the header or string. No method here writes this message.
 */
package grouppack;

import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GROUP_REMARK_DETAIL_RS extends Table {
  public static T_GROUP_REMARK_DETAIL_RS getRootAsT_GROUP_REMARK_DETAIL_RS(ByteBuffer _bb) { return getRootAsT_GROUP_REMARK_DETAIL_RS(_bb, new T_GROUP_REMARK_DETAIL_RS()); }
  /**
   * Switches the caller's buffer to little-endian order, then adds the root offset stored at the
   * current position to that position. With position 0 and a stored value of 16, the table starts
   * at byte 16.
   */
  public static T_GROUP_REMARK_DETAIL_RS getRootAsT_GROUP_REMARK_DETAIL_RS(ByteBuffer _bb, T_GROUP_REMARK_DETAIL_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_REMARK_DETAIL_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long groupId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long opUserId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long opCt() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String opRemark() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
}
