package com.lu99.lailu.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.lu99.lailu.view.CropRoundRadiusTransformation;
import com.prilavia.lihepro.utils.extension.ContextExtensionKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers shared by the screens: sizes, keyboard, version, dates, colours and image loading.
 */
public class CommonUtils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        return ContextExtensionKt.dp2px(context, dpValue);
    }

    /**
     * 隐藏输入法
     */
    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().peekDecorView();
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The app's versionCode, 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return true for a click too soon after the last accepted one (same debounce as
     * ButtonClickUtils.notTwoClick)
     */
    public static boolean isFastDoubleClick() {
        return !ButtonClickUtils.notTwoClick();
    }

    /**
     * Compares two yyyy-MM-dd dates: 1 if start is later than end, 0 if equal, -1 if earlier
     * (also -1 when either cannot be parsed).
     */
    public static int timeCompare(String startTime, String endTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = sf.parse(startTime);
            Date end = sf.parse(endTime);
            return Integer.signum(start.compareTo(end));
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Colour between fromColor (fraction 0) and toColor (fraction 1), channel by channel.
     */
    public static int transformColor(int fromColor, int toColor, float fraction) {
        int a = (int) (Color.alpha(fromColor) + (Color.alpha(toColor) - Color.alpha(fromColor)) * fraction);
        int r = (int) (Color.red(fromColor) + (Color.red(toColor) - Color.red(fromColor)) * fraction);
        int g = (int) (Color.green(fromColor) + (Color.green(toColor) - Color.green(fromColor)) * fraction);
        int b = (int) (Color.blue(fromColor) + (Color.blue(toColor) - Color.blue(fromColor)) * fraction);
        return Color.argb(a, r, g, b);
    }

    /**
     * Center-crops path into imageView with all corners rounded by radius px.
     */
    public static void loadRoundImageView(Context context, String path, ImageView imageView, int radius) {
        loadRoundImageView(context, path, imageView, radius, CropRoundRadiusTransformation.CropType.ALL);
    }

    public static void loadRoundImageView(Context context, String path, ImageView imageView, int radius,
                                          CropRoundRadiusTransformation.CropType cropType) {
        loadImageView(context, path, imageView, new CropRoundRadiusTransformation(context, radius, cropType));
    }

    public static void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadImageView(Context context, String path, ImageView imageView,
                                     Transformation<Bitmap> transformation) {
        Glide.with(context).load(path).apply(new RequestOptions().transform(transformation)).into(imageView);
    }
}
