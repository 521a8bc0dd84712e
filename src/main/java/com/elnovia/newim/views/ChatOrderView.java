/*
 * Base for order-card chat bubbles. setMessage decodes the message's JSON content into a
 * ChatOrderInfo and fills in the order id, quantity, amounts, images, source and status. The
 * refund_order flag picks which amount rows show, and onClick later uses the same flag to choose
 * between the refund detail and the order detail. The parsed order is kept in orderInfo, so a
 * click reflects the last bound message.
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
import com.elnovia.newim.model.ChatOrderInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.NIMStartActivityUtil;
import com.elnovia.newim.util.Utils;
import com.yegm.im.R;

public abstract class ChatOrderView extends ChatView {

    private TextView tvOrderId;
    private TextView tvNum;
    private TextView tvPay;
    private TextView tvRefund;
    private TextView tvStatus;
    private ImageView ivMain;
    private ImageView ivSub;
    private TextView  tvFrom;
    /**
     * Set by setMessage and read by onClick; it stays null until the first bind.
     */
    private ChatOrderInfo orderInfo;

    public ChatOrderView(Context context) {
        super(context);
    }

    public ChatOrderView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        tvOrderId = findViewById(R.id.chat_order_title);
        ivMain = findViewById(R.id.chat_order_icon);
        tvNum = findViewById(R.id.chat_order_num);
        ivSub = findViewById(R.id.chat_order_from_img);
        tvFrom = findViewById(R.id.chat_order_from_txt);
        tvPay = findViewById(R.id.chat_order_pay);
        tvRefund = findViewById(R.id.chat_order_refund);
        tvStatus = findViewById(R.id.chat_order_status);

    }

    @Override
    public void setMessage(int pos, BaseMessageModel chatMsg) {
        super.setMessage(pos, chatMsg);

        String jsonStr = chatMsg.msg_content;
        Gson gson = new Gson();
        // msg_content must decode to a ChatOrderInfo object, because its fields are read directly
        // below.
        orderInfo = gson.fromJson(jsonStr, ChatOrderInfo.class);
        tvOrderId.setText("订单号："+orderInfo.order_id);
        tvNum.setText("数量: "+orderInfo.order_num+"件");
        // A refund order shows both amounts and labels order_pay as the transaction amount.
        // Otherwise the refund row is hidden and order_pay gets the paid label. Visibility is set
        // in both branches, so a reused bubble never keeps the previous order's refund row.
        if (orderInfo.refund_order){
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setText("退款金额: "+ Utils.formatQBB2RMB(orderInfo.refund_amount,true,true,false));
            tvPay.setText("交易金额: "+Utils.formatQBB2RMB(orderInfo.order_pay,true,true,false));
        }else{
            tvRefund.setVisibility(View.GONE);
            tvPay.setText("实付: "+Utils.formatQBB2RMB(orderInfo.order_pay,true,true,false));
        }

        RequestOptions options = new RequestOptions().placeholder(-1);
        Glide.with(mActivity).load(orderInfo.order_img).apply(options).into(ivMain);
        // The source image and text are cleared first and then set only when present, so a reused
        // bubble does not show the previous order's source.
        Glide.with(mActivity).clear(ivSub);
        tvFrom.setText("");
        if (!TextUtils.isEmpty(orderInfo.order_source_img)) {
            Glide.with(mActivity).load(orderInfo.order_source_img).apply(options).into(ivSub);
        }
        if (!TextUtils.isEmpty(orderInfo.order_source_txt)) {
            tvFrom.setText(orderInfo.order_source_txt);
        }

        // Shows order_status, a different field from the status that onClick passes to the refund
        // detail.
        tvStatus.setText("状态:"+orderInfo.order_status);

    }

    @Override
    protected int getTemplateLayoutId() {
        // ChatOrderLeftView and ChatOrderRightView override this with their own templates.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Branches on the same refund_order flag as setMessage. The refund detail also receives
        // status and refund_id, while the plain order detail gets only the buyer id and order id.
        if (orderInfo.refund_order){
            NIMStartActivityUtil.startToRefundOrderDetail(mActivity,orderInfo.status,orderInfo.buyer_id,orderInfo.order_id,orderInfo.refund_id);
        }else{
            NIMStartActivityUtil.startToOrderDetail(mActivity, orderInfo.buyer_id, orderInfo.order_id);
        }
    }
}
