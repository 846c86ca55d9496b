/*
 * Binds fifteen views from the SpaceActivity layout into the activity's fields, and later clears
 * them. A constructor finds each view by resource id under a source view and casts it to the
 * field's type. unbind then drops the activity reference and nulls every field, and it may run
 * only once per binding.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class SpaceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SpaceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SpaceActivity_ViewBinding(SpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent under source or its view is not the requested
   * class, and the quoted field name goes into that error message. A failure partway leaves the
   * earlier fields assigned.
   */
  public SpaceActivity_ViewBinding(SpaceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapseActionView'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", QMUIRadiusImageView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", RelativeLayout.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", CoordinatorLayout.class);
    target.tv_zan_title = Utils.findRequiredViewAsType(source, R.id.tv_zan_title, "field 'tv_zan_title'", TextView.class);
    target.tv_dongtai_title = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_title, "field 'tv_dongtai_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies to a local so the field can be cleared before the views are released.
    SpaceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the activity object lives on, so later reads of
    // these fields yield null.
    target.toolbar = null;
    target.collapseActionView = null;
    target.tabs = null;
    target.app_bar = null;
    target.viewpager = null;
    target.llBottom = null;
    target.imgBg = null;
    target.imgIcon = null;
    target.tv_zan_num = null;
    target.tv_name = null;
    target.tv_dongtai = null;
    target.backView = null;
    target.allView = null;
    target.tv_zan_title = null;
    target.tv_dongtai_title = null;
  }
}
