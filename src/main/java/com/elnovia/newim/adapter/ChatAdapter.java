/*
 * Backs the chat list. getItemViewType maps each message to one of 16 view types, and getView
 * creates the matching ChatView only when ListView has no recycled view to reuse, then binds the
 * message into it every time. getList exposes the list itself, so callers change it in place and
 * then call notifyDataSetChanged for the screen to follow. Every view gets the activity and this
 * adapter.
 */
package com.elnovia.newim.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnovia.newim.activity.NIMChatActivity;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.elnovia.newim.views.ChatArticleLeftView;
import com.elnovia.newim.views.ChatArticleRightView;
import com.elnovia.newim.views.ChatImageView;
import com.elnovia.newim.views.ChatOrderLeftView;
import com.elnovia.newim.views.ChatOrderRightView;
import com.elnovia.newim.views.ChatProductLeftView;
import com.elnovia.newim.views.ChatProductRightView;
import com.elnovia.newim.views.ChatRedLeftView;
import com.elnovia.newim.views.ChatRedRightView;
import com.elnovia.newim.views.ChatSendOrderView;
import com.elnovia.newim.views.ChatSendProductView;
import com.elnovia.newim.views.ChatTextView;
import com.elnovia.newim.views.ChatTipView;
import com.elnovia.newim.views.ChatVideoLeftView;
import com.elnovia.newim.views.ChatView;

import java.util.ArrayList;

/**
 * The messages of a chat screen, one ChatView each, chosen by m_type / s_type and side (received
 * left, own right): 1 text (s_type 10 a tip), 3 picture, 10 video, 8 cards: s_type 11 product,
 * 12 order, 13 / 14 the local product / order card to send, 15 link, 16 red packet.
 */
public class ChatAdapter extends BaseAdapter {
    private final NIMChatActivity activity;
    private final ArrayList<BaseMessageModel> list = new ArrayList<>();

    public ChatAdapter(NIMChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<BaseMessageModel> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BaseMessageModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when rows are inserted.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 15; ListView only recycles views
        // between rows of the same type.
        return 16;
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessageModel msg = list.get(position);
        // Own messages take the odd type of each left/right pair.
        int side = msg.is_self ? 1 : 0;
        switch (msg.m_type) {
            case 3:
                return 3 + side;
            case 10:
                // Videos map to 5 whatever the side, so own videos also use the left video view.
                return 5;
            case 8:
                switch (msg.s_type) {
                    case 13:
                        return 6;
                    case 14:
                        return 7;
                    case 11:
                        return 8 + side;
                    case 12:
                        return 10 + side;
                    case 15:
                        return 12 + side;
                    case 16:
                        return 14 + side;
                }
        }
        // Reached for text and for any type 8 card with an s_type not listed above; e.g. m_type 8
        // with s_type 10 gives 2, the tip, and an own m_type 1 gives 1.
        return msg.s_type == 10 ? 2 : side;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled view of this row's type, so only its message
        // changes.
        ChatView view = (ChatView) convertView;
        if (view == null) {
            view = newView(getItemViewType(position));
        }
        view.setMessage(position, list.get(position));
        return view;
    }

    private ChatView newView(int type) {
        switch (type) {
            case 0:
                return new ChatTextView.Left(activity, this);
            case 1:
                return new ChatTextView.Right(activity, this);
            case 2:
                return new ChatTipView(activity, this);
            case 3:
                return new ChatImageView.Left(activity, this);
            case 4:
                return new ChatImageView.Right(activity, this);
            case 5:
                return new ChatVideoLeftView(activity, this);
            case 6:
                return new ChatSendProductView(activity, this);
            case 7:
                return new ChatSendOrderView(activity, this);
            case 8:
                return new ChatProductLeftView(activity, this);
            case 9:
                return new ChatProductRightView(activity, this);
            case 10:
                return new ChatOrderLeftView(activity, this);
            case 11:
                return new ChatOrderRightView(activity, this);
            case 12:
                return new ChatArticleLeftView(activity, this);
            case 13:
                return new ChatArticleRightView(activity, this);
            case 14:
                return new ChatRedLeftView(activity, this);
            default:
                // Type 15, the own red packet, is the only value left for default.
                return new ChatRedRightView(activity, this);
        }
    }
}
