/*
 * Lets the merchant edit the shop description. onCreate pre-fills the text box from the user
 * entity held by GlobalConfig. A tap on the confirm button trims and checks the text, and
 * updateUserInfo sends it to the server. Only a response with code "1" writes the new text into
 * that same cached entity and closes the screen, so the user field read in onCreate is the state
 * that the response callback later changes.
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
 * 设置商家简介
 */
public class SetSellerDescActivity extends BaseActivity {

    @BindView(R.id.edit_seller_desc)
    EditText editSellerDesc;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    /**
     * Read once in onCreate; the success callback writes the new description into it and hands it
     * back to GlobalConfig.
     */
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seller_desc);
        ButterKnife.bind(this);
        //沉浸状态栏
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("商家简介");
        toolbar_arrow.setOnClickListener(view -> finish());
        user = GlobalConfig.getUserEntity();

        // The box is pre-filled only when a description is already stored; a null or empty value
        // leaves it as the layout defines it.
        if (!TextUtils.isEmpty(user.getData().shop_des) && user.getData().shop_des.length() > 0) {
            editSellerDesc.setText(user.getData().shop_des);
        }

    }

    @Override
    public void to_next() {
        super.to_next();

    }


    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // A false from notTwoClick drops the tap before any check or request is made.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        String seller_sesc = editSellerDesc.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input such as "   " becomes "" and is
        // rejected here with a toast.
        if (TextUtils.isEmpty(seller_sesc)) {
            ToastUtils.showToast(this, "请输入商铺简介");
            return;
        }
        updateUserInfo(seller_sesc);
    }

    private void updateUserInfo(String seller_desc) {
        Map<String, String> map = new HashMap<>();
        // Only the "shopdes" key is sent, so the save changes nothing but the description.
        map.put("shopdes", seller_desc);

        newGsonRequest request = new newGsonRequest<>(this, "/store/index/savemyinfos", true, BaseModel.class, map, model -> {
            // Only code "1" counts as success, and the cached entity is changed only then. A
            // rejected save leaves local data as it was and shows the server's message.
            if ("1".equals(model.code)) {
                user.data.shop_des = seller_desc;
                GlobalConfig.setUserEntity(user);
                finish();
                ToastUtils.showToast(this, "设置成功");
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {
            dialogShow(this);
        });
        // The request runs only once it is queued on the shared Volley queue; the callbacks run
        // when the response arrives.
        Application.volleyQueue.add(request);
    }

}
