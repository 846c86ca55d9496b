/*
 * Looks up each annotated view of OrderDetailActivity in the layout and assigns it to the matching
 * field; ButterKnife.bind in onCreate uses it. unbind later sets all sixteen fields back to null.
 * There are no click bindings, so it keeps no view references of its own.
 */
package com.lu99.lailu.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit source, lookups run against the window's decor view, which holds the
    // layout set by setContentView. Binding must therefore follow setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given class, so the
    // layout must contain all sixteen views.
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.addressItem2 = Utils.findRequiredViewAsType(source, R.id.address_item2, "field 'addressItem2'", TextView.class);
    target.addressItem3 = Utils.findRequiredViewAsType(source, R.id.address_item3, "field 'addressItem3'", TextView.class);
    target.baseAddressView = Utils.findRequiredViewAsType(source, R.id.base_address_view, "field 'baseAddressView'", LinearLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.product_view = Utils.findRequiredViewAsType(source, R.id.product_view, "field 'product_view'", LinearLayout.class);
    // goodsMainimg is bound as QMUIRadiusImageView, the view that Glide loads the first product's
    // picture into.
    target.goodsMainimg = Utils.findRequiredViewAsType(source, R.id.goods_mainimg, "field 'goodsMainimg'", QMUIRadiusImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.oderNo = Utils.findRequiredViewAsType(source, R.id.oder_no, "field 'oderNo'", TextView.class);
    target.oderTime = Utils.findRequiredViewAsType(source, R.id.oder_time, "field 'oderTime'", TextView.class);
    target.orderAllMoney1 = Utils.findRequiredViewAsType(source, R.id.order_all_money1, "field 'orderAllMoney1'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Only one unbind is allowed. target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_info = null;
    target.addressItem2 = null;
    target.addressItem3 = null;
    target.baseAddressView = null;
    target.addressView = null;
    target.orderStatus = null;
    target.product_view = null;
    target.goodsMainimg = null;
    target.goodsName = null;
    target.orderItemCount = null;
    target.goodsPrice = null;
    target.orderAllMoney = null;
    target.oderNo = null;
    target.oderTime = null;
    target.orderAllMoney1 = null;
    target.tv_total_num = null;
  }
}
