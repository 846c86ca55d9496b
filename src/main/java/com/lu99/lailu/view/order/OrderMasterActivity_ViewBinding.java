/*
 * Connects OrderMasterActivity to its layout for Butter Knife, as the annotation processor would:
 * the constructor looks up each @BindView view under the root, stores it in the activity's fields
 * and routes clicks on peisong_item, zhifu_item, goods_submit_btn, order_btn_jia, order_btn_jian
 * and address_view to onClick; unbind detaches those listeners and releases the fields.
 */
package com.lu99.lailu.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class OrderMasterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws.
   */
  private OrderMasterActivity target;
  /**
   * One saved view per clickable id. unbind clears the activity's fields first and then detaches
   * the listeners through these references.
   */
  private View orderBtnJianView;
  private View orderBtnJiaView;
  private View peisongItemView;
  private View zhifuItemView;
  private View goodsSubmitBtnView;
  private View addressViewView;

  /**
   * Uses the window's decor view, so it needs setContentView to have run already.
   */
  public OrderMasterActivity_ViewBinding(OrderMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, throws with the quoted
   * field name during binding.
   */
  public OrderMasterActivity_ViewBinding(final OrderMasterActivity target, View source) {
    this.target = target;

    View view;
    // QMUIRadiusImageView is the cast type, so the layout must declare that class for this id.
    target.goodsMainimg = Utils.findRequiredViewAsType(source, R.id.goods_mainimg, "field 'goodsMainimg'", QMUIRadiusImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", EditText.class);
    // The minus and plus buttons, like the other four clickable views, all call the same onClick
    // with the clicked view. The view passed in is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.order_btn_jian, "field 'orderBtnJian' and method 'onClick'");
    target.orderBtnJian = Utils.castView(view, R.id.order_btn_jian, "field 'orderBtnJian'", ImageView.class);
    orderBtnJianView = view;
    // Butter Knife's debouncing drops a click that arrives before clicks are re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_jia, "field 'orderBtnJia' and method 'onClick'");
    target.orderBtnJia = Utils.castView(view, R.id.order_btn_jia, "field 'orderBtnJia'", ImageView.class);
    orderBtnJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peisong_item, "field 'peisongItem' and method 'onClick'");
    target.peisongItem = Utils.castView(view, R.id.peisong_item, "field 'peisongItem'", LinearLayout.class);
    peisongItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // orderPeisong and orderZhifu are only fields; their rows, peisongItem and zhifuItem, are the
    // clickable parts.
    target.orderPeisong = Utils.findRequiredViewAsType(source, R.id.order_peisong, "field 'orderPeisong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifu_item, "field 'zhifuItem' and method 'onClick'");
    target.zhifuItem = Utils.castView(view, R.id.zhifu_item, "field 'zhifuItem'", LinearLayout.class);
    zhifuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderZhifu = Utils.findRequiredViewAsType(source, R.id.order_zhifu, "field 'orderZhifu'", TextView.class);
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", EditText.class);
    // These three totals get no listener; they are filled by the activity.
    target.goodsTotalCount = Utils.findRequiredViewAsType(source, R.id.goods_total_count, "field 'goodsTotalCount'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.goodsAllPrice = Utils.findRequiredViewAsType(source, R.id.goods_all_price, "field 'goodsAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_submit_btn, "field 'goodsSubmitBtn' and method 'onClick'");
    target.goodsSubmitBtn = Utils.castView(view, R.id.goods_submit_btn, "field 'goodsSubmitBtn'", TextView.class);
    goodsSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseAddressTxt = Utils.findRequiredViewAsType(source, R.id.base_address_txt, "field 'baseAddressTxt'", TextView.class);
    // addressItem1 is bound to R.id.tv_user_info, not to an address_item1 id, so renaming that id
    // breaks this lookup.
    target.addressItem1 = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'addressItem1'", TextView.class);
    target.addressItem2 = Utils.findRequiredViewAsType(source, R.id.address_item2, "field 'addressItem2'", TextView.class);
    target.addressItem3 = Utils.findRequiredViewAsType(source, R.id.address_item3, "field 'addressItem3'", TextView.class);
    // baseAddressView and addressView are separate containers, and only addressView responds to
    // clicks.
    target.baseAddressView = Utils.findRequiredViewAsType(source, R.id.base_address_view, "field 'baseAddressView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onClick'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    addressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMasterActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity stops holding them after unbind.
    target.goodsMainimg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.orderItemCount = null;
    target.orderBtnJian = null;
    target.orderBtnJia = null;
    target.peisongItem = null;
    target.orderPeisong = null;
    target.zhifuItem = null;
    target.orderZhifu = null;
    target.orderRemark = null;
    target.goodsTotalCount = null;
    target.goodsCount = null;
    target.goodsAllPrice = null;
    target.goodsSubmitBtn = null;
    target.baseAddressTxt = null;
    target.addressItem1 = null;
    target.addressItem2 = null;
    target.addressItem3 = null;
    target.baseAddressView = null;
    target.addressView = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    orderBtnJianView.setOnClickListener(null);
    orderBtnJianView = null;
    orderBtnJiaView.setOnClickListener(null);
    orderBtnJiaView = null;
    peisongItemView.setOnClickListener(null);
    peisongItemView = null;
    zhifuItemView.setOnClickListener(null);
    zhifuItemView = null;
    goodsSubmitBtnView.setOnClickListener(null);
    goodsSubmitBtnView = null;
    addressViewView.setOnClickListener(null);
    addressViewView = null;
  }
}
