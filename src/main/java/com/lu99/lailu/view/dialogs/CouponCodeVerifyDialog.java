/*
 * Shows a dialog in which the user types a coupon verification code. onCreate finds the views,
 * applies the configured texts through refreshView, and attaches the listeners. The typed text is
 * copied into the code field on every change, and the positive button hands that value to
 * OnClickBottomListener. The fluent setters only store values, and the views pick them up when
 * refreshView runs in onCreate or show().
 */
package com.lu99.lailu.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.R;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.customview.VerificationCodeView;

public class CouponCodeVerifyDialog extends Dialog {

    private Button negtiveBn, positiveBn;
    private TextView messageTv;
    private String message, positive, negtive,title;
    private String code;
    private LinearLayout negtive_view;
    private Activity activity;

    /**
     * When true, refreshView hides the block holding the negative button, so only the positive
     * button is shown.
     */
    private boolean isSingle = false;
    private boolean isShowClear = false;

    VerificationCodeView verificationView;
    public OnClickBottomListener onClickBottomListener;
    public OnCheckClickListener onCheckClickListener;
    private int imageResId =-1;

    public interface OnClickBottomListener {
        void onPositiveClick(String  code);

        void onNegtiveClick();
    }

    public interface OnCheckClickListener {
        void onChecked(boolean isChecked);
    }

    public CouponCodeVerifyDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_code_verify);
        // Touches outside do not close the dialog; the back key still cancels it because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Empty or null code shows a toast instead of calling back. The dialog is
                    // never dismissed here, so dismissing is up to the listener. With no listener
                    // set, the tap does nothing.
                    if (!TextUtils.isEmpty(code)) {
                        onClickBottomListener.onPositiveClick(code);
                    } else {
                        ToastUtils.showToast(getContext(),"请输入核销验证码");
                    }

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

        // onComplete is left empty, so finishing the code does not submit it; only the positive
        // button does.
        verificationView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {

            }
            @Override
            public void onTextChange(View view, String content) {
                // Copies the text on each change, so the positive button always sends the latest
                // input, even if it is partial.
                code=content;
            }

        });
    }


    /**
     * An empty message keeps whatever text the layout already shows; empty button labels fall back
     * to the defaults for confirm and cancel.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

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

        if (isSingle) {
            negtive_view.setVisibility(View.GONE);
        } else {
            negtive_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show() triggers onCreate on the first call, so the views exist by the time
        // refreshView runs. Refreshing again here applies setter changes made since the dialog was
        // created.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        messageTv = (TextView) findViewById(R.id.message);
        verificationView=findViewById(R.id.verificationCodeView);
        negtive_view=findViewById(R.id.negtive_view);

    }

    public CouponCodeVerifyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CouponCodeVerifyDialog setOnCheckedClickListener(OnCheckClickListener onCheckedClickListener) {
        this.onCheckClickListener = onCheckedClickListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CouponCodeVerifyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CouponCodeVerifyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CouponCodeVerifyDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CouponCodeVerifyDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CouponCodeVerifyDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CouponCodeVerifyDialog setShowClearView(boolean isShowClear) {
        this.isShowClear = isShowClear;
        return this;
    }

    public CouponCodeVerifyDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
