/*
 * Shows a plain list of strings, writing each one into the tv_tag_name view of the row layout.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;

import java.util.List;

public class ProvinceItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The row layout must have a TextView with the id tv_tag_name; data may be null, as its
     * annotation allows.
     */
    public ProvinceItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String name) {
        TextView tvTagName= holder.getView(R.id.tv_tag_name);
        tvTagName.setText(name);
    }
}
