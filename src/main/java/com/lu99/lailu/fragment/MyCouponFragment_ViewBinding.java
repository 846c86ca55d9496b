/*
 * Connects MyCouponFragment's eight view fields to views in an inflated layout and clears them
 * again later. The constructor looks up each id in source and casts the view to the field's type;
 * findRequiredViewAsType fails with the quoted field name when a view is missing or of the wrong
 * type. unbind drops the target first and then nulls every field.
 */
package com.lu99.lailu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.coupon_recy = Utils.findRequiredViewAsType(source, R.id.coupon_recy, "field 'coupon_recy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.operate_btn = Utils.findRequiredViewAsType(source, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
    target.tv_operate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tv_operate'", TextView.class);
    target.more_operate_view = Utils.findRequiredViewAsType(source, R.id.more_operate_view, "field 'more_operate_view'", LinearLayout.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", LinearLayout.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice; the reference is dropped before the fields so the binding holds no fragment
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_recy = null;
    target.ptrlContent = null;
    target.llEmpty = null;
    target.operate_btn = null;
    target.tv_operate = null;
    target.more_operate_view = null;
    target.back_btn = null;
    target.confirm_btn = null;
  }
}
