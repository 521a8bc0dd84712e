package com.elnovia.newim.helper;

import android.app.Activity;
import android.view.View;

import com.elnovia.newim.views.CircleRecyclerView;
import com.elnovia.newim.views.commentwidget.CommentBox;

/**
 * Keeps the commented item in sight: while the comment box is open the list is scrolled so that the
 * anchor (the item or the comment answered) ends just above the box, and back when it closes.
 */
public class CircleViewHelper {
    private View commentAnchorView;
    private int commentItemDataPosition = -1;
    private int scrolled;

    public CircleViewHelper(Activity activity) {
    }

    public void setCommentAnchorView(View view) {
        commentAnchorView = view;
    }

    public void setCommentItemDataPosition(int position) {
        commentItemDataPosition = position;
    }

    public int getCommentItemDataPosition() {
        return commentItemDataPosition;
    }

    public View alignCommentBoxToView(CircleRecyclerView circleRecyclerView, CommentBox commentBox, int commentType) {
        if (commentAnchorView == null) {
            return null;
        }
        int[] anchor = new int[2];
        int[] box = new int[2];
        commentAnchorView.getLocationInWindow(anchor);
        commentBox.getLocationInWindow(box);
        scrolled = anchor[1] + commentAnchorView.getHeight() - box[1];
        circleRecyclerView.getRecyclerView().smoothScrollBy(0, scrolled);
        return commentAnchorView;
    }

    public void alignCommentBoxToViewWhenDismiss(CircleRecyclerView circleRecyclerView, CommentBox commentBox, int commentType, View anchorView) {
        if (anchorView != null && scrolled != 0) {
            circleRecyclerView.getRecyclerView().smoothScrollBy(0, -scrolled);
            scrolled = 0;
        }
    }
}
