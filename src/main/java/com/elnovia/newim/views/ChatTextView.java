/*
 * Shows a text message. initViews finds the text view after the base class's own setup, and
 * setMessage fills it with the message content after the base class has handled the message. Left
 * and Right return only the template layout, receive or send.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

/**
 * A text message; Left received, Right own.
 */
public abstract class ChatTextView extends ChatView {
    private TextView tvText;

    public ChatTextView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View parentView) {
        super.initViews(context, parentView);
        tvText = (TextView) findViewById(R.id.chat_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_text;
    }

    @Override
    public void setMessage(int pos, BaseMessageModel msg) {
        // The base class handles the message first, and then the content is placed as plain text,
        // with no formatting applied here.
        super.setMessage(pos, msg);
        tvText.setText(msg.msg_content);
    }

    /**
     * Received messages use nim_chat_receive_template, and Right uses nim_chat_send_template, with
     * the same text layout inside.
     */
    public static class Left extends ChatTextView {
        public Left(Context context, ChatAdapter adapter) {
            super(context, adapter);
        }

        @Override
        protected int getTemplateLayoutId() {
            return R.layout.nim_chat_receive_template;
        }
    }

    public static class Right extends ChatTextView {
        public Right(Context context, ChatAdapter adapter) {
            super(context, adapter);
        }

        @Override
        protected int getTemplateLayoutId() {
            return R.layout.nim_chat_send_template;
        }
    }
}
