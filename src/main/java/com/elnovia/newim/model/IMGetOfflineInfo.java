/*
 * Two public fields, set by the constructor, that carry an offline message request for an official
 * account.
 */
package com.elnovia.newim.model;

/**
 * 公众号离线消息请求：公众号id与需要的起始消息id
 */
public class IMGetOfflineInfo {
    public long official_id;
    public long next_message_id;

    public IMGetOfflineInfo(long official_id, long next_message_id) {
        this.official_id = official_id;
        this.next_message_id = next_message_id;
    }
}
