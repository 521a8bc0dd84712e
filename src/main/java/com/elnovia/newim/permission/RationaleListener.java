/*
 * Shows the reason to the user and answers through the given Rationale.
 */
package com.elnovia.newim.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
