/*
 * Wires seven views from a fragment's inflated layout into the fragment's fields, and releases
 * them again. The constructor looks up each view by id under the given root and casts it to the
 * field's type; Butterknife's findRequiredViewAsType throws an IllegalStateException naming the
 * field when an id is absent. unbind may run only once: it drops the target reference first, so a
 * second call fails fast instead of nulling the fields again.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lu99.lailu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSpaceCollectFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared, which
   * is what the check in unbind tests.
   */
  private UserSpaceCollectFragment target;

  public UserSpaceCollectFragment_ViewBinding(UserSpaceCollectFragment target, View source) {
    this.target = target;

    target.spaceRecy = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'spaceRecy'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_operate_view = Utils.findRequiredViewAsType(source, R.id.ll_operate_view, "field 'll_operate_view'", LinearLayout.class);
    target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", LinearLayout.class);
    target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", LinearLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSpaceCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.spaceRecy = null;
    target.stickyLayout = null;
    target.refreshLayout = null;
    target.ll_operate_view = null;
    target.sort_view = null;
    target.edit_view = null;
    target.tv_edit = null;
  }
}
