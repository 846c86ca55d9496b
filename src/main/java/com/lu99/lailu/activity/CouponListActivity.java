/*
 * Shows a paged, pull-to-refresh list of free coupons from the voucher list endpoint, lets the
 * user pick one, and sends the picked coupon in a second request before closing the screen.
 * onCreate queues the first request before init_view creates the adapter. The success callback
 * uses that adapter, which works because Volley delivers the response later on the main thread,
 * after onCreate returns. couponList is the one list shared by the adapter, the callbacks and the
 * confirm button. A refresh clears and refills it, and a load-more appends to it. The picked row
 * is kept as an index into that list.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CouponListAdapter;
import com.lu99.lailu.entity.MyCouponEntity;
import com.lu99.lailu.entity.MyCouponListEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends BaseActivity {
    /**
     * The same instance is given to the adapter and changed in place by getCouponList, so
     * notifyDataSetChanged shows whatever the list holds at that moment.
     */
    private List<MyCouponEntity> couponList = new ArrayList<>();

    @BindView(R.id.coupon_recy)
    RecyclerView coupon_recy;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    private CouponListAdapter myCouponAdapter;
    private static final String ARG_PARAM_TYPE = "type";
    /**
     * Nothing in this class reassigns type, so it stays 1. It is sent as the list query's type
     * field and sets status 1 on the detail screen intent.
     */
    private int type = 1;
    /**
     * A 1-based page number. A refresh resets it to 1, and a load-more increments it before the
     * request is sent.
     */
    private int page = 1;
    private boolean isFirstLoad = true;
    /**
     * The index into couponList of the selected row, or -1 while nothing is chosen. The confirm
     * button checks for -1 before sending.
     */
    private int currentSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("选择免费券");

        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });

        // The request is queued before init_view builds the adapter. Putting init_view after this
        // call is only safe because the response cannot arrive until onCreate has finished.
        init_data();
        init_view();

    }

    private void init_view() {
        // The layout manager is installed only when none is present, so an existing one is kept.
        if (coupon_recy.getLayoutManager() == null) {
            coupon_recy.setLayoutManager(new LinearLayoutManager(this));
            coupon_recy.setFocusableInTouchMode(false);
        }

        myCouponAdapter = new CouponListAdapter(R.layout.my_coupon_item, couponList, 1);
        coupon_recy.setAdapter(myCouponAdapter);

        myCouponAdapter.setOnItemCheckChangedListener(new CouponListAdapter.OnItemClickChangedListener() {
            @Override
            public void onItemClick(int position) {
                // A tap is dropped whenever ButtonClickUtils.notTwoClick returns false, so quick
                // repeated taps don't each start the detail screen.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                Intent intent = new Intent(CouponListActivity.this, CouponDetailInfoActivity.class);
                intent.putExtra("type", 1);
                // coupon_id is sent as a String built from the row's id, so the receiving screen
                // must read it with getStringExtra.
                intent.putExtra("coupon_id", "" + couponList.get(position).id);
                // type is always 1 here, so this branch always puts status 1.
                if (type == 1) {
                    intent.putExtra("status", 1);
                } else {
                    intent.putExtra("status", 0);
                }
                startActivity(intent);
            }

            @Override
            public void onItemCheckChange(int pos) {
                // The adapter records the new position and the whole list is rebound to redraw the
                // selection state. The adapter's value is then copied back, so the confirm button
                // reads the same index the adapter shows.
                myCouponAdapter.setSelPos(pos);
                myCouponAdapter.notifyDataSetChanged();
                currentSelectPosition = myCouponAdapter.getSelPos();
            }

            @Override
            public void onItemDelete(int pos) {

            }
        });

        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求数据
                page = 1;
                // A refresh restarts at page 1. The success callback then clears couponList before
                // adding the first page's rows.
                getCouponList();
            }
        });

        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //请求数据
                page++;
                // page is incremented before the request. For example, after pages 1 and 2 have
                // loaded, the next pull asks for page 3 and its rows are appended.
                getCouponList();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 means no row has been picked, so a toast asks the user to choose one instead
                // of sending anything.
                if (currentSelectPosition != -1) {
                    pushCoupon(couponList.get(currentSelectPosition).id+"");
                }else{
                    ToastUtils.showToast(CouponListActivity.this,"请先选择要发送的免费券");
                }
            }
        });
    }

    private void init_data() {
        getCouponList();
    }


    /**
     * page and type are sent as string form fields on the app-wide Volley queue. On code "1", page
     * 1 replaces couponList and ends the refresh, while later pages append and end the load-more.
     * Any other code, or a network error, installs the empty view.
     */
    private void getCouponList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("type", type + "");
        newGsonRequest<MyCouponListEntity> request = new newGsonRequest<MyCouponListEntity>(CouponListActivity.this, "/store/voucher/voucherlist", true, MyCouponListEntity.class, map, entity -> {
            isFirstLoad = false;
            if ("1".equals(entity.code)) {
                // An empty first page installs the empty view, but the rest of this branch still
                // runs, so the list is cleared and the refresh is finished.
                if (page == 1) {
                    if (entity.data.list.size() == 0) {
                        initNoDataView();
                    }
                    couponList.clear();
                    currentSelectPosition = -1;
                    myCouponAdapter.setSelPos(-1);
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                couponList.addAll(entity.data.list);
                myCouponAdapter.notifyDataSetChanged();
                // The confirm button is visible only while the adapter holds at least one row.
                if (myCouponAdapter.getData().size() > 0) {
                    confirm_btn.setVisibility(View.VISIBLE);
                } else {
                    confirm_btn.setVisibility(View.GONE);
                }
                // Load-more stays on only while the loaded page is before the last page.
                ptrlContent.setEnableLoadMore(page < entity.data.allpage);
            } else {
                if (page == 1) {
                    ptrlContent.finishRefresh();
                } else {
                    page--;
                    ptrlContent.finishLoadMore();
                }
                initNoDataView();
                ptrlContent.setEnableRefresh(true);
            }

        }, e -> {
            if (page == 1) {
                ptrlContent.finishRefresh();
            } else {
                page--;
                ptrlContent.finishLoadMore();
            }
            initNoDataView();
            ptrlContent.setEnableRefresh(true);

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the chosen coupon id. On code "1" it shows a toast and closes this screen. Otherwise
     * it shows the server's message and the screen stays open.
     */
    private void pushCoupon(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(CouponListActivity.this, "/store/Salecenter/sendtouserinfo", true, BaseModel.class, map, entity -> {
            if ("1".equals(entity.code)) {
                ToastUtils.showToast(CouponListActivity.this, "发送成功");
                finish();

            } else {
                ToastUtils.showToast(CouponListActivity.this, entity.message);

            }

        }, e -> {
            ToastUtils.showToast(CouponListActivity.this, "网络出错");
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Both refresh and load-more are disabled, so after this the list can't be reloaded by
     * gesture. The empty layout is inflated against the content root for its layout params but not
     * attached. It is then given to the adapter with its operate button hidden.
     */
    private void initNoDataView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View inflate =  LayoutInflater.from(this).inflate(R.layout.home_coupon_empty_view, (ViewGroup) this.findViewById(android.R.id.content), false);
        LinearLayout operate_btn = inflate.findViewById(R.id.operate_btn);
        operate_btn.setVisibility(View.GONE);
        myCouponAdapter.setEmptyView(inflate);
    }
}
