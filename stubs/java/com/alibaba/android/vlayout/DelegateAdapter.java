// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout), see LayoutHelper:
// an androidx RecyclerView.Adapter showing its sub-adapters one after another. Each sub-adapter's
// view types are kept apart (two sub-adapters may both use type 0 with different layouts), and a
// change notified on a sub-adapter refreshes the whole list.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter; its layout helper says how its items are laid out. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    /** Global view type (the index) -> sub-adapter and its own view type; never reused. */
    private final List<TypeKey> viewTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver subObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapters(List<Adapter> newAdapters) {
        for (Adapter a : adapters) {
            a.unregisterAdapterDataObserver(subObserver);
        }
        adapters.clear();
        if (newAdapters != null) {
            for (Adapter a : newAdapters) {
                a.registerAdapterDataObserver(subObserver);
                adapters.add(a);
            }
        }
        notifyDataSetChanged();
    }

    /** {sub-adapter index, position inside it}, or null when out of range. */
    private int[] find(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter a : adapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = find(position);
        Adapter adapter = adapters.get(at[0]);
        int subType = adapter.getItemViewType(at[1]);
        for (int i = 0; i < viewTypes.size(); i++) {
            TypeKey t = viewTypes.get(i);
            if (t.adapter == adapter && t.type == subType) {
                return i;
            }
        }
        viewTypes.add(new TypeKey(adapter, subType));
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypeKey t = viewTypes.get(viewType);
        return t.adapter.onCreateViewHolder(parent, t.type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = find(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    private static final class TypeKey {
        final Adapter adapter;
        final int type;

        TypeKey(Adapter adapter, int type) {
            this.adapter = adapter;
            this.type = type;
        }
    }
}
