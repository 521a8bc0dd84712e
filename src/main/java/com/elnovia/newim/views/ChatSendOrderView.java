/*
 * Shows an order card in the chat and lets the user send it. initViews inflates the order layout
 * into this view, sets its width and centering, and binds the card's image and text fields.
 * setMessage then parses the message's msg_content as JSON into a ChatOrderInfo and fills those
 * fields, so initViews must run before setMessage. A tap on the send button hands the stored
 * entry's raw msg_content to the NIMChatActivity held in mActivity, which in this class only the
 * adapter constructor assigns.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elnovia.newim.activity.NIMChatActivity;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.model.ChatOrderInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.Utils;
import com.yegm.im.R;

/**
 * @描述: 发送订单
 */
public class ChatSendOrderView extends ChatView implements View.OnClickListener {

    ImageView img;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvNum;
    TextView tvPay;
    TextView tvOrder;
    TextView tvStatus;
    TextView tvSend;
    TextView tvRefund;

    public ChatSendOrderView(Context context) {
        super(context);
    }

    /**
     * The context must be a NIMChatActivity, or the cast throws ClassCastException; onClick relies
     * on the mActivity taken here.
     */
    public ChatSendOrderView(Context context, ChatAdapter chatAdapter) {
        super(context, chatAdapter);
        mActivity = (NIMChatActivity) context;
    }

    public ChatSendOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search it directly and the returned view is this view itself.
        View view = inflater.inflate(getLayoutId(), this);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        timeLineView = view.findViewById(R.id.chat_time_line_layout);
        txtTimeLine = view.findViewById(R.id.chat_tv_timeline);
        img = findViewById(R.id.send_order_img);
        tvTitle = findViewById(R.id.send_order_title);
        tvPrice = findViewById(R.id.send_order_price);
        tvNum = findViewById(R.id.send_order_num);
        tvPay = findViewById(R.id.send_product_pay);
        tvOrder = findViewById(R.id.send_order_id);
        tvStatus = findViewById(R.id.send_order_status);
        tvSend = findViewById(R.id.send_order_btn);
        tvRefund = findViewById(R.id.send_product_refund);
        tvSend.setOnClickListener(this);
    }

    /**
     * Returns 0 for the template, and initViews here inflates getLayoutId directly without calling
     * super.initViews.
     */
    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_send_order;
    }

    @Override
    public void setMessage(final int index, BaseMessageModel msg) {
        super.setMessage(index, msg);
        Gson gson = new Gson();
        // msg_content has to be JSON that Gson can map onto ChatOrderInfo; a malformed string
        // makes fromJson throw JsonSyntaxException.
        ChatOrderInfo order = gson.fromJson(msg.msg_content, ChatOrderInfo.class);
        RequestOptions options = new RequestOptions();
        // The nim_head image is shown while order_img is still loading.
        options.placeholder(R.mipmap.nim_head);
        Glide.with(getContext())
                .load(order.order_img)
                .apply(options).into(img);
        tvTitle.setText(order.order_title);
        tvPrice.setText(Utils.formatQBB2RMB(order.order_price, true, true, false));
        tvNum.setText("x " + order.order_num);
        // A refund order shows the refund line and labels the paid sum as the transaction amount.
        // Otherwise, the refund line is hidden and the sum is labelled as the amount actually
        // paid. Both branches set the visibility, so a second setMessage call on the same view
        // never keeps the refund line from an earlier order.
        if (order.refund_order) {
            tvRefund.setVisibility(VISIBLE);
            tvRefund.setText("退款金额 ： " + Utils.formatQBB2RMB(order.refund_amount, true, true, false));
            tvPay.setText("交易金额 ： " + Utils.formatQBB2RMB(order.order_pay, true, true, false));
        } else {
            tvRefund.setVisibility(GONE);
            tvPay.setText("实付 ： " + Utils.formatQBB2RMB(order.order_pay, true, true, false));
        }
        tvOrder.setText("订单号：" + order.order_id);
        tvStatus.setText(order.order_status);
    }

    @Override
    public void onClick(View v) {
        // Only the send button gets this listener in initViews. It forwards the entry's raw
        // msg_content string, not the parsed order.
        if (v.getId() == R.id.send_order_btn) {
            mActivity.sendOrderMessage(entry.msg_content);
        }
    }
}
