// Stand-in for the SmartRefreshLayout v1 API (com.scwang.smartrefresh), which no registry serves;
// hands on to the served v2 kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * v1 SmartRefreshLayout: the v2 kernel view under the v1 name. finishRefresh, finishLoadMore,
 * setEnableRefresh, setEnableLoadMore and the listener setters are the kernel's own; the v1
 * listener interfaces extend the v2 ones, so they are accepted as they are. Like v1, it brings a
 * header and a footer when the layout gives none (the v2 kernel has no default ones): each is a
 * line of text showing the refresh state.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            if (getRefreshHeader() == null) {
                setRefreshHeader(new StateText(getContext(), "下拉刷新", "释放立即刷新", "正在刷新..."));
            }
            if (getRefreshFooter() == null) {
                setRefreshFooter(new StateText(getContext(), "上拉加载更多", "释放立即加载", "正在加载..."));
            }
        }
        super.onAttachedToWindow();
    }

    /** Header or footer: one centred line of text that follows the refresh state. */
    private static class StateText extends SimpleComponent implements RefreshHeader, RefreshFooter {

        private final TextView text;
        private final String pull;
        private final String release;
        private final String working;

        StateText(Context context, String pull, String release, String working) {
            super(context, null, 0);
            this.pull = pull;
            this.release = release;
            this.working = working;
            text = new TextView(context);
            text.setText(pull);
            text.setTextColor(0xFF666666);
            text.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(text, params);
            setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (newState == RefreshState.ReleaseToRefresh || newState == RefreshState.ReleaseToLoad) {
                text.setText(release);
            } else if (newState == RefreshState.Refreshing || newState == RefreshState.Loading
                    || newState == RefreshState.RefreshReleased || newState == RefreshState.LoadReleased) {
                text.setText(working);
            } else {
                text.setText(pull);
            }
        }
    }
}
