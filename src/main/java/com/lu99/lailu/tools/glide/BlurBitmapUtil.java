/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur after scaling it to a requested size,
 * through one lazily created shared instance.
 */
package com.lu99.lailu.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {

    }

    /**
     * Double-checked lazy creation; the instance holds no state, so every caller can share it.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns a new bitmap of otuWidth by otuHeight and only reads the input bitmap. A
     * RenderScript context is created and destroyed on each call.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int otuWidth, int otuHeight) {
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, otuWidth, otuHeight, false);
        // The output starts as a copy of the scaled input, giving an allocation of matching size
        // and config for the blur result.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        //Intrinsic Gausian blur filter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theIntrinsic.setRadius(radius);
        }
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
