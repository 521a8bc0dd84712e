/*
 * Shows a message as one line of text under ChatView's time line, with no avatar, status or
 * bubble; only the time-line logic of ChatView is reused.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

/**
 * A local tip (m_type 1, s_type 10), centred, with no avatar or bubble.
 */
public class ChatTipView extends ChatView {
    private TextView tvTip;

    public ChatTipView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View parentView) {
        // Replaces the template-plus-bubble inflation, so ivHead stays null and no bubble listener
        // is bound. This runs inside the super constructor, so tvTip must keep no field
        // initializer: one would reset it afterwards.
        inflate(context, getLayoutId(), this);
        timeLineView = findViewById(R.id.chat_time_line_layout);
        txtTimeLine = (TextView) findViewById(R.id.chat_tv_timeline);
        tvTip = (TextView) findViewById(R.id.chat_tip);
    }

    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_tip;
    }

    @Override
    public void setMessage(int pos, BaseMessageModel msg) {
        super.setMessage(pos, msg);
        tvTip.setText(msg.msg_content);
    }
}
