/*
 * Runs the second step of a password reset. The user types a new password twice and submits it
 * together with the phone number passed in by ReturnPassOneActivity. Two checkboxes switch each
 * field between two input types, and text watchers strip characters from U+4E00 to U+9FFF as they
 * are typed. onClick validates the pair and calls operate, which posts the phone and both
 * passwords to /store/login/forget through Application.volleyQueue. The screen finishes when the
 * server reports code "1".
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.NetUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class ReturnPassTwoActivity extends BaseActivity {

    @BindView(R.id.show_pass)CheckBox show_pass;
    @BindView(R.id.show_pass_two)CheckBox show_pass_two;
    @BindView(R.id.text_pass)EditText txtPass;
    @BindView(R.id.text_pass_two)EditText txtPassTwo;

    /**
     * Set to the newest instance in onCreate and cleared in onDestroy while it still points at
     * this activity.
     */
    public static ReturnPassTwoActivity instance = null;
    /**
     * Read from the launching intent in initData and sent as the phone parameter in operate.
     */
    private String phone;
    /**
     * Extra key for the phone number; its value matches the literal ReturnPassOneActivity uses
     * when it starts this screen.
     */
    public final static String PHONE = "phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login_update_pass);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ((LinearLayout) findViewById(R.id.toolbar_arrow)).setOnClickListener(v -> finish());
        // initData runs during creation, so phone is already set when operate later builds its
        // parameters.
        initData();
        showSoftInputFromWindow(txtPass);
        listener();
    }


    private void initData() {
        phone= getIntent().getStringExtra(PHONE);
    }

    public void showSoftInputFromWindow(EditText editText)
    {
        txtPass.setFocusable(true);
        txtPass.setFocusableInTouchMode(true);
        txtPass.requestFocus();
    }


    private void listener() {
        show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Swaps between the visible-password and password input types according to the
                    // checkbox state. The selection is then set to the text length so the cursor
                    // stays after the last character.
                    txtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    txtPass.setSelection(txtPass.getText().toString().length());//将光标移至文字末尾
                } else{
                    txtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtPass.setSelection(txtPass.getText().toString().length());//将光标移至文字末尾
                }
            }
        });

        show_pass_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    txtPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    txtPassTwo.setSelection(txtPassTwo.getText().toString().length());//将光标移至文字末尾
                } else{
                    txtPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtPassTwo.setSelection(txtPassTwo.getText().toString().length());//将光标移至文字末尾
                }
            }
        });

        txtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes every char from U+4E00 to U+9FFF. Deleting from the Editable inside
            // afterTextChanged calls the watcher again, so each deletion starts a new pass over
            // the shortened text. For example, "ab中c" loses the char at index 2 and becomes "abc";
            // the nested pass then finds nothing more to remove.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) >= '\u4e00' && s.charAt(i) <= '\u9fff') {
                            s.delete(i,i+1);
                        }
                    }
                }
            }
        });

        txtPassTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Same filter as on txtPass, kept separate because each watcher edits only its
                    // own field.
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) >= '\u4e00' && s.charAt(i) <= '\u9fff') {
                            s.delete(i,i+1);
                        }
                    }
                }
            }
        });
    }
    @OnClick({R.id.operate_button})
    public void onClick(View view) {
        // Returns early when ButtonClickUtils.notTwoClick() reports false, so a tap it rejects
        // does nothing.
        if(!ButtonClickUtils.notTwoClick()) {
            return;
        }
        if (view.getId() == R.id.operate_button) {

            if (!NetUtils.isNet(this)) {
                ToastUtils.showToast(this, "网络异常，请先检查网络");
                return;
            }
            // Both fields are trimmed before checking, so leading and trailing spaces count toward
            // neither the length nor the equality test.
            String pass = txtPass.getText().toString().trim();
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.showToast(this, "请输入密码");
                return;
            }
            // A trimmed length under 6 is rejected: "abc12" (5 chars) shows the toast, while
            // "abc123" (6) passes.
            if (pass.length() < 6) {
                ToastUtils.showToast(this, "请输入6-16位密码");
                return;
            }
            String passTwo = txtPassTwo.getText().toString().trim();
            if (TextUtils.isEmpty(passTwo)) {
                ToastUtils.showToast(this, "请再次输入密码");
                return;
            }
            // Equality is checked after both emptiness checks, so each missing field gets its own
            // message first.
            if (!pass.equals(passTwo)){
                ToastUtils.showToast(this, "两次密码不一致");
                return;
            }
            CommonUtils.closeKeyboard(this);
            operate(pass,passTwo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sends the phone and both passwords as pwd1 and pwd2. Code "1" shows the server's message and
     * closes the screen. Any other code shows the message and leaves the form filled for another
     * try.
     */
    private void operate(String pass,String passTwo) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd1", pass);
        params.put("pwd2", passTwo);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(ReturnPassTwoActivity.this, "/store/login/forget", true,
                BaseModel.class,
                params, result -> {

                    if ("1".equals(result.code)) {
                        ToastUtils.showToast(this, result.message);
                        finish();
                    } else {
                        ToastUtils.showToast(this, result.message);
                    }
                }, volleyError -> {
        });
        // The request is only enqueued here; the result lambda runs when the queue delivers the
        // response.
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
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
