/*
 * Shows a picture message. After the base class binds its part, the picture is loaded with Glide.
 * Left and Right differ only in the template layout they return: receive or send.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

/**
 * A picture message: the own local copy when there is one, else the stored file on the server.
 */
public abstract class ChatImageView extends ChatView {
    private ImageView ivImage;

    public ChatImageView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View parentView) {
        super.initViews(context, parentView);
        ivImage = (ImageView) findViewById(R.id.chat_image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_image;
    }

    @Override
    public void setMessage(int pos, BaseMessageModel msg) {
        super.setMessage(pos, msg);
        // Only the own side's message with a compressed local path loads that local file;
        // everything else loads HTTP_BASE + "uploads/header/" + msg_content.
        String url = msg.is_self && !TextUtils.isEmpty(msg.compress_path) ? msg.compress_path
                : Constants.HTTP_BASE + "uploads/header/" + msg.msg_content;
        // The head image is shown while the picture loads, and the request follows the lifecycle
        // of the view's context.
        Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.mipmap.nim_head)).into(ivImage);
    }

    /**
     * Received messages use the receive template; Right below uses the send template.
     */
    public static class Left extends ChatImageView {
        public Left(Context context, ChatAdapter adapter) {
            super(context, adapter);
        }

        @Override
        protected int getTemplateLayoutId() {
            return R.layout.nim_chat_receive_template;
        }
    }

    public static class Right extends ChatImageView {
        public Right(Context context, ChatAdapter adapter) {
            super(context, adapter);
        }

        @Override
        protected int getTemplateLayoutId() {
            return R.layout.nim_chat_send_template;
        }
    }
}
