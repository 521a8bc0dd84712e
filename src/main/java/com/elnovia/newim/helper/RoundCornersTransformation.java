/*
 * Rounds bitmap corners with a fixed radius worked out once from the screen density. Equality, the
 * hash and the disk cache key all rest on that radius, so Glide can reuse cached results.
 */
package com.elnovia.newim.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation: rounds the picture's corners (radius 8dp), e.g. for avatars. */
public class RoundCornersTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.elnovia.newim.helper.RoundCornersTransformation".getBytes(Charset.forName("UTF-8"));
    private final int mRadius;

    public RoundCornersTransformation(Context context) {
        // Converts dp to px, rounding half up: density 3 gives 24.5, cut to 24, and density 1.5
        // gives 12.
        mRadius = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as the same transformation.
        return o instanceof RoundCornersTransformation && ((RoundCornersTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return 31 * RoundCornersTransformation.class.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius is written as four big-endian bytes after the class id, so different radii
        // give different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
