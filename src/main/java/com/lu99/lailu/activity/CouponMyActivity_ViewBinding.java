/*
 * Looks up CouponMyActivity's viewpager, tabs and right_view by id under a root view, casts each
 * to its field's type, and nulls all three on unbind.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CouponMyActivity_ViewBinding implements Unbinder {
  private CouponMyActivity target;

  public CouponMyActivity_ViewBinding(CouponMyActivity target) {
    // The root is the window's decor view, so the binding must come after setContentView, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CouponMyActivity_ViewBinding(CouponMyActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponMyActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.right_view = null;
  }
}
