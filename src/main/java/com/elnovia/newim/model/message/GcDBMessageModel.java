/*
 * Database row for one group chat message. It holds the shared message fields, plus a string
 * primary key, group and user ids, and fields for group notices such as the operator's name, the
 * changed content and a user list string. It is a plain holder with a no-argument constructor, a
 * full constructor in field order, and a getter and setter per field. Nothing here derives one
 * field from another.
 */
package com.elnovia.newim.model.message;

/**
 * 群聊消息对应数据库的实体
 */
public class GcDBMessageModel {

    /**
     * A String stored as given, so the caller must build it; neither constructor composes it from
     * message_id, group_id or session_id.
     */
    public String primary_key;
    public long message_id;
    /**
     * send_user_name and msg_content start as "", but operate_user_name, group_modify_content and
     * str_user_list start as null. Readers of a fresh row must handle null for those three.
     */
    public String send_user_name = "";
    public boolean is_self;
    public long b_id;
    public long w_id;
    public long c_id;
    public short app_id;
    /**
     * session_id is an int while group_id is a long, so they do not cover the same range; no link
     * between them is checked here.
     */
    public int session_id;
    public short chat_type;
    public int m_type;
    public int s_type;
    public int ext_type;
    public String msg_content = "";
    public long msg_time;
    public short msg_status;
    public String audio_path;// 音频文件路径
    public String pic_path;// 图片原图文件路径
    public String compress_path;// 图片压缩文件路径
    public long group_id;
    public long user_id;
    /**
     * big_msg_type is an int separate from m_type, s_type and ext_type; this class defines no
     * values for it.
     */
    public int big_msg_type;
    /**
     * Kept apart from message_id and stored as given; no relation between the two ids is enforced
     * here.
     */
    public long message_old_id;
    public String operate_user_name;
    public String group_modify_content;
    /**
     * Holds a user list as one string. Its separator is not defined in this class, so code that
     * splits it must agree with the code that built it.
     */
    public String str_user_list;

    public GcDBMessageModel() {
    }

    /**
     * Copies twenty-six arguments in declaration order without checks. Runs of the same type make
     * a shifted argument still compile: three long ids, three ints, three path strings, and
     * group_id next to user_id, both long.
     */
    public GcDBMessageModel(String primary_key, long message_id, String send_user_name, boolean is_self, long b_id, long w_id, long c_id, short app_id, int session_id, short chat_type, int m_type, int s_type, int ext_type, String msg_content, long msg_time, short msg_status, String audio_path, String pic_path, String compress_path, long group_id, long user_id, int big_msg_type, long message_old_id, String operate_user_name, String group_modify_content, String str_user_list) {
        this.primary_key = primary_key;
        this.message_id = message_id;
        this.send_user_name = send_user_name;
        this.is_self = is_self;
        this.b_id = b_id;
        this.w_id = w_id;
        this.c_id = c_id;
        this.app_id = app_id;
        this.session_id = session_id;
        this.chat_type = chat_type;
        this.m_type = m_type;
        this.s_type = s_type;
        this.ext_type = ext_type;
        this.msg_content = msg_content;
        this.msg_time = msg_time;
        this.msg_status = msg_status;
        this.audio_path = audio_path;
        this.pic_path = pic_path;
        this.compress_path = compress_path;
        this.group_id = group_id;
        this.user_id = user_id;
        this.big_msg_type = big_msg_type;
        this.message_old_id = message_old_id;
        this.operate_user_name = operate_user_name;
        this.group_modify_content = group_modify_content;
        this.str_user_list = str_user_list;
    }

    public String getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(String primary_key) {
        this.primary_key = primary_key;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public void setSend_user_name(String send_user_name) {
        this.send_user_name = send_user_name;
    }

    /**
     * The boolean accessor uses the getIs_ naming shared by these models, not isIs_self.
     */
    public boolean getIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public long getB_id() {
        return b_id;
    }

    public void setB_id(long b_id) {
        this.b_id = b_id;
    }

    public long getW_id() {
        return w_id;
    }

    public void setW_id(long w_id) {
        this.w_id = w_id;
    }

    public long getC_id() {
        return c_id;
    }

    public void setC_id(long c_id) {
        this.c_id = c_id;
    }

    public short getApp_id() {
        return app_id;
    }

    public void setApp_id(short app_id) {
        this.app_id = app_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public short getChat_type() {
        return chat_type;
    }

    public void setChat_type(short chat_type) {
        this.chat_type = chat_type;
    }

    public int getM_type() {
        return m_type;
    }

    public void setM_type(int m_type) {
        this.m_type = m_type;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public int getExt_type() {
        return ext_type;
    }

    public void setExt_type(int ext_type) {
        this.ext_type = ext_type;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public short getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(short msg_status) {
        this.msg_status = msg_status;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public void setAudio_path(String audio_path) {
        this.audio_path = audio_path;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getCompress_path() {
        return compress_path;
    }

    public void setCompress_path(String compress_path) {
        this.compress_path = compress_path;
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

    public int getBig_msg_type() {
        return big_msg_type;
    }

    public void setBig_msg_type(int big_msg_type) {
        this.big_msg_type = big_msg_type;
    }

    public long getMessage_old_id() {
        return message_old_id;
    }

    public void setMessage_old_id(long message_old_id) {
        this.message_old_id = message_old_id;
    }

    public String getOperate_user_name() {
        return operate_user_name;
    }

    public void setOperate_user_name(String operate_user_name) {
        this.operate_user_name = operate_user_name;
    }

    public String getGroup_modify_content() {
        return group_modify_content;
    }

    public void setGroup_modify_content(String group_modify_content) {
        this.group_modify_content = group_modify_content;
    }

    public String getStr_user_list() {
        return str_user_list;
    }

    public void setStr_user_list(String str_user_list) {
        this.str_user_list = str_user_list;
    }
}
