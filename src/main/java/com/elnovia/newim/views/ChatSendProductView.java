/*
 * Shows a product card in the chat with a button to send it. initViews inflates the product layout
 * into this view and binds the image, title, price and send button. setMessage then parses
 * msg_content as JSON into a ChatProductInfo and fills them, so initViews has to run first. A tap
 * on the send button passes the stored entry's raw msg_content to mActivity, the NIMChatActivity
 * cast from the context.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.text.TextUtils;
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
import com.elnovia.newim.model.ChatProductInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

/**
 * @描述: 发送商品
 */
public class ChatSendProductView extends ChatView implements View.OnClickListener {

    ImageView img;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvSend;

    public ChatSendProductView(Context context) {
        super(context);
    }

    /**
     * This constructor and the attribute-set constructor both cast the context to NIMChatActivity,
     * so creating the view from any other context throws ClassCastException.
     */
    public ChatSendProductView(Context context, ChatAdapter chatAdapter) {
        super(context, chatAdapter);
        mActivity = (NIMChatActivity) context;
    }

    public ChatSendProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (NIMChatActivity) context;
    }

    @Override
    public void initViews(Context context, View parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as the root, the layout is attached here, and the findViewById calls
        // below find its children.
        View view = inflater.inflate(getLayoutId(), this);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        timeLineView = view.findViewById(R.id.chat_time_line_layout);
        txtTimeLine = view.findViewById(R.id.chat_tv_timeline);
        img = findViewById(R.id.send_product_img);
        tvTitle = findViewById(R.id.send_product_title);
        tvPrice = findViewById(R.id.send_product_price);
        tvSend = findViewById(R.id.send_product_btn);
        tvSend.setOnClickListener(this);
    }

    /**
     * Returns 0 for the template; initViews here inflates getLayoutId itself instead of calling
     * super.initViews.
     */
    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_send_product;
    }

    @Override
    public void setMessage(final int index, BaseMessageModel msg) {
        super.setMessage(index, msg);
        Gson gson = new Gson();
        // A msg_content that is not valid JSON for ChatProductInfo makes fromJson throw
        // JsonSyntaxException.
        ChatProductInfo product = gson.fromJson(msg.msg_content, ChatProductInfo.class);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.nim_head);
        Glide.with(getContext())
                .load(product.main_img)
                .apply(options).into(img);
        // The title falls back from product_title to product_name, then to the literal 未知
        // (unknown). TextUtils.isEmpty treats null and "" alike, so a product with title "" and
        // name "Tea" shows "Tea".
        if (!TextUtils.isEmpty(product.product_title)) {
            tvTitle.setText(product.product_title);
        } else if (!TextUtils.isEmpty(product.product_name)) {
            tvTitle.setText(product.product_name);
        } else {
            tvTitle.setText("未知");
        }
        // The price is shown as it arrives, only prefixed with ¥ and not formatted, so 12.5 reads
        // "¥12.5".
        tvPrice.setText("¥" + product.product_price);
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the send button. It sends the entry's raw msg_content
        // string, not the parsed product.
        if (v.getId() == R.id.send_product_btn) {
            mActivity.sendProductMessage(entry.msg_content);
        }
    }
}
