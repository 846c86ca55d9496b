/*
 * Shows one published space item (a video, one, two or three images, or an image grid) with its
 * author, counters, like state and comments, and lets the viewer like, comment, reply, delete own
 * comments or delete the item. onCreate reads the intent extras and picks one of five layouts by
 * type. It then finds views, sets up the comment list and requests the detail from the server.
 * bindViewData fills the screen only when that response arrives, so publishInfoEntity stays null
 * until then, and every click handler that reads it depends on that load. Each successful like,
 * comment, comment deletion or item deletion sets a result Intent carrying the caller's list
 * position, so the calling screen can update its own row.
 */
package com.lu99.lailu.view.guanli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CommentAdapter;
import com.lu99.lailu.adapter.UserImageItemApapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCommentEntity;
import com.lu99.lailu.entity.SpaceUserCommentInfoEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoBaseEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoEntity;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.tools.PinglunDialog;
import com.lu99.lailu.tools.StatusBarUtil;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the image thumbnails of layouts 2 to 4. Every other view gets its
 * own anonymous listener.
 */
public class SpaceImageVideoDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Keys for intent extras shared with the caller. initData reads POSITION, TYPE, SPACE_ID and
     * ID, and the result intents write POSITION, IS_LIKE, COMMENT_INFO and COMMENT_POSITION.
     */
    public static final String POSITION = "position";
    public static final String IS_LIKE = "is_like";
    public static final String TYPE = "type";
    public static final String SPACE_ID = "space_id";
    public static final String ID = "id";
    public static final String COMMENT_INFO = "comment_info";
    public static final String COMMENT_POSITION = "comment_position";
    public static final String SPACE_TYPE_PID = "space_type_pid";
    /**
     * Result codes passed to setResult. The caller tells outcomes apart by these. For example,
     * 100003 arrives with COMMENT_INFO holding the new comment as JSON. Android delivers only the
     * last result set before finish, so after a like followed by a comment the caller receives
     * only the comment result.
     */
    public static final int IS_LIKE_RESULT_CODE = 10000;
    public static final int DELETE_RESULT_CODE = 100001;
    public static final int DELETE_COMMENT_RESULT_CODE = 100002;
    public static final int ADD_COMMENT_RESULT_CODE = 100003;
    LinearLayout home_more_comment_view;
    LinearLayout home_view;
    LinearLayout dianzan_view;
    LinearLayout comment_view;
    RecyclerView home_pl_recy;
    SmartRefreshLayout ptrl_content;
    MyJzvdStd home_media_view;
    RecyclerView image_recy;
    QMUIRadiusImageView avatar_url;
    TextView nickname;
    TextView add_time;
    RelativeLayout delete_view;
    RelativeLayout more_operate_view;
    TextView description;
    TextView tv_tag;
    TextView pl_content;
    TextView dianzan_content;
    TextView photo_time;
    ImageView home_item_img_one,home_item_img_two,home_item_img_three;
    ImageView dianzan_img;
    LinearLayout tishi_view;
    TextView tishi_txt;
    LinearLayout comment_content_view;
    CommentAdapter commentAdapter;
    UserImageItemApapter imageAdapter;
    private View moreOperatePopView;
    /**
     * type selects the layout and the view set: 1 video, 2 one image, 3 two images, 4 three images
     * plus a count label, 5 a grid of all images. position is this item's index in the caller's
     * list and is echoed back in every result intent.
     */
    private int type;
    private int position;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Passed as the third constructor argument of newGsonRequest for the detail and comment-list
     * requests. It is set to false after the first successful response of either request.
     */
    private boolean isFirstLoad = true;
    /**
     * Null until the detail response binds it. The like, comment, delete and preview handlers all
     * dereference it.
     */
    private SpaceUserPublishInfoEntity publishInfoEntity;
    private String space_id;
    private String id;
    /**
     * Comment paging starts at 1 because the detail response already carries the first comments in
     * commit_list. onLoadMore increments before requesting, so the first load-more sends page 2.
     */
    private int page = 1;
    /**
     * The comment adapter is first bound to this list. Once the detail response arrives, this list
     * and the adapter both refer to publishInfoEntity.commit_list.
     */
    private List<SpaceUserCommentEntity> commentList = new ArrayList<>();
    /**
     * Backs the grid adapter of layout 5. It is filled from publishInfoEntity.imagelist in
     * bindViewData.
     */
    private List<String> imageList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. initData must run before intiContentView because type
        // picks the layout, and initView needs that layout in place before findViewById can work.
        // initCommentAdapter needs home_pl_recy from initView, and initListener needs the views it
        // attaches to. The detail request is only queued here, and its response is delivered after
        // onCreate returns, so moreOperatePopView from initMoreOperateView exists by the time
        // bindViewData uses it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initData();
        intiContentView();
        initView();
        initCommentAdapter();
        getSpaceImageVideoDetailInfo();
        initListener();
        initMoreOperateView();
    }
    private void initData(){
        // Defaults are position 0 and type 1 (the video layout). space_id and id stay null when
        // the extras are absent.
        position = getIntent().getIntExtra(POSITION,0);
        type = getIntent().getIntExtra(TYPE,1);
        space_id = getIntent().getStringExtra(SPACE_ID);
        id = getIntent().getStringExtra(ID);
    }
    private void intiContentView(){
        // Each of the five layouts must contain the shared ids looked up in initView, plus the
        // type-specific ids looked up in its case.
        switch (type){
            case 1:
                setContentView(R.layout.detail_main_item_style_one);
                break;
            case 2:
                setContentView(R.layout.detail_main_item_style_two);
                break;
            case 3:
                setContentView(R.layout.detail_main_item_style_three);
                break;
            case 4:
                setContentView(R.layout.detail_main_item_style_four);
                break;
            case 5:
                setContentView(R.layout.detail_main_item_style_five);
                break;
        }
    }
    private void initView(){
        home_view = (LinearLayout) findViewById(R.id.home_view);
        // Hidden while the detail loads. bindViewData makes it visible, so an empty layout is not
        // shown in the meantime.
        home_view.setVisibility(View.GONE);
        home_pl_recy = (RecyclerView) findViewById(R.id.home_pl_recy);
        ptrl_content = (SmartRefreshLayout) findViewById(R.id.ptrl_content);
        avatar_url = (QMUIRadiusImageView) findViewById(R.id.avatar_url);
        nickname = (TextView) findViewById(R.id.nickname);
        add_time = (TextView) findViewById(R.id.add_time);
        more_operate_view = (RelativeLayout) findViewById(R.id.more_operate_view);
        delete_view = (RelativeLayout) findViewById(R.id.delete_view);
        description = (TextView) findViewById(R.id.description);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        comment_view = (LinearLayout) findViewById(R.id.comment_view);
        pl_content = (TextView) findViewById(R.id.pl_content);
        dianzan_view = (LinearLayout) findViewById(R.id.dianzan_view);
        dianzan_img = (ImageView) findViewById(R.id.dianzan_img);
        dianzan_content = (TextView) findViewById(R.id.dianzan_content);
        photo_time = (TextView) findViewById(R.id.photo_time);
        comment_content_view = (LinearLayout) findViewById(R.id.comment_content_view);
        home_more_comment_view = (LinearLayout) findViewById(R.id.home_more_comment_view);
        home_more_comment_view.setVisibility(View.GONE);
        LinearLayout back_view = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("详情");
        back_view.setOnClickListener(v -> {
            finish();
        });
        // Pull-to-refresh is turned off. The refresh layout is used only for load-more paging of
        // comments.
        ptrl_content.setEnableRefresh(false);
        // Only the views of the chosen layout are looked up. Fields belonging to the other types
        // stay null, so each later switch on type must use the same cases.
        switch (type){
            case 1:
                home_media_view = (MyJzvdStd) findViewById(R.id.home_media_view);
                break;
            case 2:
                home_item_img_one = (ImageView) findViewById(R.id.home_item_img_one);
                home_item_img_one.setOnClickListener(this);
                break;
            case 3:
                home_item_img_one = (ImageView) findViewById(R.id.home_item_img_one);
                home_item_img_two = (ImageView) findViewById(R.id.home_item_img_two);
                home_item_img_one.setOnClickListener(this);
                home_item_img_two.setOnClickListener(this);
                break;
            case 4:
                home_item_img_one = (ImageView) findViewById(R.id.home_item_img_one);
                home_item_img_two = (ImageView) findViewById(R.id.home_item_img_two);
                home_item_img_three = (ImageView) findViewById(R.id.home_item_img_three);
                tishi_view = (LinearLayout) findViewById(R.id.tishi_view);
                tishi_txt = (TextView) findViewById(R.id.tishi_txt);
                home_item_img_one.setOnClickListener(this);
                home_item_img_two.setOnClickListener(this);
                home_item_img_three.setOnClickListener(this);
                break;
            case 5:
                image_recy = (RecyclerView) findViewById(R.id.image_recy);
                // Three columns. A post with 7 images fills rows of 3, 3 and 1.
                image_recy.setLayoutManager(new GridLayoutManager(this,3));
                imageAdapter = new UserImageItemApapter(R.layout.picture_item,imageList);
                image_recy.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
                        // Each stored path is turned into a full URL by prefixing
                        // Constant.BASE_IMAGE_URL().
                        for (String path:imageList){
                            userViewInfos.add(new UserViewInfo(position,position, Constant.BASE_IMAGE_URL()+path,false,""));
                        }
                        // The content id and the publisher uid are stored in GlobalConfig before
                        // the preview starts, so they are already set when it opens.
                        GlobalConfig.setCurrentContentId(""+publishInfoEntity.id);
                        GlobalConfig.setCurrentPublishUserId(publishInfoEntity.uid);
                        GPreviewBuilder.from(SpaceImageVideoDetailActivity.this)
                                .to(ImageLoadActivity.class)
                                .setData(userViewInfos)
                                .setCurrentIndex(position)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
                break;
        }
    }
    /**
     * Runs once per successful detail response that carries at least one entry. It reads
     * publishInfoEntity and the views looked up for the current type.
     */
    private void bindViewData(){
        home_view.setVisibility(View.VISIBLE);
        // An empty or null upcontent hides the description entirely instead of showing a blank
        // line. The same rule applies to tags.
        if (TextUtils.isEmpty(publishInfoEntity.upcontent)){
            description.setVisibility(View.GONE);
        }else{
            description.setVisibility(View.VISIBLE);
            description.setText(publishInfoEntity.upcontent);
        }
        if (TextUtils.isEmpty(publishInfoEntity.tags)) {
            tv_tag.setVisibility(View.GONE);
        }else{
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(publishInfoEntity.tags);
        }
        // userdata must be non-null here. The avatar falls back to the round logo if it fails to
        // load.
        nickname.setText(publishInfoEntity.userdata.nickname);
        GlideApp.with(this).load(publishInfoEntity.userdata.avator).error(R.drawable.logo_round_blue_bg_icon).into(avatar_url);
        add_time.setText(publishInfoEntity.add_time);
        // A non-empty photo_time is shown with the "拍摄于" prefix. Otherwise the label is hidden.
        if (!TextUtils.isEmpty(publishInfoEntity.photo_time)){
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于" + publishInfoEntity.photo_time);
        }else{
            photo_time.setVisibility(View.GONE);
        }
        // Space type "1" shows both the comment and like buttons and always shows the
        // more-operations menu button. In this branch the share entry of the menu is shown whether
        // or not the item has a video.
        if (GlobalConfig.getSpaceType().equals("1")){
            comment_view.setVisibility(View.VISIBLE);
            dianzan_view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(publishInfoEntity.vediolist)){
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }else{
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }
            // In space type 1 the standalone delete button stays hidden for everyone. Only the
            // owner gets the delete entry inside the menu.
            if (GlobalConfig.getUserDetailInfo().data.uid==publishInfoEntity.uid){
                more_operate_view.setVisibility(View.VISIBLE);
                delete_view.setVisibility(View.GONE);
                isShowDeleteView(true);
            }else{
                delete_view.setVisibility(View.GONE);
                more_operate_view.setVisibility(View.VISIBLE);
                isShowDeleteView(false);

            }

        }else if (GlobalConfig.getSpaceType().equals("2")){
            comment_view.setVisibility(View.GONE);
            dianzan_view.setVisibility(View.VISIBLE);
            if (GlobalConfig.getUserDetailInfo().data.uid==publishInfoEntity.uid){
                if (type == 1){
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.VISIBLE);
                    isShowShareView(true);
                }else{
                    isShowShareView(false);
                    delete_view.setVisibility(View.VISIBLE);
                    more_operate_view.setVisibility(View.GONE);
                }
            }else{
                if (type==1){
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.VISIBLE);
                    isShowShareView(true);
                    isShowDeleteView(false);
                }else{
                    delete_view.setVisibility(View.GONE);
                    more_operate_view.setVisibility(View.GONE);
                    isShowShareView(false);
                }


            }
            // This second owner check runs after the block above and sets both buttons again. For
            // space type 2 the final state is: the owner sees only the standalone delete button,
            // and others see neither button, whatever the type.
            if (GlobalConfig.getUserDetailInfo().data.uid==publishInfoEntity.uid){
                delete_view.setVisibility(View.VISIBLE);
                more_operate_view.setVisibility(View.GONE);
            }else{
                delete_view.setVisibility(View.GONE);
                more_operate_view.setVisibility(View.GONE);
            }
        }
        // Counter formatting: 0 shows blank, above 999 shows "999+", and anything else shows the
        // number. For example, 1000 shows "999+" and 42 shows "42". The comment counter below uses
        // the same rule.
        if (publishInfoEntity.agree_num==0){
            dianzan_content.setText("");
        }else if (publishInfoEntity.agree_num>999){
            dianzan_content.setText("999+");
        }else{
            dianzan_content.setText(""+publishInfoEntity.agree_num);
        }
        if (publishInfoEntity.commit_num==0){
            pl_content.setText("");
        }else if (publishInfoEntity.commit_num>999){
            pl_content.setText("999+");
        }else{
            pl_content.setText(""+publishInfoEntity.commit_num);
        }
        switch (type){
            case 1:
                if (!TextUtils.isEmpty(publishInfoEntity.vediolist)){
                    // The video URL is BASE_IMAGE_URL() plus vediolist. The poster is a frame
                    // Glide extracts at 1,000,000 microseconds (one second), center-cropped to
                    // fill the poster view.
                    home_media_view.setUp(Constant.BASE_IMAGE_URL()+publishInfoEntity.vediolist, "");
                    ImageView imageView = home_media_view.posterImageView;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideApp.with(this).setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                    )
                            .load(Constant.BASE_IMAGE_URL()+publishInfoEntity.vediolist)
                            .into(imageView);
                    // The global player is released only when Jzvd.CURRENT_JZVD is already playing
                    // this same URL and is not in full screen. A full-screen player on this URL is
                    // left running.
                    if (home_media_view!=null&&Jzvd.CURRENT_JZVD!=null&&home_media_view.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
                break;
            case 2:
                // Each image layout fills its thumbnails only when imagelist has at least as many
                // images as slots: one for type 2, two for type 3, three for type 4. With fewer
                // images the thumbnails keep no image.
                if (publishInfoEntity.imagelist.size()>0){
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(0)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_one);
                }
                break;
            case 3:
                if (publishInfoEntity.imagelist.size()>1){
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(0)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_one);
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(1)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_two);
                }
                break;
            case 4:
                if (publishInfoEntity.imagelist.size()>2){
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(0)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_one);
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(1)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_two);
                    GlideApp.with(this).load(Constant.BASE_IMAGE_URL()+publishInfoEntity.imagelist.get(2)).apply(
                            new RequestOptions().placeholder(R.drawable.base_img2)
                    ).into(home_item_img_three);
                    // The label shows the total image count, not the hidden remainder. For
                    // example, 7 images show "+7".
                    tishi_txt.setText("+"+publishInfoEntity.imagelist.size());
                }
                break;
            case 5:
                if (publishInfoEntity.imagelist.size()>0){
                    // Appends to the grid's backing list, which starts empty and is filled only
                    // here.
                    imageList.addAll(publishInfoEntity.imagelist);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
        // From here on, commentList, the adapter's data and publishInfoEntity.commit_list are the
        // same list. Later load-more appends, new comments and deletions all change it, so comment
        // indexes used by reply and delete also cover paged-in comments.
        commentList = publishInfoEntity.commit_list;
        commentAdapter.setNewInstance(commentList);
        // commit_list must be non-null. With no comments the whole refresh layout, which holds the
        // comment list, is hidden.
        if (publishInfoEntity.commit_list.size()>0){
            ptrl_content.setVisibility(View.VISIBLE);
        }else{
            ptrl_content.setVisibility(View.GONE);
        }
        // A user_is_agree of 1 means the viewer has already liked the item, shown by the pressed
        // icon.
        if (publishInfoEntity.user_is_agree==1){
            dianzan_img.setImageResource(R.drawable.home_zan_p);
        }else{
            dianzan_img.setImageResource(R.drawable.home_zan_n);
        }
    }
    private void initListener(){
        // Each load-more advances page before requesting; a failed request steps it back, so the
        // next attempt asks for the same page again.
        ptrl_content.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Worked example: the first load-more sends page 2. If that fails, page returns to
                // 1 and the next attempt sends 2 again.
                page++;
                getSpaceCommentList();
            }
        });
        dianzan_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice uses user_is_agree as last confirmed by the server. like and
                // cancelLike change it only on a successful response.
                if (publishInfoEntity.user_is_agree==1){
                    cancelLike(""+publishInfoEntity.id);
                }else{
                    like(""+publishInfoEntity.id);
                }
            }
        });
        more_operate_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperateView(v);
            }
        });

        delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImageInfo();
            }
        });

        comment_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. The listener reads its text when the positive
                // button is pressed.
                PinglunDialog pinglunDialog = new PinglunDialog(SpaceImageVideoDetailActivity.this);
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String pinglun = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(pinglun)){
                            ToastUtils.showToast(SpaceImageVideoDetailActivity.this,"评论点什么吧");
                        }else{
                            // A pid of 0 marks a top-level comment. The index argument 0 is read
                            // by comment() only when pid is not 0.
                            comment(publishInfoEntity.id,0,pinglun,0);
                            pinglunDialog.dismiss();
                        }
                    }
                });
                pinglunDialog.setHintTitle("评论点什么吧");
                pinglunDialog.show();
            }
        });
    }
    private void initCommentAdapter() {
        home_pl_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty commentList and is switched to commit_list in
        // bindViewData.
        commentAdapter = new CommentAdapter(R.layout.pinglun_item, commentList);
        home_pl_recy.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a comment opens a reply dialog for that row. position is the row index
                // in commit_list, which is also the adapter data.
                PinglunDialog pinglunDialog = new PinglunDialog(SpaceImageVideoDetailActivity.this);
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String pinglun = pinglunDialog.get_text();
                        if (TextUtils.isEmpty(pinglun)){
                            ToastUtils.showToast(SpaceImageVideoDetailActivity.this,"评论点什么吧");
                        }else{
                            // Tapping one's own comment posts a new top-level comment (pid 0).
                            // Tapping someone else's posts a reply whose pid is that comment's id,
                            // and index lets comment() copy that comment's nickname and commit_uid
                            // into the reply.
                            SpaceUserCommentEntity commentEntity = publishInfoEntity.commit_list.get(position);
                            if (commentEntity.commit_uid == GlobalConfig.getUserDetailInfo().data.uid){
                                comment(publishInfoEntity.id,0,pinglun,position);
                            }else{
                                comment(publishInfoEntity.id,commentEntity.id,pinglun,position);
                            }
                            pinglunDialog.dismiss();
                        }
                    }
                });
                // The hint shows "回复" plus the nickname of the comment being answered, or the
                // plain prompt when the comment is one's own.
                if (publishInfoEntity.commit_list.get(position).commit_uid== GlobalConfig.getUserDetailInfo().data.uid){
                    pinglunDialog.setHintTitle("评论点什么吧");
                }else{
                    pinglunDialog.setHintTitle("回复" + publishInfoEntity.commit_list.get(position).nickname);
                }
                pinglunDialog.show();
            }
        });
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press deletes only the viewer's own comments. Returning true consumes the
                // long press even when nothing is deleted, so it is not also treated as a tap.
                if (publishInfoEntity.commit_list.get(position).commit_uid == GlobalConfig.getUserDetailInfo().data.uid){
                    deleteCommentConfirm(publishInfoEntity.commit_list.get(position).id,position);
                }
                return true;
            }
        });
    }
    /**
     * The confirm dialog is dismissed before the delete request starts. Cancel only dismisses it.
     */
    private void deleteCommentConfirm(int commnet_id,int position){
        CommonDialog dialog = new CommonDialog(SpaceImageVideoDetailActivity.this);
        dialog.setMessage("确认删除这条评论信息？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                deleteComment(commnet_id,position);
            }
            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Sends the comment id to the server. On success, the entry at position is removed from
     * commit_list, which is also the adapter's list.
     */
    private void deleteComment(int commnet_id,int position){
        Map<String, String> params = new HashMap();
        params.put("id",""+commnet_id);
        newGsonRequest<BaseModel> deleteCommentRequest = new newGsonRequest<BaseModel>(this, "/ljj/space/delCommit"
                , false, BaseModel.class
                , params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel entity) {
                if ("1".equals(entity.code)){
                    publishInfoEntity.commit_list.remove(position);
                    // The comment count goes down by one. At 0 or below it shows blank, and any
                    // other value prints as is without the 999+ cap, so 1500 shows "1500".
                    publishInfoEntity.commit_num = publishInfoEntity.commit_num-1;
                    if (publishInfoEntity.commit_num<=0){
                        pl_content.setText("");
                    }else{
                        pl_content.setText(""+publishInfoEntity.commit_num);
                    }
                    // Reassigning the same list and notifying redraws every row after the removal.
                    commentAdapter.setNewInstance(publishInfoEntity.commit_list);
                    commentAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    // The deleted comment's index parameter hides the field of the same name, so
                    // the item's list position has to be read through
                    // SpaceImageVideoDetailActivity.this.
                    intent.putExtra(POSITION,SpaceImageVideoDetailActivity.this.position);
                    intent.putExtra(COMMENT_POSITION,position);
                    setResult(DELETE_COMMENT_RESULT_CODE,intent);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored: no toast is shown and the list is left unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(deleteCommentRequest);
    }
    private void initMoreOperateView(){
        // Inflated once with no parent. bindViewData and the isShow methods toggle the items
        // inside it, and showMoreOperateView attaches their click handlers.
        moreOperatePopView = LayoutInflater.from(SpaceImageVideoDetailActivity.this).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }
    /**
     * Posts a comment on item id. pid is the parent comment id, or 0 for a top-level comment, and
     * index is the tapped row, read only when pid is not 0.
     */
    private void comment(int id,int pid,String content,int index){
        Map<String, String> params = new HashMap();
        params.put("id", "" + id);
        params.put("pid", "" + pid);//回复对应的tabId(主评为0)
        params.put("content", content);
        newGsonRequest<BaseModel> commentRequest = new newGsonRequest<BaseModel>(this,
                "/ljj/space/addCommit", true, BaseModel.class, params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel entity) {
                if ("1".equals(entity.code)) {
                    SpaceUserCommentEntity commentEntity = new SpaceUserCommentEntity();
                    commentEntity.content  = content;
                    // The server returns the new comment's id in data as a string. If it is not
                    // numeric, Integer.parseInt throws NumberFormatException.
                    commentEntity.id = Integer.parseInt(entity.data);
                    commentEntity.pid = pid;
                    // For a reply, the replied-to author's nickname and uid are copied from the
                    // tapped row, so index must still point at that row.
                    if (pid!=0){
                        commentEntity.re_nickname = publishInfoEntity.commit_list.get(index).nickname;
                        commentEntity.re_id = publishInfoEntity.commit_list.get(index).commit_uid;
                    }
                    commentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                    commentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                    // The count is raised and the locally built comment is appended to the shared
                    // list. Since the count has just gone up, the blank branch is taken only if it
                    // was negative before.
                    publishInfoEntity.commit_num = publishInfoEntity.commit_num+1;
                    publishInfoEntity.commit_list.add(commentEntity);
                    if (publishInfoEntity.commit_num<=0){
                        pl_content.setText("");
                    }else{
                        pl_content.setText(""+publishInfoEntity.commit_num);
                    }
                    commentAdapter.setNewInstance(publishInfoEntity.commit_list);
                    commentAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    // comment's parameter is named index, so position here is the field: the
                    // item's position in the caller's list.
                    intent.putExtra(POSITION,position);
                    intent.putExtra(COMMENT_INFO,new Gson().toJson(commentEntity));
                    setResult(ADD_COMMENT_RESULT_CODE,intent);
                } else {
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this, entity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(commentRequest);
    }
    private void isShowShareView(boolean show){
        if (show){
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
        }else{
            moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
        }
    }
    /**
     * R.id.delete_view is looked up inside the popup here. It toggles the menu's delete entry,
     * which is separate from the delete_view field found in the activity layout.
     */
    private void isShowDeleteView(boolean show){
        if (show){
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        }else{
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }
    private void showMoreOperateView(View view){
        // The popup opens right below the tapped button. Each show sets fresh click handlers,
        // replacing the previous ones.
        popupWindowHelper.showAsDropDown(view,0,0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with a video share the video. Otherwise the first image is shared, if
                // imagelist has one.
                if (!TextUtils.isEmpty(publishInfoEntity.vediolist)){
                    ShareUtils.shareVideo(SpaceImageVideoDetailActivity.this,Constant.BASE_IMAGE_URL()+publishInfoEntity.vediolist);
                }else if (!publishInfoEntity.imagelist.isEmpty()){
                    ShareUtils.shareImage(SpaceImageVideoDetailActivity.this,Constant.BASE_IMAGE_URL() + publishInfoEntity.imagelist.get(0));
                }
            }
        });
        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu's delete entry runs the same item deletion as the standalone delete
                // button.
                deleteImageInfo();
            }
        });
    }
    /**
     * Deletes the whole item. On success the result carries only position under DELETE_RESULT_CODE
     * and the screen closes. On failure the server message is shown and the screen stays open.
     */
    private void deleteImageInfo(){
        Map<String, String> params = new HashMap();
        if (!TextUtils.isEmpty(""+publishInfoEntity.id)){
            params.put("id",""+publishInfoEntity.id);
        }else{
            params.put("id","");
        }
        // This constructor call has no boolean argument, unlike the other requests here.
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userDelContent"
                , BaseModel.class
                , params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel entity) {
                if ("1".equals(entity.code)){
                    Intent intent = new Intent();
                    intent.putExtra(POSITION,position);
                    setResult(DELETE_RESULT_CODE,intent);
                    finish();
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this,"删除成功");
                }else{
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this,entity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(request);
    }
    /**
     * like and cancelLike call the same endpoint with the same id. They differ only in how they
     * update the local counter, the icon and the IS_LIKE value.
     */
    private void like(String publishId){
        Map<String, String> params = new HashMap();
        params.put("id",publishId);
        newGsonRequest<BaseModel> likeRequest = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userAgreenum"
                , false, BaseModel.class
                , params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel resultEntity) {
                if ("1".equals(resultEntity.code)){
                    // Worked example: 999 likes become 1000 and display "999+".
                    publishInfoEntity.agree_num = publishInfoEntity.agree_num+1;
                    publishInfoEntity.user_is_agree = 1;
                    if (publishInfoEntity.agree_num>999){
                        dianzan_content.setText("999+");
                    }else if (publishInfoEntity.agree_num==0){
                        dianzan_content.setText("");
                    }
                    else{
                        dianzan_content.setText(""+publishInfoEntity.agree_num);
                    }
                    // user_is_agree was just set to 1, so the pressed icon is chosen.
                    if (publishInfoEntity.user_is_agree==1){
                        dianzan_img.setImageResource(R.drawable.home_zan_p);
                    }else{
                        dianzan_img.setImageResource(R.drawable.home_zan_n);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(POSITION,position);
                    intent.putExtra(IS_LIKE,true);
                    setResult(IS_LIKE_RESULT_CODE,intent);
                }else{
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this,resultEntity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(likeRequest);
    }
    private void cancelLike(String publishId){
        Map<String, String> params = new HashMap();
        params.put("id",publishId);
        newGsonRequest<BaseModel> likeRequest = new newGsonRequest<BaseModel>(SpaceImageVideoDetailActivity.this, "/ljj/index/userAgreenum"
                , false, BaseModel.class
                , params, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel resultEntity) {
                if ("1".equals(resultEntity.code)){
                    // Worked example: 1 like becomes 0 and the counter goes blank.
                    publishInfoEntity.agree_num = publishInfoEntity.agree_num-1;
                    publishInfoEntity.user_is_agree = 0;
                    if (publishInfoEntity.agree_num>999){
                        dianzan_content.setText("999+");
                    }else if (publishInfoEntity.agree_num==0){
                        dianzan_content.setText("");
                    }
                    else{
                        dianzan_content.setText(""+publishInfoEntity.agree_num);
                    }
                    if (publishInfoEntity.user_is_agree==1){
                        dianzan_img.setImageResource(R.drawable.home_zan_p);
                    }else{
                        dianzan_img.setImageResource(R.drawable.home_zan_n);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(POSITION,position);
                    intent.putExtra(IS_LIKE,false);
                    setResult(IS_LIKE_RESULT_CODE,intent);
                }else{
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this,resultEntity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(likeRequest);
    }
    /**
     * Loads the item. space_id is sent only when non-empty. id is always put, even when the extra
     * was missing and it is null.
     */
    private void getSpaceImageVideoDetailInfo(){
        Map<String, String> params = new HashMap();
        if (!TextUtils.isEmpty(space_id)){
            params.put("space_id",""+space_id);
        }
        params.put("id",id);
        newGsonRequest<SpaceUserPublishInfoBaseEntity> request = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(this, "/ljj/index/spaceDetails"
                , isFirstLoad, SpaceUserPublishInfoBaseEntity.class
                , params, new Response.Listener<SpaceUserPublishInfoBaseEntity>() {
            @Override
            public void onResponse(SpaceUserPublishInfoBaseEntity entity) {
                // A code of "1" is success. Empty data leaves home_view hidden. Any other code
                // shows the server message and closes the screen. Network errors are ignored, so
                // the screen stays blank.
                if ("1".equals(entity.code)){
                    isFirstLoad = false;
                    if (entity.data.size()>0){
                        publishInfoEntity = entity.data.get(0);
                        bindViewData();
                    }
                }else{
                    ToastUtils.showToast(SpaceImageVideoDetailActivity.this,entity.message);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Application.volleyQueue.add(request);
    }
    /**
     * Fetches one page of comments for item id. It is called only by load-more, after page has
     * been increased.
     */
    private void getSpaceCommentList() {
        Map<String, String> params = new HashMap();
        params.put("id",""+id);
        params.put("page",""+page);
        newGsonRequest<SpaceUserCommentInfoEntity> request = new newGsonRequest<SpaceUserCommentInfoEntity>(this, "/ljj/index/getCommitList"
                , isFirstLoad, SpaceUserCommentInfoEntity.class
                , params, new Response.Listener<SpaceUserCommentInfoEntity>() {
            @Override
            public void onResponse(SpaceUserCommentInfoEntity entity) {
                if ("1".equals(entity.code)){
                    isFirstLoad = false;
                    if ("1".equals(entity.code)){
                        // Page 1 toggles the list's visibility and ends a refresh. Any other page
                        // ends the load-more spinner. Starting from 1, the first load-more sends 2
                        // and takes the second branch.
                        if (page==1){
                            if (entity.data!=null&&entity.data.size()>0){
                                home_pl_recy.setVisibility(View.VISIBLE);
                            }else{
                                home_pl_recy.setVisibility(View.GONE);
                            }
                            ptrl_content.finishRefresh();
                        }else{
                            ptrl_content.finishLoadMore();
                        }
                        // Appends to commentList, which after bindViewData is commit_list, so
                        // reply and delete indexes stay aligned with the rows shown.
                        commentList.addAll(entity.data);
                        commentAdapter.notifyDataSetChanged();
                    }
                }else{
                    // A non-success code steps the page back (for example 3 to 2) and ends the
                    // spinner.
                    page--;
                    ptrl_content.finishLoadMore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also steps page back, ends the load-more spinner and hides the
                // comment list.
                page--;
                ptrl_content.finishLoadMore();
                home_pl_recy.setVisibility(View.GONE);
            }
        });
        Application.volleyQueue.add(request);
    };
    @Override
    public void onClick(View v) {
        // Any of the three thumbnails opens the preview at the first image, whichever one was
        // tapped. The preview includes every path in imagelist, so a type 4 post with 7 images
        // previews all 7.
        switch (v.getId()){
            case R.id.home_item_img_one:
            case R.id.home_item_img_two:
            case R.id.home_item_img_three:
                ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
                for (String path:publishInfoEntity.imagelist){
                    userViewInfos.add(new UserViewInfo(position,position,Constant.BASE_IMAGE_URL()+path,false,""));
                }
                GlobalConfig.setCurrentContentId(""+publishInfoEntity.id);
                GPreviewBuilder.from(SpaceImageVideoDetailActivity.this)
                        .to(ImageLoadActivity.class)
                        .setData(userViewInfos)
                        .setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, such as leaving full
        // screen. Only otherwise is the screen closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released on pause, so leaving or backgrounding the screen stops
        // playback, and the video has to be started again on return.
        Jzvd.releaseAllVideos();
    }
}
