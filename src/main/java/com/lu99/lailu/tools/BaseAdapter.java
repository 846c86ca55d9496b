/*
 * Generic vlayout sub-adapter whose constructor fixes the context, LayoutHelper, row layout and
 * row count; vlayout asks onCreateLayoutHelper for placement, onCreateViewHolder inflates
 * layoutResId into a BaseHolder, and getItemCount reports the fixed count.
 */
package com.lu99.lailu.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * vlayout sub-adapter showing itemCount rows of one layout; subclasses fill the rows in
 * onBindViewHolder.
 */
public class BaseAdapter extends DelegateAdapter.Adapter<BaseHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private int layoutResId;
    /**
     * Fixed at construction and never changed here, so showing a different number of rows needs a
     * new adapter.
     */
    private int itemCount;

    public BaseAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutResId = layoutResId;
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
