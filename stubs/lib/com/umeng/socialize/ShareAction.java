// Stand-in for Umeng share's share board (com.umeng.socialize.ShareAction): open() shows Android's
// ACTION_SEND chooser with the page's title and url instead of the platforms of the display list,
// and reports the share to the listener (which app was chosen is not known: platform null).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mWeb.title)
                .putExtra(Intent.EXTRA_TEXT, mWeb.title + "\n" + mWeb.url);
        if (mListener != null) {
            mListener.onStart(null);
        }
        mActivity.startActivity(Intent.createChooser(send, mWeb.title));
        if (mListener != null) {
            mListener.onResult(null);
        }
    }
}
