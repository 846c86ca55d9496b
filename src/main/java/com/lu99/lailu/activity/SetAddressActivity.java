/*
 * Lets the user choose province, city and area from a popup and type a detailed address, then
 * saves both to the server and to the cached user. onCreate creates the popup, fills both fields
 * from GlobalConfig's user, and then initListener registers the popup's selection callback, so the
 * popup must exist by then. Tapping the province row or its text opens the popup. complete_btn
 * checks both fields and calls updateUserAddress, which on code "1" writes three address fields
 * back to the cached user, sets RESULT_OK and finishes. The toolbar arrow closes any open popup
 * and finishes; the back key only closes an open popup.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.fragment.MeFragment;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.ProvincePopupWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

public class SetAddressActivity extends BaseActivity {

    public static final String TAG = MeFragment.class.getSimpleName();

    public static final String DEFAULT_ADDRESS_AREA = "default_address_area";
    public static final String DEFAULT_ADDRESS_DETAIL = "default_address_detail";

    @BindView(R.id.province_view)
    LinearLayout province_view;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.complete_btn)
    LinearLayout complete_btn;
    @BindView(R.id.tv_check_message)
    TextView tv_check_message;

    /**
     * Set to the plain join of the last popup selection.
     */
    private String addressOne;

    /**
     * Created in initData before initListener so the selection callback can be set on it.
     */
    private ProvincePopupWindow provincePopupWindow;

    /**
     * Read once in onCreate; the success handler changes this same object and stores it back.
     */
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);

        //设置状态栏全透明
        StatusBarUtil.fullScreen(this);

        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout linearLayout = findViewById(R.id.toolbar_arrow);
        TextView title_tv = findViewById(R.id.toolbar_title);
        title_tv.setText("地址");

        // An open popup is closed before finishing so its window is not left attached to a closing
        // activity.
        linearLayout.setOnClickListener(view -> {
            if (null != provincePopupWindow && provincePopupWindow.isShowing()) {
                provincePopupWindow.dismiss();
            }

            finish();
        });

        // Must run before initListener, which uses provincePopupWindow.
        initData();

        user = GlobalConfig.getUserEntity();

        // Assumes getData() is non-null; empty values leave the views as the layout set them.
        if (!TextUtils.isEmpty(user.getData().addrarea)) {
            tv_province.setText(user.getData().addrarea);
        }
        if (!TextUtils.isEmpty(user.getData().addrareadetai)) {
            edit_address.setText(user.getData().addrareadetai);
        }

        initListener();

    }

    private void initData() {
        provincePopupWindow = new ProvincePopupWindow(SetAddressActivity.this);
    }

    private void initListener() {
        edit_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        provincePopupWindow.setOnItemsSelectedListner(new ProvincePopupWindow.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(String province, String city, String area) {


                addressOne = province + city + area;
                // The arrow is hidden after any selection, even one with an empty province.
                iv_arrow.setVisibility(View.GONE);
                // Shown text drops empty trailing parts: province "A", city "B", area "" gives
                // "AB"; an empty province gives "", which later stops complete_btn with a toast.
                if (!TextUtils.isEmpty(province)) {
                    tv_province.setText(province);
                    if (!TextUtils.isEmpty(city)) {
                        if (!TextUtils.isEmpty(area)) {
                            tv_province.setText(province + city + area);
                        } else {
                            tv_province.setText(province + city);
                        }
                    } else {
                        tv_province.setText(province);
                    }
                } else {
                    tv_province.setText("");
                }


            }
        });

    }

    @OnClick({R.id.province_view, R.id.tv_province, R.id.complete_btn})
    public void onViewClicked(View view) {

        // A tap rejected by notTwoClick() does nothing for any of the three views.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }

        switch (view.getId()) {
            // Both the row and its text open the popup below the view that was tapped.
            case R.id.province_view:
            case R.id.tv_province:
                provincePopupWindow.showAsDropDown(view);
                break;
            case R.id.complete_btn:

                // The saved region is whatever tv_province shows, so a value filled from addrarea
                // is sent again unchanged if the popup is never reopened.
                String provinceStr = tv_province.getText().toString().trim();
                String addressStr = edit_address.getText().toString().trim();
                // The province is checked first; if both fields are empty, only the province toast
                // appears.
                if (TextUtils.isEmpty(provinceStr)) {
                    ToastUtils.showToast(this, "请选择省市区");
                    return;

                } else if (TextUtils.isEmpty(addressStr)) {
                    ToastUtils.showToast(this, "请输入您的详细地址");
                    return;

                }
                tv_check_message.setText("");
                updateUserAddress(provinceStr, addressStr);
                break;
        }

    }

    private void updateUserAddress(String provinceStr, String addressStr) {

        final Class clz = BaseModel.class;
        HashMap<String, String> map = new HashMap<String, String>();
        // The server receives the two parts under the indexed keys addr[0] and addr[1].
        map.put("addr[0]", provinceStr);
        map.put("addr[1]", addressStr);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(SetAddressActivity.this, "/store/index/savemyinfos", true, clz, map, response -> {

            if ("1".equals(response.code)) {
                // The cache keeps the combined string in addr, and the prefill reads addrarea
                // and addrareadetai, so all three are updated.
                user.getData().addr = provinceStr + addressStr;
                user.getData().addrarea = provinceStr;
                user.getData().addrareadetai = addressStr;
                // Passes the changed user to GlobalConfig.setUserEntity, the counterpart of the
                // getUserEntity call that supplied the prefill.
                GlobalConfig.setUserEntity(user);
                // RESULT_OK is set only on this path; every other exit keeps the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                // The toast can follow finish() because finish only schedules the close.
                ToastUtils.showToast(SetAddressActivity.this, "更改成功");
            } else {
                // On a rejected save the screen stays open and the server's message is shown.
                ToastUtils.showToast(SetAddressActivity.this, response.message);
            }

        }, error -> {
            // A request error is handled by BaseActivity.dialogShow; the screen stays open with
            // the typed values.
            dialogShow(SetAddressActivity.this);

        });
        Application.volleyQueue.add(newGsonRequest);

    }

    @Override
    public void to_next() {
        super.to_next();

    }

    /**
     * Unlike the toolbar arrow, back with an open popup only closes it; a second back finishes.
     */
    @Override
    public void onBackPressed() {

        if (null != provincePopupWindow && provincePopupWindow.isShowing()) {
            provincePopupWindow.dismiss();
        } else {
            finish();
        }

    }
}
