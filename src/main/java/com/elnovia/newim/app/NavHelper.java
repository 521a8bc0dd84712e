// PLACEHOLDER until the shell branch lands
package com.elnovia.newim.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavHelper {
    public static void toCommonWebActivity(Context ctx, String url) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
