/*
 * Plain data holder for one friend: id, names, and the block and delete flags. It has a
 * no-argument constructor, a constructor taking every field, and a getter and setter for each
 * field.
 */
package com.elnovia.newim.model;

/**
 * 好友信息
 */
public class IMFriendInfo {

    public long userId;
    /**
     * The name fields start as "" under the no-argument constructor. The full constructor and the
     * setters store whatever they are given, including null.
     */
    public String user_name = "";
    public String nickName = "";
    public String remark_name = "";
    public int black_type;// 拉黑状态：1、3 为对方拉黑
    public int delete_type;// 1 为对方已删除

    public IMFriendInfo() {
    }

    /**
     * Copies each argument unchanged, in field order, with no checks on the flag values.
     */
    public IMFriendInfo(long userId, String user_name, String nickName, String remark_name, int black_type, int delete_type) {
        this.userId = userId;
        this.user_name = user_name;
        this.nickName = nickName;
        this.remark_name = remark_name;
        this.black_type = black_type;
        this.delete_type = delete_type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getBlack_type() {
        return black_type;
    }

    public void setBlack_type(int black_type) {
        this.black_type = black_type;
    }

    public int getDelete_type() {
        return delete_type;
    }

    public void setDelete_type(int delete_type) {
        this.delete_type = delete_type;
    }
}
