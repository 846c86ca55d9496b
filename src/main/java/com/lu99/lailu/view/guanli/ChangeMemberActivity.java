/*
 * Renames a space. It takes the current name and the space id from the launching Intent and
 * prefills the text field. On a confirm click it validates the trimmed input before posting it,
 * together with the id, to the setSpaceInfo endpoint. A successful response returns the new name
 * to the caller under "name" with RESULT_OK and closes the screen; a rejected or failed request
 * only shows a toast. Validation rejects an empty name, a name equal to the old one and a name
 * longer than 20 characters, each with a dialog.
 */
package com.lu99.lailu.view.guanli;

import android.content.Intent;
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
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class ChangeMemberActivity extends BaseActivity {

    @BindView(R.id.confirm_btn)
    LinearLayout loginBtn;

    /**
     * Intent extra keys through which the caller passes the current name and the space id.
     */
    public static final String SPACE_NAME = "space_name";
    public static final String SPACE_ID = "space_id";

    @BindView(R.id.space_et)
    EditText spaceEt;

    private String old_name;
    private String space_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_member);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        old_name = getIntent().getStringExtra(SPACE_NAME);
        space_id = getIntent().getStringExtra(SPACE_ID);

        LinearLayout arrow_left = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        toolbar_title.setText("修改空间名称");

        arrow_left.setOnClickListener(v -> finish());


        // Prefill only when a name was passed; a null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(old_name)) {
            spaceEt.setText(old_name);
        }
    }


    private void change_name() {
        Map<String, String> params = new HashMap<>();
        params.put("space_name", spaceEt.getText().toString().trim());
        params.put("space_id", space_id);
        newGsonRequest<BaseModel> myRequest = new newGsonRequest<BaseModel>(ChangeMemberActivity.this, "/ljj/spacebase/setSpaceInfo", BaseModel.class,
                params, resultEntity -> {
            if ("1".equals(resultEntity.code)) {
                ToastUtils.showToast(this, resultEntity.message);

                Intent intent = new Intent();
                // The returned name is read from the field again here, not taken from the request
                // parameters.
                intent.putExtra("name", spaceEt.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                //显示错误信息；
                ToastUtils.showToast(this, resultEntity.message);
            }
        }, volleyError ->
        {
            ToastUtils.showToast(this, "网络错误，请稍后重试");
        });
        Application.volleyQueue.add(myRequest);
    }


    @Override
    public void to_next() {
        super.to_next();
    }

    @OnClick({R.id.confirm_btn})
    public void onClick() {
        // notTwoClick gates repeated clicks; when it returns false the click is dropped before any
        // validation.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }

        String spaceName = spaceEt.getText().toString().trim();
        if (!TextUtils.isEmpty(spaceName)) {
            // Checks run in order: empty, unchanged, then too long. For example "  Home  " trims
            // to "Home" and is rejected when old_name is "Home"; length counts UTF-16 chars, so a
            // name of 21 Chinese characters fails.
            if (spaceName.equals(old_name)) {
                dialogShow(this, "请输入不同的空间名称！");
                return;
            }
        } else {
            dialogShow(this, "请输入空间名称！");
            return;
        }

        if (spaceName.length() > 20) {
            dialogShow(this, "空间名称长度不能大于20！");
            return;
        }

        change_name();
    }
}
