/*
 * Drives the home screen: it loads the user's spaces from the server, makes the first one current
 * and shows a paged feed of that space's posts, with likes, comments, deletes, sharing and image
 * preview. getSpaceList starts the chain: on success it fills the horizontal space selector in the
 * feed header, then fetches the current space's notice, its first feed page and its share info.
 * Shared state ties the parts together: currentSpaceBean and currentPosition select the space,
 * page drives paging, and userPublishInfoEntityList is the list instance homeAdapter renders, so
 * code changes it in place and then notifies the adapter. Local broadcasts and activity results
 * refresh the parts affected by changes made on other screens.
 */
package com.lu99.lailu.view.mian_view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.HomeUserImageAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceAdviseEntity;
import com.lu99.lailu.entity.SpaceListEntity;
import com.lu99.lailu.entity.SpaceShareInfoEntity;
import com.lu99.lailu.entity.SpaceUserCommentEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoBaseEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoEntity;
import com.lu99.lailu.receiver.DownloadFileReceiver;
import com.lu99.lailu.receiver.SpaceListChangeReceiver;
import com.lu99.lailu.receiver.StoreInfoChangeReceiver;
import com.lu99.lailu.receiver.UploadSpaceImageVideoReceiver;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.DownloadAppUtil;
import com.lu99.lailu.tools.PinglunDialog;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.imageHelp.UserViewInfo;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ShareUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.HomeNoticeDialog;
import com.lu99.lailu.view.guanli.SpaceActivity;
import com.lu99.lailu.view.guanli.SpaceAddClassActivity;
import com.lu99.lailu.view.guanli.SpaceAddSelfActivity;
import com.lu99.lailu.view.guanli.SpaceImageVideoDetailActivity;
import com.lu99.lailu.view.guanli.SpaceManagerActivity;
import com.lu99.lailu.view.homeview.HomeSearchActivity;
import com.lu99.lailu.view.image_view.DefaultImageView;
import com.lu99.lailu.view.shangchuan.UploadPictureActivity;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mContext and dialogShow are used here without being declared in this class, so they come from
 * BaseFragment.
 */
public class HomeFragmentNew extends BaseFragment {
    public static final String TAG=HomeFragmentNew.class.getSimpleName();
    private View view;
    /**
     * Holds a new adapter after each successful space-list load, built in initSpaceListAdapter; it
     * is null before the first load.
     */
    private CommonAdapter spaceAdapter;
    private TextView tv_return;
    private LinearLayout ll_all_space;
    private RecyclerView recycle_all_space;
    private RelativeLayout rl_current_space;//当前正在 选择的空间信息
    private RelativeLayout rl_class_info;//机构信息
    private TextView tv_all_space;
    private DefaultImageView home_class_bg;//学校图标
    private TextView home_class_name;
    private TextView home_class_count;
    private TextView main_yaoqin;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager spaceLinearLayoutManager;
    private TextView searchView;
    private RelativeLayout head_text_view;
    /**
     * Holds the spaces from the last successful list response plus one synthetic trailing entry
     * with isAdd set. Three server spaces give four items, and the add entry sits at index 3.
     */
    private List<SpaceListEntity.DataBean> spaceList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private View headerView;
    private HomeUserImageAdapter homeAdapter;
    /**
     * homeAdapter receives this same instance through setNewInstance, so removing, clearing or
     * appending here and then notifying the adapter updates the feed. Positions from the adapter
     * callbacks are used directly as indexes into this list.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();
    /**
     * Starts at 1. Load-more increments it before the request, and every failure path steps it
     * back (only while above 1), so a failed request for page 3 leaves page at 2 and the next
     * load-more asks for 3 again.
     */
    int page = 1;  // 页数
    private PopupLayout tipsPopupLayout;
    private View bottom_view;
    private RelativeLayout head_relateView;
    private ImageView iv_yaoqing;
    private LinearLayout ll_empty;
    private LinearLayout operate_btn_create_space;//空页面时
    private LinearLayout ll_yaoqin_view;

    /**
     * Written only by saveCurrentSpaceInfo; until a space list loads it stays empty and is sent
     * as-is to the avatar and detail screens.
     */
    private String currentSpaceId = "";
    /**
     * Null until getSpaceList returns at least one space. getSpaceImageList, getSpaceNotice,
     * getSpaceShareInfo, setCurrentSpaceViewInfo and the invite-area click all dereference it, so
     * none of them may run before that first successful load.
     */
    private SpaceListEntity.DataBean currentSpaceBean;

    /**
     * Index into spaceList of the highlighted space. It is reset to 0 on each list load and set to
     * the tapped index in the selector.
     */
    private int currentPosition; //当前点击的位置

    /**
     * Filled by getSpaceShareInfo from a successful shareCode response for the current space.
     */
    private SpaceShareInfoEntity.DataBean shareInfo;

    /**
     * Inflated once in initMoreOperateView and reused for every post. Its share and delete click
     * listeners are replaced on each showMoreOperateView call so that they capture the row tapped
     * last.
     */
    private View moreOperatePopView;
    private PopupWindowHelper popupWindowHelper;
    //空间 首页 视频/图片 标识
    private boolean isFirstVisible = true;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on each of these values.
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;
    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10002;
    public static final int SPACE_CHANGE_SUCCESS_REQUEST_CODE = 10003;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Sets dark status-bar mode on the host activity whenever this view is created.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three app broadcasts go through LocalBroadcastManager, so only senders in this
        // process reach these receivers. onDestroyView unregisters each one from the same manager.
        IntentFilter uploadSpaceImageVideoFilter = new IntentFilter("com.tll.lujiujiu.action_upload_space_image_video_success");
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(uploadSpaceImageVideoSuccessReceiver, uploadSpaceImageVideoFilter);

