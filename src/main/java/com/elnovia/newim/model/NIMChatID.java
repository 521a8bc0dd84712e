/*
 * Identifies a chat position by session plus either a message id or an index; every field a
 * constructor is not given is set to -1.
 */
package com.elnovia.newim.model;

public class NIMChatID {
    public NIMChatID(){
        session_id = -1;
        message_id = -1;
        index = -1;
        chat_type = -1;
    }

    public NIMChatID(long sessionId,long messageId){
        session_id = sessionId;
        message_id = messageId;
        chat_type = -1;
        index = -1;
    }

    public NIMChatID(long sessionId,long messageId,int chatType){
        session_id = sessionId;
        message_id = messageId;
        chat_type = chatType;
        index = -1;
    }

    /**
     * A long session with an int second argument picks this overload, so new NIMChatID(5L, 3) sets
     * index 3 and message_id -1, while new NIMChatID(5L, 3L) sets message_id 3 and index -1.
     */
    public NIMChatID(long sessionId,int index){
        this.session_id = sessionId;
        this.index = index;
        message_id = -1;
        chat_type = -1;
    }

    public NIMChatID(long sessionId,int index,int chatType){
        session_id = sessionId;
        this.index = index;
        chat_type = chatType;
        message_id = -1;
    }

    public long session_id;
    public long message_id;
    public int index;
    public int chat_type;
}
