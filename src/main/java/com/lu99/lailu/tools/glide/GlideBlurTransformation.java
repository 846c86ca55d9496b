/*
 * Glide transformation that center-crops to the target size and then blurs the result at half
 * resolution. Equality, hash and cache key depend only on a fixed id.
 */
package com.lu99.lailu.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.lu99.lailu.tools.glide.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // The blur runs on a half-size copy: a 400x300 target becomes a 200x150 bitmap blurred
        // with radius 20, which the view scales back up.
        return BlurBitmapUtil.instance().blurBitmap(context, bitmap, 20, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    /**
     * Adds this transformation's id to the cache key, so Glide can tell this result apart from
     * other transformations.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance counts as equal whatever its context, in line with the constant hashCode
        // and cache key.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
