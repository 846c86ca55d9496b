/*
 * Connects the RecyclerView, SmartRefreshLayout and empty-state LinearLayout fields of
 * NoticeListActivity to their views. The one-argument constructor searches from the window's decor
 * view, every lookup requires the id to exist with the declared type, and unbind clears all three
 * fields.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    target.coupon_recy = Utils.findRequiredViewAsType(source, R.id.coupon_recy, "field 'coupon_recy'", RecyclerView.class);
    // The field is ptrlContent but the view id is ptrl_content; the quoted field name is used only
    // in the error thrown when the lookup fails.
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_recy = null;
    target.ptrlContent = null;
    target.llEmpty = null;
  }
}
