/*
 * Shows the coupons available for write-off in three sections, each a RecyclerView with its own
 * CouponWriteOffAdapter and backing list. onCreate binds the views, builds the adapters in
 * initView, attaches tap handlers in initListener and then calls getCouponList, which adds a
 * request to the shared Volley queue. A successful response refills the lists the adapters share
 * and switches between the content, empty and error views. A failed request shows the error view,
 * whose button calls getCouponList again. Tapping a coupon opens CouponWriteOffDetailInfoActivity
 * with that coupon's id.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CouponWriteOffAdapter;
import com.lu99.lailu.entity.CouponWriteOffListEntity;
import com.lu99.lailu.entity.MyCouponEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponWriteOffListActivity extends FragmentActivity {

    @BindView(R.id.progress_coupon_recy)
    RecyclerView progress_coupon_recy;
    @BindView(R.id.get_coupon_recy)
    RecyclerView get_coupon_recy;
    @BindView(R.id.expire_coupon_recy)
    RecyclerView expire_coupon_recy;
    @BindView(R.id.progress_coupon_view)
    LinearLayout progress_coupon_view;
    @BindView(R.id.get_coupon_view)
    LinearLayout get_coupon_view;
    @BindView(R.id.expire_coupon_view)
    LinearLayout expire_coupon_view;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.ll_net_error)
    LinearLayout ll_net_error;
    @BindView(R.id.content_view)
    NestedScrollView content_view;


    /**
     * Each adapter keeps a reference to one of couponListA, B or C. Those lists must therefore be
     * changed in place and followed by notifyDataSetChanged, never replaced with new objects.
     */
    CouponWriteOffAdapter myCouponAdapterA;
    CouponWriteOffAdapter myCouponAdapterB;
    CouponWriteOffAdapter myCouponAdapterC;

    /**
     * The lists start empty so the adapters can be attached before the first response arrives. The
     * tap handlers index into them by adapter position.
     */
    private List<MyCouponEntity> couponListA = new ArrayList<>();
    private List<MyCouponEntity> couponListB = new ArrayList<>();
    private List<MyCouponEntity> couponListC = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks up the annotated fields in
        // the inflated layout. Every later step uses those fields.
        setContentView(R.layout.activity_coupon_write_off_list);
        ButterKnife.bind(this);
        //透明状态栏
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("券核销");
        toolbar_arrow.setOnClickListener(v -> finish());
        // Order matters here. The adapters created in initView must exist before initListener
        // attaches handlers to them, and getCouponList fills the lists those adapters already
        // display.
        initView();
        initListener();
        getCouponList();
    }
    //初始化设置adapter
    private void initView(){
        LinearLayoutManager progressLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager getLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager expireLayoutManager = new LinearLayoutManager(this);
        // All three adapters use the same item layout. Each gets its own list and a distinct third
        // argument, 1, 2 or 3, matching the section it fills.
        myCouponAdapterA = new CouponWriteOffAdapter(R.layout.coupon_write_off_item, couponListA, 1);
        myCouponAdapterB = new CouponWriteOffAdapter(R.layout.coupon_write_off_item, couponListB, 2);
        myCouponAdapterC = new CouponWriteOffAdapter(R.layout.coupon_write_off_item, couponListC, 3);



        progress_coupon_recy.setLayoutManager(progressLayoutManager);
        progress_coupon_recy.setAdapter(myCouponAdapterA);
        get_coupon_recy.setLayoutManager(getLayoutManager);
        get_coupon_recy.setAdapter(myCouponAdapterB);
        expire_coupon_recy.setLayoutManager(expireLayoutManager);
        expire_coupon_recy.setAdapter(myCouponAdapterC);

    }

    private void initListener(){
        myCouponAdapterA.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // When notTwoClick returns false the tap is dropped, so a quick repeated tap does
                // not open the detail screen twice.
                if (!ButtonClickUtils.notTwoClick())return;
               // Concatenation turns the numeric id into a String, so the detail screen receives
               // "coupon_id" as a String extra. For example, id 42 is sent as "42".
               startDetail(couponListA.get(position).id +"");
            }
        });
        myCouponAdapterB.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ButtonClickUtils.notTwoClick())return;
                startDetail(couponListB.get(position).id +"");
            }
        });
        myCouponAdapterC.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ButtonClickUtils.notTwoClick())return;
                startDetail(couponListC.get(position).id+"");
            }
        });

    }

    private void startDetail(String coupon_id){
        Intent intent = new Intent(this, CouponWriteOffDetailInfoActivity.class);
        intent.putExtra("coupon_id", coupon_id);
        startActivity(intent);
    }

    //获取卡券核销列表
    private void getCouponList(){
        // The request sends no parameters; the map stays empty.
        HashMap<String, String> hashMap = new HashMap<>();
        newGsonRequest<CouponWriteOffListEntity> couponCategoryRequest = new newGsonRequest<>(this,
                "/store/voucher/codevoucherlist", true, CouponWriteOffListEntity.class,
                hashMap, response -> {
            // Any code other than "1" leaves every view as it was. The error view appears only
            // when the request itself fails.
            if ("1".equals(response.code)){
                // If all three lists are empty, only the empty view shows; ll_net_error is
                // hidden too, so an error view left from an earlier failed request goes away.
                if (response.data.listA.size() == 0 &&
                        response.data.listB.size() == 0 &&
                        response.data.listC.size() ==0){
                    ll_net_error.setVisibility(View.GONE);
                    content_view.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                }else {
                    ll_net_error.setVisibility(View.GONE);
                    content_view.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);
                    // A section is shown only when its list has items. An empty list hides the
                    // section without clearing couponListA, so any old items stay in the adapter
                    // out of sight.
                    if (response.data.listA.size() > 0){
                        progress_coupon_view.setVisibility(View.VISIBLE);
                        // Each list is cleared before it is refilled, so a retry shows each
                        // coupon once.
                        couponListA.clear();
                        couponListA.addAll(response.data.listA) ;
                        myCouponAdapterA.notifyDataSetChanged();
                    }else {
                        progress_coupon_view.setVisibility(View.GONE);
                    }
                    if (response.data.listB.size() > 0){
                        get_coupon_view.setVisibility(View.VISIBLE);
                        couponListB.clear();
                        couponListB.addAll(response.data.listB) ;
                        myCouponAdapterB.notifyDataSetChanged();
                    }else {
                        get_coupon_view.setVisibility(View.GONE);
                    }
                    if (response.data.listC.size() > 0){
                        expire_coupon_view.setVisibility(View.VISIBLE);
                        couponListC.clear();
                        couponListC.addAll(response.data.listC) ;
                        myCouponAdapterC.notifyDataSetChanged();
                    }else {
                        expire_coupon_view.setVisibility(View.GONE);
                    }
                }

            }
        }, error -> initNetErrorView());
        // The request runs only once it is added to Application.volleyQueue. Its two callbacks
        // then update the views.
        Application.volleyQueue.add(couponCategoryRequest);
    }
    //网络错误调用
    private void initNetErrorView(){
        // Showing the error view hides content_view but leaves empty_view in whatever state it
        // had.
        ll_net_error.setVisibility(View.VISIBLE);
        content_view.setVisibility(View.GONE);
        ImageView nodata_image = ll_net_error.findViewById(R.id.nodata_image);
        TextView nodata_txt = ll_net_error.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");
        LinearLayout operate_btn = ll_net_error.findViewById(R.id.operate_btn);
        operate_btn.setVisibility(View.VISIBLE);
        // Each failure sets a new listener that replaces the previous one, so one tap on the
        // button sends exactly one retry request.
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCouponList();
            }
        });
    }


}
