/*
 * Builds the web page address for a store, goods item, order or refund and opens it through
 * NavHelper.toCommonWebActivity. Store and goods calls do nothing when the given url is empty.
 * Order and refund addresses are built from Constants.HTTP_BASE, and their ids are added as query
 * parameters.
 */
package com.elnovia.newim.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.configure.Constants;

/**
 * Opens the store, goods, order and refund pages that chat bubbles link to in the web screen.
 */
public class NIMStartActivityUtil {

    public static void startToTheStore(Activity activity, String storeUrl) {
        // An empty or null url opens nothing.
        if (!TextUtils.isEmpty(storeUrl)) {
            NavHelper.toCommonWebActivity(activity, storeUrl);
        }
    }

    /** The goods page; bid (the store, may be "") and the channel are added to its query. */
    public static void startToGoodsDetail(Activity activity, String url, String bid, int openDetailChannel, boolean isLeft) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The parameters are encoded and appended after any query the url already has: a url with
        // query id=5, bid "7" and channel 2 ends in ?id=5&bid=7&channel=2.
        NavHelper.toCommonWebActivity(activity, Uri.parse(url).buildUpon().appendQueryParameter("bid", bid)
                .appendQueryParameter("channel", String.valueOf(openDetailChannel)).build().toString());
    }

    public static void startToOrderDetail(Activity activity, String buyerId, String orderId) {
        // Unlike the store and goods calls, these have no empty check, and the ids are sent as
        // they are given.
        NavHelper.toCommonWebActivity(activity, Uri.parse(Constants.HTTP_BASE + "order/detail.html").buildUpon()
                .appendQueryParameter("buyer_id", buyerId).appendQueryParameter("order_id", orderId).build().toString());
    }

    public static void startToRefundOrderDetail(Activity activity, int status, String buyerId, String orderId, String refundId) {
        NavHelper.toCommonWebActivity(activity, Uri.parse(Constants.HTTP_BASE + "order/refund.html").buildUpon()
                .appendQueryParameter("status", String.valueOf(status)).appendQueryParameter("buyer_id", buyerId)
                .appendQueryParameter("order_id", orderId).appendQueryParameter("refund_id", refundId).build().toString());
    }
}
