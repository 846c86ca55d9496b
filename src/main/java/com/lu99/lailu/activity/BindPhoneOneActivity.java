/*
 * Verifies by SMS code the phone number passed in by the caller, then opens BindPhoneTwoActivity
 * and passes its success back. Views are bound in onCreate, and onClick then dispatches the three
 * buttons. getCode and checkPhone each queue one request on Application.volleyQueue and react in
 * their callbacks on the main thread. The timer field is shared by the send-code success path, the
 * focus listener, the verify-error path and onDestroy, and it decides whether the send button may
 * be enabled again.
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

public class BindPhoneOneActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller supplies the number to show. It is read once in
     * onCreate.
     */
    public static final String PHONE = "phone";
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    /**
     * Countdown for the resend lockout; null until a code is sent, and again once it finishes.
     */
    CountDownTimer timer;
    /**
     * Copy of the extra. The click handlers read textPhone instead, so clearing that view changes
     * what is sent, not this field.
     */
    private String phone;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.text_code)
    EditText textCode;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.tv_check_message)
    TextView tv_check_message;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone_one);
        // Binding must follow setContentView, because the binding searches the decor view that the
        // layout fills.
        ButterKnife.bind(this);
        //设置白色沉浸模式
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("手机换绑");
        toolbar_arrow.setOnClickListener(v -> finish());
        // A missing extra leaves phone null, and textPhone then shows nothing.
        phone = getIntent().getStringExtra(PHONE);
        textPhone.setText(phone);
        showSoftInputFromWindow();
        listener();
    }

    /**
     * Moves focus to the code field and enables the send button; no keyboard call is made here.
     * onCreate calls this before listener(), so the focus listener does not see this first focus
     * change.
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
                // Any non-empty input clears the previous validation or server message. Deleting
                // back to empty leaves the message as it is.
                String s1 = s.toString();
                if (s1.length() > 0) {
                    tv_check_message.setText("");
                }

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
                if (hasFocus) {
                    // While the code field has focus, the send button is usable only when no
                    // countdown runs. timer is null before the first send and again after
                    // onFinish.
                    yzmBtn.setEnabled(timer == null);
                } else {
                    // Without focus in the code field, no code can be requested, so the user must
                    // tap into that field first.
                    yzmBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.yzm_btn, R.id.iv_clear,R.id.confirm_btn})
    public void onClick(View view) {
        // notTwoClick gates all three buttons, and a false result drops the tap. This comes on top
        // of the debouncing done by the binding.
        if(!ButtonClickUtils.notTwoClick()) return;
        switch (view.getId()) {
            case R.id.iv_clear:
                // Only clears the shown number, so confirm then stops at the empty-number check.
                textPhone.setText("");
                break;
            case R.id.yzm_btn:
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                // The number is checked with MyHelp.isMobile before any request. An invalid number
                // shows the message both inline and as a toast.
                String phone = textPhone.getText().toString().trim();
                if (MyHelp.isMobile(phone)) {
                    getCode(phone);
                } else {
                    tv_check_message.setText("手机号不正确，请输入正确的手机号！");
                    ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                }
                break;
                case R.id.confirm_btn:
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }

                // Checks run in order: network, empty number, number format, empty code. The first
                // failure sets tv_check_message and returns without sending a request.
                String phone2 = textPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    tv_check_message.setText("请输入手机号");
                    return;
                }
                if (!MyHelp.isMobile(phone2)) {
                    tv_check_message.setText("手机号不正确，请输入正确的手机号！");
                    return;
                }
                String code = textCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    tv_check_message.setText("请输入验证码");
                    return;
                }
                tv_check_message.setText("");
                // The keyboard is closed only after every check has passed, just before the
                // request.
                CommonUtils.closeKeyboard(BindPhoneOneActivity.this);
                checkPhone(phone2, code);
                break;

        }
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        // Request body holds the number and type "3"; checkPhone sends the same type together with
        // the code.
        Map paramsGetCode = new HashMap();
        paramsGetCode.put("phone", phone);
        paramsGetCode.put("type", "3");
        newGsonRequest<SmsSend> getCodeRequest = new newGsonRequest<SmsSend>(
                BindPhoneOneActivity.this,
                "/store/login/sendsms",
                true,
                SmsSend.class,
                paramsGetCode,
                smsSend -> {
                    String code = smsSend.code;
                    // The server signals success with code "1". Any other value has its message
                    // shown as a toast.
                    if ("1".equals(code)) {
                        //验证码发送成功
                        ToastUtils.showToast(BindPhoneOneActivity.this, "验证码发送成功,请注意查收！");
                        // Cancels a countdown that is still running, so two timers never update
                        // yzmBtn at once.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // A 60 s countdown ticking every second. Each tick keeps the button
                        // disabled.
                        timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The cast applies before the division, so 42600 ms left becomes
                                // 42600 / 1000 = 42 and shows "42S".
                                yzmBtn.setText((int)millisUntilFinished / 1000 + "S");
                                yzmBtn.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                // Clearing timer lets the focus listener enable the button again.
                                timer = null;
                                yzmBtn.setText("获取验证码");
                                yzmBtn.setEnabled(true);
                            }
                        }.start();
                    } else {
                        ToastUtils.showToast(BindPhoneOneActivity.this, smsSend.message);
                    }
                },
                error -> ToastUtils.showToast(BindPhoneOneActivity.this, "网络错误"));
        Application.volleyQueue.add(getCodeRequest);
    }

    /**
     * 验证旧手机号
     * @param phone
     * @param cide
     */
    private void checkPhone(String phone, String cide) {
        Map paramsRegist = new HashMap();
        paramsRegist.put("phone", phone);
        paramsRegist.put("code", cide);
        paramsRegist.put("type", "3");
        newGsonRequest<BaseModel> bingRequest = new newGsonRequest<BaseModel>(
              BindPhoneOneActivity.this,
                "/store/login/checkcode",
                true,
                BaseModel.class,
                paramsRegist,
                baseModel -> {
                    String code = baseModel.code;
                    if ("1".equals(code)) {
                        // Request code 99 ties the reply to onActivityResult below.
                        startActivityForResult(new Intent(BindPhoneOneActivity.this,
                                BindPhoneTwoActivity.class),99);
                    } else {
                        tv_check_message.setText(baseModel.message);
                    }
                },
                error -> {
                    // On a network error the button is reset and the countdown is stopped.
                    // onFinish is then called directly, because a cancelled CountDownTimer does
                    // not call it; this nulls timer. The typed code is cleared too.
                    yzmBtn.setText("获取验证码");
                    yzmBtn.setEnabled(true);
                    if (timer != null) {
                        timer.cancel();
                        timer.onFinish();
                    }
                    textCode.setText("");
                });
        Application.volleyQueue.add(bingRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from that screen is forwarded. A cancel or any other result
        // leaves this screen open.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update yzmBtn after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
