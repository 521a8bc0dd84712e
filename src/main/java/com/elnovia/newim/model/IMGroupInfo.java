/*
 * Plain data holder for one group's settings and counts. The text fields default to "", there is a
 * no-argument constructor and a constructor taking every field in declaration order, and each
 * field has a getter and a setter. Boolean fields are read through getIs_ methods rather than the
 * usual is-style accessors. Nothing here checks or derives one field from another.
 */
package com.elnovia.newim.model;

/**
 * 群信息
 */
public class IMGroupInfo {

    /**
     * isMember is an int, not a boolean; its values are not defined in this class.
     */
    public int isMember;
    public long group_id;
    /**
     * The text fields default to "" only for the no-argument constructor; the full constructor can
     * store null.
     */
    public String group_name = "";
    public String group_img_url = "";
    /**
     * group_count and group_max_count are independent ints; nothing here keeps the count at or
     * below the maximum.
     */
    public int group_count;
    public long group_manager_user_id;
    public int group_add_is_agree;
    public long group_ct;
    public String group_remark = "";
    public int group_max_count;
    public boolean is_save_contact;
    /**
     * notify_type is a byte, so callers holding an int must cast, and values above 127 wrap to
     * negatives.
     */
    public byte notify_type;
    public int group_add_max_count;
    public boolean is_show_nick;

    public IMGroupInfo() {
    }

    /**
     * Several int parameters (group_count, group_add_is_agree, group_max_count,
     * group_add_max_count) can be swapped without a compile error, so callers must match positions
     * with the field order.
     */
    public IMGroupInfo(int isMember, long group_id, String group_name, String group_img_url, int group_count, long group_manager_user_id, int group_add_is_agree, long group_ct, String group_remark, int group_max_count, boolean is_save_contact, byte notify_type, int group_add_max_count, boolean is_show_nick) {
        this.isMember = isMember;
        this.group_id = group_id;
        this.group_name = group_name;
        this.group_img_url = group_img_url;
        this.group_count = group_count;
        this.group_manager_user_id = group_manager_user_id;
        this.group_add_is_agree = group_add_is_agree;
        this.group_ct = group_ct;
        this.group_remark = group_remark;
        this.group_max_count = group_max_count;
        this.is_save_contact = is_save_contact;
        this.notify_type = notify_type;
        this.group_add_max_count = group_add_max_count;
        this.is_show_nick = is_show_nick;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_img_url() {
        return group_img_url;
    }

    public void setGroup_img_url(String group_img_url) {
        this.group_img_url = group_img_url;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public long getGroup_manager_user_id() {
        return group_manager_user_id;
    }

    public void setGroup_manager_user_id(long group_manager_user_id) {
        this.group_manager_user_id = group_manager_user_id;
    }

    public int getGroup_add_is_agree() {
        return group_add_is_agree;
    }

    public void setGroup_add_is_agree(int group_add_is_agree) {
        this.group_add_is_agree = group_add_is_agree;
    }

    public long getGroup_ct() {
        return group_ct;
    }

    public void setGroup_ct(long group_ct) {
        this.group_ct = group_ct;
    }

    public String getGroup_remark() {
        return group_remark;
    }

    public void setGroup_remark(String group_remark) {
        this.group_remark = group_remark;
    }

    public int getGroup_max_count() {
        return group_max_count;
    }

    public void setGroup_max_count(int group_max_count) {
        this.group_max_count = group_max_count;
    }

    /**
     * Named getIs_save_contact to mirror the field name; tools expecting isSave_contact will not
     * find it.
     */
    public boolean getIs_save_contact() {
        return is_save_contact;
    }

    public void setIs_save_contact(boolean is_save_contact) {
        this.is_save_contact = is_save_contact;
    }

    public byte getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(byte notify_type) {
        this.notify_type = notify_type;
    }

    public int getGroup_add_max_count() {
        return group_add_max_count;
    }

    public void setGroup_add_max_count(int group_add_max_count) {
        this.group_add_max_count = group_add_max_count;
    }

    public boolean getIs_show_nick() {
        return is_show_nick;
    }

    public void setIs_show_nick(boolean is_show_nick) {
        this.is_show_nick = is_show_nick;
    }
}
