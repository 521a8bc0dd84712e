/*
 * Converts one message between this model's fields and FlatBuffers tables. Both serialize methods
 * first build an S_MSG table from the shared message fields, then start an outer table that points
 * at it. Both unserialize methods copy a received table and its nested S_MSG back into the fields.
 * The RQ writer emits the client send-request type, while the RQ reader expects the server
 * send-request type, and the RS reader takes an offline-message table.
 */
package com.elnovia.newim.model.message;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_MSG;

import scpack.T_CHAT_CLIENT_SEND_MESSAGE_RQ;
import scpack.T_CHAT_SERVER_SEND_MESSAGE_RQ;
import scpack.T_CHAT_SERVER_SEND_MESSAGE_RS;
import scpack.T_OFFLINE_MSG;

public class EscMessageModel extends BaseMessageModel {

    /**
     * Carried in the outer table's OpUserId field, not inside S_MSG.
     */
    public long opt_user_id = 0;
    /**
     * Starts empty so createString receives a string even when the model was never filled from a
     * buffer.
     */
    public String send_user_name = "";

    @Override
    public void SerializeRQ(FlatBufferBuilder builder) {
        // Both strings are created before startS_MSG because FlatBuffers cannot create a string
        // while a table is open, and the returned offsets are what the add calls below take.
        int send_user_name_offset = builder.createString(send_user_name);
        int msg_content_offset = builder.createString(msg_content);

        S_MSG.startS_MSG(builder);
        S_MSG.addSendUserName(builder, send_user_name_offset);
        S_MSG.addAppId(builder, app_id);
        S_MSG.addChatType(builder, chat_type);
        S_MSG.addMType(builder, m_type);
        S_MSG.addSType(builder, s_type);
        S_MSG.addExtType(builder, ext_type);
        S_MSG.addMsgContent(builder, msg_content_offset);
        S_MSG.addMsgTime(builder, msg_time);
        // Ending S_MSG yields its offset. It must be closed before the outer table starts, since
        // the builder cannot have two tables open at once.
        int s_msg_offset = S_MSG.endS_MSG(builder);

        // the outer table is started and filled here but not ended
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.startT_CHAT_CLIENT_SEND_MESSAGE_RQ(builder);
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addOpUserId(builder, opt_user_id);
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addMessageId(builder, message_id);
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addSMsg(builder, s_msg_offset);
        // The three ids sit in the outer table, beside OpUserId and MessageId, not in S_MSG.
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addBId(builder, b_id);
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addWId(builder, w_id);
        T_CHAT_CLIENT_SEND_MESSAGE_RQ.addCId(builder, c_id);
    }

    @Override
    public void SerializeRS(FlatBufferBuilder builder) {
        int send_user_name_offset = builder.createString(send_user_name);
        int msg_content_offset = builder.createString(msg_content);

        S_MSG.startS_MSG(builder);
        S_MSG.addSendUserName(builder, send_user_name_offset);
        S_MSG.addAppId(builder, app_id);
        S_MSG.addChatType(builder, chat_type);
        S_MSG.addMType(builder, m_type);
        S_MSG.addSType(builder, s_type);
        S_MSG.addExtType(builder, ext_type);
        S_MSG.addMsgContent(builder, msg_content_offset);
        S_MSG.addMsgTime(builder, msg_time);
        int s_msg_offset = S_MSG.endS_MSG(builder);

        // the outer table is started and filled here but not ended
        T_CHAT_SERVER_SEND_MESSAGE_RS.startT_CHAT_SERVER_SEND_MESSAGE_RS(builder);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addOpUserId(builder, opt_user_id);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addMessageId(builder, message_id);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addSMsg(builder, s_msg_offset);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addBId(builder, b_id);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addWId(builder, w_id);
        T_CHAT_SERVER_SEND_MESSAGE_RS.addCId(builder, c_id);
    }

    @Override
    public boolean UnSerializeRQ(Table data) {
        // The cast throws ClassCastException if the caller passes any other table type.
        T_CHAT_SERVER_SEND_MESSAGE_RQ server_data = (T_CHAT_SERVER_SEND_MESSAGE_RQ) data;
        // Without the nested S_MSG there is nothing to copy, so the method returns false before
        // touching any field, leaving the model as it was.
        if (server_data.sMsg() == null) {
            return false;
        }

        message_id = server_data.messageId();
        send_user_name = server_data.sMsg().sendUserName();
        opt_user_id = server_data.opUserId();
        // A message read from this table is always marked as not sent by the local user.
        is_self = false;
        b_id = server_data.bId();
        w_id = server_data.wId();
        c_id = server_data.cId();
        app_id = server_data.sMsg().appId();
        session_id = server_data.sMsg().sessionId();
        chat_type = server_data.sMsg().chatType();
        m_type = server_data.sMsg().mType();
        s_type = server_data.sMsg().sType();
        ext_type = server_data.sMsg().extType();
        msg_content = server_data.sMsg().msgContent();
        msg_time = server_data.sMsg().msgTime();
        // Every successful read sets the same status value, whatever the buffer holds.
        msg_status = 100;

        return true;
    }

    @Override
    public boolean UnSerializeRS(Table data) {
        // Works like UnSerializeRQ but reads an offline-message table, and the cast throws for any
        // other type.
        T_OFFLINE_MSG server_data = (T_OFFLINE_MSG) data;
        // Same guard as in UnSerializeRQ: a missing S_MSG returns false with no field changed.
        if (server_data.sMsg() == null) {
            return false;
        }

        message_id = server_data.messageId();
        send_user_name = server_data.sMsg().sendUserName();
        opt_user_id = server_data.opUserId();
        // As in UnSerializeRQ, an offline message is marked as not sent by the local user.
        is_self = false;
        app_id = server_data.sMsg().appId();
        b_id = server_data.bId();
        w_id = server_data.wId();
        c_id = server_data.cId();
        session_id = server_data.sMsg().sessionId();
        chat_type = server_data.sMsg().chatType();
        m_type = server_data.sMsg().mType();
        s_type = server_data.sMsg().sType();
        ext_type = server_data.sMsg().extType();
        msg_content = server_data.sMsg().msgContent();
        msg_time = server_data.sMsg().msgTime();
        msg_status = 100;

        return true;
    }
}
