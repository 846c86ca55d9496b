/*
 * Finds the tab strip and pager of an OrdertListActivity by id under a root view and stores them
 * in its fields; unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.lu99.lailu.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class OrdertListActivity_ViewBinding implements Unbinder {
  private OrdertListActivity target;

  @UiThread
  public OrdertListActivity_ViewBinding(OrdertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdertListActivity_ViewBinding(OrdertListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a QMUITabSegment.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdertListActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
