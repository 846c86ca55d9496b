/*
 * Binds the coupon fragment's seven views onto a CouponFragment from a given root view and clears
 * them on unbind. Each lookup is required, so a missing id or a wrong view type throws while the
 * binding is built instead of leaving a null field. No listeners are attached, so unbind only
 * nulls fields; it throws if the bindings were already cleared.
 */
package com.lu99.lailu.view.mian_view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * source should be the inflated fragment layout; CouponFragment passes the view it got from the
   * inflater.
   */
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.toolbar_arrow = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow, "field 'toolbar_arrow'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.coupon_recy, "field 'rvContent'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // The target is copied to a local and this.target is cleared, so any later call fails this
    // check instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_arrow = null;
    target.toolbar_title = null;
    target.allView = null;
    target.rvContent = null;
    target.etSearch = null;
    target.tv_address = null;
    target.ptrlContent = null;
  }
}
