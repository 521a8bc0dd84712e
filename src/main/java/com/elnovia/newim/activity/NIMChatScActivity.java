package com.elnovia.newim.activity;

import android.os.Bundle;

import com.elnovia.newim.manager.NIMFriendInfoManager;
import com.elnovia.newim.manager.NIMSCMsgManager;
import com.elnovia.newim.manager.NIMSCSendManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.ScMessageModel;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.util.Utils;

import java.util.ArrayList;

/**
 * Single chat (chat_type 1) with the user of extra "id"; the title is the user's name, fetched
 * when the profile is not known yet.
 */
public class NIMChatScActivity extends NIMChatActivity {
    private long user_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        user_id = getIntent().getLongExtra("id", 0);
        super.initView(savedInstanceState);
        showName();
        if (NIMUserInfoManager.getInstance().getIMUser(user_id) == null) {
            GlobalProcessor.getInstance().getUser_processor().SendUserInfoRQ(String.valueOf(user_id));
        }
    }

    @Override
    public int getChatType() {
        return 1;
    }

    @Override
    public ArrayList<BaseMessageModel> initData() {
        return NIMSCMsgManager.getInstance().GetMessageList(user_id);
    }

    @Override
    public ArrayList<BaseMessageModel> getData() {
        return NIMSCMsgManager.getInstance().LoadMoreMessage(user_id);
    }

    @Override
    public void sendMessage(BaseMessageModel msg) {
        ScMessageModel sc_msg = (ScMessageModel) msg;
        sc_msg.chat_type = 1;
        sc_msg.opt_user_id = user_id;
        sc_msg.c_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        sc_msg.message_id = NetCenter.getInstance().CreateMsgID();
        sc_msg.send_user_name = NIMUserInfoManager.getInstance().GetSelfUserName();
        NIMSCSendManager.getInstance().sendMessage(sc_msg);
    }

    private void showName() {
        IMFriendInfo friend = NIMFriendInfoManager.getInstance().getFriendUser(user_id);
        if (friend != null) {
            tvName.setText(Utils.getUserShowName(new String[]{friend.remark_name, friend.nickName, friend.user_name}));
        }
    }

    @Override
    public void OnChange(int what, Object arg1, Object arg2) {
        super.OnChange(what, arg1, arg2);
        switch (what) {
            case 12296:
                NIMChatID chat_id = (NIMChatID) arg1;
                if (chat_id.session_id != user_id) {
                    return;
                }
                if ((Integer) arg2 == 1) {
                    addNewMsgToView(NIMSCMsgManager.getInstance().GetMessage(chat_id), chat_id.index);
                } else {
                    updateMsgToView(NIMSCMsgManager.getInstance().GetMessage(chat_id), chat_id.index);
                }
                break;
            case 6:
            case 7:
                BaseMessageModel msg = (BaseMessageModel) arg1;
                if (msg.chat_type != 1 || ((ScMessageModel) msg).opt_user_id != user_id) {
                    return;
                }
                if (what == 6) {
                    handlerUploadStatus(msg, (Boolean) arg2);
                } else {
                    handlerUploadProgress(msg);
                }
                break;
            case 8:
                if (arg1 instanceof IMUserInfo && ((IMUserInfo) arg1).userId == user_id) {
                    showName();
                }
                break;
            case 12289:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMSCSendManager.getInstance().Close();
    }
}
