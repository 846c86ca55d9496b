/*
 * Binds school type tags, writing each tag's name into the tag name view of a card-based row
 * layout.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.CommonTagEntity;

import java.util.List;

/**
 * 类描述:学校类型适配器
 */
public class SchoolTypeListAdapter extends BaseQuickAdapter<CommonTagEntity, BaseViewHolder> {

    public SchoolTypeListAdapter(int layoutResId, @Nullable List<CommonTagEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonTagEntity item) {
        // tag_view must be a CardView in the row layout, since the generic getView result is cast
        // to it on assignment and a different view class throws ClassCastException.
        CardView tagView= helper.getView(R.id.tag_view);
        TextView tvTagName= helper.getView(R.id.tv_tag_name);
        tvTagName.setText(item.name);
    }
}
