// Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage): a URL or a resource id.
// The chooser of the stand-in ShareAction shares text only, so no image is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
