/*
 * Order bubble on the send template; all binding and click handling come from ChatOrderView.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elnovia.newim.adapter.ChatAdapter;
import com.yegm.im.R;

public class ChatOrderRightView extends ChatOrderView {
    public ChatOrderRightView(Context context) {
        super(context);
    }

    public ChatOrderRightView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatOrderRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        // Replaces ChatOrderView's 0 with the send template.
        return R.layout.nim_chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_order_right_layout;
    }
}
