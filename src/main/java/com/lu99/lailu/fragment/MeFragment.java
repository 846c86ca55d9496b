/*
 * Shows the signed-in store account's profile page. It fetches the account details, fills the
 * header and detail rows, and sends each row tap to an editing screen, an agreement web page, the
 * image picker, or the logout and account-removal flows. Fetched data is kept in the shared
 * userEntity field and in GlobalConfig, and later taps read it, so rows that need it do nothing
 * until a fetch has succeeded. Edit screens are started with request code 99, and a successful
 * return triggers a new fetch, as does the fragment being shown again. A new avatar goes from the
 * picker result through compression and upload to a save request.
 */
package com.lu99.lailu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.BindPhoneOneActivity;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.MessageNoticeActivity;
import com.lu99.lailu.activity.SetAddressActivity;
import com.lu99.lailu.activity.SetEmailActivity;
import com.lu99.lailu.activity.SetSellerDescActivity;
import com.lu99.lailu.activity.SetUserNameActivity;
import com.lu99.lailu.activity.UpdatePassOneActivity;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonTwoDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.base.BaseWebActivity;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.imageHelp.UserViewInfo;
import com.lu99.lailu.tools.net.CacheClear;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 功能：我的页面
 */

public class MeFragment extends BaseFragment {

    public static final String TAG = "MeFragment";

    /**
     * Header avatar: filled from the server by getUserDetailInfo, replaced at once by a freshly
     * picked image, and tapping it opens the full-screen preview.
     */
    @BindView(R.id.avatar_url)
    QMUIRadiusImageView avatarUrl;
    @BindView(R.id.me_name)
    TextView meName;
    @BindView(R.id.ll_my_message)
    RelativeLayout ll_my_message;
    /**
     * Unread-message dot, shown only while the fetched data reports is_show_red and hidden again
     * once the mark-all-read request succeeds.
     */
    @BindView(R.id.message_dian)
    public ImageView message_dian;

    @BindView(R.id.ll_my_set_name)
    RelativeLayout ll_my_set_name;
    @BindView(R.id.ll_user_service)
    RelativeLayout ll_user_service;
    @BindView(R.id.ll_my_seller_protocol)
    RelativeLayout ll_my_seller_protocol;
    @BindView(R.id.ll_my_set_head)
    RelativeLayout ll_my_set_head;
    @BindView(R.id.ll_my_seller_desc)
    RelativeLayout ll_my_seller_desc;
    @BindView(R.id.ll_my_address)
    RelativeLayout ll_my_address;
    @BindView(R.id.ll_my_update_pass)
    RelativeLayout ll_my_update_pass;
    @BindView(R.id.ll_my_bind_phone)
    RelativeLayout ll_my_bind_phone;
    @BindView(R.id.ll_my_log_off)
    RelativeLayout ll_my_log_off;
    @BindView(R.id.ll_my_email)
    RelativeLayout ll_my_email;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;


    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;
    @BindView(R.id.tv_user_email)
    TextView tv_user_email;

    @BindView(R.id.tv_username)
    TextView tv_username;
    /**
     * Only updated with a freshly picked image; getUserDetailInfo loads the server avatar into
     * avatarUrl alone.
     */
    @BindView(R.id.user_head)
    QMUIRadiusImageView user_head;

    @BindView(R.id.me_user_view)
    LinearLayout meUserView;

    /**
     * Server URLs returned by the avatar upload; onFinish compares its size with the number of
     * compressed files before saving.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Holds the single picked file path handed to the compressor; cleared before each add so it
     * never carries an earlier pick.
     */
    private ArrayList<String> imagePathList = new ArrayList<String>();

    /**
     * Reused list for the avatar preview, cleared before each use so the preview always holds
     * exactly one image.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<UserViewInfo>();


    /**
     * Stays null until the first successful fetch with non-null data; the message, bind-phone and
     * password branches return early while it is null.
     */
    UserEntity userEntity;

