/*
 * Finds the activity's two @BindView views under a root view and stores them in its fields, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as that
 * root. A missing id or a view of the wrong type makes findRequiredViewAsType throw.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SellerMarketingActivity_ViewBinding implements Unbinder {
  private SellerMarketingActivity target;

  @UiThread
  public SellerMarketingActivity_ViewBinding(SellerMarketingActivity target) {
    // The decor view contains the whole content view, so both ids can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerMarketingActivity_ViewBinding(SellerMarketingActivity target, View source) {
    this.target = target;

    target.customer_recy = Utils.findRequiredViewAsType(source, R.id.customer_recy, "field 'customer_recy'", RecyclerView.class);
    target.ll_net_error = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerMarketingActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer_recy = null;
    target.ll_net_error = null;
  }
}
