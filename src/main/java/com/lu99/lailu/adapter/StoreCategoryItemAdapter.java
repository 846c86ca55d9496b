/*
 * Binds store category entries to tag rows, writing each entry's uname into the tag text view and
 * nothing else.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.ShopShowTypeEntity;

import java.util.List;

/**
 * 商店类型
 */
public class StoreCategoryItemAdapter extends BaseQuickAdapter<ShopShowTypeEntity,BaseViewHolder> {
    public StoreCategoryItemAdapter(int layoutResId, @Nullable List<ShopShowTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopShowTypeEntity item) {
        TextView tag_name = (TextView) helper.getView(R.id.tv_tag_name);
        // A null uname shows as empty text, since TextView treats null text as empty.
        tag_name.setText(item.uname);
    }
}
