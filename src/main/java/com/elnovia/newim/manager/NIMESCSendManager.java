/*
 * Singleton sender for EscMessageModel messages, built on NIMMsgSendManager. sendMessage files
 * each message under a group session derived from b_id, records it with NIMEscMsgManager, then
 * calls the inherited send. The overrides grant permission to every message, pass the message to
 * the user chat processor for the request, and save failed image messages. Close destroys the
 * sender and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.EscMessageModel;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.UserChatProcessor;

/**
 * ESC发送管理类
 */

public class NIMESCSendManager extends NIMMsgSendManager {

    private static NIMESCSendManager instance;

    public static synchronized NIMESCSendManager getInstance() {

        if (instance == null) {
            instance = new NIMESCSendManager();
        }
        return instance;
    }

    private EscMessageModel cur_message;

    public void sendMessage(EscMessageModel message) {

        // cur_message keeps only the latest message, and each later call overwrites it.
        this.cur_message = message;

        NIMChatID chatID = new NIMChatID();

        boolean bGroup = true;

        // The session must be set before AddMessage and send, because the message is recorded
        // under this chatID.
        chatID.session_id = NIMSessionManager.getInstance().setStoreId(cur_message.b_id, bGroup);
        chatID.message_id = cur_message.message_id;
        NIMEscMsgManager.getInstance().AddMessage(chatID, message);

        send(message);
    }

    @Override
    public boolean IsPermission(BaseMessageModel msg) {

        return true;
    }

    @Override
    public void SendMsgProcessor(BaseMessageModel content) {

        UserChatProcessor sc_processor = GlobalProcessor.getInstance().GetScProcessor();
        // A non-EscMessageModel argument throws ClassCastException here.
        EscMessageModel esc_msg = (EscMessageModel)content;
        sc_processor.ChatClientSendMessageRQ(esc_msg);
    }


    @Override
    public void saveFailMsg(BaseMessageModel model) {

        // type 3: image message
        if (model.m_type == 3) {
            NIMEscMsgManager.getInstance().SavePicMessage((EscMessageModel)model);
        }
    }

    public void Close() {

        destroy();
        instance = null;
    }
}
