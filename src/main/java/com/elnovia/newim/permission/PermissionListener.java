/*
 * Receives the final result of an AndPermission request: granted permissions or cancellation.
 */
package com.elnovia.newim.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onCancel(int requestCode, Context context);
}
