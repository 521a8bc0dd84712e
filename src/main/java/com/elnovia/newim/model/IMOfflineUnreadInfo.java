/*
 * Holds one group's unread count and last message, keyed by group_id.
 */
package com.elnovia.newim.model;

import com.elnovia.newim.model.message.OcMessageModel;

public class IMOfflineUnreadInfo {

    public long group_id;


    public int unread;

    public OcMessageModel last_msg;

}
