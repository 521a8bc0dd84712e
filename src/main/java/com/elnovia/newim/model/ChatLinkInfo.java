/*
 * Plain data holder for an article link card: URL, title, image, description, source label and an
 * int detail channel.
 */
package com.elnovia.newim.model;

/**
 * 文章链接信息
 */
public class ChatLinkInfo {
    public String url;
    public String title;
    public String img;
    public String desc;
    public String source_img;
    public String source_txt;
    public int open_detail_channel;
}
