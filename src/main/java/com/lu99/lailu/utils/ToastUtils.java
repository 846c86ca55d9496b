/*
 * Shows short toasts built from custom layouts. showToast keeps one shared Toast in a static field
 * and cancels it before showing the next, so rapid calls replace each other rather than queue; its
 * overloads resolve a string resource or drop the flag, then call the String version.
 * showToastBottom builds a separate toast from another layout that is not tracked, so showToast
 * never cancels it.
 */
package com.lu99.lailu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.CommonUtils;

/**
 * Toast统一管理类
 */

public class ToastUtils {


	/**
	 * 正常的toast
	 */
    private static Toast normalToast;


	/**
	 * 显示正常样式的Toast
	 */
    public static void showToast(Context context, String content) {
        // Null or empty text shows nothing and leaves any toast already on screen in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }

		//如果上一个toast没有cancel掉，就先cancel掉之前的
        if (normalToast != null) {
            normalToast.cancel();
        }

        View v = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) v.findViewById(R.id.toast_text);
        textView.setText(content);
        // The Toast is built on the application context, so the static field keeps no reference to
        // an Activity passed in; the view above is still inflated with the given context.
        normalToast = new Toast(context.getApplicationContext());
        final int height = CommonUtils.getScreenHeight(context) / 4;
		  normalToast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
		  normalToast.setDuration(Toast.LENGTH_SHORT);
        normalToast.setView(v);

        normalToast.show();
    }

	/**
	 * 显示正常样式的Toast
	 */
    public static void showToast(Context context, int resourceId) {
        // Throws Resources.NotFoundException if resourceId names no string.
        showToast(context, context.getString(resourceId));
    }

    /**
     * 显示正常样式的Toast，activityFlag不使用
     */
    public static void showToast(Context context, int activityFlag, String content) {
        showToast(context, content);
    }

    /**
     * 显示正常样式的Toast，activityFlag不使用
     */
    public static void showToast(Context context, int activityFlag, int resourceId) {
        showToast(context, context.getString(resourceId));
    }

    /**
     * Has no empty-text check and is not stored in normalToast, so it queues behind other toasts
     * and showToast cannot cancel it.
     */
    public static void showToastBottom(Context context, String content) {
        final View v = LayoutInflater.from(context).inflate(R.layout.common_toast_bottom, null);
        TextView textView = (TextView) v.findViewById(R.id.toast_text);
        textView.setText(content);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);

        toast.show();
    }
}
