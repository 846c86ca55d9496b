/*
 * Finds the views of an OrderManageListActivity by id under a root view and stores them in the
 * activity's fields; unbind sets those fields back to null. Each lookup throws if its id is
 * missing or the view has a different type, so the layout must contain all eight ids. The
 * one-argument constructor searches the window's decor view, so it can only run after the activity
 * has set its content view.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderManageListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private OrderManageListActivity target;

  @UiThread
  public OrderManageListActivity_ViewBinding(OrderManageListActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageListActivity_ViewBinding(OrderManageListActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // The RecyclerView field is looked up under the goods_recy id, not an id matching the field
    // name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.search_root_view = Utils.findRequiredViewAsType(source, R.id.search_root_view, "field 'search_root_view'", CardView.class);
    target.all_order_view = Utils.findRequiredViewAsType(source, R.id.all_order_view, "field 'all_order_view'", TextView.class);
    target.payment_order_view = Utils.findRequiredViewAsType(source, R.id.payment_order_view, "field 'payment_order_view'", TextView.class);
    target.shipped_order_view = Utils.findRequiredViewAsType(source, R.id.shipped_order_view, "field 'shipped_order_view'", TextView.class);
    target.completed_order_view = Utils.findRequiredViewAsType(source, R.id.completed_order_view, "field 'completed_order_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageListActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.search_root_view = null;
    target.all_order_view = null;
    target.payment_order_view = null;
    target.shipped_order_view = null;
    target.completed_order_view = null;
  }
}
