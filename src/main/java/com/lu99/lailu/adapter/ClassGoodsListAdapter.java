/*
 * Adapts a list of ClassGoodsEntity items to rows inflated from the layout passed at construction.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.ClassGoodsEntity;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

/**
 * Goods list adapter; the views are looked up and the name is bound, so the other views show the
 * layout's defaults.
 */
public class ClassGoodsListAdapter extends BaseQuickAdapter<ClassGoodsEntity, BaseViewHolder> {
    public ClassGoodsListAdapter(int layoutResId, @Nullable List<ClassGoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClassGoodsEntity classGoodsEntity) {
        // All three ids are looked up, so the layout given to the constructor needs to define
        // products_img, products_name and products_price.
        DefaultImageView products_img=baseViewHolder.getView(R.id.products_img);
        TextView products_name=baseViewHolder.getView(R.id.products_name);
        TextView products_price=baseViewHolder.getView(R.id.products_price);
        // A null name passed to setText leaves the text view empty.
        products_name.setText(classGoodsEntity.name);
    }
}
