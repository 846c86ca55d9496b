/*
 * Connects SpaceAddSelfActivity's seven view fields to its layout and sends debounced clicks on
 * ll_confirm to the activity's no-argument onViewClicked(). Only ll_confirm gets a listener here,
 * so it alone is kept in view7f080284 for unbind() to detach; the activity sets the other buttons'
 * listeners itself in initListener. The lookups throw when an id is missing or the view has the
 * wrong type, and unbind() may run only once.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class SpaceAddSelfActivity_ViewBinding implements Unbinder {
  private SpaceAddSelfActivity target;

  private View view7f080284;

  public SpaceAddSelfActivity_ViewBinding(SpaceAddSelfActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAddSelfActivity_ViewBinding(final SpaceAddSelfActivity target, View source) {
    this.target = target;

    View view;
    target.et_space_name = Utils.findRequiredViewAsType(source, R.id.et_space_name, "field 'et_space_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
    target.ll_confirm = Utils.castView(view, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // ll_reset and ll_film_view are bound only as fields; the activity sets their click listeners
    // in initListener.
    target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    target.ll_film_view = Utils.findRequiredViewAsType(source, R.id.ll_film_view, "field 'll_film_view'", FrameLayout.class);
    target.rv_tag_list = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rv_tag_list'", RecyclerView.class);
    target.iv_space_logo = Utils.findRequiredViewAsType(source, R.id.iv_space_logo, "field 'iv_space_logo'", QMUIRadiusImageView.class);
    target.iv_add_pic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'iv_add_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpaceAddSelfActivity target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_space_name = null;
    target.ll_confirm = null;
    target.ll_reset = null;
    target.ll_film_view = null;
    target.rv_tag_list = null;
    target.iv_space_logo = null;
    target.iv_add_pic = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
  }
}
