/*
 * Product bubble on the send template: it reuses ChatProductView's binding and supplies its
 * layouts and a click that opens the product's goods detail.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.yegm.im.R;

public class ChatProductRightView extends ChatProductView {
    public ChatProductRightView(Context context) {
        super(context);
    }

    public ChatProductRightView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatProductRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_product_right_layout;
    }

    @Override
    public void onClick(View v) {
        // Same goods-detail call as ChatProductLeftView's, built from the latest setMessage's
        // productInfo and chatMsg; only the final argument differs, false here.
        NIMStartActivityUtil.startToGoodsDetail(mActivity, productInfo.product_url, String.valueOf(chatMsg.b_id), productInfo.open_detail_channel, false);
    }
}