    /**
     * Sets an empty argument Bundle; no arguments are read back in this class.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Views must be bound before initViewData, because the fetch callback writes straight into
        // these fields.
        ButterKnife.bind(this, view);
        // Puts the host activity into full-screen mode with dark status-bar icons each time the
        // view is created.
        StatusBarUtil.fullScreen(getActivity());
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

        initViewData();
        return view;
    }

    /**
     * @Description: 初始化界面数据
     */
    private void initViewData() {
        getUserDetailInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @Description: 获取个人详情信息
     */
    public void getUserDetailInfo() {
        // Builds a request with MyHelp.get_type against /store/index/myinfos, parsed into
        // UserEntity; nothing is sent until it is added to the shared queue below. Failures leave
        // the views as they are.
        newGsonRequest<UserEntity> newGsonRequest = new newGsonRequest<UserEntity>(getActivity(), MyHelp.get_type,
                "/store/index/myinfos", false,
                UserEntity.class, null, t -> {
            // Comparing the literal first means a null code simply counts as failure; a success
            // with null data is ignored, so the old userEntity stays.
            if ("1".equals(t.code)) {
                if (t.data == null) {
                    return;
                }
                userEntity = t;
                //保存用户信息
                GlobalConfig.setUserEntity(userEntity);
                // Glide needs a live context, so the image load is skipped once the fragment has
                // no activity.
                if (getActivity() != null) {
                    // An empty value or the word "default" means no custom avatar and shows the
                    // bundled logo; otherwise the stored relative path is appended to
                    // Constant.BASE_IMAGE_URL(), e.g. "a/b.png" becomes BASE_IMAGE_URL() +
                    // "a/b.png", with the logo as the error image.
                    if (!TextUtils.isEmpty(userEntity.data.avator) && !TextUtils.equals(userEntity.data.avator, "default")) {
                        GlideApp.with(getActivity()).load(Constant.BASE_IMAGE_URL() + userEntity.data.avator).error(R.drawable.default_logo_lailu).into(avatarUrl);
                    } else {
                        GlideApp.with(getActivity()).load(R.drawable.default_logo_lailu).into(avatarUrl);
                    }
                }
                if (userEntity.data.is_show_red) {
                    message_dian.setVisibility(View.VISIBLE);
                } else {
                    message_dian.setVisibility(View.GONE);
                }
                // The same name fills both the header title and the name row.
                meName.setText(userEntity.data.uname);
                tv_username.setText(userEntity.data.uname);
                tv_user_phone.setText(userEntity.data.mobile);
                tv_user_address.setText(userEntity.data.addr);
                tv_user_email.setText(userEntity.data.email);

            }

        }, error -> {
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    @OnClick({R.id.ll_my_message, R.id.ll_my_set_name, R.id.ll_user_service, R.id.ll_my_address, R.id.ll_my_seller_protocol, R.id.ll_my_set_head, R.id.ll_logout, R.id.ll_my_seller_desc, R.id.ll_my_update_pass, R.id.ll_my_bind_phone, R.id.ll_my_log_off, R.id.ll_my_email, R.id.avatar_url})
    public void onViewClicked(View view) {

        // Repeated quick taps are dropped for every branch before any routing happens.
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.avatar_url:
                //预览头像
                if (userEntity != null && !TextUtils.isEmpty(userEntity.data.avator) && !TextUtils.equals(userEntity.data.avator, "default")) {
                    userViewInfos.clear();
                    userViewInfos.add(new UserViewInfo(Constant.BASE_IMAGE_URL() + GlobalConfig.getUserEntity().data.avator));
                    // A global flag is set in GlobalConfig just before the preview activity
                    // starts.
                    GlobalConfig.setIs_Normal_Image(true);
                    GPreviewBuilder.from(getActivity())
                            .to(ImageLoadActivity.class)
                            .setData(userViewInfos)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }

                break;
            case R.id.ll_logout://退出登录

                CommonTwoDialog commonTwoDialog0 = new CommonTwoDialog(getActivity());
                // setSingle(false) gives the dialog both a confirm and a cancel button; each
                // handler dismisses it itself.
                commonTwoDialog0.setMessage("确认退出当前账号？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonTwoDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        commonTwoDialog0.dismiss();
                        // 退出登录，清空token及用户信息
                        GlobalConfig.setAccess_token("");
                        GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                        //退出登录删除别名
                        JPushInterface.deleteAlias(getActivity(), 699);
                        Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the
                        // login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegtiveClick() {
                        commonTwoDialog0.dismiss();
                    }
                }).show();

                break;
            case R.id.ll_user_service://用户服务协议
                // Agreement pages open in BaseWebActivity, which gets the full address in the
                // "url" extra, built from the base request URL plus a fixed path.
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/storeindex");
                startActivity(intent);
                break;
            case R.id.ll_my_seller_protocol://商家入驻协议
                Intent intent2 = new Intent(getActivity(), BaseWebActivity.class);
                intent2.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/showstore");
                startActivity(intent2);
                break;
            case R.id.ll_my_set_head://设置头像
                base_open_picture();
                break;
            case R.id.ll_my_set_name://编辑用户名
                // Every edit screen uses request code 99, so onActivityResult treats them all
                // alike and refetches on RESULT_OK.
                startActivityForResult(new Intent(getActivity(), SetUserNameActivity.class), 99);
                break;
            case R.id.ll_my_seller_desc://商家简介
                startActivityForResult(new Intent(getActivity(), SetSellerDescActivity.class), 99);
                break;
            case R.id.ll_my_message://消息
                if (userEntity == null) {
                    return;
                }
                // 有未读消息时先全部标记为已读
                if (userEntity.data.is_show_red) {
                    // The mark-read request is only queued here; the message screen starts at
                    // once, and the dot hides only when that request reports success.
                    allReadMessage();
                }
                startActivity(new Intent(getActivity(), MessageNoticeActivity.class));
                break;
            case R.id.ll_my_log_off://注销账户
                CommonTwoDialog logOffdialog = new CommonTwoDialog(getActivity());
                logOffdialog.setMessage("注销账户将清除所有数据\n是否确认注销该账号？").setPositive("确认").
                        setSingle(false).setOnClickBottomListener(new CommonTwoDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        logOffdialog.dismiss();
                        logOff();
                    }

                    @Override
                    public void onNegtiveClick() {
                        logOffdialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_my_bind_phone://绑定手机
                if (userEntity == null) {
                    return;
                }
                Intent intent3 = new Intent(getActivity(), BindPhoneOneActivity.class);
                // Passes the currently stored mobile number so the next screen knows which phone
                // is bound now.
                intent3.putExtra("phone", userEntity.data.mobile);
                startActivityForResult(intent3, 99);
                break;
            case R.id.ll_my_address://设置地址
                startActivityForResult(new Intent(getActivity(), SetAddressActivity.class), 99);
                break;
            case R.id.ll_my_update_pass://修改密码
                if (userEntity == null) {
                    return;
                }
                Intent intent4 = new Intent(getActivity(), UpdatePassOneActivity.class);
                intent4.putExtra("phone", userEntity.data.mobile);
                startActivityForResult(intent4, 99);
                break;
            case R.id.ll_my_email://设置邮箱
                startActivityForResult(new Intent(getActivity(), SetEmailActivity.class), 99);
                break;
        }


    }

    //注销账户
    private void logOff() {
        Map<String, String> params = new HashMap<String, String>();
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/store/index/reset", true,
                BaseModel.class, params, model -> {

            if ("1".equals(model.code)) {
                CacheClear.cleanApplicationDataNoSP(getActivity());
                // 退出登录，清空token及用户信息
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                //退出登录删除别名
                JPushInterface.deleteAlias(getActivity(), 699);
                Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                //请求失败的通用提示框
                ToastUtils.showToast(getActivity(), model.message);
            }

        }, error -> {
        });
        Application.volleyQueue.add(request);

    }

    /**
     * 全部已读
     */
    private void allReadMessage() {
        Map<String, String> params = new HashMap<String, String>();

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/store/index/setreadinfos", false,
                BaseModel.class, params, model -> {

            if ("1".equals(model.code)) {
                message_dian.setVisibility(View.GONE);
            }
        }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Asks for read and write storage permission through Acp, which shows its own rationale and
     * denial dialogs; only on grant does it call getImage(1), and a denial has no further effect
     * here.
     */
    public void base_open_picture() {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("文件读取权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要文件读取权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要文件权限!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        getImage(1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started with code 99 (name, seller description, address, phone, password,
        // email) all share this branch; only Activity.RESULT_OK triggers a reload, so a cancelled
        // edit leaves the shown data untouched.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                getUserDetailInfo();
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection ends here, so nothing is shown or uploaded.
            if (selectList.size() < 1) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);

            String filePath;

            // From Android 10 on, the path PictureSelector copies the file to is used, because
            // direct paths to shared storage may not be readable there; older versions use the
            // plain path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = localMedia.getAndroidQToPath();
            } else {
                filePath = localMedia.getPath();
            }

            imagePathList.clear();
            imagePathList.add(filePath);
            // Both avatar views show the local file right away, before compression and upload have
            // finished.
            GlideApp.with(this).load(filePath).into(avatarUrl);
            GlideApp.with(this).load(filePath).into(user_head);
            uploadImage();
        }
    }

