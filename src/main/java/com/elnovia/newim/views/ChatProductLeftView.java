/*
 * Product bubble on the receive template: it reuses ChatProductView's binding and supplies its
 * layouts and a click that opens the product's goods detail.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.yegm.im.R;

public class ChatProductLeftView extends ChatProductView {
    public ChatProductLeftView(Context context) {
        super(context);
    }

    public ChatProductLeftView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatProductLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_receive_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_product_left_layout;
    }

    @Override
    public void onClick(View v) {
        // Passes product_url, the message's b_id turned into a string, and open_detail_channel;
        // productInfo and chatMsg both come from the latest setMessage, and the final true is
        // where ChatProductRightView passes false.
        NIMStartActivityUtil.startToGoodsDetail(mActivity, productInfo.product_url, String.valueOf(chatMsg.b_id), productInfo.open_detail_channel, true);
    }
}
