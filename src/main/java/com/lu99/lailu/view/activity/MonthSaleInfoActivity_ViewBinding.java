/*
 * Connects MonthSaleInfoActivity's five annotated fields to their views by id and clears them
 * again in unbind, which may run only once.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class MonthSaleInfoActivity_ViewBinding implements Unbinder {
  private MonthSaleInfoActivity target;

  @UiThread
  public MonthSaleInfoActivity_ViewBinding(MonthSaleInfoActivity target) {
    // The decor view is the lookup root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthSaleInfoActivity_ViewBinding(MonthSaleInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the stated type.
    target.tv_month_title = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tv_month_title'", TextView.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    target.tv_month_sale_profit = Utils.findRequiredViewAsType(source, R.id.tv_month_sale_profit, "field 'tv_month_sale_profit'", TextView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthSaleInfoActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_month_title = null;
    target.iv_calendar = null;
    target.tv_month_sale_profit = null;
    target.tv_sales = null;
    target.tv_cost = null;
  }
}
