/*
 * Wraps a view in a PopupWindow that shows below an anchor view.
 */
package com.lu99.lailu.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a content view in a wrap-content PopupWindow that closes on an outside touch.
 */
public class PopupWindowHelper {

    private PopupWindow mPopupWindow;

    public PopupWindowHelper(View contentView) {
        // The last argument, true, makes the popup focusable, so it receives key events such as
        // Back.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background matters: on older platform versions, a PopupWindow without a
        // background does not dismiss on outside touches.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void dismiss() {
        // Checking isShowing first makes repeated dismiss calls harmless.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
