/*
 * Connects HomeSearchActivity to its layout for Butter Knife, as the annotation processor would:
 * the constructor looks up each @BindView view under the root and stores it in the activity's
 * fields; unbind releases them.
 */
package com.lu99.lailu.view.homeview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity only until unbind. Each view found is written straight into a field of the
 * activity, so those fields cannot be private.
 */
public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.hotTagRecyle = Utils.findRequiredViewAsType(source, R.id.hot_tag_recy, "field 'hotTagRecyle'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.mainRecyle = Utils.findRequiredViewAsType(source, R.id.search_info_recy, "field 'mainRecyle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.lableView = Utils.findRequiredViewAsType(source, R.id.lable_view, "field 'lableView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views while the activity instance
    // itself lives on.
    target.hotTagRecyle = null;
    target.searchView = null;
    target.mainRecyle = null;
    target.refreshLayout = null;
    target.ll_return = null;
    target.lableView = null;
  }
}
