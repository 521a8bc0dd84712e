/*
 * Reads and writes an inline 16-byte struct: userId at byte 0, packSessionId at byte 8, and an
 * os_type byte at byte 12 followed by 3 padding bytes.
 */
package commonpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class S_RQ_HEAD extends Struct {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public S_RQ_HEAD __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long userId() { return bb.getLong(bb_pos + 0); }
  public int packSessionId() { return bb.getInt(bb_pos + 8); }

  public static int createS_RQ_HEAD(FlatBufferBuilder builder, long user_id, int pack_session_id, byte os_type) {
    // The builder writes backwards, so the fields are put in reverse order of their layout. prep
    // aligns to 8 for the long and reserves 16 bytes.
    builder.prep(8, 16);
    builder.pad(3);
    builder.putByte(os_type);
    builder.putInt(pack_session_id);
    builder.putLong(user_id);
    return builder.offset();
  }
}
