/*
 * Base for product-card chat bubbles. setMessage decodes the message's JSON content into a
 * ChatProductInfo and fills the title, price, stock, main image and source widgets found in
 * initViews. It also keeps the raw message in chatMsg, so that subclasses' click handlers can pass
 * its b_id along with productInfo's url and channel.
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
import com.elnovia.newim.model.ChatProductInfo;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.Utils;
import com.yegm.im.R;

public abstract class ChatProductView extends ChatView {
    private TextView tvTitle;
    private ImageView ivMain;
    private TextView  tvPrice;
    private TextView  tvNum;
    private ImageView ivSub;
    private TextView  tvFrom;
    /**
     * Both fields are package-private so the left and right subclasses can read them in onClick;
     * both are replaced on every setMessage.
     */
    ChatProductInfo productInfo;
    BaseMessageModel chatMsg;

    public ChatProductView(Context context) {
        super(context);
    }

    public ChatProductView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        tvTitle = findViewById(R.id.chat_product_title);
        ivMain = findViewById(R.id.chat_product_icon);
        tvPrice = findViewById(R.id.chat_product_price);
        tvNum = findViewById(R.id.chat_product_num);
        ivSub = findViewById(R.id.chat_product_from_img);
        tvFrom = findViewById(R.id.chat_product_from_txt);
    }

    @Override
    public void setMessage(int pos, BaseMessageModel chatMsg) {
        super.setMessage(pos, chatMsg);

        // Kept because the product JSON alone lacks the b_id the click handlers need.
        this.chatMsg = chatMsg;

        String jsonStr = chatMsg.msg_content;
        Gson gson = new Gson();
        productInfo = gson.fromJson(jsonStr, ChatProductInfo.class);
        // The title falls back in order: product_title, then product_name, then a fixed "unknown"
        // text. For example, an empty title with name "Tea" shows "Tea".
        if (!TextUtils.isEmpty(productInfo.product_title)) {
            tvTitle.setText(productInfo.product_title);
        } else if(!TextUtils.isEmpty(productInfo.product_name)){
            tvTitle.setText(productInfo.product_name);
        }else{
            tvTitle.setText("未知");
        }
        tvPrice.setText("价格: "+Utils.formatQBB2RMB(productInfo.product_price,true,true,false));
        // stock_num is text; when it is empty or null the row is hidden. For example, "12" shows
        // as the stock label followed by 12 and the piece unit.
        if (TextUtils.isEmpty(productInfo.stock_num)){
            tvNum.setVisibility(View.GONE);
        }else{
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("库存: "+productInfo.stock_num+"件");
        }

        RequestOptions options = new RequestOptions().placeholder(-1);
        // Uses the same options for the main image and the optional source image below.
        Glide.with(mActivity).load(productInfo.main_img).apply(options).into(ivMain);
        // Source image and source text are applied only when present; each bind first clears
        // those widgets, so a reused bubble shows none of the last product's.
        Glide.with(mActivity).clear(ivSub);
        tvFrom.setText("");
        if (!TextUtils.isEmpty(productInfo.source_img)) {
            Glide.with(mActivity).load(productInfo.source_img).apply(options).into(ivSub);
        }
        if (!TextUtils.isEmpty(productInfo.source_txt)) {
            tvFrom.setText(productInfo.source_txt);
        }


    }

}
