/*
 * Goods pushed to one class space (extra space_id), paged from /franchisee/goods/spacegoods with
 * pull to refresh and load more. Tapping a goods opens GoodsDetailActivity.
 */
package com.lu99.lailu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ClassGoodsListAdapter;
import com.lu99.lailu.bean.ClassGoodsEntity;
import com.lu99.lailu.bean.ClassGoodsListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassGoodsListActivity extends BaseActivity {
    public static final String SPACE_ID = "space_id";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView goodsRecy;
    private ClassGoodsListAdapter adapter;
    /**
     * This list is shared with the adapter. Requests clear it and append to it in place and then
     * call notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private final List<ClassGoodsEntity> goodsList = new ArrayList<>();
    private String space_id;
    /**
     * This is the page for the next request, starting at 1. Refresh resets it to 1, load more
     * increments it before the request, and a network error on a later page steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_goods_list);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("班级商品");
        toolbar_arrow.setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        goodsRecy = findViewById(R.id.goods_recy);

        space_id = getIntent().getStringExtra(SPACE_ID);
        initView();
        getGoodsList();
    }

    private void initView() {
        // Uses a grid of two columns.
        goodsRecy.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ClassGoodsListAdapter(R.layout.item_class_goods_view, goodsList);
        goodsRecy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            // The goods id is passed as a String extra, so id 42 becomes "42".
            intent.putExtra(GoodsDetailActivity.ID, goodsList.get(position).id + "");
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getGoodsList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getGoodsList();
        });
    }

    /**
     * The view is inflated with the content view as parent only for its layout params; it is not
     * attached (attachToRoot is false). It is then handed to the adapter as its empty view.
     */
    private void initNoDataView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(view);
    }

    /**
     * Requests the current page for space_id. On success, page 1 replaces the list and ends the
     * refresh animation, while later pages append and end load more. A failed code or missing data
     * ends both animations. It then shows the empty view on page 1, or the server message on later
     * pages.
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);
        params.put("page", page + "");
        newGsonRequest<ClassGoodsListEntity> request = new newGsonRequest<>(this, "/franchisee/goods/spacegoods", ClassGoodsListEntity.class, params, response -> {
            // The data is used only when code is "1" and both data and data.list are non-null; any
            // null counts as failure.
            if ("1".equals(response.code) && response.data != null && response.data.list != null) {
                if (page == 1) {
                    goodsList.clear();
                    refreshLayout.finishRefresh();
                    // An empty first page shows the empty view, while an empty later page appends
                    // nothing.
                    if (response.data.list.size() == 0) {
                        initNoDataView();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
                goodsList.addAll(response.data.list);
                adapter.notifyDataSetChanged();
            } else {
                // Both finish calls are made because this branch cannot tell whether a refresh or
                // a load more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    initNoDataView();
                } else {
                    ToastUtils.showToast(this, response.message);
                }
            }
        }, error -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 is never decremented, so page stays at least 1. A failed load of page 3 sets
            // page back to 2, so the next load more asks for page 3 again.
            if (page > 1) {
                page--;
            }
            dialogShow(this);
        });
        Application.volleyQueue.add(request);
    }
}
