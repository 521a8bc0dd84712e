/*
 * Order bubble on the receive template; all binding and click handling come from ChatOrderView.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elnovia.newim.adapter.ChatAdapter;
import com.yegm.im.R;

public class ChatOrderLeftView extends ChatOrderView {
    public ChatOrderLeftView(Context context) {
        super(context);
    }

    public ChatOrderLeftView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatOrderLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        // Replaces ChatOrderView's 0 with the receive template.
        return R.layout.nim_chat_receive_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_order_left_layout;
    }
}
