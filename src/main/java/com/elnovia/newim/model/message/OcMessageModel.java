package com.elnovia.newim.model.message;

/**
 * 公众号消息
 */
public class OcMessageModel extends BaseMessageModel {
    public long official_id = 0;
    public String official_name = "";
    public int official_type = -1;
}
