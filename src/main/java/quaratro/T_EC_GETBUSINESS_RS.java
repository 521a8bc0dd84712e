/*
 * Reads and builds a response table with an inline head, a seller id and type, and three strings.
 * The strings must be created in the builder before the object starts and are then linked by
 * offset. The head is built right before addSRsHead.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RS_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_EC_GETBUSINESS_RS extends Table {
  public static T_EC_GETBUSINESS_RS getRootAsT_EC_GETBUSINESS_RS(ByteBuffer _bb) { return getRootAsT_EC_GETBUSINESS_RS(_bb, new T_EC_GETBUSINESS_RS()); }
  public static T_EC_GETBUSINESS_RS getRootAsT_EC_GETBUSINESS_RS(ByteBuffer _bb, T_EC_GETBUSINESS_RS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_EC_GETBUSINESS_RS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RS_HEAD sRsHead() { return sRsHead(new S_RS_HEAD()); }
  public S_RS_HEAD sRsHead(S_RS_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long sellerId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int sellerType() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * __string follows the slot's offset to a length-prefixed UTF-8 string and decodes a new String
   * on each call. It returns null when the slot is absent.
   */
  public String sellerAvatar() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String sellerName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public String sellerUrl() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }

  /**
   * Six slots are reserved; the three string slots 3 to 5 are read at vtable offsets 10, 12 and
   * 14.
   */
  public static void startT_EC_GETBUSINESS_RS(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addSRsHead(FlatBufferBuilder builder, int sRsHeadOffset) { builder.addStruct(0, sRsHeadOffset, 0); }
  public static void addSellerId(FlatBufferBuilder builder, long sellerId) { builder.addLong(1, sellerId, 0L); }
  public static void addSellerType(FlatBufferBuilder builder, int sellerType) { builder.addInt(2, sellerType, 0); }
  /**
   * An offset of 0 is not written, so sellerAvatar() then returns null.
   */
  public static void addSellerAvatar(FlatBufferBuilder builder, int sellerAvatarOffset) { builder.addOffset(3, sellerAvatarOffset, 0); }
  public static void addSellerName(FlatBufferBuilder builder, int sellerNameOffset) { builder.addOffset(4, sellerNameOffset, 0); }
  public static void addSellerUrl(FlatBufferBuilder builder, int sellerUrlOffset) { builder.addOffset(5, sellerUrlOffset, 0); }
  /**
   * Returns the finished table's offset for the builder's finish call. The builder rejects it if
   * no object was started.
   */
  public static int endT_EC_GETBUSINESS_RS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
