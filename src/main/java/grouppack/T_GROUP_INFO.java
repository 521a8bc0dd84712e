/*
 * Reads and builds a group-info table: group id, name, member count, manager user id and a
 * membership flag. Instances are reached through the group list response's vector rather than as a
 * root.
 */
package grouppack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class T_GROUP_INFO extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_INFO __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long groupId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns null when the name was never added.
   */
  public String groupName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public int groupCount() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long groupManagerUserId() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int isMember() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * Five slots, filled by the add methods with indexes 0 to 4.
   */
  public static void startT_GROUP_INFO(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addGroupId(FlatBufferBuilder builder, long groupId) { builder.addLong(0, groupId, 0L); }
  /**
   * The name string must be created before startT_GROUP_INFO, because strings cannot be built
   * while a table is open.
   */
  public static void addGroupName(FlatBufferBuilder builder, int groupNameOffset) { builder.addOffset(1, groupNameOffset, 0); }
  public static void addGroupCount(FlatBufferBuilder builder, int groupCount) { builder.addInt(2, groupCount, 0); }
  public static void addGroupManagerUserId(FlatBufferBuilder builder, long groupManagerUserId) { builder.addLong(3, groupManagerUserId, 0L); }
  public static void addIsMember(FlatBufferBuilder builder, int isMember) { builder.addInt(4, isMember, 0); }
  public static int endT_GROUP_INFO(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
