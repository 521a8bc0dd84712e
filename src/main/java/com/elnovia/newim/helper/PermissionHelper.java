/*
 * Checks each wanted permission and calls the listener at once when none is missing. Otherwise it
 * adds a ResultFragment that requests only the missing ones and reports the system's answer. The
 * caller's code travels through unchanged to whichever listener method runs.
 */
package com.elnovia.newim.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the given permissions (by default the camera and storage ones, code 4: a photo taken
 * into the storage root) and tells the listener whether they were granted. The answer comes back
 * to a headless fragment, so the activity needs no onRequestPermissionsResult.
 */
public class PermissionHelper {
    private final String[] mPermissions;
    private final FragmentActivity mActivity;

    public PermissionHelper(Activity activity) {
        this(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public PermissionHelper(Activity activity, String... permissions) {
        // The cast requires a FragmentActivity, since its support fragment manager hosts the
        // result fragment.
        mActivity = (FragmentActivity) activity;
        mPermissions = permissions;
    }

    public void requestPermission(int code, OnPermissionGrantListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // With nothing missing the listener runs synchronously, before requestPermission returns.
        if (missing.isEmpty()) {
            listener.onPermissionGranted(code);
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.mListener = listener;
        // commitNow attaches the fragment right away, which requestPermissions on the next line
        // needs.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), code);
    }

    public interface OnPermissionGrantListener {
        void onPermissionGranted(int permissionReqCode);

        void onPermissionsDenied(int permissionReqCode);
    }

    public static class ResultFragment extends Fragment {
        OnPermissionGrantListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself on every answer; commitAllowingStateLoss lets this run
            // even after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array counts as denied. Otherwise every entry must be granted:
            // camera granted but storage denied gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // mListener is set only by requestPermission, so a fragment made any other way drops
            // the answer.
            if (mListener == null) {
                return;
            }
            if (granted) {
                mListener.onPermissionGranted(requestCode);
            } else {
                mListener.onPermissionsDenied(requestCode);
            }
        }
    }
}
