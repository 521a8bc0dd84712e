/*
 * Adds a full-size cover image and a white title label on top of the video player controller. The
 * cover hides while the player is playing, and the title changes to a failure message on error.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 视频封面和标题，播放时收起封面
 */
public class VideoPlayerController extends NiceVideoPlayerController {
    private final ImageView cover;
    private final TextView title;

    public VideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added before the title, so the title is drawn above it.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Exposes the cover so callers can load a thumbnail into it.
     */
    public ImageView imageView() {
        return cover;
    }

    public void startPlay() {
        mNiceVideoPlayer.start();
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // The cover is hidden only in STATE_PLAYING. Any other state, paused included, shows it
        // again.
        cover.setVisibility(playState == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
        if (playState == NiceVideoPlayer.STATE_ERROR) {
            // The error text replaces the title that setTitle set, and later states do not restore
            // it.
            title.setText("播放失败");
        }
    }
}
