package com.valtevio.android.utilities;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle, for avatars. The circle's diameter is the
 * smaller side of the target size, the image is centre-cropped to fill it, and the corners
 * outside are transparent.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.valtevio.android.utilities.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    /**
     * The context is not needed; callers pass the one they load with.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    // All instances crop the same way, so they are equal and share one cache key. Glide uses
    // these to reuse cached results.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
