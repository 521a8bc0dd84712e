package com.elnovia.newim.model.message;

/**
 * 单聊消息，opt_user_id 为对方用户ID；线上格式与存储字段同 EscMessageModel
 */
public class ScMessageModel extends EscMessageModel {
}
