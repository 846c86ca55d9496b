/*
 * Shows a swipeable series of welcome pages with a row of dot indicators, then sends the user on.
 * onCreate fills the image list through initData, builds one dot per image, and hooks up the pager
 * adapter and page listener; the adapter takes its page count from that same list, so dots and
 * pages stay in step. The listener swaps the skip link for the start button on the last page and
 * moves the highlighted dot. Both buttons go to the main screen when a stored access token exists,
 * recording that the guide was shown and for which app version, and otherwise go to the login
 * screen without recording anything.
 */
package com.lu99.lailu.view.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lu99.lailu.R;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.GlobalConfig;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager vp_guide;
    private ImageView[] imageViews;
    private ImageView imageView;
    private ViewGroup group;

    public static final String TAG = GuideActivity.class.getCanonicalName();

    /** 欢迎图片 */
    private int[] pageViewsList = null;

    /** 当前索引值 */
    private int currentIndex;

    /**来自通道的标识*/
    private String from_tag;

    private TextView btn_start;
    private TextView tv_tiaoguo;
    public static GuideActivity instance;

    private static final int RESOLUTION_1080_2160 = 2160;

    public static final String FROM_TAG = "from_tag";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance statically; onDestroy clears it again.
        instance = this;
        // Must run before the dot array is sized below, because pageViewsList is null until
        // initData fills it and reading its length earlier would throw a NullPointerException.
        initData();
        setContentView(R.layout.activity_guide);
        overridePendingTransition(R.anim.acitivity_enter,R.anim.activity_exit);
        from_tag = getIntent().getStringExtra(FROM_TAG);
        vp_guide = (ViewPager) findViewById(R.id.guide_vp);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        btn_start = (TextView) findViewById(R.id.btn_start);
        // 初始化底部小点 并用ImageView数组表示一个page 底部的小点
        imageViews = new ImageView[pageViewsList.length];
        // 用ViewGroup 布局装载点
        group = (ViewGroup) findViewById(R.id.viewGroup);


        // The pager takes fragments from this list by position; how many pages it shows is set by
        // getCount, not by the size of this list.
        List<WelcomeFragment> fragments = Arrays.asList(WelcomeFragment.newInstance(0), WelcomeFragment.newInstance(1), WelcomeFragment.newInstance(2)
                , WelcomeFragment.newInstance(3));
        // 初始化底部小点 并用ImageView数组表示一个page 底部的小点
        for (int i = 0; i < pageViewsList.length; i++) {
            imageView = new ImageView(this);

            imageViews[i] = imageView;
            LinearLayout.LayoutParams mLayoutParams;
            // The pager opens on page 0, so the first dot starts highlighted and the rest gray;
            // both branches give every dot an 8dp right margin.
            if (i == 0) {
                mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams = mLayoutParams;
                layoutParams.rightMargin = CommonUtils.dp2px(this,8);
                imageViews[i].setBackgroundResource(R.drawable.background_orange_10_radius_indicator_focused);
            } else {
                mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams = mLayoutParams;
                layoutParams.rightMargin = CommonUtils.dp2px(this,8);
                imageViews[i].setBackgroundResource(R.drawable.background_gray_10_radius_indicator);
            }
            imageView.setLayoutParams(mLayoutParams);
            imageViews[i].setLayoutParams(mLayoutParams);
            // Dots are added in page order, so a dot's position in the group matches its page
            // index.
            group.addView(imageViews[i]);
        }
        vp_guide.setAdapter(
                new GuideAdapter(getSupportFragmentManager(), fragments));
        // 设置监听 页面切换的时候
        vp_guide.addOnPageChangeListener(new GuidePageChangeListener());

        btn_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only this path marks the guide as shown and stores the current version code; the
                // login path leaves both untouched.
                if(!TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
                    GlobalConfig.setIs_Show_Guide(true);
                    GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(GuideActivity.this));
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Passing zeros turns off the transition animation, and finish removes the
                    // guide so Back does not return to it.
                    overridePendingTransition(0,0);
                    finish();
                }else{

                    Intent intent = new Intent(GuideActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }

            }
        });
        // Routes exactly like the start button, so a change to one handler must be mirrored in the
        // other.
        tv_tiaoguo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(!TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
                    GlobalConfig.setIs_Show_Guide(true);
                    GlobalConfig.setShowGuideVersionCode(CommonUtils.getVersionCode(GuideActivity.this));
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }else{

                    Intent intent = new Intent(GuideActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }
            }
        });
    }


    /**
     * 获取屏幕尺寸，初始化欢迎图片
     */
    private void initData() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);



        // The length of this array sets both the number of dots and the pager's page count.
        pageViewsList = new int[]{
                R.drawable.welcome_1,
                R.drawable.welcome_2,
                R.drawable.welcome_3,
        };

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance cannot wipe a newer one that already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** 指引页面Adapter */
    class GuideAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments are built up front and handed out by position from getItem.
         */
        private List<? extends Fragment> fragments;

        public GuideAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Counted from the image list, not the fragment list: three images mean pages 0 to 2.
            return pageViewsList.length;
        }
    }

    /** 指引页面改监听器 */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            currentIndex = arg0;

            // With three dots the last index is 2, so selecting page 2 hides the skip link and
            // shows the start button; any earlier page reverses that.
            if (currentIndex == imageViews.length - 1) {
                tv_tiaoguo.setVisibility(View.GONE);
                btn_start.setVisibility(View.VISIBLE);
            } else {
                tv_tiaoguo.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
            }

            // 根据viewpager当前的index设置相应的指示点被选中
            for (int i = 0; i < imageViews.length; i++) {
                // The selected dot is set orange on every pass and all others are set gray, so
                // exactly one dot ends up highlighted; for page 1, dot 1 turns orange while dots 0
                // and 2 turn gray.
                imageViews[arg0]
                        .setBackgroundResource(R.drawable.background_orange_10_radius_indicator_focused);
                if (arg0 != i) {
                    imageViews[i]
                            .setBackgroundResource(R.drawable.background_gray_10_radius_indicator);
                }
            }

        }

    }

}
