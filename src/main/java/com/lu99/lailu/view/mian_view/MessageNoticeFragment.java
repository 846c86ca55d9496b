/*
 * Builds the message-centre screen: a four-tab strip whose tabs switch pages in a ViewPager, one
 * MessageFragment per tab. onCreateView binds the views, sets the toolbar, then calls initTab,
 * which must run after binding because it uses the bound tabs and viewpager fields. initTab adds
 * the four tabs first, then builds the page list and adapter, and only then links the strip to the
 * pager so tab order and page order match.
 */
package com.lu99.lailu.view.mian_view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.lu99.lailu.adapter.xPagerAdapter;
import com.lu99.lailu.fragment.MessageFragment;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知fragment
 */
public class MessageNoticeFragment extends BaseFragment {

    public static final String TAG = "MessageNoticeFragment";

    /**
     * tab1 to tab4 hold the four tabs built in initTab, in display order.
     */
    QMUITabSegment.Tab tab, tab1, tab2, tab3, tab4;
    @BindView(R.id.toolbar_arrow)
    LinearLayout toolbar_arrow;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.all_view)
    LinearLayout allView;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * A field, so it outlives each view; initTab clears it before refilling.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies every view that ButterKnife.bind looks up on the next line, and
        // binding fails if any is missing.
        View v = inflater.inflate(R.layout.activity_message_center_fragment, null, false);
        ButterKnife.bind(this, v);

        StatusBarUtil.fullScreen(getActivity());
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        toolbar_title.setText("消息中心");
        // Hides the toolbar back arrow; no click handler is attached to it here.
        toolbar_arrow.setVisibility(View.GONE);
        initTab();
        return v;
    }

    private void initTab() {
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_hui_txt));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_color));
        SpannableString normalTab = new SpannableString("申请");
        // Both labels are two characters long, so the span 0 to 2 makes the whole label bold.
        normalTab.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString selectedTab = new SpannableString("邀请");
        selectedTab.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString selectedTabs = new SpannableString("互动");
        selectedTabs.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString selectedTabss = new SpannableString("通知");
        selectedTabss.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab1=new QMUITabSegment.Tab(normalTab);
        tab2=new QMUITabSegment.Tab(selectedTab);
        tab3=new QMUITabSegment.Tab(selectedTabs);
        tab4=new QMUITabSegment.Tab(selectedTabss);
        tabs.addTab(tab1).addTab(tab2).addTab(tab3).addTab(tab4);
        // Arguments 1 to 4 follow the tab order, so page N gets N.
        MessageFragment fragment1 = MessageFragment.newInstance(1);
        MessageFragment fragment2 = MessageFragment.newInstance(2);
        MessageFragment fragment3 = MessageFragment.newInstance(3);
        MessageFragment fragment4 = MessageFragment.newInstance(4);
        // onCreateView can run again on the same instance when the view is rebuilt, and without
        // this clear a second pass would append four more pages to the field.
        fragmentList.clear();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        // The child manager ties the pages to this fragment rather than to the host activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        // With this behaviour only the page on screen is resumed; the other pages go no further
        // than started.
        xPagerAdapter adapter = new xPagerAdapter(fragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(adapter);
        // Runs last, after the tabs and adapter exist; false keeps the four tabs added above
        // rather than taking titles from the adapter.
        tabs.setupWithViewPager(viewpager,false);
    }

}
