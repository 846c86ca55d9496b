/*
 * Binds a new phone number to the account. The code button checks the number, asks the server for
 * an SMS code, then locks itself behind a 60-second countdown. The confirm button checks the
 * number and the code and posts both for binding. Both requests go through the shared Volley
 * queue; server messages other than success appear in tv_check_message, and network failures only
 * toast. The running countdown is kept in timer so that onDestroy can stop it.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.SmsSend;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of changing the bound phone: the new number gets an SMS code (type "4"), and
 * /store/index/bindphone binds it to the account.
 */
public class BindPhoneTwoActivity extends FragmentActivity {

    private EditText textPhone;
    private EditText textCode;
    private TextView yzmBtn;
    private TextView tv_check_message;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone_one);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_arrow.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("绑定新手机号");
        textPhone = findViewById(R.id.text_phone);
        textCode = findViewById(R.id.text_code);
        yzmBtn = findViewById(R.id.yzm_btn);
        tv_check_message = findViewById(R.id.tv_check_message);
        findViewById(R.id.iv_clear).setOnClickListener(v -> textPhone.setText(""));
        // The number is checked locally first, so an invalid number never reaches the server and
        // no countdown starts.
        yzmBtn.setOnClickListener(v -> {
            String phone = textPhone.getText().toString().trim();
            if (MyHelp.isMobile(phone)) {
                getCode(phone);
            } else {
                tv_check_message.setText("手机号不正确，请输入正确的手机号！");
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            String phone = textPhone.getText().toString().trim();
            String code = textCode.getText().toString().trim();
            // Checks run in order, so a bad number is reported even when the code is also empty;
            // only the first failing rule's message is shown.
            if (!MyHelp.isMobile(phone)) {
                tv_check_message.setText("手机号不正确，请输入正确的手机号！");
            } else if (TextUtils.isEmpty(code)) {
                tv_check_message.setText("请输入验证码");
            } else {
                bindPhone(phone, code);
            }
        });
    }

    private void getCode(String phone) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", phone);
        mHashMap.put("type", "4");
        newGsonRequest<SmsSend> request = new newGsonRequest<SmsSend>(this, "/store/login/sendsms", true,
                SmsSend.class, mHashMap, sc -> {
            if ("1".equals(sc.code)) {
                ToastUtils.showToast(this, "验证码发送成功,请注意查收！");
                // The countdown runs 60 000 ms with a tick every 1 000 ms. The button stays
                // disabled until onFinish, so no second code can be requested while it runs.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // The cast applies to l before the division, giving whole seconds: 45 300
                        // ms left shows 45S.
                        yzmBtn.setText((int) l / 1000 + "S");
                        yzmBtn.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        yzmBtn.setText("获取验证码");
                        yzmBtn.setEnabled(true);
                    }
                }.start();
            } else {
                tv_check_message.setText(sc.message);
            }
        }, error -> ToastUtils.showToast(this, "网络错误"));
        Application.volleyQueue.add(request);
    }

    private void bindPhone(String phone, String code) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", phone);
        mHashMap.put("code", code);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/store/index/bindphone", true,
                BaseModel.class, mHashMap, baseModel -> {
            if ("1".equals(baseModel.code)) {
                ToastUtils.showToast(this, baseModel.message);
                // RESULT_OK is set before finish so that the screen which started this one can
                // tell the binding succeeded.
                setResult(RESULT_OK);
                finish();
            } else {
                tv_check_message.setText(baseModel.message);
            }
        }, error -> ToastUtils.showToast(this, "网络错误"));
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating yzmBtn after the screen is gone. timer is
        // null if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
    }
}
