package com.elnovia.newim.util;

import android.app.Activity;

import com.yegm.im.R;

public class SwitchActivityTransitionUtil {
    /** Call after finish(): the closing screen slides down out of sight. */
    public static void transitionVerticalOnFinish(Activity activity) {
        activity.overridePendingTransition(0, R.anim.nim_slide_out_bottom);
    }
}
