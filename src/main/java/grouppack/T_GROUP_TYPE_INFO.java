/*
 * A read-only view of a group-type table nested inside another buffer. There is no root lookup, so
 * a caller positions it with __assign over a buffer whose little-endian order is already set.
 */
package grouppack;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_GROUP_TYPE_INFO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_TYPE_INFO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int groupType() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns the raw signed byte, so stored values above 127 come back negative.
   */
  public byte groupIsShow() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public int groupMaxCount() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int groupAddMaxCount() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
