package com.elnovia.newim.views;

import android.content.Context;

import com.elnovia.newim.adapter.ChatAdapter;
import com.yegm.im.R;

/**
 * Sent-side red packet bubble: nim_chat_send_template plus the red packet layout. Binding and taps come from
 * ChatRedView.
 */
public class ChatRedRightView extends ChatRedView {
    public ChatRedRightView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_red_layout;
    }
}
