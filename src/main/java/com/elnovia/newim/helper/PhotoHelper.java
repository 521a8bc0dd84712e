/*
 * Builds an ACTION_IMAGE_CAPTURE intent that writes to a new file shared through the app's
 * FileProvider, and starts it from an activity or a fragment. The path sits in a static field
 * between launch and result, so only the latest capture is tracked. The result handler reports the
 * path only if the file exists.
 */
package com.elnovia.newim.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.util.FileUtil;

import java.io.File;

/**
 * Takes a picture with the camera app into Constants.ICON_PIC_DIR and hands its path back through
 * handleActivityResult, which sees every result and acts only on its own request code.
 */
public class PhotoHelper {
    private static final int REQUEST_CAMERA = 0x0C01;
    /**
     * Set by cameraIntent and read by handleActivityResult; a second launch overwrites the first
     * path.
     */
    private static String photoPath;

    /** needCrop: no caller asks for a crop; the picture is used as taken. */
    public static void fromCamera(Activity activity, boolean needCrop) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    public static void fromCamera(Fragment fragment, boolean needCrop) {
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), REQUEST_CAMERA);
    }

    private static Intent cameraIntent(Context context) {
        FileUtil.ensureAppPath(Constants.ICON_PIC_DIR);
        // The millisecond stamp gives each capture a new file name.
        photoPath = Constants.ICON_PIC_DIR + "camera_" + System.currentTimeMillis() + ".jpg";
        // The authority is the package name plus ".fileprovider", and it must match the provider
        // the app declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(photoPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        // Other request codes and cancelled captures return without calling the callback.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (photoPath != null && new File(photoPath).exists()) {
            callback.onFinish(photoPath);
        } else {
            callback.onError("拍照失败");
        }
    }

    public static void handleActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        handleActivityResult(fragment.getActivity(), requestCode, resultCode, data, callback);
    }

    public interface PhotoCallback {
        void onFinish(String filePath);

        void onError(String msg);
    }
}
