/*
 * Connects each view field of DataCenterActivity to its view in a layout, and clears those fields
 * again in unbind(). The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor looks up every id under that root. A missing view or a view
 * of the wrong type fails the binding at that line. unbind() may run once per binding, because it
 * clears target before clearing the fields.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lu99.lailu.R;

public class DataCenterActivity_ViewBinding implements Unbinder {
  private DataCenterActivity target;

  public DataCenterActivity_ViewBinding(DataCenterActivity target) {
    // The decor view holds the content only after setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public DataCenterActivity_ViewBinding(DataCenterActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to build the error message when the view is absent
    // or has the wrong type.
    target.coupon_recy = Utils.findRequiredViewAsType(source, R.id.coupon_recy, "field 'coupon_recy'", RecyclerView.class);
    target.tv_month_get_num = Utils.findRequiredViewAsType(source, R.id.tv_month_get_num, "field 'tv_month_get_num'", TextView.class);
    target.tv_couponnumsss = Utils.findRequiredViewAsType(source, R.id.tv_couponnumsss, "field 'tv_couponnumsss'", TextView.class);
    target.tv_couponnums = Utils.findRequiredViewAsType(source, R.id.tv_couponnums, "field 'tv_couponnums'", TextView.class);
    target.tv_couponrnums = Utils.findRequiredViewAsType(source, R.id.tv_couponrnums, "field 'tv_couponrnums'", TextView.class);
    target.tv_couponusernums = Utils.findRequiredViewAsType(source, R.id.tv_couponusernums, "field 'tv_couponusernums'", TextView.class);
    // The field name and the layout id differ here: the view with id chart_v_LineChart is stored
    // in mLineChar.
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart_v_LineChart, "field 'mLineChar'", LineChart.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_net_error = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    DataCenterActivity target = this.target;
    // target was nulled by the first unbind, so a second call throws here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are not reached
    // through it after unbinding.
    target.coupon_recy = null;
    target.tv_month_get_num = null;
    target.tv_couponnumsss = null;
    target.tv_couponnums = null;
    target.tv_couponrnums = null;
    target.tv_couponusernums = null;
    target.mLineChar = null;
    target.tv_title = null;
    target.ll_net_error = null;
    target.content_view = null;
  }
}
