/*
 * Reads and writes a request holding a header struct, a 64-bit seller id, a 32-bit seller type and
 * three UTF-8 strings, in FlatBuffers table layout. Readers locate the table with
 * getRootAsT_EC_SETBUSINESS_RQ and then read each field on demand from the shared ByteBuffer.
 * Writers call start, the add methods and end in that order, then finish to mark the root.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_EC_SETBUSINESS_RQ extends Table {
  public static T_EC_SETBUSINESS_RQ getRootAsT_EC_SETBUSINESS_RQ(ByteBuffer _bb) { return getRootAsT_EC_SETBUSINESS_RQ(_bb, new T_EC_SETBUSINESS_RQ()); }
  /**
   * The first 4 little-endian bytes at the buffer position hold the table's offset relative to
   * that position. For example, with position 8 and a stored value of 16, the table starts at byte
   * 24. The passed obj is reused and returned rather than a new accessor.
   */
  public static T_EC_SETBUSINESS_RQ getRootAsT_EC_SETBUSINESS_RQ(ByteBuffer _bb, T_EC_SETBUSINESS_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_EC_SETBUSINESS_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  /**
   * Vtable entry 4 is field slot 0. An absent header yields null rather than an empty struct, and
   * a present one is read in place from bb.
   */
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  /**
   * If the field was never written, __offset gives 0 and the default 0L comes back, so a stored
   * zero and a missing id read the same.
   */
  public long sellerId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int sellerType() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String sellerAvatar() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes without decoding them, or null when the avatar is absent.
   */
  public ByteBuffer sellerAvatarAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String sellerName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sellerNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String sellerUrl() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer sellerUrlAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }

  /**
   * Strings must be created on the builder before this call, because offsets cannot be built while
   * the object is open. The 6 is the number of field slots.
   */
  public static void startT_EC_SETBUSINESS_RQ(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * The header struct must be written immediately before this call, inside the open object, or the
   * builder throws.
   */
  public static void addSRqHead(FlatBufferBuilder builder, int sRqHeadOffset) { builder.addStruct(0, sRqHeadOffset, 0); }
  /**
   * A value equal to the default 0L is skipped rather than stored.
   */
  public static void addSellerId(FlatBufferBuilder builder, long sellerId) { builder.addLong(1, sellerId, 0L); }
  public static void addSellerType(FlatBufferBuilder builder, int sellerType) { builder.addInt(2, sellerType, 0); }
  public static void addSellerAvatar(FlatBufferBuilder builder, int sellerAvatarOffset) { builder.addOffset(3, sellerAvatarOffset, 0); }
  public static void addSellerName(FlatBufferBuilder builder, int sellerNameOffset) { builder.addOffset(4, sellerNameOffset, 0); }
  public static void addSellerUrl(FlatBufferBuilder builder, int sellerUrlOffset) { builder.addOffset(5, sellerUrlOffset, 0); }
  public static int endT_EC_SETBUSINESS_RQ(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishT_EC_SETBUSINESS_RQBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
