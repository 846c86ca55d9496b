/*
 * Lets the user change the name stored on their account. onCreate pre-fills the box from the user
 * entity cached in GlobalConfig. The confirm tap trims and checks the input, and updateUserName
 * sends it as "uname". When the server answers code "1", the callback writes the name into that
 * cached entity, marks the result RESULT_OK for the caller and closes the screen; any other code
 * keeps the screen open and shows the server message.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.Map;

/**
 * 设置用户姓名
 */
public class SetUserNameActivity extends BaseActivity {

    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    /**
     * Filled in onCreate and changed only by the success callback, which stores it back through
     * GlobalConfig.
     */
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_name);
        ButterKnife.bind(this);
        //沉浸状态栏
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("设置姓名");
        toolbar_arrow.setOnClickListener(view -> finish());
        user = GlobalConfig.getUserEntity();

        // Pre-fills only when a name is already stored; otherwise the box keeps its layout state.
        if (!TextUtils.isEmpty(user.getData().uname) && user.getData().uname.length() > 0) {
            editUserName.setText(user.getData().uname);
        }

    }

    @Override
    public void to_next() {
        super.to_next();

    }


    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // A false from notTwoClick ignores the tap entirely, with no toast and no request.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        String user_name = editUserName.getText().toString().trim();
        // Whitespace-only input trims to "" and is rejected here, so a blank name is never sent.
        if (TextUtils.isEmpty(user_name)) {
            ToastUtils.showToast(this, "请输入您的姓名");
            return;
        }
        updateUserName(user_name);
    }

    private void updateUserName(String user_name) {
        Map<String, String> map = new HashMap<>();
        map.put("uname", user_name);

        newGsonRequest request = new newGsonRequest<>(this, "/store/index/savemyinfos", true, BaseModel.class, map, model -> {
            // The name is copied into the cached entity only on code "1", so a failed save never
            // changes the local copy.
            if ("1".equals(model.code)) {
                user.data.uname = user_name;
                GlobalConfig.setUserEntity(user);
                // An activity that started this screen for a result receives RESULT_OK only after
                // a confirmed save; closing with the back arrow gives no result.
                setResult(RESULT_OK);
                finish();
                ToastUtils.showToast(this, "设置成功");
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {
            dialogShow(this);
        });
        Application.volleyQueue.add(request);
    }

}
