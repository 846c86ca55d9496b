/*
 * Runs the first step of a password reset. The user enters a phone number, asks for an SMS code,
 * and then submits the code to be checked. Taps on the clear icon, the code button and the submit
 * button all reach onClick, which validates the fields and hands off to getCode or operate. Both
 * methods build a form-parameter request and add it to Application.volleyQueue. A successful code
 * request starts a 60-second countdown kept in timer, which operate's error path cancels. A
 * successful check opens ReturnPassTwoActivity with the phone number and closes this screen.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.SmsSend;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.NetUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class ReturnPassOneActivity extends BaseActivity {
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_code)
    EditText textCode;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy while it still points at
     * this activity.
     */
    public static ReturnPassOneActivity instance = null;
    /**
     * Null until a successful code request starts it, and again once it finishes; operate's
     * error callback checks for null before cancelling it.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login_return_pass);
        // Fills the @BindView fields through ReturnPassOneActivity_ViewBinding. It must follow
        // setContentView, because the lookups search the layout just inflated. It must also come
        // before listener(), which uses those fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ((LinearLayout) findViewById(R.id.toolbar_arrow)).setOnClickListener(v -> finish());
        // Gives the phone field focus so typing starts there.
        showSoftInputFromWindow(textPhone);
        listener();
    }


    public void showSoftInputFromWindow(EditText editText)
    {
        textPhone.setFocusable(true);
        textPhone.setFocusableInTouchMode(true);
        textPhone.requestFocus();
    }


    private void listener() {
        // Watches the phone field: at 11 trimmed characters focus jumps to the code field, and the
        // clear icon shows whenever any text is present.
        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (textPhone.getText().toString().trim().length() == 11){
                    yzmBtn.setEnabled(timer == null);
                }else {
                    yzmBtn.setEnabled(timer == null);
                }

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checked after every edit, so the edit that brings the trimmed text from 10 to 11
                // characters moves focus to textCode immediately.
                if (textPhone.getText().toString().trim().length() == 11) {
                    textCode.setFocusable(true);
                    textCode.setFocusableInTouchMode(true);
                    textCode.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                // Uses the raw length, not the trimmed one, so a field holding only spaces still
                // shows the clear icon.
                if (arg0.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else{
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        // Returning false leaves the IME action to TextView's default handling.
        textPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        textCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    yzmBtn.setEnabled(timer == null);
                }else {
                    yzmBtn.setEnabled(timer == null);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear,R.id.yzm_btn, R.id.operate_button})
    public void onClick(View view) {
        // Returns early when ButtonClickUtils.notTwoClick() reports false. The check runs before
        // the id dispatch, so it covers all three views.
        if(!ButtonClickUtils.notTwoClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_clear) {
            // Emptying the field fires the TextWatcher, whose afterTextChanged then hides
            // iv_clear.
            textPhone.setText("");

        }
        else if (i == R.id.yzm_btn) {
            if (!NetUtils.isNet(this)) {
                ToastUtils.showToast(this, "网络异常，请先检查网络");
                return;
            }
            if (!NetUtils.isNet(this)) {
                ToastUtils.showToast(this, "网络异常，请先检查网络");
                return;
            }
            String phone = textPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入您的手机号！");
                return;
            }
            // MyHelp.isMobile decides whether the format is valid; the empty case is caught above,
            // so it gets its own message.
            if (MyHelp.isMobile(phone)) {
                getCode(phone);

            } else {
                ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
            }

        }else if (i == R.id.operate_button) {
            if (!NetUtils.isNet(this)) {
                ToastUtils.showToast(this, "网络异常，请先检查网络");
                return;
            }
            String phone = textPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "请输入手机号");
                return;
            }
            if (!MyHelp.isMobile(phone)) {
                ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                return;
            }
            String code = textCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, "请输入验证码");
                return;
            }


            // The keyboard is closed only after every check has passed, so a failed check leaves
            // it open for correcting the input.
            CommonUtils.closeKeyboard(this);
            operate(phone, code);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Posts the phone and type "2" to /store/login/sendsms and parses the reply as SmsSend. A code
     * of "1" counts as success; any other code shows the server's message, and a transport failure
     * shows a generic toast.
     */
    private void getCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "2");
        newGsonRequest<SmsSend> request = new newGsonRequest<>(ReturnPassOneActivity.this, "/store/login/sendsms", true,
                SmsSend.class,
                params, result -> {

                    if ("1".equals(result.code)) {
                        ToastUtils.showToast(this, "验证码发送成功,请注意查收！");
                        // Runs for 60 s in 1 s ticks. onTick disables the button and shows the
                        // whole seconds left; for example, 59,800 ms left gives 59800/1000 = 59
                        // and the label "59S". onFinish restores the label and enables the button.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The cast applies before the division, which is harmless because
                                // 60000 fits in an int.
                                int num = (int) millisUntilFinished / 1000;
                                yzmBtn.setText(num + "S");
                                yzmBtn.setEnabled(false);
                            }
                            @Override
                            public void onFinish() {
                                timer = null;
                                yzmBtn.setText("获取验证码");
                                yzmBtn.setEnabled(true);
                            }
                        }.start();
                    } else {
                        ToastUtils.showToast(this, result.message);
                    }
                }, volleyError -> ToastUtils.showToast(this, "网络错误"));
        // The request is only enqueued here; the result lambdas run later, when the queue delivers
        // the response.
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the phone, the entered code and type "2" to /store/login/checkcode. On code "1", the
     * phone is passed forward under the extra key "phone", the same value as
     * ReturnPassTwoActivity.PHONE.
     */
    private void operate(String phone,String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", "2");
        newGsonRequest<BaseModel> request = new newGsonRequest<>(ReturnPassOneActivity.this, "/store/login/checkcode", true,
                BaseModel.class,
                params, result -> {

                    if ("1".equals(result.code)) {
                        Intent intent = new Intent(ReturnPassOneActivity.this,ReturnPassTwoActivity.class);
                        intent.putExtra("phone",phone);
                        startActivity(intent);
                        // Finishing removes this step from the back stack, so pressing back on the
                        // next screen does not return here.
                        finish();
                    } else {
                        ToastUtils.showToast(this, result.message);
                    }
                }, volleyError -> {
            yzmBtn.setText("获取验证码");
            yzmBtn.setEnabled(true);
            // CountDownTimer.cancel() does not call onFinish, so onFinish is invoked by hand to
            // run the same button reset. timer is null if no code was ever sent successfully.
            if (timer!=null){
                timer.cancel();
                timer.onFinish();
            }
            // Clears the entered code so the user must type one again.
            textCode.setText("");
        });
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void callback_img(String path) {
        super.callback_img(path);
    }

}
