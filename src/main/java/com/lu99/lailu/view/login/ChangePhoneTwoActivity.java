/*
 * Second step of changing the account's phone number: the user types a new 11-character number,
 * requests an SMS code, enters it and confirms. sendSms stores the server's code and starts a
 * 60-second countdown in countDownTimer, which the text and focus listeners read to decide whether
 * sending is allowed. Confirming checks the typed code locally before changePhone posts it, and a
 * successful change is broadcast locally before the screen closes.
 */
package com.lu99.lailu.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lu99.lailu.activity.BindPhoneOneActivity;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.SmsSend;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneTwoActivity extends BaseActivity {
    @BindView(R.id.login_yzm)
    LinearLayout loginYzm;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.txt_pass)
    EditText txtPass;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Holds the code returned by the last successful send and stays -1 until then, so confirming
     * before any send is rejected.
     */
    private int code = -1;
    String union_id = "";
    int type = -1;
    private boolean isChecked = true;
    /**
     * Non-null only while a resend countdown runs; the listeners treat non-null as sending
     * disabled, and onFinish and onDestroy set it back to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_two);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbarArrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("更改号码");
        toolbarArrow.setOnClickListener((View view) -> finish());

        showSoftInputFromWindow(textPhone);
        listener();


    }

    /**
     * Makes textPhone focusable and focused, and sets the window to keep the soft keyboard shown
     * so typing can start at once.
     */
    public void showSoftInputFromWindow(EditText editText) {
        textPhone.setFocusable(true);
        textPhone.setFocusableInTouchMode(true);

        textPhone.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void listener() {
        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // This runs before the edit, so the length checked is that of the old text;
                // onTextChanged then sets the enabled state again from the new text.
                if (textPhone.getText().toString().trim().length() == 11) {
                    yzmBtn.setEnabled(true);
                } else {
                    yzmBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sending is enabled only with no countdown running and exactly 11 characters
                // after trimming: 11 digits enable it, while 10 or 12 do not.
                yzmBtn.setEnabled(countDownTimer == null && textPhone.getText().toString().trim().length() == 11);

                // Once the number reaches 11 characters, focus jumps to the code field so the user
                // can go on without tapping it.
                if (textPhone.getText().toString().trim().length() == 11) {
                    txtPass.setFocusable(true);
                    txtPass.setFocusableInTouchMode(true);
                    txtPass.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        textPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        txtPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the code field enables sending unless a countdown is running, and
                // losing focus disables it; on click the number is still checked with
                // MyHelp.isMobile.
                if (hasFocus && countDownTimer == null) {
                    yzmBtn.setEnabled(true);
                } else {
                    yzmBtn.setEnabled(false);
                }
            }
        });
    }


    @OnClick({R.id.iv_clear, R.id.login_yzm, R.id.yzm_btn})
    public void onClick(View view) {
        // Drops the click when ButtonClickUtils.notTwoClick returns false, on top of the
        // debouncing done by the binding's listeners.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear:
                textPhone.setText("");
                break;
            case R.id.yzm_btn:
                String send_phone2 = textPhone.getText().toString().trim();
                // Only a number that passes MyHelp.isMobile is sent; otherwise a toast asks for a
                // correct number and no request is made.
                if (MyHelp.isMobile(send_phone2)) {
                    sendSms(send_phone2);
                } else {
                    ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                }
                break;
            case R.id.login_yzm:

                String phone = textPhone.getText().toString().trim();
                if (!MyHelp.isMobile(phone)) {
                    ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
                    return;
                }

                String yzmStr = txtPass.getText().toString().trim();
                if (TextUtils.isEmpty(yzmStr)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }

                // Compares the typed code with the one stored by sendSms, so confirming needs a
                // successful send on this screen first.
                if (Integer.parseInt(yzmStr) != code) {
                    ToastUtils.showToast(this, "请输入正确的验证码");
                    return;
                }
                if (!isChecked) {
                    ToastUtils.showToast(this, "请先勾选用户服务协议、用户隐私政策");
                    return;
                }
                changePhone(phone, yzmStr);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from touching the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void callback_img(String age) {
        super.callback_img(age);
        // Opens BindPhoneOneActivity for request code 99, passing the given string as its url
        // extra along with the current union_id and type values.
        Intent intent = new Intent(this, BindPhoneOneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("union_id", union_id);
        intent.putExtra("login_type", type + "");
        intent.putExtra("url", age);
        startActivityForResult(intent, 99);
    }


    private void sendSms(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "4");
        // Posts the number with type "4" to the sendsms endpoint; a response code of "1" counts as
        // success, and any other code shows the server's message.
        newGsonRequest<SmsSend> smsSendRq = new newGsonRequest<SmsSend>(this, "/ljj/login/sendsms", true, SmsSend.class, map, (SmsSend smsSendModel) -> {
            if ("1".equals(smsSendModel.code)) {
                // The response's phone_code is parsed to an int and kept for the local check on
                // confirm.
                code = Integer.parseInt(smsSendModel.phone_code);
                ToastUtils.showToast(this, "验证码发送成功,请注意查收！");
                countDownTimer = new CountDownTimer(60000, 1000) {  // 按钮被点击后60s不可重复点击
                    @Override
                    public void onTick(long millisUntilFinished) {  // 计时中
                        // Shows whole seconds left, so 42000 ms remaining gives "42S"; the button
                        // is kept disabled on every tick.
                        yzmBtn.setText(((int) millisUntilFinished / 1000) + "S");
                        yzmBtn.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {  // 重新发送
                        // Clearing the field lets the text and focus listeners enable the button
                        // again.
                        countDownTimer = null;
                        yzmBtn.setText("获取验证码");
                        yzmBtn.setEnabled(true);
                    }
                }.start();
            } else {
                ToastUtils.showToast(this, smsSendModel.message);
            }
        }, (VolleyError volleyError) -> {

        });
        Application.volleyQueue.add(smsSendRq);
    }

    private void changePhone(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("newphone", mobile);
        map.put("code", code);
        // Sends the new number as newphone together with the typed code; a response code of "1"
        // means the change took effect.
        newGsonRequest<BaseModel> rq = new newGsonRequest<BaseModel>(this, "/ljj/home/userchangephone2", true, BaseModel.class, map, (BaseModel baseModel) -> {
            if ("1".equals(baseModel.code)) {
                // Receivers registered for this action get the new number in the phone extra
                // before this screen finishes.
                Intent i = new Intent("com.tll.lujiujiu.action_phone_change_success");
                i.putExtra("phone", mobile);
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                finish();
            } else {
                ToastUtils.showToast(this, baseModel.message);
            }
        }, (VolleyError volleyError) -> {

        });
        Application.volleyQueue.add(rq);
    }
}
