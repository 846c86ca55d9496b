/*
 * A form screen for creating a class space. It loads school types and two grade lists from the
 * server, shows the types as a tag grid, and lets the user pick a grade (types 0 and 1) or a
 * graduation date (types 2 and 3), enter school and class names, and choose one logo image.
 * Confirm validates the form, compresses and uploads the image, then posts the create request with
 * the returned URL. On success it broadcasts a space-list change and closes this screen along with
 * SpaceAddSelfActivity when that screen is alive. The selection fields currentSchoolType,
 * currentSchoolYearClassId, currentUserTime, imagePathList and imageUrls carry state between the
 * pickers, the validation and the request.
 */
package com.lu99.lailu.view.guanli;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.adapter.SchoolTypeListAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.ClassInfoEntity;
import com.lu99.lailu.entity.CommonTagEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseActivity supplies the loading dialog calls, base_open_picture and to_next used below.
 */
public class SpaceAddClassActivity extends BaseActivity {

    /**
     * A static reference to the latest created instance. onDestroy clears it while it still
     * points at the instance being destroyed.
     */
    public static SpaceAddClassActivity instance = null;

    /**
     * Shows the school-type tags. It is hidden once a type is picked and shown again by the clear
     * icon or by tapping the type field.
     */
    @BindView(R.id.rv_tag_list)
    RecyclerView rv_tag_list;

    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.tv_grade_name)
    TextView tv_grade_name;
    /**
     * Read with getText as the class name, both in confirm validation and in addClassSpace.
     */
    @BindView(R.id.et_class_name)
    TextView et_class_name;
    /**
     * Built once in initTimePicker and shown only when the chosen type is 2 or 3.
     */
    private TimePickerView pvTime;


    boolean is_select_time = false;

    SchoolTypeListAdapter tagListAdapter;
    /**
     * This exact list instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the grid would keep showing the old list.
     */
    List<CommonTagEntity> schoolTypeList = new ArrayList<>();

    /**
     * Names shown in the grade picker. They are filled in the same order as childClassList and
     * primaryClassList, so picker index i matches entity i.
     */
    List<String> childClassStringList = new ArrayList<>();
    List<String> primaryClassStringList = new ArrayList<>();

    /**
     * Full grade entities, kept so a picker index can be turned back into the grade id sent to the
     * server.
     */
    List<CommonTagEntity> childClassList = new ArrayList<>();
    List<CommonTagEntity> primaryClassList = new ArrayList<>();

    @BindView(R.id.tv_school_type)
    TextView tv_school_type;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;

    /**
     * The list the options picker shows. It is refilled from one of the name lists when type 0 or
     * 1 is chosen.
     */
    private ArrayList<String> options1Items = new ArrayList<>();

    //当前学校的类型
    private CommonTagEntity currentSchoolType;

    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.iv_clear_school_type)
    ImageView iv_clear_school_type;

    private String currentGradeTitle;

    /**
     * The picked grade id as a string. It is null until a grade is picked, and confirm requires it
     * for types 0 and 1.
     */
    private String currentSchoolYearClassId;

    /**
     * The picked graduation date formatted as yyyy-MM-dd, so a pick in June 2030 gives a string
     * starting "2030-06-". Confirm requires it for types 2 and 3.
     */
    private String currentUserTime;

    @BindView(R.id.ll_film_view)
    FrameLayout ll_film_view;

    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;

    @BindView(R.id.iv_space_logo)
    QMUIRadiusImageView iv_space_logo;
    /**
     * Holds the URL returned by the upload. It is cleared before each add so index 0 is always the
     * latest upload.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds at most one local image path, because onActivityResult clears it before adding the new
     * pick.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so other screens can reach this one while it is alive.
        instance = this;
        setContentView(R.layout.activity_create_class);
        // Binding must come before any use of the annotated views, such as rv_tag_list in
        // initTagAdapter.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        Drawable topDrawable = getDrawable(R.drawable.space_crate_top_icon);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // intrinsic minimum size first.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        toolbar_title.setCompoundDrawables(null, null, topDrawable, null);
        toolbar_title.setText("创建学校班级");

        // Going back from here also closes SpaceAddSelfActivity if it is still open, so both steps
        // of the flow leave together.
        toolbar_arrow.setOnClickListener(v -> {
            if(SpaceAddSelfActivity.instance != null){
                SpaceAddSelfActivity.instance.finish();
            }
            finish();
        });
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaceAddClassActivity.this, SpaceAddSelfActivity.class);
                startActivity(intent);
            }
        });
        // initTagAdapter must have run before the class-info response reaches initInfoData, which
        // notifies tagListAdapter.
        initTimePicker();
        getSpaceClassInfo();
        initTagAdapter();
        initListener();
    }

    private void getSpaceClassInfo() {
        // The raw Class is passed so the request can parse the body into ClassInfoEntity.
        Class mClass = ClassInfoEntity.class;
        HashMap<String, String> paramMap = new HashMap<>();
        // Sends an empty parameter map. The result goes to myReqSuccessListener, and errors go to
        // myReqErrorListener.
        newGsonRequest<ClassInfoEntity> mGsonRequest = new newGsonRequest(this,
                "/ljj/index/getCommonClassinfo", mClass, paramMap, myReqSuccessListener(), myReqErrorListener());

        Application.volleyQueue.add(mGsonRequest);
    }

    private com.android.volley.Response.Listener<ClassInfoEntity> myReqSuccessListener() {
        return new com.android.volley.Response.Listener<ClassInfoEntity>() {
            @Override
            public void onResponse(ClassInfoEntity response) {
                // Code "1" marks success, and only then are the lists filled; any other code shows
                // the server message. On a Volley error nothing is shown, and the grid and grade
                // lists stay empty.
                if ("1".equals(response.code)) {
                    if (response.data != null) {
                        initInfoData(response.data);
                    }
                } else {
                    ToastUtils.showToast(SpaceAddClassActivity.this, response.message);
                }
            }
        };
    }

    private com.android.volley.Response.ErrorListener myReqErrorListener() {
        return new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
    }

    /**
     * Appends to the lists rather than replacing them, so each call adds entries. It runs once per
     * successful info request.
     */
    private void initInfoData(ClassInfoEntity.ClassInfo classInfo) {
        // schoolTypeList is the list the adapter already holds; the grid is told it changed.
        schoolTypeList.addAll(classInfo.schooltype);
        tagListAdapter.notifyDataSetChanged();
        // The entity lists and the name lists below are built from the same source lists in the
        // same order, which keeps picker indexes aligned.
        childClassList.addAll(classInfo.childclass);
        primaryClassList.addAll(classInfo.primaryclass);

        for (CommonTagEntity entity : classInfo.childclass) {
            childClassStringList.add(entity.name);
        }
        for (CommonTagEntity entity : classInfo.primaryclass) {
            primaryClassStringList.add(entity.name);
        }
    }

    /**
     * Four columns with 5dp spacing converted to pixels; the adapter reads schoolTypeList
     * directly.
     */
    private void initTagAdapter() {
        tagListAdapter = new SchoolTypeListAdapter(R.layout.item_tag_view, schoolTypeList);
        int spacingInPixels = CommonUtils.dp2px(this, 5);
        rv_tag_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_tag_list.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        rv_tag_list.setAdapter(tagListAdapter);
    }

    private void initListener() {
        // Registering the child id is what lets taps on tag_view reach the child-click listener
        // below.
        tagListAdapter.addChildClickViewIds(R.id.tag_view);
        tagListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tag_view) {
                    // position indexes schoolTypeList because that list is the adapter's data.
                    currentSchoolType = schoolTypeList.get(position);
                    tv_school_type.setText(schoolTypeList.get(position).name);
                    tv_school_type.setBackgroundResource(R.drawable.tag_select_bg);
                    tv_school_type.setTextColor(getResources().getColor(R.color.tag_select_text_color));
                    rv_tag_list.setVisibility(View.GONE);
                    iv_clear_school_type.setVisibility(View.VISIBLE);

                    // Types 0 and 1 pick a grade id from the server lists. Types 2 and 3 pick a
                    // graduation date with pvTime. Each clears the grade picked before, as it
                    // clears the field. Any other id changes no grade state.
                    switch (currentSchoolType.id) {
                        case 0://学前班 幼儿园
                            currentSchoolYearClassId = null;
                            tv_grade_name.setText("");
                            tv_grade_name.setHint("请选择当前年级");
                            currentGradeTitle = "请选择当前年级";
                            // Cleared before refilling so that switching from one type to another
                            // does not append the new names after the old ones.
                            options1Items.clear();
                            options1Items.addAll(childClassStringList);
                            break;
                        case 1: //小学
                            currentSchoolYearClassId = null;
                            options1Items.clear();
                            options1Items.addAll(primaryClassStringList);
                            currentGradeTitle = "请选择当前年级";
                            tv_grade_name.setHint("请选择当前年级");
                            tv_grade_name.setText("");
                            break;
                        case 2: //初中
                        case 3: //高中
                            // Types 2 and 3 use the time picker, so options1Items is only emptied
                            // here and not refilled.
                            currentUserTime = "";
                            options1Items.clear();
                            currentGradeTitle = "请选择毕业年份/届";
                            tv_grade_name.setText("");
                            tv_grade_name.setHint("请选择毕业时间");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs only after a successful upload. It relies on currentSchoolType being set and imageUrls
     * holding one URL.
     */
    private void addClassSpace() {
        String classSchoolName = et_school_name.getText().toString().trim();
        String className = et_class_name.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        // The numeric type id is sent as text, for example id 2 becomes "2".
        params.put("school_type", currentSchoolType.id + "");   //学校类型
        params.put("school_name", classSchoolName);             //学校名称
        params.put("space_logo", imageUrls.get(0));  //logo图片
        //需要结合schoolType使用
        if (currentSchoolType.id == 0 || currentSchoolType.id == 1) {
            params.put("school_yearclass", currentSchoolYearClassId);          //当前年级id
        } else if (currentSchoolType.id == 2 || currentSchoolType.id == 3) {
            params.put("user_time", currentUserTime);             //毕业时间
        }
        params.put("time_type", "2");                //时间类型
        params.put("class_name", className);                    //班级名称

        newGsonRequest<BaseModel> postRequest = new newGsonRequest<BaseModel>(
                this, "/ljj/space/createclassspace", false, BaseModel.class, params, response -> {
            // The loading dialog opened in onViewClicked is dismissed first on both the success
            // and the error path.
            dismissOptionLoading();
            if ("1".equals(response.code)) {
                ToastUtils.showToast(SpaceAddClassActivity.this, response.message);

                // Only receivers registered with LocalBroadcastManager in this process get this
                // action, for example a list screen that refreshes its spaces.
                Intent intent = new Intent("com.tll.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(SpaceAddClassActivity.this).sendBroadcast(intent);
                if(SpaceAddSelfActivity.instance != null){
                    SpaceAddSelfActivity.instance.finish();
                }
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(SpaceAddClassActivity.this, response.message);
            }
        }, error -> {
            dismissOptionLoading();
        });

        Application.volleyQueue.add(postRequest);
    }

    @Override
    public void to_next() {
        // Runs the base behaviour, then closes this screen.
        super.to_next();
        finish();
    }

    /**
     * ButterKnife routes clicks from the seven listed view ids into this method.
     */
    @OnClick({R.id.iv_clear_school_type, R.id.ll_confirm, R.id.ll_reset, R.id.tv_grade_name, R.id.tv_school_type, R.id.ll_space_school_type, R.id.ll_film_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the type sets currentSchoolType to null and empties currentUserTime.
            // currentSchoolYearClassId and the options list are kept until a type is chosen again,
            // which clears the grade.
            case R.id.iv_clear_school_type:
                tv_school_type.setBackground(null);
                tv_school_type.setTextColor(getResources().getColor(R.color.text_hui));
                iv_clear_school_type.setVisibility(View.GONE);

                tv_school_type.setText("");
                rv_tag_list.setVisibility(View.VISIBLE);

                tv_grade_name.setHint("请选择当前年级");
                tv_grade_name.setText("");

                currentUserTime = "";
                currentSchoolType = null;
                break;
            case R.id.ll_confirm:
                // Checks run in this order: type, school name, grade or date, class name,
                // characters in both names, then the image. The first check that fails shows a
                // message and stops.
                if (currentSchoolType == null) {
                    ToastUtils.showToast(this, "请选择学校类型");
                    return;
                }

                String classSchoolName = et_school_name.getText().toString().trim();
                String className = et_class_name.getText().toString().trim();

                if (TextUtils.isEmpty(classSchoolName)) {
                    ToastUtils.showToast(this, "请输入学校名称！");
                    return;
                }
                // The required field depends on the type: types 0 and 1 need a grade id, types 2
                // and 3 need a date, and other ids need neither.
                if (currentSchoolType.id == 0 || currentSchoolType.id == 1) {
                    if (TextUtils.isEmpty(currentSchoolYearClassId)) {
                        ToastUtils.showToast(this, "请选择当前年级");
                        return;
                    }

                } else if (currentSchoolType.id == 2 || currentSchoolType.id == 3) {
                    if (TextUtils.isEmpty(currentUserTime)) {
                        ToastUtils.showToast(this, "请选择毕业时间");
                        return;
                    }

                }
                if (TextUtils.isEmpty(className)) {
                    ToastUtils.showToast(this, "请输入班级名称！");
                    return;
                }
                //先验证学校名字是不是包含特殊符号
                if (!isAlias(classSchoolName)) {
                    ToastUtils.showToast(this, "学校名称只能是数字,英文字母和中文！");
                    return;
                }
                //先验证班级名字是不是包含特殊符号
                if (!isAlias(className)) {
                    ToastUtils.showToast(this, "班级名称只能是数字,英文字母和中文！");
                    return;
                }

                // The image check comes last, after all the text fields pass.
                if (imagePathList.size() == 0) {
                    ToastUtils.showToast(this, "请上传空间图片！");
                    return;
                }
                // The loading indicator is dismissed in addClassSpace's callbacks, or when the
                // upload itself fails.
                showOptionLoading("正在加载", false);
                uploadImage();
                break;
            // Empties the text fields, the grade state and the chosen image. currentSchoolType and
            // the grid's visibility are not changed here.
            case R.id.ll_reset:
                tv_school_type.setBackground(null);
                tv_school_type.setTextColor(getResources().getColor(R.color.text_hui));
                iv_clear_school_type.setVisibility(View.GONE);
                tv_school_type.setText("");
                et_school_name.setText("");
                tv_grade_name.setText(null);
                tv_grade_name.setText("");
                et_class_name.setText("");

                currentUserTime = null;
                currentGradeTitle = null;
                currentSchoolYearClassId = null;

                // The add-picture icon comes back in place of the preview, matching the now empty
                // imagePathList.
                iv_space_logo.setVisibility(View.GONE);
                iv_add_pic.setVisibility(View.VISIBLE);
                imageUrls.clear();
                imagePathList.clear();
                break;
            case R.id.tv_grade_name:
                // A grade cannot be chosen before a type, because the type decides which picker
                // opens.
                if(currentSchoolType == null) {
                    ToastUtils.showToast(this, "请先选择学校类型");
                    return;
                }
                // The keyboard is closed so it does not cover the picker that opens next.
                CommonUtils.closeKeyboard(SpaceAddClassActivity.this);
                // Type ids other than 0 to 3 open no picker.
                switch (currentSchoolType.id) {
                    case 0:
                    case 1:
                        ShowPickerView("选择当前年级");
                        break;
                    case 2:
                    case 3:
                        pvTime.show();
                        break;
                }
                break;
            // Either view shows the type grid again without changing the current selection.
            case R.id.ll_space_school_type:
            case R.id.tv_school_type:
                rv_tag_list.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_film_view:
                // onActivityResult accepts images returned under PictureConfig.CHOOSE_REQUEST.
                base_open_picture();
                break;
        }

    }


    /**
     * Builds a new options picker on each call and shows options1Items. The chosen index is
     * resolved against childClassList for type 0 or primaryClassList for type 1.
     */
    private void ShowPickerView(String title) {// 弹出选择器
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (currentSchoolType.id == 0) {
                    // For example, options1 = 2 picks the third entry; its id is stored as text
                    // and its name is shown in the grade field.
                    currentSchoolYearClassId = childClassList.get(options1).id+"";
                    tv_grade_name.setText(childClassList.get(options1).name);
                }else if (currentSchoolType.id == 1) {
                    currentSchoolYearClassId = primaryClassList.get(options1).id+"";
                    tv_grade_name.setText(primaryClassList.get(options1).name);
                }
            }
        })
                .setTitleText(title)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)    //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The picker shows whatever options1Items holds at this moment, which was set by the last
        // type selection.
        pvOptions.setPicker(options1Items);

        pvOptions.show();
    }

    /**
     * 时间选择弹框
     */
    private void initTimePicker() {

        // nowCalendar makes the current date the picker's starting position.
        Calendar nowCalendar = Calendar.getInstance();// 创建一个Calendar实例
        Calendar levelCalendar = Calendar.getInstance();

        levelCalendar.set(1900, 0, 23);

        // Only the year and month columns are shown, per the setType flags. A selection stores a
        // yyyy-MM-dd string and shows it in the grade field.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                currentUserTime = sdf.format(date);
                is_select_time = true;
                tv_grade_name.setText(currentUserTime);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                        // Cancel dismisses the picker without a selection, so currentUserTime is
                        // left as it was.
                        pvTime.dismiss();
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDate(nowCalendar)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择毕业年份/届")
                .isAlphaGradient(true)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();

        // With isDialog(true) the picker runs in a dialog. Its container is stretched to full
        // width at the bottom, and the window slides in with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats only the year, so a date in 2030 gives "2030".
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Compresses the chosen paths, then posts each compressed file with filetype space-logo. Each
     * successful upload triggers one create request, and since imagePathList holds one path this
     * sends one request.
     */
    private void uploadImage() {
        //图片压缩
        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> paths) {
                for (String path : paths) {
                    // The upload address is the configured base request URL plus the upload path.
                    String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File mFile = new File(path);
                    Map<String, String> params = new HashMap<>();
                    params.put("filetype", "space-logo");
                    params.put("file", path);
                    NetworkRequester.post(BaseModel.class, url, params, "file", mFile, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Clearing before the add keeps exactly one URL, which addClassSpace
                            // reads at index 0.
                            imageUrls.clear();
                            String url = response.body().data;
                            imageUrls.add(url);
                            addClassSpace();
                        }

                        @Override
                        public void onError(Response<LujiujiuBaseEntity<String>> response) {
                            super.onError(response);
                            // A failed upload dismisses the loading dialog and sends no create
                            // request.
                            dismissOptionLoading();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the picture request code is handled. Other results leave
        // the current image unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST: 图片选择的请求码
        if (resultCode == RESULT_OK  && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection keeps any image picked earlier.
            if (selectList.size() < 1) return;
            LocalMedia localMedia = selectList.get(0);
            String path;
            // On Android Q and above the path from getAndroidQToPath is used; older versions use
            // getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = localMedia.getAndroidQToPath();
            } else {
                path = localMedia.getPath();
            }
            // The new pick replaces the old one, so the list never holds more than one path.
            imagePathList.clear();
            imagePathList.add(path);
            iv_space_logo.setVisibility(View.VISIBLE);
            iv_add_pic.setVisibility(View.GONE);
            // Shows the local file as a preview. It is uploaded only when confirm passes.
            GlideApp.with(this).load(path).into(iv_space_logo);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also closes SpaceAddSelfActivity when it is alive, the same as the toolbar arrow.
        if(SpaceAddSelfActivity.instance != null){
            SpaceAddSelfActivity.instance.finish();
        }
        finish();
    }
}
