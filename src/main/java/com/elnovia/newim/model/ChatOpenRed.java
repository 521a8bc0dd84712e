package com.elnovia.newim.model;

/**
 * Both booleans default to false, so a bubble counts as sent and one-to-one until set.
 */
public class ChatOpenRed {

    public String redPacketId;//红包Id
    public String redPacketOpenUrl;//点击红包打开的URL
    public String type;// 红包种类
    public String userId;
    public String reSendId;//红包消息id
    public String msgPacketId;//红包领取消息id
    public String groupId;//组id
    public boolean reSend;//是否重发
    public String name;//红包打开名字
    public String avatar;// 红包发出者的头像
    public String desc;// 红包描述
    public boolean isGroupChat;
    public boolean isReceiveMsg;// 是否为收红包消息Bubble

}
