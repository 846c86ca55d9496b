/*
 * Lets a user add a child record, or edit or delete one. The "type" intent extra picks the mode: 0
 * adds, and any other value edits the record passed as JSON in the "json" extra. Form state lives
 * in fields shared by the click handler and the request builders. select_type picks the relation,
 * is_select_time gates saving, and birthdayStr holds the picked birthday. Saving checks the name
 * and birthday and filters double taps, then posts to the add or edit endpoint through the shared
 * Volley queue. On success it sets RESULT_OK and closes the screen.
 */
package com.lu99.lailu.view.meview.childView;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.ChildListModle;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.BottomCustomAddSelectDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddChildActivity extends BaseActivity {

    @BindView(R.id.child_add_btn)
    LinearLayout childAddBtn;
    @BindView(R.id.child_delete_btn)
    LinearLayout childDeleteBtn;
    @BindView(R.id.chlid_name)
    EditText chlidName;
    @BindView(R.id.child_birthd)
    TextView childBirthd;
    @BindView(R.id.tv_child_mother)
    TextView tv_child_mother;
    @BindView(R.id.child_mother_view)
    LinearLayout child_mother_view;
    @BindView(R.id.tv_child_father)
    TextView tv_child_father;
    @BindView(R.id.child_father_view)
    LinearLayout child_father_view;
    @BindView(R.id.tv_child_other)
    TextView tv_child_other;
    @BindView(R.id.child_other_view)
    LinearLayout child_other_view;


    /**
     * Relation choice read by init_select, addStudent and updateStudent: 0 means mother, 1 father,
     * and 2 the free text held in custom. It starts at 0, so a new record defaults to mother.
     */
    private int select_type = 0;
    /**
     * True once a birthday is known: set by the picker callback, or up front in edit mode because
     * the stored record already has one. Saving is refused while it is false.
     */
    private boolean is_select_time;
    private TimePickerView pvTime;
    /**
     * Mode from the launching intent: 0 adds, any other value edits.
     */
    private int type;
    /**
     * Relation text used when select_type is 2. It is set by the custom dialog, or from the stored
     * relation when editing, and tapping mother or father overwrites it with that label.
     */
    private String custom;
    @BindView(R.id.child_relation_view)
    LinearLayout child_relation_view;
    @BindView(R.id.child_current_relation_view)
    CardView child_current_relation_view;
    @BindView(R.id.tv_current_relation)
    TextView tv_current_relation;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Record being edited, parsed from the "json" extra; it is only assigned when type is not 0,
     * so it stays null in add mode.
     */
    private ChildListModle.DataBean dataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Defaults to 0, so a missing extra opens the add form.
        type = getIntent().getIntExtra("type", 0);
        LinearLayout tool_back = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        tool_back.setOnClickListener(v -> finish());

        // Add mode shows the relation chooser. Edit mode hides it and shows the current relation
        // read-only, so select_type there stays as derived from the record below.
        if (type == 0) {
            title.setText("添加学生信息");
            child_current_relation_view.setVisibility(View.GONE);
            child_relation_view.setVisibility(View.VISIBLE);
            tv_confirm.setText("保存信息");
        } else {
            title.setText("修改学生信息");
            tv_confirm.setText("保存信息");
            child_current_relation_view.setVisibility(View.VISIBLE);
            child_relation_view.setVisibility(View.GONE);
            String data = getIntent().getStringExtra("json");
            dataBean = new Gson().fromJson(data, ChildListModle.DataBean.class);
            tv_current_relation.setText(dataBean.rel);
            // The stored record already has a birthday, so the save check passes without the
            // picker. birthdayStr stays 0, so updateStudent omits the birthday unless a new one is
            // picked.
            is_select_time = true;
            chlidName.setText(dataBean.student_name);
            childBirthd.setText(dataBean.studnet_birthday);
            // Maps the stored relation text back to select_type: "爸爸" gives 1, while any label
            // other than mother or father gives 2, with the label kept in custom.
            if (dataBean.rel.equals("妈妈")) {
                select_type = 0;
            } else if (dataBean.rel.equals("爸爸")) {
                select_type = 1;

            } else {
                custom = dataBean.rel;
                select_type = 2;
            }
            init_select();

        }

        // Built after the mode branch and before any click can reach pvTime.show.
        initTimePicker();

    }

    /**
     * Single handler for every bound click; the row id and the label id of one relation share a
     * case, so tapping either selects it.
     */
    @OnClick({R.id.child_add_btn, R.id.child_delete_btn, R.id.child_birthd, R.id.tv_child_mother, R.id.child_mother_view, R.id.tv_child_father, R.id.child_father_view, R.id.tv_child_other, R.id.child_other_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.child_add_btn:
                // Checks run in order: trimmed name non-empty, then birthday chosen, then the
                // fast-double-click guard, so a rapid second tap does not send a second request.
                if (TextUtils.isEmpty(chlidName.getText().toString().trim())) {
                    dialogShow(this, "请输入孩子姓名！");
                } else {
                    if (!is_select_time) {
                        dialogShow(this, "请选择孩子生日！");
                    } else {
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (type == 0) {
                            addStudent();
                        } else {
                            updateStudent();
                        }
                    }
                }

                break;
            case R.id.child_delete_btn:
                deleteStudent();
                break;
            case R.id.child_birthd:
                pvTime.show();
                break;
            case R.id.tv_child_mother:
            case R.id.child_mother_view:
                select_type = 0;
                custom = "妈妈";
                init_select();
                break;
            case R.id.tv_child_father:
            case R.id.child_father_view:
                select_type = 1;
                custom = "爸爸";
                init_select();
                break;
            case R.id.tv_child_other:
            case R.id.child_other_view:
                // Highlights the custom option first, then opens the dialog; custom keeps its
                // previous value until the dialog is confirmed.
                select_type = 2;
                init_select();
                custom_dialog();
                break;
        }
    }


    /**
     * Builds a date-only birthday picker whose range runs from 1 January 1900 (month index 0) up
     * to now and which opens on today. Confirming stores both the formatted text and the epoch
     * milliseconds.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                is_select_time = true;
                String time = getTime(date);
                childBirthd.setText(time);
                birthdayStr = date.getTime();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                        pvTime.dismiss();
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择生日")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();

        // In dialog mode the picker sits in a Dialog: its container is stretched full width and
        // anchored to the bottom, and the window gets a slide animation and 0.3 dim. If either
        // lookup returns null, the styling is skipped without failing.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }

        }
    }

    /**
     * Opens a bottom input for a custom relation. It is prefilled with the current label unless
     * that still reads the placeholder "自定义", in which case it starts empty. Confirming closes the
     * keyboard, stores the text in custom and shows it on the label.
     */
    private void custom_dialog() {
         new BottomCustomAddSelectDialog.Builder(this)
                .setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        CommonUtils.closeKeyboard(AddChildActivity.this);
                        custom = content;
                        tv_child_other.setText(content);
                    }
                })
                .setDefaultContent(!tv_child_other.getText().toString().trim().equals("自定义") ? tv_child_other.getText().toString().trim() : "")
                .build()
                .show();
    }

    /**
     * Restyles the three relation labels from select_type: the chosen one gets the accent colour
     * and the login_et background, the others grey text and no background. Values outside 0 to 2
     * change nothing.
     */
    private void init_select() {
        if (select_type == 0) {
            tv_child_mother.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_mother.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_father.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_father.setBackground(null);
            tv_child_other.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_other.setBackground(null);
        } else if (select_type == 1) {
            tv_child_father.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_father.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_mother.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_mother.setBackground(null);
            tv_child_other.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_other.setBackground(null);
        } else if (select_type == 2) {
            tv_child_other.setTextColor(getResources().getColor(R.color.base_color));
            tv_child_other.setBackground(getResources().getDrawable(R.drawable.login_et));

            tv_child_father.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_father.setBackground(null);
            tv_child_mother.setTextColor(getResources().getColor(R.color.base_hui_txt));
            tv_child_mother.setBackground(null);
        }

    }

    /**
     * Formats as year-month-day in the default time zone; for example, the fifth of March 2015
     * becomes "2015-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Epoch milliseconds from the picker, where 0 means no new birthday was picked. Requests send
     * it divided by 1000, so 1425513600000 becomes "1425513600".
     */
    private long birthdayStr;

    /**
     * Resolves the relation label, then sends the name, the birthday in seconds and the relation.
     * A custom choice with empty text shows a toast and sends nothing.
     */
    private void addStudent() {
        String rel;
        if (select_type == 0) {
            rel = "妈妈";
        } else if (select_type == 1) {
            rel = "爸爸";
        } else {
            rel = custom;
            if (TextUtils.isEmpty(rel)) {
                ToastUtils.showToast(AddChildActivity.this, "请选择关系");
                return;
            }
        }
        Map<String, String> params = new HashMap<>();


        params.put("name", chlidName.getText().toString().trim());
        params.put("birthday", birthdayStr / 1000 + "");
        params.put("rel", rel);

        // A response code of "1" shows the server message, returns RESULT_OK and closes the
        // screen. Any other code only shows the message, leaving the form open; the error callback
        // takes no action.
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(this,
                "/ljj/home/addStudnet", true, BaseModel.class, params,
                response -> {
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                    }
                }
                , error -> {

        });

        Application.volleyQueue.add(gsonRequest);


    }

    /**
     * Same flow as addStudent, but it also sends the record id and includes the birthday only when
     * a new date was picked. An empty custom relation still returns before anything is queued.
     */
    private void updateStudent() {
        String rel;
        Map<String, String> params = new HashMap<>();


        params.put("name", chlidName.getText().toString().trim());
        if (birthdayStr != 0) {
            params.put("birthday", birthdayStr / 1000 + "");
        }
        params.put("id", dataBean.id + "");

        if (select_type == 0) {
            rel = "妈妈";
        } else if (select_type == 1) {
            rel = "爸爸";
        } else {
            rel = custom;
            if (TextUtils.isEmpty(rel)) {
                ToastUtils.showToast(AddChildActivity.this, "请选择关系");
                return;
            }
        }

        params.put("rel", rel);

        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(this,
                "/ljj/home/editStudent", true, BaseModel.class, params,
                response -> {
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                    }
                }
                , error -> {

        });

        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * Sends only dataBean's id to the delete endpoint; the response is handled the same way as add
     * and edit.
     */
    private void deleteStudent() {
        if (dataBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", dataBean.id + "");

        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(this,
                "/ljj/home/delStudnet", true, BaseModel.class, params,
                response -> {
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(AddChildActivity.this, response.message);
                    }
                }
                , error -> {

        });

        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * Returns result code 66 rather than RESULT_OK after the base hook runs, then closes the
     * screen.
     */
    @Override
    public void to_next() {
        super.to_next();
        setResult(66);
        finish();
    }
}
