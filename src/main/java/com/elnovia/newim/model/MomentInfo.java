/*
 * Holds one moments article. It is filled either through its constructors and setters or from a
 * received T_MOMENTS_ARTICLE_DTO by UnSerializeRS. It is Serializable, so it can be passed as a
 * Java serialized object. video_path is local only and is never set from the DTO.
 */
package com.elnovia.newim.model;

import java.io.Serializable;

import momentspack.T_MOMENTS_ARTICLE_DTO;

/**
 * 朋友圈文章
 */
public class MomentInfo implements Serializable {

    public long article_id;
    public long user_id;
    public String title = "";
    public int content_type;// 20 为图片文章，内容以"#"分隔
    public String content = "";
    public int priv_type;
    public String white_list = "";
    public String black_list = "";
    /**
     * create_time is copied as the DTO gives it; this class fixes no unit for it.
     */
    public long create_time;
    /**
     * The DTO has no counterpart for this field, so UnSerializeRS leaves it unchanged.
     */
    public String video_path;// 本地视频缓存路径

    public MomentInfo() {
    }

    public MomentInfo(long article_id, long user_id, String title, int content_type, String content, int priv_type, String white_list, String black_list, long create_time, String video_path) {
        this.article_id = article_id;
        this.user_id = user_id;
        this.title = title;
        this.content_type = content_type;
        this.content = content;
        this.priv_type = priv_type;
        this.white_list = white_list;
        this.black_list = black_list;
        this.create_time = create_time;
        this.video_path = video_path;
    }

    /**
     * Copies every DTO field except the local video path and returns true. A null DTO returns
     * false and leaves all fields as they were. Strings are taken straight from the DTO accessors,
     * so the "" defaults are replaced by whatever those accessors return.
     */
    public boolean UnSerializeRS(T_MOMENTS_ARTICLE_DTO data) {
        if (null == data) return false;

        article_id = data.articleId();
        user_id = data.userId();
        title = data.title();
        content_type = data.contentType();
        content = data.content();
        priv_type = data.privType();
        white_list = data.whiteList();
        black_list = data.blackList();
        create_time = data.createTime();

        return true;
    }

    public long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPriv_type() {
        return priv_type;
    }

    public void setPriv_type(int priv_type) {
        this.priv_type = priv_type;
    }

    public String getWhite_list() {
        return white_list;
    }

    public void setWhite_list(String white_list) {
        this.white_list = white_list;
    }

    public String getBlack_list() {
        return black_list;
    }

    public void setBlack_list(String black_list) {
        this.black_list = black_list;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
