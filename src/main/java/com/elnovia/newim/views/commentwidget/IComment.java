package com.elnovia.newim.views.commentwidget;

/** One comment as the comment views show it. */
public interface IComment<T> {
    long getCommentCreatorId();

    long getReplyId();

    String getCommentContent();

    boolean delStatus();

    T getData();
}
