/*
 * Converts an official-account message between its fields and the wire table. The account name
 * travels inside S_MSG as the sender name, and the b/w/c ids travel on the outer table.
 * SerializeRQ builds S_MSG first and then the outer table. UnSerializeRQ reads both back as a
 * received message.
 */
package com.elnovia.newim.model.message;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;
import officialpack.T_OFFICIAL_MSG_RQ;

/**
 * 公众号消息；线上为 officialpack.T_OFFICIAL_MSG_RQ（发送、推送与离线列表共用）
 */
public class OcMessageModel extends BaseMessageModel {
    /**
     * official_type starts at -1, so a model that was never filled or read sends -1 unless it is
     * set.
     */
    public long official_id = 0;
    public String official_name = "";
    public int official_type = -1;

    @Override
    public void SerializeRQ(FlatBufferBuilder builder) {
        // A null official_name is written as an empty string, so the name offset always exists
        // before S_MSG starts.
        int name = builder.createString(official_name == null ? "" : official_name);
        int content = builder.createString(msg_content);
        S_MSG.startS_MSG(builder);
        S_MSG.addSendUserName(builder, name);
        S_MSG.addChatType(builder, chat_type);
        S_MSG.addMType(builder, m_type);
        S_MSG.addSType(builder, s_type);
        S_MSG.addMsgContent(builder, content);
        S_MSG.addMsgTime(builder, msg_time);
        int s_msg = S_MSG.endS_MSG(builder);

        // The outer table can start only after S_MSG has ended; it refers to S_MSG by the offset
        // s_msg.
        T_OFFICIAL_MSG_RQ.startT_OFFICIAL_MSG_RQ(builder);
        T_OFFICIAL_MSG_RQ.addOfficialId(builder, official_id);
        T_OFFICIAL_MSG_RQ.addMessageId(builder, message_id);
        T_OFFICIAL_MSG_RQ.addOfficialType(builder, official_type);
        T_OFFICIAL_MSG_RQ.addSMsg(builder, s_msg);
        T_OFFICIAL_MSG_RQ.addBId(builder, b_id);
        T_OFFICIAL_MSG_RQ.addWId(builder, w_id);
        T_OFFICIAL_MSG_RQ.addCId(builder, c_id);
    }

    /** Reads a pushed or offline T_OFFICIAL_MSG_RQ as a received message. */
    @Override
    public boolean UnSerializeRQ(Table data) {
        // data must be a T_OFFICIAL_MSG_RQ, or the cast throws ClassCastException.
        T_OFFICIAL_MSG_RQ msg = (T_OFFICIAL_MSG_RQ) data;
        S_MSG s_msg = msg.sMsg();
        // A table without S_MSG is rejected before any field is overwritten, so a failed read
        // leaves the model as it was.
        if (s_msg == null) {
            return false;
        }
        official_id = msg.officialId();
        message_id = msg.messageId();
        official_type = msg.officialType();
        b_id = msg.bId();
        w_id = msg.wId();
        c_id = msg.cId();
        // The sender name of S_MSG fills official_name, the inverse of SerializeRQ.
        official_name = s_msg.sendUserName();
        chat_type = s_msg.chatType();
        m_type = s_msg.mType();
        s_type = s_msg.sType();
        msg_content = s_msg.msgContent();
        msg_time = s_msg.msgTime();
        is_self = false;
        msg_status = 100;
        return true;
    }
}
