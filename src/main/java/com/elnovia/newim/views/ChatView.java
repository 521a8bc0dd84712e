/*
 * Builds a chat row in two layers. The subclass's template is inflated into this vertical
 * LinearLayout, and its content layout goes into the template's chat_bubble. setMessage then fills
 * the time line, avatar and status from a message model and the adapter's previous item.
 * Subclasses supply the two layout ids and override onClick for bubble taps. Only the adapter
 * constructor sets the adapter and activity and inflates the views, so rows must be built with it.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.activity.NIMChatActivity;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.InitViews;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.AppUtil;
import com.elnovia.newim.util.DateUtil;
import com.yegm.im.R;

/**
 * One message of a chat list: the side's template (getTemplateLayoutId: time line, avatar,
 * bubble, sending / failed state) with the kind's content (getLayoutId) in its bubble, whose taps
 * go to onClick. The time line shows when 5 minutes passed since the message before.
 */
public abstract class ChatView extends LinearLayout implements InitViews, View.OnClickListener {
    /**
     * Five minutes in milliseconds: 300000.
     */
    private static final long TIME_LINE_GAP = 5 * 60 * 1000;
    public NIMChatActivity mActivity;
    protected ChatAdapter mAdapter;
    public View timeLineView;
    public TextView txtTimeLine;
    public BaseMessageModel entry;
    private ImageView ivHead;
    private View vSending;
    private View vFail;
    private View vBubble;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, ChatAdapter adapter) {
        super(context);
        mAdapter = adapter;
        // The context must be an NIMChatActivity; setMessage asks it for the chat partner's id.
        mActivity = (NIMChatActivity) context;
        setOrientation(VERTICAL);
        // Runs while the subclass is still being constructed, so subclass fields assigned here
        // must have no initializers of their own.
        initViews(context, this);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View parentView) {
        inflate(context, getTemplateLayoutId(), this);
        vBubble = findViewById(R.id.chat_bubble);
        // The template must contain chat_bubble, and it must be a ViewGroup.
        inflate(context, getLayoutId(), (ViewGroup) vBubble);
        timeLineView = findViewById(R.id.chat_time_line_layout);
        txtTimeLine = (TextView) findViewById(R.id.chat_tv_timeline);
        ivHead = (ImageView) findViewById(R.id.chat_head);
        vSending = findViewById(R.id.chat_sending);
        vFail = findViewById(R.id.chat_fail);
        bindListener();
    }

    @Override
    public void bindListener() {
        vBubble.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    protected abstract int getTemplateLayoutId();

    public void setMessage(int pos, BaseMessageModel msg) {
        entry = msg;
        // The gap is strict: a message exactly 300000 ms after the one before hides its line,
        // while 301000 ms shows it. Position 0 always shows it, and the time text is set either
        // way.
        boolean time_line = pos == 0 || msg.msg_time - mAdapter.getItem(pos - 1).msg_time > TIME_LINE_GAP;
        timeLineView.setVisibility(time_line ? VISIBLE : GONE);
        txtTimeLine.setText(DateUtil.formatBasicTime(msg.msg_time));
        // Layouts without chat_head, such as the tip, skip avatar and status. The sending view
        // shows for status 2 or 5, the failed view for 6.
        if (ivHead != null) {
            long user_id = msg.is_self ? NIMUserInfoManager.getInstance().GetSelfUserId() : mActivity.getTargetUserID();
            Glide.with(getContext()).load(AppUtil.getHeadUrl(user_id)).apply(new RequestOptions().placeholder(R.mipmap.nim_head)).into(ivHead);
            vSending.setVisibility(msg.msg_status == 2 || msg.msg_status == 5 ? VISIBLE : GONE);
            vFail.setVisibility(msg.msg_status == 6 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
