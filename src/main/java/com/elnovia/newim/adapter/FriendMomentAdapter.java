/*
 * Lists a user's moments as rows of item_friend_moment, each with its formatted create time, its
 * title and at most one picture. The list is held by reference, so the caller's additions appear
 * after the caller notifies. Taps reach the listener as the row's current adapter position.
 */
package com.elnovia.newim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.helper.ImageLoadManager;
import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.util.DateUtil;
import com.yegm.im.R;

import java.util.ArrayList;

/**
 * A user's album: one row per moment of the list it is given (the caller adds to that list and
 * notifies): date, the first picture or the video cover, and the text.
 */
public class FriendMomentAdapter extends RecyclerView.Adapter<FriendMomentAdapter.Holder> {
    private final Context context;
    private final ArrayList<MomentInfo> list;
    private onItemClickListener listener;

    public FriendMomentAdapter(Context context, long user_id, ArrayList<MomentInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_friend_moment, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MomentInfo moment = list.get(position);
        holder.date.setText(DateUtil.formatLongToYBirthday(moment.create_time));
        // Type 30 titles get a video tag in front.
        holder.title.setText(moment.content_type == 30 ? "[视频] " + moment.title : moment.title);
        // For types 20 and 30, content is a '#'-separated list of file names and the first one is
        // shown, e.g. "a.jpg#b.jpg" gives "a.jpg"; any other type shows no picture.
        String picture = moment.content_type == 20 || moment.content_type == 30 ? moment.content.split("#")[0] : "";
        // Visibility is set both ways because a recycled row may have been shown or hidden for
        // another moment.
        holder.image.setVisibility(TextUtils.isEmpty(picture) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(picture)) {
            // The file name is joined to the server base and the uploads/header/ path.
            ImageLoadManager.INSTANCE.loadImage(holder.image, Constants.HTTP_BASE + "uploads/header/" + picture);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the position at tap time, which stays right after rows move.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.moment_date);
            image = (ImageView) view.findViewById(R.id.moment_image);
            title = (TextView) view.findViewById(R.id.moment_title);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
