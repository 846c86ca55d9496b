/*
 * Shows one coupon as two tabs over a ViewPager, its details and its claim records, both built for
 * the coupon_id from the intent. A toolbar action opens AddEditCouponInfoActivity for the same
 * coupon. status decides both the action's label and the type passed on.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lu99.lailu.R;
import com.lu99.lailu.adapter.xPagerAdapter;
import com.lu99.lailu.fragment.CouponDetailFragment;
import com.lu99.lailu.fragment.CouponGetListFragment;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * One coupon of the shop: its details and who claimed it, as two tabs. Extras: coupon_id, type,
 * status (1 = still running, so it can be edited; otherwise it can be published again).
 */
public class CouponDetailInfoActivity extends FragmentActivity {

    private String coupon_id;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        coupon_id = getIntent().getStringExtra("coupon_id");
        // A missing extra gives 0, which is handled like any value other than 1: the label reads
        // 重新发布 and type 3 is sent.
        status = getIntent().getIntExtra("status", 0);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_arrow.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("券详情");
        TextView right_view = findViewById(R.id.right_view);
        right_view.setText(status == 1 ? "编辑" : "重新发布");
        right_view.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddEditCouponInfoActivity.class);
            // status 1 maps to type 2; every other status maps to type 3.
            intent.putExtra("type", status == 1 ? 2 : 3);
            intent.putExtra("coupon_id", coupon_id);
            startActivity(intent);
        });

        QMUITabSegment tabs = findViewById(R.id.tabs);
        ViewPager viewpager = findViewById(R.id.viewpager);
        tabs.setDefaultNormalColor(Color.parseColor("#FEF3E2"));
        tabs.setDefaultSelectedColor(Color.parseColor("#FF9D3B"));
        // Tabs match pages by index, so their order must follow fragmentList: tab 0 is the detail
        // fragment and tab 1 the claim list.
        tabs.addTab(new QMUITabSegment.Tab("券详情"));
        tabs.addTab(new QMUITabSegment.Tab("领取记录"));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponDetailFragment.newInstance(coupon_id));
        fragmentList.add(CouponGetListFragment.newInstance(coupon_id, 0));
        // With this behavior only the page on screen is resumed. The other page stays started, so
        // its onResume runs when it is selected.
        viewpager.setAdapter(new xPagerAdapter(getSupportFragmentManager(), fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // false keeps the two tabs added above instead of taking titles from the adapter, which
        // supplies none.
        tabs.setupWithViewPager(viewpager, false);
    }
}
