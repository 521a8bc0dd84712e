package com.elnovia.newim.model.message;

import com.elnovia.newim.model.IMGroupInfo;

/**
 * 群聊消息
 */
public class GcMessageModel extends BaseMessageModel {
    public long group_id = 0;
    public IMGroupInfo group_info;
}
