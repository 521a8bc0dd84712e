/*
 * Holds one moments comment, filling it from a received T_MOMENTS_COMMENT_DTO and writing it into
 * a comment-add request through a FlatBufferBuilder. The IComment overrides give the comment
 * widget the creator id, replied-to user id, content and stored delete flag, all read from the
 * same public fields the serializers use. canDelete compares those ids with the signed-in user id
 * from NIMUserInfoManager, so its answer depends on that manager already knowing the self id.
 */
package com.elnovia.newim.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.views.commentwidget.IComment;

import momentspack.T_MOMENTS_COMMENT_ADD_RQ;
import momentspack.T_MOMENTS_COMMENT_DTO;

/**
 * 评论实体类
 */
public class CommentInfo implements IComment<CommentInfo> {
    /**
     * Neither UnSerializeRS nor SerializeRQ touches this field, so it keeps whatever value was set
     * locally.
     */
    public long id;//主键id
    public long user_id = 0;//评论用户的id
    public String user_nickname = "";//评论用户的昵称
    public long article_user_id = 0;//评论所属文章的发布者的用户ID
    public long article_id = 0;//评论所属文章的ID
    public long comment_id = 0;//父级评论ID
    public String content = "";//评论内容
    public byte comment_type = 0;//评论类型
    public long commented_user_id = 0;// 被评论用户ID
    public String commented_user_name = "";// 被评论用户昵称
    public long create_time = 0;//创建时间
    /**
     * Only read through delStatus and getDelete; canDelete does not consult it and instead
     * recomputes from the ids.
     */
    public boolean delete;// 是否可以删除

    public CommentInfo() {

    }

    public CommentInfo(long id, long user_id, String user_nickname, long article_user_id, long article_id,
                       long comment_id, String content, byte comment_type, long commented_user_id, String commented_user_name, long create_time, boolean delete) {
        this.id = id;
        this.user_id = user_id;
        this.user_nickname = user_nickname;
        this.article_user_id = article_user_id;
        this.article_id = article_id;
        this.comment_id = comment_id;
        this.content = content;
        this.comment_type = comment_type;
        this.commented_user_id = commented_user_id;
        this.commented_user_name = commented_user_name;
        this.create_time = create_time;
        this.delete = delete;
    }

    /**
     * 是否可以删除
     */
    public boolean canDelete() {
        // True when the current user is either the one replied to or the author; the > 0 checks
        // stop an unset id of 0 from matching a self id of 0. Example: self id 42, user_id 7 and
        // commented_user_id 42 give true, while self id 0 with both ids 0 gives false.
        return (getCommented_user_id() > 0
                        && getCommented_user_id() == NIMUserInfoManager.getInstance().GetSelfUserId()
                ) ||
                (getUser_id() > 0
                        && getUser_id() == NIMUserInfoManager.getInstance().GetSelfUserId()
                );
    }

    /**
     * Copies each DTO field onto this object and returns false only for null input; id and delete
     * are left as they were.
     */
    public boolean UnSerializeRS(T_MOMENTS_COMMENT_DTO data) {
        if (null == data) return false;

        comment_id = data.commentId();
        article_id = data.articleId();
        user_id = data.userId();
        user_nickname = data.userNickname();
        article_user_id = data.articleUserId();
        content = data.content();
        comment_type = data.commentType();
        commented_user_id = data.commentedUserId();
        commented_user_name = data.commentedUserNickname();
        create_time = data.createTime();

        return true;
    }

    /**
     * Builds the comment table, then opens the add-request table and adds the comment to it. The
     * request table is left open, so the caller has to end it and finish the buffer.
     */
    public void SerializeRQ(FlatBufferBuilder fbb) {

        // The strings are created before startT_MOMENTS_COMMENT_DTO because FlatBuffers does not
        // allow creating nested objects while a table is being built.
        int user_nickname_offset = fbb.createString(user_nickname);
        int content_offset = fbb.createString(content);
        int commented_user_name_offset = fbb.createString(commented_user_name);

        T_MOMENTS_COMMENT_DTO.startT_MOMENTS_COMMENT_DTO(fbb);
        T_MOMENTS_COMMENT_DTO.addArticleId(fbb, article_id);
        T_MOMENTS_COMMENT_DTO.addArticleUserId(fbb, article_user_id);
        T_MOMENTS_COMMENT_DTO.addUserId(fbb, user_id);
        T_MOMENTS_COMMENT_DTO.addUserNickname(fbb, user_nickname_offset);
        T_MOMENTS_COMMENT_DTO.addCommentId(fbb, comment_id);
        T_MOMENTS_COMMENT_DTO.addCommentType(fbb, comment_type);
        T_MOMENTS_COMMENT_DTO.addCommentedUserId(fbb, commented_user_id);
        T_MOMENTS_COMMENT_DTO.addCommentedUserNickname(fbb, commented_user_name_offset);
        T_MOMENTS_COMMENT_DTO.addContent(fbb, content_offset);
        T_MOMENTS_COMMENT_DTO.addCreateTime(fbb, create_time);
        int comment = T_MOMENTS_COMMENT_DTO.endT_MOMENTS_COMMENT_DTO(fbb);

        // The request table is started only after the comment table has ended, for the same
        // nesting rule.
        T_MOMENTS_COMMENT_ADD_RQ.startT_MOMENTS_COMMENT_ADD_RQ(fbb);
        T_MOMENTS_COMMENT_ADD_RQ.addComment(fbb, comment);
    }

    @Override
    public long getCommentCreatorId() {
        return getUser_id();
    }

    @Override
    public long getReplyId() {
        // The reply target is the commented user's id, not the parent comment id held in
        // comment_id.
        return getCommented_user_id();
    }

    @Override
    public String getCommentContent() {
        return getContent();
    }

    @Override
    public boolean delStatus() {
        // Returns the stored flag as given in the constructor or setter, not the result of
        // canDelete.
        return delete;
    }

    @Override
    public CommentInfo getData() {
        // Returns this same instance, so changes made through it change this comment.
        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public long getArticle_user_id() {
        return article_user_id;
    }

    public void setArticle_user_id(long article_user_id) {
        this.article_user_id = article_user_id;
    }

    public long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public long getComment_id() {
        return comment_id;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getComment_type() {
        return comment_type;
    }

    public void setComment_type(byte comment_type) {
        this.comment_type = comment_type;
    }

    public long getCommented_user_id() {
        return commented_user_id;
    }

    public void setCommented_user_id(long commented_user_id) {
        this.commented_user_id = commented_user_id;
    }

    public String getCommented_user_name() {
        return commented_user_name;
    }

    public void setCommented_user_name(String commented_user_name) {
        this.commented_user_name = commented_user_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
