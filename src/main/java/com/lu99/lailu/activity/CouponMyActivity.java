/*
 * Hosts the store's own coupons as three tabbed MyCouponFragment pages, made with newInstance(1),
 * (2) and (3), in a ViewPager. A plus button opens the add-coupon editor. The button is gated on
 * shop data loaded from the shop index endpoint: depending on shopInfo.status, a dialog is shown
 * instead of the editor. shopInfo is fetched in onCreate and fetched again whenever a local
 * broadcast with the store-info-change action arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.lu99.lailu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.xPagerAdapter;
import com.lu99.lailu.entity.ShopIndexEntity;
import com.lu99.lailu.fragment.MyCouponFragment;
import com.lu99.lailu.receiver.StoreInfoChangeReceiver;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class CouponMyActivity extends FragmentActivity {

    @BindView(R.id.right_view)
    TextView right_view;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    QMUITabSegment.Tab tab1, tab2, tab3;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Holds the last shop data from a successful fetch. It is null until the first success, is
     * replaced only by a later success, and is never cleared.
     */
    ShopIndexEntity.DataBean shopInfo;

    /**
     * Every broadcast that matches the registered filter triggers a new fetch, so the button
     * gating uses the latest status.
     */
    StoreInfoChangeReceiver storeInfoChangeReceiver = new StoreInfoChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getShopIndexInfo();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        IntentFilter filter = new IntentFilter("com.lu99.lailu.action_store_info_change");   // 实例化意图过滤器并且设置动作
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent
        // in-process through that manager reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(storeInfoChangeReceiver, filter);   // 注册监听

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        right_view.setBackgroundResource(R.drawable.orange_plus_icon);
        title.setText("免费券");

        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });

        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when ButtonClickUtils.notTwoClick returns false, so quick
                // repeated taps don't open the editor or dialogs more than once.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }

                // While shopInfo is still null, because the fetch is pending or has failed, the
                // editor opens with no status check.
                if (shopInfo != null) {
                    // Status 0 or 30 shows the submit-info dialog, status 10 or 20 shows the
                    // single-button notice, and any other value opens the editor with type 0.
                    if (shopInfo.status == 0 || shopInfo.status == 30) {
                        setStoreInfoHint();
                    } else if (shopInfo.status == 10 || shopInfo.status == 20) {
                        setStoreStatusHint();
                    } else {
                        Intent intent = new Intent(CouponMyActivity.this, AddEditCouponInfoActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(CouponMyActivity.this, AddEditCouponInfoActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
        initTab();

        getShopIndexInfo();
    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#FEF3E2"));
        tabs.setDefaultSelectedColor(Color.parseColor("#FF9D3B"));
        SpannableString tab1Txt = new SpannableString("进行中");
        // The span runs from 0 to 3, which covers exactly the three-character label. A longer
        // label would be only partly bold, and a shorter one would make setSpan throw.
        tab1Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString tab2Txt = new SpannableString("已领完");
        tab2Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString tab3Txt = new SpannableString("已超时");
        tab3Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab1 = new QMUITabSegment.Tab(tab1Txt);
        tab2 = new QMUITabSegment.Tab(tab2Txt);
        tab3 = new QMUITabSegment.Tab(tab3Txt);

        tabs.addTab(tab1);
        tabs.addTab(tab2);
        tabs.addTab(tab3);

        // The fragments are added in the same order as the tabs, because tabs and pages are paired
        // by position. Index 0 holds newInstance(1).
        MyCouponFragment fragment1 = MyCouponFragment.newInstance(1);
        MyCouponFragment fragment2 = MyCouponFragment.newInstance(2);
        MyCouponFragment fragment3 = MyCouponFragment.newInstance(3);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);


        FragmentManager fragmentManager = getSupportFragmentManager();
        xPagerAdapter adapter = new xPagerAdapter(fragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(adapter);
        // With an offscreen limit of 2, all three pages stay alive, so switching tabs never
        // recreates a fragment.
        viewpager.setOffscreenPageLimit(2);

        // Passing false keeps the three tabs added above instead of building tab titles from the
        // adapter.
        tabs.setupWithViewPager(viewpager, false);
    }

    /**
     * Requests the shop index with no parameters. shopInfo is replaced only when the code is "1"
     * and data is non-null. Errors are ignored, so the previous value stays in place.
     */
    public void getShopIndexInfo() {
        newGsonRequest<ShopIndexEntity> request = new newGsonRequest<ShopIndexEntity>(CouponMyActivity.this, "/store/shop/index", false, ShopIndexEntity.class, null, entity -> {
            if ("1".equals(entity.code)) {
                if (entity.data != null) {
                    shopInfo = entity.data;
                }
            }

        }, e -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * A single-button dialog whose callbacks only dismiss it.
     */
    private void setStoreStatusHint() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("信息审核中，暂不可操作！")
                .setPositive("确定")
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A two-button dialog. The positive button dismisses it and opens the store info form, and the
     * negative button only dismisses it.
     */
    private void setStoreInfoHint() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("提交商铺信息之后才可以操作")
                .setPositive("去提交")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                startStoreSetInfoPage();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * This is reached only from the dialog shown for status 0 or 30, so shopInfo is non-null here.
     * Status 0 passes type 0, and status 30 passes type 1.
     */
    private void startStoreSetInfoPage() {
        Intent intent = new Intent(CouponMyActivity.this, StoreSetInfoActivity.class);
        if (shopInfo.status == 0) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 1);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration made in onCreate, so the manager stops
        // holding this activity's receiver once it is destroyed.
        super.onDestroy();
        //取消广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeInfoChangeReceiver);
    }
}
