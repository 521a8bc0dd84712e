/*
 * Stacks the text and a toggle label. setText picks a key from the text, applies the remembered
 * open state, and after layout shows the toggle only if the text runs past six lines. The toggle
 * flips the state and stores it under the same key.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yegm.im.R;

/**
 * 正文：超过 6 行时收起，点"全文"展开、"收起"收回；展开与否按文字记住（键可由监听改写）。
 */
public class ClickShowMoreLayout extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 6;
    /**
     * Static, so the states are shared by all instances and survive row reuse. Equal texts share a
     * state unless the listener makes their keys differ.
     */
    private static final SparseBooleanArray openStates = new SparseBooleanArray();
    private final TextView text;
    private final TextView more;
    private int stateKey;
    private OnStateKeyGenerateListener onStateKeyGenerateListener;

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text = new TextView(context);
        text.setTextColor(ContextCompat.getColor(context, R.color.common_text));
        text.setTextSize(15);
        more = new TextView(context);
        more.setTextColor(ContextCompat.getColor(context, R.color.moments_name));
        more.setOnClickListener(this);
        addView(text);
        addView(more);
    }

    public void setOnStateKeyGenerateListener(OnStateKeyGenerateListener listener) {
        onStateKeyGenerateListener = listener;
    }

    public void setText(String str) {
        text.setText(str);
        // A null text gets key 0; a key never stored reads as false, meaning collapsed.
        stateKey = str == null ? 0 : str.hashCode();
        if (onStateKeyGenerateListener != null) {
            stateKey = onStateKeyGenerateListener.onStateKeyGenerated(stateKey);
        }
        show(openStates.get(stateKey));
        // The line count is only known after layout, so the toggle is hidden now and set once the
        // posted check runs.
        more.setVisibility(GONE);
        text.post(new Runnable() {
            @Override
            public void run() {
                more.setVisibility(text.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    private void show(boolean open) {
        text.setMaxLines(open ? Integer.MAX_VALUE : MAX_LINES);
        more.setText(open ? "收起" : "全文");
    }

    @Override
    public void onClick(View v) {
        boolean open = !openStates.get(stateKey);
        openStates.put(stateKey, open);
        show(open);
    }

    public interface OnStateKeyGenerateListener {
        int onStateKeyGenerated(int originKey);
    }
}
