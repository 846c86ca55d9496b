/*
 * Looks up the views of a SpaceManagerActivity layout, stores them in the activity's fields and
 * attaches click handling, then reverses all of it in unbind. The constructor walks the ids in a
 * fixed order. Nine clickable rows are also kept in the view7f fields so unbind can detach their
 * listeners; the remaining views are only assigned. Every click listener forwards to
 * target.onViewClicked with the clicked view, so the activity must tell the rows apart by view id.
 * An instance binds once and may be unbound once; a second unbind throws.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SpaceManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SpaceManagerActivity target;

  /**
   * Holds the clickable name row so unbind can remove its listener; the other view7f fields do the
   * same for the other clickable rows assigned in the constructor.
   */
  private View view7f090435;

  private View view7f090437;

  private View view7f09043c;

  private View view7f090465;

  private View view7f090466;

  private View view7f09045f;

  private View view7f090469;

  private View view7f090461;

  private View view7f09045c;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's current content; call only after setContentView, or the required lookups fail.
   */
  public SpaceManagerActivity_ViewBinding(SpaceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each required lookup throws IllegalStateException if the
   * id is missing from source, and each cast fails if the view is not of the declared class. A
   * layout change that drops or retypes a view therefore breaks binding here, at construction,
   * rather than later.
   */
  public SpaceManagerActivity_ViewBinding(final SpaceManagerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method served by this id; the library puts it in
    // the exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.view_space_name, "field 'view_space_name' and method 'onViewClicked'");
    target.view_space_name = Utils.castView(view, R.id.view_space_name, "field 'view_space_name'", LinearLayout.class);
    // Kept only for unbind, which removes the listener through this reference after the activity's
    // own field has been cleared.
    view7f090435 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the actual view, so onViewClicked has to switch on its id to know which row was
        // pressed.
        target.onViewClicked(clickedView);
      }
    });
    // Plain label binding with no listener; unbind only nulls it.
    target.tv_space_name_txt = Utils.findRequiredViewAsType(source, R.id.tv_space_name_txt, "field 'tv_space_name_txt'", TextView.class);
    target.space_name = Utils.findRequiredViewAsType(source, R.id.space_name, "field 'space_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_set_space_image, "field 'view_set_space_image' and method 'onViewClicked'");
    target.view_set_space_image = Utils.castView(view, R.id.view_set_space_image, "field 'view_set_space_image'", LinearLayout.class);
    view7f090437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_set_space_image_txt = Utils.findRequiredViewAsType(source, R.id.tv_set_space_image_txt, "field 'tv_set_space_image_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_notice, "field 'view_space_notice' and method 'onViewClicked'");
    target.view_space_notice = Utils.castView(view, R.id.view_space_notice, "field 'view_space_notice'", LinearLayout.class);
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_sapce_notice = Utils.findRequiredViewAsType(source, R.id.tv_sapce_notice, "field 'tv_sapce_notice'", TextView.class);
    // view_class_info gets no click handler, unlike the rows around it, so it has no view7f field.
    target.view_class_info = Utils.findRequiredViewAsType(source, R.id.view_class_info, "field 'view_class_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_class_roster, "field 'view_class_roster' and method 'onViewClicked'");
    target.view_class_roster = Utils.castView(view, R.id.view_class_roster, "field 'view_class_roster'", LinearLayout.class);
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_class_model, "field 'view_class_model' and method 'onViewClicked'");
    target.view_class_model = Utils.castView(view, R.id.view_class_model, "field 'view_class_model'", LinearLayout.class);
    view7f090466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_class_roster_txt = Utils.findRequiredViewAsType(source, R.id.tv_class_roster_txt, "field 'tv_class_roster_txt'", TextView.class);
    target.tv_class_model_txt = Utils.findRequiredViewAsType(source, R.id.tv_class_model_txt, "field 'tv_class_model_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_member_manage, "field 'view_space_member_manage' and method 'onViewClicked'");
    target.view_space_member_manage = Utils.castView(view, R.id.view_space_member_manage, "field 'view_space_member_manage'", LinearLayout.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_member_manage_txt = Utils.findRequiredViewAsType(source, R.id.tv_member_manage_txt, "field 'tv_member_manage_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_transfer_authority, "field 'view_space_transfer_authority' and method 'onViewClicked'");
    target.view_space_transfer_authority = Utils.castView(view, R.id.view_space_transfer_authority, "field 'view_space_transfer_authority'", LinearLayout.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_transfer_authority_txt = Utils.findRequiredViewAsType(source, R.id.tv_transfer_authority_txt, "field 'tv_transfer_authority_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_blacklist, "field 'view_space_blacklist' and method 'onViewClicked'");
    target.view_space_blacklist = Utils.castView(view, R.id.view_space_blacklist, "field 'view_space_blacklist'", LinearLayout.class);
    view7f090461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_black_list_txt = Utils.findRequiredViewAsType(source, R.id.tv_black_list_txt, "field 'tv_black_list_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_space_exit, "field 'view_space_exit' and method 'onViewClicked'");
    target.view_space_exit = Utils.castView(view, R.id.view_space_exit, "field 'view_space_exit'", LinearLayout.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_exit_txt = Utils.findRequiredViewAsType(source, R.id.tv_exit_txt, "field 'tv_exit_txt'", TextView.class);
    // A missing id anywhere in this sequence stops binding at that point, with the earlier fields
    // already set.
    target.rv_user_list = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rv_user_list'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.nodata_root_view = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'nodata_root_view'", LinearLayout.class);
  }

  /**
   * Releases the references so the activity's views can be collected. The target is copied into a
   * local first because this.target is cleared before the fields are.
   */
  @Override
  public void unbind() {
    SpaceManagerActivity target = this.target;
    // After the first unbind target is null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, clickable ones included, so the activity
    // must not touch these views after unbind.
    target.view_space_name = null;
    target.tv_space_name_txt = null;
    target.space_name = null;
    target.view_set_space_image = null;
    target.tv_set_space_image_txt = null;
    target.view_space_notice = null;
    target.tv_sapce_notice = null;
    target.view_class_info = null;
    target.view_class_roster = null;
    target.view_class_model = null;
    target.tv_class_roster_txt = null;
    target.tv_class_model_txt = null;
    target.view_space_member_manage = null;
    target.tv_member_manage_txt = null;
    target.view_space_transfer_authority = null;
    target.tv_transfer_authority_txt = null;
    target.view_space_blacklist = null;
    target.tv_black_list_txt = null;
    target.view_space_exit = null;
    target.tv_exit_txt = null;
    target.rv_user_list = null;
    target.root_view = null;
    target.nodata_root_view = null;

    // Each clickable row loses its listener and then its stored reference; all nine are non-null
    // because the constructor either sets every one or throws.
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090437.setOnClickListener(null);
    view7f090437 = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
  }
}
