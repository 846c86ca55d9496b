/*
 * Binds the five views of SpaceManagerListActivity to its fields: the two RecyclerViews, the two
 * section containers and the empty-state view. Each lookup throws if the id is missing or the view
 * has another type. unbind nulls the fields once and throws on a second call.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SpaceManagerListActivity_ViewBinding implements Unbinder {
  private SpaceManagerListActivity target;

  /**
   * Searches the whole window decor view, so this works only after the activity has set its
   * content view.
   */
  public SpaceManagerListActivity_ViewBinding(SpaceManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceManagerListActivity_ViewBinding(SpaceManagerListActivity target, View source) {
    this.target = target;

    target.create_space_recy = Utils.findRequiredViewAsType(source, R.id.create_space_recy, "field 'create_space_recy'", RecyclerView.class);
    target.join_space_recy = Utils.findRequiredViewAsType(source, R.id.join_space_recy, "field 'join_space_recy'", RecyclerView.class);
    target.create_space_view = Utils.findRequiredViewAsType(source, R.id.create_space_view, "field 'create_space_view'", LinearLayout.class);
    target.join_space_view = Utils.findRequiredViewAsType(source, R.id.join_space_view, "field 'join_space_view'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.create_space_recy = null;
    target.join_space_recy = null;
    target.create_space_view = null;
    target.join_space_view = null;
    target.ll_empty = null;
  }
}
