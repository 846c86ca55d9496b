/*
 * Adds (type 0) or edits (type 1, the school as JSON in school_info) a school of the franchisee:
 * its name and school type (1 幼儿园, 2 小学, 3 初中, 4 高中). Saves with /franchisee/school/save and
 * returns RESULT_OK so SchoolManageListActivity reloads.
 */
package com.lu99.lailu.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.SchoolEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class AddSchoolActivity extends BaseActivity {
    /**
     * This is an intent extra key. Only the value 1, together with a non-empty SCHOOL_INFO, opens
     * the edit mode. Any other value, or a missing extra (read as 0), adds a new school.
     */
    public static final String TYPE = "type";
    /**
     * This is an intent extra key for the school as JSON, which Gson parses into SchoolEntity. It
     * is ignored unless TYPE is 1.
     */
    public static final String SCHOOL_INFO = "school_info";

    private EditText edit_school_name;
    private RadioGroup rg_school_type;
    /**
     * The school being edited; null when adding.
     */
    private SchoolEntity school;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_school);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        edit_school_name = findViewById(R.id.edit_school_name);
        rg_school_type = findViewById(R.id.rg_school_type);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener(v -> finish());

        String json = getIntent().getStringExtra(SCHOOL_INFO);
        // Both conditions must hold. Type 1 with an empty JSON string still leaves school null, so
        // the screen acts as add: it shows the add title and sends no id.
        if (getIntent().getIntExtra(TYPE, 0) == 1 && !TextUtils.isEmpty(json)) {
            school = new Gson().fromJson(json, SchoolEntity.class);
        }
        if (school != null) {
            edit_school_name.setText(school.name);
            String type = school.school_type;
            // Maps the stored school_type string to its radio button. A value outside 1 to 4
            // leaves no button checked, so save() will ask for a choice.
            if ("1".equals(type)) {
                rg_school_type.check(R.id.rb_kindergarten);
            } else if ("2".equals(type)) {
                rg_school_type.check(R.id.rb_primary);
            } else if ("3".equals(type)) {
                rg_school_type.check(R.id.rb_junior);
            } else if ("4".equals(type)) {
                rg_school_type.check(R.id.rb_senior);
            }
        }
        // The title follows whether a school was parsed, not the TYPE extra alone.
        toolbar_title.setText(school == null ? "添加学校" : "编辑学校");
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (ButtonClickUtils.notTwoClick()) {
                save();
            }
        });
    }

    /**
     * Reverses the onCreate mapping, turning the checked radio id into the school_type code sent
     * to the server. With nothing checked, getCheckedRadioButtonId gives -1 and the result is an
     * empty string, which save() treats as missing.
     */
    private String schoolType() {
        int checked = rg_school_type.getCheckedRadioButtonId();
        if (checked == R.id.rb_primary) {
            return "2";
        } else if (checked == R.id.rb_junior) {
            return "3";
        } else if (checked == R.id.rb_senior) {
            return "4";
        } else if (checked == R.id.rb_kindergarten) {
            return "1";
        }
        return "";
    }

    /**
     * Checks the name first and then the type; each failure shows a toast and sends nothing. An id
     * is added only when a school is being edited, so a request without an id stands for a new
     * school.
     */
    private void save() {
        String name = edit_school_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请输入学校名称");
            return;
        }
        String schoolType = schoolType();
        if (TextUtils.isEmpty(schoolType)) {
            ToastUtils.showToast(this, "请选择学校类型");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (school != null) {
            params.put("id", school.id + "");
        }
        params.put("name", name);
        params.put("school_type", schoolType);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/franchisee/school/save", true, BaseModel.class, params, response -> {
            // Only code "1" counts as success. The message is shown, and RESULT_OK is set before
            // finish so the caller receives it. With any other code the screen stays open and
            // shows the server message.
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }
}
