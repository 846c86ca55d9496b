/*
 * Connects MakePictureActivity's bound fields to the views in its layout and sends clicks on the
 * two sort labels to onViewClicked. The constructor must run after setContentView so that the
 * lookups find the views. unbind reverses every field assignment and click listener.
 */
package com.lu99.lailu.view.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MakePictureActivity_ViewBinding implements Unbinder {
  private MakePictureActivity target;

  private View tvSortSalesView;
  private View tvSortPriceView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public MakePictureActivity_ViewBinding(MakePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is missing or the view has
   * the wrong type, instead of leaving the field null.
   */
  public MakePictureActivity_ViewBinding(final MakePictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'tv_sort_sales' and method 'onViewClicked'");
    target.tv_sort_sales = Utils.castView(view, R.id.tv_sort_sales, "field 'tv_sort_sales'", TextView.class);
    // The sort label views are kept so that unbind can detach their listeners later.
    tvSortSalesView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap causes only one sort toggle and one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tv_sort_price' and method 'onViewClicked'");
    target.tv_sort_price = Utils.castView(view, R.id.tv_sort_price, "field 'tv_sort_price'", TextView.class);
    tvSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.operate_view = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'operate_view'", LinearLayout.class);
    target.search_root_view = Utils.findRequiredViewAsType(source, R.id.search_root_view, "field 'search_root_view'", CardView.class);
  }

  @Override
  public void unbind() {
    MakePictureActivity target = this.target;
    // A second unbind is rejected. target is cleared first, so the binding stops holding a
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort_sales = null;
    target.tv_sort_price = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchView = null;
    target.operate_view = null;
    target.search_root_view = null;

    // The click listeners are removed before the views are dropped, so the labels no longer call
    // back into the activity.
    tvSortSalesView.setOnClickListener(null);
    tvSortSalesView = null;
    tvSortPriceView.setOnClickListener(null);
    tvSortPriceView = null;
  }
}
