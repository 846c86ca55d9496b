/*
 * Crops a bitmap to its centered square and masks it into a circle, optionally framed by a ring of
 * solid color, for use as a Glide transformation. transform builds a fresh output bitmap on each
 * call. updateDiskCacheKey, hashCode and equals all draw on the same two settings, radius padding
 * and background color, so Glide can treat instances with matching settings as one cache entry.
 */
package com.lu99.lailu.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CircleBitmapTransformation extends BitmapTransformation {
    private static final String ID =
            "com.lu99.lailu.view.CircleBitmapTransformation";
    /**
     * Encoded once with the charset inherited from Glide's key interface, so every disk-cache key
     * begins with the same identifier bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Extra pixels added on each side of the cropped square; the colored ring around the image is
     * this wide.
     */
    private float radiusPadding = 0;
    private int backgroundColor;

    public CircleBitmapTransformation() {
        this(0.0f);
    }

    public CircleBitmapTransformation(float radiusIncrease) {
    	// Defaults the ring color to white; through the no-argument constructor the padding is
    	// zero, so the image covers the whole background circle.
    	this(radiusIncrease, Color.WHITE);        
    }

    public CircleBitmapTransformation(float radiusIncrease, int color) {
        this.radiusPadding = radiusIncrease;
        this.backgroundColor = color;
    }

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The shorter side sets the square, and the offsets center the crop on the longer side; a
        // 300x200 image gives a 200 square with srcLeft 50 and srcTop 0.
        int squreLength = (width > height) ? height : width;
        int srcLeft = (width - squreLength) / 2;
        int srcTop = (height - squreLength) / 2;
        
        // 计算背景的直径
        // 如果radiusPadding大于0时, 外面有一层圆形背景
        
        int length = (int) (squreLength + radiusPadding * 2);        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        
        // With padding 10 and a 200 square, length is 220 and the background circle drawn below
        // has center and radius 110.
        Bitmap res = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(res);
        int x = length / 2;        
        canvas.drawCircle(x, x, x, paint);
        
        // With padding, the image is masked in its own bitmap, because SRC_IN on the output canvas
        // would keep image pixels wherever the background circle is opaque and would paint over
        // the ring.
        if (radiusPadding > 0) {
        	// 计算实际内容的直径
        	int contentLength = (int) (length - radiusPadding * 2);
        	Bitmap contentBitmap = Bitmap.createBitmap(contentLength, contentLength, Bitmap.Config.ARGB_8888);
        	Canvas contentCanvas = new Canvas(contentBitmap);
        	Paint contentPaint = new Paint();
        	contentPaint.setAntiAlias(true);
        	
        	RectF dstRect = new RectF(0, 0, contentLength, contentLength);
        	Rect srcRect = new Rect(srcLeft, srcTop, srcLeft + squreLength, srcTop + squreLength);
        	RectF frameRect = new RectF(dstRect);
        	// A rounded rect whose corner radius is half its side is a filled circle; the default
        	// opaque paint gives SRC_IN a mask, so only image pixels inside that circle survive.
        	contentCanvas.drawRoundRect(dstRect, contentLength / 2, contentLength / 2, contentPaint);   
        	
        	// 取当前圆角矩形和原始图片的交集部分
        	contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        	contentCanvas.drawBitmap(toTransform, srcRect, frameRect, contentPaint);            
        	// 把裁剪后的图片绘制到圆形背景上
        	canvas.drawBitmap(contentBitmap, radiusPadding, radiusPadding, paint);
        	// The masked content has already been copied onto res by the draw above, so its pixels
        	// can be released.
        	contentBitmap.recycle();
        }
        else {
        	RectF dstRect = new RectF(0, 0, length, length);
        	Rect srcRect = new Rect(srcLeft, srcTop, srcLeft + squreLength, srcTop + squreLength);
        	RectF frameRect = new RectF(dstRect);
        	// Without padding, the image fills the whole output, so masking it straight onto the
        	// background circle clips it to the same circle.
        	canvas.drawRoundRect(dstRect, x, x, paint);
        	
        	// 取当前圆角矩形和原始图片的交集部分
        	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        	canvas.drawBitmap(toTransform, srcRect, frameRect, paint);
        }
       
        return res;
	}

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Padding and color each go in as four big-endian bytes after the identifier, so a change
        // to either one yields a different disk-cache key.
        byte[] radiusBytes = ByteBuffer.allocate(4).putFloat(radiusPadding).array();
        messageDigest.update(radiusBytes);
        byte[] colorBytes = ByteBuffer.allocate(4).putInt(backgroundColor).array();
        messageDigest.update(colorBytes);
    }
    
    public int hashCode() {
        // Mixes the identifier with both settings through their string form.
        return (ID +radiusPadding + backgroundColor).hashCode();
    }
    
    /**
     * Glide compares transformations with this when matching cached results; only padding and
     * background color take part in the comparison.
     */
    public boolean equals(Object o) {
        if (o instanceof CircleBitmapTransformation) {
        	CircleBitmapTransformation other = (CircleBitmapTransformation) o;
            return this.radiusPadding == other.radiusPadding && this.backgroundColor == other.backgroundColor;
        } 
        else {
            return false;
        }
    }
}
