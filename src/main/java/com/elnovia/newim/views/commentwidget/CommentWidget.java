/*
 * Displays one comment's prebuilt spannable text and keeps the comment it came from.
 * CommentContentsLayout fills it through setData.
 */
package com.elnovia.newim.views.commentwidget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yegm.im.R;

/**
 * 一条评论："评论人[ 回复 被回复人]: 内容"，名字和内容各自可点（见 CommentContentsLayout）。
 */
public class CommentWidget extends TextView {
    private IComment data;

    public CommentWidget(Context context) {
        super(context);
        setTextSize(14);
        setTextColor(ContextCompat.getColor(context, R.color.common_text));
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Package-private, so only classes in this package, such as CommentContentsLayout, can set the
     * comment and text.
     */
    void setData(IComment data, CharSequence text) {
        this.data = data;
        setText(text);
    }

    public IComment getData() {
        return data;
    }
}
