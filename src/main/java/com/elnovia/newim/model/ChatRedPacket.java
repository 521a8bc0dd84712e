/*
 * Plain red packet record whose user and group ids are longs; status starts at -1 until something
 * assigns it.
 */
package com.elnovia.newim.model;

public class ChatRedPacket {

    public String id;

    public long send_user_id;

    public long opt_user_id;

    public long group_id;

    public String type;

    public String user_name;

    public String desc;

    public int status = -1;

    public String openUrl;

    public String reSend;
}
