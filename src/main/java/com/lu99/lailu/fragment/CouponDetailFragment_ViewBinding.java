/*
 * Binds CouponDetailFragment's ten view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each id in source with Utils.findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type. unbind nulls every field and can succeed only once.
 */
package com.lu99.lailu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class CouponDetailFragment_ViewBinding implements Unbinder {
  private CouponDetailFragment target;

  /**
   * source must be a layout root that contains every listed id. The fragment reaches this through
   * ButterKnife.bind(this, view).
   */
  public CouponDetailFragment_ViewBinding(CouponDetailFragment target, View source) {
    this.target = target;

    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    target.tv_coupon_get_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_get_time, "field 'tv_coupon_get_time'", TextView.class);
    target.tv_get_num = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_coupon_udes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_udes, "field 'tv_coupon_udes'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.tv_seller_desc = Utils.findRequiredViewAsType(source, R.id.tv_seller_desc, "field 'tv_seller_desc'", TextView.class);
    target.ll_coupon_desc = Utils.findRequiredViewAsType(source, R.id.ll_coupon_desc, "field 'll_coupon_desc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponDetailFragment target = this.target;
    // target is cleared just below, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views after unbinding.
    target.tv_coupon_name = null;
    target.tv_coupon_num = null;
    target.tv_coupon_get_time = null;
    target.tv_get_num = null;
    target.tv_use_time = null;
    target.tv_coupon_udes = null;
    target.tv_coupon_type = null;
    target.tv_coupon_desc = null;
    target.tv_seller_desc = null;
    target.ll_coupon_desc = null;
  }
}
