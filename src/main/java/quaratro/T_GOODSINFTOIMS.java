/*
 * Describes one goods line, made of ids, a count, a unit price and three strings, stored as a
 * FlatBuffers table. Readers get each field on demand through the vtable and fall back to 0 or
 * null. Writers either call createT_GOODSINFTOIMS with prebuilt string offsets or use start, the
 * add methods and end themselves. No state is kept beyond the buffer and position of the current
 * view.
 */
package quaratro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GOODSINFTOIMS extends Table {
  public static T_GOODSINFTOIMS getRootAsT_GOODSINFTOIMS(ByteBuffer _bb) { return getRootAsT_GOODSINFTOIMS(_bb, new T_GOODSINFTOIMS()); }
  /**
   * Switches the caller's buffer to little-endian, which also affects later reads on it. The table
   * start is the position plus the stored offset.
   */
  public static T_GOODSINFTOIMS getRootAsT_GOODSINFTOIMS(ByteBuffer _bb, T_GOODSINFTOIMS obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GOODSINFTOIMS __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long goodsId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int goodsNum() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long skuId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * The price is the stored 32-bit int as is; no unit or scaling is applied here.
   */
  public int unitPrice() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String goodsName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer goodsNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public String skuText() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer skuTextAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public String imgUrl() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer imgUrlAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }

  /**
   * The three string offsets must come from the same builder before this call, since the object is
   * opened inside it. Passing 0 leaves that string unset.
   */
  public static int createT_GOODSINFTOIMS(FlatBufferBuilder builder,
      long goods_id,
      int goods_num,
      long sku_id,
      int unit_price,
      int goods_nameOffset,
      int sku_textOffset,
      int img_urlOffset) {
    builder.startObject(7);
    // The two 8-byte longs go first, then the 4-byte offsets and ints, so the builder needs fewer
    // padding bytes to keep alignment. This order does not change which slot each field lands in.
    T_GOODSINFTOIMS.addSkuId(builder, sku_id);
    T_GOODSINFTOIMS.addGoodsId(builder, goods_id);
    T_GOODSINFTOIMS.addImgUrl(builder, img_urlOffset);
    T_GOODSINFTOIMS.addSkuText(builder, sku_textOffset);
    T_GOODSINFTOIMS.addGoodsName(builder, goods_nameOffset);
    T_GOODSINFTOIMS.addUnitPrice(builder, unit_price);
    T_GOODSINFTOIMS.addGoodsNum(builder, goods_num);
    // Returns the table offset, for finishT_GOODSINFTOIMSBuffer or for storing as a field of
    // another table.
    return T_GOODSINFTOIMS.endT_GOODSINFTOIMS(builder);
  }

  public static void startT_GOODSINFTOIMS(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addGoodsId(FlatBufferBuilder builder, long goodsId) { builder.addLong(0, goodsId, 0L); }
  public static void addGoodsNum(FlatBufferBuilder builder, int goodsNum) { builder.addInt(1, goodsNum, 0); }
  public static void addSkuId(FlatBufferBuilder builder, long skuId) { builder.addLong(2, skuId, 0L); }
  public static void addUnitPrice(FlatBufferBuilder builder, int unitPrice) { builder.addInt(3, unitPrice, 0); }
  public static void addGoodsName(FlatBufferBuilder builder, int goodsNameOffset) { builder.addOffset(4, goodsNameOffset, 0); }
  public static void addSkuText(FlatBufferBuilder builder, int skuTextOffset) { builder.addOffset(5, skuTextOffset, 0); }
  /**
   * Slot 6 is read back by imgUrl through vtable offset 16, since the offset is 4 + 2 × slot.
   */
  public static void addImgUrl(FlatBufferBuilder builder, int imgUrlOffset) { builder.addOffset(6, imgUrlOffset, 0); }
  public static int endT_GOODSINFTOIMS(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishT_GOODSINFTOIMSBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
