/*
 * Reusable confirm dialog built with chained setters: onCreate inflates the layout, binds the
 * views, writes the stored texts through refreshView and wires the two buttons to
 * onClickBottomListener. show() calls refreshView again, so values set between shows appear at the
 * next show. Subclasses extend refreshView to fill extra views such as the title and version
 * lines.
 */
package com.lu99.lailu.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.R;

/**
 * Confirm dialog: a message, a positive and (unless single) a negative button. Neither button
 * dismisses the dialog itself; the listener does.
 */
public class CommonDialog extends Dialog {

    /**
     * Protected so subclasses can fill titleTv and versionTv; this class itself only writes
     * messageTv.
     */
    protected TextView titleTv, versionTv, messageTv;
    private Button negtiveBn, positiveBn;
    private LinearLayout negtive_view;

    private String message, positive, negtive;
    private boolean isSingle = false;

    /**
     * Public and may be null; the click handlers check for null, so a click with no listener does
     * nothing and the dialog stays open.
     */
    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Only an outside tap is disabled; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        // refreshView must follow initView, since it writes to the views found there.
        refreshView();
        initEvent();
    }

    private void initView() {
        titleTv = findViewById(R.id.common_dialog_title);
        versionTv = findViewById(R.id.common_dialog_version);
        messageTv = findViewById(R.id.common_dialog_message);
        negtiveBn = findViewById(R.id.common_dialog_negtive);
        positiveBn = findViewById(R.id.common_dialog_positive);
        negtive_view = findViewById(R.id.common_dialog_negtive_view);
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Applies the texts; runs on create and on every show, so setters called later apply at the
     * next show.
     */
    protected void refreshView() {
        // An empty or null message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // Default labels when no text is set.
        positiveBn.setText(!TextUtils.isEmpty(positive) ? positive : "确定");
        negtiveBn.setText(!TextUtils.isEmpty(negtive) ? negtive : "取消");
        // Hides the whole negative container, not just the button.
        negtive_view.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first show; calling refreshView
        // before it would touch views that are still null.
        super.show();
        refreshView();
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * true hides the negative button.
     */
    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
