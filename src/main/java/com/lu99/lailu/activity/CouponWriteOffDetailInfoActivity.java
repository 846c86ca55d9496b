/*
 * Shows the records for one coupon as three tabbed CouponWriteOffListFragment pages. Each page
 * gets the same coupon id and a tab number of 1, 2 or 3. The screen reuses the my-coupons layout,
 * reads coupon_id and type from the launching intent, and builds its tabs from them in onCreate.
 */
package com.lu99.lailu.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.lu99.lailu.adapter.xPagerAdapter;
import com.lu99.lailu.fragment.CouponWriteOffListFragment;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class CouponWriteOffDetailInfoActivity extends FragmentActivity {

    @BindView(R.id.right_view)
    TextView right_view;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    QMUITabSegment.Tab tab1, tab2, tab3;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String coupon_id;
    private int type;
    private int status;



    public static final String COUPON_ID = "coupon_id";
    public static final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // initData must run before initTab, because the fragments are created with coupon_id.
        initData();

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("券核销");
        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });

        initTab();


    }

    private void initData() {
        // coupon_id is read as a String, so it is null if the caller left it out or stored it with
        // another type. type falls back to 0 when absent.
        coupon_id = getIntent().getStringExtra(COUPON_ID);
        type = getIntent().getIntExtra(TYPE, 0);
    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#FEF3E2"));
        tabs.setDefaultSelectedColor(Color.parseColor("#FF9D3B"));
        // As on the my-coupons screen, the bold span covers exactly the three characters of each
        // label. A shorter label would make setSpan throw.
        SpannableString tab1Txt = new SpannableString("已领取");
        tab1Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString tab2Txt = new SpannableString("已核销");
        tab2Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString tab3Txt = new SpannableString("未核销");
        tab3Txt.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab1 = new QMUITabSegment.Tab(tab1Txt);
        tab2 = new QMUITabSegment.Tab(tab2Txt);
        tab3 = new QMUITabSegment.Tab(tab3Txt);

        tabs.addTab(tab1);
        tabs.addTab(tab2);
        tabs.addTab(tab3);

        // All three pages get the same coupon_id. The second argument follows tab position, so tab
        // 0 gets 1, tab 1 gets 2 and tab 2 gets 3.
        CouponWriteOffListFragment fragment1 = CouponWriteOffListFragment.newInstance(coupon_id, 1);
        CouponWriteOffListFragment fragment2 = CouponWriteOffListFragment.newInstance(coupon_id, 2);
        CouponWriteOffListFragment fragment3 = CouponWriteOffListFragment.newInstance(coupon_id, 3);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);


        FragmentManager fragmentManager = getSupportFragmentManager();
        xPagerAdapter adapter = new xPagerAdapter(fragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // No offscreen limit is set, so the pager's default of one neighbour applies. Jumping from
        // the first tab to the last may recreate that fragment.
        viewpager.setAdapter(adapter);

        // Passing false keeps the tabs added above, paired with pages by position.
        tabs.setupWithViewPager(viewpager, false);
    }
}
