/*
 * Extends Glide's BitmapTransformation. It center-crops the image to the requested size and draws
 * it through a rounded-rectangle path onto a transparent bitmap from the pool. The cache key,
 * equals and hashCode all depend on the radius and the corner type, so two transformations with
 * the same settings share cached results.
 */
package com.lu99.lailu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the source to the target size and rounds its corners by
 * radius pixels; CropType says which corners are rounded.
 */
public class CropRoundRadiusTransformation extends BitmapTransformation {
    private static final String ID =
            "com.lu99.lailu.view.CropRoundRadiusTransformation";
    /**
     * The ID bytes start the disk-cache key. Changing ID invalidates results already cached under
     * the old key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * 圆角的位置
     */
    public enum CropType {
        /**
         * The cache key stores the ordinal (ALL 0, TOP 1, BOTTOM 2). Reordering these constants
         * would mix up cached images.
         */
        ALL, TOP, BOTTOM
    }

    private int radius;
    private CropType cropType;

    public CropRoundRadiusTransformation(Context context, int radius) {
        this(context, radius, CropType.ALL);
    }

    public CropRoundRadiusTransformation(Context context, int radius, CropType cropType) {
        this.radius = radius;
        // A null corner type falls back to ALL, so transform and the cache key never see null.
        this.cropType = cropType == null ? CropType.ALL : cropType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap res = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pooled bitmaps may be marked opaque. Enabling alpha keeps the cut-away corners
        // transparent.
        res.setHasAlpha(true);
        Canvas canvas = new Canvas(res);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the cropped source at the same coordinates as the path, so only the
        // part inside the rounded rectangle shows.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // 8 values: x/y radius of top-left, top-right, bottom-right, bottom-left
        float r = radius;
        float[] radii;
        switch (cropType) {
            case TOP:
                // For example, radius 12 with TOP rounds the top-left and top-right corners by 12
                // px and leaves the bottom corners square.
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case BOTTOM:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches the canvas, so the returned bitmap is no longer tied to it.
        canvas.setBitmap(null);
        return res;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The 8 bytes hold the radius, then the ordinal, as two big-endian ints. Radius 10 with
        // TOP gives 00 00 00 0A 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cropType.ordinal()).array());
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal transformations produce equal hashes,
        // which Glide's memory cache keys need.
        return (ID + radius + cropType).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropRoundRadiusTransformation) {
            CropRoundRadiusTransformation other = (CropRoundRadiusTransformation) o;
            return radius == other.radius && cropType == other.cropType;
        }
        return false;
    }
}
