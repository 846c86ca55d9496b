/*
 * Shows and edits the settings of one space. It reads the space id, type and list position from
 * the launching intent, then loads space info from the server and fills a four-column member grid
 * plus a set of option rows whose visibility and labels come from that reply. A successful
 * space-info reply then starts the share-info request, and the add-member cell needs that result
 * before it can open the WeChat or QR-code share dialog. Option rows open other screens, mostly
 * for a result; onActivityResult then reloads space info, passes a new space name back to the
 * caller, uploads a picked logo, or finishes. A download-complete receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.lu99.lailu.view.guanli;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.adapter.SpaceUserItemAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceManageInfoEntity;
import com.lu99.lailu.entity.SpaceShareInfoEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.receiver.DownloadFileReceiver;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.DownloadAppUtil;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.DownPicUtil;
import com.lu99.lailu.utils.FileUtils;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.BottomShareDialog;
import com.lu99.lailu.view.dialogs.ShareQrCodeDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceManagerActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; SPACE_ID is also reused as the request parameter name in
     * exit and changeSpaceLogo and as the extra key for several child screens.
     */
    public static final String SPACE_ID = "space_id";
    public static final String SPACE_TYPE_PID = "space_type_pid";
    public static final String POSITION = "position";

    public static final String NAME = "name";
    @BindView(R.id.view_space_blacklist)
    LinearLayout view_space_blacklist;
    @BindView(R.id.tv_black_list_txt)
    TextView tv_black_list_txt;
    @BindView(R.id.rv_user_list)
    RecyclerView rv_user_list;
    @BindView(R.id.root_view)
    NestedScrollView root_view;
    @BindView(R.id.nodata_root_view)
    LinearLayout nodata_root_view;

    /**
     * Not bound by ButterKnife but looked up in onCreate; it must be assigned before a space-info
     * reply reaches initSpaceUserData, which writes the member count into it.
     */
    TextView toolbar_title;
    @BindView(R.id.space_name)
    TextView space_name;
    @BindView(R.id.tv_sapce_notice)
    TextView tv_sapce_notice;
    @BindView(R.id.tv_class_roster_txt)
    TextView tv_class_roster_txt;
    @BindView(R.id.tv_class_model_txt)
    TextView tv_class_model_txt;
    @BindView(R.id.tv_transfer_authority_txt)
    TextView tv_transfer_authority_txt;
    @BindView(R.id.tv_space_name_txt)
    TextView tv_space_name_txt;
    @BindView(R.id.tv_set_space_image_txt)
    TextView tv_set_space_image_txt;
    @BindView(R.id.view_space_name)
    LinearLayout view_space_name;
    @BindView(R.id.view_set_space_image)
    LinearLayout view_set_space_image;
    @BindView(R.id.view_space_notice)
    LinearLayout view_space_notice;
    @BindView(R.id.view_space_transfer_authority)
    LinearLayout view_space_transfer_authority;
    @BindView(R.id.view_space_member_manage)
    LinearLayout view_space_member_manage;
    @BindView(R.id.tv_member_manage_txt)
    TextView tv_member_manage_txt;
    @BindView(R.id.view_space_exit)
    LinearLayout view_space_exit;
    @BindView(R.id.view_class_model)
    LinearLayout view_class_model;
    @BindView(R.id.tv_exit_txt)
    TextView tv_exit_txt;
    @BindView(R.id.view_class_roster)
    LinearLayout view_class_roster;
    @BindView(R.id.view_class_info)
    LinearLayout view_class_info;
    /**
     * Null until the first successful getSpaceInfo reply; the exit, notice and WeChat share paths
     * read spaceInfo.list, so they rely on that reply having arrived.
     */
    private SpaceManageInfoEntity spaceInfo;
    /**
     * Null until getSpaceShareInfo succeeds; the add-member cell checks it and requests it again
     * instead of opening the share dialog.
     */
    private SpaceShareInfoEntity.DataBean shareInfo;
    /**
     * Where the caller lists this space, defaulting to 0; it is sent back with a new name so the
     * caller can update that entry.
     */
    private int position;
    private String space_id;
    private SpaceUserItemAdapter spaceUserItemAdapter;
    /**
     * Backs the adapter as the same list instance, changed in place so notifyDataSetChanged sees
     * updates; it ends with one or two synthetic action cells after the real members.
     */
    private List<SpaceManageInfoEntity.DataBean.UserBean> userList = new ArrayList<>();
    /**
     * Holds the uploaded logo URL; uploadImage compares its size with the number of files to
     * decide whether to save the logo.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String space_type_pid;
    /**
     * Local path of the picked image; onActivityResult leaves exactly one entry in it before
     * uploading.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    ShareQrCodeDialog shareQrCodeDialog;


    /**
     * Request codes matched in onActivityResult; SPACE_DELETE_USER_SUCCESS_CODE is shared by the
     * delete cell and the member-management row so both reload the member list on success.
     */
    public static final int SPACE_CHANGE_SUCCESS_REQUEST_CODE = 10003;
    public static final int SPACE_MOVE_MANAGE_REQUEST = 10001;
    public static final int SPACE_DELETE_USER_SUCCESS_CODE = 10005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manger);
        // Binding has to follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Listens for system download-complete broadcasts for the whole life of the screen; the
        // matching unregister is in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadFileReceiver, filter);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);

        toolbar_title.setText("空间信息");
        toolbar_arrow.setOnClickListener(view -> finish());
        // Order matters: initData sets space_id before getSpaceInfo sends it, and initAdapter
        // creates the adapter before initListener attaches to it and before any reply calls
        // notifyDataSetChanged.
        initData();
        initAdapter();
        getSpaceInfo();
        initListener();


    }



    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
        space_type_pid = getIntent().getStringExtra(SPACE_TYPE_PID);
        position = getIntent().getIntExtra(POSITION, 0);
    }

    private void initAdapter() {
        // A 10dp gutter in pixels, used by the spacing decoration whose span count of 4 matches
        // the grid's four columns.
        int space = CommonUtils.dp2px(this, 10);
        GridLayoutManager class_type_gridLayoutManager = new GridLayoutManager(SpaceManagerActivity.this, 4);
        class_type_gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        spaceUserItemAdapter = new SpaceUserItemAdapter(R.layout.item_space_user_view, userList);
        rv_user_list.setLayoutManager(class_type_gridLayoutManager);
        rv_user_list.setAdapter(spaceUserItemAdapter);
        rv_user_list.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
    }


    /**
     * Rebuilds the grid from a reply: for an admin with 3 members the list becomes 5 cells (3
     * members, add, delete); for a non-admin it becomes 4 (3 members, add).
     */
    private void initSpaceUserData(SpaceManageInfoEntity spaceInfo) {
        // The title gets the server's member count appended in parentheses.
        toolbar_title.setText("空间信息(" + spaceInfo.list.userusernums + ")");
        // Clearing first keeps a reload, such as after member changes, from duplicating members.
        userList.clear();
        if (spaceInfo.list.userlist != null && spaceInfo.list.userlist.size() > 0) {
            userList.addAll(spaceInfo.list.userlist);
        }
        SpaceManageInfoEntity.DataBean.UserBean addUser = new SpaceManageInfoEntity.DataBean.UserBean();
        addUser.isAddUser = true;
        // Only admins get the delete cell, which opens member management.
        if (spaceInfo.list.is_admin_user == 1) {
            SpaceManageInfoEntity.DataBean.UserBean deleteUser = new SpaceManageInfoEntity.DataBean.UserBean();
            deleteUser.isDeleteUser = true;
            userList.add(addUser);
            userList.add(deleteUser);
        } else {
            userList.add(addUser);
        }
        spaceUserItemAdapter.notifyDataSetChanged();
        // Each row is shown only when its flag equals 1; any other value, including 0, hides it.
        // The member-management row needs both the admin flag and its own flag.
        view_space_name.setVisibility(spaceInfo.list.is_show_spacename == 1?View.VISIBLE:View.GONE);
        view_set_space_image.setVisibility(spaceInfo.list.is_show_spacelogo == 1?View.VISIBLE:View.GONE);
        view_space_notice.setVisibility(spaceInfo.list.is_show_notice == 1?View.VISIBLE:View.GONE);
        view_class_info.setVisibility(spaceInfo.list.is_show_classbook == 1?View.VISIBLE:View.GONE);
        view_space_transfer_authority.setVisibility(spaceInfo.list.is_show_gadmingraduationbook == 1?View.VISIBLE:View.GONE);
        view_space_blacklist.setVisibility(spaceInfo.list.is_show_blacklist == 1?View.VISIBLE:View.GONE);
        view_space_exit.setVisibility(spaceInfo.list.is_show_delspacebtn == 1?View.VISIBLE:View.GONE);
        view_space_member_manage.setVisibility(spaceInfo.list.is_admin_user == 1&&spaceInfo.list.is_show_member_management == 1?View.VISIBLE:View.GONE);
        view_class_model.setVisibility(spaceInfo.list.is_show_graduationbook == 1?View.VISIBLE:View.GONE);

        // Row labels and the notice text all come from the server reply rather than from
        // resources.
        tv_space_name_txt.setText(spaceInfo.list.spacename_btn_text);

        space_name.setText(spaceInfo.list.spacename_name);
        tv_set_space_image_txt.setText(spaceInfo.list.spacelogo_btn_text);
        tv_sapce_notice.setText(spaceInfo.list.notice_text);
        tv_class_roster_txt.setText(spaceInfo.list.classbook_text);
        tv_class_model_txt.setText(spaceInfo.list.graduationbook_show_text);

        tv_transfer_authority_txt.setText(spaceInfo.list.graduationbook_text);
        tv_black_list_txt.setText(spaceInfo.list.blacklist_text);
        tv_member_manage_txt.setText(spaceInfo.list.member_management_text);
        tv_exit_txt.setText(spaceInfo.list.button_delspace_text);


    }

    private void initListener() {

        spaceUserItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the two synthetic cells react to taps; tapping a real member does nothing.
                if (userList.get(position).isAddUser) {
                    // Without share info the first tap only fires the request and shows nothing,
                    // so the user has to tap again once the reply has arrived.
                    if (shareInfo == null) {
                        getSpaceShareInfo();
                        return;
                    }
                    BottomShareDialog bottomShareDialog = new BottomShareDialog.Builder(SpaceManagerActivity.this)
                            .setOnShareClickListener(new BottomShareDialog.OnShareClickListener() {
                                @Override
                                public void onShareForWechat(Dialog shareDialog) {
                                    shareToWechat();

                                }

                                @Override
                                public void onShareForQrcode(Dialog shareDialog) {
                                    ShareQrCodeDialog shareQrCodeDialog = new ShareQrCodeDialog.Builder(SpaceManagerActivity.this)
                                            .setOnDownloadClickListener(new ShareQrCodeDialog.OnDownloadClickListener() {
                                                @Override
                                                public void onDownload(Dialog dialog) {
                                                    // Downloads the QR image, then on finish shows a
                                                    // toast, inserts the file into MediaStore and
                                                    // broadcasts a media scan so the gallery lists it; a
                                                    // FileNotFoundException from the insert is only
                                                    // printed.
                                                    DownPicUtil.downPic(shareInfo.app_qrcode, new DownPicUtil.DownFinishListener() {
                                                        @Override
                                                        public void getDownPath(String s) {
                                                            //刷新相册
                                                            File file = new File(s);
                                                            ToastUtils.showToast(SpaceManagerActivity.this, "下载成功");
                                                            try {
                                                                MediaStore.Images.Media.insertImage(getContentResolver(),
                                                                        file.getAbsolutePath(), file.getName(), null);
                                                            } catch (FileNotFoundException e) {
                                                                e.printStackTrace();
                                                            }
                                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));


                                                        }
                                                    });


                                                }
                                            })
                                            .setSpaceInfo(spaceInfo.list.spacename_name, Constant.BASE_IMAGE_URL()+spaceInfo.list.spacelogo_btn_url, shareInfo.app_qrcode)
                                            .build();

                                    // This local dialog is separate from the shareQrCodeDialog
                                    // field, which stays unset.
                                    shareQrCodeDialog.show();


                                }
                            })
                            .build();
                    bottomShareDialog.show();


                } else if (userList.get(position).isDeleteUser) {
                    Intent intent = new Intent(SpaceManagerActivity.this, SpaceMemberManagerActivity.class);
                    intent.putExtra(SPACE_ID,space_id);
                    startActivityForResult(intent,SPACE_DELETE_USER_SUCCESS_CODE);
                }
            }
        });


    }

    private void shareToWechat() {
        // Mini-program page path carrying the space id and the current user's uid, e.g. space 12
        // and uid 34 give "pages/addSpace/addSpace?space_id=12&uid=34"; it is also logged at error
        // level.
        String path = "pages/addSpace/addSpace?space_id=" + space_id + "&uid=" + GlobalConfig.getUserDetailInfo().data.uid;
        Log.e("tag", path);
        final ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle(spaceInfo.list.spacename_name);
        shareParams.setText(spaceInfo.list.spacename_name);
        // The QR-code URL from share info is used as the share's web URL.
        shareParams.setUrl(shareInfo.url_qrcode);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(2);
        shareParams.setMiniProgramPath(path);
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_USERNAME");
        // The server value "default" means no custom logo. In that case the default logo path is
        // joined to the request base URL instead of the image base URL.
        String logoUrl = "default".equals(spaceInfo.list.spacelogo_btn_url) ? Constant.getBaseRequestUrl() + Constant.COMMON_LOGO_URL : Constant.BASE_IMAGE_URL()+spaceInfo.list.spacelogo_btn_url;
        // ShareParams takes a local image path, so the logo is downloaded first and the share is
        // started inside the download callback with the downloaded file.
        DownPicUtil.downPic(logoUrl, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                shareParams.setImagePath(s);
                shareParams.setMiniProgramImagePath(s);

                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The temporary logo file is deleted in each of the three outcomes,
                        // complete, error and cancel, so none leaves it behind.
                        FileUtils.deleteFile(s);
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        FileUtils.deleteFile(s);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        FileUtils.deleteFile(s);
                    }
                });


            }
        });
    }

    private void getSpaceInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);

        // On code "1" it shows the content, stores the reply, fills the UI and then fetches share
        // info; any other code shows the no-data view and the server message. The error callback
        // is empty, so a network failure leaves the views as they were.
        newGsonRequest<SpaceManageInfoEntity> manageInfoEntityRequest = new newGsonRequest<>(this, "/ljj/spacebase/spaceInfo", SpaceManageInfoEntity.class, params, spaceInfo -> {
            if ("1".equals(spaceInfo.code)) {
                root_view.setVisibility(View.VISIBLE);
                nodata_root_view.setVisibility(View.GONE);
                SpaceManagerActivity.this.spaceInfo = spaceInfo;
                initSpaceUserData(spaceInfo);

                // The share-info request is started only after space info succeeds. Until its
                // reply arrives, shareInfo stays unset, and tapping the add cell asks for it again.
                getSpaceShareInfo();


            } else {
                root_view.setVisibility(View.GONE);
                nodata_root_view.setVisibility(View.VISIBLE);
                ToastUtils.showToast(SpaceManagerActivity.this, spaceInfo.message);
            }
        }, error -> {

        });


        // Requests are queued on the shared application queue and answered asynchronously through
        // the lambdas above.
        Application.volleyQueue.add(manageInfoEntityRequest);
    }

    /**
     * Same space id as getSpaceInfo plus a client marker of "android".
     */
    private void getSpaceShareInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);
        params.put("client", "android");

        newGsonRequest<SpaceShareInfoEntity> manageInfoEntityRequest = new newGsonRequest<>(this, "/ljj/spacebase/shareCode", false, SpaceShareInfoEntity.class, params, entity -> {
            if ("1".equals(entity.code)) {
                // On failure the server message is shown and shareInfo stays null, so the next
                // add-cell tap retries.
                shareInfo = entity.data;
            } else {
                ToastUtils.showToast(SpaceManagerActivity.this, entity.message);
            }
        }, error -> {

        });


        Application.volleyQueue.add(manageInfoEntityRequest);
    }

    @OnClick({R.id.view_class_roster, R.id.view_set_space_image, R.id.view_space_blacklist, R.id.view_space_exit, R.id.view_space_member_manage, R.id.view_space_name, R.id.view_space_notice, R.id.view_space_transfer_authority, R.id.view_class_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_class_roster:
                Intent intent = new Intent(SpaceManagerActivity.this, SpaceStudentListActivity.class);
                intent.putExtra(SPACE_ID,space_id);
                startActivity(intent);

                break;
            case R.id.view_set_space_image:
                // Both lists are cleared before picking so an earlier path or URL cannot affect
                // the size check in uploadImage.
                imagePathList.clear();
                imageUrls.clear();
                // Opens the inherited picker; its result comes back to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                base_open_picture();


                break;
            case R.id.view_space_blacklist:
                Intent openBalcklist = new Intent(this, SpaceMemberBlackListActivity.class);
                openBalcklist.putExtra("space_id", space_id);
                // Request code 98 has no branch in onActivityResult, so the blacklist screen's
                // result is not acted on here.
                startActivityForResult(openBalcklist, 98);
                break;
            case R.id.view_space_exit:
                // An admin of a type "2" space that has more than one user is sent to transfer
                // admin rights first; in every other case, for example a space with only 1 user,
                // the delete-and-leave confirmation is shown.
                if ("2".equals(space_type_pid)&&spaceInfo.list.userlist != null&&spaceInfo.list.userlist.size()>1 && spaceInfo.list.is_admin_user == 1){
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.setMessage("请转让空间管理权限").setPositive("去转让").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            Intent openMoveManager = new Intent(SpaceManagerActivity.this, SpaceMoveManagerActivity.class);
                            // This path takes the space id from the server reply, while the
                            // transfer row below uses the intent's space_id.
                            openMoveManager.putExtra("space_id",spaceInfo.list.space_id);
                            startActivityForResult( openMoveManager, SPACE_MOVE_MANAGE_REQUEST);
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

                }else {
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // exit is only called after the user confirms.
                            exit();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

                }
                break;
            case R.id.view_space_member_manage:
               // Uses the same request code as the delete cell, so a RESULT_OK from either reloads
               // space info.
               Intent openManager = new Intent(SpaceManagerActivity.this, SpaceMemberManagerActivity.class);
               openManager.putExtra(SPACE_ID,space_id);
               startActivityForResult(openManager,SPACE_DELETE_USER_SUCCESS_CODE);
                break;
            case R.id.view_space_name:
                // Spaces of type "2" cannot be renamed; a dialog is shown and no editor opens.
                if ("2".equals(space_type_pid)) {
                    dialogShow(this,"班级群空间名称不允许修改");
                    return;
                }
                Intent openChange = new Intent(SpaceManagerActivity.this, ChangeMemberActivity.class);
                // The name currently shown is handed to the editor as its starting value.
                openChange.putExtra("space_name", space_name.getText().toString());
                openChange.putExtra(SPACE_ID, space_id);
                startActivityForResult(openChange, SPACE_CHANGE_SUCCESS_REQUEST_CODE);
                break;
            case R.id.view_space_notice:
                Intent openNotice = new Intent(this, SpaceNoticeActivity.class);
                openNotice.putExtra("space_id", space_id);
                // Passes the admin flag as an int extra alongside the space id.
                openNotice.putExtra("is_admin_user", spaceInfo.list.is_admin_user);
                startActivityForResult(openNotice, 100);

                break;
            case R.id.view_space_transfer_authority:
                Intent openMoveManager = new Intent(this, SpaceMoveManagerActivity.class);
                openMoveManager.putExtra(SPACE_ID, space_id);

                // Code 99 pairs with the check at the end of onActivityResult, which finishes this
                // screen when that screen returns result code 30.
                startActivityForResult(openMoveManager, 99);

                break;
            case R.id.view_class_info://班级信息
                // Tapping the class info row does nothing.
                break;
        }
    }

    /**
     * On code "1" it clears the stored current space id, sends the local space-list-change
     * broadcast so listeners can refresh, and finishes; otherwise it shows the server message, or
     * a network-error toast when the request fails.
     */
    private void exit() {
        Map<String, String> params = new HashMap<>();
        params.put(SPACE_ID, space_id);

        newGsonRequest<BaseModel> quitRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/quitSpace", BaseModel.class, params, model -> {
            if ("1".equals(model.code)) {
                GlobalConfig.setSpaceID("");
                ToastUtils.showToast(this, "退出成功");
                Intent intent1 = new Intent("com.tll.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {
            ToastUtils.showToast(this, "网络异常");

        });


        Application.volleyQueue.add(quitRequest);



    }

    @Override
    public void to_next() {
        super.to_next();
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes only the first picked item and returns early on an empty result; on Android Q and
        // later it uses getAndroidQToPath, on older versions getPath.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() < 1) {
                return;
            }
            LocalMedia localMedia = result.get(0);
            String path = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = localMedia.getAndroidQToPath();
            } else {
                path = localMedia.getPath();
            }

            // Leaves exactly one path, so uploadImage sends a single file.
            imagePathList.clear();
            imagePathList.add(path);

            uploadImage();

        }
        if (requestCode == SPACE_CHANGE_SUCCESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Shows the new name and sets this activity's result with name and position so the
                // caller can update its entry; data is read without a null check under RESULT_OK.
                String name = data.getStringExtra("name");
                space_name.setText(name);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("position", position);
                setResult(Activity.RESULT_OK, intent);
            }

        } else if (requestCode == SPACE_MOVE_MANAGE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A transfer changes the admin flags, so the whole screen is reloaded.
                getSpaceInfo();
            }
        } else if (requestCode == SPACE_DELETE_USER_SUCCESS_CODE) {
            if (resultCode == Activity.RESULT_OK){
                getSpaceInfo();
            }

        }

        // Leaves this screen when the transfer screen opened with code 99 returns result code 30.
        if (requestCode == 99 & resultCode ==30){

            finish();
        }
    }

    /**
     * Compresses the picked image, then posts each compressed file as a multipart "file" field
     * with filetype "space-logo".
     */
    private void uploadImage() {
        ImageCompresser.compress(SpaceManagerActivity.this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(final ArrayList<String> filePathList) {
                for (String filePath : filePathList) {
                    String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File file = new File(filePath);
                    Map<String, String> map = new HashMap<>();
                    map.put("filetype", "space-logo");
                    map.put("file", filePath);
                    NetworkRequester.post(BaseModel.class, url, map, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Clearing before adding keeps at most one URL in the list.
                            imageUrls.clear();
                            String logoUrl = response.body().data;

                            imageUrls.add(logoUrl);


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after success or failure: with one file a success
                            // gives 1 == 1 and saves the logo, while a failure leaves 0 != 1 and
                            // nothing is saved.
                            if (imageUrls.size()==filePathList.size()){
                                changeSpaceLogo(imageUrls.get(0));
                            }

                        }
                    });
                }
            }


        });
    }

    @Override
    public void callback_img(String url) {
        // Only defers to the inherited handling.
        super.callback_img(url);

    }

    /**
     * Saves the uploaded URL as the space logo; on code "1" it toasts, reloads space info and sets
     * RESULT_OK without data. A later rename replaces that result with name and position, since
     * the last setResult before finishing is what the caller receives.
     */
    private void changeSpaceLogo(String url) {
        Map<String, String> params = new HashMap<>();
        params.put(SPACE_ID, space_id);
        params.put("space_logo", url);
        newGsonRequest<BaseModel> changeLogoRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/setSpaceInfo", BaseModel.class, params, model -> {
            if ("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                getSpaceInfo();
                setResult(Activity.RESULT_OK);
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(changeLogoRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (downloadFileReceiver != null) {
            unregisterReceiver(downloadFileReceiver);
        }
    }
    /**
     * Ignores any action other than download complete and any non-positive
     * DownloadAppUtil.downloadFileId. Otherwise it asks DownloadManager for the URI of that id and
     * shows a success toast when one exists. Any exception is only printed.
     */
    DownloadFileReceiver downloadFileReceiver = new DownloadFileReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(!intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                    return;
                }
                if(DownloadAppUtil.downloadFileId <= 0){
                    return;
                }

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(DownloadAppUtil.downloadFileId);  //获取uri
                if(uri != null){  //给出下载完成的提示
                    ToastUtils.showToast(SpaceManagerActivity.this,"下载成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
