/*
 * Builds a bottom share chooser in Builder.build(). It inflates dialog_bottom_share, stretches the
 * window to full width at the bottom with the dialog_style animation, and wires the three buttons.
 * The WeChat and QR code buttons dismiss first and then call the matching listener method; cancel
 * only dismisses.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lu99.lailu.R;

/**
 * Bottom share chooser (WeChat or QR code), built through Builder; a choice closes the dialog
 * and then calls the listener.
 */
public class BottomShareDialog extends Dialog {
    public BottomShareDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnShareClickListener {
        void onShareForWechat(Dialog dialog);

        void onShareForQrcode(Dialog dialog);
    }

    public static class Builder {
        private Context context;
        /**
         * This is optional; when it is null, either share button only closes the dialog.
         */
        private OnShareClickListener shareListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnShareClickListener(OnShareClickListener listener) {
            this.shareListener = listener;
            return this;
        }

        public BottomShareDialog build() {
            final BottomShareDialog dialog = new BottomShareDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_share);
            // A tap outside closes the dialog without calling either listener method.
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);

            dialog.findViewById(R.id.bottom_share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the callback, so the dialog handed to the listener has
                    // already been dismissed.
                    dialog.dismiss();
                    if (shareListener != null) {
                        shareListener.onShareForWechat(dialog);
                    }
                }
            });
            dialog.findViewById(R.id.bottom_share_qrcode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (shareListener != null) {
                        shareListener.onShareForQrcode(dialog);
                    }
                }
            });
            // Cancel never reaches the listener.
            dialog.findViewById(R.id.bottom_share_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
