/*
 * Links one user to one group under a string key, with getters and setters.
 */
package com.elnovia.newim.model;

/**
 * 群成员，主键为 group_id + "_" + user_id
 */
public class IMGroupUserInfo {

    public String primary_key;
    public long group_id;
    public long user_id;

    public IMGroupUserInfo() {
    }

    /**
     * Stores primary_key as given and does not build it from group_id and user_id, so callers keep
     * the three consistent: group 12 and user 34 give "12_34".
     */
    public IMGroupUserInfo(String primary_key, long group_id, long user_id) {
        this.primary_key = primary_key;
        this.group_id = group_id;
        this.user_id = user_id;
    }

    public String getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(String primary_key) {
        this.primary_key = primary_key;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
