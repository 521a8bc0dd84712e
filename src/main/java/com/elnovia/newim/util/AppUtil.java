/*
 * Holds the application context for code that has no Context of its own, and builds the server
 * paths of a user's head picture and moment wall picture.
 */
package com.elnovia.newim.util;

import android.content.Context;

import com.elnovia.newim.configure.Constants;

public class AppUtil {
    /**
     * Only the application context is stored, so no screen is kept alive, and the value stays null
     * until SetContext runs.
     */
    private static Context mContext;

    /** Set once by the Application, before any manager or ShowUtils is loaded. */
    public static void SetContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context GetContext() {
        return mContext;
    }

    /**
     * For user 42 this gives HTTP_BASE + "uploads/header/head_42.png"; the wall picture uses the
     * prefix "wall_" instead.
     */
    public static String getHeadUrl(long user_id) {
        return Constants.HTTP_BASE + "uploads/header/head_" + user_id + ".png";
    }

    public static String getMomentWallUrl(long user_id) {
        return Constants.HTTP_BASE + "uploads/header/wall_" + user_id + ".png";
    }
}
