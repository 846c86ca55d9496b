/*
 * Lists notices page by page. getNoticeList posts the current page and type to /store/Notice/list,
 * and its handler either replaces the list for page 1 or appends to it for later pages, then
 * refreshes the adapter. Pull-to-refresh resets page to 1 and load-more increments it; both
 * SmartRefreshLayout animations are finished in the response handler. An empty first page or a
 * non-200 code puts in a no-data empty view, and a network error puts in an error view with a
 * retry button; both disable refresh and load-more until a first page with items arrives. Tapping
 * an item opens NoticeDetailActivity with that notice's id.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.NoticeListAdapter;
import com.lu99.lailu.entity.NoticeEntity;
import com.lu99.lailu.entity.NoticeListBaseEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告
 */
public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.coupon_recy)
    RecyclerView coupon_recy;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    private NoticeListAdapter noticeListAdapter;
    private List<NoticeEntity> noticeEntityList = new ArrayList<>();

    private static final String ARG_PARAM_TYPE = "type";
    /**
     * Sent as the type parameter of every list request; nothing in this class changes it from 1.
     */
    private int type = 1;
    /**
     * 1-based page number for the next request; refresh and retry reset it to 1, and load-more
     * adds 1 before requesting.
     */
    private int page = 1;
    private boolean isFirstLoad = true;
    private int currentSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout back_ll = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView title_tv = (TextView) findViewById(R.id.toolbar_title);
        title_tv.setText("公告");
        back_ll.setOnClickListener((View.OnClickListener) view -> {
            finish();
        });
        // The request is only queued here; init_view then creates noticeListAdapter, which the
        // response handler writes to.
        init_data();
        init_view();
    }

    private void init_view() {
        // The layout manager is set only when none exists, so one already supplied by the layout
        // is kept.
        if (coupon_recy.getLayoutManager() == null) {
            coupon_recy.setLayoutManager(new LinearLayoutManager(this));
            coupon_recy.setFocusableInTouchMode(false);
        }
        noticeListAdapter = new NoticeListAdapter(R.layout.item_notice_view, noticeEntityList);
        coupon_recy.setAdapter(noticeListAdapter);
        noticeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // When notTwoClick() returns false the tap is ignored and no detail screen opens.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }

                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                // i is the tapped position and is looked up in noticeEntityList; the id is turned
                // into a string because NoticeDetailActivity reads it with getStringExtra.
                intent.putExtra(NoticeDetailActivity.NOTICE_ID, "" + noticeEntityList.get(i).id);
                startActivity(intent);
            }
        });
        //下拉刷新监听器
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so the handler replaces the list
                // instead of appending to it.
                page = 1;
                getNoticeList();
            }
        });
        //底部上啦加载监听器
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 a load-more requests page 2, and its items are
                // appended below the rows already shown.
                page++;
                getNoticeList();
            }
        });
    }

    private void init_data() {
        getNoticeList();
    }

    /*
      获取公告列表
     */
    private void getNoticeList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("type", "" + type);
        newGsonRequest<NoticeListBaseEntity> getFoodListRequest = new newGsonRequest<NoticeListBaseEntity>(this, "/store/Notice/list", true,
                NoticeListBaseEntity.class, params, gsonObject -> {
            isFirstLoad = false;
            if ("200".equals(gsonObject.code)) {
                if (page == 1) {
                    // An empty first page shows the no-data view and disables both gestures; a
                    // non-empty one enables both, which is how they come back after an empty or
                    // error view.
                    if (gsonObject.data.list.size() == 0) {
                        initNoDataView();
                    } else {
                        ptrlContent.setEnableRefresh(true);
                        ptrlContent.setEnableLoadMore(true);
                    }
                    // Clearing before addAll makes page 1 replace the old rows rather than add to
                    // them.
                    noticeEntityList.clear();
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                // On later pages the new items are appended; an empty later page adds nothing, and
                // the adapter shows the same rows as before.
                noticeEntityList.addAll(gsonObject.data.list);
                noticeListAdapter.notifyDataSetChanged();
            } else {
                // A non-200 code ends whichever animation is running as failed, then replaces the
                // adapter's empty view with the no-data view, which also disables both gestures.
                ptrlContent.finishRefresh(false);
                ptrlContent.finishLoadMore(false);
                initNoDataView();
            }
        }, error -> {
            ptrlContent.finishRefresh(false);
            ptrlContent.finishLoadMore(false);
            // The error view differs from the no-data view only by its icon, its text and the
            // visible retry button.
            initNetErrorView();
        });
        Application.volleyQueue.add(getFoodListRequest);
    }

    /*
     暂无数据
    */
    private void initNoDataView() {
        // Both gestures stay off until a page-1 response with items enables them again.
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        // Inflating against the content view with attachToRoot false gives the view matching
        // layout params without adding it to the screen; the adapter places it instead.
        View emptyview = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        noticeListAdapter.setEmptyView(emptyview);
        ImageView nodata_image = (ImageView) emptyview.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) emptyview.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_data_icon);
        nodata_txt.setText("暂无公告");
    }


    /**
     * 加载网络错误
     */

    private void initNetErrorView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View emptyview = getLayoutInflater().inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        noticeListAdapter.setEmptyView(emptyview);
        ImageView nodata_image = (ImageView) emptyview.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) emptyview.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");
        LinearLayout operate_btn = (LinearLayout) emptyview.findViewById(R.id.operate_btn);
        operate_btn.setVisibility(View.VISIBLE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Retry restarts from page 1, so a success replaces the list and, if it has items,
                // turns refresh and load-more back on.
                page = 1;
                getNoticeList();
            }
        });
    }
}
