/*
 * Shows and edits the signed-in user's profile: avatar, name, phone and birthday. onCreate starts
 * an async fetch of the base info, and the list is built only once that response arrives. It has
 * an avatar section of one row and a section of three text rows, all reading the shared
 * userDetailEntity. Name and phone open other screens for a result, after which the profile is
 * reloaded and fetched again. The birthday row opens a date picker whose choice is saved as Unix
 * seconds. A picked avatar is compressed, uploaded, then saved, and each successful save caches
 * the profile in GlobalConfig and sets RESULT_OK for the caller.
 */
package com.lu99.lailu.view.meview;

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
import com.lu99.lailu.activity.SetUserNameActivity;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.receiver.PhoneChangeReceiver;
import com.lu99.lailu.tools.BaseAdapter;
import com.lu99.lailu.tools.BaseHolder;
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

public class MeActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate through MeActivity_ViewBinding.
     */
    @BindView(R.id.me_recy)
    RecyclerView meRecy;
    private VirtualLayoutManager layoutManager;
    private BaseAdapter adapter_top;
    private BaseAdapter adapter;
    /**
     * Profile as last fetched or edited; it is read by every row binder and patched in place by
     * the picker, the phone broadcast and the save callbacks.
     */
    private UserEntity userEntity;
    private UserDetailEntity userDetailEntity;
    /**
     * Captured when the avatar row is bound, so the upload flow can preview the picked file and
     * revert to the saved avatar on failure.
     */
    QMUIRadiusImageView item_img;
    /**
     * Built in onCreate before the list exists, and shown only from the birthday row.
     */
    private TimePickerView pvTime;
    /**
     * Filled by the upload callback; its size is compared with the compressed file count to decide
     * whether to save the avatar.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds the single chosen local path that is handed to the compressor.
     */
    private ArrayList<String> imagePathList= new ArrayList<>();
    /**
     * Request codes matched in onActivityResult to tell the name and phone screens' results apart.
     */
    public static final int UPDATE_NICKNAME_REQUEST_CODE = 10000;
    public static final int CHANGE_PHONE_REQUEST_CODE = 10001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The phone-change receiver is registered here and unregistered in onDestroy, so the pair
        // must stay balanced.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // This action string must match the one the phone-change flow broadcasts, or the mobile
        // row never updates.
        IntentFilter filter = new IntentFilter("com.tll.lujiujiu.action_phone_change_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(phoneChangeReceiver,filter);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout  back=findViewById(R.id.toolbar_arrow);
        TextView title=findViewById(R.id.toolbar_title);

        title.setText("修改个人信息");
        back.setOnClickListener((v) -> {
            finish();
        });
        // Asynchronous; the list and the adapter are created only inside its success callback,
        // while the picker below is ready right away.
        getUserDetail();
        initTimePicker();
    }

    /**
     * Patches only the mobile field and redraws the three text rows, without a server round trip.
     */
    PhoneChangeReceiver phoneChangeReceiver = new PhoneChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String phone = intent.getStringExtra("phone");
                userDetailEntity.data.mobile = phone;
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Queues a request on the shared Volley queue. Only a non-null response with code "1" is used:
     * it replaces the profile, rebuilds the whole list and caches the profile globally. Other
     * codes and errors leave the screen as it was. Each call rebuilds the layout manager, the pool
     * and the adapters.
     */
    public void getUserDetail(){
        String url= "/ljj/home/MyBaseInfo";
        newGsonRequest<UserDetailEntity> newGson =new newGsonRequest<UserDetailEntity>(this, url, false, UserDetailEntity.class, null, (response) -> {
            if(null!=response&&"1".equals(response.code)){
                userDetailEntity = response;
                init_view();
                GlobalConfig.setUserDetailInfo(response);
            }
        },(error)->{
        });

        Application.volleyQueue.add(newGson);

    }

    private void init_view() {

        meRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // DelegateAdapter needs a VirtualLayoutManager, so this one replaces the manager set just
        // above.
        layoutManager = new VirtualLayoutManager(this);
        meRecy.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views of view type 0 in a pool private to this list.
        viewPool.setMaxRecycledViews(0, 10);
        meRecy.setRecycledViewPool(viewPool);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper topHelper = new LinearLayoutHelper();
        // Item count 1: a single avatar row.
        adapter_top = new BaseAdapter(this, topHelper, R.layout.left_text_right_img, 1) {
            @Override
            public void onBindViewHolder(BaseHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                TextView item_title = (TextView) holder.getView(R.id.item_title);
                item_title.setText("更改头像");
                item_img=(QMUIRadiusImageView) holder.getView(R.id.item_img);
                // Falls back to the bundled round logo when the avatar URL fails to load.
                GlideApp.with(MeActivity.this).load(userDetailEntity.data.avatar).error(getResources().getDrawable(R.drawable.logo_round_blue_bg_icon) ).into(item_img);

                LinearLayout item_view = (LinearLayout) holder.getView(R.id.item_view);
                item_view.setOnClickListener((v) -> {
                    // Opens the image picker provided by BaseActivity.
                    MeActivity.this.base_open_picture();
                });


            }
        };

        // Indexed by row position; the item count of 3 passed below must match this length.
        String[] titles = new String[]{"更改姓名", "更改号码", "更改生日"};

        // each section gets its own layout helper
        adapter =new BaseAdapter(this, new LinearLayoutHelper(), R.layout.left_text_right_text, 3) {
            @Override
            public void onBindViewHolder(BaseHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                TextView item_title = (TextView) holder.getView(R.id.item_title);
                item_title.setText(titles[position]);

                TextView item_content_txt = (TextView) holder.getView(R.id.item_content);
                LinearLayout item_view = (LinearLayout) holder.getView(R.id.item_view);
                // The position picks the field and the action. For example, position 1 shows the
                // mobile number and starts the change-phone screen with type 3 and the current
                // number.
                if (position == 0) {  //修改姓名
                    item_content_txt.setText(userDetailEntity.data.nickname);
                    item_view.setOnClickListener((v) -> {
                        Intent intent = new Intent(MeActivity.this, SetUserNameActivity.class);
                        intent.putExtra("type",0);
                        startActivityForResult(intent,UPDATE_NICKNAME_REQUEST_CODE);
                    });
                } else if (position == 1) {  //修改号码 Change Phone
                    item_content_txt.setText(userDetailEntity.data.mobile);
                    item_view.setOnClickListener((v) -> {
                        Intent intent = new Intent(MeActivity.this, ChangePhoneOneActivity.class);
                        intent.putExtra("type",3);
                        intent.putExtra("phone",userDetailEntity.data.mobile);
                        startActivityForResult(intent,CHANGE_PHONE_REQUEST_CODE);
                    });
                } else if (position == 2) {  //修改生日
                    item_content_txt.setText(userDetailEntity.data.birthday);
                    item_view.setOnClickListener((v) -> {
                        pvTime.show();
                    });

                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        // Adding order sets display order: the avatar section first, then the three text rows.
        adapters.add(adapter_top);
        adapters.add(adapter);


        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        meRecy.setAdapter(delegateAdapter);

    }

    /**
     * The date range runs from 23 January 1900 (Calendar months are 0-based) to the current
     * moment, and the picker opens on today.
     */
    private void initTimePicker(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        //这里的开始时间是固定的
        startDate.set(1900,0,23);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The local copy is updated for display before the server answers, while the
                // server receives whole seconds. For example, 1000000000000 ms becomes
                // "1000000000".
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String datestr = formatter.format(date);
                //l long -- to String 变成10位数的String
                userDetailEntity.data.birthday = datestr;
                updateUserBirthday(date.getTime()/1000+"");

                adapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)//显示多少条item以便手动设置间隔
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))//确认按钮文字颜色
                .setSubmitText("确定")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择生日")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)//起始时间和终止时间
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))

                .build();

        Dialog mDialog = pvTime.getDialog();
        // Present because isDialog(true) was set. The container is made full-width at the bottom,
        // and the window slides up with a 30% dim behind it.
        if (mDialog != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null){
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//设置动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Formats with the device's default time zone, in the same pattern the picker uses for
     * display.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Expects the birthday as a decimal string of Unix seconds. On code "1" it is turned back into
     * yyyy-MM-dd, so "1000000000" is multiplied by 1000 before formatting. It is then cached
     * globally and RESULT_OK is set. Any other code only shows the server message.
     */
    private void updateUserBirthday(String birthday){
        String url = "/ljj/home/userinfoSave";
        Map<String,String> params = new HashMap<String, String>();
        params.put("birthday",birthday);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(this, url,
                true,BaseModel.class, params,(model)->{
            if("1".equals(model.code)){
                userDetailEntity.data.birthday = getTime(new Date(Long.parseLong(birthday) * 1000));
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                setResult(RESULT_OK);
                ToastUtils.showToast(this,model.message);
            }else {
                ToastUtils.showToast(this,model.message);
            }
        },(error)->{
            // A network error leaves the optimistic local birthday in place and only shows
            // BaseActivity's dialog.
            dialogShow(this);
        });
        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode==UPDATE_NICKNAME_REQUEST_CODE
                ||requestCode==CHANGE_PHONE_REQUEST_CODE)&& resultCode==RESULT_OK){
            userDetailEntity = GlobalConfig.getUserDetailInfo();
            adapter.notifyDataSetChanged();
            getUserDetail();
            setResult(RESULT_OK);
        }
        // Only the first picked item is used. On Android 10 and above the library's copied path is
        // used instead of the raw path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //图片选择结果
            if (selectList.size()<1){
                // An empty selection returns before any loading indicator is shown.
                return;
            }

            String path="";
            LocalMedia media = selectList.get(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10
                path = media.getAndroidQToPath();
            } else {
                path = media.getPath();
            }
            imagePathList.clear();
            imagePathList.add(path);
            // The loading indicator is closed once the upload fails or the save ends.
            showOptionLoading("正在上传");
            // Previews the local file right away; the saved avatar URL is only updated after both
            // the upload and the save succeed.
            GlideApp.with(this).load(path).into(item_img);
            uploadImage();
        }
    }

    @Override
    public void callback_img(String img) {
        super.callback_img(img);
    }
    /**
     * Compresses the chosen image, then posts each result as a multipart "file" field to an
     * absolute upload URL. The save endpoints, by contrast, are relative paths on the Volley
     * queue. With the usual single file, a successful upload gives 1 == 1 and saves the avatar. A
     * failed upload gives 0 != 1, which hides the loader and reloads the previous avatar.
     */
    private void uploadImage(){

        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> files) {
                imageUrls.clear();
                for (String path:
                        files ) {
                    String url = Constant.getBaseRequestUrl()+"/ljj/fileupload/ossuploadfile";
                    File file = new File(path);
                    Map<String, String> params = new HashMap<>();
                    params.put("filetype", "space-avator");
                    params.put("file", path);
                    NetworkRequester.post(BaseModel.class, url, params,"file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Clearing before adding keeps only the latest returned URL.
                            imageUrls.clear();
                            String imageUrl = response.body().data;
                            imageUrls.add(imageUrl);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after success or failure, which is why the count
                            // decides between saving and rolling back.
                            if (imageUrls.size()==files.size()){

                                updateUserImg(imageUrls.get(0));
                            } else {
                                dismissOptionLoading();
                                GlideApp.with(MeActivity.this).load(userDetailEntity.data.avatar).error(getResources().getDrawable(R.drawable.logo_round_blue_bg_icon) ).into(item_img);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Saves the uploaded URL as the avatar. The loading indicator opened in onActivityResult is
     * dismissed on success, on a non-"1" code and on a network error.
     */
    private void updateUserImg(String ava_url){
        String url = "/ljj/home/userinfoSave";
        Map<String,String> params = new HashMap<String, String>();
        params.put("avatar",ava_url);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<BaseModel>(this, url,
                true,BaseModel.class, params,(model)->{
            if("1".equals(model.code)){
                userDetailEntity.data.avatar = ava_url;
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                ToastUtils.showToast(this,model.message);
                setResult(RESULT_OK);
                dismissOptionLoading();
            }else {
                ToastUtils.showToast(this,model.message);
                dismissOptionLoading();
            }
        },(error)->{
            dismissOptionLoading();
            dialogShow(this);
        });
        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the local broadcast manager releases this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneChangeReceiver);
    }
}
