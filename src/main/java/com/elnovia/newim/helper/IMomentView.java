package com.elnovia.newim.helper;

import android.support.annotation.Nullable;
import android.view.View;

import com.elnovia.newim.views.commentwidget.CommentWidget;

/** A screen showing moments that can open its comment box. */
public interface IMomentView {
    void showCommentBox(@Nullable View viewHolderRootView, int itemPos, long article_id, long article_user_id, CommentWidget commentWidget);
}
