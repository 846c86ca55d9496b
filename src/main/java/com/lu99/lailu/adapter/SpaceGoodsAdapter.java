/*
 * Binds the goods of a space to list rows through BaseQuickAdapter, which calls convert for each
 * visible row with its holder and entity.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceGoodsEntity;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

/**
 * 功能描述: 加载空间中商品的adapter
 */

public class SpaceGoodsAdapter extends BaseQuickAdapter<SpaceGoodsEntity, BaseViewHolder> {
    /**
     * Set once from the list size in the constructor.
     */
    private int count;

    public SpaceGoodsAdapter(int layoutResId, List<SpaceGoodsEntity> data) {
        super(layoutResId, data);
        // data must not be null, since its size is read here.
        count = data.size();

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceGoodsEntity item) {
        int pos = baseViewHolder.getLayoutPosition();
        DefaultImageView ivGoodsPic = baseViewHolder.getView(R.id.iv_goods_pic);
        TextView tvGoodsName = baseViewHolder.getView(R.id.tv_goods_name);

    }
}
