/*
 * Shows the seller marketing screen: a two-column grid of customers below a header that shows a
 * person count and opens the coupon list. onCreate binds views and builds the header, then
 * initView creates the adapter and attaches the header, then initListener runs and a single list
 * request is sent. The request callbacks share customerEntityList with the adapter, which holds
 * the same list, so refilling it and notifying redraws the grid. Failures swap the grid for the
 * ll_net_error panel, and the network-error version also shows a retry button that calls
 * getCustomerList again.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CustomerItemAdapter;
import com.lu99.lailu.entity.CustomerEntity;
import com.lu99.lailu.entity.CustomerListBaseEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellerMarketingActivity extends FragmentActivity {

    /**
     * Created in initView; initListener calls a method on it, so initView must run first.
     */
    CustomerItemAdapter customerItemAdapter;

    @BindView(R.id.customer_recy)
    RecyclerView customer_recy;

    /**
     * The adapter is given this same list, so the response handler changes it in place; putting a
     * new list in this field would leave the adapter showing the old one.
     */
    private List<CustomerEntity> customerEntityList = new ArrayList<>();

    /**
     * Built in initHeadView and added to the adapter as its header, so it scrolls with the grid
     * instead of sitting above it.
     */
    private View headerView;
    private LinearLayout push_coupon_view;
    private TextView tv_person_num;

    @BindView(R.id.ll_net_error)
    LinearLayout ll_net_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_marketing);

        // Must come before any use of customer_recy or ll_net_error, which are null until bound.
        ButterKnife.bind(this);
        //设置状态栏全透明
        StatusBarUtil.fullScreen(this);

        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout linearLayout = findViewById(R.id.toolbar_arrow);
        TextView title_tv = findViewById(R.id.toolbar_title);
        title_tv.setText("商家营销");

        // The toolbar arrow closes the screen with no other cleanup.
        linearLayout.setOnClickListener(view -> finish());

        //headView
        initHeadView();
        //初始化view
        initView();
        //初始化监听
        initListener();
        //拉取用户列表
        getCustomerList();


    }

    private void initHeadView() {
        // No parent is given because the adapter, not this activity, places the header into the
        // list.
        headerView = getLayoutInflater().inflate(R.layout.head_customer_view, null, false);
        push_coupon_view = headerView.findViewById(R.id.push_coupon_view);
        tv_person_num = headerView.findViewById(R.id.tv_person_num);
        push_coupon_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When notTwoClick() returns false the tap is ignored and no activity is started.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                Intent intent = new Intent(SellerMarketingActivity.this, CouponListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Span count 2 puts customers in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SellerMarketingActivity.this, 2);
        customerItemAdapter = new CustomerItemAdapter(R.layout.item_customer_view, customerEntityList);
        customer_recy.setLayoutManager(gridLayoutManager);
        //添加headView
        customerItemAdapter.addHeaderView(headerView);
        customer_recy.setAdapter(customerItemAdapter);

    }

    private void initListener() {
        customerItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    /**
     * Each success clears customerEntityList before refilling it, so a retry shows each customer
     * once.
     */
    private void getCustomerList() {
        // The request sends an empty parameter map; the screen needs no input to load.
        final Class<CustomerListBaseEntity> clz = CustomerListBaseEntity.class;
        HashMap<String, String> map = new HashMap<String, String>();
        newGsonRequest<CustomerListBaseEntity> newGsonRequest = new newGsonRequest<>(SellerMarketingActivity.this, "/store/Salecenter/index", true, clz, map, response -> {

            // Only code "1" counts as success; any other code, including a null one, shows the
            // no-data panel.
            if ("1".equals(response.code)) {
                // Hiding the panel and showing the grid again matters after a retry that follows a
                // failed load.
                ll_net_error.setVisibility(View.GONE);
                customer_recy.setVisibility(View.VISIBLE);
                customerEntityList.clear();
                // On success response.data and its list must be non-null, since both are
                // dereferenced here.
                customerEntityList.addAll(response.data.list);
                customerItemAdapter.notifyDataSetChanged();

                // Appending "" turns person into a String, so setText shows it as text; an int
                // passed directly would be taken as a resource id.
                tv_person_num.setText(response.data.person+"");
            } else {

                initNodataView();

            }

        }, error -> {

            // Any request error shows the network-error panel with its retry button.
            initNetErrorView();
        });
        // The request only runs once queued; both callbacks fire later.
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Shows the shared error panel with the no-data message in place of the grid.
     */
    private void initNodataView() {
        ll_net_error.setVisibility(View.VISIBLE);
        customer_recy.setVisibility(View.GONE);
        ImageView nodata_iamge = ll_net_error.findViewById(R.id.nodata_image);
        TextView nodata_txt = ll_net_error.findViewById(R.id.nodata_txt);
        nodata_txt.setText("暂无数据");
    }

    private void initNetErrorView() {
        ll_net_error.setVisibility(View.VISIBLE);
        customer_recy.setVisibility(View.GONE);
        ImageView nodata_iamge = ll_net_error.findViewById(R.id.nodata_image);
        TextView nodata_txt = ll_net_error.findViewById(R.id.nodata_txt);

        // The network-error icon and message replace the panel's defaults.
        nodata_iamge.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");

        LinearLayout operate_btn = ll_net_error.findViewById(R.id.operate_btn);
        // Only this path makes the retry button visible.
        operate_btn.setVisibility(View.VISIBLE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the same request again; on success the panel is hidden and the grid is
                // shown.
                getCustomerList();
            }
        });


    }



}
