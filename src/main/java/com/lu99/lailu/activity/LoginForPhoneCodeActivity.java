/*
 * Phone-number and SMS-code login screen. Tapping yzm_btn validates the phone and calls getCode.
 * getCode posts to /store/login/sendsms, and on success starts a 60-second countdown that disables
 * the button. While the countdown runs the timer field is non-null, and the text and focus
 * listeners use it to keep the button disabled. Tapping iv_register checks the network, the phone,
 * the code and the agreement checkbox, then calls login. On success, login stores the token and
 * user in GlobalConfig, opens MainActivity, and finishes both this screen and LoginMainActivity.
 * Both requests go through Application.volleyQueue and reply through the lambdas passed to
 * newGsonRequest.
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
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.modle.SmsSend;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseWebActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.NetUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginForPhoneCodeActivity extends BaseActivity {
    /**
     * Static reference to the latest instance; it is cleared when that instance is destroyed.
     */
    public static LoginForPhoneCodeActivity instance = null;

    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_code)
    EditText textCode;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;

    @BindView(R.id.iv_checked)
    ImageView ivChecked;
    @BindView(R.id.fuwu_view)
    LinearLayout fuwu_view;
    /**
     * Agreement checkbox state, flipped by fuwu_view and iv_checked. login is never called while
     * it is false.
     */
    private boolean isChecked = false;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Non-null while a countdown is running. It is reset to null only in onFinish, which the login
     * error path also calls directly.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the static reference exists for the whole life of
        // this screen.
        instance = this;
        setContentView(R.layout.activity_login_for_phone_code);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_arrow.setOnClickListener(v -> finish());
        showSoftInputFromWindow(textPhone);
        listener();

    }

    /**
     * @param editText 弹出软件盘的 输入框
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Gives the phone field focus, including in touch mode.
        textPhone.setFocusable(true);
        textPhone.setFocusableInTouchMode(true);
        textPhone.requestFocus();
    }


    private void listener() {
        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both branches enable the button unless a countdown is running, so the length
                // check has no effect.
                if (textPhone.getText().toString().trim().length() == 11) {
                    yzmBtn.setEnabled(timer == null);
                } else {
                    yzmBtn.setEnabled(timer == null);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing the 11th character moves focus to the code field, e.g. after entering an
                // 11-digit number.
                if (textPhone.getText().toString().trim().length() == 11){
                    textCode.setFocusable(true);
                    textCode.setFocusableInTouchMode(true);
                    textCode.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the phone field has text, and iv_clear
                // empties the field.
                if (editable.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        textPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });

        textCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus changes only re-sync the button with the timer: it is enabled only when no
                // countdown is running.
                if (b) {
                    yzmBtn.setEnabled(timer == null);
                } else {
                    yzmBtn.setEnabled(timer == null);
                }
            }
        });

    }


    @OnClick({R.id.iv_clear,R.id.fuwu_txt, R.id.fuwu_view, R.id.iv_register,R.id.iv_checked,R.id.yingsi_txt,R.id.yzm_btn})
    public void onClick(View view) {
        // A click for which notTwoClick returns false ends the method before the switch.
        if (ButtonClickUtils.notTwoClick()) {  // 短时间内连续点按钮，后面的点击将是无效的
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear:
                textPhone.setText("");
                break;
            case R.id.fuwu_txt:
                Intent fuwu_intent = new Intent(this, BaseWebActivity.class);
                fuwu_intent.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/showstore");
                startActivity(fuwu_intent);
                break;
            // The row and the icon share one toggle. The icon image is swapped with Glide and the
            // flag is flipped.
            case R.id.fuwu_view:
            case R.id.iv_checked:
                if (isChecked) {
                    GlideApp.with(this).load(R.drawable.unchecked_icon).into(ivChecked);
                    isChecked = false;
                } else {
                    GlideApp.with(this).load(R.drawable.checked_icon).into(ivChecked);
                    isChecked = true;
                }
                break;
            case R.id.iv_register:
                // Checks run in order: network, empty phone, phone format, empty code, agreement.
                // The first failure shows a toast and stops.
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                String phone = textPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }

                if (MyHelp.isMobile(phone)) {
                    //验证码
                    String code = textCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast(this, "请输入验证码");
                        return;
                    }
                    if (!isChecked) {
                        ToastUtils.showToast(this, "请阅读并勾选用户服务协议、用户隐私政策");
                        return;
                    }
                    //关闭键盘
                    CommonUtils.closeKeyboard(this);
                    login(phone, code);
                } else {
                    ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                    return;
                }

                break;

            case R.id.yingsi_txt:
                Intent yingsi_intent = new Intent(this, BaseWebActivity.class);
                yingsi_intent.putExtra("url",Constant.getBaseRequestUrl()+"/index/agreement/storeindex");
                startActivity(yingsi_intent);
                break;

            case R.id.yzm_btn:
                // Same network, empty and format checks as login, but no agreement check is needed
                // to request a code.
                if (!NetUtils.isNet(this)) {
                    ToastUtils.showToast(this, "网络异常，请先检查网络");
                    return;
                }
                String loginPhone = textPhone.getText().toString().trim();

                if (TextUtils.isEmpty(loginPhone)) {
                    ToastUtils.showToast(this, "请输入您的手机号！");
                    return;
                }

                if (MyHelp.isMobile(loginPhone)) {
                    getCode(loginPhone);
                } else {
                    ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                    return;
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * 发送验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        Map<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("phone", phone);
        // type "1" is sent with every code request from this screen.
        mHashMap.put("type", "1");
        newGsonRequest<SmsSend> request = new newGsonRequest<SmsSend>(this, "/store/login/sendsms", true,
                SmsSend.class, mHashMap, sc -> {
            // Only a response code of "1" counts as sent. Any other code shows the server's
            // message, and no countdown starts.
            if ("1".equals(sc.code)) {
                ToastUtils.showToast(this, "验证码发送成功,请注意查收！");
                // An older countdown is cancelled so two timers never write to the button at once.
                if (timer != null) {
                    timer.cancel();
                }
                // 60 * 1000 = 60000 ms, ticking every 1000 ms. A tick with l = 59000 shows "59S".
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        yzmBtn.setText((int) l / 1000 + "S");
                        // The button is disabled again on every tick, so the text listeners cannot
                        // leave it enabled mid-countdown.
                        yzmBtn.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field lets the text and focus listeners enable the button
                        // again.
                        timer = null;
                        yzmBtn.setText("获取验证码");
                        yzmBtn.setEnabled(true);
                    }
                }.start();
            } else {
                ToastUtils.showToast(this, sc.message);
            }
        }, error -> {
            // A network failure only shows a toast, and the button stays usable.
            ToastUtils.showToast(this, "网络错误");
        });
        Application.volleyQueue.add(request);
    }


    private void login(String phone, String code) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", phone);
        mHashMap.put("code", code);
        newGsonRequest<UserEntity> request = new newGsonRequest<UserEntity>(this, "/store/login/login",
                true, UserEntity.class, mHashMap, sc -> {
            if ("1".equals(sc.code)) {
                // A "1" response with null data does nothing: no toast, and the screen stays open.
                if (sc.data != null) {
                    // The token and user are stored before login_get_user is called and before
                    // MainActivity starts.
                    GlobalConfig.setAccess_token(sc.token);
                    GlobalConfig.setUserEntity(sc);
                    login_get_user();
                    startActivity(new Intent(this, MainActivity.class));
                    // The earlier login screen is finished too, so neither login screen is left
                    // under MainActivity.
                    if (LoginMainActivity.instance != null) {
                        LoginMainActivity.instance.finish();
                    }
                    finish();
                }
            } else {
                ToastUtils.showToast(this, sc.message);
            }
        }, error -> {
            // On a request error, the countdown is cancelled and onFinish is called by hand. That
            // resets timer to null and restores the label, and the entered code is cleared.
            yzmBtn.setText("获取验证码");
            yzmBtn.setEnabled(true);
            if(timer!=null){
                timer.cancel();
                timer.onFinish();
            }
            textCode.setText("");
        });
        Application.volleyQueue.add(request);
    }


    @Override
    public void callback_img(String url) {
        super.callback_img(url);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not update views after destroy.
        if (timer != null) {
            timer.cancel();
        }
        // The static reference is cleared only if it still points here, so a newer instance keeps
        // its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
