/*
 * Collects a new article's fields and writes them into an article-add request on a FlatBuffers
 * builder the caller owns. Defaults are 0 and "", so fields that are never set still encode as
 * empty values.
 */
package com.elnovia.newim.model;

import com.google.flatbuffers.FlatBufferBuilder;

import momentspack.T_MOMENTS_ARTICLE_ADD_RQ;

public class PublishArticleInfo {

    public long article_id = 0;

    public long user_id = 0;

    public String user_nickname = "";

    public String title = "";

    public int content_type = 0;

    public String content = "";

    public int priv_type = 0;

    public String white_list = "";

    public String black_list = "";

    public long create_time = 0;

    /**
     * The five strings are created before the table starts, because FlatBuffers forbids creating
     * objects inside an open table. The table is never ended here; the caller must end it and
     * finish the buffer before sending.
     */
    public void SerializeRQ(FlatBufferBuilder fbb){
        int userNickNameOffset = fbb.createString(user_nickname);
        int titleOffset = fbb.createString(title);
        int contentOffset = fbb.createString(content);
        int whiteListOffset = fbb.createString(white_list);
        int blackListOffset = fbb.createString(black_list);

        T_MOMENTS_ARTICLE_ADD_RQ.startT_MOMENTS_ARTICLE_ADD_RQ(fbb);

        T_MOMENTS_ARTICLE_ADD_RQ.addArticleId(fbb,article_id);
        T_MOMENTS_ARTICLE_ADD_RQ.addUserId(fbb,user_id);
        T_MOMENTS_ARTICLE_ADD_RQ.addUserNickname(fbb,userNickNameOffset);
        T_MOMENTS_ARTICLE_ADD_RQ.addTitle(fbb,titleOffset);
        T_MOMENTS_ARTICLE_ADD_RQ.addContentType(fbb,content_type);
        T_MOMENTS_ARTICLE_ADD_RQ.addContent(fbb,contentOffset);
        T_MOMENTS_ARTICLE_ADD_RQ.addPrivType(fbb,priv_type);
        T_MOMENTS_ARTICLE_ADD_RQ.addWhiteList(fbb,whiteListOffset);
        T_MOMENTS_ARTICLE_ADD_RQ.addBlackList(fbb,blackListOffset);
        T_MOMENTS_ARTICLE_ADD_RQ.addCreateTime(fbb,create_time);
    }
}
