package com.elnovia.newim.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnovia.newim.activity.GlobeSettingActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.PsdLoginActivity;
import com.elnovia.newim.activity.base.BaseWebviewActivity;

/** Where the screens and pages go: the web screen, the main tabs, the login screen. */
public class NavHelper {
    /** The link of the Mine pages to the settings screen (its result 78 goes to the main tabs). */
    public static final String SETTING_URL = "app://setting";

    /** The web screen for url; from an Activity for result REQUEST_OPEN (a child ending OK reloads the page). */
    public static void toCommonWebActivity(Context ctx, String url) {
        if (ctx instanceof Activity) {
            Intent intent = new Intent(ctx, SETTING_URL.equals(url) ? GlobeSettingActivity.class : BaseWebviewActivity.class);
            ((Activity) ctx).startActivityForResult(intent.putExtra("url", url), BaseWebviewActivity.REQUEST_OPEN);
        } else {
            ctx.startActivity(new Intent(ctx, BaseWebviewActivity.class).putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void toMainActivity(Context ctx) {
        toMainActivity(ctx, 0);
    }

    /** The main tabs, on the given tab, as the only screen left. */
    public static void toMainActivity(Context ctx, int tab) {
        ctx.startActivity(new Intent(ctx, NIMTabMainActivity.class).putExtra(NIMTabMainActivity.EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void toLoginActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, PsdLoginActivity.class));
    }
}
