/*
 * Finds the list and refresh views of a SchoolAuditListActivity by id under a root view and stores
 * them in its fields; unbind sets them back to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.lu99.lailu.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolAuditListActivity_ViewBinding implements Unbinder {
  private SchoolAuditListActivity target;

  @UiThread
  public SchoolAuditListActivity_ViewBinding(SchoolAuditListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolAuditListActivity_ViewBinding(SchoolAuditListActivity target, View source) {
    this.target = target;

    // Throws if the recyclerView id is missing or its view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAuditListActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
