/*
 * Registers handlers on NetCenter for group replies and pushes when constructed, and offers two
 * request builders that go out through BaseProcessor.SendRQ. The send reply carries both group id
 * and message id, so no map of pending messages is kept here. Handlers return 1 when handled and
 * -1 on an empty body, a failed head or a message that does not unserialize. Results reach the app
 * only through NIMGCMsgManager and NIMGroupInfoManager.
 */
package com.elnovia.newim.processor;

import com.elnovia.newim.manager.NIMGCMsgManager;
import com.elnovia.newim.manager.NIMGroupInfoManager;
import com.elnovia.newim.model.IMGroupInfo;
import com.elnovia.newim.model.message.GcMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import grouppack.T_GROUP_CHAT_MSG_RQ;
import grouppack.T_GROUP_CHAT_MSG_RS;
import grouppack.T_GROUP_INFO;
import grouppack.T_GROUP_LIST_RQ;
import grouppack.T_GROUP_LIST_RS;

/**
 * Group chats: send (4001/4002, then status 1 sent or 6 refused), pushed messages of the other
 * members (4003) and the user's groups after login (4005/4006 → NIMGroupInfoManager).
 */
public class GroupChatProcessor extends BaseProcessor {

    public GroupChatProcessor() {
        this.Init();
    }

    @Override
    protected void Init() {
        super.Init();
        // A missing body returns before touching the manager. Otherwise a failed head still
        // updates the message, to status 6, so one non-empty reply always sets a status.
        NetCenter.getInstance().AttachNetMsg(4002, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_GROUP_CHAT_MSG_RS rs = T_GROUP_CHAT_MSG_RS.getRootAsT_GROUP_CHAT_MSG_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs)) {
                    return -1;
                }
                boolean ok = CheckHead(rs.sRsHead());
                NIMGCMsgManager.getInstance().SetMessageStatus(rs.groupId(), rs.messageId(), (short) (ok ? 1 : 6));
                return ok ? 1 : -1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(4003, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_GROUP_CHAT_MSG_RQ rq = T_GROUP_CHAT_MSG_RQ.getRootAsT_GROUP_CHAT_MSG_RQ(ByteBuffer.wrap(buff));
                GcMessageModel msg = new GcMessageModel();
                // The body check runs first, so UnSerializeRQ is only reached with a non-empty
                // table. The model is stored under the group_id it read from the packet.
                if (BodyEmpty(packet_id, rq) || !msg.UnSerializeRQ(rq)) {
                    return -1;
                }
                NIMGCMsgManager.getInstance().addGroupOneMsgInfo(msg.group_id, msg, true);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(4006, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_GROUP_LIST_RS rs = T_GROUP_LIST_RS.getRootAsT_GROUP_LIST_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    return -1;
                }
                // Each listed group is copied field by field and handed over on its own. Groups
                // absent from the list are not removed by this handler.
                for (int i = 0; i < rs.groupsLength(); i++) {
                    T_GROUP_INFO data = rs.groups(i);
                    IMGroupInfo info = new IMGroupInfo();
                    info.group_id = data.groupId();
                    info.group_name = data.groupName();
                    info.group_count = data.groupCount();
                    info.group_manager_user_id = data.groupManagerUserId();
                    info.isMember = data.isMember();
                    NIMGroupInfoManager.getInstance().insertOrReplace(info);
                }
                return 1;
            }
        });
    }

    /**
     * SerializeRQ must leave the request table open with field 0 free, because SendRQ adds the
     * head there and ends it. The send result is not checked, so the message status changes only
     * on a 4002 reply.
     */
    public void GroupChatSendMsgRQ(GcMessageModel msg) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        msg.SerializeRQ(builder);
        SendRQ(4001, builder);
    }

    /** Asks for the groups the user is in. */
    public void GetGroupList() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // The table is left open with no fields; SendRQ adds the head as field 0 and ends it.
        T_GROUP_LIST_RQ.startT_GROUP_LIST_RQ(builder);
        SendRQ(4005, builder);
    }
}
