package com.elnovia.newim.util;

import android.view.View;

public class ViewUtil {
    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of each non-null view. */
    public static void setViewsVisible(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
