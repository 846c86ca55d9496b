/*
 * Fills CouponListActivity's annotated view fields by looking up each id under a root view and
 * casting the result to the field's type. unbind clears those fields again, and it can run only
 * once per binding.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have been called
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has a different class, so the
    // layout must keep these ids and view types.
    target.coupon_recy = Utils.findRequiredViewAsType(source, R.id.coupon_recy, "field 'coupon_recy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_recy = null;
    target.ptrlContent = null;
    target.llEmpty = null;
    target.confirm_btn = null;
  }
}
