/*
 * Fills CouponWriteOffDetailInfoActivity's viewpager, tabs and right_view by looking up each id
 * under a root view and casting it to the field's type. unbind nulls them again and can run only
 * once.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CouponWriteOffDetailInfoActivity_ViewBinding implements Unbinder {
  private CouponWriteOffDetailInfoActivity target;

  public CouponWriteOffDetailInfoActivity_ViewBinding(CouponWriteOffDetailInfoActivity target) {
    // The lookup root is the window's decor view, so the content view must be set before this
    // binding is created, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public CouponWriteOffDetailInfoActivity_ViewBinding(CouponWriteOffDetailInfoActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or its view has another class. The shared
    // layout must therefore provide all three ids with these types.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponWriteOffDetailInfoActivity target = this.target;
    // The first unbind nulls target, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.right_view = null;
  }
}
