/*
 * Holds a comment input that starts hidden. It opens for a target (article plus optional reply
 * comment) and reports sends to a listener. toggleCommentBox stores the target that the send
 * button later reads, so a send uses whatever target was set last.
 */
package com.elnovia.newim.views.commentwidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.elnovia.newim.model.CommentInfo;
import com.elnovia.newim.util.KeyboardUtil;
import com.yegm.im.R;

/**
 * 评论输入框（默认隐藏）：评论文章，或回复一条评论（commentAuthorId = 被回复评论的作者，评论文章时为 0）。
 */
public class CommentBox extends FrameLayout {
    /**
     * getCommentType returns one of these two values depending on whether a reply target is set.
     */
    public static final int TYPE_CREATE = 0x10;
    public static final int TYPE_REPLY = 0x11;
    private final EditText input;
    private long articleId;
    private long articleUserId;
    private IComment reply;
    private OnCommentSendClickListener onCommentSendClickListener;

    public CommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_comment_box, this);
        input = (EditText) findViewById(R.id.comment_input);
        findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentSendClickListener != null) {
                    // The text is trimmed, and the listener fires even when the trimmed text is
                    // empty. commentAuthorId is the reply's creator id, or 0 when commenting on
                    // the article.
                    onCommentSendClickListener.onCommentSendClick(v, articleId, articleUserId,
                            reply == null ? 0 : reply.getCommentCreatorId(), input.getText().toString().trim());
                }
            }
        });
        setVisibility(GONE);
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        onCommentSendClickListener = listener;
    }

    /** Opens the box for the article (or the reply); the same target again closes it. */
    public void toggleCommentBox(long articleId, long articleUserId, @Nullable IComment reply, boolean clearDraft) {
        // The reply is compared by reference. Reopening for the same article with an equal but
        // different reply object reopens the box instead of closing it.
        if (isShowing() && articleId == this.articleId && reply == this.reply) {
            dismissCommentBox(clearDraft);
            return;
        }
        if (clearDraft) {
            clearDraft();
        }
        this.articleId = articleId;
        this.articleUserId = articleUserId;
        this.reply = reply;
        // Only a CommentInfo reply gets the "回复 nickname:" hint. Any other reply type, or null,
        // gets "评论".
        input.setHint(reply instanceof CommentInfo ? "回复 " + ((CommentInfo) reply).user_nickname + ":" : "评论");
        setVisibility(VISIBLE);
        // The keyboard is requested with a delay argument of 100 after the box becomes visible.
        KeyboardUtil.showInputMethod(input, 100);
    }

    public void dismissCommentBox(boolean clearDraft) {
        if (clearDraft) {
            clearDraft();
        }
        // The keyboard is hidden before the box is set to GONE. The stored target is kept, so the
        // next toggle compares against it.
        KeyboardUtil.hideKeyboard(input);
        setVisibility(GONE);
    }

    public void clearDraft() {
        input.setText("");
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public int getCommentType() {
        return reply == null ? TYPE_CREATE : TYPE_REPLY;
    }

    public interface OnCommentSendClickListener {
        void onCommentSendClick(View v, long article_id, long article_user_id, long commentAuthorId, String commentContent);
    }
}
