// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves;
// a ViewPager of image fragments built in code.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a preview activity (GPreviewActivity or a subclass) with the images, the index to open
 * at and the indicator type as extras.
 */
public class GPreviewBuilder {

    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";

    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> className;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        this.className = className;
        return this;
    }

    /** The images: the IThumbViewInfo items of the list (a caller also passes an empty List<String>). */
    public GPreviewBuilder setData(List<?> imgUrls) {
        ArrayList<Parcelable> items = new ArrayList<>();
        for (Object item : imgUrls) {
            if (item instanceof IThumbViewInfo) {
                items.add((IThumbViewInfo) item);
            }
        }
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, items);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        intent.setClass(activity, className != null ? className : GPreviewActivity.class);
        activity.startActivity(intent);
    }
}
