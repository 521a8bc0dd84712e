/*
 * Sets this TextView to a heart followed by the likers' names, joined by commas.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elnovia.newim.model.CommentInfo;

import java.util.List;

/**
 * 点赞的人：♥ 甲, 乙
 */
public class PraiseWidget extends TextView {
    public PraiseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<CommentInfo> likes) {
        StringBuilder names = new StringBuilder("♥ ");
        for (int i = 0; i < likes.size(); i++) {
            CommentInfo like = likes.get(i);
            // A liker without a nickname shows as their user_id; an empty list leaves just the
            // heart and a space.
            names.append(i > 0 ? ", " : "").append(TextUtils.isEmpty(like.user_nickname) ? String.valueOf(like.user_id) : like.user_nickname);
        }
        setText(names);
    }
}
