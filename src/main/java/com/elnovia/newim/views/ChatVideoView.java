/*
 * Base for chat cells that show a video message as a thumbnail and open VideoPlayActivity when
 * tapped. setMessage works out three addresses from the message: a cached video from audio_path, a
 * thumbnail from pic_path or else from the image part of msg_content, and a remote video from the
 * video part. Both remote parts are prefixed with Constants.HTTP_BASE. setMessage also loads the
 * thumbnail with Glide and keeps the message id. onClick reads this state later, so it reflects
 * the most recent setMessage call.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnovia.newim.activity.VideoPlayActivity;
import com.elnovia.newim.adapter.ChatAdapter;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.message.BaseMessageModel;
import com.yegm.im.R;

public abstract class ChatVideoView extends ChatView {
    private ImageView img;
    private String cache_url;
    private String video_url;
    private String img_url;
    private Context mContext;
    private Long message_id;//消息Id

    public ChatVideoView(Context context) {
        super(context);
    }

    public ChatVideoView(Context context, ChatAdapter chatAdapter) {
        super(context, chatAdapter);
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View parentView) {
        super.initViews(context, parentView);
        // mContext is kept for Glide in setMessage and for starting the player in onClick, so both
        // depend on initViews having run.
        img = findViewById(R.id.chat_video_img);
        mContext = context;
    }

    @Override
    public void setMessage(final int index, BaseMessageModel msg) {
        super.setMessage(index, msg);
        // Type 10 with empty content returns before the fields below are reset or a thumbnail is
        // loaded. Other types with empty content go on, and only pic_path can then give a
        // thumbnail.
        if (msg.m_type == 10 && TextUtils.isEmpty(msg.msg_content)) {
            return;
        }
        // A non-empty audio_path is kept as the cached video and makes onClick send "cache_url"
        // instead of "url". Each message starts from none, so a reused cell keeps none of the last.
        cache_url = null;
        img_url = null;
        video_url = null;
        if (!TextUtils.isEmpty(msg.audio_path)) {
            cache_url = msg.audio_path;
        }
        if (!TextUtils.isEmpty(msg.pic_path)) {
            img_url = msg.pic_path;
        }
        // msg_content holds "<image path>#<video path>"
        if (msg.msg_content.contains("#")) {
            // split drops trailing empty parts. "a.jpg#b.mp4" gives two parts, "a.jpg#" gives one
            // and leaves video_url empty, and "#" gives none.
            String[] paths = msg.msg_content.split("#");
            // pic_path takes precedence over the image part of msg_content. For example, an empty
            // pic_path and the content "a.jpg#b.mp4" give HTTP_BASE + "a.jpg" and HTTP_BASE +
            // "b.mp4".
            if (paths.length > 0 && TextUtils.isEmpty(img_url)) {
                img_url = Constants.HTTP_BASE + paths[0];
            }
            if (paths.length > 1) {
                video_url = Constants.HTTP_BASE + paths[1];
            }
        }
        RequestOptions options = new RequestOptions();
        // img_url stays null here when there is no pic_path and msg_content has no '#'. The
        // options add no placeholder.
        Glide.with(mContext).load(img_url).apply(options).into(img);
        // Sent as the player's article_id extra on click.
        message_id = msg.message_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_video_view;
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.nim_chat_receive_template;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        // video_url is null when msg_content had no video part, and in that case url is put as
        // null. The thumbnail and the message id are added either way.
        if (TextUtils.isEmpty(cache_url)) {
            intent.putExtra("url", video_url);
        } else {
            intent.putExtra("cache_url", cache_url);
        }
        intent.putExtra("img_url", img_url);
        intent.putExtra("article_id", message_id);
        mContext.startActivity(intent);
    }
}
