/*
 * Shows a searchable, sortable, paged list of goods and opens a goods detail screen when an item
 * is tapped. onCreate binds the views, sets up the search box, the list and the refresh listeners,
 * then makes the first fetch. Every change of page, keyword or sort order goes through
 * getGoodsList, which reads the shared fields page, keyword, sale_num and price_num to build the
 * request. A response for page 1 replaces the list and later pages append to it. The adapter
 * shares productsBeanList, so notifyDataSetChanged is enough to show the result.
 */
package com.lu99.lailu.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.MakePictureGoodsAdapter;
import com.lu99.lailu.entity.GoodsEntity;
import com.lu99.lailu.entity.GoodsListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakePictureActivity extends BaseActivity {
    @BindView(R.id.tv_sort_sales)
    TextView tv_sort_sales;
    @BindView(R.id.tv_sort_price)
    TextView tv_sort_price;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.operate_view)
    LinearLayout operate_view;
    @BindView(R.id.search_root_view)
    CardView search_root_view;

    /**
     * Backing list shared with goodsAdapter; it is changed in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    List<GoodsEntity> productsBeanList = new ArrayList<>();
    MakePictureGoodsAdapter goodsAdapter;

    /**
     * Next page to request, counted from 1; refresh, submitting a search and clearing the search
     * reset it to 1, and load-more increments it.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * Sort flags sent as sale_num and price_num. A value of -1 leaves that field out of the
     * request; otherwise the value toggles between 1 and 2. Both start set, so the first fetch
     * sends sale_num=2 and price_num=1.
     */
    private int sale_num = 2;
    private int price_num = 1;

    EditText seaarchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_make_picture);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(MakePictureActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(MakePictureActivity.this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("立刻定制");

        toolbar_arrow.setOnClickListener(v -> finish());
        init_search_view();
        // initView must run before getGoodsList, because the response handlers call goodsAdapter
        // and initNoDataView sets the adapter's empty view.
        initView();
        listener();
        getGoodsList();
    }


    private void listener() {
        // Pull-to-refresh restarts from page 1 so the response clears the old list; load-more asks
        // for the next page, which is appended.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getGoodsList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getGoodsList();
        });
    }

    private void getGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        // A flag of -1 drops its parameter entirely, so after a sort label has been tapped only
        // the active sort is sent.
        if (sale_num != -1) {
            map.put("sale_num", "" + sale_num);
        }
        if (price_num != -1) {
            map.put("price_num", "" + price_num);
        }
        newGsonRequest<GoodsListEntity> request = new newGsonRequest<GoodsListEntity>(this,
                "/ljj/goods/Goodslist", GoodsListEntity.class
                , map, GoodsListEntity -> {
            if ("200".equals(GoodsListEntity.code)) {
                // On page 1 an empty result without a keyword shows the empty view. The list is
                // cleared before the add, so a refresh or a new search replaces the items rather
                // than appending to them.
                if (page == 1) {
                    if (GoodsListEntity.data.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                        initNoDataView();
                    }
                    productsBeanList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                productsBeanList.addAll(GoodsListEntity.data.list);
                // The search box and sort bar become visible only once something has loaded;
                // initNoDataView hides them again.
                if (productsBeanList.size() > 0) {
                    search_root_view.setVisibility(View.VISIBLE);
                    operate_view.setVisibility(View.VISIBLE);
                }
                goodsAdapter.notifyDataSetChanged();
            } else {
                // Only a failed first page switches to the empty view; a failure on a later page
                // only ends the load-more and steps the page back.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    initNoDataView();
                } else {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }
        }, error -> {
            if (page == 1) {
                refreshLayout.finishRefresh();
                initNoDataView();
            } else {
                refreshLayout.finishLoadMore();
                page--;
            }
        });
        Application.volleyQueue.add(request);

    }


    /**
     * Switches to the no-data state. It hides the search and sort controls, turns off both refresh
     * and load-more, and gives the adapter an empty view inflated against the content root without
     * attaching it there.
     */
    private void initNoDataView() {
        search_root_view.setVisibility(View.GONE);
        operate_view.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view,
                findViewById(android.R.id.content),false);
        goodsAdapter.setEmptyView(emptyView);
    }


    private void init_search_view() {
        // Keeps the query field expanded instead of collapsed to an icon. It then restyles the
        // widget's built-in magnifier, close button and plate background by looking them up
        // through the widget's own child ids.
        searchView.setIconifiedByDefault(false);
        ImageView magImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ImageView closeImage = (ImageView) searchView.findViewById(R.id.search_close_btn);
        magImage.setImageResource(R.drawable.search_icon);
        closeImage.setImageResource(R.drawable.quxiao_icon);
        View plat = searchView.findViewById(R.id.search_plate);
        plat.setBackground(null);
        searchView.setQueryHint("纪念相册、三折页");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                page = 1;
                keyword = query;
                getGoodsList();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                // Returning false leaves text changes to SearchView itself; no request is made
                // while typing, only on submit.
                return false;
            }
        });

        ImageView close = (ImageView) searchView.findViewById(R.id.search_close_btn); //源码中关闭按钮的id是 search_close_btn

        //修改输入框文字大小
        seaarchEdit = (EditText) searchView.findViewById(R.id.search_src_text);
        seaarchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        seaarchEdit.setTextColor(getResources().getColor(R.color.base_txt_color));
        seaarchEdit.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The close button's click runs its own handler. It empties the text, which fires
        // onQueryTextChange with empty text and clears focus, then reloads page 1 with no keyword.
        if (close.isClickable()) {
            close.setOnClickListener(v -> {
                searchView.clearFocus();
                seaarchEdit.setText("");
                page = 1;
                keyword = "";
                getGoodsList();

            });
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);  //滑动平滑
        recyclerView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new MakePictureGoodsAdapter(R.layout.picturebook_item2, productsBeanList);
        // The adapter holds the same productsBeanList instance, so the clear and addAll calls in
        // getGoodsList decide what the list shows.
        goodsAdapter.setNewInstance(productsBeanList);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes productsBeanList directly; no header is added to this adapter here,
            // so adapter positions and list positions line up.
            GoodsEntity entity = productsBeanList.get(position);
            Intent intent = new Intent(MakePictureActivity.this,
                    GoodsDeitiesActivity.class);
            intent.putExtra("id", "" + entity.id);
            startActivity(intent);
        });
    }

    /**
     * Tapping a sort label turns the other sort off (-1) and toggles its own between 1 and 2.
     * Starting from sale 2 and price 1: tapping sales gives sale 1 with price left out; tapping
     * price then gives price 2 with sales left out; tapping sales again gives sale 1, because -1
     * is not 1.
     */
    @OnClick({R.id.tv_sort_sales, R.id.tv_sort_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_sales:
                price_num = -1;
                sale_num = sale_num == 1 ? 2 : 1;
                page = 1;
                getGoodsList();
                break;
            case R.id.tv_sort_price:
                sale_num = -1;
                price_num = price_num == 1 ? 2 : 1;
                page = 1;
                getGoodsList();
                break;
        }
    }
}
