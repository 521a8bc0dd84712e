/*
 * Describes one user record with nine fields: userId, three text fields for names and signature,
 * sex as int, birthday and mobile as longs, and location strings. The class has no root reader, so
 * it is reached through T_USER_INFO_GET_RS or T_USER_INFO_SET_RQ. A writer creates all five
 * strings first, then calls start, the add methods, and end, and stores the returned offset in the
 * parent.
 */
package userpack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_USER_INFO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Called by the parent accessors with the position they resolved through __indirect.
   */
  public T_USER_INFO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Field indexes run from 0 at vtable offset 4, so mobile at index 8 reads offset 20.
   */
  public long userId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns null when the name is absent; an empty string and a missing one are therefore
   * distinguishable.
   */
  public String userName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String nickName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * A 4-byte int; absent and 0 both read as 0.
   */
  public int sex() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long birthday() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String locationPro() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public String locationCity() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public String signature() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public long mobile() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Nine slots, 0 to 8, one for each add method.
   */
  public static void startT_USER_INFO(FlatBufferBuilder builder) { builder.startObject(9); }
  public static void addUserId(FlatBufferBuilder builder, long userId) { builder.addLong(0, userId, 0L); }
  /**
   * Every string offset must be created before start, because nested objects cannot be written
   * while the table is open.
   */
  public static void addUserName(FlatBufferBuilder builder, int userNameOffset) { builder.addOffset(1, userNameOffset, 0); }
  public static void addNickName(FlatBufferBuilder builder, int nickNameOffset) { builder.addOffset(2, nickNameOffset, 0); }
  /**
   * Like every scalar add here, a value equal to the default 0 is not stored.
   */
  public static void addSex(FlatBufferBuilder builder, int sex) { builder.addInt(3, sex, 0); }
  public static void addBirthday(FlatBufferBuilder builder, long birthday) { builder.addLong(4, birthday, 0L); }
  public static void addLocationPro(FlatBufferBuilder builder, int locationProOffset) { builder.addOffset(5, locationProOffset, 0); }
  public static void addLocationCity(FlatBufferBuilder builder, int locationCityOffset) { builder.addOffset(6, locationCityOffset, 0); }
  public static void addSignature(FlatBufferBuilder builder, int signatureOffset) { builder.addOffset(7, signatureOffset, 0); }
  public static void addMobile(FlatBufferBuilder builder, long mobile) { builder.addLong(8, mobile, 0L); }
  /**
   * The returned offset is what addUserInfo in the get and set messages expects.
   */
  public static int endT_USER_INFO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
