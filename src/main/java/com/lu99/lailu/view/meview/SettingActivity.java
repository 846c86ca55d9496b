/*
 * Shows the settings screen and handles its rows: opening the about and feedback screens, checking
 * the server for a newer version and downloading it, clearing the app's file and cache data, and
 * logging out. The update path starts with a click and a network request. Its callback compares
 * version numbers, shows a dialog and starts a download. The receiver registered in onCreate then
 * gets the download-complete broadcast, closes the loading dialog held in updateDialog and
 * launches the package installer. Cache clearing sends a message from a worker thread to handler,
 * which deletes the data and resets the size label, and the receiver stays registered until
 * onDestroy unregisters it.
 */
package com.lu99.lailu.view.meview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.modle.UpdateModle;
import com.lu99.lailu.receiver.UpdateAppReceiver;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.DownloadAppUtil;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.UpdateDialog;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.CacheClear;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.meview.setting.AboutActivity;
import com.lu99.lailu.view.meview.setting.FeedBackActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.about_us_view)
    LinearLayout about_us_view;
    @BindView(R.id.user_feedback_view)
    LinearLayout user_feedback_view;
    @BindView(R.id.check_update_view)
    LinearLayout check_update_view;
    @BindView(R.id.clear_cache_view)
    LinearLayout clear_cache_view;
    @BindView(R.id.logout_view)
    LinearLayout logout_view;
    @BindView(R.id.set_password_view)
    LinearLayout set_password_view;
    @BindView(R.id.huancun)
    TextView huancun;
    /**
     * Server version parsed from the response in getUpdate and compared against versionCode.
     */
    private double serversionCode;
    /**
     * Loading dialog shown while the update downloads; it is set in the update dialog's positive
     * click and dismissed by updateAppReceiver, so it is still null if no download was started.
     */
    ZLoadingDialog updateDialog;

    /**
     * Message codes passed from the clearAppCache thread to handler.
     */
    private final int CLEAN_SUC=1001;
    private final int CLEAN_FAIL=1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Registered here so the end of the update download reaches updateAppReceiver while this
        // screen exists; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(updateAppReceiver, intentFilter);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("设置");
        toolbar_arrow.setOnClickListener(v -> finish());
        // Shows the combined size of the files and cache directories as the screen opens.
        huancun.setText(getDataSize());

    }
    /**
     * One handler for all bound rows, chosen by view id; the binding class wires it to each row.
     */
    @OnClick({R.id.about_us_view, R.id.user_feedback_view, R.id.check_update_view, R.id.clear_cache_view, R.id.logout_view, R.id.set_password_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_view://关于我们
                startActivityForResult(new Intent(SettingActivity.this, AboutActivity.class), 99);
                break;
            case R.id.user_feedback_view://意见反馈
                startActivityForResult(new Intent(SettingActivity.this, FeedBackActivity.class), 99);
                break;
            case R.id.check_update_view://检测更新
                getUpdate();
                break;
            case R.id.clear_cache_view://清除缓存
                clearAppCache();
                break;
            case R.id.logout_view://退出
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage("确认退出当前账号？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Clears the in-memory token and every stored user preference before
                        // leaving, so the login screen starts with no session; commit writes
                        // synchronously.
                        GlobalConfig.setAccess_token("");
                        GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                        // Removes the push alias tied to this device, passing 699 as the sequence
                        // value.
                        JPushInterface.deleteAlias(SettingActivity.this, 699);
                        Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops every activity in the current
                        // task, so Back from the login screen cannot return to a logged-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Installed version, parsed as a number from versionName in getUpdate.
     */
    private double versionCode;

    //获取版本名
    private String getVersionName() throws Exception {
        // Reads this package's own info; versionName is returned, while versionCode is only
        // logged.
        PackageInfo packageInfo = SettingActivity.this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        Log.e("TAG", "版本号"+packageInfo.versionCode);
        Log.e("TAG", "版本名"+packageInfo.versionName);
        return packageInfo.versionName;
    }

    /**
     * Asks the server for the latest version and compares it with the installed one when the
     * response code is "1"; the request is only queued on the shared Volley queue at the end, and
     * the callbacks run later.
     */
    private void getUpdate() {
        newGsonRequest request = new newGsonRequest<UpdateModle>(SettingActivity.this, "/ljj/login/version", false, UpdateModle.class, null, modle -> {
            if ("1".equals(modle.code)) {
                try {
                    // Both versions are parsed as doubles, so a name of "1.5" against a server
                    // value of "1.6" gives 1.5 < 1.6 and shows the dialog, while a name with two
                    // dots such as "1.2.3" throws and ends in the failure toast.
                    versionCode = Double.parseDouble(getVersionName());
                    serversionCode = Double.parseDouble(modle.data.android_code);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(SettingActivity.this, "检查更新失败");
                    return;
                }
                // An equal or lower server value falls through to the up-to-date toast.
                if (versionCode < serversionCode) {
                    final UpdateDialog dialog = new UpdateDialog(this);
                    // A must-update value of 1 makes the dialog impossible to dismiss with Back or
                    // an outside touch and leaves a single button, so the user can only accept.
                    if (modle.data.android_must_update == 1) {
                        dialog.setCancelable(false);
                        dialog.setSingle(true);
                    }
                    dialog.setTitle("有新版本啦").setMust_update(modle.data.android_must_update).setVersion(modle.data.android_code
                            + "版本").setMessage(modle.data.android_description).setOnClickBottomListener(new UpdateDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            try {
                                updateDialog = new ZLoadingDialog(SettingActivity.this);
                                updateDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                                        .setLoadingColor(getResources().getColor(R.color.base_color))//颜色
                                        .setHintText("正在下载中...")
                                        .setHintTextSize(16) // 设置字体大小
                                        .setHintTextColor(getResources().getColor(R.color.base_color))  // 设置字体颜色
                                        .setCancelable(false);
                                // Stays up until updateAppReceiver gets a completion broadcast.
                                updateDialog.show();
                                // Hands the link to the download helper; if anything in this block
                                // throws, the catch opens the same link in a viewing app, such as
                                // a browser, instead.
                                DownloadAppUtil.downloadWithAutoInstall(SettingActivity.this, modle.data.android_link, DownloadAppUtil.fileName, "纳纳米V" + modle.data.android_code, "");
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

                } else {
                    ToastUtils.showToast(this, "当前已是最新版本");
                }
            }
        }, error -> {
            ToastUtils.showToast(SettingActivity.this, "检查更新失败");
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Reacts to any download-complete broadcast, not only the update's: it first closes the
     * loading dialog, then installs only when the helper has recorded a positive download id.
     */
    UpdateAppReceiver updateAppReceiver = new UpdateAppReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            //判断是否下载完成的广播
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    //获取当前下载的这个文件的id
                    if (DownloadAppUtil.downloadUpdateApkId <= 0) {
                        return;
                    }
                    //获取下载文件的Uri
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // Null when the download failed or its file is gone, in which case nothing is
                    // installed.
                    Uri downloadFileUri = dm.getUriForDownloadedFile(DownloadAppUtil.downloadUpdateApkId);
                    if (downloadFileUri != null) {
                        // From Android 7.0 a file URI cannot be handed to another app, so the
                        // content URI from DownloadManager is passed along with a read grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0以上的安装方法
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent2.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            context.startActivity(intent2);
                        } else {
                            //Android 7.0以下的安装方法
                            Uri localUri = downloadFileUri;
                            // Below 7.0 the local file path is looked up by download id and used
                            // in place of the content URI when present; the cursor is closed
                            // either way.
                            Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(DownloadAppUtil.downloadUpdateApkId));
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    if (local != null) localUri = Uri.parse(local);
                                }
                                cursor.close();
                            }
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setDataAndType(localUri,
                                    "application/vnd.android.package-archive");
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as no activity able to install the package, is only logged.
                e.printStackTrace();
            }
        }
    };

    //获取应用程序缓存的字节
    private String getDataSize() {
        // Sums the sizes of the files and cache directories in bytes and formats the total for
        // display.
        long dataSize = 0;
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        dataSize += CacheClear.getDirSize(filesDir);
        dataSize += CacheClear.getDirSize(cacheDir);
        return CacheClear.getFormatSize(dataSize);
    }
    //清除缓存
    public void clearAppCache() {
        // The worker thread only sets the message code and posts it; the deletion itself runs in
        // handler on the main thread.
        new Thread() {
            Message msg = new Message();
            @Override
            public void run() {
                try {
                    msg.what=CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what=CLEAN_FAIL;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update huancun.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case CLEAN_SUC ://成功
                    // Deletes the app's data except shared preferences, then shows the label as
                    // zero.
                    CacheClear.cleanApplicationDataNoSP(SettingActivity.this);
                    getDataSize();
                    huancun.setText("0k");
                    dialogShow(SettingActivity.this,"清除成功");
                    break;
                case CLEAN_FAIL ://失败
                    dialogShow(SettingActivity.this,"清除失败");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (updateAppReceiver != null) {
            SettingActivity.this.unregisterReceiver(updateAppReceiver);
        }
    }
}
