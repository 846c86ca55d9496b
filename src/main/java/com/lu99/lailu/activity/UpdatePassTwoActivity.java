/*
 * Collects a new password twice, strips characters in the range 0x4e00–0x9fff from both boxes as
 * they are typed, and on confirm sends both to the server. A success logs the user out and
 * restarts at the login screen. onCreate sets the layout, binds views, styles the status bar and
 * toolbar, reads the phone extra, focuses the first box and then attaches listeners. onClick
 * checks the network, emptiness, minimum length and equality in that order, stopping at the first
 * failure with a message. Only then does it call operate, whose callback either clears the session
 * or shows the server's message in tv_check_message.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.NetUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassTwoActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the phone number, read once in initData.
     */
    public static final String PHONE = "phone";

    private String phone;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static UpdatePassTwoActivity instance = null;

    @BindView(R.id.show_pass)
    CheckBox show_pass;
    @BindView(R.id.show_pass_two)
    CheckBox show_pass_two;
    @BindView(R.id.tv_check_message)
    TextView tv_check_message;
    @BindView(R.id.text_pass)
    EditText txtPass;
    @BindView(R.id.text_pass_two)
    EditText txtPassTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_my_update_pass_two);
        // Must follow setContentView, because binding looks up the @BindView ids in the inflated
        // layout and fails if any is missing.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbarArroe = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("修改密码");
        toolbarArroe.setOnClickListener(view -> {
            finish();
        });

        initData();

        showSoftInputFromWindow(txtPass);

        listener();
    }

    private void initData() {
        phone = getIntent().getStringExtra(PHONE);
    }

    /**
     * 让密码输入框获取焦点
     */
    public void showSoftInputFromWindow(EditText editText) {
        txtPass.setFocusable(true);
        txtPass.setFocusableInTouchMode(true);
        txtPass.requestFocus();
    }

    private void listener(){
        show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When checked, the box shows the text by switching to a visible-password text
                // type; when unchecked, it restores a password text type. Both branches put the
                // cursor after the existing text, so typing continues at the end.
                if (b){
                    txtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    txtPass.setSelection(txtPass.getText().toString().length());
                }else {
                    txtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtPass.setSelection(txtPass.getText().toString().length());
                }
            }
        });
        show_pass_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // Same toggle as for txtPass, applied to the confirmation box.
                    txtPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    txtPassTwo.setSelection(txtPassTwo.getText().toString().length());
                }else {
                    txtPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtPassTwo.setSelection(txtPassTwo.getText().toString().length());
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

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the last validation message, so a stale error does not linger
                // while the user corrects the input.
                tv_check_message.setText("");
                if (s.length() > 0) {           // 如果包含有汉字则将其删除
                    for (int i = 0; i < s.length(); i++) {
                        char itemChar = s.charAt(i);
                        // Example: typing "ab中" gives length 3; at i = 2 the char lies inside
                        // 0x4e00–0x9fff and is deleted, leaving "ab". Deleting from s changes the
                        // text again, so this watcher runs once more on the shorter text.
                        if (itemChar >= 0x4e00 && itemChar <= 0x9fff) {
                            s.delete(i, i + 1);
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
                tv_check_message.setText("");
                if (s.length() > 0) {           // 如果包含有汉字则将其删除
                    for (int i = 0; i < s.length(); i++) {
                        char itemChar = s.charAt(i);
                        if (itemChar >= 0x4e00 && itemChar <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }

  @OnClick(R.id.confirm_btn)
  public void onClick(View view) {
    // Returns at once when ButtonClickUtils.notTwoClick() reports false, so a rejected tap runs no
    // checks and sends nothing.
    if (!ButtonClickUtils.notTwoClick()) return;

    switch (view.getId()) {
      case R.id.confirm_btn:
          // The network is checked before any field, so an offline tap only shows a toast and
          // leaves tv_check_message untouched.
          if (!NetUtils.isNet(this)) {
              ToastUtils.showToast(this, "网络异常，请先检查网络");
              return;
          }

        String pass = txtPass.getText().toString().trim();
        // An empty value is reported in tv_check_message, a short one by a toast. Only the lower
        // bound is checked: "12345" stops here and "123456" goes on. Trimming comes first, so "
        // 123 " counts as length 3.
        if (TextUtils.isEmpty(pass)) {
            tv_check_message.setText("请输入密码");
            return;
        } else if (pass.length() < 6) {
            ToastUtils.showToast(this, "请输入6-16位密码");
            return;
        }
        String passTwo = txtPassTwo.getText().toString().trim();
        if (TextUtils.isEmpty(passTwo)) {
            tv_check_message.setText("请再次输入密码");
            return;
        } else if (!pass.equals(passTwo)) {
            tv_check_message.setText("两次输入的密码不一致!");
            return;
        }
        tv_check_message.setText("");
        CommonUtils.closeKeyboard(UpdatePassTwoActivity.this);
        operate(pass,passTwo);
        break;
    }
  }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
    /**
     * 提交修改密码请求
     */
    private void operate(String pass,String passTwo){
        // Both copies are sent, as pw1 and pw2, although onClick has already made them equal.
        Map<String, String> map = new HashMap<>();
        map.put("pw1", pass);
        map.put("pw2", passTwo);

        newGsonRequest<BaseModel> gsonObjectRequest = new newGsonRequest<BaseModel>(this, "/store/index/moduserinfo",
                true, BaseModel.class, map,
                baseModel -> {
                    // Only code "1" counts as success; anything else, including a null code, goes
                    // to the else branch and shows the server's message.
                    if ("1".equals(baseModel.code)) {
                        ToastUtils.showToast(UpdatePassTwoActivity.this, baseModel.message);
                        // On success the session is dropped: the token is emptied, the user
                        // preference file is wiped with a synchronous commit, and the push alias
                        // is removed, all before the login screen opens.
                        GlobalConfig.setAccess_token("");
                        GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                        JPushInterface.deleteAlias(UpdatePassTwoActivity.this, 699);
                        Intent intent = new Intent(UpdatePassTwoActivity.this, LoginMainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing
                        // back on the login screen cannot return here; finish() ends this one as
                        // well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        tv_check_message.setText(baseModel.message);
                    }
                }, error -> {
        });

        // Nothing is sent until the request is added to the shared Volley queue; operate returns
        // right away and the result arrives later through the callbacks.
        Application.volleyQueue.add(gsonObjectRequest);
    }

    @Override
    public void callback_img(String imgFile) {
        super.callback_img(imgFile);
    }
}
