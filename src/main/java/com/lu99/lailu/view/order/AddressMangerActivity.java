/*
 * Adds (type 0) or edits (type 1, the address as JSON in json_data) a shipping address: receiver,
 * phone, region picked with ProvincePopupWindow, street address and the default flag. Saves with
 * /ljj/home/saveAddrInfo and returns RESULT_OK so AddressActivity reloads its list.
 */
package com.lu99.lailu.view.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.AddressEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.ProvincePopupWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class AddressMangerActivity extends BaseActivity {
    /**
     * Key of the address JSON. The mode comes from AddressActivity.TYPE.
     */
    public static final String JSON_DATA = "json_data";

    private EditText et_name;
    private EditText et_tel;
    private TextView tv_province;
    private EditText et_address;
    private CheckBox cb_default;

    private ProvincePopupWindow provincePopupWindow;
    /**
     * 0 add, 1 edit.
     */
    private int type;
    /**
     * The address being edited; null when adding.
     */
    private AddressEntity.DataBean address;
    /**
     * Start as empty strings, not null, so the concatenations and save()'s province check need no
     * null handling. They are filled from the edited address or from the region picker.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        tv_province = findViewById(R.id.tv_province);
        et_address = findViewById(R.id.et_address);
        cb_default = findViewById(R.id.cb_default);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener(v -> finish());

        // With no extra, the screen is in add mode.
        type = getIntent().getIntExtra(AddressActivity.TYPE, 0);
        String json = getIntent().getStringExtra(JSON_DATA);
        // Type 1 without JSON leaves address null, so the screen behaves as add: "new" title, and
        // no id is sent on save.
        if (type == 1 && !TextUtils.isEmpty(json)) {
            // Gson throws JsonSyntaxException if the extra is not valid JSON for DataBean.
            address = new Gson().fromJson(json, AddressEntity.DataBean.class);
        }
        toolbar_title.setText(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            et_name.setText(address.name);
            et_tel.setText(address.tel);
            // nonNull keeps a missing part from appearing as "null" in the joined region text.
            provinceName = nonNull(address.province_name);
            cityName = nonNull(address.city_name);
            countyName = nonNull(address.county_name);
            tv_province.setText(provinceName + cityName + countyName);
            et_address.setText(address.address);
            // Only is_default == 1 checks the box; any other value leaves it unchecked.
            cb_default.setChecked(address.is_default == 1);
        }

        provincePopupWindow = new ProvincePopupWindow(this);
        // Each pick replaces all three parts, and a null part becomes an empty string.
        provincePopupWindow.setOnItemsSelectedListner((province, city, area) -> {
            provinceName = nonNull(province);
            cityName = nonNull(city);
            countyName = nonNull(area);
            tv_province.setText(provinceName + cityName + countyName);
        });
        // The picker opens anchored below the tapped region row.
        findViewById(R.id.province_view).setOnClickListener(v -> provincePopupWindow.showAsDropDown(v));
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (ButtonClickUtils.notTwoClick()) {
                save();
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Checks run in order: name, phone, region, then detail. The first failure shows its toast and
     * returns, and no request is sent.
     */
    private void save() {
        String name = et_name.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        String detail = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请输入收货人姓名");
            return;
        }
        // The phone must pass MyHelp.isMobile.
        if (!MyHelp.isMobile(tel)) {
            ToastUtils.showToast(this, "手机号不正确，请输入正确的手机号！");
            return;
        }
        // Only the province is required; the city and county may still be empty strings.
        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils.showToast(this, "请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast(this, "请输入详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id is sent only when editing an address that was parsed from JSON.
        if (address != null) {
            params.put("id", address.id + "");
        }
        params.put("name", name);
        params.put("tel", tel);
        params.put("province_name", provinceName);
        params.put("city_name", cityName);
        params.put("county_name", countyName);
        params.put("address", detail);
        params.put("is_default", cb_default.isChecked() ? "1" : "0");
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/ljj/home/saveAddrInfo", true, BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                // RESULT_OK is set only on code "1"; other codes keep the form open with the
                // server's message.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }

    /**
     * Back first closes an open region picker; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (provincePopupWindow != null && provincePopupWindow.isShowing()) {
            provincePopupWindow.dismiss();
        } else {
            finish();
        }
    }
}
