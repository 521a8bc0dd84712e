package com.elnovia.newim.model.message;

/**
 * 单聊消息，opt_user_id 为对方用户ID
 */
public class ScMessageModel extends BaseMessageModel {
    public long opt_user_id = 0;
}
