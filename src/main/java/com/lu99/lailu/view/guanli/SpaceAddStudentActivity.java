/*
 * Edits one roster entry of a space: it creates a new student when the launching Intent carries no
 * student id, and otherwise updates the existing one. onCreate sets up the toolbar, then initData
 * reads the four Intent extras, initViewData fills the form from them, and initListener wires the
 * confirm button and the number filter. The later two steps read fields that initData sets, so
 * that order must be kept. When the server replies with code "1", either request sets RESULT_OK
 * and closes the screen so the caller can reload its list.
 */
package com.lu99.lailu.view.guanli;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class SpaceAddStudentActivity extends BaseActivity {

    @BindView(R.id.txt_student_name)
    EditText txt_student_name;
    @BindView(R.id.txt_student_number)
    EditText txt_student_number;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    /**
     * space_id is sent only by addStudent, while space_student_id chooses between edit and add
     * mode and is the key sent when updating.
     */
    private String space_id;
    private String space_student_id;
    private String space_student_name;
    private String space_student_number;

    /**
     * Intent extra keys that callers use to pass the space and, when editing, the existing
     * student's id, name and number.
     */
    public static final String SPACE_ID = "space_id";
    public static final String SPACE_STUDENT_ID = "space_student_id";
    public static final String SPACE_STUDENT_NAME = "space_student_name";
    public static final String SPACE_STUDENT_NUMBER = "space_student_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_space_add_student);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("添改花名册");
        toolbar_arrow.setOnClickListener(view -> finish());

        initData();
        initViewData();
        initListener();
    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
        space_student_id = getIntent().getStringExtra(SPACE_STUDENT_ID);
        space_student_name = getIntent().getStringExtra(SPACE_STUDENT_NAME);
        space_student_number = getIntent().getStringExtra(SPACE_STUDENT_NUMBER);
    }

    private void initViewData() {
        // A non-empty student id means edit mode, where the fields are filled in and the number is
        // locked so only the name can change. Without an id the number field stays editable for a
        // new entry.
        if(!TextUtils.isEmpty(space_student_id)) {
            txt_student_name.setText(!TextUtils.isEmpty(space_student_name) ? space_student_name : "");
            txt_student_number.setText(!TextUtils.isEmpty(space_student_number) ? space_student_number : "");
            txt_student_number.setEnabled(false);
        } else {
            txt_student_number.setEnabled(true);
        }
    }

    private void initListener() {
        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both values are trimmed before the checks, so input made only of spaces counts
                // as empty and gets a toast before any request is sent.
                String student_name = txt_student_name.getText().toString().trim();
                String student_number = txt_student_number.getText().toString().trim();

                if (TextUtils.isEmpty(student_name)) {
                    ToastUtils.showToast(SpaceAddStudentActivity.this, "请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(student_number)) {
                    ToastUtils.showToast(SpaceAddStudentActivity.this, "请填写学号");
                    return;
                }

                // The mode is chosen by the same student id that initViewData used, so an edit
                // screen always sends an update, never an add.
                if (!TextUtils.isEmpty(space_student_id)) {
                    updateStudent();
                } else {
                    addStudent();
                }
            }
        });

        txt_student_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strip CJK ideographs from the student number
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char input = s.charAt(i);
                        if (input >= 0x4E00 && input <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }

    private void addStudent() {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("classmatename", txt_student_name.getText().toString().trim());
        // The name is sent trimmed, but the number is sent as typed; only the emptiness check used
        // the number's trimmed form.
        map.put("classmatenumber", txt_student_number.getText().toString());
        // Posts the new student under the space id. On code "1" the server's message is shown and
        // the screen closes with RESULT_OK. Any other code shows the message and keeps the form
        // open for correction. Network errors do nothing, so the form stays as it was.
        newGsonRequest gsonRequest = new newGsonRequest<>(this, "/ljj/spacebase/addclassmateSpace", true, BaseModel.class, map, model -> {
            if("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        },volleyError -> {
        });
        Application.volleyQueue.add(gsonRequest);
    }

    private void updateStudent() {
        Map<String, String> map = new HashMap<>();
        // An update identifies the entry by the student id alone; the space id is not sent.
        map.put("id", space_student_id);
        map.put("classmatename", txt_student_name.getText().toString().trim());
        map.put("classmatenumber", txt_student_number.getText().toString());
        newGsonRequest gsonRequest = new newGsonRequest<>(this, "/ljj/spacebase/editclassmateSpace", true, BaseModel.class, map, model -> {
            if("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        },volleyError -> {
        });
        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
        setResult(66);
        finish();
    }
}
