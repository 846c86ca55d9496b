package com.lu99.lailu.tools;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Lets the screen's content draw under a transparent status bar.
 */
public class StatusBarUtil {

    public static void fullScreen(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }
}
