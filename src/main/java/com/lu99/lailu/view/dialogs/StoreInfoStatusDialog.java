/*
 * Shows a store review result dialog whose message, text color and icon are picked from an integer
 * status, with a positive button, an optional negative button and a close icon. Callers set values
 * through chained setters and then call show(). On the first show, onCreate inflates the layout
 * and binds the views once, and show() reruns refreshView afterwards so that setter changes made
 * between shows appear. Button taps are forwarded to OnClickBottomListener without closing the
 * dialog, while the close icon dismisses it with no callback.
 */
package com.lu99.lailu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.R;

public class StoreInfoStatusDialog extends Dialog {
    public OnCheckClickListener onCheckClickListener;
    public OnClickBottomListener onClickBottomListener;
    private int status;
    private String message;
    private String title;
    private TextView messageTv;
    private String positive;
    private String negtive;
    private Button negtiveBn;
    private Button positiveBn;
    private boolean isSingle = false;
    private boolean isShowClear = false;
    private LinearLayout negtive_view;
    private ImageView iv_close;
    private ImageView iv_status_icon;
    private int imageResId = -1;
    private String code;

    public StoreInfoStatusDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_info_status);
        // Outside touches never close this dialog; the back key follows Dialog's default
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        initView();
        // refreshView reads the view fields that initView sets, so it must run after it; initEvent
        // likewise needs the bound buttons.
        refreshView();
        initEvent();
    }

    /**
     * The positive and negative clicks only call the listener, so the listener must dismiss the
     * dialog itself if it should close.
     */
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

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void refreshView() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or empty label falls back to the
        // default text 确定 or 取消.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }

        // Only 40 and 30 change the message, color and icon. 40 gives the approved text in green
        // with the success icon, and 30 gives the resubmit text in red with the fail icon. Any
        // other status leaves whatever the layout or an earlier refresh set.
        if (status == 40) {
            messageTv.setText("恭喜，店铺审核已通过！");
            messageTv.setTextColor(Color.parseColor("#75D5A0"));
            iv_status_icon.setImageResource(R.drawable.success_big_icon);
        } else if (status == 30) {
            messageTv.setTextColor(Color.parseColor("#F54040"));
            messageTv.setText("抱歉，您的申请资料未通过\n请再次提交");
            iv_status_icon.setImageResource(R.drawable.fail_big_icon);
        }

        // isSingle hides the whole negative-button container, leaving only the positive button
        // visible.
        if (isSingle) {
            negtive_view.setVisibility(View.GONE);
        } else {
            negtive_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views exist before refreshView
        // touches them. On later shows, this call picks up values set since the previous one.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        messageTv = (TextView) findViewById(R.id.message);
        iv_status_icon = (ImageView) findViewById(R.id.iv_status_icon);
        negtive_view = (LinearLayout) findViewById(R.id.negtive_view);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    public StoreInfoStatusDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public StoreInfoStatusDialog setOnCheckedClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
        return this;
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public interface OnCheckClickListener {
        void onChecked(boolean isChecked);
    }


    public int getStatus() {
        return status;
    }

    /**
     * The status is read only when refreshView runs, in onCreate or show(). Changing it while the
     * dialog is visible has no effect until show() is called again.
     */
    public StoreInfoStatusDialog setStatus(int status) {
        this.status = status;
        return this;
    }


    public String getMessage() {
        return message;
    }

    public StoreInfoStatusDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StoreInfoStatusDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public StoreInfoStatusDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public StoreInfoStatusDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * Like the other setters, this takes effect at the next refreshView, and true hides the
     * negative button.
     */
    public StoreInfoStatusDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public StoreInfoStatusDialog setShowClearView(boolean isShow) {
        isShowClear = isShow;
        return this;
    }

    public StoreInfoStatusDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

}
