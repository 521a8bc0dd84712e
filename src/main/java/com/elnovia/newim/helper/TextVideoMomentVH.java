/*
 * Shows a video moment's cover from the server and starts VideoPlayActivity when the play view is
 * tapped; other clicks go to the base holder. The content is "cover#video" and is split again on
 * each tap.
 */
package com.elnovia.newim.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovia.newim.activity.VideoPlayActivity;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.model.MomentInfo;
import com.yegm.im.R;

/** Type 30: the cover of "cover#video"; play opens the player (the local copy when there is one). */
public class TextVideoMomentVH extends BaseMomentVH implements View.OnClickListener {
    private final ImageView cover;

    public TextVideoMomentVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
        cover = (ImageView) itemView.findViewById(R.id.video_img);
        itemView.findViewById(R.id.video_play).setOnClickListener(this);
    }

    @Override
    protected void onBindBody(MomentInfo data, int position) {
        // The cover name is the part before the first '#', appended to the server's upload folder.
        ImageLoadManager.INSTANCE.loadImage(cover, Constants.HTTP_BASE + "uploads/header/" + data.content.split("#")[0]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.video_play) {
            super.onClick(v);
            return;
        }
        String[] parts = data.content.split("#");
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // A stored local path wins. Only without one is the remote part used, and then it must
        // exist after the '#'.
        if (!TextUtils.isEmpty(data.video_path)) {
            intent.putExtra("cache_url", data.video_path);
        } else {
            intent.putExtra("url", parts[1]);
        }
        // The cover part and the article id go along in every case.
        intent.putExtra("img_url", parts[0]);
        intent.putExtra("article_id", data.article_id);
        context.startActivity(intent);
    }
}
