/*
 * Base activity whose helpers subclasses share: timed tips and loading dialogs, soft-keyboard
 * control, a punctuation check, permission-gated image and video pickers, uploads through the
 * Qiniu SDK, a user-info fetch that sets push aliases, and EventBus forwarding. The tip and
 * loading helpers all store their dialog in the one static BasetipDialog field, so whichever call
 * ran last owns it and later dismiss calls act on that dialog. Several flows end in empty hooks
 * (callback_img, to_next, next_exit, receiveEvent, receiveStickyEvent) that subclasses override to
 * continue once an upload finishes, a timed tip closes, the user gives up waiting or an event
 * arrives. Picker results come back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
 * EventBus registration in onCreate and removal in onDestroy both ask isRegisterEventBus, so a
 * subclass's override must give the same answer both times.
 */
package com.lu99.lailu.tools.base;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.GlideEngine;
import com.lu99.lailu.tools.eventbus.Event;
import com.lu99.lailu.tools.eventbus.EventBusUtil;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.velnonex.framelibrary.dialog.LoadingDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseActivity extends  FragmentActivity{
    /**
     * Static, so one slot is shared by every instance and by the static helpers. waitdoalog and
     * showOptionLoading dismiss a showing dialog before replacing it, while dialogShow and
     * white_dialog overwrite the field directly. onDestroy clears it only when the stored dialog
     * belongs to the activity being destroyed.
     */
    private static QMUITipDialog BasetipDialog;
    public IWXAPI api;
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    public static String partnerId = "YOUR_PARTNER_ID";
    public static String wxappid = "YOUR_WECHAT_APP_ID";
    public static String TGA="aaaaa";
    /**
     * 获取加载dialog
     */
    protected LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        if (isRegisterEventBus()) {
            // Runs only when a subclass overrides isRegisterEventBus to return true, so the
            // subscriber methods further down stay inactive by default.
            EventBusUtil.register(this);
        }
        QMUIStatusBarHelper.setStatusBarDarkMode(this);//让状态栏深色字体可见
    }

    /**
     * 获取焦点，打开输入法
     */
    public void showInput(EditText editText){
        // Focus is requested first because the input method is shown for the view that holds
        // focus. SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Shows a tip and closes it after 1000 ms. The delayed task dismisses the dialog this call
     * created, even if the shared field holds another one by then.
     */
    public static void dialogShow(Context context,String tipText) {
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setTipWord(tipText)
                        .create();
        BasetipDialog.show();

        final QMUITipDialog tipDialog = BasetipDialog;
        // new Handler() binds to the calling thread's looper, so this helper must be called from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    try {
                        // Any exception from dismiss is swallowed, so a tip that outlives its
                        // window fails silently.
                        tipDialog.dismiss();
                    }catch (Exception e){
                    }
                }
            }
        }, 1000);
    }

    /**
     * Shows a tip and, after 1500 ms, dismisses a dialog and calls the to_next() hook that
     * subclasses override to move on once the tip has closed.
     */
    public void white_dialog(Context context,String tipText) {
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setTipWord(tipText)
                        .create();
        BasetipDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the static field when the task runs, not the dialog created above. If
                // waitdoalogdiss has set the field to null by then, neither dismiss nor to_next()
                // runs. An exception thrown by the subclass's to_next() is swallowed together with
                // any from dismiss.
                if (BasetipDialog != null) {
                    try {
                        BasetipDialog.dismiss();
                        to_next();
                    }catch (Exception e){
                    }
                }
            }
        }, 1500);
    }
    /**
     * Same flow as white_dialog(Context, String), but it passes resultcode to to_next(int). The
     * delayed task uses the value resultcode had at the call.
     */
    public void white_dialog(Context context,String tipText,int resultcode) {
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setTipWord(tipText)
                        .create();
        BasetipDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BasetipDialog != null) {
                    try {
                        BasetipDialog.dismiss();
                        to_next(resultcode);
                    }catch (Exception e){
                    }
                }
            }
        }, 1500);
    }
    /**
     * Shows a fixed error tip for 1500 ms; the delayed task dismisses the dialog this call
     * created, like dialogShow(Context, String).
     */
    public static void dialogShow(Context context) {
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setTipWord("系统错误，请重试！")
                        .create();
        BasetipDialog.show();

        final QMUITipDialog tipDialog = BasetipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    try {
                        tipDialog.dismiss();
                    }catch (Exception e){
                    }
                }
            }
        }, 1500);
    }

    /**
     * Always builds a fresh dialog with the given context and the default text, dismissing a
     * stored one that is still showing.
     */
    public static void waitdoalog(Context context){
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
        // The dialog is built on the caller's context, which need not be this activity. onDestroy
        // clears the field only when that context unwraps to the activity being destroyed.
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
        BasetipDialog.show();
    }
    /**
     * Same as above, with msg as the text.
     */
    public static void waitdoalog(Context context,String msg){
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
        BasetipDialog =
                new QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(msg)
                        .create();
        BasetipDialog.show();
    }
    /**
     * Unlike dismissOptionLoading, this also clears the field. A pending white_dialog task then
     * finds null and skips to_next(). No isShowing check is made, so dismiss is called even on a
     * dialog that is already hidden.
     */
    public void waitdoalogdiss(){
        if (BasetipDialog != null) {
            BasetipDialog.dismiss();
            BasetipDialog = null;
            }
    }
    /**
     * Empty hooks for subclasses. callback_img receives the storage key after a successful upload,
     * both to_next overloads run after a white_dialog tip closes, and next_exit runs when the user
     * picks the negative button in is_pass.
     */
    public void callback_img(String url){}
    public void to_next(int resultcode){}
    public void to_next(){};
    public void next_exit(){};

    /**
     * Hides the keyboard using the focused view's window token. Nothing happens if the input
     * method is not active, nothing has focus or the token is null. HIDE_NOT_ALWAYS leaves a
     * keyboard open that the user opened explicitly.
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Returns true only when the text contains none of the characters in the class below, which
     * lists ASCII and full-width punctuation. For example, "abc_1" gives true because underscore
     * and digits are not listed, and "a@b" gives false because find() stops at '@'. An empty
     * string gives true. The pattern is compiled again on every call.
     */
    public boolean isAlias(String aliasStr) {
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@\u2460#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(aliasStr);
        return !matcher.find();
    }

    public void base_open_picture(){
        // Requests external storage read and write through Acp. Only onGranted continues, opening
        // the image picker limited to one image. Denial ends in the empty onDenied, so the calling
        // screen gets no callback.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        int mode = 1;
                        getImage(mode);
                    }
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    };
    /**
     * Same permission flow, but the caller sets the maximum number of images.
     */
    public void base_open_picture(final int count){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        getImage(count);
                    }
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    };
    /**
     * Same permission flow. selectList is handed to the picker as its selection data, so earlier
     * picks appear already chosen.
     */
    public void base_open_picture(final int count, final List<LocalMedia> selectList){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        getImage(count,selectList);
                    }
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    };

    /**
     * Same permission flow, opening the video picker limited to one item.
     */
    public void base_open_media(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        int mode = 1;
                        getMedia(mode);
                    }
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    };

    /**
     * maxSelectNum is the maximum number of images. The result arrives in onActivityResult with
     * PictureConfig.CHOOSE_REQUEST. No cropping or compression is applied, and
     * queryMaxFileSize(20) filters which files are listed.
     */
    private void getImage(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(false)
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(true)
                .queryMaxFileSize(20)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
    /**
     * Differs from getImage(int) in three ways: it preloads selectList through selectionData, sets
     * no queryMaxFileSize filter, and sets video duration limits of 60.
     */
    private void getImage(int maxSelectNum,List<LocalMedia> selectList) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(false)
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .selectionData(selectList)
                .videoMaxSecond(60)
                .recordVideoSecond(60)
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
    /**
     * Video-only picker. Compression is on at quality 60, listed files are filtered with
     * queryMaxFileSize(200), and videoMinSecond(1) and recordVideoSecond(59) bound the lengths of
     * picked and recorded clips. It returns through the same CHOOSE_REQUEST code as the image
     * pickers, so onActivityResult cannot tell images from videos by request code alone.
     */
    private void getMedia(int maxSelectNum) {
        GlobalConfig.getAppConfig();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(false)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(60)
                .synOrAsy(true)
                .queryMaxFileSize(200)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .videoMinSecond(1)
                .recordVideoSecond(59)
                .isPreviewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Uploads the local file given as uri under the storage key path, authorized by token. A new
     * UploadManager is built on every call, fixed to one zone with the timeouts set in the
     * builder. Progress is only logged. On success the server key goes to callback_img, and any
     * loading dialog is left for that hook to close.
     */
    public void base_upload_pic(String uri,String path,String token) {

        /** 上传配置，固定七牛云机房 */
        com.qiniu.android.storage.Configuration config= new com.qiniu.android.storage.Configuration.Builder()
                .connectTimeout(100)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)  // 设置七牛云对应的机房
                .build();

        /** 上传完成回调，返回的key就是七牛服务器上这张照片对应的标识 */
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            // callback_img runs only when info.isOK(). On failure the loading dialog closes and a
            // tip says the upload failed.
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info,  JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if(info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    Log.d("qinui key",key);
                    callback_img(key);

                } else {
                    Log.i("qiniu", "Upload Fail");
                    dismissOptionLoading();
                    // dismissOptionLoading hides the loading dialog first, then this static call
                    // overwrites the shared field with the failure tip, which closes itself after
                    // 1000 ms.
                    dialogShow(BaseActivity.this, "上传失败");
                }
                // Runs after either branch, logging the key, the response info and the JSON body
                // together.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        };

        // Never reports cancellation, so an upload started here runs until it completes or fails.
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        /** 上传进度回调 */
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        };

        /** 上传参数 */
        UploadOptions opt = new UploadOptions(null, "JPG", true,
                upProgressHandler, upCancellationSignal);

        /** 创建七牛上传对象，通过前面的config配置 */
        UploadManager uploadManager = new UploadManager(config);

        /** 开始上传到七牛 */
        uploadManager.put(uri,
                path,
                token, upCompletionHandler, opt);

    }

    /**
     * Same upload, but the image comes as bytes in memory rather than a file. path is still the
     * storage key, and success and failure are handled exactly as in the String overload.
     */
    public void base_upload_pic(byte[] uri,String path,String token) {

        /** 上传配置，固定七牛云机房 */
        com.qiniu.android.storage.Configuration config= new com.qiniu.android.storage.Configuration.Builder()
                .connectTimeout(100)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)  // 设置七牛云对应的机房
                .build();

        /** 上传完成回调，返回的key就是七牛服务器上这张照片对应的标识 */
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info,  JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if(info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    Log.d("qinui key",key);
                    callback_img(key);

                } else {
                    Log.i("qiniu", "Upload Fail");
                    // Same failure path as above: the loading dialog is hidden, then the shared
                    // field takes the failure tip.
                    dismissOptionLoading();
                    dialogShow(BaseActivity.this, "上传失败");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        };

        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        /** 上传进度回调 */
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        };

        /** 上传参数 */
        UploadOptions opt = new UploadOptions(null, "JPG", true,
                upProgressHandler, upCancellationSignal);

        /** 创建七牛上传对象，通过前面的config配置 */
        UploadManager uploadManager = new UploadManager(config);

        /** 开始上传到七牛 */
        uploadManager.put(uri,
                path,
                token, upCompletionHandler, opt);

    }

    /**
     * Shows a two-button waiting dialog. The positive button only closes it. The negative button
     * closes it and calls next_exit, which leaves the meaning of exiting to the subclass.
     */
    public void is_pass(){
        CommonDialog dialog = new CommonDialog(BaseActivity.this);
        dialog.setMessage("管理员开小差了，空间正在审核，请耐心等待！")
                .setNegtive("放弃等待").setPositive("继续等待").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                BaseActivity.this.next_exit();
            }

        }).show();



    }
    /**
     * Fetches the current user's base info. Only when response.code equals "1" does it store the
     * result in GlobalConfig and set the user id as alias on both push clients. Any other code,
     * and the empty error callback, change nothing and show nothing.
     */
    public void login_get_user() {
        newGsonRequest<UserDetailEntity> jsonObjectRequest = new newGsonRequest<UserDetailEntity>(this, MyHelp.get_type, "/ljj/home/MyBaseInfo"
                , UserDetailEntity.class, null, response -> {
            // Writing "1".equals(response.code) keeps a null code from throwing.
            if ("1".equals(response.code)) {

                GlobalConfig.setUserDetailInfo(response);

                //推送别名为用户id 便于接受指定推送信息
                JPushInterface.setAlias(this, 699, GlobalConfig.getUserEntity().data.id + "");

                // The id is read back through GlobalConfig.getUserEntity() right after
                // setUserDetailInfo, so this relies on that getter returning the data just stored.
                // The + "" turns the id into a string.
                MiPushClient.setAlias(this, GlobalConfig.getUserEntity().data.id + "", null);

            }
        }, e -> {
        });
        // Only enqueues the request. The response lambda runs later, so this method returns before
        // any alias is set.
        Application.volleyQueue.add(jsonObjectRequest);
    }
    public void showToast(String info){
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so receiveEvent overrides can touch
     * views. Null events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 普通事件发生者回调该方法
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * sticky = true means a sticky event posted before registration is still delivered when this
     * activity registers. Like the normal path, null events are dropped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 黏性事件接受者回调该方法
     */
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * 是否注册事件分发
     *
     * @return true 绑定
     */
    protected boolean isRegisterEventBus() {
        // Default false. A subclass that needs events overrides this to return a constant true.
        return false;
    }
    /**
     * The shared dialog is torn down only if it was built on this activity. A dialog owned by
     * another screen stays showing.
     */
    @Override
    protected void onDestroy() {
        if (BasetipDialog != null) {
            Context owner = BasetipDialog.getContext();
            // Unwraps ContextWrapper layers until it reaches this activity or a context that is
            // not a wrapper. For example, a dialog context that wraps this activity unwraps in one
            // step, owner == this, and the dialog is dismissed and cleared. A dialog built on
            // another activity unwraps past it into its base context, never equals this, and is
            // left alone.
            while (owner instanceof ContextWrapper && owner != this) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == this) {
                BasetipDialog.dismiss();
                BasetipDialog = null;
            }
        }
        super.onDestroy();
        if (isRegisterEventBus()) {
            // Mirrors the registration in onCreate and depends on the same isRegisterEventBus
            // answer.
            EventBusUtil.unregister(this);
        }

    }


    /**
     * 转菊花
     */
    public void showOptionLoading(String loadingTip) {
        // A previously shown dialog is dismissed before a new one is built and stored in the
        // field. An empty or null tip falls back to the default text.
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
        BasetipDialog =
                new QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(TextUtils.isEmpty(loadingTip) ? "正在加载" : loadingTip)
                        .create();
        BasetipDialog.show();
    }

    /**
     * Same as showOptionLoading(String), but canCancel sets whether the dialog can be cancelled
     * with the back key. It is set before show, so it holds from the moment the dialog appears.
     */
    public void showOptionLoading(String loadingTip, boolean canCancel) {
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
        }
        BasetipDialog =
                new QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(TextUtils.isEmpty(loadingTip) ? "正在加载" : loadingTip)
                        .create();
        BasetipDialog.setCancelable(canCancel);
        BasetipDialog.show();
    }

    /**
     * Dismisses but keeps the reference in the field.
     */
    public void dismissOptionLoading() {
        // The isShowing check means calls made after the dialog is already hidden do nothing.
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();

        }
    }
    public static final String yinsi_url="https://www.app-site.example/invi/privacy.html";
    /**
     * A relative path, unlike yinsi_url, which is a complete address.
     */
    public static final String fuwu_url="/index/agreement/index";

}
