/*
 * Runs a tag-based search screen over posts in the current space, showing a hot-tag grid until a
 * search starts and then a paged, pull-to-load list of matching posts. A keyword typed in the
 * SearchView or taken from a tapped hot tag goes into getSearchData, whose Volley callback fills
 * userPublishInfoEntityList, the list that HomeUserImageAdapter was given in initView. Likes,
 * comments, replies and deletions send their own requests and, on success, patch that same list in
 * place and call notifyDataSetChanged instead of reloading. Changes made on the detail page come
 * back through onActivityResult and are applied to the item at the returned position. The page and
 * search fields hold the paging state, so load-more reuses the last keyword and page 1 means the
 * list is being rebuilt.
 */
package com.lu99.lailu.view.homeview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.adapter.HomeUserImageAdapter;
import com.lu99.lailu.adapter.SearchTagItemAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCommentEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoBaseEntity;
import com.lu99.lailu.entity.SpaceUserPublishInfoEntity;
import com.lu99.lailu.modle.NewImageLable;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.PinglunDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.imageHelp.UserViewInfo;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ShareUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.guanli.SpaceActivity;
import com.lu99.lailu.view.guanli.SpaceImageVideoDetailActivity;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity {

    /**
     * Hot tags from the last getHotTags response; they are the data behind the tag grid and are
     * indexed by click position, so they must stay in the same order the adapter shows.
     */
    private List<NewImageLable.DataBean.TagEntity> hotTags = new ArrayList<>();
    @BindView(R.id.hot_tag_recy)
    RecyclerView hotTagRecyle;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Not bound by ButterKnife: init_search_view looks up the SearchView's inner text field, so it
     * is null until that method has run.
     */
    EditText textView;
    @BindView(R.id.search_info_recy)
    RecyclerView mainRecyle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.lable_view)
    LinearLayout lableView;

    /**
     * Created once in initView and used by every callback, including the hot-tag click handler and
     * initNoDataView.
     */
    private HomeUserImageAdapter homeAdapter;
    /**
     * Posts currently shown; the adapter is given this list, and every handler changes it first
     * and then calls notifyDataSetChanged, with positions taken from the adapter used as indexes
     * into it.
     */
    private List<SpaceUserPublishInfoEntity> userPublishInfoEntityList = new ArrayList<>();
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;

    /**
     * Next page to request, starting at 1; page 1 tells the response handler to replace the list
     * rather than append, and failed loads roll it back.
     */
    private int page = 1;
    private String search = "";//搜索关键词的字符串

    /**
     * Passed to each search request and set to false after the first successful response, so only
     * requests made before any success get true.
     */
    private boolean isFirstVisible = true;//默认加载状态

    /**
     * Request code for the detail page; onActivityResult only handles results that carry it.
     */
    public static final int SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        //状态栏字体设为深色
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // textView and homeAdapter are both set before getHotTags is called, so a hot-tag response
        // that arrives later can bind click handlers that use them.
        init_search_view();
        initView();
        getHotTags();
        initMoreOperateView();
        //设置加载监听
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getSearchData(search);
        });
    }

    /**
     * Loads the hot-tag list once per call with a GET request; the old tags are cleared first so a
     * repeat call does not duplicate them, and a failed request leaves the grid empty.
     */
    private void getHotTags() {
        if(hotTags!=null && hotTags.size()>0){
            hotTags.clear();
        }
        newGsonRequest<NewImageLable> newImageLableRequest = new newGsonRequest<NewImageLable>(HomeSearchActivity.this, MyHelp.get_type,
                "/ljj/index/getCommonlibs", NewImageLable.class, null, new Response.Listener<NewImageLable>() {
            @Override
            public void onResponse(NewImageLable response) {
                // Only a "1" code with non-null data fills the list and binds the grid; any other
                // result or a network error leaves the tag grid unbound.
                if ("1".equals(response.code)) {
                    if(response.data!=null){
                        for (int i=0;i<response.data.hots_lib.size();i++){
                            NewImageLable.DataBean.TagEntity entity = response.data.hots_lib.get(i);
                            hotTags.add(entity);
                        }
                        //绑定热门话题数据
                        bindTagViewData();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Builds the two-column tag grid and wires each tag to start a fresh search; it runs once the
     * tag response has arrived.
     */
    private void bindTagViewData() {
        // The response can come back after the views are gone, so binding stops if the
        // RecyclerView is not there.
        if(null == hotTagRecyle){
            return;
        }
        // Tags are spaced 10dp apart, converted to pixels for the item decoration.
        int padding = CommonUtils.dp2px(this,10);
        //设置每个标签的间距
        hotTagRecyle.setLayoutManager(new GridLayoutManager(this,2));
        SearchTagItemAdapter hotTagAdapter = new SearchTagItemAdapter(R.layout.item_search_tag_view,hotTags);
        hotTagRecyle.setAdapter(hotTagAdapter);
        hotTagRecyle.addItemDecoration(new GridSpacingItemDecoration(2,padding, false));
        hotTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The field is cleared first, so the text read back just after is empty and the search
            // text ends up as the tapped tag alone.
            textView.setText("");
            String currentSearchString = textView.getText().toString();
            String clickTagString = hotTags.get(position).tagname;
            if(currentSearchString.indexOf(clickTagString) == -1){//这里是要选中的不包含 就加进去
                textView.setText("" + currentSearchString + "" + clickTagString);
                // The cursor is moved to the end of the new text so further typing appends to the
                // tag.
                textView.setSelection(textView.getText().toString().length());//提示光标移动到最后
            }
            //执行搜索
            searchView.clearFocus();
            // A tag tap starts from page 1 and empties the list at once, so old results are not
            // shown while the new search is loading.
            page = 1;
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
            // The trimmed text is saved into search as well as sent, so load-more keeps using this
            // tag.
            getSearchData(search = textView.getText().toString().trim());
        });
    }

    /**
     * Restyles the SearchView's inner views and attaches the submit, text-change, clear and back
     * handlers; it also sets textView, which later code depends on.
     */
    private void init_search_view() {
        // Keeping the view expanded makes the inner text field, icon and plate views exist right
        // away for the lookups below.
        searchView.setIconifiedByDefault(false);
        //获取搜索图标
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ImageView searchCloseIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
        //获取输入框文字
        textView = (EditText) searchView.findViewById(R.id.search_src_text);
        //修改放大镜图标
        searchIcon.setImageResource(R.drawable.home_seach_icom);
        //删除icon图标
        searchCloseIcon.setImageResource(R.drawable.quxiao_icon);
        //去掉搜索框背景
        View ll = searchView.findViewById(R.id.search_plate);
        ll.setBackground(null);
        //修改提示语
        searchView.setQueryHint("标签搜索");
        // Submitting runs a search; clearing the text hides the results panel, while the tag panel
        // is only shown again by the close button.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //点击搜索的时候触发事件
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.clearFocus();
                //执行搜索
                search = s;
                page = 1;
                getSearchData(search);
                return true;
            }

            //每当用户改变文本的时候触发事件
            @Override
            public boolean onQueryTextChange(String s) {
                // Only an empty query acts: the results panel is hidden, but the current list and
                // page stay as they were.
                if (TextUtils.isEmpty(s)) {
                    searchView.clearFocus();
                    refreshLayout.setVisibility(View.GONE);
                }
                // Returning false lets SearchView run its own handling of text changes as well.
                return false;
            }
        });
        //更改搜索框提示字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        //更改搜索输入框字体颜色
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        //更改搜索框提示字体颜色
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The click handler is only replaced when the close button is clickable.
        if (searchCloseIcon.isClickable()) {
            //修改点击事件
            searchCloseIcon.setOnClickListener(v -> {
                //执行清空搜索内容数据
                searchView.clearFocus();
                refreshLayout.setVisibility(View.GONE);
                textView.setText(null);
                lableView.setVisibility(View.VISIBLE);
            });
        }
        //返回按钮监听
        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return button only closes this screen; no result is sent back.
                finish();
            }
        });
    }

    /**
     * Sends one page of the keyword search for the current space and merges the reply into the
     * list, replacing it on page 1 and appending after it.
     */
    private void getSearchData(String search) {
        // The results panel is shown and the tag panel hidden before the reply, so the user sees
        // the list area while loading.
        refreshLayout.setVisibility(View.VISIBLE);
        lableView.setVisibility(View.GONE);
        Map<String,String> map = new HashMap<>();
        map.put("space_id",GlobalConfig.getSpaceID());
        // The page is read from the field here and again in the callback, so both must still agree
        // when the reply arrives.
        map.put("page",page+"");
        // An empty keyword is sent as is; the request goes to the posts index path with the space
        // id, page and keyword.
        map.put("keyword",search);
        //根据搜索关键字来搜索
        newGsonRequest<SpaceUserPublishInfoBaseEntity> newImageLableRequest = new newGsonRequest<SpaceUserPublishInfoBaseEntity>(HomeSearchActivity.this,
                "/ljj/index/index", isFirstVisible,SpaceUserPublishInfoBaseEntity.class, map, new Response.Listener<SpaceUserPublishInfoBaseEntity>() {
            @Override
            public void onResponse(SpaceUserPublishInfoBaseEntity response) {
                if ("1".equals(response.code)) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    // From here on, later searches pass false for this flag.
                    isFirstVisible = false;
                    // On page 1 an empty reply shows the empty view, the old items are dropped and
                    // the refresh is ended; later pages only end the load-more spinner.
                    if(page == 1){
                        //数据为空的情况
                        if(response.data.size() == 0){
                            // An empty first page calls initNoDataView while page is still 1, so
                            // the list is cleared there too before the loop below adds nothing.
                            initNoDataView();
                        }
                        //清空userPublishInfoEntityList
                        userPublishInfoEntityList.clear();
                        //说明是刷新了
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    // Items are appended in reply order; on page 1 they go into the list just
                    // cleared.
                    for(SpaceUserPublishInfoEntity entity:response.data){
                        userPublishInfoEntityList.add(entity);
                    }
                    homeAdapter.notifyDataSetChanged();
                }else{
                    //数据为空的情况
                    initNoDataView();
                    // For example a failed page 3 sets page back to 2, so the next load-more asks
                    // for page 3 again; page 1 is never lowered.
                    if(page > 1) page--;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //数据为空的情况
                initNoDataView();
                // A network error has the same effect as a non-"1" code: empty view, spinners
                // stopped, and the page rolled back when above 1.
                if(page > 1) page--;
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Works out a layout type from the post and opens its detail page for a result; the position
     * sent with it is what onActivityResult uses to find the item again.
     */
    private void startDetailPage(int position) {
        int type;
        // A post with a video gets type 1; otherwise the image count decides, e.g. 1 image gives
        // 2, 2 give 3, 3 give 4, 4 or more give 5, and 0 images stays at 1.
        if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
            type = 1;
        }else{
            type = 1;
            if(userPublishInfoEntityList.get(position).imagelist.size() == 1){
                type = 2;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size() == 2){
                type = 3;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size() == 3){
                type = 4;
            }
            if(userPublishInfoEntityList.get(position).imagelist.size() > 3){
                type = 5;
            }
        }
        // The id is sent as a string and the position as an int; both come from the item at the
        // given list position.
        Intent intent = new Intent(HomeSearchActivity.this,SpaceImageVideoDetailActivity.class);
        intent.putExtra("space_id",GlobalConfig.getSpaceID());
        intent.putExtra("id",userPublishInfoEntityList.get(position).id+"");
        intent.putExtra("position",position);
        intent.putExtra("type",type);
        startActivityForResult(intent,SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE);
    }

    /**
     * The popup view is inflated once and reused for every post; showMoreOperateView sets its
     * visibility and click handlers each time it opens.
     */
    private void initMoreOperateView() {
        moreOperatePopView = LayoutInflater.from(this).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    /**
     * Shows or hides the delete entry of the shared popup view.
     */
    private void isShowDeleteView(boolean isShow){
        if(isShow){
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        }else{
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }
    /**
     * Sets up and opens the shared more-actions popup for one post; visibility left from an
     * earlier opening carries over for any space type other than "1" or "2".
     */
    private void showMoreOperateView(View v, final int position) {
        // In space type "1" sharing is always offered; in type "2" only posts with a video can be
        // shared.
        if(GlobalConfig.getSpaceType().equals("1")){
            if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }else{
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }
            // The delete entry is shown only when the post's uid matches the logged-in user's uid.
            if(GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid){//是当前的用户状态就添加一个删除状态 删除自己的
                isShowDeleteView(true);
            }else{
                isShowDeleteView(false);
            }
        }else if(GlobalConfig.getSpaceType().equals("2")){
            if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
            }else{
                moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.GONE);
            }
            if(GlobalConfig.getUserDetailInfo().data.uid == userPublishInfoEntityList.get(position).uid){//是当前的用户状态就添加一个删除状态 删除自己的
                isShowDeleteView(true);
            }else{
                isShowDeleteView(false);
            }
        }
        popupWindowHelper.showAsDropDown(v, 0, 0);
        // Handlers are set again on every opening so they act on this post's position, not the one
        // from the last time the popup was shown.
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if(!TextUtils.isEmpty(userPublishInfoEntityList.get(position).vediolist)){
                    ShareUtils.shareVideo(HomeSearchActivity.this,Constant.BASE_IMAGE_URL()+userPublishInfoEntityList.get(position).vediolist);
                }else if(!userPublishInfoEntityList.get(position).imagelist.isEmpty()){
                    // A post without a video is shared through its first image, when it has one.
                    ShareUtils.shareImage(HomeSearchActivity.this,Constant.BASE_IMAGE_URL()+userPublishInfoEntityList.get(position).imagelist.get(0));
                }
            }
        });
        // Deleting from the popup closes it first, then sends the delete request for this position
        // with no confirmation step.
        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                deleteImageInfo(position);
            }
        });
    }

    /**
     * Shows the empty state: on page 1 the list is cleared, both refresh spinners are stopped, the
     * tag panel stays hidden and the adapter gets a new empty view.
     */
    private void initNoDataView() {
        if(page == 1){
            userPublishInfoEntityList.clear();
            homeAdapter.notifyDataSetChanged();
        }
        //结束加载
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        //隐藏推荐
        lableView.setVisibility(View.GONE);
        // The empty view is inflated against the content view for layout params but not attached
        // to it, so the adapter can place it.
        View errorView = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view,(ViewGroup)findViewById(android.R.id.content), false);
        homeAdapter.setEmptyView(errorView);
    }

    /**
     * Deletes a post on the server and, on success, removes it at the same position from the list.
     */
    private void deleteImageInfo(int position) {
        Map<String,String> map = new HashMap<>();
        map.put("id",userPublishInfoEntityList.get(position).id+"");
        newGsonRequest<BaseModel> newImageLableRequest = new newGsonRequest<BaseModel>(HomeSearchActivity.this,
                "/ljj/index/userDelContent",BaseModel.class,map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    // The position is the one captured when the popup or row was tapped, so it
                    // must still point at the same post when the reply comes back.
                    userPublishInfoEntityList.remove(position);
                    homeAdapter.notifyDataSetChanged();
                    // When the last post is removed, the screen goes back to the tag panel with an
                    // empty search field.
                    if(userPublishInfoEntityList.size() == 0){
                        searchView.clearFocus();
                        refreshLayout.setVisibility(View.GONE);
                        textView.setText(null);
                        lableView.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }else{
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }


    /**
     * Sets up the results list, the rule that stops video on rows that scroll off, and all row and
     * comment click handlers.
     */
    private void initView() {
        mainRecyle.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this, RecyclerView.VERTICAL, false));
        homeAdapter = new HomeUserImageAdapter(false);
        homeAdapter.setNewInstance(userPublishInfoEntityList);
        mainRecyle.setAdapter(homeAdapter);
        // Only the detach event is used, to stop playback when a playing row leaves the screen.
        mainRecyle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.home_media_view);
                // The row's player is matched to the playing one by URL, so only the row playing
                // now stops playback.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A full-screen player is left running even if its row scrolls away.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        //第一步：添加点击事件条目
        homeAdapter.addChildClickViewIds(R.id.avatar_url,R.id.comment_view,R.id.pl_name,R.id.home_more_btn,R.id.home_item_img_one,R.id.
                home_item_img_two,R.id.home_item_img_three,R.id.tishi_view,R.id.dianzan_view,R.id.more_operate_view,R.id.delete_view);
        //第二步：设置条目点击监听
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // Sends each registered child view to its action; any registered id not matched below,
            // such as the name or the more button, opens the detail page.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.avatar_url) {
                    // The profile page gets the user id as a string, the whole post as JSON and
                    // type 2.
                    Intent intent1 = new Intent(HomeSearchActivity.this, SpaceActivity.class);
                    intent1.putExtra("user_id",userPublishInfoEntityList.get(position).uid+"");
                    intent1.putExtra("json",new Gson().toJson(userPublishInfoEntityList.get(position)));
                    intent1.putExtra("type",2);
                    startActivity(intent1);
                } else if(view.getId() == R.id.comment_view){
                    PinglunDialog pinglunDialog = new PinglunDialog(HomeSearchActivity.this);
                    pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            String pinglun_text = pinglunDialog.get_text();
                            if(TextUtils.isEmpty(pinglun_text)){
                                ToastUtils.showToast(HomeSearchActivity.this,"评论点什么吧");
                            }else{
                                SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                                // A top-level comment uses parent id 0 and reply position 0, so
                                // comment does not look up a parent comment.
                                comment(spaceUserPublishInfoEntity.id,0,pinglun_text,position,0);
                                pinglunDialog.dismiss();
                            }
                        }
                    });
                    pinglunDialog.setHintTitle("评论点什么吧");
                    pinglunDialog.show();
                } else if (view.getId() == R.id.home_item_img_one || view.getId() == R.id.home_item_img_two || view.getId() == R.id.home_item_img_three || view.getId() == R.id.tishi_view) {//查看大图
                    // The tapped image view gives the start index for the preview; the hint view
                    // keeps index 0.
                    int index = 0;
                    switch (view.getId()) {
                        case R.id.home_item_img_one:
                            index = 0;
                            break;
                        case R.id.home_item_img_two:
                            index = 1;
                            break;
                        case R.id.home_item_img_three:
                            index = 2;
                            break;
                    }
                    // Every image of the post is put in the preview list with the full URL, so
                    // swiping in the preview moves through all of them.
                    SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = (SpaceUserPublishInfoEntity) adapter.getData().get(position);
                    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
                    for(String url:spaceUserPublishInfoEntity.imagelist){
                        UserViewInfo userViewInfo = new UserViewInfo(position, position,Constant.BASE_IMAGE_URL() + url, false, "");
                        userViewInfos.add(userViewInfo);
                    }
                    // The post id and publisher uid are stored globally before the preview starts.
                    GlobalConfig.setCurrentContentId(""+spaceUserPublishInfoEntity.id);
                    GlobalConfig.setCurrentPublishUserId((spaceUserPublishInfoEntity.uid));
                    GPreviewBuilder.from(HomeSearchActivity.this)
                            .to(ImageLoadActivity.class)
                            .setData(userViewInfos)
                            .setCurrentIndex(index)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }else if(view.getId() == R.id.dianzan_view){//点赞
                    // A user_is_agree of 1 means the user already liked the post, so the tap sends
                    // the undo request; any other value sends a like.
                    if(userPublishInfoEntityList.get(position).user_is_agree == 1){//已经点赞过了，
                        cancelLike(userPublishInfoEntityList.get(position).id+"",position);
                    }else{//没有点赞
                        like(userPublishInfoEntityList.get(position).id+"",position);
                    }
                }else if(view.getId() == R.id.more_operate_view){
                    showMoreOperateView(view,position);
                } else if(view.getId() == R.id.delete_view){
                    deleteImageInfo(position);
                }else{
                    startDetailPage(position);
                }
            }
        });
        //设置子条目的点击信号
        homeAdapter.setOnChildPositionListener(new HomeUserImageAdapter.OnChildClickListener() {
            // Opens the comment dialog for a tapped comment; replying to one's own comment posts a
            // plain comment on the post.
            @Override
            public void replyComment(final int index,final int position) {//回复
                PinglunDialog pinglunDialog = new PinglunDialog(HomeSearchActivity.this);
                pinglunDialog.setOnClickBottomListener(new PinglunDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        String pinglun_text = pinglunDialog.get_text();
                        if(TextUtils.isEmpty(pinglun_text)){
                            ToastUtils.showToast(HomeSearchActivity.this,"评论点什么吧");
                        }else{
                            SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                            SpaceUserCommentEntity spaceUserCommentEntity = spaceUserPublishInfoEntity.commit_list.get(index);
                            // The own-comment check runs again on submit, so a reply to oneself is
                            // sent with parent id 0 and anyone else's with that comment's id.
                            if(userPublishInfoEntityList.get(position).commit_list.get(index).commit_uid==GlobalConfig.getUserDetailInfo().data.uid){//评论信息是自己的
                                comment(spaceUserPublishInfoEntity.id,0,pinglun_text,position,index);
                            }else{
                                comment(spaceUserPublishInfoEntity.id,spaceUserCommentEntity.id,pinglun_text,position,index);
                            }
                            pinglunDialog.dismiss();
                        }
                    }
                });
                // The hint shows who is being replied to, or the plain prompt when the comment is
                // the user's own.
                if(userPublishInfoEntityList.get(position).commit_list.get(index).commit_uid==GlobalConfig.getUserDetailInfo().data.uid){//评论信息是自己的
                    pinglunDialog.setHintTitle("评论点什么吧");
                }else{
                    pinglunDialog.setHintTitle("回复"+userPublishInfoEntityList.get(position).commit_list.get(index).nickname);
                }
                pinglunDialog.show();
            }

            //删除评论
            @Override
            public void delete(final int comment_id, int commit_uid, final int basePosition, final int position) {
                // Only a comment whose author uid matches the logged-in user leads to a
                // confirmation; taps on other comments do nothing.
                if(commit_uid == GlobalConfig.getUserDetailInfo().data.uid){//这条评论信息属于自己的评论消息
                    //执行一次删除操作
                    deleteCommentConfirm(comment_id,basePosition,position);
                }
            }
        });
    }


    /**
     * Asks for confirmation and deletes the comment only on the positive button; the negative
     * button just closes the dialog.
     */
    private void deleteCommentConfirm(int comment_id,int basePosition,int position) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确认删除这条评论信息？")
                .setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                deleteComment(comment_id,basePosition,position);
            }
            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Deletes a comment on the server, then removes it from its post and lowers the count by one.
     */
    private void deleteComment(int comment_id,int basePosition,int position) {
        Map<String,String> map = new HashMap<>();
        map.put("id",""+comment_id);
        newGsonRequest<BaseModel> newImageLableRequest = new newGsonRequest<BaseModel>(HomeSearchActivity.this,
                "/ljj/space/delCommit",false, BaseModel.class,map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    // basePosition is the post's index in the list and position is the comment's
                    // index inside that post's commit_list.
                    userPublishInfoEntityList.get(basePosition).commit_num = userPublishInfoEntityList.get(basePosition).commit_num-1;
                    userPublishInfoEntityList.get(basePosition).commit_list.remove(position);
                    homeAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Posts a comment or reply and, on success, adds it to the post's loaded comments without
     * reloading; pid 0 means a plain comment and any other value names the parent comment.
     */
    private void comment(int id, int pid, String content, int position,int replyPosition) {
        Map<String,String> map = new HashMap<>();
        map.put("id",""+id);
        map.put("pid",""+pid);
        map.put("content",content);
        newGsonRequest<BaseModel> newImageLableRequest = new newGsonRequest<BaseModel>(HomeSearchActivity.this,
                "/ljj/space/addCommit",false, BaseModel.class,map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = userPublishInfoEntityList.get(position);
                    SpaceUserCommentEntity spaceUserCommentEntity = new SpaceUserCommentEntity();
                    spaceUserCommentEntity.content = content;
                    // The server returns the new comment id in data, which must be a decimal
                    // integer string or Integer.parseInt throws.
                    spaceUserCommentEntity.id = Integer.parseInt(model.data);//返回的id
                    spaceUserCommentEntity.pid = pid;
                    // Only replies look up the parent by replyPosition to copy its author's
                    // nickname and uid into the new entry.
                    if(pid!=0){
                        spaceUserCommentEntity.re_nickname=spaceUserPublishInfoEntity.commit_list.get(replyPosition).nickname;
                        spaceUserCommentEntity.re_id=spaceUserPublishInfoEntity.commit_list.get(replyPosition).commit_uid;
                    }
                    spaceUserCommentEntity.commit_uid = GlobalConfig.getUserDetailInfo().data.uid;
                    spaceUserCommentEntity.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                    spaceUserPublishInfoEntity.commit_list.add(spaceUserCommentEntity);
                    spaceUserPublishInfoEntity.commit_num = spaceUserPublishInfoEntity.commit_num + 1;
                    // The adapter is given the same list again before being refreshed.
                    homeAdapter.setNewInstance(userPublishInfoEntityList);
                    homeAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Likes a post and, on success, raises its like count by one and marks it as liked by the
     * user.
     */
    private void like(String id, int position){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        newGsonRequest<BaseModel> newImageLableRequest = new newGsonRequest<BaseModel>(HomeSearchActivity.this,
                "/ljj/index/userAgreenum", BaseModel.class,map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1 ;
                    userPublishInfoEntityList.get(position).user_is_agree = 1;
                    homeAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Sends the same path and id as like; on a "1" reply the count goes down by one and the liked
     * flag is cleared.
     */
    private void cancelLike(String id, int position){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        newGsonRequest<BaseModel> newImageLableRequest = new newGsonRequest<BaseModel>(HomeSearchActivity.this,
                "/ljj/index/userAgreenum",BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1 ;
                    userPublishInfoEntityList.get(position).user_is_agree = 0;
                    homeAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(HomeSearchActivity.this,model.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Application.volleyQueue.add(newImageLableRequest);
    }

    /**
     * Applies changes made on the detail page; any other request code or result code is ignored
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SPACE_IMAGE_VIDEO_DETAIL_REQUEST_CODE){
            // Result codes DELETE_RESULT_CODE, IS_LIKE_RESULT_CODE, ADD_COMMENT_RESULT_CODE and
            // DELETE_COMMENT_RESULT_CODE come back from the detail page. Each carries the
            // "position" extra it was started with, and the result is applied to the item at that
            // position.
            if(resultCode == SpaceImageVideoDetailActivity.DELETE_RESULT_CODE){//删除了推文
                if(data != null){
                    // If the extra is missing, position 0 is used.
                    int position = data.getIntExtra("position",0);
                    userPublishInfoEntityList.remove(position);
                    // Removing the last post shows the empty state; page is not reset, so the list
                    // is only cleared if page is still 1.
                    if(userPublishInfoEntityList.size() == 0 ){
                        initNoDataView();
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            }else if(resultCode == SpaceImageVideoDetailActivity.IS_LIKE_RESULT_CODE){//修改了点赞的数量
                if(data != null){
                    int position = data.getIntExtra("position",0);
                    // The count moves by one in the direction the detail page reports, and the
                    // liked flag is set to match.
                    boolean isLike = data.getBooleanExtra("is_like",false);
                    if(isLike){
                        userPublishInfoEntityList.get(position).user_is_agree = 1;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num + 1;
                    }else{
                        userPublishInfoEntityList.get(position).user_is_agree = 0;
                        userPublishInfoEntityList.get(position).agree_num = userPublishInfoEntityList.get(position).agree_num - 1;
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            }else if(resultCode == SpaceImageVideoDetailActivity.ADD_COMMENT_RESULT_CODE){//增加了评论的数量
                if(data != null){
                    int position = data.getIntExtra("position",0);
                    String comment_info_string = data.getStringExtra("comment_info");
                    // The new comment comes back as JSON and is added to the end of the post's
                    // loaded comments.
                    SpaceUserCommentEntity spaceUserCommentEntity = (new Gson()).fromJson(comment_info_string,SpaceUserCommentEntity.class);
                    userPublishInfoEntityList.get(position).commit_list.add(spaceUserCommentEntity);
                    userPublishInfoEntityList.get(position).commit_num = userPublishInfoEntityList.get(position).commit_num + 1;
                    homeAdapter.notifyDataSetChanged();
                }
            }else if(resultCode == SpaceImageVideoDetailActivity.DELETE_COMMENT_RESULT_CODE){//减少了评论的数量
                if(data != null){
                    int position = data.getIntExtra("position",0);
                    int comment_position = data.getIntExtra("comment_position",0);
                    // Removal is skipped when the index is not inside the loaded comment list.
                    if(comment_position>=userPublishInfoEntityList.get(position).commit_list.size()){
                        return;
                    }
                    userPublishInfoEntityList.get(position).commit_list.remove(comment_position);
                    userPublishInfoEntityList.get(position).commit_num = userPublishInfoEntityList.get(position).commit_num - 1;
                    homeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Back first goes to the video player; the screen only closes when the player does not handle
     * the press.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Any video still playing is stopped whenever the screen is paused, including when the detail
     * page or preview opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
