package com.elnovia.newim.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yegm.im.R;

/** Loads a picture (URL or local path) into the view; grey until it is there or when it fails. */
public enum ImageLoadManager {
    INSTANCE;

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(R.drawable.nim_photo_wall_loading)
                .error(R.drawable.nim_photo_wall_loading)).into(imageView);
    }
}
