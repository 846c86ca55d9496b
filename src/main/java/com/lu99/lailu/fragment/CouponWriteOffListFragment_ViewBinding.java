/*
 * Holds the ButterKnife bindings for CouponWriteOffListFragment. The constructor looks up the four
 * annotated views in the inflated layout and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.lu99.lailu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponWriteOffListFragment_ViewBinding implements Unbinder {
  private CouponWriteOffListFragment target;

  @UiThread
  public CouponWriteOffListFragment_ViewBinding(CouponWriteOffListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.user_recy = Utils.findRequiredViewAsType(source, R.id.user_recy, "field 'user_recy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponWriteOffListFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_recy = null;
    target.ptrlContent = null;
    target.llEmpty = null;
    target.root_view = null;
  }
}
