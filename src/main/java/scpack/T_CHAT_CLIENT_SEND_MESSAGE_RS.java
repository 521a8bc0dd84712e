/*
 * Reads and builds a response table with an inline head plus the operator user id and message id
 * as longs, in slots 0 to 2 of a three-slot table.
 */
package scpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_CHAT_CLIENT_SEND_MESSAGE_RS extends Table {
  public static T_CHAT_CLIENT_SEND_MESSAGE_RS getRootAsT_CHAT_CLIENT_SEND_MESSAGE_RS(ByteBuffer _bb) { return getRootAsT_CHAT_CLIENT_SEND_MESSAGE_RS(_bb, new T_CHAT_CLIENT_SEND_MESSAGE_RS()); }
  public static T_CHAT_CLIENT_SEND_MESSAGE_RS getRootAsT_CHAT_CLIENT_SEND_MESSAGE_RS(ByteBuffer _bb, T_CHAT_CLIENT_SEND_MESSAGE_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_CHAT_CLIENT_SEND_MESSAGE_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  /**
   * Returns null only when slot 0 is absent; otherwise the head is viewed inside this buffer at o
   * + bb_pos.
   */
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long opUserId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long messageId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startT_CHAT_CLIENT_SEND_MESSAGE_RS(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * addStruct needs the head written just before it. A head offset of 0 is treated as the default
   * and skipped.
   */
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addOpUserId(FlatBufferBuilder builder, long opUserId) { builder.addLong(1, opUserId, 0L); }
  public static void addMessageId(FlatBufferBuilder builder, long messageId) { builder.addLong(2, messageId, 0L); }
  /**
   * Call this after startT_CHAT_CLIENT_SEND_MESSAGE_RS and the add calls; the returned offset goes
   * to the builder's finish call.
   */
  public static int endT_CHAT_CLIENT_SEND_MESSAGE_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
