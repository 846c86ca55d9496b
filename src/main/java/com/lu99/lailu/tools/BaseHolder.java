/*
 * Row holder that caches child views by id in a SparseArray, so repeated getView calls for a found
 * id skip findViewById.
 */
package com.lu99.lailu.tools;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of BaseAdapter that caches the views it has looked up.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's T must match the view's real type, or a ClassCastException
        // surfaces at the call site.
        return (T) view;
    }
}
