package com.elnovia.newim.views;

import android.content.Context;

import com.elnovia.newim.adapter.ChatAdapter;

/**
 * A video message (own or received, on the receive template as ChatVideoView has it).
 */
public class ChatVideoLeftView extends ChatVideoView {
    public ChatVideoLeftView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }
}
