/*
 * Connects CitySlelectActivity to its layout for Butter Knife, as the annotation processor would:
 * the constructor looks up each @BindView view under the root, stores it in the activity's fields
 * and routes clicks on del_btn to onViewClicked; unbind detaches the listener and releases the
 * fields.
 */
package com.lu99.lailu.view.homeview.join;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lu99.lailu.R;

/**
 * Stores the activity so unbind can release its view fields; unbind sets this to null, so a second
 * unbind call throws instead of touching the activity again.
 */
public class CitySlelectActivity_ViewBinding implements Unbinder {
  private CitySlelectActivity target;

  /**
   * The delete button is kept here as well as in target.delBtn, because unbind nulls the activity
   * field before it detaches the click listener from this saved reference.
   */
  private View delBtnView;

  /**
   * Binds against the window's decor view, so it has to run after setContentView; otherwise the
   * required lookups find no views and throw.
   */
  public CitySlelectActivity_ViewBinding(CitySlelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySlelectActivity_ViewBinding(final CitySlelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing under
    // source or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.history_city_rv = Utils.findRequiredViewAsType(source, R.id.history_city_rv, "field 'history_city_rv'", RecyclerView.class);
    target.hot_city_rv = Utils.findRequiredViewAsType(source, R.id.hot_city_rv, "field 'hot_city_rv'", RecyclerView.class);
    // One lookup serves two bindings: the view is cast into delBtn and also gets the click
    // listener, which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", ImageView.class);
    delBtnView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the main
    // thread has re-enabled clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CitySlelectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyLayout = null;
    target.recy = null;
    target.searchView = null;
    target.history_city_rv = null;
    target.hot_city_rv = null;
    target.delBtn = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    delBtnView.setOnClickListener(null);
    delBtnView = null;
  }
}
