package com.elnovia.newim.manager;

import com.elnovia.newim.util.AppUtil;
import com.yegm.im.R;

/**
 * Texts of the local tip messages.
 */
public class NIMMsgBuildManager {

    /** "<name> 为您服务"; a waiter without a known name is shown by id. */
    public static String GenWaiterTips(long bid, long wid, String name) {
        if (name == null || name.isEmpty()) {
            name = AppUtil.GetContext().getString(R.string.nim_waiter_txt) + wid;
        }
        return name + AppUtil.GetContext().getString(R.string.nim_seller_service_txt);
    }
}
