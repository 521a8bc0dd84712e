// Stand-in for Umeng share's entry (com.umeng.socialize.UMShareAPI). Shares go through Android's
// chooser (ShareAction), so no platform SDK hands results back here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
