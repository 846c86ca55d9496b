/*
 * Binds CouponGetListFragment's RecyclerView, SmartRefreshLayout and root LinearLayout from its
 * layout through required, typed lookups. unbind clears these fields once, and a second call
 * throws IllegalStateException.
 */
package com.lu99.lailu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponGetListFragment_ViewBinding implements Unbinder {
  private CouponGetListFragment target;

  public CouponGetListFragment_ViewBinding(CouponGetListFragment target, View source) {
    this.target = target;

    target.user_recy = Utils.findRequiredViewAsType(source, R.id.user_recy, "field 'user_recy'", RecyclerView.class);
    // The view id is ptrl_content while the field is ptrlContent; both must stay in step with the
    // fragment's @BindView on that field.
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponGetListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_recy = null;
    target.ptrlContent = null;
    target.root_view = null;
  }
}
