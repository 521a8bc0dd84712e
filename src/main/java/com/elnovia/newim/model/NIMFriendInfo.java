/*
 * Copies the seven fields of one friend record from a decoded T_FREIND_INFO.
 */
package com.elnovia.newim.model;

import friendpack.T_FREIND_INFO;

/**
 * 消息好友信息
 */
public class NIMFriendInfo {

    public long user_id;

    public String remark_name;

    public byte source_type;

    public String op_msg;

    public int opt_type;

    public long opt_time;

    public int black_type;

    /**
     * There is no null check, so a null argument throws NullPointerException; every call that
     * completes returns true.
     */
    public boolean UnSerialize(T_FREIND_INFO fri) {
        remark_name = fri.remarkName();
        source_type = fri.sourceType();
        user_id = fri.userId();
        op_msg = fri.opMsg();
        opt_type = fri.optType();
        opt_time = fri.opTime();
        black_type = fri.blackType();
        return true;
    }
}
