/*
 * Asks for Android runtime permissions through a fluent builder: with, the setters, then start.
 * permission and callback must be set before start. start sorts out the permissions that are not
 * granted, optionally explains them through the RationaleListener, and request adds a hidden child
 * ResultFragment to ask the system. The fragment removes itself and passes the answer to onResult,
 * which turns it into one onSucceed or onCancel call.
 */
package com.elnovia.newim.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已授权直接回调 onSucceed；被拒过且设置了 rationale 时先说明理由；
 * 系统的授权结果由一个无界面的子 Fragment 收取，调用方无需实现 onRequestPermissionsResult。
 */
public class AndPermission {
    /**
     * The host fragment. Its activity is used for permission checks, toasts and onCancel.
     */
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions;
    private String failTips;
    private PermissionListener listener;
    private RationaleListener rationaleListener;

    private AndPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission failTips(String failTips) {
        this.failTips = failTips;
        return this;
    }

    public AndPermission callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public AndPermission rationale(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public void start() {
        final List<String> denied = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // explain turns true if the system wants a rationale for at least one of the
                // denied permissions.
                explain |= fragment.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (denied.isEmpty()) {
            // If everything is already granted, no dialog appears and onSucceed gets the full
            // requested list.
            listener.onSucceed(requestCode, Arrays.asList(permissions));
        } else if (explain && rationaleListener != null) {
            // cancel reports onCancel without asking. resume asks only for the permissions still
            // denied.
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void cancel() {
                    listener.onCancel(requestCode, fragment.getActivity());
                }

                @Override
                public void resume() {
                    request(denied);
                }
            });
        } else {
            request(denied);
        }
    }

    private void request(List<String> denied) {
        ResultFragment result = new ResultFragment();
        result.request = this;
        // commitNow attaches the fragment at once, so it can call requestPermissions on the next
        // line. A plain commit is applied later.
        fragment.getChildFragmentManager().beginTransaction().add(result, "AndPermission").commitNow();
        result.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    private void onResult(int[] grantResults) {
        for (int result : grantResults) {
            // One denial fails the whole request. An empty grantResults array skips the loop and
            // reaches onSucceed.
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (failTips != null) {
                    Toast.makeText(fragment.getActivity(), failTips, Toast.LENGTH_SHORT).show();
                }
                listener.onCancel(requestCode, fragment.getActivity());
                return;
            }
        }
        // Success lists every requested permission, including those granted before start.
        listener.onSucceed(requestCode, Arrays.asList(permissions));
    }

    /** 说明为何需要权限：确定再次申请，取消放弃。 */
    public static AlertDialog rationaleDialog(Context context, String message, final Rationale rationale) {
        // The dialog is not cancelable, so only one of its two buttons can close it.
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                }).create();
    }

    /** Receives the system's answer for the request started by AndPermission, then leaves. */
    public static class ResultFragment extends Fragment {
        /**
         * Set by request before the fragment is added.
         */
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before the callback. Allowing state loss lets the
            // removal go through even after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.onResult(grantResults);
            }
        }
    }
}
