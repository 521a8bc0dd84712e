/*
 * Reads a photo's EXIF rotation and saves bitmaps as JPEG files.
 */
package com.elnovia.newim.util;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /** The rotation (0, 90, 180, 270) the camera recorded in the picture's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag counts as normal, so the result is 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped, transposed and undefined orientations all count as no rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read, or has no EXIF data to open, is treated as unrotated
            // rather than reported as an error.
            return 0;
        }
    }

    /** Writes the bitmap as a JPEG file at path; false on failure. */
    public static boolean saveBitmapToSD(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 90 of 100, and the result is compress's own success flag; the stream is
            // closed by try-with-resources.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
