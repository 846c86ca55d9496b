// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves;
// a ViewPager of image fragments built in code.
package com.previewlibrary.enitity;

import android.os.Parcelable;

/**
 * One image to preview.
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();
}
