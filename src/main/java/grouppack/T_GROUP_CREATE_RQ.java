package grouppack;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class T_GROUP_CREATE_RQ extends Table {
  public static T_GROUP_CREATE_RQ getRootAsT_GROUP_CREATE_RQ(ByteBuffer _bb) { return getRootAsT_GROUP_CREATE_RQ(_bb, new T_GROUP_CREATE_RQ()); }
  public static T_GROUP_CREATE_RQ getRootAsT_GROUP_CREATE_RQ(ByteBuffer _bb, T_GROUP_CREATE_RQ obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public T_GROUP_CREATE_RQ __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public S_RQ_HEAD sRqHead() { return sRqHead(new S_RQ_HEAD()); }
  public S_RQ_HEAD sRqHead(S_RQ_HEAD obj) { int o = __offset(4); return o != 0 ? obj.__assign(o + bb_pos, bb) : null; }
  public String groupName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public long userIds(int j) { int o = __offset(8); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  public int userIdsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static void startT_GROUP_CREATE_RQ(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addGroupName(FlatBufferBuilder builder, int groupNameOffset) { builder.addOffset(1, groupNameOffset, 0); }
  public static void addUserIds(FlatBufferBuilder builder, int userIdsOffset) { builder.addOffset(2, userIdsOffset, 0); }
  public static int createUserIdsVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
}
