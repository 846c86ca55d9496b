/*
 * Step one of changing the account phone: shows the current number, sends an SMS code to it and
 * checks the code with the server. A good code opens ChangePhoneTwoActivity (new number) and
 * closes this screen; step two broadcasts action_phone_change_success when it is done.
 */
package com.lu99.lailu.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.modle.SmsSend;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.libverify.VerificationView;

public class ChangePhoneOneActivity extends BaseActivity {
    /**
     * Intent extra keys. When TYPE is absent, 3 is used; when PHONE is absent, the saved profile
     * number is used.
     */
    public static final String TYPE = "type";
    public static final String PHONE = "phone";
    /**
     * Length of the SMS code; a full code is checked at once.
     */
    private static final int CODE_LENGTH = 6;

    @BindView(R.id.verificationView)
    VerificationView verificationView;
    @BindView(R.id.confirm_btn)
    LinearLayout loginBtn;
    @BindView(R.id.yzm_txt)
    TextView yzmTxt;
    @BindView(R.id.txt_showphone)
    TextView txtShowphone;

    /**
     * The current phone, from the caller.
     */
    private String phone;
    /**
     * SMS type sent to /ljj/login/sendsms and /ljj/home/userchangephone1 (3: verify the old phone).
     */
    private int type;
    /**
     * Null until a send succeeds. It is cancelled in checkCode and in onDestroy so that onTick and
     * onFinish no longer update yzmTxt once the screen is leaving.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_one);
        // Has to follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbarArrow = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("更改号码");
        toolbarArrow.setOnClickListener(v -> finish());

        type = getIntent().getIntExtra(TYPE, 3);
        phone = getIntent().getStringExtra(PHONE);
        // UserInfoActivity passes no phone: fall back to the profile it saved in GlobalConfig.
        if (phone == null) {
            UserDetailEntity user = GlobalConfig.getUserDetailInfo();
            // An empty string, not null, when no profile or mobile is saved, so the length check
            // below is safe. onClick then refuses to send an SMS.
            phone = user != null && user.data != null && user.data.mobile != null ? user.data.mobile : "";
        }
        // Shows 138****8000 for an 11-digit number.
        txtShowphone.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);

        verificationView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches exactly six characters, so a complete code is
                // checked without the button. Clearing the field in checkCode brings the length to
                // 0 and does not fire a check.
                if (s.length() == CODE_LENGTH) {
                    checkCode(s.toString());
                }
            }
        });
        loginBtn.setOnClickListener(v -> {
            // Goes on only when ButtonClickUtils.notTwoClick() returns true.
            if (!ButtonClickUtils.notTwoClick()) {
                return;
            }
            String code = verificationView.getText().toString().trim();
            // The button also sends codes shorter than six characters; only an empty one is
            // stopped here.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, "请输入验证码");
                return;
            }
            checkCode(code);
        });
    }

    @OnClick(R.id.yzm_txt)
    public void onClick() {
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        // Covers the empty fallback from onCreate.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "获取当前手机号失败");
            return;
        }
        sendSms();
    }

    private void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type + "");
        newGsonRequest<SmsSend> request = new newGsonRequest<>(this, "/ljj/login/sendsms", true, SmsSend.class, map, smsSend -> {
            if ("1".equals(smsSend.code)) {
                ToastUtils.showToast(this, "验证码发送成功,请注意查收！");
                // 60 000 ms countdown with one tick per 1 000 ms.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies before the division: 59 987 ms becomes 59, shown as
                        // "59S". Disabling on each tick blocks a second send until onFinish.
                        yzmTxt.setText(((int) millisUntilFinished / 1000) + "S");
                        yzmTxt.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // After the minute, the label is restored and a new code can be requested.
                        yzmTxt.setText("获取验证码");
                        yzmTxt.setEnabled(true);
                    }
                }.start();
            } else {
                // A non-"1" code shows the server's message, and no countdown starts.
                ToastUtils.showToast(this, smsSend.message);
            }
        }, error -> ToastUtils.showToast(this, "网络错误"));
        Application.volleyQueue.add(request);
    }

    /**
     * Checks the code sent to the current phone; on success goes on to the new number.
     */
    private void checkCode(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("type", type + "");
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/ljj/home/userchangephone1", true, BaseModel.class, map, result -> {
            if ("1".equals(result.code)) {
                // No timer exists if the code was checked without sending in this session.
                if (timer != null) {
                    timer.cancel();
                }
                // Step two gets no extras from this screen.
                Intent intent = new Intent(this, ChangePhoneTwoActivity.class);
                startActivity(intent);
                // Finishing here means back from step two does not return to the old-phone check.
                finish();
            } else {
                ToastUtils.showToast(this, result.message);
                // Clears the wrong code so the next six typed characters trigger a fresh check.
                verificationView.setText("");
            }
        }, error -> ToastUtils.showToast(this, "网络错误"));
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
