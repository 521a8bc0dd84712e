/*
 * Base for link-card chat bubbles. initViews looks up the title, description, main image and
 * source widgets. setMessage parses the message's JSON content with Gson into a ChatLinkInfo,
 * fills those widgets and keeps the result in linkInfo. Subclasses choose the layouts and read
 * linkInfo in their click handler, so a click always reflects the message bound most recently.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.model.ChatLinkInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

public abstract class ChatArticleView extends ChatView {
    private TextView    tvTitle;
    private ImageView   ivMain;
    private TextView    tvDesc;
    private ImageView   ivSub;
    private TextView    tvFrom;
    /**
     * Package-private so the left and right subclasses can read it in onClick; each setMessage
     * replaces it.
     */
    ChatLinkInfo        linkInfo;

    public ChatArticleView(Context context) {
        super(context);
    }

    public ChatArticleView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        // Parent setup runs first. setMessage writes to every widget found below, so it must not
        // be called before this.
        super.initViews(context, view);
        tvTitle = findViewById(R.id.chat_link_title);
        ivMain = findViewById(R.id.chat_link_img);
        tvDesc = findViewById(R.id.chat_link_desc);
        ivSub = findViewById(R.id.chat_link_from_img);
        tvFrom = findViewById(R.id.chat_link_from_txt);
    }

    @Override
    public void setMessage(int pos, BaseMessageModel chatMsg) {
        super.setMessage(pos, chatMsg);
        String jsonStr = chatMsg.msg_content;
        Gson gson = new Gson();
        // msg_content must hold a JSON object that maps onto ChatLinkInfo, because the lines below
        // read linkInfo's fields without a null check.
        linkInfo = gson.fromJson(jsonStr, ChatLinkInfo.class);
        tvTitle.setText(linkInfo.title);
        tvDesc.setText(linkInfo.desc);

        // One options object serves both the main image and the optional source image.
        RequestOptions options = new RequestOptions().placeholder(-1);
        Glide.with(mActivity).load(linkInfo.img).apply(options).into(ivMain);
        // Source image and source text are applied only when present; each bind first clears
        // those widgets, so a reused bubble shows none of the last message's.
        Glide.with(mActivity).clear(ivSub);
        tvFrom.setText("");
        if (!TextUtils.isEmpty(linkInfo.source_img)) {
            Glide.with(mActivity).load(linkInfo.source_img).apply(options).into(ivSub);
        }
        if (!TextUtils.isEmpty(linkInfo.source_txt)) {
            tvFrom.setText(linkInfo.source_txt);
        }
    }
}
