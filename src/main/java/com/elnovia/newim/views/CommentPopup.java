/*
 * Popup menu built on popup_comment. updateMomentInfo must run before it shows, to record the
 * moment and find the user's own like. Each tap closes the popup and reports the like or comment
 * choice with that moment.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elnovia.newim.manager.NIMCommentsManager;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.model.MomentInfo;
import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 朋友圈菜单：赞（已赞过则为"取消"，带上自己那条赞的 comment_id）和评论
 */
public class CommentPopup extends BasePopupWindow implements View.OnClickListener {
    private final TextView like;
    private MomentInfo momentInfo;
    private long likeId;
    private OnCommentPopupClickListener listener;

    public CommentPopup(Activity context) {
        super(context);
        like = (TextView) findViewById(R.id.comment_like);
        like.setOnClickListener(this);
        findViewById(R.id.comment_comment).setOnClickListener(this);
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_comment);
    }

    public void updateMomentInfo(@NonNull MomentInfo info) {
        momentInfo = info;
        likeId = 0;
        // If the self user has several likes, the last in the list wins. None leaves likeId at 0,
        // so the label reads 赞.
        for (CommentInfo c : NIMCommentsManager.getInstance().queryLikeList(info.article_id)) {
            if (c.user_id == NIMUserInfoManager.getInstance().GetSelfUserId()) {
                likeId = c.comment_id;
            }
        }
        like.setText(likeId > 0 ? "取消" : "赞");
    }

    public void setOnCommentPopupClickListener(OnCommentPopupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The popup closes even when nothing is reported.
        if (listener == null || momentInfo == null) {
            return;
        }
        if (v == like) {
            // comment_id is 0 when the user has not liked the moment, and nonzero when the label
            // showed 取消.
            listener.onLikeClick(v, momentInfo, likeId);
        } else {
            listener.onCommentClick(v, momentInfo);
        }
    }

    public interface OnCommentPopupClickListener {
        void onLikeClick(View v, @NonNull MomentInfo info, long comment_id);

        void onCommentClick(View v, @NonNull MomentInfo info);
    }
}
