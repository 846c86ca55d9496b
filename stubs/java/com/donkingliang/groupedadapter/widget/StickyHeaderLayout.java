// Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (com.donkingliang.groupedadapter.widget),
// which no registry serves. A FrameLayout around a RecyclerView: while sticky, the header of the
// group at the top of a GroupedRecyclerViewAdapter list stays pinned over it, and the next group's
// header pushes it up as it arrives.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {
    private final FrameLayout stickyContainer;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> observedAdapter;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;
    private boolean sticky = true;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            stickyGroup = -1;
            postUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickyContainer = new FrameLayout(context);
        stickyContainer.setVisibility(GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first RecyclerView added is tracked, and any other children are accepted without
        // complaint. The library's StickyHeaderLayout allows only one direct child, a
        // RecyclerView, and throws IllegalArgumentException otherwise.
        if (recyclerView == null && child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    updateSticky();
                }
            });
            recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    postUpdate();
                }
            });
        }
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        postUpdate();
    }

    private void postUpdate() {
        post(new Runnable() {
            @Override
            public void run() {
                updateSticky();
            }
        });
    }

    private void hideSticky() {
        if (stickyContainer.getVisibility() != GONE) {
            stickyContainer.setVisibility(GONE);
        }
    }

    private void updateSticky() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            stickyHolder = null;
            stickyGroup = -1;
            stickyContainer.removeAllViews();
        }
        if (!sticky || !(adapter instanceof GroupedRecyclerViewAdapter) || recyclerView.getChildCount() == 0) {
            hideSticky();
            return;
        }
        if (stickyContainer.getParent() == null) {
            // added after the list, so that it draws over it
            addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        GroupedRecyclerViewAdapter grouped = (GroupedRecyclerViewAdapter) adapter;
        int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int[] at = firstPosition == RecyclerView.NO_POSITION ? null : grouped.locate(firstPosition);
        if (at == null || !grouped.hasHeader(at[1])) {
            hideSticky();
            return;
        }
        int group = at[1];
        if (stickyHolder == null) {
            stickyHolder = grouped.onCreateViewHolder(stickyContainer, GroupedRecyclerViewAdapter.TYPE_HEADER);
            ViewGroup.LayoutParams lp = stickyHolder.itemView.getLayoutParams();
            stickyContainer.addView(stickyHolder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
        }
        if (group != stickyGroup) {
            grouped.onBindHeaderViewHolder(stickyHolder, group);
            stickyGroup = group;
        }
        if (stickyContainer.getVisibility() != VISIBLE) {
            stickyContainer.setVisibility(VISIBLE);
        }
        // the next group's header pushes the pinned one up
        float offset = 0;
        int nextHeader = grouped.getPositionForGroupHeader(group + 1);
        RecyclerView.ViewHolder next = nextHeader < 0 ? null : recyclerView.findViewHolderForAdapterPosition(nextHeader);
        int height = stickyContainer.getHeight();
        if (next != null && height > 0 && next.itemView.getTop() < height) {
            offset = next.itemView.getTop() - height;
        }
        stickyContainer.setTranslationY(offset);
    }
}
