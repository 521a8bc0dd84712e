/*
 * Builds a title bar from three TextViews made in code: left action, centred title, right action.
 * Every icon setter records its value and then calls setIcons to redraw both sides. Clicks and
 * long clicks on the two side views go through dispatch to one listener.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yegm.im.R;

/**
 * 标题栏：左边（图标+文字）、标题、右边（图标+文字）。模式 17 只显示左边，18 只显示右边，19 两边都显示。
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private final TextView left;
    private final TextView title;
    private final TextView right;
    /**
     * By default the left side shows the white back arrow.
     */
    private int leftIcon = R.mipmap.nim_white_back;
    /**
     * Starts at 0, so the right side has no drawable until setRightIcon is called.
     */
    private int rightIcon;
    private boolean showLeftIcon = true;
    private boolean showRightIcon = true;
    private OnTitleBarClickListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_title_bg));
        // The views are created before setIcons and setTitleBarMode, because both of those
        // dereference left and right.
        left = item(ALIGN_PARENT_LEFT);
        title = item(CENTER_IN_PARENT);
        title.setTextSize(18);
        right = item(ALIGN_PARENT_RIGHT);
        setIcons();
        setTitleBarMode(17);
    }

    /**
     * Each side view fills the bar's height, wraps its width and gets the given RelativeLayout
     * rule. Only the side views become clickable. The title never receives clicks.
     */
    private TextView item(int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(16);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.common_title_text));
        // Converts 12 dp to pixels. For example, at density 3.0 the padding is 36 px on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        if (rule != CENTER_IN_PARENT) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleBarMode(int mode) {
        // Mode 17 shows left only, 18 right only, 19 both. Any other value hides both sides.
        left.setVisibility(mode == 17 || mode == 19 ? VISIBLE : GONE);
        right.setVisibility(mode == 18 || mode == 19 ? VISIBLE : GONE);
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }

    /** 0 = no icon */
    public void setLeftIcon(int resId) {
        // Passing 0 clears the drawable, because setIcons hands 0 through as "no drawable".
        leftIcon = resId;
        setIcons();
    }

    public void setRightIcon(int resId) {
        rightIcon = resId;
        setIcons();
    }

    public void setShowLeftIcon(boolean show) {
        showLeftIcon = show;
        setIcons();
    }

    public void setShowRightIcon(boolean show) {
        showRightIcon = show;
        setIcons();
    }

    /**
     * Both sides are recomputed on every call. Hiding a side's icon passes 0 without losing the
     * stored resource id, so showing it again brings the same icon back.
     */
    private void setIcons() {
        left.setCompoundDrawablesWithIntrinsicBounds(showLeftIcon ? leftIcon : 0, 0, 0, 0);
        right.setCompoundDrawablesWithIntrinsicBounds(showRightIcon ? rightIcon : 0, 0, 0, 0);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dispatch(v, false);
    }

    @Override
    public boolean onLongClick(View v) {
        dispatch(v, true);
        // Returning true consumes the long press, so the same touch does not also fire onClick.
        return true;
    }

    /**
     * The listener's boolean return values are ignored. Any view other than left is routed to
     * onRightClick. Only left and right are registered here.
     */
    private void dispatch(View v, boolean isLong) {
        if (listener == null) {
            return;
        }
        if (v == left) {
            listener.onLeftClick(v, isLong);
        } else {
            listener.onRightClick(v, isLong);
        }
    }

    public interface OnTitleBarClickListener {
        boolean onLeftClick(View v, boolean isLongClick);

        boolean onRightClick(View v, boolean isLongClick);
    }
}
