/*
 * Binds order rows: the title, image, quantity, price and amount come from the order's first
 * product, while the item count sums the quantity of every product. The image URL joins the base
 * image address with the first product's main picture path and is loaded through Glide. The order
 * status code picks the status label and its colour.
 */
package com.lu99.lailu.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.OrderListEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 类描述:订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderListEntity.OrderEntity, BaseViewHolder> {


    public OrderAdapter(int layoutResId, @Nullable List<OrderListEntity.OrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListEntity.OrderEntity item) {
        // Requires a non-empty product list, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        helper.setText(R.id.order_title, item.product.get(0).name);
        QMUIRadiusImageView imageView = helper.getView(R.id.order_img);
        String imageUrl = Constant.BASE_IMAGE_URL() + item.product.get(0).main_pic;
        GlideApp.with(getContext()).load(imageUrl).into(imageView);
        helper.setText(R.id.order_count, "x" + item.product.get(0).num );
        // Appending an empty string turns the value into text for setText.
        helper.setText(R.id.order_price, item.product.get(0).price + "");
        helper.setText(R.id.tv_total_price, item.product.get(0).amount + "");
        helper.setText(R.id.order_sjs,"设计师：无");
        helper.setText(R.id.order_no, "订单编号：" + item.order_no);
        // The item count is the sum of num over all products.
        int totalNum = 0;
        for (int i = 0; i < item.product.size(); i++) {
            totalNum += item.product.get(i).num;
        }
        // For two products with quantities 2 and 3, this shows 共计5件商品.
        helper.setText(R.id.tv_order_num, "共计" + totalNum + "件商品");
        // Codes 1 to 4 each set a label; code 1 has its own colour and codes 2 to 4 share one
        // colour. Any other code leaves the status text and colour from the recycled row.
        switch (item.status) {
            case 1:
                helper.setText(R.id.order_status, "未支付");
                helper.setTextColor(R.id.order_status, Color.parseColor("#E52828"));
                break;
            case 2:
                helper.setText(R.id.order_status, "已付款");
                helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                break;
            case 3:
                helper.setText(R.id.order_status, "已发货");
                helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                break;
            case 4:
                helper.setText(R.id.order_status, "已完成");
                helper.setTextColor(R.id.order_status, Color.parseColor("#FDAB59"));
                break;
        }
    }
}
