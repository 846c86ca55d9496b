/*
 * Shows a three-tab message screen: a QMUITabSegment with the bold labels 系统通知, 领券 and 核销 is
 * linked to a ViewPager that holds one MessageFragment per tab, created with 1, 2 and 3 in tab
 * order. onCreate binds the views, reads the coupon id, type and status extras, sets up the
 * toolbar, and then builds the tabs and pager. The right-hand toolbar text opens
 * AddEditCouponInfoActivity for the coupon id taken from the intent, with the type extra chosen
 * from the status.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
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
import com.lu99.lailu.fragment.MessageFragment;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends FragmentActivity {
    //优惠券ID
    public static final String COUPON_ID = "coupon_id";
    //优惠券状态
    public static final String COUPON_STATUS = "status";
    /**
     * Intent key used both for the incoming extra read in initData and for the outgoing extra put
     * for AddEditCouponInfoActivity.
     */
    public static final String TYPE = "type";
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.right_view)
    TextView right_view;
    //列表
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Held as fields for the tabs built in initTab; tab1 to tab3 match pager positions 0 to 2.
     */
    QMUITabSegment.Tab tab3;
    QMUITabSegment.Tab tab2;
    QMUITabSegment.Tab tab1;
    //优惠券 ID
    private String coupon_id;
    //优惠券状态
    private int status;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        // Must run before right_view, tabs or viewpager are touched, because ButterKnife fills
        // those fields here; using any of them earlier would hit null.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Reads the extras before the click listener is attached, although the listener reads
        // status and coupon_id only when it is clicked.
        initData();
        LinearLayout back_ll = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView title_tv = (TextView) findViewById(R.id.toolbar_title);
        right_view.setTextColor(Color.parseColor("#FEF3E2"));
        title_tv.setText("消息通知");
        back_ll.setOnClickListener((View.OnClickListener) view -> {
            finish();
        });
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ButtonClickUtils.notTwoClick() returns false the click does nothing and no
                // activity is started.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                // Status 1 sends TYPE 2; any other status, including the default 0 used when the
                // extra is missing, sends TYPE 3, so status 2 leads to TYPE 3. Both branches pass
                // the same coupon_id.
                if (status == 1) {
                    Intent intent = new Intent(MessageNoticeActivity.this, AddEditCouponInfoActivity.class);
                    intent.putExtra(COUPON_ID, coupon_id);
                    intent.putExtra(TYPE, 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageNoticeActivity.this, AddEditCouponInfoActivity.class);
                    intent.putExtra(COUPON_ID, coupon_id);
                    intent.putExtra(TYPE, 3);
                    startActivity(intent);
                }
            }
        });
        // Runs last, after binding, because it needs the bound tabs and viewpager.
        initTab();
    }

    private void initData() {
        coupon_id = getIntent().getStringExtra(COUPON_ID);
        // Missing int extras fall back to 0, and a missing coupon id stays null and is passed on
        // as null.
        type = getIntent().getIntExtra(TYPE, 0);
        status = getIntent().getIntExtra(COUPON_STATUS, 0);
    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#FEF3E2"));
        tabs.setDefaultSelectedColor(Color.parseColor("#FF9D3B"));
        SpannableString ss1 = new SpannableString("系统通知");
        // The span end of 4 equals the label length, so the whole label is bold; if the text
        // changes the end index must change too, since an end past the text length makes setSpan
        // throw IndexOutOfBoundsException.
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString("领券");
        // Same rule as above, with end 2 for a two-character label.
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss3 = new SpannableString("核销");
        ss3.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tab1 = new QMUITabSegment.Tab(ss1);
        tab2 = new QMUITabSegment.Tab(ss2);
        tab3 = new QMUITabSegment.Tab(ss3);
        tabs.addTab(tab1);
        tabs.addTab(tab2);
        tabs.addTab(tab3);
        // Fragments are added in the same order as the tabs, so pager position 0 shows the
        // fragment made with 1 under tab1.
        MessageFragment firstFragment = MessageFragment.newInstance(1);
        MessageFragment secondFragmentFragment = MessageFragment.newInstance(2);
        MessageFragment thirdFragment = MessageFragment.newInstance(3);
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragmentFragment);
        fragmentList.add(thirdFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other pages are held at STARTED.
        xPagerAdapter xPagerAdapter = new xPagerAdapter(fragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(xPagerAdapter);
        // Passing false keeps the three tabs added above instead of building tabs from the
        // adapter's page titles; selecting a tab or swiping a page then moves the other with it.
        tabs.setupWithViewPager(viewpager, false);
    }
}
