/*
 * Shows orders in four tabs (All, Paid, Shipped, Completed), each backed by an OrderFragment in a
 * ViewPager. onCreate binds the views and sets up the toolbar. It then builds bold tab labels and
 * a fragment list in the same order and links the tab strip to the pager. Last, it opens the page
 * whose position came in the CURRENT_INDEX intent extra. Tab order and fragment order must match,
 * because the tab strip and the pager are linked by position.
 */
package com.lu99.lailu.view.activity;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.view.order.OrderFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class OrdertListActivity extends FragmentActivity implements
        OrderFragment.OnFragmentInteractionListener {

    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    QMUITabSegment.Tab tab1, tab2, tab3, tab4, tab5;
    private List<Fragment> fragmentList;
    int currentIndex;
    /**
     * Intent extra key for the starting page position; it defaults to 0 (All) when absent, and the
     * four pages occupy positions 0 to 3.
     */
    public static final String CURRENT_INDEX = "current_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordert_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title_txt = findViewById(R.id.toolbar_title);
        title_txt.setText("我的订单");
        toolbar_arrow.setOnClickListener(v -> finish());
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_txt_color));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_color));

        currentIndex = getIntent().getIntExtra(CURRENT_INDEX, 0);

        SpannableString allSpannableString = new SpannableString("全部");  //设置字体加粗
        // The bold span runs from index 0 to the label's length, so the whole label is bold; the
        // same step repeats for each of the four labels.
        allSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, allSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString unpaidSpannableString = new SpannableString("已付款");  //设置字体加粗
        unpaidSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unpaidSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString toShipSpannableString = new SpannableString("已发货");  //设置字体加粗
        toShipSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, toShipSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString completeSpannableString = new SpannableString("已完成");  //设置字体加粗
        completeSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, completeSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tab1 = new QMUITabSegment.Tab(allSpannableString);
        tab2 = new QMUITabSegment.Tab(unpaidSpannableString);
        tab3 = new QMUITabSegment.Tab(toShipSpannableString);
        tab4 = new QMUITabSegment.Tab(completeSpannableString);

        // Adding the tabs in this order fixes their positions as 0 to 3, matching the fragment
        // list below.
        tabs.addTab(tab1).addTab(tab2).addTab(tab3).addTab(tab4);


        fragmentList = new ArrayList<>();
        // The second argument is a status value for each fragment: positions 0, 1, 2 and 3 carry
        // 0, 2, 3 and 4, so the page position cannot be reused as the status.
        fragmentList.add(OrderFragment.newInstance("全部", 0));
        fragmentList.add(OrderFragment.newInstance("已付款", 2));
        fragmentList.add(OrderFragment.newInstance("已发货", 3));
        fragmentList.add(OrderFragment.newInstance("已完成", 4));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The behavior flag is passed to the adapter; with FragmentPagerAdapter it keeps only the
        // visible page resumed while the other pages stay started.
        xPagerAdapter xPagerAdapter = new xPagerAdapter(fragmentManager, fragmentList,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(xPagerAdapter);
        // False keeps the four tabs added above instead of building tabs from the adapter's page
        // titles.
        tabs.setupWithViewPager(viewpager, false);

        // Runs after the adapter and the tab link are set, so the matching tab is selected as
        // well; for example, an extra of 2 opens the Shipped page.
        viewpager.setCurrentItem(currentIndex);


    }

    /**
     * Required by OrderFragment.OnFragmentInteractionListener; fragment events are ignored here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
