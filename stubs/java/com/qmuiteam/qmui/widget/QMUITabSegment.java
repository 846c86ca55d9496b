// Stand-in for QMUITabSegment of the QMUI 1.x API (com.qmuiteam.qmui.widget). The served QMUI
// 2.0.1 AAR has no class of this name (its tab strip is widget.tab.QMUITabSegment, another API),
// so this one is added beside it: a horizontal strip of text tabs with an underline on the
// selected one, kept in step with a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public static class Tab {
        private final CharSequence text;
        private final Drawable normalIcon;
        private final Drawable selectedIcon;
        private int textSize = -1;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        /** Icons sit left of the text; the selected icon shows while the tab is selected. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            // The dynamicChangeIconColor flag is ignored here, while in QMUI it tints the icon
            // with the tab's current normal or selected color; here the normal and selected icons
            // keep their own colors.
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
            if (normalIcon != null) {
                normalIcon.setBounds(0, 0, normalIcon.getIntrinsicWidth(), normalIcon.getIntrinsicHeight());
            }
            if (selectedIcon != null) {
                selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
            }
        }

        /** Text size in pixels. */
        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }

    private static final long DOUBLE_TAP_MS = 300;

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF333333;
    private int selectedIndex = -1;
    private long lastClickTime;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public QMUITabSegment(Context context, AttributeSet attrs) {
        // The qmui_tab_* attributes in attrs are never read, so indicator, mode and color settings
        // made in XML have no effect, unlike QMUI. Only HorizontalScrollView's own attributes
        // apply.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refreshTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refreshTabs();
    }

    /** A null tab is skipped. */
    public QMUITabSegment addTab(Tab tab) {
        if (tab == null) {
            return this;
        }
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(tab.text);
        view.setSingleLine(true);
        if (tab.textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.textSize);
        }
        int pad = dp(12);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        container.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        refreshTabs();
        return this;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Binds the strip to the pager: a tab click shows its page and a page change selects its tab.
     * With useAdapterTitle the tabs are rebuilt from the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // No observer is put on the adapter, so the tabs are built once from the titles it has
        // now. In QMUI the strip is rebuilt when the adapter's data changes.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            container.removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    private void onTabClick(int index) {
        long now = System.currentTimeMillis();
        if (index == selectedIndex) {
            boolean doubleTap = now - lastClickTime < DOUBLE_TAP_MS;
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                if (doubleTap) {
                    l.onDoubleTap(index);
                } else {
                    l.onTabReselected(index);
                }
            }
        } else if (viewPager != null && viewPager.getAdapter() != null
                && index < viewPager.getAdapter().getCount()) {
            // the pager's page change comes back through pageListener and selects the tab
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
        lastClickTime = now;
    }

    private void select(int index) {
        if (index < 0 || index >= tabs.size() || index == selectedIndex) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        refreshTabs();
        View tabView = container.getChildAt(index);
        if (tabView != null) {
            smoothScrollTo(Math.max(0, tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2), 0);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            TextView view = (TextView) container.getChildAt(i);
            boolean selected = i == selectedIndex;
            view.setTextColor(selected ? selectedColor : normalColor);
            Drawable icon = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
            view.setCompoundDrawables(icon, null, null, null);
        }
        container.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        View tabView = selectedIndex < 0 ? null : container.getChildAt(selectedIndex);
        if (tabView == null) {
            return;
        }
        indicatorPaint.setColor(selectedColor);
        int height = dp(2);
        canvas.drawRect(tabView.getLeft(), container.getHeight() - height, tabView.getRight(),
                container.getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
