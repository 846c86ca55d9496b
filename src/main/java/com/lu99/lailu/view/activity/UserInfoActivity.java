/*
 * Shows and edits the signed-in user's profile as a vertical list with an avatar row, rows for
 * contact name, contact phone and password change, and a logout button. onCreate registers a local
 * phone-change receiver, builds the list, requests the profile from /ljj/home/MyBaseInfo and
 * prepares a birthday picker. A successful profile load rebuilds the list so that the rows read
 * the new userDetailEntity. Row taps start child screens for a result, and a RESULT_OK from the
 * nickname or phone screen reloads the profile. A picked image is shown at once, then compressed,
 * uploaded, and its returned URL saved as the avatar; saved changes are mirrored into GlobalConfig
 * and reported to the caller with setResult(RESULT_OK).
 */
package com.lu99.lailu.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.UpdatePassOneActivity;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.receiver.PhoneChangeReceiver;
import com.lu99.lailu.tools.BaseAdapter;
import com.lu99.lailu.tools.BaseHolder;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.login.ChangePhoneOneActivity;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.me_recy)
    RecyclerView meRecy;


    /**
     * Sub-adapter for the single avatar row, which is placed first in the delegate list.
     */
    private BaseAdapter adapter_top;
    /**
     * Sub-adapter for the three text rows; calling notifyDataSetChanged on it redraws the name and
     * phone after the profile changes.
     */
    private BaseAdapter adapter;
    private VirtualLayoutManager layoutManager;
    @BindView(R.id.logout_view)
    LinearLayout logout_view;
    //时间选择器
    private TimePickerView pvTime;


    /**
     * Last profile loaded from the server, null until the first successful MyBaseInfo response;
     * the receiver, row binding and avatar save check for null before using it.
     */
    private UserDetailEntity userDetailEntity;
    private UserEntity userEntity;
    /**
     * Remote URLs returned by the upload endpoint for the current avatar upload.
     */
    private  List<String> imageUrls = new ArrayList<>();

    /**
     * Request codes for the child screens; onActivityResult reloads the profile for the first two,
     * and a result under the password code is ignored.
     */
    public final static int UPDATE_NICKNAME_REQUEST_CODE = 10000;
    public final static int CHANGE_PHONE_REQUEST_CODE = 10001;
    public final static int UPDATE_PASS_REQUEST_CODE = 10002;
    //本地图片地址
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Avatar view of the top row, captured when that row is bound so a newly picked image can be
     * shown before the upload ends; it stays null until the row has been bound once.
     */
    QMUIRadiusImageView item_img;

    /**
     * Keeps the shown phone number in step with a change broadcast. It writes into
     * userDetailEntity.data, so a broadcast that arrives before that entity is loaded is skipped.
     */
    PhoneChangeReceiver phoneChangeReceiver = new PhoneChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           if(intent!=null && userDetailEntity!=null){
               String phone = intent.getStringExtra("phone");
               userDetailEntity.data.mobile=phone;
               adapter.notifyDataSetChanged();
           }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // 注册广播
        IntentFilter intentFilter = new IntentFilter("com.tll.lujiujiu.action_phone_change_success");
        // The receiver stays registered for the whole life of the activity, and onDestroy removes
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(phoneChangeReceiver, intentFilter);
        // Must run before init_view, which uses meRecy and logout_view as filled in by the
        // binding.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("修改资料");
        toolbar_arrow.setOnClickListener(v->{
            finish();
        });
        // The list is built straight away with empty content rows, then rebuilt when getUserDetail
        // succeeds.
        init_view();
        getUserDetail();
        initTimePicker();
    }

    public void getUserDetail() {
        // A response code of "1" means success; any other code, and any network error, leaves the
        // current display unchanged.
        newGsonRequest<UserDetailEntity> stringRequest = new newGsonRequest<UserDetailEntity>(this, "/ljj/home/MyBaseInfo",  false, UserDetailEntity.class, null, userDetailEntity -> {
            if (userDetailEntity != null) {
                if ("1".equals(userDetailEntity.code)) {
                    // Stored before init_view so the rebuilt rows read the new nickname and
                    // mobile, then cached in GlobalConfig, which onActivityResult reads back.
                    this.userDetailEntity = userDetailEntity;
                    init_view();
                    GlobalConfig.setUserDetailInfo(userDetailEntity);
                }
            }
        }, volleyError -> {

        });
        Application.volleyQueue.add(stringRequest);
    }

    private void init_view() {
        // This manager is replaced on the next line by the VirtualLayoutManager that
        // DelegateAdapter needs, so only the latter takes effect.
        meRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutManager = new VirtualLayoutManager(this);
        meRecy.setLayoutManager(layoutManager);
        // A fresh pool is made on each call; view type 0 keeps up to 10 recycled holders.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        meRecy.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The top sub-adapter is given this helper; the settings list gets its own.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        //===================== top=================
        adapter_top = new BaseAdapter(this, linearLayoutHelper, R.layout.left_text_right_img, 1) {

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView item_title = holder.getView(R.id.item_title);
                item_title.setText("LOGO");
                item_img = holder.getView(R.id.item_img);
                // The chosen image is handled in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                holder.getView(R.id.item_view).setOnClickListener(v -> base_open_picture());
            }
        };
        //==========first================
        String[] title = {
                "联系人姓名",
                "联系人号码",
                "修改密码"
        };
        // Each position indexes the title array: 0 is the name, 1 the phone and 2 the password
        // change.
        adapter = new BaseAdapter(this, new LinearLayoutHelper(), R.layout.left_text_right_text, 3) {

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                    TextView item_title = holder.getView(R.id.item_title);
                    TextView item_content = holder.getView(R.id.item_content);
                    LinearLayout item_view = holder.getView(R.id.item_view);
                    item_title.setText(title[position]);
                    // The name and phone rows show the loaded profile's nickname and mobile.
                    if (userDetailEntity != null && position < 2) {
                        item_content.setText(position == 0 ? userDetailEntity.data.nickname : userDetailEntity.data.mobile);
                    }
                    // Each row opens its own child screen for a result; only the results of rows 0
                    // and 1 trigger a reload.
                    if (position == 0) {
                        item_view.setOnClickListener(v->{
                            //修改昵称
                            Intent intent =new Intent(UserInfoActivity.this, UpdateUserNameActivity.class);
                            startActivityForResult(intent,UPDATE_NICKNAME_REQUEST_CODE);
                        });
                    } else if (position == 1) {
                        item_view.setOnClickListener(v->{
                            Intent intent= new Intent(UserInfoActivity.this, ChangePhoneOneActivity.class);
                            startActivityForResult(intent,CHANGE_PHONE_REQUEST_CODE);
                        });
                    } else if (position == 2) {
                        item_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =new Intent(UserInfoActivity.this, UpdatePassOneActivity.class);
                                // The phone comes from GlobalConfig's user entity rather than
                                // userDetailEntity, so this row does not depend on the profile
                                // having loaded.
                                intent.putExtra("phone", GlobalConfig.getUserEntity().data.mobile);
                                startActivityForResult(intent,UPDATE_PASS_REQUEST_CODE);
                            }
                        });
                    }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };


        // Insertion order is display order: the avatar row first, then the three text rows.
        adapters.add(adapter_top);
        adapters.add(adapter);
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager);
        mDelegateAdapter.setAdapters(adapters);
        meRecy.setAdapter(mDelegateAdapter);

        logout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               logout();
            }
        });
    }

    /**
     * Asks for confirmation first; confirming clears the access token and the app user
     * preferences, then starts the login screen with NEW_TASK and CLEAR_TASK so the current task's
     * activities are dropped.
     */
    private void logout() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确认退出当前账号？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                GlobalConfig.setAccess_token("");
                // commit() writes synchronously, so the cleared preferences are stored before the
                // login screen starts.
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                Intent intent = new Intent(UserInfoActivity.this,LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Builds a birthday date picker shown as a bottom dialog, opening on today and limited to
     * dates from the lower bound up to now.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 23 January 1900.
        startDate.set(1900, 0, 23);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is formatted yyyy-MM-dd for local display, but the server gets seconds
                // since the epoch; for example 2000-01-01 00:00 UTC is 946684800000 ms, which is
                // sent as "946684800".
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                userDetailEntity.data.birthday = format;
                updateUserBirthday(date.getTime() / 1000 + "");
                adapter.notifyDataSetChanged();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择生日")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//设置起始时间
               .setCancelColor((getResources().getColor(R.color.base_hui_txt)))
                .build();

        // getDialog may return null, so each step is guarded; the content is stretched edge to
        // edge and anchored at the bottom, with a slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
     * Uses the same yyyy-MM-dd pattern as onTimeSelect.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }


    /**
     * Posts the birthday to userinfoSave; the server message is toasted whether or not the code is
     * "1", and a network error shows dialogShow instead.
     */
    private void updateUserBirthday(final String birthday) {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthday);

        newGsonRequest<BaseModel> baseModelNewGsonRequest = new newGsonRequest<>(UserInfoActivity.this, "/ljj/home/userinfoSave", true, BaseModel.class, params, model -> {
            if ("1".equals(model.code)) {
                // On success the local birthday becomes the seconds string that was sent,
                // replacing the yyyy-MM-dd text set when the date was picked.
                userDetailEntity.data.birthday = birthday;
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                setResult(RESULT_OK);
                ToastUtils.showToast(UserInfoActivity.this, model.message);
            }
            else {
                ToastUtils.showToast(UserInfoActivity.this, model.message);
            }

        }, volleyError -> dialogShow(this));

        Application.volleyQueue.add(baseModelNewGsonRequest);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // After a nickname or phone change, the GlobalConfig copy is shown first, then a fresh
       // profile is fetched and RESULT_OK is passed up to this screen's caller.
       if((requestCode==UPDATE_NICKNAME_REQUEST_CODE||requestCode==CHANGE_PHONE_REQUEST_CODE)
       &&resultCode==RESULT_OK){
           userDetailEntity = GlobalConfig.getUserDetailInfo();
           adapter.notifyDataSetChanged();
           getUserDetail();
           setResult(RESULT_OK);
       }

        // Everything below handles only a successful picture pick; results from the nickname and
        // phone screens also reach this check and return here.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() < 1) {
            return;
        }

        LocalMedia localMedia = selectList.get(0);
        String imgPath;
        // On Android 10 and above, the path the selector supplies for that version is used in
        // place of getPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imgPath = localMedia.getAndroidQToPath();
        } else {
            imgPath = localMedia.getPath();
        }
        // Only the first selected image is used, and the list is reset so an earlier pick is not
        // uploaded again.
        imagePathList.clear();

        imagePathList.add(imgPath);

        // The loading overlay stays up until updateUserImg finishes or the upload ends without a
        // URL.
        showOptionLoading("正在上传");
        // Shows the local file right away; this needs item_img, which is set when the avatar row
        // is bound.
        GlideApp.with(UserInfoActivity.this)
                .load(imgPath)
                .into(item_img);
        uploadImage();


    }

    @Override
    public void callback_img(String imgPath) {
        super.callback_img(imgPath);

    }



    /**
     * 上传图片
     */
    private void uploadImage(){

        // Compresses the picked paths, then posts each compressed file to the upload endpoint with
        // filetype "space-avator" and reads the returned URL from the response data.
        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(final ArrayList<String> compressImagePathList) {

                imageUrls.clear();
                for (String imagePath : compressImagePathList) {
                    String url = Constant.getBaseRequestUrl()+ "/ljj/fileupload/ossuploadfile";
                    File file = new File(imagePath);
                    Map<String, String> param = new HashMap<>();
                    param.put("filetype", "space-avator");
                    param.put("file", imagePath);
                    NetworkRequester.post(BaseModel.class, url, param, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Each success clears the list and then adds one item, so imageUrls
                            // ends up holding at most one URL.
                            imageUrls.clear();
                            LujiujiuBaseEntity<String> body = response.body();
                            String data = body.data;
                            imageUrls.add(data);
                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The avatar is saved only when the URL count equals the compressed
                            // count; with one image, 1 == 1 saves it, while a failed upload gives
                            // 0 != 1 and only hides the overlay.
                            if (imageUrls.size() == compressImagePathList.size()) {
                                updateUserImg(imageUrls.get(0));
                            } else {
                                dismissOptionLoading();
                            }
                        }
                    });
                }
            }
        });
    }





    /**
     * Saves the uploaded URL as the avatar. The loading overlay is dismissed on every outcome; a
     * network error also shows the error dialog.
     */
    private void updateUserImg(final String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", imgUrl);

        newGsonRequest<BaseModel> baseModelNewGsonRequest =
                new newGsonRequest<>(UserInfoActivity.this,
                        "/ljj/home/userinfoSave", true, BaseModel.class, params, model -> {

                    if ("1".equals(model.code)) {
                        // Guarded because the upload can finish before any profile has loaded; the
                        // server save has already succeeded either way.
                        if (userDetailEntity != null) {
                            userDetailEntity.data.avatar = imgUrl;
                            GlobalConfig.setUserDetailInfo(userDetailEntity);
                        }
                        ToastUtils.showToast(UserInfoActivity.this, model.message);
                        setResult(RESULT_OK);
                        dismissOptionLoading();
                    } else {
                        ToastUtils.showToast(UserInfoActivity.this, model.message);
                        dismissOptionLoading();
                    }

                }, volleyError -> {
                    dismissOptionLoading();
                    dialogShow(this);
                });

        Application.volleyQueue.add(baseModelNewGsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneChangeReceiver);
    }
}
