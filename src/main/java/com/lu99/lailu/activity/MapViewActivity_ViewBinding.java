/*
 * Assigns MapViewActivity's eleven view fields from a source view: a SearchView, text and image
 * views, a RecyclerView and several layouts. It uses ButterKnife's required lookups, which throw
 * if an id is absent or the view has a different type. The one-argument constructor takes the
 * activity window's decor view as the source, so it must run after the activity's content view is
 * set. unbind sets every bound field back to null and drops the target.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class MapViewActivity_ViewBinding implements Unbinder {
  private MapViewActivity target;

  public MapViewActivity_ViewBinding(MapViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapViewActivity_ViewBinding(MapViewActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which appears in the exception message if the view
    // is missing or of the wrong type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.city_btn = Utils.findRequiredViewAsType(source, R.id.city_btn, "field 'city_btn'", TextView.class);
    target.iv_current_location = Utils.findRequiredViewAsType(source, R.id.iv_current_location, "field 'iv_current_location'", ImageView.class);
    target.location_recy = Utils.findRequiredViewAsType(source, R.id.location_recy, "field 'location_recy'", RecyclerView.class);
    target.tv_current_title = Utils.findRequiredViewAsType(source, R.id.tv_current_title, "field 'tv_current_title'", TextView.class);
    target.tv_current_address = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tv_current_address'", TextView.class);
    target.search_content_view = Utils.findRequiredViewAsType(source, R.id.search_content_view, "field 'search_content_view'", LinearLayout.class);
    target.top_close_view = Utils.findRequiredViewAsType(source, R.id.top_close_view, "field 'top_close_view'", LinearLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", LinearLayout.class);
    target.current_location_view = Utils.findRequiredViewAsType(source, R.id.current_location_view, "field 'current_location_view'", RelativeLayout.class);
    target.select_view = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'select_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapViewActivity target = this.target;
    // A second unbind throws IllegalStateException, because the target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.city_btn = null;
    target.iv_current_location = null;
    target.location_recy = null;
    target.tv_current_title = null;
    target.tv_current_address = null;
    target.search_content_view = null;
    target.top_close_view = null;
    target.mainContent = null;
    target.current_location_view = null;
    target.select_view = null;
  }
}
