package com.elnovia.newim.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.elnovia.newim.activity.GlobeSettingActivity;
import com.elnovia.newim.activity.NIMChatEocActivity;
import com.elnovia.newim.activity.NIMChatEscActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.activity.PsdLoginActivity;
import com.elnovia.newim.activity.around.AroundPersonActivity;
import com.elnovia.newim.activity.base.BaseWebviewActivity;
import com.elnovia.newim.helper.PermissionHelper;

/** Where the screens and pages go: the web screen, the main tabs, the login screen. */
public class NavHelper {
    /** The link of the Mine pages to the settings screen (its result 78 goes to the main tabs). */
    public static final String SETTING_URL = "app://setting";
    /** The pages' links to the store chat and the official-account chat (app://chatesc?id=<id>) and to the nearby people. */
    public static final String ESC_URL = "app://chatesc", EOC_URL = "app://chateoc", AROUND_URL = "app://around";

    /** The web screen for url; from an Activity for result REQUEST_OPEN (a child ending OK reloads the page). */
    public static void toCommonWebActivity(Context ctx, String url) {
        if (url.startsWith(ESC_URL) || url.startsWith(EOC_URL)) {
            ctx.startActivity(new Intent(ctx, url.startsWith(ESC_URL) ? NIMChatEscActivity.class : NIMChatEocActivity.class)
                    .putExtra("id", Long.parseLong(Uri.parse(url).getQueryParameter("id"))));
        } else if (AROUND_URL.equals(url)) {
            toAroundPersonActivity(ctx);
        } else if (ctx instanceof Activity) {
            Intent intent = new Intent(ctx, SETTING_URL.equals(url) ? GlobeSettingActivity.class : BaseWebviewActivity.class);
            ((Activity) ctx).startActivityForResult(intent.putExtra("url", url), BaseWebviewActivity.REQUEST_OPEN);
        } else {
            ctx.startActivity(new Intent(ctx, BaseWebviewActivity.class).putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The nearby people around the device's last known position, once the location permission is granted; without one the screen says 定位失败. */
    private static void toAroundPersonActivity(final Context ctx) {
        new PermissionHelper((Activity) ctx, Manifest.permission.ACCESS_FINE_LOCATION).requestPermission(5, new PermissionHelper.OnPermissionGrantListener() {
            @Override
            public void onPermissionGranted(int permissionReqCode) {
                toAroundPersonActivity(ctx, ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }

            @Override
            public void onPermissionsDenied(int permissionReqCode) {
                toAroundPersonActivity(ctx, null);
            }
        });
    }

    private static void toAroundPersonActivity(Context ctx, Location l) {
        BDLocation at = null;
        if (l != null) {
            at = new BDLocation();
            at.setLatitude(l.getLatitude());
            at.setLongitude(l.getLongitude());
        }
        ctx.startActivity(new Intent(ctx, AroundPersonActivity.class).putExtra("BDLocation", at));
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
