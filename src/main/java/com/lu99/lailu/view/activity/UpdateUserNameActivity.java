/*
 * Edits the contact name stored for the current user and saves it on the server. Confirm-button
 * clicks reach onViewClicked through the binding class, which rejects a blank name before
 * updateUserInfo posts it together with a fixed type value. A success code returns RESULT_OK to
 * the caller and closes the screen; any other code only shows the server message, and network
 * failures go to the base class's dialogShow.
 */
package com.lu99.lailu.view.activity;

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
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

// 修改联系人姓名
public class UpdateUserNameActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText edit_name;

    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_name);
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // edit_name is usable only after this call.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout)findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        toolbar_title.setText("联系人姓名");
        // The back arrow finishes without setting a result, so the caller sees a cancel.
        toolbar_arrow.setOnClickListener(v -> finish());
    }

    @OnClick({R.id.confirm_btn})
    public void onViewClicked() {
        // Trimming makes a name of only spaces count as empty; the trimmed text is what gets sent.
        String name = edit_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(UpdateUserNameActivity.this,"请输入联系人姓名！");
            return;
        }
        updateUserInfo(name);
    }

    private void updateUserInfo(String name) {
        Map<String, String> map = new HashMap<>();
        // Sent as the fixed string "1" with every save from this screen.
        map.put("type", "1");
        map.put("contacts_name", name);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this,
                "/franchisee/user/saveinfo",
                true,
                BaseModel.class,
                map,
                rootBean -> {
                    // Only the code string "1" counts as success; the server message is shown in
                    // both branches.
                    if ("1".equals(rootBean.code)){
                        // The result is set before finish so the caller receives RESULT_OK when
                        // this screen closes.
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.showToast(UpdateUserNameActivity.this, rootBean.message);
                    }else {
                        ToastUtils.showToast(UpdateUserNameActivity.this, rootBean.message);
                    }

                }, volleyError -> dialogShow(UpdateUserNameActivity.this));

        // Nothing is sent until the request is added to the shared Volley queue.
        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

}
