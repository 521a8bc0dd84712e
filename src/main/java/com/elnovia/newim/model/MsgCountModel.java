/*
 * Unread message counter for one session and chat type, kept under a string key that combines the
 * two.
 */
package com.elnovia.newim.model;

/**
 * 会话未读数，主键为 session_id + "_" + chat_type
 */
public class MsgCountModel {

    public String primary_key;
    public long session_id;
    public int chat_type;
    /**
     * A plain int; no lower bound or reset rule is enforced here.
     */
    public int unread_count;

    public MsgCountModel() {
    }

    /**
     * primary_key is stored as passed, not derived, so the caller must build it: session 7 with
     * chat type 2 gives "7_2".
     */
    public MsgCountModel(String primary_key, long session_id, int chat_type, int unread_count) {
        this.primary_key = primary_key;
        this.session_id = session_id;
        this.chat_type = chat_type;
        this.unread_count = unread_count;
    }

    public String getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(String primary_key) {
        this.primary_key = primary_key;
    }

    public long getSession_id() {
        return session_id;
    }

    public void setSession_id(long session_id) {
        this.session_id = session_id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
