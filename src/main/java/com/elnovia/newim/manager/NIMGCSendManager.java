/*
 * Sends group chat messages on top of the shared send flow in NIMMsgSendManager, as a lazily
 * created singleton. sendMessage records the message as current, adds it to the group message
 * cache, then calls send; the overrides check membership, fill in group info before handing the
 * message to the group chat processor, and store failed picture messages.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMGroupInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.GcMessageModel;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.GroupChatProcessor;

public class NIMGCSendManager extends NIMMsgSendManager {
    private static NIMGCSendManager instance = null;
    private GcMessageModel cur_message;

    private NIMGCSendManager() {

    }

    /**
     * Synchronized so concurrent first calls build one instance; Close resets it so the next call
     * builds a new one.
     */
    public static synchronized NIMGCSendManager getInstance() {
        if (instance == null) {
            instance = new NIMGCSendManager();
        }

        return instance;
    }

    public void sendMessage(GcMessageModel msg) {
        cur_message = msg;

        NIMChatID chat_id = new NIMChatID();
        chat_id.session_id = cur_message.group_id;
        chat_id.message_id = cur_message.message_id;

        NIMGCMsgManager.getInstance().addGroupOneMsgInfo(msg.group_id, msg, true);

        send(msg);
    }

    @Override
    public boolean IsPermission(BaseMessageModel message) {
        IMGroupInfo groupInfo = NIMGroupInfoManager.getInstance().getGroupInfo(cur_message.group_id);
        if (groupInfo != null) {
            if (groupInfo.isMember != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void SendMsgProcessor(BaseMessageModel message) {
        GroupChatProcessor gc_processor = GlobalProcessor.getInstance().getGc_processor();
        GcMessageModel gc_msg = (GcMessageModel) message;
        if (gc_msg.group_info == null) {
            gc_msg.group_info = NIMGroupInfoManager.getInstance().getGroupInfo(gc_msg.group_id);
        }
        gc_processor.GroupChatSendMsgRQ(gc_msg);
    }

    @Override
    public void saveFailMsg(BaseMessageModel message) {
        if (message.m_type == 3) {
            NIMGCMsgManager.getInstance().SavePicMessage((GcMessageModel) message);
        }
    }

    /**
     * Calls destroy first, then drops the singleton and the current message.
     */
    public void Close() {
        destroy();

        instance = null;
        cur_message = null;
    }
}
