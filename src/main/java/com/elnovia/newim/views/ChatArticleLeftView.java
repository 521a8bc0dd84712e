/*
 * Link bubble built on the receive template: it reuses ChatArticleView's widget lookup and JSON
 * binding, and supplies only its two layouts and its click target.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.yegm.im.R;

public class ChatArticleLeftView extends ChatArticleView {

    public ChatArticleLeftView(Context context) {
        super(context);
    }

    public ChatArticleLeftView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatArticleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_receive_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_link_left_layout;
    }

    @Override
    public void onClick(View v) {
        // Opens the goods detail for the link's url with an empty second argument and the link's
        // open_detail_channel; linkInfo is whatever the latest setMessage parsed, and the final
        // true is where ChatArticleRightView passes false.
        NIMStartActivityUtil.startToGoodsDetail(mActivity, linkInfo.url, "", linkInfo.open_detail_channel, true);
    }
}
