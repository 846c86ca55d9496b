/*
 * Finds the search, list, refresh and toolbar views of a SchoolManageListActivity by id under a
 * root view and stores them in its fields; unbind sets them back to null. The one-argument
 * constructor searches the window's decor view, so it only works after the activity's content view
 * is set. Each lookup throws if its id is missing or the view has a different type.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolManageListActivity_ViewBinding implements Unbinder {
  private SchoolManageListActivity target;

  @UiThread
  public SchoolManageListActivity_ViewBinding(SchoolManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolManageListActivity_ViewBinding(SchoolManageListActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // The RecyclerView field is looked up under the school_recy id, not an id matching its name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.school_recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.search_root_view = Utils.findRequiredViewAsType(source, R.id.search_root_view, "field 'search_root_view'", CardView.class);
    // right_view must be a TextView in the layout, because the activity sets its text and click
    // listener.
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolManageListActivity target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.search_root_view = null;
    target.right_view = null;
  }
}