        IntentFilter spaceListChangeFilter = new IntentFilter("com.tll.lujiujiu.action_space_list_change");
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(spaceListChangeReceiver, spaceListChangeFilter);

        // DOWNLOAD_COMPLETE is sent by the system DownloadManager, which LocalBroadcastManager
        // cannot deliver, so this receiver is registered on the activity, and onDestroyView must
        // unregister it there too.
        IntentFilter downloadFileFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().
                registerReceiver(downloadFileReceiver, downloadFileFilter);


        IntentFilter spaceInfoChangeFilter = new IntentFilter("com.tll.lujiujiu.action_space_info_change_success");
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(spaceInfoChangeReceiver, spaceInfoChangeFilter);
        //初始化数据
        initData();
        // The order matters: initData creates both layout managers that initView and initHeadView
        // attach, initAdapter needs headerView and mRecyclerView, and initListener needs
        // homeAdapter and the header views to exist.
        initView();
        initHeadView();
        initAdapter();
        initListener();
        initMoreOperateView();

        // Resetting page to 1 makes the response handler clear the list before adding the fresh
        // page and call finishRefresh.
        refreshLayout.setOnRefreshListener(v -> {
            page = 1;
            getSpaceImageList();

        });
        // Asks for the next page; if that request fails, the handlers step page back down.
        refreshLayout.setOnLoadMoreListener(v -> {
            page++;
            getSpaceImageList();
        });

