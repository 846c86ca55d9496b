/*
 * Lists order products with a keyword search, pull-to-refresh and page-by-page loading. The fields
 * page and keyword are the shared state: search, close, refresh and load-more each set them and
 * then call getProductList, whose handler replaces the list on page 1 and appends on later pages.
 * An empty or failed first load switches to a no-data view. Four status views open
 * OrdertListActivity with a tab index from 0 to 3.
 */
package com.lu99.lailu.view.activity;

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
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.OrderProductListAdapter;
import com.lu99.lailu.bean.OrderProductEntity;
import com.lu99.lailu.bean.OrderProductListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManageListActivity extends BaseActivity {
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Not bound by ButterKnife; init_search_view fills it from the SearchView's own text field.
     */
    EditText seaarchEdit;
    @BindView(R.id.search_root_view)
    CardView search_root_view;
    @BindView(R.id.goods_recy)
    RecyclerView recyclerView;
    private OrderProductListAdapter orderProductListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page to request; set to 1 by search, close and refresh, raised by load-more and
     * lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Always sent; an empty string is sent when no search is active.
     */
    private String keyword = "";
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<OrderProductEntity> orderProductEntityList = new ArrayList<>();
    @BindView(R.id.all_order_view)
    TextView all_order_view;
    @BindView(R.id.shipped_order_view)
    TextView shipped_order_view;
    @BindView(R.id.completed_order_view)
    TextView completed_order_view;
    @BindView(R.id.payment_order_view)
    TextView payment_order_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        ButterKnife.bind(this);
        //设置全屏
        StatusBarUtil.fullScreen(this);
        //设置沉浸
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("订单管理");
        toolbar_arrow.setOnClickListener(v -> finish());
        //初始化搜索view
        init_search_view();
        initView();
        listener();
        getProductList();
    }

    //初始化搜索view
    private void init_search_view() {
        //设置SearchView自定义属性
        searchView.setIconifiedByDefault(false);
        ImageView searchViewIcon = searchView.findViewById(R.id.search_mag_icon);
        ImageView searchViewCloseIcon = searchView.findViewById(R.id.search_close_btn);
        //搜索图标的水印

        searchViewIcon.setImageResource(R.drawable.search_icon);
        searchViewCloseIcon.setImageResource(R.drawable.quxiao_icon);

        LinearLayout editNameplate = searchView.findViewById(R.id.search_plate);
        editNameplate.setBackground(null);
        searchView.setQueryHint("请输入搜索关键词");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is cleared before reloading from page 1 with the submitted query.
                searchView.clearFocus();
                page = 1;
                keyword = query;
                //请求搜索商品数据
                getProductList();
                // Returning true marks the submit as handled, so SearchView skips its default
                // search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the text only drops focus; the list reloads only through submit or the
                // close button.
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                return false;
            }
        });

        ImageView cancleBtn = searchView.findViewById(R.id.search_close_btn);
        seaarchEdit = (EditText) searchView.findViewById(R.id.search_src_text);
        seaarchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        seaarchEdit.setTextColor(getResources().getColor(R.color.base_txt_color));
        seaarchEdit.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // This listener takes the place of the one SearchView set on its close button, so the text
        // is cleared here and the list reloads unfiltered from page 1.
        if (cancleBtn.isClickable()) {
            cancleBtn.setOnClickListener(v -> {
                searchView.clearFocus();
                seaarchEdit.setText("");
                page = 1;
                keyword = "";
                getProductList();
            });
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderManageListActivity.this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the list object itself, so later changes to orderProductEntityList
        // appear after a notify.
        orderProductListAdapter = new OrderProductListAdapter(R.layout.item_order_product, orderProductEntityList);
        orderProductListAdapter.setNewInstance(orderProductEntityList);
        recyclerView.setAdapter(orderProductListAdapter);
        orderProductListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    /**
     * Hides the search bar, disables refresh and load-more and sets an empty view; no code here
     * turns refresh or load-more back on, although a later non-empty result shows the search bar
     * again.
     */
    private void initNoDataView() {
        search_root_view.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        View noNoticeMsgView = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view
                , (ViewGroup) findViewById(android.R.id.content), false);
        orderProductListAdapter.setEmptyView(noNoticeMsgView);
    }

    private void listener() {
        //刷新事件
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getProductList();
        });
        //加载更多事件
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: after page 2 loads, this asks for page 3; if that fails, page drops back to
            // 2, so the next load-more asks for 3 again.
            page = page + 1;
            getProductList();
        });

        //查看全部订单
        all_order_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current_index picks the tab: 0 for all, 1 for unpaid, 2 for unshipped, 3 for
                // completed orders.
                Intent intent=new Intent(OrderManageListActivity.this,OrdertListActivity.class);
                intent.putExtra("current_index",0);
                startActivity(intent);
            }
        });

        //查看待付款订单
        payment_order_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OrderManageListActivity.this,OrdertListActivity.class);
                intent.putExtra("current_index",1);
                startActivity(intent);
            }
        });

        //查看待发货
        shipped_order_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OrderManageListActivity.this,OrdertListActivity.class);
                intent.putExtra("current_index",2);
                startActivity(intent);
            }
        });

        //查看已完成
        completed_order_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OrderManageListActivity.this,OrdertListActivity.class);
                intent.putExtra("current_index",3);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends the current page as a decimal string and the current keyword; the handler checks page
     * again when the answer arrives.
     */
    private void getProductList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page + "");
        hashMap.put("keyword", keyword);
        newGsonRequest baseModelRequest = new newGsonRequest<OrderProductListEntity>(this,
                "/franchisee/order/productlist", false, OrderProductListEntity.class, hashMap,
                response -> {
                    if ("1".equals(response.code)) {
                        //page是1
                        if (page == 1) {
                            // An empty first page without a keyword switches to the no-data state
                            // even if an earlier search had shown results.
                            if (response.data.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                                initNoDataView();
                            }
                            // Clearing only on page 1 makes a refresh or a new search replace the
                            // list, while later pages append to it.
                            orderProductEntityList.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        orderProductEntityList.addAll(response.data.list);
                        // The search bar is shown again once any rows are present, even after the
                        // no-data state hid it.
                        if (orderProductEntityList.size() > 0) {
                            search_root_view.setVisibility(View.VISIBLE);
                        }
                        orderProductListAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        refreshLayout.finishRefresh();
                        initNoDataView();
                    } else {
                        // Undoes the increment from load-more, so the failed page is requested
                        // again next time.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                }, error -> {
            // Network errors follow the same page 1 and later-page split as a failed code.
            if (page == 1) {
                refreshLayout.finishRefresh();
                initNoDataView();
            } else {
                page--;
                refreshLayout.finishLoadMore();
            }
        });
        Application.volleyQueue.add(baseModelRequest);
    }

    /**
     * Only defers to BaseActivity.
     */
    @Override
    public void to_next() {
        super.to_next();
    }


    /**
     * Only passes the result on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
