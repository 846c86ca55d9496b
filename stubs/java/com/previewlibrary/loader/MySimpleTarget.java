// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves;
// a ViewPager of image fragments built in code.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/**
 * Told by the image loader how a load ended.
 */
public abstract class MySimpleTarget {

    public abstract void onResourceReady();

    public abstract void onLoadFailed(Drawable errorDrawable);
}
