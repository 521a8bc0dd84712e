package com.elnovia.newim.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture (URL or local path) into the view. */
public enum ImageLoadMnanger {
    INSTANCE;

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
