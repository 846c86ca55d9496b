/*
 * Login screen. The login button checks the phone number and password locally and posts them to
 * /store/login/login. On success it stores the token and user data in GlobalConfig, calls
 * login_get_user, opens MainActivity and closes itself. The other two links only start the
 * code-login and reset screens. instance points at the live screen from onCreate until that
 * screen's own onDestroy.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Login entry screen: logs in by phone and password, and leads to the SMS-code login and to the
 * forgot-password steps. The code login finishes it through {@link #instance}.
 */
public class LoginMainActivity extends BaseActivity {
    /**
     * Set in onCreate so other code can reach the open login screen. Because it holds an activity,
     * onDestroy clears it.
     */
    public static LoginMainActivity instance = null;

    private EditText textPhone;
    private EditText textPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login_main);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        textPhone = findViewById(R.id.text_phone);
        textPass = findViewById(R.id.text_pass);
        findViewById(R.id.login_btn).setOnClickListener(v -> onLoginClick());
        findViewById(R.id.code_login_txt).setOnClickListener(v ->
                startActivity(new Intent(this, LoginForPhoneCodeActivity.class)));
        findViewById(R.id.forget_pass_txt).setOnClickListener(v ->
                startActivity(new Intent(this, ReturnPassOneActivity.class)));
    }

    private void onLoginClick() {
        String phone = textPhone.getText().toString().trim();
        String password = textPass.getText().toString().trim();
        // The phone number is checked before the password, and each failure toasts and returns
        // before any request is built.
        if (!MyHelp.isMobile(phone)) {
            ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", phone);
        mHashMap.put("password", password);
        newGsonRequest<UserEntity> request = new newGsonRequest<UserEntity>(this, "/store/login/login",
                true, UserEntity.class, mHashMap, sc -> {
            // A code of 1 is not enough on its own: data must also be present, otherwise the
            // server message is toasted.
            if ("1".equals(sc.code) && sc.data != null) {
                GlobalConfig.setAccess_token(sc.token);
                GlobalConfig.setUserEntity(sc);
                login_get_user();
                startActivity(new Intent(this, MainActivity.class));
                // finish removes the login screen from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            } else {
                ToastUtils.showToast(this, sc.message);
            }
        }, error -> ToastUtils.showToast(this, "网络错误"));
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer login screen's reference when an older one is destroyed after
        // it.
        if (instance == this) {
            instance = null;
        }
    }
}
