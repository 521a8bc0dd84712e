/*
 * Popup built on popup_delete_comment. It holds the comment given to showPopupWindow and hands it
 * back to the listener when the delete item is tapped.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.view.View;

import com.elnovia.newim.model.CommentInfo;
import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 删除评论：删除 / 取消
 */
public class DeleteCommentPopup extends BasePopupWindow implements View.OnClickListener {
    private CommentInfo commentInfo;
    private OnDeleteCommentClickListener listener;

    public DeleteCommentPopup(Activity context) {
        super(context);
        findViewById(R.id.item_delete).setOnClickListener(this);
        findViewById(R.id.item_cancel).setOnClickListener(this);
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_delete_comment);
    }

    public void setOnDeleteCommentClickListener(OnDeleteCommentClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(CommentInfo commentInfo) {
        // Stored before showing, so the delete tap reports the comment this popup was opened for.
        this.commentInfo = commentInfo;
        showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // Both items close the popup; only the delete item, with a listener set, reports anything.
        dismiss();
        if (v.getId() == R.id.item_delete && listener != null) {
            listener.onDelClick(commentInfo);
        }
    }

    public interface OnDeleteCommentClickListener {
        void onDelClick(CommentInfo commentInfo);
    }
}
