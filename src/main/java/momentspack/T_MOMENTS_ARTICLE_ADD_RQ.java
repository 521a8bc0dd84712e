/*
 * Reads and writes the request to add a moments article. It holds an inline request header, ids, a
 * content type, a privacy type, several strings and a creation time. Readers go through getRootAs
 * and the accessors; writers open the table with start and fill slots with the add methods. String
 * slots take offsets from FlatBufferBuilder.createString, which must run before start because the
 * builder rejects nested construction.
 */
package momentspack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_MOMENTS_ARTICLE_ADD_RQ extends Table {
  public static T_MOMENTS_ARTICLE_ADD_RQ getRootAsT_MOMENTS_ARTICLE_ADD_RQ(ByteBuffer _bb) { return getRootAsT_MOMENTS_ARTICLE_ADD_RQ(_bb, new T_MOMENTS_ARTICLE_ADD_RQ()); }
  public static T_MOMENTS_ARTICLE_ADD_RQ getRootAsT_MOMENTS_ARTICLE_ADD_RQ(ByteBuffer _bb, T_MOMENTS_ARTICLE_ADD_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_MOMENTS_ARTICLE_ADD_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  /**
   * The header is read in place at the table position plus the field offset, with no indirection,
   * so it is laid out inline in this table. Returns null when the slot is absent.
   */
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public long articleId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long userId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Each call decodes the stored UTF-8 bytes into a new String. An absent field yields null, not
   * an empty string.
   */
  public String userNickname() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String title() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public int contentType() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String content() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public int privType() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String whiteList() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String blackList() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public long createTime() { int o = __offset(24); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Eleven slots: slot 0 is the header read at vtable offset 4, and slots 1 through 10 belong to
   * the add methods below. Slot n is read at vtable offset 4 + 2n, so addCreateTime's slot 10
   * matches createTime's offset 24.
   */
  public static void startT_MOMENTS_ARTICLE_ADD_RQ(FlatBufferBuilder builder) { builder.startObject(11); }
  public static void addArticleId(FlatBufferBuilder builder, long articleId) { builder.addLong(1, articleId, 0L); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(2, userId, 0L); }
  /**
   * An offset of 0 equals the default and is skipped, so the field then reads back as null.
   */
  public static void addUserNickname(FlatBufferBuilder builder, int userNicknameOffset) { builder.addOffset(3, userNicknameOffset, 0); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(4, titleOffset, 0); }
  public static void addContentType(FlatBufferBuilder builder, int contentType) { builder.addInt(5, contentType, 0); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(6, contentOffset, 0); }
  public static void addPrivType(FlatBufferBuilder builder, int privType) { builder.addInt(7, privType, 0); }
  public static void addWhiteList(FlatBufferBuilder builder, int whiteListOffset) { builder.addOffset(8, whiteListOffset, 0); }
  public static void addBlackList(FlatBufferBuilder builder, int blackListOffset) { builder.addOffset(9, blackListOffset, 0); }
  public static void addCreateTime(FlatBufferBuilder builder, long createTime) { builder.addLong(10, createTime, 0L); }
}
