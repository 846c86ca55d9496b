/*
 * Binds plain string tags to rows of a review tag list, writing each string into the tag text view
 * with no other per-row state.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;

import java.util.List;

/**
 * 具体点评-标签列表
 */
public class TagListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TagListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CardView viewById = (CardView)helper.getView(R.id.tag_view);
        TextView tag_name = (TextView) helper.getView(R.id.tv_tag_name);
        // A null entry shows as empty text.
        tag_name.setText(item);
    }
}
