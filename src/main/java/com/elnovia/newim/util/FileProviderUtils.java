package com.elnovia.newim.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FileProviderUtils {
    /** Puts the uri and type on the intent and lets the receiving app read it (and write it when writeAble). */
    public static void setIntentDataAndType(Context context, Intent intent, String type, Uri uri, boolean writeAble) {
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
