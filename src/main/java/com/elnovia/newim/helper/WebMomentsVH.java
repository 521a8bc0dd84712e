package com.elnovia.newim.helper;

import android.content.Context;
import android.view.ViewGroup;

/** Type 40 (web): nothing publishes it and its content has no defined form, so only its text shows. */
public class WebMomentsVH extends TextOnlyMomentsVH {
    public WebMomentsVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }
}
