/*
 * Reads a FlatBuffers friend-info table with seven fields: user id, remark name, source type,
 * operation message, operation type, operation time and black type. Absent fields read as 0 or
 * null, and the class only reads.
 */
package friendpack;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_FREIND_INFO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_FREIND_INFO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long userId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String remarkName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * sourceType is stored as one signed byte, so values above 127 come back negative.
   */
  public byte sourceType() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String opMsg() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public int optType() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long opTime() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int blackType() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