    /**
     * @Description: 上传图片
     */
    private void uploadImage() {
        ImageCompresser.compress(getActivity(), imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(final ArrayList<String> paths) {
                imageUrls.clear();
                for (String filePath : paths) {

                    String url = Constant.getBaseRequestUrl() + "/store/fileupload/ossuploadfile";
                    File file = new File(filePath);
                    Map<String, String> textAbstractParams = new HashMap<String, String>();
                    textAbstractParams.put("filetype", "space-avator");
                    textAbstractParams.put("file", filePath);

                    NetworkRequester.post(BaseModel.class, url, textAbstractParams, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {

                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Clearing before adding keeps at most one URL, so the size check in
                            // onFinish can only match when exactly one path was compressed.
                            imageUrls.clear();
                            String netUrl = response.body().data;
                            imageUrls.add(netUrl);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (imageUrls.size() == paths.size()) {
                                updateUserImg(imageUrls.get(0));
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * @Description: 设置用户新头像
     */
    private void updateUserImg(String headImageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("avator", headImageUrl);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/store/index/savemyinfos", true,
                BaseModel.class, params, baseM -> {

            if ("1".equals(baseM.code)) {
                ToastUtils.showToast(getActivity(), "设置成功");
                dismissOptionLoading();
            } else {
                //请求失败的通用提示框
                ToastUtils.showToast(getActivity(), baseM.message);
            }
        }, error -> {
        });
        Application.volleyQueue.add(request);
    }


    public void onButtonPressed(int uri) {

    }


    /**
     * Called when a fragment transaction shows or hides this fragment; becoming visible again
     * refetches the account so edits made elsewhere appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserDetailInfo();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int uri);
    }


}
