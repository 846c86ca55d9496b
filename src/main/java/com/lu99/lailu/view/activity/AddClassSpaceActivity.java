/*
 * Presents a form for creating a class space under a school and submits it to the server. onCreate
 * binds the views first, then reads the launch extras, builds the year-only picker and wires the
 * radio groups. That order matters because the picker setup and the listeners touch the bound
 * views. The picker's callback stores the chosen year, and the confirm click checks that a name
 * and a year are present before posting the request through the shared Volley queue. A success
 * reply returns RESULT_OK to the caller and closes the screen; any other reply only shows the
 * server's message.
 */
package com.lu99.lailu.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.ClassEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddClassSpaceActivity extends BaseActivity {

    /**
     * Intent extra keys a caller uses to pass the serialized class entry, the school id and an
     * integer type into this screen.
     */
    public static final String CLASS_SPACE_INFO = "class_space_info";
    public static final String SCHOOL_ID = "school_id";
    public static final String TYPE = "type";
    @BindView(R.id.rg_class_time)
    RadioGroup rg_class_time;
    @BindView(R.id.rb_enter_time)
    RadioButton rb_enter_time;
    @BindView(R.id.rb_out_time)
    RadioButton rb_out_time;
    @BindView(R.id.class_time_view)
    RelativeLayout class_time_view;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.edit_class_name)
    TextView edit_class_name;
    @BindView(R.id.iv_add_recipient)
    ImageView iv_add_recipient;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    @BindView(R.id.space_recipient_recy)
    RecyclerView space_recipient_recy;
    @BindView(R.id.rg_receiver)
    RadioGroup rg_receiver;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.recipient_view)
    LinearLayout recipient_view;
    private TimePickerView pvTime;
    /**
     * Four-digit year text, set only by the picker callback; it stays null until the user confirms
     * a year, and the confirm check tests exactly that.
     */
    private String currentSpaceYear;
    /**
     * Parsed only when the class-info extra is non-empty, so it stays null when the screen is
     * opened without one.
     */
    private ClassEntity classEntity;
    private String classSpaceInfoStr;
    private int type;
    private String school_id;
    // 年份类型，入学or毕业
    private int spaceYearType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_space);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbarArrow = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("添加班级空间");
        // Closing from the toolbar sets no result, so the caller sees the default cancelled
        // result.
        toolbarArrow.setOnClickListener(view -> {
            finish();
        });
        initData();
        initTimePicker();
        initListener();
    }

    private void initData() {
        // type falls back to 0 when the extra is absent; school_id is null when absent and is put
        // into the request as it is.
        type = getIntent().getIntExtra(TYPE, 0);
        classSpaceInfoStr = getIntent().getStringExtra(CLASS_SPACE_INFO);
        if (!TextUtils.isEmpty(classSpaceInfoStr)){
            classEntity = new Gson().fromJson(classSpaceInfoStr,ClassEntity.class);
        }
        school_id = getIntent().getStringExtra(SCHOOL_ID);
    }

    private void initListener() {
        // The entrance button is checked before the listener below is attached, so the hint is set
        // by hand on the next line to match.
        rb_enter_time.setChecked(true);
        tv_class_time.setHint("请选择入学年份");
        rg_class_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Entrance maps to spaceYearType 0 and graduation to 1; the hint is swapped to
                // match, and a year already picked is kept as it is.
                if (checkedId == R.id.rb_enter_time){
                    spaceYearType = 0;
                    tv_class_time.setHint("请选择入学年份");
                } else if (checkedId == R.id.rb_out_time) {
                    spaceYearType = 1;
                    tv_class_time.setHint("请选择毕业年份");
                }
            }
        });
        //默认设置是否为接收人选项
        rb_yes.setChecked(true);
        recipient_view.setVisibility(View.VISIBLE);
        //设置选择监听器
        rg_receiver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the yes/no choice drives the visibility of the recipient area; the list
                // itself is left untouched.
                if (checkedId == R.id.rb_yes){
                    recipient_view.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_no){
                    recipient_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.confirm_btn,R.id.iv_add_recipient, R.id.class_time_view})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_add_recipient:
                break;
            case R.id.confirm_btn:
                // Both checks return before the loading state is shown, so failed validation
                // leaves the form usable; the name is trimmed, so a name made only of spaces
                // counts as empty.
                if (TextUtils.isEmpty(edit_class_name.getText().toString().trim())){
                    ToastUtils.showToast(this,"请输入班级名称");
                    return;
                }
                if (TextUtils.isEmpty(currentSpaceYear)){
                    ToastUtils.showToast(this,"请选择年份");
                    return;
                }
                showOptionLoading("正在添加");
                addClassSpace();
                break;
            case R.id.class_time_view://显示时间滚轮默认年份
                // pvTime is built in onCreate, so it already exists by the time a click can
                // arrive.
                pvTime.show();
                break;
            default:
                break;
        }
    }

    private void initTimePicker() {
        // The current time is both the default selection and the upper bound of the range, so
        // future years cannot be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the earliest selectable date is 23 January 1900; only
        // the year column is shown.
        startDate.set(1900, 0, 23);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A selected date in 2015 is stored as the text "2015".
                String pattern="yyyy";
                SimpleDateFormat format= new SimpleDateFormat(pattern);
                currentSpaceYear = format.format(date);
            }
        })
                .setType(new boolean[]{true, false, false,false,false,false})// 只显示年份
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))//确定按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择年份")//标题文字
                .isAlphaGradient(true)
                .setDate(selectedDate) //设置默认选中时间
                .setRangDate(startDate, selectedDate)//设置起始时间和最大时间
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))//取消按钮文字颜色
                .build();
        // The dialog and its window are each null-checked before restyling, so the picker is still
        // built when either one is missing.
        Dialog mDialog = pvTime.getDialog();
        //设置滚轮的布局，使得看起来更加合理
        if (mDialog != null) {

            // Full width, bottom gravity and zero side margins make the picker span the screen
            // along its lower edge.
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
                dialogWindow.setDimAmount(0.3f);//设置灰度深浅
            }
        }
    }

    @Override
    public void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token; HIDE_NOT_ALWAYS leaves open a keyboard that was shown with the forced flag.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void addClassSpace() {
        String spaceName = edit_class_name.getText().toString().trim();
        // The request body carries the trimmed name and the school id taken from the launch
        // extras.
        Map<String, String> params = new HashMap<>();
        params.put("space_name", spaceName);
        params.put("school_id", school_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(
                AddClassSpaceActivity.this,
                "/franchisee/school/addclass",
                true,
                BaseModel.class,
                params,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        // The server signals success with the string code "1"; setResult runs
                        // before finish so the caller receives RESULT_OK.
                        if ("1".equals(response.code)) {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.showToast(AddClassSpaceActivity.this,response.message);
                        } else {
                            ToastUtils.showToast(AddClassSpaceActivity.this,response.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or parse failures are handed to the base class's dialogShow
                        // instead of showing a toast.
                        dialogShow(AddClassSpaceActivity.this);
                    }
                });
        // The queue sends the request asynchronously, so onViewClicked returns while the loading
        // state is still showing.
        Application.volleyQueue.add(request);
    }

    /**
     * Both overrides only pass the call on to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void to_next() {
        super.to_next();
    }
}
