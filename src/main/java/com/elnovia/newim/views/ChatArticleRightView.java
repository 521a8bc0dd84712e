/*
 * Link bubble built on the send template: it reuses ChatArticleView's widget lookup and JSON
 * binding, and supplies only its two layouts and its click target.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.yegm.im.R;

public class ChatArticleRightView extends ChatArticleView {
    public ChatArticleRightView(Context context) {
        super(context);
    }

    public ChatArticleRightView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatArticleRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_link_right_laytout;
    }

    @Override
    public void onClick(View v) {
        // Same goods-detail call as ChatArticleLeftView's, with linkInfo from the latest
        // setMessage; only the final argument differs, false here where the left view passes true.
        NIMStartActivityUtil.startToGoodsDetail(mActivity, linkInfo.url, "", linkInfo.open_detail_channel, false);
    }
}
