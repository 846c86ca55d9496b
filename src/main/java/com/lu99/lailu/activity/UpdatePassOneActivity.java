/*
 * First step of changing a password: it shows a phone number received in the launching Intent,
 * asks the server to send an SMS code, and checks the code the user enters. Clicks on the code
 * button and the confirm button pass through one shared onClick, which validates input and then
 * calls getCode or operate. getCode starts a 60-second CountDownTimer that keeps the code button
 * disabled. The focus listener reads the same timer field to decide whether to re-enable the
 * button. A successful code check opens UpdatePassTwoActivity with the phone number and closes
 * this screen.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class UpdatePassOneActivity extends BaseActivity {
    /**
     * Read from the Intent only for display; both requests use the current text of textPhone
     * instead.
     */
    private String phone;
    /**
     * Assigned when a code is sent successfully and reset to null by onFinish. The focus listener
     * treats non-null as "countdown running" and keeps the code button disabled.
     */
    CountDownTimer timer;
    /**
     * Extra key for the phone number; operate passes the same literal "phone" to the next screen.
     */
    public static final String PHONE = "phone";

    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.text_code)
    EditText textCode;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.tv_check_message)
    TextView tv_check_message;

    /**
     * Static reference set in onCreate and cleared in onDestroy while it still points at the
     * instance being destroyed.
     */
    public static UpdatePassOneActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.activity_my_update_pass_one);
        // Must follow setContentView so the @BindView ids resolve and the @OnClick handler is
        // attached to views that exist.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) this.findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) this.findViewById(R.id.toolbar_title);


        toolbar_title.setText("修改密码");

        toolbar_arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
            }
        });


        // If the extra is missing, phone is null and textPhone shows no text. The first click then
        // stops at the empty-phone check.
        phone = getIntent().getStringExtra(PHONE);

        textPhone.setText(phone);
        showSoftInputFromWindow();
        listener();

    }

    /**
     * Enables the code button without checking timer. This is harmless at startup, where it is
     * called before any countdown has begun.
     */
    public void showSoftInputFromWindow() {

        textCode.setFocusable(true);
        textCode.setFocusableInTouchMode(true);
        textCode.requestFocus();

        yzmBtn.setEnabled(true);
    }

    private void listener() {
        textCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the code clears the previous error message.
                tv_check_message.setText("");
            }
        });
        textPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });
        textCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both branches enable the button unless a countdown is running.
                if (hasFocus) {

                    yzmBtn.setEnabled(timer == null);
                } else {

                    yzmBtn.setEnabled(timer == null);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.confirm_btn, R.id.yzm_btn})
    public void onClick(View view) {
        // The click is handled only when notTwoClick returns true; otherwise it is dropped with no
        // feedback.
        if (ButtonClickUtils.notTwoClick()) {
            String getPhone;
            String codeNum;
            switch (view.getId()) {
                case R.id.iv_clear:
                    textPhone.setText("");
                    break;
                case R.id.yzm_btn:
                    // Connectivity is checked before input is validated, so with no network the
                    // phone checks never run.
                    if (!NetUtils.isNet(this)) {
                        ToastUtils.showToast(this, "网络异常，请先检查网络");
                        return;
                    }
                    getPhone = textPhone.getText().toString().trim();

                    if (TextUtils.isEmpty(getPhone)) {


                        ToastUtils.showToast(this, "请输入您的手机号！");
                        return;
                    }
                    if (MyHelp.isMobile(getPhone)) {
                        getCode(getPhone);
                    } else {
                        tv_check_message.setText("手机号不正确，请输入正确的手机号！");
                        return;
                    }
                    break;
                // Checks run in this order: network, empty phone, phone format, empty code. The
                // first failure shows a message and returns, so operate is only reached with a
                // non-empty, valid phone and a non-empty code.
                case R.id.confirm_btn:
                    if (!NetUtils.isNet(this)) {
                        ToastUtils.showToast(this, "网络异常，请先检查网络");
                        return;
                    }
                    getPhone = textPhone.getText().toString().trim();

                    if (TextUtils.isEmpty(getPhone)) {

                        tv_check_message.setText("请输入手机号");

                        return;
                    }
                    if (!MyHelp.isMobile(getPhone)) {
                        tv_check_message.setText("手机号不正确，请输入正确的手机号！");
                        return;
                    }

                    codeNum = textCode.getText().toString().trim();
                    if (TextUtils.isEmpty(codeNum)) {

                        tv_check_message.setText("请输入验证码");

                        return;
                    }

                    CommonUtils.closeKeyboard(this);
                    operate(getPhone, codeNum);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the phone with type "2" to the SMS endpoint. A response code of "1" counts as sent;
     * any other code shows the server's message, and no countdown starts.
     */
    private void getCode(final String phone1) {
        Map<String, String> par = new HashMap<>();
        par.put("phone", phone1);
        par.put("type", "2");
        newGsonRequest<SmsSend> sendRequest = new newGsonRequest(this, "/store/login/sendsms", true,
                SmsSend.class, par, new Response.Listener<SmsSend>() {
            @Override
            public void onResponse(SmsSend response) {
                if ("1".equals(response.code)) {


                    ToastUtils.showToast(UpdatePassOneActivity.this, "验证码发送成功,请注意查收！");

                    // Cancels a countdown that is still running, so two timers never update the
                    // button at the same time.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The timer runs for 60000 ms and ticks every 1000 ms. The cast applies before
                    // the division, so 58999 ms left becomes 58999 / 1000 = 58 and the button
                    // shows "58S".
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            yzmBtn.setText((int) millisUntilFinished / 1000 + "S");
                            // The button is disabled on every tick; the focus listener leaves it
                            // disabled while timer is set.
                            yzmBtn.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {

                            // timer is set to null before the button is re-enabled, so later focus
                            // changes are also allowed to enable it.
                            timer = null;
                            yzmBtn.setText("获取验证码");
                            yzmBtn.setEnabled(true);
                        }
                    };

                    timer.start();

                } else {
                    ToastUtils.showToast(UpdatePassOneActivity.this, response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only a toast is shown, and no countdown is started.
                ToastUtils.showToast(UpdatePassOneActivity.this, "网络错误");
            }
        });
        Application.volleyQueue.add(sendRequest);
    }

    /**
     * Posts phone, code and type "2" to the code-check endpoint. A response code of "1" moves on
     * to the next screen; any other code shows the server's message under the input.
     */
    private void operate(final String stPhone, String stCode1) {

        Map<String, String> params = new HashMap<>();
        params.put("phone", stPhone);
        params.put("code", stCode1);
        params.put("type", "2");
        newGsonRequest<BaseModel> sendRequest = new newGsonRequest(this, "/store/login/checkcode", true,
                BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    Intent intent = new Intent(UpdatePassOneActivity.this, UpdatePassTwoActivity.class);
                    intent.putExtra("phone", stPhone);
                    startActivity(intent);
                    // finish removes this screen, so going back from the next step skips it.
                    finish();
                } else {
                    tv_check_message.setText(response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Resets the button at once. Calling onFinish directly after cancel also sets
                // timer to null, so the focus listener can enable the button again. The entered
                // code is cleared as well.
                yzmBtn.setText("获取验证码");
                yzmBtn.setEnabled(true);
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
                textCode.setText("");

            }
        });
        Application.volleyQueue.add(sendRequest);

    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void callback_img(String s) {
        super.callback_img(s);
    }
}
