/*
 * Red-packet chat bubble. setMessage decodes non-empty message content into a ChatRedPacket, then
 * lays out the bubble by packet type: NORMAL and LUCK share one layout, WORD has another, and any
 * other type changes nothing. The background and status text then depend on the packet status. A
 * click reports the bound message id and packet id through DataObserver.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.model.ChatRedPacket;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.util.DataObserver;
import com.yegm.im.R;

public abstract class ChatRedView extends ChatView implements View.OnClickListener {
    /**
     * Package-private fields, looked up in initViews and reachable from same-package subclasses.
     */
    BubbleLayout layout_root;
    private TextView tv_Type;
    private TextView tv_Status;
    private TextView tv_Desc;
    private TextView tv_Word;
    private View layout_red;

    ChatRedPacket       redPacket;
    /**
     * Kept alongside redPacket so onClick can send the message id; both come from the latest
     * setMessage.
     */
    BaseMessageModel chat_msg;

    public ChatRedView(Context context) {
        super(context);
    }

    public ChatRedView(Context context, ChatAdapter adapter) {
        super(context, adapter);
    }

    public ChatRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);

        tv_Type = findViewById(R.id.chat_red_type);
        tv_Desc = findViewById(R.id.chat_red_desc);
        tv_Status = findViewById(R.id.chat_red_status);
        layout_red = findViewById(R.id.chat_red_layout);
        tv_Word = findViewById(R.id.chat_red_lock);
        layout_root = findViewById(R.id.red_root_layout);
    }

    @Override
    public void setMessage(int pos, BaseMessageModel chatMsg) {
        super.setMessage(pos, chatMsg);

        chat_msg = chatMsg;

        // With empty content nothing is parsed or redrawn, so redPacket and the widgets keep the
        // values from the previous bind.
        if (!TextUtils.isEmpty(chatMsg.msg_content)) {
            Gson gson = new Gson();
            redPacket = gson.fromJson(chatMsg.msg_content, ChatRedPacket.class);
            // The type must match one of the exact upper-case strings; lower-case or unknown types
            // fall to default and leave the reused bubble's layout as it was.
            switch (redPacket.type) {
                case "NORMAL":
                case "LUCK":
                    tv_Status.setVisibility(View.VISIBLE);
                    tv_Desc.setVisibility(View.VISIBLE);
                    tv_Word.setVisibility(View.GONE);

                    // Only status 0 sets its own background; any other status keeps the layout's
                    // red. Statuses 1 and 2 also change the status text.
                    layout_red.setBackgroundResource(R.color.nim_chat_red);
                    // Status values other than 0, 1 and 2 leave tv_Status with whatever text the
                    // reused view last had.
                    if (redPacket.status == 0) {
                        tv_Status.setText("\u9886\u53d6\u7ea2\u5305");
                        layout_red.setBackgroundResource(R.mipmap.nim_chat_red_normal);
                    } else if (redPacket.status == 1) {
                        tv_Status.setText("\u7ea2\u5305\u5df2\u9886\u53d6");
                    } else if (redPacket.status == 2) {
                        tv_Status.setText("\u7ea2\u5305\u5df2\u8fc7\u671f");
                    }

                    // In these two types the description goes into tv_Desc; the WORD type puts it
                    // into tv_Word instead.
                    tv_Desc.setText(redPacket.desc);
                    tv_Type.setText("\u4e0e\u5c14\u5171\u9e23\u7ea2\u5305");

                    break;
                case "WORD":
                    tv_Status.setVisibility(View.GONE);
                    tv_Desc.setVisibility(View.GONE);
                    tv_Word.setVisibility(View.VISIBLE);

                    // The lock text widget is the only place the WORD packet's desc appears, since
                    // tv_Desc is hidden above.
                    tv_Word.setText(redPacket.desc);
                    tv_Type.setText("\u53e3\u4ee4\u7ea2\u5305");

                    // Only status 0 sets its own background; any other status keeps the layout's
                    // red.
                    layout_red.setBackgroundResource(R.color.nim_chat_red);
                    if (redPacket.status == 0) {
                        layout_red.setBackgroundResource(R.mipmap.nim_chat_red_word_normal);
                    } else if (redPacket.status == 1) {
                    } else if (redPacket.status == 2) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sends code 4100 with the bound message's id and the packet id. It needs a setMessage
        // that parsed a packet first, because redPacket and chat_msg are read without checks.
        DataObserver.Notify(4100, chat_msg.message_id, redPacket.id);
    }

}
