/*
 * Wires a fragment's recycler list, sticky header container and refresh layout into its fields by
 * id, and nulls them in unbind. A missing id makes the constructor throw, and a second unbind
 * throws because the target reference is cleared before the fields.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lu99.lailu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSpaceInfoFragment_ViewBinding implements Unbinder {
  private UserSpaceInfoFragment target;

  public UserSpaceInfoFragment_ViewBinding(UserSpaceInfoFragment target, View source) {
    this.target = target;

    target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserSpaceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call hits the check above.
    this.target = null;

    target.spaceRecy = null;
    target.stickyLayout = null;
    target.refreshLayout = null;
  }
}
