/*
 * Converts a group message between its fields and the wire table. SerializeRQ writes a nested
 * S_MSG and then the outer group request into a builder, and UnSerializeRQ reads both back as a
 * received message. group_info is never read or written by either method.
 */
package com.elnovia.newim.model.message;

import com.elnovia.newim.model.IMGroupInfo;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;
import grouppack.T_GROUP_CHAT_MSG_RQ;

/**
 * 群聊消息；线上为 grouppack.T_GROUP_CHAT_MSG_RQ（发送与推送共用）
 */
public class GcMessageModel extends BaseMessageModel {
    public long group_id = 0;
    public IMGroupInfo group_info;

    @Override
    public void SerializeRQ(FlatBufferBuilder builder) {
        // FlatBuffers cannot build one table while another is open, so the content string and the
        // whole S_MSG are finished before the outer table starts.
        int content = builder.createString(msg_content);
        S_MSG.startS_MSG(builder);
        S_MSG.addChatType(builder, chat_type);
        S_MSG.addMType(builder, m_type);
        S_MSG.addSType(builder, s_type);
        S_MSG.addMsgContent(builder, content);
        S_MSG.addMsgTime(builder, msg_time);
        int s_msg = S_MSG.endS_MSG(builder);

        T_GROUP_CHAT_MSG_RQ.startT_GROUP_CHAT_MSG_RQ(builder);
        T_GROUP_CHAT_MSG_RQ.addGroupId(builder, group_id);
        T_GROUP_CHAT_MSG_RQ.addMessageId(builder, message_id);
        T_GROUP_CHAT_MSG_RQ.addSMsg(builder, s_msg);
    }

    /** Reads a pushed group message. */
    @Override
    public boolean UnSerializeRQ(Table data) {
        // The cast throws ClassCastException if data is any other Table type.
        T_GROUP_CHAT_MSG_RQ msg = (T_GROUP_CHAT_MSG_RQ) data;
        S_MSG s_msg = msg.sMsg();
        // Without an S_MSG there is no content, so the fields stay untouched and false is
        // returned.
        if (s_msg == null) {
            return false;
        }
        group_id = msg.groupId();
        message_id = msg.messageId();
        chat_type = s_msg.chatType();
        m_type = s_msg.mType();
        s_type = s_msg.sType();
        msg_content = s_msg.msgContent();
        msg_time = s_msg.msgTime();
        is_self = false;
        // Status 100 is the same value OcMessageModel sets for received messages.
        msg_status = 100;
        return true;
    }
}
