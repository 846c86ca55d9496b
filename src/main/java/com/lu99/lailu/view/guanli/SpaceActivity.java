/*
 * Shows a user's space page: a collapsing header filled from the userBaseInfo request, and three
 * tabs paged by a ViewPager. The launching Intent supplies the user id, space type and space id.
 * initData reads them first because initView passes them to the tab fragments. The first two tabs
 * use the same fragment type with second arguments 1 and 2; the third is a collect fragment for
 * the user. The header title changes with the app-bar state, and video playback is handled through
 * Jzvd on Back and on pause.
 */
package com.lu99.lailu.view.guanli;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.xPagerAdapter;
import com.lu99.lailu.entity.SpaceUserBasicInfoEntity;
import com.lu99.lailu.listener.AppBarStateChangeListener;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceActivity extends FragmentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    @BindView(R.id.img_bg)
    ImageView imgBg;


    @BindView(R.id.tv_zan_title)
    TextView tv_zan_title;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;

    @BindView(R.id.tv_dongtai_title)
    TextView tv_dongtai_title;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_icon)
    QMUIRadiusImageView imgIcon;


    QMUITabSegment.Tab tab1;
    QMUITabSegment.Tab tab2;
    QMUITabSegment.Tab tab3;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragmentList;

    private String user_id;
    /**
     * Overwritten in initData from the TYPE extra, which still falls back to 1, and passed
     * unchanged to both UserSpaceInfoFragment tabs.
     */
    private int spaceTypePid = 1; //空间类型，默认为1
    private String space_id;

    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";

    public static final String SPACE_ID = "space_id";

    @BindView(R.id.all_view)
    CoordinatorLayout allView;

    @BindView(R.id.back_view)
    RelativeLayout backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // Order matters: initData fills user_id, spaceTypePid and space_id before initView builds
        // the fragments with them and before getSpaceUserInfo sends user_id.
        initData();
        initView();
        getSpaceUserInfo();
        initListener();
    }

    private void initData() {
        user_id = getIntent().getStringExtra(USER_ID);
        spaceTypePid = getIntent().getIntExtra(TYPE, 1);
        space_id = getIntent().getStringExtra(SPACE_ID);
    }


    /**
     * 绑定用户的统计信息；
     */
    private void bindViewData(SpaceUserBasicInfoEntity.UserBasicInfo data) {
        // Concatenation with "" turns the counts into text; passing a bare int to setText would
        // instead be taken as a string resource id.
        tv_zan_title.setText(data.agree_text);
        tv_zan_num.setText(data.agree_num + "");
        tv_dongtai_title.setText(data.space_text);
        tv_dongtai.setText(data.space_num + "");
        tv_name.setText(data.nickname);

        // Loads the avatar into the round image; if the load fails, the bundled round logo is
        // shown instead.
        GlideApp.with(SpaceActivity.this).load(data.avatar)
                .error(getResources().getDrawable(R.drawable.logo_round_blue_bg_icon))
                .into(imgIcon);
    }


    private void initView() {
        collapseActionView.setCollapsedTitleTextColor(Color.BLACK);
        collapseActionView.setExpandedTitleColor(Color.WHITE);

        // Normal and selected colors are identical, so text color alone does not mark the selected
        // tab.
        tabs.setDefaultNormalColor(getResources().getColor(R.color.base_txt_color));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.base_txt_color));

        // Each label is made bold over its whole length, from index 0 to length().
        SpannableString feedWord = new SpannableString("相册");
        feedWord.setSpan(new StyleSpan(Typeface.BOLD), 0, feedWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString viewWord = new SpannableString("视频");
        viewWord.setSpan(new StyleSpan(Typeface.BOLD), 0, viewWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString storeWord = new SpannableString("收藏");
        storeWord.setSpan(new StyleSpan(Typeface.BOLD), 0, storeWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tab1 = new QMUITabSegment.Tab(null, ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                feedWord, false);
        // The 16dp text size is converted to pixels for the current screen density.
        tab1.setTextSize(CommonUtils.dp2px(this, 16.0f));
        tab2 = new QMUITabSegment.Tab(null, ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                viewWord, false);
        tab2.setTextSize(CommonUtils.dp2px(this, 16.0f));
        tab3 = new QMUITabSegment.Tab(null, ContextCompat.getDrawable(this, R.drawable.index_ellipse_icon),
                storeWord, false);
        tab3.setTextSize(CommonUtils.dp2px(this, 16.0f));


        fragmentList = new ArrayList<>();
        // Tabs are added in the same order as the fragments below, so tab index i lines up with
        // fragmentList index i.
        tabs.addTab(tab1).addTab(tab2).addTab(tab3);

        UserSpaceInfoFragment fragment1 = UserSpaceInfoFragment.newInstance(user_id, 1, spaceTypePid, space_id);
        UserSpaceInfoFragment fragment2 = UserSpaceInfoFragment.newInstance(user_id, 2, spaceTypePid, space_id);
        UserSpaceCollectFragment fragment3 = UserSpaceCollectFragment.newInstance(user_id);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        FragmentManager childFragmentManager = getSupportFragmentManager();
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT is the FragmentPagerAdapter mode that resumes only
        // the visible page; it is handed to xPagerAdapter along with the fragment list.
        xPagerAdapter pagerAdapter = new xPagerAdapter(childFragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(pagerAdapter);
        // Passing false keeps the tabs built above rather than taking tab titles from the pager
        // adapter.
        tabs.setupWithViewPager(viewpager, false);
    }


    private void initListener() {
        backView.setOnClickListener(v -> {
            finish();
        });

        // All four callbacks are empty; switching pages on tab taps comes from setupWithViewPager.
        tabs.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });


        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // Expanded shows no title and collapsed shows "主页"; any other state leaves the
                // last title in place.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    collapseActionView.setTitle("");
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    collapseActionView.setTitle("主页");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Lets the video player consume Back first; the activity handles Back only when
        // Jzvd.backPress() returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video when the page leaves the foreground, so playback does not carry on
        // behind other screens.
        Jzvd.releaseAllVideos();
    }


    private void getSpaceUserInfo() {
        Map<String, String> params = new HashMap<>();
        // user_id is concatenated with "", so a missing extra is sent as the text "null".
        params.put("uid", user_id + "");
        newGsonRequest<SpaceUserBasicInfoEntity> myRequest = new newGsonRequest<SpaceUserBasicInfoEntity>(SpaceActivity.this, "/ljj/home/userBaseInfo", SpaceUserBasicInfoEntity.class,
                params, basicInfoEntity -> {
            // Success binds the header; any other code shows the server message and leaves the
            // header as laid out.
            if ("1".equals(basicInfoEntity.code)) {
                bindViewData(basicInfoEntity.data);
            } else {
                //显示错误信息；
                ToastUtils.showToast(SpaceActivity.this, basicInfoEntity.message);
            }
        }, volleyError -> {
            ToastUtils.showToast(SpaceActivity.this, "网络请求失败");
        });
        Application.volleyQueue.add(myRequest);
    }
}
