package com.elnovia.newim.views;

import android.content.Context;

import com.elnovia.newim.adapter.ChatAdapter;
import com.yegm.im.R;

/**
 * Received-side red packet bubble: nim_chat_receive_template plus the red packet layout. Binding and taps come from
 * ChatRedView.
 */
public class ChatRedLeftView extends ChatRedView {
    public ChatRedLeftView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_receive_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_red_layout;
    }
}
