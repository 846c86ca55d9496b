/*
 * Builds a bottom text-entry dialog in Builder.build(). The stored context, default text and
 * confirm listener are read when build() runs, so the setters must be called before it. The window
 * is stretched to full width, anchored at the bottom with the dialog_style animation, and asks for
 * the soft keyboard to be visible. The cancel button and a tap outside only close the dialog.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lu99.lailu.R;
import com.lu99.lailu.utils.ToastUtils;

/**
 * Bottom dialog for typing a custom text (tag, relation), built through Builder. Confirm with an
 * empty text only shows a toast; otherwise the listener gets the trimmed text and the dialog
 * closes.
 */
public class BottomCustomAddSelectDialog extends Dialog {
    public BottomCustomAddSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog, String content);
    }

    public static class Builder {
        private Context context;
        private String defaultContent;
        /**
         * This may stay null; confirm then only validates the text and closes the dialog.
         */
        private OnConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * Text already in the input when the dialog opens.
         */
        public Builder setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public BottomCustomAddSelectDialog build() {
            final BottomCustomAddSelectDialog dialog = new BottomCustomAddSelectDialog(context);
            dialog.setContentView(R.layout.dialog_custom_add);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            // The window attributes are changed after setContentView so that the dialog fills the
            // screen width.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            final EditText custom_add_edit = dialog.findViewById(R.id.custom_add_edit);
            if (!TextUtils.isEmpty(defaultContent)) {
                custom_add_edit.setText(defaultContent);
                // Puts the caret after the default text, so "abc" places it at index 3 and typing
                // appends.
                custom_add_edit.setSelection(defaultContent.length());
            }
            dialog.findViewById(R.id.custom_add_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.custom_add_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before the check, so input of only spaces counts as
                    // empty and the dialog stays open with a toast.
                    String content = custom_add_edit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(context, "请输入内容");
                        return;
                    }
                    if (confirmListener != null) {
                        // The listener runs before dismiss, so it still receives the open dialog
                        // along with the trimmed text.
                        confirmListener.onConfirm(dialog, content);
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
