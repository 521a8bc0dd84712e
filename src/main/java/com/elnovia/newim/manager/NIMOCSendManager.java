/*
 * Sends official-account messages. Each message is first stored in the official-message manager
 * under a chat ID built from its official ID and message ID, then passed to the inherited send,
 * with chat type 6 routed through the Eoc variants.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.NIMChatID;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.model.message.OcMessageModel;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.OfficialProcessor;

/**
 * 对公号消息发送管理处理类
 *
 */
public class NIMOCSendManager extends NIMMsgSendManager {
	private static NIMOCSendManager instance;

	/**
	 * Holds the last message passed to sendMessage and is overwritten on each call.
	 */
	private OcMessageModel cur_message;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static NIMOCSendManager getInstance() {
		if (instance == null) {
			instance = new NIMOCSendManager();
		}
		return instance;
	}

	public NIMOCSendManager() {
		super();
	}

	public void sendMessage(OcMessageModel message) {
		cur_message = message;
		NIMChatID chat_id = new NIMChatID();
		chat_id.session_id = NIMSessionManager.getInstance().setStoreId(cur_message.official_id, true);
		chat_id.message_id = cur_message.message_id;
		// Chat type 6 is stored through the Eoc path and every other type through the plain path,
		// matching the split in SendMsgProcessor.
		if(message.chat_type==6){
			NIMOcMsgManager.getInstance().AddEocMessage(chat_id, message);
		}else{
			NIMOcMsgManager.getInstance().AddOcMessage(chat_id, message);
		}
        
		// The message is stored under its chat ID before send is called.
		this.send(message);
	}
	
	public void Close(){
		destroy();
		// Clearing the singleton makes the next getInstance build a new manager rather than return
		// the destroyed one.
		instance = null;
	}

	@Override
	public boolean IsPermission(BaseMessageModel message) {
		// Every message is permitted for official-account sends.
		return true;
	}

	@Override
	public void SendMsgProcessor(BaseMessageModel message) {
		// The cast assumes only OcMessageModel instances reach here; any other subtype would throw
		// ClassCastException.
		OcMessageModel oc_model = (OcMessageModel) message;
		OfficialProcessor processor=GlobalProcessor.getInstance().getOfficialProcessor();
		if(message.chat_type==6){
			processor.FansSendEocMsg(oc_model);
		}else{
			processor.FansSendMsg(oc_model);
		}
		
	}

	@Override
	public void saveFailMsg(BaseMessageModel message) {
		// 3: image message
		if (message.m_type == 3)
			NIMOcMsgManager.getInstance().SavePicMessage((OcMessageModel) message);

	}

}
