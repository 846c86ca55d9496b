/*
 * Runs the app's main screen. Four bottom radio tabs swap fragments in one container. A centre tab
 * opens AddEditCouponInfoActivity only when the fetched shop record allows it, and a chooser opens
 * the picture or video upload screens. onCreate registers two receivers, binds views, starts the
 * version check and the user-info request, and shows the home fragment. onResume and the
 * store-info-change broadcast refetch the shop record into shopInfo, which gates the centre tab
 * and can raise a store-status dialog. An accepted update starts a DownloadManager download, and
 * the completion receiver hands the finished file to the package installer.
 */
package com.lu99.lailu.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.github.mmin18.widget.RealtimeBlurView;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.ShopIndexEntity;
import com.lu99.lailu.entity.SpaceListEntity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.fragment.MainFragment;
import com.lu99.lailu.fragment.MeFragment;
import com.lu99.lailu.modle.UpdateModle;
import com.lu99.lailu.receiver.StoreInfoChangeReceiver;
import com.lu99.lailu.receiver.UpdateAppReceiver;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.DownloadAppUtil;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.UpdateDialog;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.view.HomeAddView;
import com.lu99.lailu.view.shangchuan.UploadMediaActivity;
import com.lu99.lailu.view.shangchuan.UploadPictureActivity;
import com.lu99.lailu.view.dialogs.StoreInfoStatusDialog;
import com.lu99.lailu.view.mian_view.CouponFragment;
import com.lu99.lailu.view.mian_view.MessageNoticeFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends FragmentActivity implements MeFragment.OnFragmentInteractionListener {

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    private long exitTime;
    /**
     * The four tab buttons are assigned by ButterKnife in onCreate. main_my_rb is also checked
     * from code by the store-status dialog to jump to the Me tab.
     */
    @BindView(R.id.main_home_rb)
    public RadioButton main_home_rb;
    @BindView(R.id.main_coupon_rb)
    public RadioButton main_coupon_rb;
    @BindView(R.id.main_message_rb)
    public RadioButton main_message_rb;
    @BindView(R.id.main_my_rb)
    public RadioButton main_my_rb;
    /**
     * These views are looked up with findViewById in init rather than by ButterKnife, so they are
     * null until init runs.
     */
    private RadioGroup main_rg;
    private LinearLayout bottom_tab_center;
    private HomeAddView addView;
    private FragmentManager fragmentManager;
    private String post = "";
    private RealtimeBlurView blur_view;
    private Intent intent;
    private String TAG = "MainActivity";
    private List<SpaceListEntity.DataBean> spaceList = new ArrayList<>();
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    /**
     * Latest shop record from /store/shop/index. It is null until the first successful response,
     * and while it is null the centre tab skips every status check.
     */
    ShopIndexEntity.DataBean shopInfo;
    /**
     * Request code for StoreSetInfoActivity. A RESULT_OK return with this code refetches the shop
     * record in onActivityResult.
     */
    private static final int STORE_SET_INFO_REQUEST_CODE = 1000;

    /**
     * Static, and a CopyOnWriteArrayList, so a loop over it works on a snapshot. Appends from
     * other threads during iteration do not throw ConcurrentModificationException.
     */
    public static List<String> logList = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download-complete broadcast comes from the system DownloadManager, so it is
        // registered on the context rather than through LocalBroadcastManager. It must be
        // registered before an update download can finish.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(updateAppReceiver, filter);

        // Store-info changes arrive as in-process local broadcasts, and each one refetches the
        // shop record.
        IntentFilter filter1 = new IntentFilter("com.lu99.lailu.action_store_info_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(storeInfoChangeReceiver, filter1);

        setContentView(R.layout.activity_main_new);
        // Binding has to follow setContentView, because the tab buttons only exist once the layout
        // is inflated.
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(MainActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
        //升级检测
        getUpdate();

        // Order matters. initData sets fragmentManager, init finds main_rg and bottom_tab_center,
        // and listener attaches handlers to them, so listener would throw NullPointerException if
        // it ran earlier. The setContent call at the end also needs fragmentManager.
        initData();
        init();
        listener();
        getUserDetailInfo();
        post = getIntent().getStringExtra("post");
        // Shows the home fragment directly, without touching the radio selection.
        setContent(MainFragment.TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, so shopInfo follows changes made in other
        // screens. While the trigger fields hold, the status dialog can show again on each resume.
        getShopIndexInfo();
    }

    private void init() {
        main_rg = (RadioGroup) findViewById(R.id.main_rg);
        bottom_tab_center = (LinearLayout) findViewById(R.id.bottom_tab_center);
        blur_view = (RealtimeBlurView) findViewById(R.id.blur_view);
        blur_view.setVisibility(View.GONE);
        // One chooser is created per activity and reused by showAddView. Its hide and close
        // callbacks do nothing here.
        addView = new HomeAddView(this);
        addView.setListener(new HomeAddView.OnHomeAddViewClickListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onNewPictureClick() {
                startActivity(new Intent(MainActivity.this, UploadPictureActivity.class));
            }

            @Override
            public void onNewVideoClick() {
                startActivity(new Intent(MainActivity.this, UploadMediaActivity.class));
            }

            @Override
            public void onCloseClick() {
            }
        });
    }

    /** The picture/video chooser, shown by the home tab's publishing entry. */
    public void showAddView() {
        addView.show();
    }


    private void initData() {
        fragmentManager = getSupportFragmentManager();
    }


    private void listener() {

        // Maps the checked button id to a fragment tag. Ids not listed in the switch are ignored.
        main_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_home_rb:
                        setContent(MainFragment.TAG);
                        break;
                    case R.id.main_coupon_rb:
                        setContent(CouponFragment.TAG);
                        break;
                    case R.id.main_message_rb:
                        setContent(MessageNoticeFragment.TAG);
                        break;
                    case R.id.main_my_rb:
                        setContent(MeFragment.TAG);
                        break;
                }
            }
        });

        bottom_tab_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ButtonClickUtils.notTwoClick returns false, which drops rapid
                // repeated taps.
                if (!ButtonClickUtils.notTwoClick()) return;
                // The checks run in order. Type 2 opens ErrorActivity with the store phone number.
                // Otherwise, status 0 or 30 shows the submit hint, and status 10 or 20 shows the
                // review hint. Any other status, or a null shopInfo, falls through to the editor;
                // for example, type 1 with status 40 opens AddEditCouponInfoActivity.
                if (shopInfo != null) {
                    if (shopInfo.type == 2){
                        intent = new Intent(MainActivity.this, ErrorActivity.class);
                        intent.putExtra("PHONE", shopInfo.telphone);

                        startActivity(intent);
                        return;
                    }
                    if (shopInfo.status == 0 || shopInfo.status == 30) {
                        setStoreInfoHint();
                        return;
                    } else if (shopInfo.status == 10 || shopInfo.status == 20) {
                        setStoreStatusHint();
                        return;
                    }

                }
                // This local variable shadows the intent field used in the type-2 branch.
                Intent intent = new Intent(MainActivity.this, AddEditCouponInfoActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Two-button hint dialog. Only the positive button goes further: it dismisses first, then
     * opens the store-info form for a result.
     */
    private void setStoreInfoHint() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("提交商铺信息之后才可以操作")
                .setPositive("去提交")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        startStoreSetInfoPage();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Single-button notice; both callbacks only dismiss it.
     */
    private void setStoreStatusHint() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("信息审核中，暂不可操作！")
                .setPositive("确定")
                .setSingle(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Chooses the positive label from status: 30 and 40 each get their own text, and any other
     * status leaves it null. The only caller passes 30 or 40.
     */
    private void storeInfoStatusDialog(final int status) {
        String positiveText = null;
        if (status == 30) {
            positiveText = "查看详情";
        } else if (status == 40) {
            positiveText = "去完善个人信息";
        }

        StoreInfoStatusDialog dialog = new StoreInfoStatusDialog(this);
        dialog.setStatus(status)
                .setPositive(positiveText)
                .setSingle(true)
                .setOnClickBottomListener(new StoreInfoStatusDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // For status 30, this marks messages read on the server, switches to the
                        // Me tab and opens MessageNoticeActivity. For status 40, it only switches
                        // tabs.
                        if (status == 30) {
                            allReadMessage();
                            // If the Me tab is already checked, setChecked(true) fires no change
                            // event. So setContent is called directly to make sure MeFragment is
                            // shown.
                            if (main_my_rb.isChecked()) setContent(MeFragment.TAG);
                            main_my_rb.setChecked(true);
                            Intent intent = new Intent(MainActivity.this, MessageNoticeActivity.class);
                            startActivity(intent);
                        } else if (status == 40) {
                            if (main_my_rb.isChecked()) setContent(MeFragment.TAG);
                            main_my_rb.setChecked(true);
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void allReadMessage() {
        // Posts an empty parameter map. Both handlers ignore the outcome, so nothing on screen
        // depends on this request.
        newGsonRequest request = new newGsonRequest<>(MainActivity.this, "/store/index/setreadinfos", false, BaseModel.class, new HashMap(),
                jsonObject -> {
                    if ("1".equals(jsonObject.code)) {

                    }
                }, volleyError -> {

        });

        Application.volleyQueue.add(request);
    }

    /**
     * Needs a non-null shopInfo. That holds because the only path here runs through the centre-tab
     * branch that has already checked it. Status 0 sends type 0; any other status, such as 30,
     * sends type 1.
     */
    private void startStoreSetInfoPage() {
        Intent intent = new Intent(this, StoreSetInfoActivity.class);
        if (shopInfo.status == 0) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 1);
        }
        startActivityForResult(intent, STORE_SET_INFO_REQUEST_CODE);
    }

    /**
     * Builds one transaction that hides every fragment whose tag differs, then shows the fragment
     * for tag. On first use it adds a new instance to main_fl under that tag, so later calls find
     * and reuse it. An unknown tag hides everything and shows nothing. commitAllowingStateLoss
     * lets this run even after onSaveInstanceState.
     */
    public void setContent(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideFragments(fragmentManager.getFragments(), transaction, tag);
        if (MainFragment.TAG.equals(tag)) {
            MainFragment mainFragment = (MainFragment) fragmentManager
                    .findFragmentByTag(MainFragment.TAG);

            if (mainFragment == null) {
                transaction.add(R.id.main_fl, new MainFragment(), tag);
            } else {
                transaction.show(mainFragment);
            }
        }

        if (CouponFragment.TAG.equals(tag)) {
            CouponFragment couponFragment = (CouponFragment) fragmentManager
                    .findFragmentByTag(CouponFragment.TAG);

            if (couponFragment == null) {
                transaction.add(R.id.main_fl, new CouponFragment(), tag);
            } else {
                transaction.show(couponFragment);
            }
        }

        if (MessageNoticeFragment.TAG.equals(tag)) {
            MessageNoticeFragment messageNoticeFragment = (MessageNoticeFragment) fragmentManager
                    .findFragmentByTag(MessageNoticeFragment.TAG);

            if (messageNoticeFragment == null) {
                transaction.add(R.id.main_fl, new MessageNoticeFragment(), tag);
            } else {
                transaction.show(messageNoticeFragment);
            }
        } else if (MeFragment.TAG.equals(tag)) {
            MeFragment meFragment = (MeFragment) fragmentManager
                    .findFragmentByTag(MeFragment.TAG);
            if (meFragment == null) {
                transaction.add(R.id.main_fl, new MeFragment(), tag);
            } else {
                transaction.show(meFragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * tag.equals is called on the argument, so a fragment with a null tag is simply hidden. The
     * tag argument itself must not be null.
     */
    private void hideFragments(List<Fragment> fragments, FragmentTransaction transaction, String tag) {
        if (fragments == null || fragments.size() == 0) return;
        for (Fragment fragment : fragments) {
            if (!tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
    }


    /**
     * Required by MeFragment's listener interface; the value is ignored here.
     */
    @Override
    public void onFragmentInteraction(int num) {

    }


    /**
     * Stores the profile in GlobalConfig only when code is "1". Errors and other codes leave any
     * earlier value in place.
     */
    public void getUserDetailInfo() {

        newGsonRequest<UserEntity> request = new newGsonRequest<UserEntity>(MainActivity.this, "/store/index/myinfos", false, UserEntity.class, null,
                jsonObject -> {
                    if ("1".equals(jsonObject.code)) {
                        GlobalConfig.setUserEntity(jsonObject);
                    }
                }, volleyError -> {

        });

        Application.volleyQueue.add(request);
    }

    public void getShopIndexInfo() {

        // On code "1" with non-null data, this replaces shopInfo. If is_tips_shop is 1 and status
        // is 30 or 40, it also shows the status dialog for that status.
        newGsonRequest<ShopIndexEntity> request = new newGsonRequest<ShopIndexEntity>(MainActivity.this, "/store/shop/index", false, ShopIndexEntity.class, null,
                jsonObject -> {
                    if ("1".equals(jsonObject.code)) {
                        if (jsonObject.data != null) {
                            shopInfo = jsonObject.data;
                            if (jsonObject.data.is_tips_shop == 1 && (jsonObject.data.status == 30 || jsonObject.data.status == 40)) {
                                storeInfoStatusDialog(jsonObject.data.status);
                            }
                        }
                    }
                }, volleyError -> {

        });

        Application.volleyQueue.add(request);
    }

    /**
     * Reads versionName from the installed package. A failed package lookup throws, and getUpdate
     * catches it.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Log.e("TAG", "版本名" + packInfo.versionName);
        return packInfo.versionName;
    }

    /**
     * Both versions are compared as doubles. For example, a local "1.2" and a server "1.3" parse
     * to 1.2 and 1.3, and 1.2 < 1.3 offers the update.
     */
    private double versionCode;
    private double serversionCode;
    ZLoadingDialog updateDialog;

    private void getUpdate() {
        Map map = new HashMap();
        // The version endpoint is queried with types set to "2".
        map.put("types", "2");
        newGsonRequest request = new newGsonRequest<UpdateModle>(MainActivity.this, "/store/login/version", false, UpdateModle.class, map,
                modle -> {
                    if ("1".equals(modle.code)) {
                        try {
                            final String versionResult = getVersionName();
                            versionCode = Double.parseDouble(versionResult);
                            serversionCode = Double.parseDouble(modle.data.android_code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Offers the update only when the installed version is lower. With
                        // android_must_update equal to 1, the dialog cannot be cancelled and shows
                        // one button.
                        if (versionCode < serversionCode) {
                            UpdateDialog dialog = new UpdateDialog(MainActivity.this);
                            if (modle.data.android_must_update == 1) {
                                dialog.setCancelable(false);
                                dialog.setSingle(true);
                            }
                            dialog.setTitle("有新版本啦")
                                    .setMust_update(modle.data.android_must_update)
                                    .setVersion(modle.data.android_code + "版本")
                                    .setMessage(modle.data.android_description)
                                    .setOnClickBottomListener(new UpdateDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            try {
                                                // The loading dialog is kept in a field so the
                                                // download-complete receiver can dismiss it. It is
                                                // not cancelable, so it stays up until a broadcast
                                                // reaches that receiver.
                                                updateDialog = new ZLoadingDialog(MainActivity.this);
                                                updateDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                                                        .setLoadingColor(getResources().getColor(R.color.base_color))//颜色
                                                        .setHintText("正在下载中...")
                                                        .setHintTextSize(16) // 设置字体大小 dp
                                                        .setHintTextColor(getResources().getColor(R.color.base_color))  // 设置字体颜色
                                                        .setCancelable(false)
                                                        .setCanceledOnTouchOutside(false);
                                                updateDialog.show();
                                                // If starting the download throws, the catch opens
                                                // android_link through ACTION_VIEW instead.
                                                DownloadAppUtil.downloadWithAutoInstall(MainActivity.this, modle.data.android_link,
                                                        DownloadAppUtil.fileName, "纳纳米V" + modle.data.android_code, "");
                                            } catch (Exception e) {
                                                Uri uri = Uri.parse(modle.data.android_link);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    }
                }, volleyError -> {

        });

        Application.volleyQueue.add(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd video when the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void refreshLogInfo() {
        String info = "";
        for (String log : logList) {
            info += log + "\n\n";
        }


    }

    /**
     * Dismisses the loading dialog on any delivery. It only goes on for ACTION_DOWNLOAD_COMPLETE
     * with a positive stored download id. Any exception, including one from a null action, is
     * caught and printed.
     */
    UpdateAppReceiver updateAppReceiver = new UpdateAppReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            try {
                String action = intent.getAction();
                if (!action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    return;
                }
                // An id of 0 or less means no update download has been recorded, so nothing is
                // installed.
                if (DownloadAppUtil.downloadUpdateApkId <= 0) {
                    return;
                }
                DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // A null URI leaves the installer unopened.
                Uri uri = downManager.getUriForDownloadedFile(DownloadAppUtil.downloadUpdateApkId);
                if (uri != null) {
                    // From Android 7.0, the content URI is passed with a temporary read grant. On
                    // older versions, the file's COLUMN_LOCAL_URI from a DownloadManager query
                    // replaces it when present, with the content URI kept as the fallback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //判读版本是否在7.0以上
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK is set because the context passed to a receiver
                        // need not be an Activity.
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

                        install.setDataAndType(uri,
                                "application/vnd.android.package-archive");
                        context.startActivity(install);
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        Uri localUri = uri;
                        Cursor cursor = downManager.query(new DownloadManager.Query().setFilterById(DownloadAppUtil.downloadUpdateApkId));
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if (local != null) localUri = Uri.parse(local);
                            }
                            cursor.close();
                        }
                        intent1.setDataAndType(localUri, "application/vnd.android.package-archive");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Each store-info-change broadcast refetches the shop record, which may update shopInfo and
     * show the status dialog.
     */
    StoreInfoChangeReceiver storeInfoChangeReceiver = new StoreInfoChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getShopIndexInfo();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered through the same manager it was registered with in
        // onCreate.
        if (updateAppReceiver != null) {
            unregisterReceiver(updateAppReceiver);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeInfoChangeReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the store-info form refetches here; onResume fetches again
        // as the activity comes back.
        if (requestCode == STORE_SET_INFO_REQUEST_CODE && resultCode == RESULT_OK){
            getShopIndexInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; if it handles it, nothing else happens.
        if (Jzvd.backPress()) {
            return;
        }
        // Two presses within 2000 ms exit. With exitTime at 0, a press at 5000 shows the toast and
        // stores 5000. A press at 6500 then finishes, while one at 7500 would show the toast
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
