/*
 * Fills and clears the three view fields that SpaceMemberManagerActivity marks with @BindView, and
 * is used when ButterKnife.bind is called on that activity.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceMemberManagerActivity_ViewBinding implements Unbinder {
  private SpaceMemberManagerActivity target;

  /**
   * Searches the activity window's decor view, so it has to run after setContentView.
   */
  public SpaceMemberManagerActivity_ViewBinding(SpaceMemberManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceMemberManagerActivity_ViewBinding(SpaceMemberManagerActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.space_member_recy = Utils.findRequiredViewAsType(source, R.id.space_member_recy, "field 'space_member_recy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
  }

  @Override
  public void unbind() {
    SpaceMemberManagerActivity target = this.target;
    // Only one unbind is allowed: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space_member_recy = null;
    target.ptrlContent = null;
    target.right_view = null;
  }
}
