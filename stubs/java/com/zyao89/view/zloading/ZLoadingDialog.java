// Stand-in for ZLoading 1.2.0 (com.zyao89.view.zloading), which no registry serves;
// a plain Dialog that shows the hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Collects the settings; show() opens a Dialog with the hint text, dismiss() closes it.
 */
public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private String hintText = "";
    private float hintTextSize = 16;
    private int hintTextColor = 0xFF333333;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The type is ignored in this stub and show() draws no animation at all, whereas ZLoading
     * shows the loading animation chosen here above the hint text.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    /**
     * The colour is ignored in this stub, whereas in ZLoading it tints that loading animation.
     */
    public ZLoadingDialog setLoadingColor(int color) {
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    /** Size in dp. */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public Dialog show() {
        TextView text = new TextView(context);
        text.setText(hintText);
        text.setTextColor(hintTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintTextSize);
        text.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(text);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
