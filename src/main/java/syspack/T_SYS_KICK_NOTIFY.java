/*
 * Reads and builds a table whose single field is a reason string.
 */
package syspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_SYS_KICK_NOTIFY extends Table {
  public static T_SYS_KICK_NOTIFY getRootAsT_SYS_KICK_NOTIFY(ByteBuffer _bb) { return getRootAsT_SYS_KICK_NOTIFY(_bb, new T_SYS_KICK_NOTIFY()); }
  public static T_SYS_KICK_NOTIFY getRootAsT_SYS_KICK_NOTIFY(ByteBuffer _bb, T_SYS_KICK_NOTIFY obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_SYS_KICK_NOTIFY __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Decodes the string referenced from slot 0, which is a new String on each call, or returns null
   * when no reason was written.
   */
  public String reason() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  public static void startT_SYS_KICK_NOTIFY(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * reasonOffset must come from a string created in the builder before start; passing 0 omits the
   * field.
   */
  public static void addReason(FlatBufferBuilder builder, int reasonOffset) { builder.addOffset(0, reasonOffset, 0); }
  /**
   * Returns the offset of the one-field table, usable as the buffer's root.
   */
  public static int endT_SYS_KICK_NOTIFY(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
