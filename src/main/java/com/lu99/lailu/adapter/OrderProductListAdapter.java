/*
 * Holds order product items for a list whose rows use the constructor's layout. For each row,
 * convert looks up the image, name, price, space-name and sale-count views, so that layout must
 * define those ids.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.OrderProductEntity;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class OrderProductListAdapter extends BaseQuickAdapter<OrderProductEntity, BaseViewHolder> {

    public OrderProductListAdapter(int layoutResId, @Nullable List<OrderProductEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProductEntity item) {
        // products_img must be a DefaultImageView, since the generic getView result is cast on
        // assignment and a different view class throws ClassCastException.
        DefaultImageView productsImg = helper.getView(R.id.products_img);
        TextView productsName = helper.getView(R.id.products_name);
        TextView productsPrice = helper.getView(R.id.products_price);
        TextView tvSpaceName = helper.getView(R.id.tv_space_name);
        TextView tvSaleNum = helper.getView(R.id.tv_sale_num);
    }
}