        // Only the space list is requested here; the notice, feed and share requests start from
        // its success handler once currentSpaceBean is set.
        getSpaceList();

    }

    /**
     * 初始化头部 view
     */
    private void initHeadView() {
        // No parent is given because the adapter adds this view as its header; all header widgets
        // must be looked up in headerView, not in the fragment layout.
        headerView = getLayoutInflater().inflate(R.layout.main_head, null, false);
        rl_class_info = (RelativeLayout) headerView.findViewById(R.id.rl_class_info);
        home_class_bg = (DefaultImageView) headerView.findViewById(R.id.home_class_bg);
        home_class_name = (TextView) headerView.findViewById(R.id.home_class_name);
        home_class_count = (TextView) headerView.findViewById(R.id.home_class_count);
        main_yaoqin = (TextView) headerView.findViewById(R.id.main_yaoqin);
        iv_yaoqing = (ImageView) headerView.findViewById(R.id.iv_yaoqing);
        head_text_view = (RelativeLayout) headerView.findViewById(R.id.head_text_view);
        recycle_all_space = (RecyclerView) headerView.findViewById(R.id.recycle_all_space);
        tv_return = (TextView) headerView.findViewById(R.id.tv_return);
        ll_all_space = (LinearLayout) headerView.findViewById(R.id.ll_all_space);
        tv_all_space = (TextView) headerView.findViewById(R.id.tv_all_space);
        rl_current_space = (RelativeLayout) headerView.findViewById(R.id.rl_current_space);
        ll_yaoqin_view = (LinearLayout) headerView.findViewById(R.id.ll_yaoqin_view);
        // The space selector scrolls sideways inside the vertical feed header.
        recycle_all_space.setLayoutManager(spaceLinearLayoutManager);
    }

    private void initData() {
        // The feed is vertical; the horizontal manager is kept for the space selector in the
        // header.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        spaceLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Adds nothing beyond the base class; data is reloaded by refresh, broadcasts and activity
     * results, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        operate_btn_create_space = (LinearLayout) view.findViewById(R.id.operate_btn_create_space);
        searchView = view.findViewById(R.id.search_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_recyle);
        // main_recyle is the feed list whose header holds the space info and selector.
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        // The create button in the empty layout (shown when the user has no spaces) opens the same
        // create menu as the add entry in the selector.
        operate_btn_create_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpaceDialog();
            }
        });
        // Shows the space selector and hides the current-space and class info blocks; tv_return
        // and choosing a space switch them back.
        tv_all_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_all_space.setVisibility(View.VISIBLE);
                rl_current_space.setVisibility(View.GONE);
                rl_class_info.setVisibility(View.GONE);
            }
        });
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_all_space.setVisibility(View.GONE);
                rl_current_space.setVisibility(View.VISIBLE);
                rl_class_info.setVisibility(View.VISIBLE);

            }
        });

        // Opens space management for the current space. A RESULT_OK return updates the header name
        // in onActivityResult under SPACE_CHANGE_SUCCESS_REQUEST_CODE.
        ll_yaoqin_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SpaceManagerActivity.class);
                intent.putExtra("space_type_pid", "" + currentSpaceBean.space_type_pid);
                intent.putExtra("space_id", currentSpaceBean.space_id);
                startActivityForResult(intent, SPACE_CHANGE_SUCCESS_REQUEST_CODE);
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(intent);
            }
        });

        //滚动时释放 视频播放
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Playback is released only when the detached row's player holds the URL that the
                // current global player is playing and that player is not fullscreen. Scrolling a
                // playing video off screen therefore stops it, fullscreen playback continues, and
                // other rows detaching leave playback alone.
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        // Only the ids registered here fire onItemChildClick. pl_name and home_more_btn match no
        // specific branch below and fall through to the detail page.
        homeAdapter.addChildClickViewIds(R.id.avatar_url, R.id.comment_view, R.id.pl_name, R.id.home_more_btn,
                R.id.home_item_img_one, R.id.home_item_img_two, R.id.home_item_img_three, R.id.tishi_view,
                R.id.dianzan_view, R.id.more_operate_view,R.id.delete_view
        );

        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the publisher's page, passing their uid, the current space type and the
                // space id.
                if (view.getId() == R.id.avatar_url) {
                    Intent intent = new Intent(getActivity(), SpaceActivity.class);
                    intent.putExtra("user_id", "" + userPublishInfoEntityList.get(position).uid);
                    intent.putExtra("type", currentSpaceBean.space_type_pid);
                    intent.putExtra("space_id", currentSpaceId);
                    startActivity(intent);
                } else if (view.getId() == R.id.comment_view) {// 评论
                    // On confirm, empty text only shows a toast and the dialog stays open;
                    // otherwise the comment is posted and the dialog closes.
                    PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String text = pinglunDialog.get_text();
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showToast(getActivity(), "评论点什么吧");
                                return;
                            }
                            SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                            // pid 0 posts a top-level comment; the childPosition argument 0 is
                            // read only when pid is non-zero.
                            comment(spaceUserPublishInfoEntity.id, 0, text, position, 0);
                            pinglunDialog.dismiss();
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();
                } else if (view.getId() == R.id.home_item_img_one || view.getId() == R.id.home_item_img_two ||
                        view.getId() == R.id.home_item_img_three || view.getId() == R.id.tishi_view) {

                    // Maps the tapped image view to the preview's start index: home_item_img_three
                    // gives 2, so the preview opens on the third image. tishi_view keeps the
                    // default 0 and opens on the first.
                    int type = 0;
                    switch (view.getId()) {
                        case R.id.home_item_img_one:
                            type = 0;
                            break;
                        case R.id.home_item_img_two:
                            type = 1;
                            break;
                        case R.id.home_item_img_three:
                            type = 2;
                            break;
                    }
                    // adapter.getData() is the same list as userPublishInfoEntityList, so this is
                    // the post at that index.
                    SpaceUserPublishInfoEntity entity = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
                    for (String url : entity.imagelist) {
                        // Each relative image path gets the base image URL prefixed, and each
                        // entry carries the post position in both index fields.
                        UserViewInfo userViewInfo = new UserViewInfo(position, position, Constant.BASE_IMAGE_URL() + url, false, "");
                        userViewInfos.add(userViewInfo);
                    }
                    // The content id and publisher id are stored globally just before the preview
                    // activity starts.
                    GlobalConfig.setCurrentContentId(entity.id + "");
                    GlobalConfig.setCurrentPublishUserId(entity.uid);

                    GPreviewBuilder.from(getActivity())
                            .to(ImageLoadActivity.class)
                            .setData(userViewInfos)
                            .setCurrentIndex(type)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动

                } else if (view.getId() == R.id.dianzan_view) {
                    // user_is_agree 1 means the user already liked the post, so the tap unlikes;
                    // any other value likes.
                    if (userPublishInfoEntityList.get(position).user_is_agree == 1) {
                        cancelLike(userPublishInfoEntityList.get(position).id + "", position);
                    } else {
                        like(userPublishInfoEntityList.get(position).id + "", position);
                    }
                } else if (view.getId() == R.id.more_operate_view) {
                    showMoreOperateView(view, position);
                } else if(view.getId()==R.id.delete_view){
                    // A tap on delete_view inside the row deletes the post straight away, with no
                    // confirmation dialog.
                    deleteImageInfo(position);
                } else { //进入详情
                    // Reached by every registered id not matched above.
                    startDetailPage(position);
                }

            }
        });

        // position indexes the post and childPosition indexes its commit_list.
        homeAdapter.setOnChildPositionListener(new HomeUserImageAdapter.OnChildClickListener() {
            @Override
            public void replyComment(int childPosition, int position) {
                // The dialog posts the reply only when text is non-empty; the hint and pid below
                // depend on who wrote the target comment.
                PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String text = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showToast(getActivity(), "评论点什么吧");
                            return;
                        }
                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity commentEntity = spaceUserPublishInfoEntity.commit_list.get(childPosition);
                        // Replying to one's own comment posts a top-level comment (pid 0);
                        // replying to someone else's sends that comment's id as pid, and the
                        // success handler then fills the reply-to name and uid.
                        if (userPublishInfoEntityList.get(position).commit_list.get(childPosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                            comment(spaceUserPublishInfoEntity.id, 0, text, position, childPosition);
                        } else {
                            comment(spaceUserPublishInfoEntity.id, commentEntity.id, text, position, childPosition);
                        }

                        pinglunDialog.dismiss();
                    }
                });
                // The hint names the comment's author only when it is someone else's comment.
                if (userPublishInfoEntityList.get(position).commit_list.get(childPosition).commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    pinglunDialog.setHintTitle("评论点什么吧");
                } else {
                    pinglunDialog.setHintTitle("回复" + userPublishInfoEntityList.get(position).commit_list.get(childPosition).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void delete(int id, int commit_uid, int position, int childPosition) {
                // Only the logged-in user's own comments open the delete confirmation; taps on
                // other comments do nothing.
                if (commit_uid == GlobalConfig.getUserDetailInfo().data.uid) {
                    deleteCommentConfirm(id, position, childPosition);
                }
            }
        });
    }

    /**
     * 删除提示框
     *
     * @param id
     * @param position
     * @param childPosition
     */
    private void deleteCommentConfirm(int id, int position, int childPosition) {
        // Shows a two-button dialog; only the positive button sends the delete request.
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessage("确认删除这条评论信息？").setPositive("确认").setSingle(false).
                setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        deleteComment(id, position, childPosition );
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 删除评论
     *
     * @param id
     * @param position 发布内容 position
     */
    private void deleteComment(int id, int position, int childPosition) {
        // On code 1 the comment is removed at childPosition, commit_num drops by one and the row
        // is replaced and redrawn. Other codes and network errors change nothing and show nothing.
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/space/delCommit", false, BaseModel.class,
                map,
                (Response.Listener<BaseModel>) response -> {
                    if ("1".equals(response.code)) {
                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                        spaceUserPublishInfoEntity.commit_num = userPublishInfoEntityList.get(position).commit_num - 1;
                        spaceUserPublishInfoEntity.commit_list.remove(childPosition);
                        homeAdapter.setData(position, spaceUserPublishInfoEntity);
                        homeAdapter.notifyDataSetChanged();
                    }
                },
                (Response.ErrorListener) error -> {

                });
        Application.volleyQueue.add(newGsonRequest);
    }

    //进入详情
    private void startDetailPage(int position) {
        // Chooses the detail layout type. Any non-empty vediolist keeps 1; otherwise 1, 2 or 3
        // images give 2, 3 or 4, more than 3 give 5, and an empty image list stays at 1. For
        // example, 5 images give 5.
        int type = 1;
        if (TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
            switch (userPublishInfoEntityList.get(position).imagelist.size()) {
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 4;
                    break;
                default:
                    if (userPublishInfoEntityList.get(position).imagelist.size() > 3)
                        type = 5;
                    break;
            }
        }
        Intent intent = new Intent(getActivity(), SpaceImageVideoDetailActivity.class);
        intent.putExtra("space_id", currentSpaceId);
        intent.putExtra("id", userPublishInfoEntityList.get(position).id + "");
        // The detail activity sends this position back, and onActivityResult uses it to update the
        // same row.
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        startActivityForResult(intent, SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }

    /**
     * Built once here; showMoreOperateView only changes item visibility and listeners before each
     * show.
     */
    private void initMoreOperateView() {
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    /**
     * Toggles the delete item between VISIBLE and GONE inside the reused popup view.
     */
    private void isShowDeleteView(boolean isShow) {
        if (isShow)
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        else
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
    }
    /**
     * Toggles the share item between VISIBLE and GONE inside the reused popup view.
     */
    private void isShowShareView(boolean isShow) {
        if (isShow)
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
        else
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
    }
    /**
     * The space type comes from GlobalConfig, which saveCurrentSpaceInfo sets whenever the current
     * space changes.
     */
    private void showMoreOperateView(View view, int position) {


        // For type "1" the share item is visible for every post; for type "2" only posts with a
        // video show it. Any other type leaves both items as they were last set.
        if (GlobalConfig.getSpaceType().equals("1")) {
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            } else {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }
            // Delete is offered only on posts whose uid matches the logged-in user.
            if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                isShowDeleteView(true);
            } else {
                isShowDeleteView(false);
            }
        } else if (GlobalConfig.getSpaceType().equals("2")) {
            if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            } else {
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
            }
            if (GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid) {
                isShowDeleteView(true);
            } else {
                isShowDeleteView(false);
            }
        }
        // The listeners below are replaced on each call, so they always act on the position passed
        // this time even though the popup view is shared.
        popupWindowHelper.showAsDropDown(view, 0, 0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // A video is shared if present, otherwise the first image; a post with neither
                // shares nothing, but the popup still closes.
                if (!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)) {
                    ShareUtils.shareVideo(getActivity(), Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).vediolist);
                } else if (!userPublishInfoEntityList.get(position).imagelist.isEmpty()) {
                    ShareUtils.shareImage(getActivity(), Constant.BASE_IMAGE_URL() + userPublishInfoEntityList.get(position).imagelist.get(0));
                }

            }
        });
        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                deleteImageInfo(position);
            }
        });
    }


    private void initAdapter() {
        // The adapter holds the feed list by reference from here on; every feed change goes
        // through that list.
        homeAdapter = new HomeUserImageAdapter(true);
        homeAdapter.setNewInstance(userPublishInfoEntityList);
        homeAdapter.addHeaderView(headerView);
        // Keeps the header shown together with the empty view, so the space selector stays
        // reachable when a space has no posts.
        homeAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(homeAdapter);
    }

    private void initSpaceListAdapter() {
        // A new adapter is created and set on each successful list load, replacing the one from
        // the previous load.
        spaceAdapter = new CommonAdapter<SpaceListEntity.DataBean>(getActivity(), R.layout.item_home_space_view, spaceList) {
            @Override
            protected void convert(ViewHolder holder, SpaceListEntity.DataBean dataBean, int position) {
                holder.setText(R.id.tv_space_name, dataBean.space_name);
                DefaultImageView defaultImageView = holder.getView(R.id.iv_space_image);
                LinearLayout linearLayout = holder.getView(R.id.ll_item_view);
                ImageView iv_school_space = holder.getView(R.id.iv_school_space);
                // The trailing isAdd entry shows the add icon and opens the create menu instead of
                // selecting a space.
                if (dataBean.isAdd) {
                    defaultImageView.setImageResource(R.drawable.add_space_pic);

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addSpaceDialog();
                        }
                    });
                } else {
                    // The logo value "default" selects the bundled drawable; any other value is a
                    // path under the base image URL, drawn with 5dp rounded corners.
                    if (dataBean.space_logo.equals("default")) {
                        GlideApp.with(getContext()).load(R.drawable.logo_square_blue_bg_icon).into(defaultImageView);
                    } else {
                        defaultImageView.loadRoundImageView(Constant.BASE_IMAGE_URL() + dataBean.space_logo, CommonUtils.dp2px(getContext(), 5));
                    }
                    // Type 2 shows the school badge and type 1 hides it; other values leave the
                    // recycled view's visibility unchanged.
                    if (dataBean.space_type_pid == 1) {
                        iv_school_space.setVisibility(View.GONE);
                    } else if (dataBean.space_type_pid == 2) {
                        iv_school_space.setVisibility(View.VISIBLE);
                    }
                    // currentPosition marks the highlighted item. It is set when the user taps a
                    // space or the space list reloads.
                    if (position != currentPosition) {
                        linearLayout.setBackgroundResource(R.drawable.space_item_n);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_normal_text_color));

                    } else {
                        linearLayout.setBackgroundResource(R.drawable.space_item_p);
                        holder.setTextColor(R.id.tv_space_name, getResources().getColor(R.color.home_space_select_text_color));
                    }
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting a space collapses the selector, makes the tapped entry
                            // current, shows its header and notice, and reloads its feed from page
                            // 1 with isFirstVisible set again.
                            ll_all_space.setVisibility(View.GONE);
                            rl_current_space.setVisibility(View.VISIBLE);
                            rl_class_info.setVisibility(View.VISIBLE);
                            isFirstVisible = true;
                            currentPosition = position;
                            currentSpaceBean = spaceList.get(position);
                            setCurrentSpaceViewInfo();
                            getSpaceNotice();
                            page = 1;
                            getSpaceImageList();
                            // The redraw that moves the highlight is posted to the main thread's
                            // queue, so it runs after this click handler returns.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            }
        };
        recycle_all_space.setAdapter(spaceAdapter);
    }

    /**
     * Mirrors the current space into GlobalConfig; showMoreOperateView reads the type back from
     * there.
     */
    private void saveCurrentSpaceInfo(SpaceListEntity.DataBean dataBean) {
        currentSpaceId = dataBean.space_id + "";
        GlobalConfig.setSpaceID(currentSpaceId);
        GlobalConfig.setSpaceName(dataBean.space_name);
        GlobalConfig.setSpaceType(dataBean.space_type_pid + "");
    }

    /**
     * The request has no parameters. Every outcome except a non-empty success shows the empty
     * layout.
     */
    private void getSpaceList() {
        newGsonRequest<SpaceListEntity> spaceListEntityNewGsonRequest = new newGsonRequest<SpaceListEntity>(getActivity(),
                "/ljj/index/spaceList", false, SpaceListEntity.class,
                null,
                (Response.Listener<SpaceListEntity>) response -> {
                    if ("1".equals(response.code)) {
                        // The list is cleared only on code 1, so a failed reload keeps the old
                        // entries in spaceList.
                        spaceList.clear();

                        // Three spaces give four items: the three spaces plus the add entry. The
                        // first space becomes current and index 0 is highlighted.
                        if (response.data.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            headerView.setVisibility(View.VISIBLE);
                            spaceList.addAll(response.data);
                            SpaceListEntity.DataBean addSpaceBean = new SpaceListEntity.DataBean();
                            addSpaceBean.isAdd = true;
                            spaceList.add(addSpaceBean);
                            // This is the same object as spaceList.get(0), so later edits such as
                            // a rename also show in the selector.
                            currentSpaceBean = response.data.get(0);
                            currentPosition = 0;
                            setCurrentSpaceViewInfo();
                            // The adapter is built after currentPosition is reset, so its first
                            // bind highlights index 0.
                            initSpaceListAdapter();

                            getSpaceNotice();

                            getSpaceImageList();
                            getSpaceShareInfo();

                        } else {
                            // With no spaces the header and feed requests are skipped; the empty
                            // layout offers space creation instead.
                            headerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Failure codes show the empty layout without hiding the header or
                        // clearing the feed.
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                },
                (Response.ErrorListener) error -> {
                    ll_empty.setVisibility(View.VISIBLE);
                });
        Application.volleyQueue.add(spaceListEntityNewGsonRequest);
    }


    /**
     * 获取空间公告
     */
    private void getSpaceNotice() {
        // Asks for the newest notice of the current space.
        String space_id = currentSpaceBean.space_id + "";
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        newGsonRequest<SpaceAdviseEntity> spaceAdviseEntityNewGsonRequest = new newGsonRequest<SpaceAdviseEntity>(getActivity(),
                "/ljj/spacebase/getNewSpaceAdvise", false, SpaceAdviseEntity.class,
                map,
                (Response.Listener<SpaceAdviseEntity>) response -> {
                    if ("1".equals(response.code)) {
                        // The notice dialog opens only when is_show_tips is false; it is then
                        // confirmed to the server with is_sure 1 right away, without waiting for
                        // the user to close it.
                        if (!response.is_show_tips) {
                            HomeNoticeDialog dialog = new HomeNoticeDialog.Builder(getActivity())
                                    .setNoticeContent(response.data.space_advise)
                                    .setOnConfirmClickListener(new HomeNoticeDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).build();
                            dialog.show();
                            readSpaceNotice(response.data.id + "");
                        }
                    }
                },
                (Response.ErrorListener) error -> {
                });
        Application.volleyQueue.add(spaceAdviseEntityNewGsonRequest);
    }

    /**
     * 阅读公告
     *
     * @param id
     */
    private void readSpaceNotice(String id) {
        // Sends id and is_sure 1 to userConfirm; the response is not acted on.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("is_sure", "1");
        newGsonRequest<SpaceAdviseEntity> spaceAdviseEntityNewGsonRequest = new newGsonRequest<SpaceAdviseEntity>(getActivity(),
                "/ljj/spacebase/userConfirm", false, SpaceAdviseEntity.class,
                map,
                (Response.Listener<SpaceAdviseEntity>) response -> {
                    if ("1".equals(response.code)) {

                    }
                },
                (Response.ErrorListener) error -> {
                });
        Application.volleyQueue.add(spaceAdviseEntityNewGsonRequest);
    }

    /**
     * Sends the space id with client set to "android"; success stores data in shareInfo, and other
     * codes toast the server message.
     */
    private void getSpaceShareInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", currentSpaceBean.space_id + "");
        map.put("client", "android");
        newGsonRequest<SpaceShareInfoEntity> spaceAdviseEntityNewGsonRequest = new newGsonRequest<SpaceShareInfoEntity>(getActivity(),
                "/ljj/spacebase/shareCode", false, SpaceShareInfoEntity.class,
                map,
                (Response.Listener<SpaceShareInfoEntity>) response -> {
                    if ("1".equals(response.code)) {
                        shareInfo = response.data;
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                },
                (Response.ErrorListener) error -> {

                });
        Application.volleyQueue.add(spaceAdviseEntityNewGsonRequest);
    }

    /**
     * 设置空间 头部信息
     */
    private void setCurrentSpaceViewInfo() {
        // Rebuilds the header for currentSpaceBean and saves it as the current space. The student
        // count is shown only for type 2: with space_people_number 30 the text reads "已进入学生30人".
        ll_all_space.setVisibility(View.GONE);
        rl_current_space.setVisibility(View.VISIBLE);
        rl_class_info.setVisibility(View.VISIBLE);
        saveCurrentSpaceInfo(currentSpaceBean);
        /********空间背景********/
        home_class_bg.loadRoundImageView(currentSpaceBean.back_img,CommonUtils.dp2px(getActivity(), 10));
        home_class_name.setText(currentSpaceBean.space_name);
        /********空间人数********/
        if (currentSpaceBean.space_type_pid == 2) {
            home_class_count.setVisibility(View.VISIBLE);
            home_class_count.setText("已进入学生" + currentSpaceBean.space_people_number + "人");
        } else {
            home_class_count.setVisibility(View.GONE);
        }
    }

    /**
     * 空间 图片视频列表
     *
     *  space_id      int    空间id
     *  page         int       当前页
     *
     */
    private void getSpaceImageList() {
        // Loads page `page` of the current space's feed.
        String space_id = currentSpaceBean.space_id + "";

        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("page", page + "");
        // isFirstVisible is passed as the request flag; it is true for the first load after a
        // space is chosen and false after any successful load.
        newGsonRequest<SpaceUserPublishInfoBaseEntity> newGsonRequest = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(getActivity(),
                "/ljj/index/index", isFirstVisible, SpaceUserPublishInfoBaseEntity.class,
                map,
                (Response.Listener<SpaceUserPublishInfoBaseEntity>) response -> {
                    // A page-1 success replaces the list and ends the refresh, showing the no-data
                    // view first when the page is empty. A later page ends load-more and appends
                    // its posts if there are any.
                    if ("1".equals(response.code)) {
                        isFirstVisible = false;
                        if(page==1){
                            if(response.data.size()==0)
                                initNoDataView();
                            userPublishInfoEntityList.clear();
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        // An empty later page adds nothing and leaves page at the number just
                        // requested.
                        if (response.data.size() > 0) {
                            userPublishInfoEntityList.addAll(response.data);
                            homeAdapter.notifyDataSetChanged();
                        }
                    } else if("-2".equals(response.code)){
                        initNoDataView();
                        if (page > 1) page--;

                    }else {
                        initNoDataView();
                        if (page > 1) page--;
                    }

                    // The header is rebuilt for every response code except -2; network errors do
                    // not reach this point.
                    if (!"-2".equals(response.code)) {
                        setCurrentSpaceViewInfo();
                    }
                },
                (Response.ErrorListener) error -> {
                    // On network failure, page 1 clears the feed and later pages keep what is
                    // already loaded.
                    initNoDataView();
                    if (page > 1) page--;
                });

        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Clears the feed only on page 1, so a failed load-more keeps the posts already shown. Both
     * spinner states are ended, and a fresh empty view with an upload button is inflated and set
     * on each call.
     */
    private void initNoDataView(){
        if(page==1){
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        View emptyView = LayoutInflater.from(getActivity()).
                inflate(R.layout.home_image_empty_view,
                        (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        homeAdapter.setEmptyView(emptyView);
        LinearLayout operate_btn = (LinearLayout) emptyView.findViewById(R.id.operate_btn);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传图片页面
                Intent intent = new Intent(getActivity(), UploadPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除内容
     *
     * @param position
     */
    private void deleteImageInfo(int position) {
        // Deletes the post by its id. On code 1 the row is removed and, if the list becomes empty,
        // the no-data view is shown. Either code toasts the server message; network errors show
        // nothing.
        Map<String, String> map = new HashMap<>();
        map.put("id", userPublishInfoEntityList.get(position).id + "");
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userDelContent", false, BaseModel.class,
                map,
                (Response.Listener<BaseModel>) response -> {
                    if ("1".equals(response.code)) {
                        userPublishInfoEntityList.remove(position);
                        homeAdapter.notifyDataSetChanged();
                        if (userPublishInfoEntityList.size() == 0) {
                            initNoDataView();
                        }
                        ToastUtils.showToast(getActivity(), response.message);
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                },
                (Response.ErrorListener) error -> {

                });

        Application.volleyQueue.add(newGsonRequest);
    }

    //评论
    private void comment(int id, int pid, String content, int position, int childPosition) {
        // pid 0 posts a top-level comment, and a non-zero pid is the id of the comment being
        // replied to. The new comment is added locally only after the server accepts it.
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("pid", pid + "");
        map.put("content", content);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/space/addCommit", false, BaseModel.class,
                map,
                (Response.Listener<BaseModel>) response -> {
                    if ("1".equals(response.code)) {

                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity commentEntity = new SpaceUserCommentEntity();
                        commentEntity.content = content;
                        // response.data must be the new comment's id as decimal text;
                        // Integer.parseInt throws NumberFormatException on any other text.
                        commentEntity.id = Integer.parseInt(response.data);
                        commentEntity.pid = pid;

                        // For replies, the target comment's author nickname and uid are copied so
                        // the row can show who was replied to.
                        if (pid != 0) {
                            commentEntity.re_nickname = spaceUserPublishInfoEntity.commit_list.get(childPosition).nickname;
                            commentEntity.re_id = spaceUserPublishInfoEntity.commit_list.get(childPosition).commit_uid;
                        }
                        // The author fields come from the logged-in user held in GlobalConfig.
                        commentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                        commentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                        spaceUserPublishInfoEntity.commit_list.add(commentEntity);
                        spaceUserPublishInfoEntity.commit_num++;
                        // The same list instance is handed back to the adapter and redrawn, so the
                        // appended comment and the raised count appear at once.
                        homeAdapter.setNewInstance(userPublishInfoEntityList);
                        homeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                },
                (Response.ErrorListener) error -> {
                    // On a network error the inherited dialogShow is called with the host
                    // activity.
                    dialogShow(getActivity());
                });

        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * 点赞
     *
     * @param id
     * @param position
     */
    private void like(String id, int position) {
        // On code 1 the post's agree_num rises by one and user_is_agree becomes 1; other codes
        // toast the server message.
        Map<String, String> map = new HashMap<>();

        map.put("id", id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userAgreenum", false, BaseModel.class,
                map,
                (Response.Listener<BaseModel>) response -> {
                    if ("1".equals(response.code)) {
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                        homeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                },
                (Response.ErrorListener) error -> {
                });

        Application.volleyQueue.add(newGsonRequest);

    }

    /**
     * 取消点赞
     *
     * @param id
     * @param position
     */
    private void cancelLike(String id, int position) {
        // Posts to the same endpoint as like; only the local update differs, lowering agree_num by
        // one and setting user_is_agree to 0.
        Map<String, String> map = new HashMap<>();

        map.put("id", id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>(getActivity(),
                "/ljj/index/userAgreenum", false, BaseModel.class,
                map,
                (Response.Listener<BaseModel>) response -> {
                    if ("1".equals(response.code)) {
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                        homeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                },
                (Response.ErrorListener) error -> {
                });

        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Three labels are set, but showDialogBottom hides the third row, so only the two create
     * options appear.
     */
    private void addSpaceDialog() {
        List<String> nameList = new ArrayList<>();
        nameList.add("创建个人空间");
        nameList.add("创建学校班级（需要审核）");
        nameList.add("申请加入空间");
        showDialogBottom(nameList);
    }

    /**
     * dialog选择
     */
    private void showDialogBottom(List<String> nameList) {
        // A new bottom sheet is inflated on each call. view_four only closes it, and the hidden
        // third row has no action.
        bottom_view = View.inflate(mContext, R.layout.common_bottom_view, null);
        tipsPopupLayout = PopupLayout.init(mContext, bottom_view);
        LinearLayout view_one = (LinearLayout) bottom_view.findViewById(R.id.view_one);
        TextView tv_name_one = (TextView) bottom_view.findViewById(R.id.tv_name_one);
        tv_name_one.setText(nameList.get(0));
        LinearLayout view_two = (LinearLayout) bottom_view.findViewById(R.id.view_two);
        TextView tv_name_two = (TextView) bottom_view.findViewById(R.id.tv_name_two);
        tv_name_two.setText(nameList.get(1));
        LinearLayout view_three = (LinearLayout) bottom_view.findViewById(R.id.view_three);
        TextView tv_name_three = (TextView) bottom_view.findViewById(R.id.tv_name_three);
        tv_name_three.setText(nameList.get(2));
        LinearLayout view_four = (LinearLayout) bottom_view.findViewById(R.id.view_four);
        view_one.setVisibility(View.VISIBLE);
        view_two.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.GONE);
        // Both create screens use SPACE_CREATE_SUCCESS_REQUEST_CODE, so a RESULT_OK return reloads
        // the whole space list.
        view_one.setOnClickListener(v -> {
            //创建个人空间
            Intent intent = new Intent(mContext, SpaceAddSelfActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_two.setOnClickListener(v -> {
            //创建学校班级
            Intent intent = new Intent(mContext, SpaceAddClassActivity.class);
            startActivityForResult(intent, SPACE_CREATE_SUCCESS_REQUEST_CODE);
            tipsPopupLayout.dismiss();
        });
        view_three.setOnClickListener(v -> {

            //申请加入空间
        });
        view_four.setOnClickListener(v -> {

            tipsPopupLayout.dismiss();
        });
        tipsPopupLayout.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the detail page are told apart by resultCode, and each reads the "position"
        // extra, defaulting to 0 when absent.
        if (requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            // Result DELETE_RESULT_CODE from the detail page means the post was deleted, and it is
            // removed at the returned position.
            if (resultCode == SpaceImageVideoDetailActivity.DELETE_RESULT_CODE) {
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    userPublishInfoEntityList.remove(position);
                    // Removing the last post shows the no-data view before the adapter is
                    // notified.
                    if (userPublishInfoEntityList.size() == 0) {
                        initNoDataView();
                    }
                    homeAdapter.notifyDataSetChanged();

                }

            } else if (resultCode == SpaceImageVideoDetailActivity.IS_LIKE_RESULT_CODE) {
                if (data != null) {
                    // 点赞列表
                    int position = data.getIntExtra("position", 0);
                    // Applies the like state from the detail page: true sets user_is_agree 1 and
                    // adds one to agree_num, false sets 0 and subtracts one.
                    boolean is_like = data.getBooleanExtra("is_like", false);
                    if (is_like) {
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                    } else {
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                    }
                    homeAdapter.notifyDataSetChanged();

                }
            } else if (resultCode == SpaceImageVideoDetailActivity.ADD_COMMENT_RESULT_CODE) {
                if (data != null) {
                    // 添加评论列表
                    int position = data.getIntExtra("position", 0);
                    // comment_info is a JSON form of SpaceUserCommentEntity, parsed with Gson and
                    // appended to the post's comments.
                    String comment_info = data.getStringExtra("comment_info");
                    SpaceUserCommentEntity commentInfo = new Gson().fromJson(comment_info, SpaceUserCommentEntity.class);
                    userPublishInfoEntityList.get(position).commit_list.add(commentInfo);
                    userPublishInfoEntityList.get(position).commit_num = userPublishInfoEntityList.get(position).commit_num + 1;
                    homeAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == SpaceImageVideoDetailActivity.DELETE_COMMENT_RESULT_CODE) {
                if (data != null) {
                    // 删除评论列表
                    int position = data.getIntExtra("position", 0);
                    int comment_position = data.getIntExtra("comment_position", 0);
                    // An out-of-range comment_position is ignored, leaving both the list and
                    // commit_num unchanged.
                    if (comment_position < userPublishInfoEntityList.get(position).commit_list.size()) {
                        userPublishInfoEntityList.get(position).commit_list.remove(comment_position);
                        userPublishInfoEntityList.get(position).commit_num = userPublishInfoEntityList.get(position).commit_num - 1;
                        homeAdapter.notifyDataSetChanged();
                    }


                }
            }
        } else if (requestCode == SPACE_CREATE_SUCCESS_REQUEST_CODE) {
            // Reloading the list makes the first space current again and restarts its feed from
            // page 1.
            if (resultCode == Activity.RESULT_OK) {
                //创建空间成功 刷新空间列表
                ll_all_space.setVisibility(View.GONE);
                rl_current_space.setVisibility(View.VISIBLE);
                rl_class_info.setVisibility(View.VISIBLE);

                page = 1;
                getSpaceList();
            }
        } else if (requestCode == SPACE_CHANGE_SUCCESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                //操作空间成功 更新当前空间信息
                ll_all_space.setVisibility(View.GONE);
                rl_current_space.setVisibility(View.VISIBLE);
                rl_class_info.setVisibility(View.VISIBLE);
                // Only the name is taken from the result; the header is updated without a new
                // request. currentSpaceBean is also the object in spaceList, so the selector shows
                // the new name when it next binds.
                if (data != null) {
                    String name = data.getStringExtra("name");
                    int position = data.getIntExtra("position", 0);
                    currentSpaceBean.space_name = name;
                    home_class_name.setText(currentSpaceBean.space_name);
                    if (currentSpaceBean.space_type_pid == 2) {
                        home_class_count.setVisibility(View.VISIBLE);
                        home_class_count.setText("已进入学生" + currentSpaceBean.space_people_number + "人");
                    } else {
                        home_class_count.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == SPACE_USER_IDENTITY_REQUEST_CODE) {
            // Reloads the feed from page 1 on RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                //刷新图片、视频列表
                page=1;
                getSpaceImageList();
            }
        }
    }

    /**
     * 监听 空间图片、视频上传成功，重新获取图片、视频列表
     */
    UploadSpaceImageVideoReceiver uploadSpaceImageVideoSuccessReceiver = new UploadSpaceImageVideoReceiver() {
        // After an upload the feed reloads from page 1 with isFirstVisible false, and the list
        // scrolls to the top so the new post is visible.
        @Override
        public void onReceive(Context context, Intent intent) {
            isFirstVisible = false;
            page = 1;
            getSpaceImageList();
            mRecyclerView.scrollToPosition(0);
        }
    };
    /*
        监听空间列表变化（新建空间、被踢出班级、解散班级...）
     */
    SpaceListChangeReceiver spaceListChangeReceiver = new SpaceListChangeReceiver() {
        // Clears the stored space id and reloads the space list, which makes the first returned
        // space current again.
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalConfig.setSpaceID("");
            page = 1;
            getSpaceList();
        }
    };
    /*
        监听空间信息变化，重新获取空间公告
     */
    StoreInfoChangeReceiver spaceInfoChangeReceiver = new StoreInfoChangeReceiver() {
        // Re-fetches the notice for the current space; the dialog appears only if the server
        // reports is_show_tips false.
        @Override
        public void onReceive(Context context, Intent intent) {
            getSpaceNotice();
        }
    };
    /*
        系统下载完成的接收器
     */
    DownloadFileReceiver downloadFileReceiver = new DownloadFileReceiver() {
        // Acts only on DOWNLOAD_COMPLETE and only when DownloadAppUtil.downloadFileId is positive.
        // A toast appears when DownloadManager returns a URI for that id; any exception is caught
        // and printed.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    return;
                }
                if (DownloadAppUtil.downloadFileId <= 0) {
                    return;
                }

                // Asks DownloadManager for the stored file's URI; a null URI shows nothing.
                DownloadManager downloadManager = (DownloadManager) context.
                        getSystemService(Context.DOWNLOAD_SERVICE);
                //获取下载文件所在位置
                Uri uri = downloadManager.
                        getUriForDownloadedFile(DownloadAppUtil.downloadFileId);
                if (uri != null) {
                    ToastUtils.showToast(getActivity(),"下载成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unregisters exactly the receivers registered in onViewCreated: three from
     * LocalBroadcastManager and the download receiver from the activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadSpaceImageVideoSuccessReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceListChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(spaceInfoChangeReceiver);
        // downloadFileReceiver is assigned at construction, so this check passes whenever the
        // field still holds that receiver.
        if (downloadFileReceiver != null) {
            getActivity().unregisterReceiver(downloadFileReceiver);
        }
    }
}
