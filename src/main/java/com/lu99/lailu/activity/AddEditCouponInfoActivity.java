/*
 * Runs the screen where a store fills in a free-coupon form: title, cover image, claim window,
 * total and per-person quantities, validity window, usage time slots, usage scene and description.
 * The `type` extra decides whether the form starts from a blank `CouponInfoEntity` or from one
 * fetched from `/store/voucher/index` and bound into the views. A picked cover image is previewed,
 * uploaded to OSS under `store-shop/`, and its object key is stored in `couponimg`. One date
 * picker serves four date fields, and `timeType` tells it which field to fill. On confirm, the
 * form is validated field by field and the entity is sent as JSON to `CouponInfoPreviewActivity`.
 */
package com.lu99.lailu.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.StoreCategoryItemAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.CouponInfoBaseEntity;
import com.lu99.lailu.entity.CouponInfoEntity;
import com.lu99.lailu.entity.ShopShowTypeEntity;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.utils.UploadUtils;
import com.lu99.lailu.view.dialogs.TimeSelectPopupWindow;
import com.lu99.lailu.view.image_view.DefaultImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddEditCouponInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the mode read in `initData`; a missing extra falls back to 0, a new
     * coupon.
     */
    public static final String TYPE = "type";
    /**
     * Intent extra key for the coupon id, used both to fetch an existing coupon and to hand the id
     * on to the preview screen.
     */
    public static final String COUPON_ID = "coupon_id";
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    /**
     * Not bound by ButterKnife; `onCreate` looks it up by hand before `initData`, which sets its
     * text.
     */
    TextView toolbar_title;
    @BindView(R.id.coupon_title_view)
    FrameLayout coupon_title_view;
    @BindView(R.id.edit_coupon_title)
    EditText edit_coupon_title;
    @BindView(R.id.coupon_cover_view)
    LinearLayout coupon_cover_view;
    @BindView(R.id.coupon_cover_pic)
    DefaultImageView coupon_cover_pic;
    @BindView(R.id.iv_delete_coupon_cover)
    ImageView iv_delete_coupon_cover;
    @BindView(R.id.get_start_time_view)
    LinearLayout get_start_time_view;
    @BindView(R.id.tv_get_start_time)
    TextView tv_get_start_time;
    @BindView(R.id.get_end_time_view)
    LinearLayout get_end_time_view;
    @BindView(R.id.tv_get_end_time)
    TextView tv_get_end_time;
    @BindView(R.id.edit_coupon_num)
    EditText edit_coupon_num;
    @BindView(R.id.edit_get_coupon_num)
    EditText edit_get_coupon_num;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.expiry_start_time_view)
    LinearLayout expiry_start_time_view;
    @BindView(R.id.tv_expiry_start_time)
    TextView tv_expiry_start_time;
    @BindView(R.id.expiry_end_time_view)
    LinearLayout expiry_end_time_view;
    @BindView(R.id.tv_expiry_end_time)
    TextView tv_expiry_end_time;
    @BindView(R.id.service_time_view)
    LinearLayout service_time_view;
    @BindView(R.id.coupon_type_view)
    LinearLayout coupon_type_view;
    @BindView(R.id.tv_coupon_type)
    TextView tv_coupon_type;
    @BindView(R.id.edit_coupon_desc)
    EditText edit_coupon_desc;

    /**
     * Object keys of finished uploads; a batch is complete when this list's size equals the number
     * of picked paths.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Local file paths of the images picked in the latest selection; cleared when a new selection
     * arrives and again once every upload has succeeded.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private List<QN_upload> uploads = new ArrayList<>();

    private List<LocalMedia> selectList = new LinkedList<>();
    /**
     * Which image slot the picker serves; only 1, the coupon cover, is set or handled in this
     * class.
     */
    private int photoType;
    /**
     * The coupon being built; the type popup, the upload callback and the confirm handler all
     * write into it, and it is what gets serialized to the preview screen. Modes 2 and 3 start
     * with an empty one until the fetch replaces it.
     */
    private CouponInfoEntity couponInfoEntity = new CouponInfoEntity();
    /**
     * One shared date picker for all four date fields; `timeType` must be set before each `show()`
     * so the selection lands in the right text view.
     */
    private TimePickerView pvTime;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Holds the most recently created instance of this activity; it is assigned in `onCreate`.
     */
    public static AddEditCouponInfoActivity instance;
    private StoreCategoryItemAdapter storeCategoryItemAdapter;
    private View store_category_view;
    private RecyclerView categoty_recy;
    /**
     * Drop-down that lists `couponTypeList`; it is built once in `initStoreCategoryView` and shown
     * below `coupon_type_view`.
     */
    PopupWindow popupWindow;
    /**
     * Id of the coupon being edited or republished; it is sent as the `id` parameter of the fetch
     * and forwarded to the preview only in mode 2.
     */
    private String coupon_id;
    private int type;//0、1、添加免费券  2、修改免费券 3、再次发布免费券
    /**
     * Usage-scene choices shown in the popup; `initData` fills it with ids 1 and 2 before
     * `initStoreCategoryView` gives the same list to the adapter.
     */
    public List<ShopShowTypeEntity> couponTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any other setup, so `instance` points at this activity from the moment
        // it is created.
        instance = this;
        setContentView(R.layout.activity_add_coupon_info);
        // Resizes the window when the soft keyboard opens, so that lower inputs such as the
        // description field can stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run after `setContentView`; the `@BindView` fields are null until it does.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Order matters: `initData` fills `couponTypeList` and creates `timeSelectPopupWindow`
        // before the adapter and the click handlers use them.
        initData();
        initTimePicker();
        initStoreCategoryView();
    }

    /**
     * Picks the mode from the intent. Modes 0 and 1 start with an empty entity. Mode 2 loads the
     * coupon and locks the title so it cannot be edited. Mode 3 loads the coupon but leaves the
     * title editable.
     */
    private void initData() {
        type = getIntent().getIntExtra(TYPE, 0);
        coupon_id = getIntent().getStringExtra(COUPON_ID);
        if (type == 0) {
            couponInfoEntity = new CouponInfoEntity();
            toolbar_title.setText("添加免费券");
        } else if (type == 1) {
            couponInfoEntity = new CouponInfoEntity();
            toolbar_title.setText("添加免费券");
        } else if (type == 2) {
            // The request is asynchronous, so for modes 2 and 3 `couponInfoEntity` stays empty
            // until `getCouponInfo` receives a successful response.
            getCouponInfo();
            toolbar_title.setText("修改");
            // Disables both the title container and the `EditText` and removes the container
            // background, so the title looks and acts read-only.
            coupon_title_view.setEnabled(false);
            coupon_title_view.setBackground(null);
            edit_coupon_title.setEnabled(false);
        } else if (type == 3) {
            getCouponInfo();
            toolbar_title.setText("再次发布");
        }

        QN_upload qn_upload = new QN_upload();
        qn_upload.setKey("#添加#");
        qn_upload.setProgress(0);
        uploads.add(qn_upload);
        // Entries are built by hand: id 1 is the storewide scene and id 2 is the specific-products
        // scene; the chosen id goes into `coupon_type`.
        ShopShowTypeEntity shopShowTypeEntity = new ShopShowTypeEntity();
        shopShowTypeEntity.id = 1;
        shopShowTypeEntity.uname = "全场通用";
        ShopShowTypeEntity shopShowTypeEntity1 = new ShopShowTypeEntity();
        shopShowTypeEntity1.id = 2;
        shopShowTypeEntity1.uname = "指定商品";
        couponTypeList.add(shopShowTypeEntity);
        couponTypeList.add(shopShowTypeEntity1);

        timeSelectPopupWindow = new TimeSelectPopupWindow(this);
        timeSelectPopupWindow.setOnWeekTimeSelectedListener(new TimeSelectPopupWindow.OnWeekTimeSelectedListener() {
            @Override
            public void onSelected(String times) {
                // An empty selection leaves any earlier text in place, so the user cannot clear
                // the usage time slots through this popup.
                if (!TextUtils.isEmpty(times)) {
                    tv_service_time.setText(times);
                }
            }
        });
    }

    /**
     * Inflates the scene list into a full-width, wrap-height, focusable popup. A tap on a row
     * stores the id and shows the name, and a tap on the root area closes the popup.
     */
    private void initStoreCategoryView() {
        store_category_view = LayoutInflater.from(this).inflate(R.layout.coupon_type_popview, null);
        categoty_recy = store_category_view.findViewById(R.id.categoty_recy);
        categoty_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        storeCategoryItemAdapter = new StoreCategoryItemAdapter(R.layout.item_store_category_view, couponTypeList);
        categoty_recy.setAdapter(storeCategoryItemAdapter);
        LinearLayout root_view = store_category_view.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(store_category_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background drawable, here a transparent one, is what lets the popup close on
        // outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, however it was closed.
                changeWindowAlfa(1.0f);
            }
        });

        storeCategoryItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                popupWindow.dismiss();
                // Stores the numeric id of the chosen scene; the confirm handler later also copies
                // the displayed name into `type`.
                couponInfoEntity.coupon_type = couponTypeList.get(position).id;
                // Clears the hint so it cannot show again if the text is later emptied.
                tv_coupon_type.setHint("");
                tv_coupon_type.setText(couponTypeList.get(position).uname);
            }
        });
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 1.0 (opaque) down to 0.0 (fully
     * transparent).
     */
    public void changeWindowAlfa(float alfa) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alfa;//1.0full  0.0 no
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches one coupon by `coupon_id` through the shared Volley queue. The entity is replaced
     * only when `code` equals "1" and `data` is present; any other reply or error leaves the form
     * unchanged.
     */
    public void getCouponInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", coupon_id);
        newGsonRequest<CouponInfoBaseEntity> newGsonRequest = new newGsonRequest<CouponInfoBaseEntity>(
                this, "/store/voucher/index",
                true, CouponInfoBaseEntity.class, map, new Response.Listener<CouponInfoBaseEntity>() {
            @Override
            public void onResponse(CouponInfoBaseEntity response) {
                if ("1".equals(response.code)) {
                    if (response.data != null) {
                        couponInfoEntity = response.data;
                        bingViewData(couponInfoEntity);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Copies a fetched coupon into the views. Text fields are set only when the value is
     * non-empty, so the layout's hints remain for blank values. The two counts are always written,
     * even when they are 0.
     */
    private void bingViewData(CouponInfoEntity couponInfoEntity) {
        if (!TextUtils.isEmpty(couponInfoEntity.couponimg)) {
            coupon_cover_pic.setVisibility(View.VISIBLE);
            iv_delete_coupon_cover.setVisibility(View.VISIBLE);
            // `couponimg` holds an object key, not a full address, so `BASE_IMAGE_URL()` is added
            // in front before loading with 5dp rounded corners.
            coupon_cover_pic.loadRoundImageView(Constant.BASE_IMAGE_URL() + couponInfoEntity.couponimg, CommonUtils.dp2px(this, 5));
        }
        if (!TextUtils.isEmpty(couponInfoEntity.couponname)) {
            edit_coupon_title.setText(couponInfoEntity.couponname);
        }
        edit_coupon_num.setText("" + couponInfoEntity.couponnums);
        edit_get_coupon_num.setText(couponInfoEntity.person_nums + "");
        if (!TextUtils.isEmpty(couponInfoEntity.coupon_udes)) {
            tv_service_time.setText(couponInfoEntity.coupon_udes);
        }
        // `type` holds the scene name as displayed, not the id. When it is blank, the hint is put
        // back and the text is cleared.
        if (!TextUtils.isEmpty(couponInfoEntity.type)) {
            tv_coupon_type.setHint("");
            tv_coupon_type.setText(couponInfoEntity.type);
        } else {
            tv_coupon_type.setHint("设置免费券的使用场景");
            tv_coupon_type.setText("");
        }
        if (!TextUtils.isEmpty(couponInfoEntity.coupon_des)) {
            edit_coupon_desc.setText(couponInfoEntity.coupon_des);
        }
    }

    /**
     * Single handler for every clickable row. Each of the four date rows sets `timeType` to 1 to 4
     * and resets the picker to today before showing it. The confirm row runs validation, then goes
     * to the preview.
     */
    @OnClick({R.id.service_time_view, R.id.coupon_type_view, R.id.get_start_time_view, R.id.get_end_time_view, R.id.expiry_start_time_view, R.id.expiry_end_time_view, R.id.iv_delete_coupon_cover, R.id.coupon_cover_view, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_type_view:
                // Opens the popup directly under the row, with no offset.
                popupWindow.showAsDropDown(coupon_type_view, 0, 0);
                break;
            case R.id.service_time_view:
                timeSelectPopupWindow.showAsDropDown(view);

                break;
            case R.id.get_start_time_view:
                timeType = 1;
                // Starts the picker at the current day on every open, not at the date already
                // shown in the field.
                selectedDate = Calendar.getInstance();
                pvTime.setDate(selectedDate);
                pvTime.show();
                break;
            case R.id.get_end_time_view:
                timeType = 2;
                selectedDate = Calendar.getInstance();
                pvTime.setDate(selectedDate);
                pvTime.show();
                break;
            case R.id.expiry_start_time_view:
                timeType = 3;
                selectedDate = Calendar.getInstance();
                pvTime.setDate(selectedDate);
                pvTime.show();
                break;
            case R.id.expiry_end_time_view:
                timeType = 4;
                selectedDate = Calendar.getInstance();
                pvTime.setDate(selectedDate);
                pvTime.show();
                break;
            case R.id.iv_delete_coupon_cover:
                // 隐藏封面预览
                coupon_cover_pic.setVisibility(View.GONE);
                iv_delete_coupon_cover.setVisibility(View.GONE);
                couponInfoEntity.couponimg = null;
                break;
            case R.id.coupon_cover_view:
                photoType = 1;
                // `photoType` must be set before the picker opens, because `onActivityResult`
                // reads it to decide where the result goes.
                base_open_picture();
                break;
            case R.id.confirm_btn:
                // Drops rapid repeat taps so that two quick taps cannot start two preview screens.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Validation runs in a fixed order and stops at the first problem with a toast, so
                // only one message shows at a time. Fields that have already passed have already
                // been written into the entity.
                couponInfoEntity.title = edit_coupon_title.getText().toString().trim();
                if (TextUtils.isEmpty(couponInfoEntity.title)) {
                    ToastUtils.showToast(this, "请输入券标题");
                    return;
                }
                // Checks `couponimg` rather than the preview, so this passes only after an upload
                // succeeds or a fetched coupon brings a key, and not once the cover is deleted.
                if (TextUtils.isEmpty(couponInfoEntity.couponimg)) {
                    ToastUtils.showToast(this, "请上传免费券封面");
                    return;
                }
                couponInfoEntity.getstarttime = tv_get_start_time.getText().toString().trim();
                couponInfoEntity.getendtime = tv_get_end_time.getText().toString().trim();
                if (TextUtils.isEmpty(couponInfoEntity.getstarttime) || TextUtils.isEmpty(couponInfoEntity.getendtime)) {
                    ToastUtils.showToast(this, "请设置券领取时间");
                    return;
                }
                // The dates are `yyyy-MM-dd` strings from the picker. Only a result of 1, treated
                // as start later than end, is rejected; an equal start and end are accepted.
                if (CommonUtils.timeCompare(couponInfoEntity.getstarttime, couponInfoEntity.getendtime) == 1) {
                    ToastUtils.showToast(this, "券领取结束时间不能小于开始时间");
                    return;
                }
                if (TextUtils.isEmpty(edit_coupon_num.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请设置免费券数量");
                    return;
                }
                // The empty check just above keeps `parseInt` from seeing an empty string.
                couponInfoEntity.couponnums = Integer.parseInt(edit_coupon_num.getText().toString().trim());
                if (couponInfoEntity.couponnums == 0) {
                    ToastUtils.showToast(this, "免费券数量必须大于0");
                    return;
                }
                if (TextUtils.isEmpty(edit_get_coupon_num.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请设置单人领取数量");
                    return;
                }
                couponInfoEntity.person_nums = Integer.parseInt(edit_get_coupon_num.getText().toString().trim());
                if (couponInfoEntity.person_nums == 0) {
                    ToastUtils.showToast(this, "单人领取数量必须大于0");
                    return;
                }
                // A strict comparison. For example, 5 per person with 3 in total is rejected,
                // while 3 per person with 3 in total passes.
                if (couponInfoEntity.person_nums > couponInfoEntity.couponnums) {
                    ToastUtils.showToast(this, "单人领取数量不能大于免费券数量");
                    return;
                }
                couponInfoEntity.starttime = tv_expiry_start_time.getText().toString().trim();
                couponInfoEntity.endtime = tv_expiry_end_time.getText().toString().trim();
                if (TextUtils.isEmpty(couponInfoEntity.starttime) || TextUtils.isEmpty(couponInfoEntity.endtime)) {
                    ToastUtils.showToast(this, "请设置券有效期");
                    return;
                }

                if (CommonUtils.timeCompare(couponInfoEntity.starttime, couponInfoEntity.endtime) == 1) {
                    ToastUtils.showToast(this, "券有效期结束时间不能小于开始时间");
                    return;
                }
                // The claim window must end no later than the validity window. For example, claims
                // ending after validity ends return 1 and are rejected.
                if (CommonUtils.timeCompare(couponInfoEntity.getendtime, couponInfoEntity.endtime) == 1) {
                    ToastUtils.showToast(this, "券有效期结束时间不能小于券领取结束时间");
                    return;
                }
                couponInfoEntity.coupon_udes = tv_service_time.getText().toString().trim();
                if (TextUtils.isEmpty(couponInfoEntity.coupon_udes)) {
                    ToastUtils.showToast(this, "请选择券使用时段");
                    return;
                }
                // Stores the scene name as displayed; `coupon_type` may already hold the matching
                // id from the popup.
                couponInfoEntity.type = tv_coupon_type.getText().toString().trim();
                if (TextUtils.isEmpty(couponInfoEntity.type)) {
                    ToastUtils.showToast(this, "请选项使用场景");
                    return;
                }
                couponInfoEntity.coupon_des = edit_coupon_desc.getText().toString().trim();

                // Reached only when every check above has passed.
                setCouponInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Sends work to the uploader only for the cover slot (1); any other `photoType` uploads
     * nothing.
     */
    private void uploadImage(int photoType) {
        if (photoType == 1) {
            singleImageUpload(photoType);
        }
    }

    // 上传单张或多张图片
    private void singleImageUpload(int photoType) {
        // Starts one OSS upload per picked path. Each success adds its key to `imageUrls`. When
        // the count of keys equals the count of paths, the first key becomes the cover and both
        // lists are cleared.
        showOptionLoading("正在上传...");

        for (final String imgPath : imagePathList) {
            File imgFile = new File(imgPath);
            // Each file gets a new object name from `UploadUtils.getFileRename`, placed under the
            // `store-shop/` prefix; that same string is stored as `couponimg`.
            final String git_key = UploadUtils.getFileRename(imgFile);
            final String objectName = "store-shop/" + git_key;// 文件名

            UploadUtils.uploadFile(AddEditCouponInfoActivity.this, objectName, imgFile.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // Callbacks finish in any order, so with several paths, `get(0)` is the upload
                    // that finished first. For a single cover there is only one path, so the first
                    // success completes the batch.
                    imageUrls.add(objectName);

                    if (imageUrls.size() == imagePathList.size()) {
                        if (photoType == 1) {
                            couponInfoEntity.couponimg = imageUrls.get(0);
                        }
                        imagePathList.clear();
                        imageUrls.clear();
                        dismissOptionLoading();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    // Shows a toast and closes the loading dialog on failure; the key is not
                    // added, so the size check above cannot be met for this batch.
                    ToastUtils.showToast(AddEditCouponInfoActivity.this, "上传失败");
                    dismissOptionLoading();
                }
            });
        }

    }

    /**
     * Hands the whole entity to the preview screen as a Gson JSON string under `coupon_data`. The
     * coupon id is added only in edit mode (2) and only when it is non-empty; modes 0, 1 and 3
     * send none.
     */
    private void setCouponInfo() {
        Intent intent = new Intent(this, CouponInfoPreviewActivity.class);
        intent.putExtra("coupon_data", new Gson().toJson(couponInfoEntity));
        if (type == 2 && !TextUtils.isEmpty(coupon_id)) {
            intent.putExtra(COUPON_ID, coupon_id);
        }
        startActivity(intent);
    }

    /**
     * Builds the shared picker once. It shows only year, month and day, runs as a dialog anchored
     * to the bottom of the screen, and accepts nothing before the moment it was built. The day
     * picked goes to the field chosen by `timeType`.
     */
    private void initTimePicker() {
        selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // Every date field gets a ten-character `yyyy-MM-dd` string;
                // `CommonUtils.timeCompare` is later applied to strings in this format.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                String today = sf.format(date);
                // Any `timeType` outside 1 to 4 matches no case, so the picked date is dropped.
                switch (timeType) {
                    case 1:
                        tv_get_start_time.setText(today);
                        tv_get_start_time.setHint("");
                        break;
                    case 2:
                        tv_get_end_time.setText(today);
                        tv_get_end_time.setHint("");
                        break;
                    case 3:
                        tv_expiry_start_time.setText(today);
                        tv_expiry_start_time.setHint("");
                        break;
                    case 4:
                        tv_expiry_end_time.setText(today);
                        tv_expiry_end_time.setHint("");
                        break;
                }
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

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDate(selectedDate)
                .setBgColor(Color.parseColor("#FF1D1B1C"))
                .setRangDate(endDate, null)
                .setTextColorCenter(Color.parseColor("#FFEEBE71"))
                .setTextColorOut(Color.parseColor("#fffef3e2"))
                .setDividerColor(Color.parseColor("#FFEEBE71"))
                .setTitleBgColor(Color.parseColor("#FF1D1B1C"))
                .setTitleText("选择时间")
                .isAlphaGradient(true)
                .setTitleColor(Color.parseColor("#fffef3e2"))
                .setCancelColor(Color.parseColor("#fffef3e2"))
                .setSubmitColor(Color.parseColor("#FFEEBE71"))
                .build();
        // `getDialog()` is non-null only because `isDialog(true)` was set above. The container is
        // then stretched to full width with no side margins and placed at the bottom.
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
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Restores full window opacity when the picker dialog closes.
                    changeWindowAlfa(1.0f);
                }
            });
        }
    }

    /**
     * Start date for each opening of the picker; it is reset to now before every `show()`.
     */
    Calendar selectedDate;
    /**
     * Field code for the next picked date: 1 is claim start, 2 is claim end, 3 is validity start
     * and 4 is validity end.
     */
    int timeType;
    /**
     * Usage-time popup; its listener writes the chosen text into `tv_service_time`.
     */
    TimeSelectPopupWindow timeSelectPopupWindow;

    /**
     * Handles only the picture-selector request code. It replaces `imagePathList` with the new
     * picks, previews the first one as the cover, then starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

            // An empty selection changes nothing, so the current preview and `couponimg` stay as
            // they were.
            if (images.size() > 0) {
                imagePathList.clear();
                long time = new Date().getTime();
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia systemMedia = images.get(i);
                    QN_upload qn_upload = new QN_upload();
                    // On API 29 (Android 10) and above, `getAndroidQToPath()` is used instead of
                    // `getPath()`; either path is later opened as a `File` for upload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePathList.add(systemMedia.getAndroidQToPath());
                    } else {
                        imagePathList.add(systemMedia.getPath());
                    }
                }

                if (photoType == 1) {
                    coupon_cover_pic.setVisibility(View.VISIBLE);
                    iv_delete_coupon_cover.setVisibility(View.VISIBLE);

                    // Shows the local file right away, before the upload finishes, so the preview
                    // can appear while `couponimg` still holds the previous key or none.
                    coupon_cover_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this, 5));

                }

                uploadImage(photoType);
            }
        }
    }

    /**
     * Reads the file at `path` with `MediaMetadataRetriever` and returns the frame that
     * `getFrameAtTime()` picks when no time is given.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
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
        // The base class handles the back press first, then Jzvd gets its own back handling.
        super.onBackPressed();
        if (Jzvd.backPress()) {
            return;
        }
    }

    @Override
    public void to_next() {
        // Adds nothing; it only calls the base class implementation.
        super.to_next();
    }

}
