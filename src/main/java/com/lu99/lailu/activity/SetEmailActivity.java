/*
 * Edits the user's email: the field is filled from the cached user, checked locally, sent to the
 * same savemyinfos endpoint as the address screen, and written back to the cache on success. Local
 * errors appear in tv_check_message, which the text watcher clears on every edit, while server
 * replies and request errors use a toast or BaseActivity.dialogShow.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

public class SetEmailActivity extends BaseActivity {

    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.confirm_btn)
    LinearLayout confirmBtn;
    @BindView(R.id.tv_check_message)
    TextView tv_check_message;

    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_email);
        ButterKnife.bind(this);

        //设置状态栏全透明
        StatusBarUtil.fullScreen(this);

        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout linearLayout = findViewById(R.id.toolbar_arrow);
        TextView title_tv = findViewById(R.id.toolbar_title);
        title_tv.setText("邮箱");

        linearLayout.setOnClickListener(view -> {

            finish();
        });

        // Read once; the success handler changes this same object.
        user = GlobalConfig.getUserEntity();

        // A null or empty email leaves the field blank.
        if (!TextUtils.isEmpty(user.getData().email) && user.getData().email.length() > 0) {
            editEmail.setText(user.getData().email);
        }

        initListener();

    }

    private void initListener() {
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears any old error as soon as the text changes, so a message never outlives
                // the input it was about.
                tv_check_message.setText("");
            }
        });

    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {

        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }

        String emailStr = editEmail.getText().toString().trim();

        if (TextUtils.isEmpty(emailStr)) {
            tv_check_message.setText("请输入您的邮箱号");
            return;
        } else if (!emailStr.matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")) {

            tv_check_message.setText("邮箱格式错误");
            return;
        }
        // Clears the message once both checks pass and before the request is sent.
        tv_check_message.setText("");
        updateUserEmail(emailStr);

    }


    private void updateUserEmail(String emailStr) {


        final Class clz = BaseModel.class;
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the email key is sent; other profile fields are left out of this request.
        map.put("email", emailStr);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(SetEmailActivity.this, "/store/index/savemyinfos", true, clz, map, response -> {

            if ("1".equals(response.code)) {
                // The cache is changed only after the server accepts the new email.
                user.getData().email = emailStr;
                GlobalConfig.setUserEntity(user);
                // RESULT_OK is set only here; any other exit keeps the default result.
                setResult(RESULT_OK);
                finish();
                ToastUtils.showToast(SetEmailActivity.this, "更改成功");
            } else {
                ToastUtils.showToast(SetEmailActivity.this, response.message);
            }

        }, error -> {
            // A request error is handled by BaseActivity.dialogShow, and the screen stays open.
            dialogShow(SetEmailActivity.this);

        });
        Application.volleyQueue.add(newGsonRequest);


    }

    @Override
    public void to_next() {
        super.to_next();

    }

}
