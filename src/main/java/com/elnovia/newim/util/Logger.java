/*
 * Thin wrappers over android.util.Log, using the tag "NewIM" when none is given.
 */
package com.elnovia.newim.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "NewIM";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
