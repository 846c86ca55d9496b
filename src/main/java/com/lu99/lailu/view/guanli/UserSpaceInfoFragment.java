/*
 * Shows one user's published posts as a pull-to-refresh, paged list and keeps that list in step
 * with actions taken on it. userPublishInfoEntityList is the shared state: the adapter is given
 * this same list object, and every server response or detail-page result edits it by row index and
 * then calls notifyDataSetChanged. onCreateView binds the views, builds the adapter, wires the
 * listeners and only then requests page 1, because the listeners need the adapter to exist. Taps
 * inside a row lead to an image preview, a comment dialog, a like toggle, a more-actions popup, a
 * post delete or the detail activity. The detail activity reports its changes back through
 * onActivityResult.
 */
package com.lu99.lailu.view.guanli;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.UserImageAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCommentEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoBaseEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoEntity;
import com.lu99.lailu.tools.CommonDialog;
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
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpaceInfoFragment extends BaseFragment {
    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    private static final String ARG_PARAM_UID = "uid";
    private static final String ARG_PARAM_CONTENT_TYPE = "content_type";
    private static final String ARG_PARAM_SPACE_TYPE_PID = "space_type_pid";
    private static final String ARG_PARAM_SPACE_ID = "space_id";
    /**
     * uid, space_id, contentType and spaceTypePid are filled only from the arguments bundle in
     * onCreate. uid and contentType go into every list request, and space_id is sent only when it
     * is non-empty.
     */
    private String uid;
    private String space_id;
    private int contentType;
    private int spaceTypePid;
    /**
     * Page number sent to the list endpoint, starting at 1. Refresh resets it to 1 and load-more
     * raises it before the request is sent, so the response handler can tell a first page from a
     * later one by this value alone.
     */
    private int page=1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Request code used to start the detail activity; onActivityResult ignores any result that
     * does not carry it.
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE=10000;

    private OnFragmentInteractionListener mListener;
    private UserImageAdapter userImageAdapter;
    private boolean isfirst=true;
    /**
     * One popup view is inflated once and reused for every row. showMoreOperateView sets its
     * visibility and click listeners again on each show, so the listeners always act on the row
     * that was tapped last.
     */
    private View moreOperatePopView;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Backing list handed to the adapter with setNewInstance. All edits happen in place on this
     * object, so an index into this list is the same as the adapter position passed to the click
     * callbacks.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList=new ArrayList<>();
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    public UserSpaceInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the four values into the arguments bundle so they survive fragment re-creation;
     * onCreate reads them back with the same keys.
     */
    public static UserSpaceInfoFragment newInstance(String uid, int contentType, int spaceTypePid, String space_id) {
        UserSpaceInfoFragment fragment = new UserSpaceInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_UID, uid);
        args.putInt(ARG_PARAM_CONTENT_TYPE, contentType);
        args.putInt(ARG_PARAM_SPACE_TYPE_PID,spaceTypePid);
        args.putString(ARG_PARAM_SPACE_ID,space_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null strings and zero ints.
        if (getArguments() != null) {
            uid = getArguments().getString(ARG_PARAM_UID);
            contentType = getArguments().getInt(ARG_PARAM_CONTENT_TYPE);
            spaceTypePid =getArguments().getInt(ARG_PARAM_SPACE_TYPE_PID);
            space_id =getArguments().getString(ARG_PARAM_SPACE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. ButterKnife must bind before initView touches spaceRecy, and
        // initView creates userImageAdapter, which initListener dereferences. The first page is
        // requested last, after the listeners are in place.
        View view = inflater.inflate(R.layout.fragment_space, container, false);
        ButterKnife.bind(this,view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        initView();
        initMoreOperateView();
        initListener();
        getUserImageList();
        return view;
    }
    private void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again at page 1, and that makes the response handler
                // clear the list before it adds rows.
                page=1;
                getUserImageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the handler treats the response as a
                // later page and appends its rows.
                page++;
                getUserImageList();
            }
        });
        spaceRecy.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row holding a player scrolls away and that player's source contains the URL
            // now playing, all playback is released. This is skipped while the current player is
            // fullscreen, so a fullscreen video keeps playing.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                if(jzvd!=null&&Jzvd.CURRENT_JZVD!=null&&jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Only the child views registered here reach the child click listener below; any other
        // view in the row gets no child click.
        userImageAdapter.addChildClickViewIds(R.id.comment_view
                , R.id.pl_name, R.id.home_more_btn, R.id.tishi_view
                , R.id.dianzan_view, R.id.more_operate_view
                ,R.id.delete_view,R.id.home_item_img_one,R.id.home_item_img_two,R.id.home_item_img_three);
        userImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The three image slots and the hint view all open the image preview. tishi_view
                // matches no case in the switch, so it keeps index 0.
                if(view.getId()==R.id.home_item_img_one||view.getId()==R.id.home_item_img_two||view.getId()==R.id.home_item_img_three||view.getId()==R.id.tishi_view) {
                    int index=0;
                    switch (view.getId()){
                        case R.id.home_item_img_one:
                            index=0;
                            break;
                        case R.id.home_item_img_two:
                            index=1;
                            break;
                        case R.id.home_item_img_three:
                            index=2;
                            break;
                    }
                    //跳转到图片详情页面
                    SpaceUserPublishInfoEntity spaceUserPublishInfoEntity= (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    // Each stored image path is prefixed with the base image URL. The row position
                    // is passed as both leading UserViewInfo arguments on this path.
                    ArrayList<UserViewInfo> userViewInfoArrayList=new ArrayList<>();
                    for(String url:spaceUserPublishInfoEntity.imagelist){
                        userViewInfoArrayList.add(new UserViewInfo(position,position,Constant.BASE_IMAGE_URL()+url,false,""));
                    }
                    // The content id and the publisher uid are stored in GlobalConfig before the
                    // preview starts.
                    GlobalConfig.setCurrentContentId(""+spaceUserPublishInfoEntity.id);
                    GlobalConfig.setCurrentPublishUserId(spaceUserPublishInfoEntity.uid);
                    // Opens the preview at the tapped slot. For example, home_item_img_two opens
                    // with the second image shown.
                    GPreviewBuilder.from(getActivity())
                            .to(ImageLoadActivity.class)
                            .setData(userViewInfoArrayList)
                            .setCurrentIndex(index)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(view.getId()==R.id.comment_view){
                    //进入评论界面
                    final PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                    // A top-level comment is sent with pid 0 and comment_position 0. Empty text
                    // shows a toast and returns without dismissing, so the dialog stays open.
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String comment = pinglunDialog.get_text();
                            if (TextUtils.isEmpty(comment)) {
                                ToastUtils.showToast(getActivity(), "评论点什么吧");
                                return;
                            }
                            SpaceUserPublishInfoEntity spaceUserPublishInfoEntity=userPublishInfoEntityList.get(position);
                            comment(spaceUserPublishInfoEntity.id,0,comment,position,0);
                            pinglunDialog.dismiss();

                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();

                }else if(view.getId()==R.id.dianzan_view){
                    //点赞操作
                    if(userPublishInfoEntityList.get(position).user_is_agree==1){
                        //取消点赞
                        cancelLike(userPublishInfoEntityList.get(position).id+"",position);
                    }else {
                        //点赞
                        like(userPublishInfoEntityList.get(position).id+"",position);
                    }
                }else if(view.getId()==R.id.more_operate_view){
                    //显示更多操作dialog
                    showMoreOperateView(view,position);
                }else if(view.getId()==R.id.delete_view){
                    //删除消息
                    deleteImageInfo(position);
                }else {
                    //进入详情页面
                    startDetailPage(position);
                }

            }
        });
        //事件监听
        userImageAdapter.setOnChildPositionListener(new UserImageAdapter.OnChildClickListener() {
            @Override
            public void replyComment(int comment_position, int position) {
                //回复某个人
                final PinglunDialog pinglunDialog = new PinglunDialog(getActivity());
                // The post and the comment are looked up again by the indices captured when the
                // comment was tapped.
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String comment = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(comment)) {
                            ToastUtils.showToast(getActivity(), "评论点什么吧");
                            return;
                        }
                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity=userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity spaceUserCommentEntity=spaceUserPublishInfoEntity.commit_list.get(comment_position);
                        // A reply to the user's own comment is sent as a top-level comment with
                        // pid 0. Any other author's comment is replied to with pid set to that
                        // comment's id. In both cases comment_position is passed along.
                        if(userPublishInfoEntityList.get(position).commit_list.get(comment_position).commit_uid==GlobalConfig.getUserDetailInfo().data.uid){
                            comment(spaceUserPublishInfoEntity.id,0,comment,position,comment_position);
                        }else {
                            comment(spaceUserPublishInfoEntity.id,spaceUserCommentEntity.id,comment,position,comment_position);
                        }
                        pinglunDialog.dismiss();

                    }
                });
                //判断如果自己的留言，那么显示评论点什么吧
                if(userPublishInfoEntityList.get(position).commit_list.get(comment_position).commit_uid==GlobalConfig.getUserDetailInfo().data.uid){
                    // The hint matches the send logic above: the plain comment hint on the user's
                    // own comment, otherwise "reply" plus the author's nickname.
                    pinglunDialog.setHintTitle("评论点什么吧");
                }else {
                    pinglunDialog.setHintTitle("回复"+userPublishInfoEntityList.get(position).commit_list.get(comment_position).nickname);
                }
                pinglunDialog.show();
            }

            @Override
            public void photo(int index, int position) {
                // Unlike the row-click path, each preview item here carries the post id and the
                // space id, and the start index comes from the adapter callback.
                SpaceUserPublishInfoEntity spaceUserPublishInfoEntity=userPublishInfoEntityList.get(position);

                ArrayList<UserViewInfo> userViewInfoArrayList=new ArrayList<>();
                for(String url:spaceUserPublishInfoEntity.imagelist){
                    userViewInfoArrayList.add(new UserViewInfo(spaceUserPublishInfoEntity.id,spaceUserPublishInfoEntity.space_id,Constant.BASE_IMAGE_URL()+url,false,""));
                }
                GlobalConfig.setCurrentContentId(""+spaceUserPublishInfoEntity.id);
                GlobalConfig.setCurrentPublishUserId(spaceUserPublishInfoEntity.uid);
                GPreviewBuilder.from(getActivity())
                        .to(ImageLoadActivity.class)
                        .setData(userViewInfoArrayList)
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();

            }

            @Override
            public void delete(int comment_id, int uid,int basePosition,int position) {
                // Deletion is offered only when the comment's uid equals the logged-in user's uid;
                // a tap on anyone else's comment does nothing.
                if(uid==GlobalConfig.getUserDetailInfo().data.uid){
                    //确认删除
                    deleteCommentConfirm(comment_id,basePosition,position);
                }

            }
        });


    }
    //进入详情页面
    private void startDetailPage(int position){
        // type picks the detail layout. It is 1 when vediolist is non-empty. Otherwise it is 2, 3
        // or 4 for one, two or three images and 5 for more. For example, no video and 4 images
        // gives 5. No video and no images leaves type at 1.
        int type=1;
        if(TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
            if(userPublishInfoEntityList.get(position).imagelist.size()==1){
                type=2;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size()==2){
                type=3;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size()==3){
                type=4;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size()>3){
                type=5;
            }
        }
        Intent intent=new Intent(getActivity(),SpaceImageVideoDetailActivity.class);
        // space_id is taken from GlobalConfig, not from this fragment's argument. position is sent
        // along so the result can patch the same row.
        intent.putExtra("space_id",GlobalConfig.getSpaceID());
        intent.putExtra("id",""+userPublishInfoEntityList.get(position).id);
        intent.putExtra("position",position);
        intent.putExtra("type",type);
        startActivityForResult(intent,SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    private void getUserImageList(){
        // Builds the form parameters: uid, type (the content type), page, and space_id only when
        // it is set.
        Map<String,String> params=new HashMap<>();
        params.put("uid",uid);
        params.put("type",""+contentType);
        params.put("page",""+page);
        if(!TextUtils.isEmpty(space_id)){
            params.put("space_id",space_id);
        }
        newGsonRequest spaceUserPublishInfoBaseEntityRequest=new newGsonRequest<SpaceUserPublishInfoBaseEntity>(getActivity(), "/ljj/home/userSpaceListInfo", false, SpaceUserPublishInfoBaseEntity.class, params, new Response.Listener<SpaceUserPublishInfoBaseEntity>() {
            @Override
            public void onResponse(SpaceUserPublishInfoBaseEntity response) {
                // Code "1" marks success; anything else is handled like a network error.
                if("1".equals(response.code)){
                    if(page==1){
                        // An empty first page installs the empty view. The list is still cleared
                        // and the adapter notified below, so old rows disappear.
                        if(response.data.size()==0){
                            initNoDataView();
                        }
                        userPublishInfoEntityList.clear();
                        refreshLayout.finishRefresh();
                        // Fewer than 8 rows on the first page means there is no further page. For
                        // example, 5 rows disables load-more and 8 rows enables it. Later pages
                        // never change this switch.
                        if(response.data.size()<8){
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }else {
                        // A later page only stops the load-more spinner before its rows are
                        // appended after the existing ones.
                        refreshLayout.finishLoadMore();
                    }
                    userPublishInfoEntityList.addAll(response.data);
                    userImageAdapter.notifyDataSetChanged();
                }else {
                    // A failed code or a network error shows the empty view and stops both
                    // spinners; rows already in the list stay.
                    initNoDataView();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                initNoDataView();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        Application.volleyQueue.add(spaceUserPublishInfoBaseEntityRequest);
    }
    private void initNoDataView(){
        // Turns off load-more and installs the empty layout, which BaseQuickAdapter shows while
        // its data list is empty.
        refreshLayout.setEnableLoadMore(false);
        // The activity's content view is given as parent only so the layout parameters resolve;
        // attachToRoot is false, so the view is not added there.
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view,(ViewGroup) (getActivity().findViewById(android.R.id.content)),false);
        userImageAdapter.setEmptyView(view);
    }
    private void initView(){
        spaceRecy.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        userImageAdapter = new UserImageAdapter();
        // The adapter receives the same list object, which is why in-place edits followed by
        // notifyDataSetChanged are enough to refresh the rows.
        userImageAdapter.setNewInstance(userPublishInfoEntityList);
        spaceRecy.setAdapter(userImageAdapter);

    }
    private void initMoreOperateView(){
        // Inflated without a parent because it becomes the content of the popup window.
        moreOperatePopView= LayoutInflater.from(getActivity()).inflate(R.layout.home_more_btn_popview   ,null);
        popupWindowHelper=new PopupWindowHelper(moreOperatePopView);
    }
    /**
     * 是否显示删除按钮
     * @param is_show
     */
    private void isShowDeleteView(boolean is_show){
        // Toggles only the delete entry of the shared popup view; VISIBLE or GONE stays until the
        // next call.
        if(is_show){
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        }else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }
    private void showMoreOperateView(View view,int position){

            // For space type "1" the share entry is made visible in both branches. For type "2" it
            // is visible only for posts with a video. Any other space type leaves the popup
            // entries as they were last set. In both handled types, delete is shown only when the
            // post's uid equals the logged-in user's uid.
            if(GlobalConfig.getSpaceType().equals("1")){
                if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                }else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                }
                //判断当前点击的id和当前用户id是否相等 如果相等，那么显示删除按钮
                if(GlobalConfig.getUserDetailInfo().data.uid==userPublishInfoEntityList.get(position).uid){
                    isShowDeleteView(true);
                }else
                {
                    isShowDeleteView(false);
                }
            }else if(GlobalConfig.getSpaceType().equals("2")){
                if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                }else {
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
                }
                //判断当前点击的id和当前用户id是否相等 如果相等，那么显示删除按钮
                if(GlobalConfig.getUserDetailInfo().data.uid==userPublishInfoEntityList.get(position).uid){
                    isShowDeleteView(true);
                }else
                {
                    isShowDeleteView(false);
                }
            }

        // The popup is shown first, then both listeners are replaced. They capture this position,
        // so each show overrides the listeners bound for the previous row.
        popupWindowHelper.showAsDropDown(view,0,0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                //判断视频
                if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                    ShareUtils.shareVideo(getActivity(),Constant.BASE_IMAGE_URL()+userPublishInfoEntityList.get(position).vediolist);
                }else if(!userPublishInfoEntityList.get(position).imagelist.isEmpty()){
                    ShareUtils.shareImage(getActivity(),Constant.BASE_IMAGE_URL()+userPublishInfoEntityList.get(position).imagelist.get(0));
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
    /**
     * The row is removed only after the server reports success. The empty view is installed if
     * that was the last row, and the server message is shown as a toast on either code. A network
     * error calls dialogShow instead.
     */
    private void deleteImageInfo(int position){
        Map<String,String> params=new HashMap<>();
        params.put("id",""+userPublishInfoEntityList.get(position).id);
        newGsonRequest newGsonRequest=new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userDelContent", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if("1".equals(response.code)){
                    userPublishInfoEntityList.remove(position);
                    userImageAdapter.notifyDataSetChanged();
                    if(userPublishInfoEntityList.size()==0){
                        initNoDataView();
                    }
                    ToastUtils.showToast(getActivity(),response.message);
                }else {
                    ToastUtils.showToast(getActivity(),response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialogShow(getActivity());
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }
    //评论
    private void comment(int id,int pid,String content,int position,int comment_position){

            // pid is 0 for a top-level comment, or else the id of the comment being replied to. id
            // is the post id.
            Map<String,String> params=new HashMap<>();
            params.put("id",""+id);
            params.put("pid",""+pid);
            params.put("content",content);
            newGsonRequest newGsonRequest=new newGsonRequest<BaseModel>(getActivity(), "/ljj/space/addCommit", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
                @Override
                public void onResponse(BaseModel response) {
                    if("1".equals(response.code)){
                        // On success the comment is added locally instead of reloading the page,
                        // to the post at the position captured when the dialog was opened.
                        SpaceUserPublishInfoEntity spaceUserPublishInfoEntity=userPublishInfoEntityList.get(position);
                        SpaceUserCommentEntity spaceUserCommentEntity=new SpaceUserCommentEntity();
                        spaceUserCommentEntity.content=content;
                        // The new comment's id is read from response.data with Integer.parseInt,
                        // which throws NumberFormatException if the value is not a whole number.
                        spaceUserCommentEntity.id=Integer.parseInt(response.data);
                        spaceUserCommentEntity.pid=pid;
                        // Reply fields are copied from the comment at comment_position only when
                        // pid is non-zero, so a top-level comment leaves them unset.
                        if(pid!=0){
                            spaceUserCommentEntity.re_nickname=spaceUserPublishInfoEntity.commit_list.get(comment_position).nickname;
                            spaceUserCommentEntity.re_id=spaceUserPublishInfoEntity.commit_list.get(comment_position).commit_uid;
                        }
                        spaceUserCommentEntity.commit_uid=GlobalConfig.getUserDetailInfo().data.uid;
                        spaceUserCommentEntity.nickname=GlobalConfig.getUserDetailInfo().data.nickname;
                        // Appends the comment to the end of commit_list and raises commit_num by
                        // one, e.g. 4 becomes 5. It then re-hands the same list to the adapter and
                        // redraws.
                        spaceUserPublishInfoEntity.commit_list.add(spaceUserCommentEntity);
                        spaceUserPublishInfoEntity.commit_num++;
                        userImageAdapter.setNewInstance(userPublishInfoEntityList);
                        userImageAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showToast(getActivity(),response.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialogShow(getActivity());
                }
            });
            Application.volleyQueue.add(newGsonRequest);

    }
    //点赞
    private void like(String id,int position){
        // On success the row's agree_num goes up by one and user_is_agree becomes 1. Other codes
        // show the server message as a toast, and network errors change nothing.
        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        newGsonRequest newGsonRequest=new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if("1".equals(response.code)){
                    userPublishInfoEntityList.get(position).agree_num=userPublishInfoEntityList.get(position).agree_num+1;
                    userPublishInfoEntityList.get(position).user_is_agree=1;
                    userImageAdapter.notifyDataSetChanged();

                }else {
                    ToastUtils.showToast(getActivity(),response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }
    //取消点赞
    private void cancelLike(String id,int position){
        // Posts the same id to the same path as like; only the local update differs. On success
        // agree_num drops by one and user_is_agree becomes 0.
        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        newGsonRequest newGsonRequest=new newGsonRequest<BaseModel>(getActivity(), "/ljj/index/userAgreenum", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if("1".equals(response.code)){
                    userPublishInfoEntityList.get(position).agree_num=userPublishInfoEntityList.get(position).agree_num-1;
                    userPublishInfoEntityList.get(position).user_is_agree=0;
                    userImageAdapter.notifyDataSetChanged();

                }else {
                    ToastUtils.showToast(getActivity(),response.message);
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
     * 确认删除评论
     * @param comment_id
     */
    private void deleteCommentConfirm(int comment_id,int basePosition,int position){
        // Asks for confirmation first. Only the positive button sends the delete request; both
        // buttons dismiss the dialog.
        final CommonDialog dialog=new CommonDialog(getActivity());
        dialog.setMessage("确认删除这条评论信息？")
                .setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Argument order: basePosition becomes deleteComment's post row, and position
                // becomes the comment index inside that post.
                deleteComment(comment_id,basePosition,position);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 删除评论
     */
    private void deleteComment(int id,int position,int commentPosition){
            Map<String,String> params=new HashMap<>();
            // Only the comment id is sent; the two indices are used only to patch the local list
            // after success.
            params.put("id",""+id);
            newGsonRequest newGsonRequest=new newGsonRequest<BaseModel>(getActivity(), "/ljj/space/delCommit", false, BaseModel.class, params, new Response.Listener<BaseModel>() {
                @Override
                public void onResponse(BaseModel response) {
                    // On success the comment at commentPosition is removed from the post at
                    // position and commit_num drops by one. Other codes and network errors leave
                    // the list unchanged without a message.
                    if("1".equals(response.code)){
                        userPublishInfoEntityList.get(position).commit_num=userPublishInfoEntityList.get(position).commit_num-1;
                        userPublishInfoEntityList.get(position).commit_list.remove(commentPosition);
                        userImageAdapter.notifyDataSetChanged();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            Application.volleyQueue.add(newGsonRequest);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the detail page: DELETE_RESULT_CODE deleted the post, IS_LIKE_RESULT_CODE
        // toggled a like, ADD_COMMENT_RESULT_CODE added a comment, DELETE_COMMENT_RESULT_CODE deleted
        // a comment. A missing position extra defaults to row 0.
        if(requestCode==SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE) {
            if(resultCode==SpaceImageVideoDetailActivity.DELETE_RESULT_CODE){
                //删除消息
                if(data!=null){
                    // position is the row index this fragment put into the detail intent, so it
                    // points at the same row as long as the list has not changed since.
                    int position=data.getIntExtra("position",0);
                    // The empty view is installed before the adapter is notified, so removing the
                    // last row shows it straight away.
                    userPublishInfoEntityList.remove(position);
                    if(userPublishInfoEntityList.size()==0){
                        initNoDataView();
                    }
                    userImageAdapter.notifyDataSetChanged();
                }
            }else if(resultCode==SpaceImageVideoDetailActivity.IS_LIKE_RESULT_CODE){
                //点赞操作
                if(data!=null){
                    int position=data.getIntExtra("position",0);
                    // is_like true marks the row liked and adds one; false clears it and subtracts
                    // one. For example, agree_num 3 becomes 4 or 2.
                    if(data.getBooleanExtra("is_like",false)){
                        userPublishInfoEntityList.get(position).user_is_agree=1;
                        userPublishInfoEntityList.get(position).agree_num=userPublishInfoEntityList.get(position).agree_num+1;

                    }else {
                        userPublishInfoEntityList.get(position).user_is_agree=0;
                        userPublishInfoEntityList.get(position).agree_num=userPublishInfoEntityList.get(position).agree_num-1;
                    }
                    userImageAdapter.notifyDataSetChanged();

                }

            }else if(resultCode==SpaceImageVideoDetailActivity.ADD_COMMENT_RESULT_CODE){
                //添加评论
                if(data!=null){
                    int position=data.getIntExtra("position",0);
                    // The detail page returns the new comment as a JSON string, which Gson parses
                    // back into a SpaceUserCommentEntity before it is appended.
                    String commentinfo=data.getStringExtra("comment_info");
                    SpaceUserCommentEntity spaceUserCommentEntity=new Gson().fromJson(commentinfo,SpaceUserCommentEntity.class);
                    userPublishInfoEntityList.get(position).commit_list.add(spaceUserCommentEntity);
                    userPublishInfoEntityList.get(position).commit_num=userPublishInfoEntityList.get(position).commit_num+1;
                    userImageAdapter.notifyDataSetChanged();

                }

            }else if(resultCode==SpaceImageVideoDetailActivity.DELETE_COMMENT_RESULT_CODE){
                //删除评论
                if(data!=null){
                    int position=data.getIntExtra("position",0);
                    // comment_position is the index inside the post's commit_list, taken from the
                    // detail page's result.
                    int comment_position=data.getIntExtra("comment_position",0);
                    // The comment index is checked against the size of commit_list.
                    if(comment_position<userPublishInfoEntityList.get(position).commit_list.size()){
                        userPublishInfoEntityList.get(position).commit_list.remove(comment_position);
                        userPublishInfoEntityList.get(position).commit_num=userPublishInfoEntityList.get(position).commit_num-1;
                        userImageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its activity.
        mListener = null;
    }


    /**
     * Callback type for a host activity; in this class the field of this type is only cleared in
     * onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
