/*
 * Collects an invite phone number and submits it to the server for the current user.
 * Confirm-button clicks reach onViewClicked through the binding class, which rejects blank input
 * before setInvitePhone posts the trimmed number. A success code returns RESULT_OK to the caller
 * and closes the screen; any other code only shows the server message and leaves the form open.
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

// 设置邀请手机号
public class SetInvitePhoneActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText edit_phone;

    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_invite_phone);
        // Must follow setContentView, because binding looks up views in the inflated layout; the
        // bound fields are usable only after this call.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout)findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        toolbar_title.setText("设置邀请手机号");
        // The back arrow finishes without setting a result, so the caller sees a cancel.
        toolbar_arrow.setOnClickListener(v -> finish());
    }

    @OnClick({R.id.confirm_btn})
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, so it is rejected below.
        String phone = edit_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(SetInvitePhoneActivity.this,"请输入邀请手机号！");
            return;
        }
        setInvitePhone(phone);
    }

    private void setInvitePhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone",phone);
        // Failures at the network level never reach the code check; they go to the base class's
        // dialogShow instead.
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this,
                "/franchisee/user/setpromoter",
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
                        ToastUtils.showToast(SetInvitePhoneActivity.this, rootBean.message);
                    }else {
                        ToastUtils.showToast(SetInvitePhoneActivity.this, rootBean.message);
                    }
                }, volleyError -> dialogShow(SetInvitePhoneActivity.this));
        // Nothing is sent until the request is added to the shared Volley queue.
        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

}
