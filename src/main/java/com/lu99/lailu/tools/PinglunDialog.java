/*
 * Bottom-anchored comment box: onCreate sizes the window to full width, opens the keyboard,
 * focuses the EditText and applies any hint stored earlier. setHintTitle works before or after
 * creation, get_text reads the current input, and the send button only forwards to
 * onClickBottomListener.
 */
package com.lu99.lailu.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lu99.lailu.R;

/**
 * Bottom comment input with a send button; send calls the listener, which reads get_text() and
 * dismisses the dialog itself.
 */
public class PinglunDialog extends Dialog {

    /**
     * Null until onCreate runs, which is why setHintTitle and get_text check it.
     */
    private EditText pinglun_edit;
    private String hintTitle;
    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();
    }

    public PinglunDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pinglun);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT makes the bottom sheet span the full screen width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // The keyboard opens with the dialog and pushes it up.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        pinglun_edit = findViewById(R.id.pinglun_edit);
        // Applies a hint stored before the first show; a null hint shows none.
        pinglun_edit.setHint(hintTitle);
        pinglun_edit.requestFocus();
        TextView pinglun_send = findViewById(R.id.pinglun_send);
        pinglun_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the dialog stays open.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Hint of the input, e.g. "回复 name".
     */
    public void setHintTitle(String hintTitle) {
        this.hintTitle = hintTitle;
        // Before onCreate only the field is stored, and onCreate applies it later.
        if (pinglun_edit != null) {
            pinglun_edit.setHint(hintTitle);
        }
    }

    /**
     * The typed comment, trimmed; "" before the dialog is shown.
     */
    public String get_text() {
        // Example: input "  hi  " yields "hi".
        return pinglun_edit == null ? "" : pinglun_edit.getText().toString().trim();
    }
}
