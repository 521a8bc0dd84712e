/*
 * Renders a vertical list of comments. Each comment is one CommentWidget whose text is assembled
 * from spans. addComments rebuilds every row, and each Span routes its tap to one of two optional
 * listeners depending on whether it covers a name or the content.
 */
package com.elnovia.newim.views.commentwidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elnovia.newim.model.CommentInfo;
import com.yegm.im.R;

import java.util.List;

/**
 * 评论列表：点名字 → OnCommentWidgetItemClickListener，点内容 → OnCommentItemClickListener。
 */
public class CommentContentsLayout extends LinearLayout {
    private OnCommentItemClickListener onCommentItemClickListener;
    private OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;

    public CommentContentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        onCommentItemClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        onCommentWidgetItemClickListener = listener;
    }

    /** Shows the comments in place of those shown before; false when there are none. */
    public boolean addComments(List<? extends IComment> comments) {
        // Existing rows are removed first. A null or empty list therefore leaves the layout empty
        // and returns false.
        removeAllViews();
        if (comments == null || comments.isEmpty()) {
            return false;
        }
        for (IComment comment : comments) {
            CommentWidget widget = new CommentWidget(getContext());
            // getData must return a CommentInfo for every item, since it is cast without a check.
            CommentInfo info = (CommentInfo) comment.getData();
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendSpan(text, name(info.user_nickname, info.user_id), new Span(comment, null));
            // The "回复" part appears only when commented_user_id is positive. Example: commenter
            // Ann replying to Bob with "hi" yields "Ann 回复 Bob: hi", with Ann and Bob as name
            // spans and ": hi" as the content span.
            if (info.commented_user_id > 0) {
                text.append(" 回复 ");
                appendSpan(text, name(info.commented_user_name, info.commented_user_id), new Span(comment, null));
            }
            // Only the content span carries the widget, which is how Span.onClick tells content
            // from names.
            appendSpan(text, ": " + comment.getCommentContent(), new Span(comment, widget));
            widget.setData(comment, text);
            addView(widget);
        }
        return true;
    }

    private static String name(String name, long user_id) {
        // A null or empty nickname falls back to the id. For example, user 42 with no name shows
        // as "42".
        return TextUtils.isEmpty(name) ? String.valueOf(user_id) : name;
    }

    private static void appendSpan(SpannableStringBuilder text, String part, Object span) {
        // The start is taken before appending, so the span covers exactly the appended part.
        // EXCLUSIVE_EXCLUSIVE keeps later appends outside it.
        int start = text.length();
        text.append(part);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A name (widget null) or the content of one comment. */
    private class Span extends ClickableSpan {
        private final IComment comment;
        private final CommentWidget widget;

        Span(IComment comment, CommentWidget widget) {
            this.comment = comment;
            this.widget = widget;
        }

        @Override
        public void onClick(@NonNull View v) {
            // Content taps pass the row widget to onCommentWidgetClick. Name taps pass the comment
            // to onCommentItemClicked. With the matching listener unset, the tap does nothing.
            if (widget != null && onCommentItemClickListener != null) {
                onCommentItemClickListener.onCommentWidgetClick(widget);
            } else if (widget == null && onCommentWidgetItemClickListener != null) {
                onCommentWidgetItemClickListener.onCommentItemClicked(comment);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so no span gets the default link colour or underline. Names get
            // the moments_name colour, and content keeps the widget's text colour.
            if (widget == null) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.moments_name));
            }
        }
    }

    public interface OnCommentItemClickListener {
        void onCommentWidgetClick(@NonNull CommentWidget widget);
    }

    public interface OnCommentWidgetItemClickListener {
        void onCommentItemClicked(@NonNull IComment comment);
    }
}
