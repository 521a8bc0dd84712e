/*
 * An ImageView made clickable on construction, so it consumes taps without needing a listener.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * 总是可点击的图片
 */
public class ForceClickImageView extends ImageView {
    public ForceClickImageView(Context context) {
        super(context);
        setClickable(true);
    }
}
