/*
 * Reads and writes an inline 8-byte struct with packSessionId at byte 0 and result at byte 4.
 */
package commonpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class S_RS_HEAD extends Struct {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public S_RS_HEAD __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int packSessionId() { return bb.getInt(bb_pos + 0); }
  public int result() { return bb.getInt(bb_pos + 4); }

  public static int createS_RS_HEAD(FlatBufferBuilder builder, int pack_session_id, int result) {
    // The builder writes backwards, so result is put before pack_session_id to land at byte 4.
    builder.prep(4, 8);
    builder.putInt(result);
    builder.putInt(pack_session_id);
    return builder.offset();
  }
}
