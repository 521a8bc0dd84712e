/*
 * Sends single-chat messages by extending NIMMsgSendManager and overriding its permission check,
 * send step and failure handling. sendMessage records the message under its chat id in
 * NIMSCMsgManager before handing it to send. The permission check reads the peer from the last
 * message passed to sendMessage and refuses with a tips message when the friend record shows
 * blocking or deletion.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMFriendInfo;
import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.ScMessageModel;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.UserChatProcessor;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.Utils;
import com.yegm.im.R;

public class NIMSCSendManager extends NIMMsgSendManager{
	/**
	 * Built lazily; Close sets it back to null, so the next getInstance creates a fresh instance.
	 */
	private static NIMSCSendManager instance =null;

	/**
	 * Set by sendMessage; IsPermission takes the peer id from this field rather than from its
	 * parameter.
	 */
	private ScMessageModel cur_message;
	public static synchronized  NIMSCSendManager getInstance(){
		if (instance ==null) instance =new NIMSCSendManager();
		return instance;
	}
 
	public void sendMessage(ScMessageModel messageModel){
		cur_message= messageModel;
		
		NIMChatID chat_id=new NIMChatID();
		// The session is keyed by the other user's id.
		chat_id.session_id= cur_message.opt_user_id;
		chat_id.message_id= cur_message.message_id;
		NIMSCMsgManager.getInstance().AddMessage(chat_id, messageModel);
		this.send(messageModel);
	}

	@Override
	public boolean IsPermission(BaseMessageModel message) {
		//1判断是否对方拉黑
		//2判断对面是否删除
		IMFriendInfo userInfo = NIMFriendInfoManager.getInstance().getFriendUser(cur_message.opt_user_id);
		// A missing friend record means the send is allowed.
		if (userInfo != null) {
			// Only black_type 1 or 3 refuses here; any other value falls through to the delete
			// check.
			if(userInfo.black_type==1 || userInfo.black_type==3){
				NIMSCMsgManager.getInstance().GenTipsMessage(userInfo.userId,AppUtil.GetContext().getResources().getString(R.string.nim_msg_fail_refused));
				return false;
			}
			
			if(userInfo.delete_type==1){
				// Picks the display name from remark name, nickname and user name for the tip
				// text.
				String show_name= Utils.getUserShowName(new String[]{userInfo.remark_name,userInfo.nickName,userInfo.user_name});
				NIMSCMsgManager.getInstance().GenTipsMessage(userInfo.userId,show_name+AppUtil.GetContext().getResources().getString(R.string.nim_msg_fail_tips));
				return false;
			}
		}
		return true;
	}

	@Override
	public void SendMsgProcessor(BaseMessageModel model) {
			UserChatProcessor sc_processor= GlobalProcessor.getInstance().GetScProcessor();
			// The cast assumes only ScMessageModel instances reach this manager.
			ScMessageModel msg = (ScMessageModel) model;
			sc_processor.ChatClientSendMessageRQ(msg);
	}

	//发送失败时，存储对应本地图片消息
	@Override
	public void saveFailMsg(BaseMessageModel message) {
		// Only messages with m_type 3 are saved; any other type is dropped without action.
		if (message.m_type==3)
			NIMSCMsgManager.getInstance().SavePicMessage((ScMessageModel) message);
	}

	public void Close(){
		// The singleton reference is cleared before destroy runs.
		instance=null;
		cur_message =null;
		destroy();
	}
}
