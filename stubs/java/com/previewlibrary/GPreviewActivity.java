// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves;
// a ViewPager of image fragments built in code.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images from GPreviewBuilder in a ViewPager of BasePhotoFragments, opened at the given
 * index. A subclass gives its own layout through setContentLayout(); the first ViewPager in that
 * layout is used (one is added over the whole screen when the layout has none).
 */
public class GPreviewActivity extends FragmentActivity {

    /** Index of the image on screen. */
    protected int currentIndex;
    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> imgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);

        int layoutId = setContentLayout();
        FrameLayout content;
        if (layoutId == 0) {
            content = new FrameLayout(this);
            content.setBackgroundColor(Color.BLACK);
            setContentView(content);
        } else {
            setContentView(layoutId);
            content = findViewById(android.R.id.content);
            viewPager = findViewPager(content);
        }
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            content.addView(viewPager, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }

        if (imgUrls != null) {
            for (IThumbViewInfo info : imgUrls) {
                fragments.add(BasePhotoFragment.getInstance(info));
            }
        }
        if (currentIndex < 0 || currentIndex >= fragments.size()) {
            currentIndex = 0;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(currentIndex);
    }

    /** Layout of the screen; 0 shows the pager alone. */
    public int setContentLayout() {
        return 0;
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
