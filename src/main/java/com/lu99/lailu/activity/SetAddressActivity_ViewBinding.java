/*
 * Binds the activity's six @BindView fields and sends clicks on three views to
 * onViewClicked(View). The clicked view is passed along so its id picks the branch in the
 * activity's switch. Each clickable view is kept in its own field so unbind can remove its
 * listener and drop the reference. The listeners are DebouncingOnClickListener instances, which
 * the library uses to filter repeated clicks; the activity's own notTwoClick check runs after
 * that.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewProvinceView;

  private View viewTvProvince;

  private View viewCompleteBtn;

  @UiThread
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names both the field and the handler for the
    // error message.
    view = Utils.findRequiredView(source, R.id.province_view, "field 'province_view' and method 'onViewClicked'");
    target.province_view = Utils.castView(view, R.id.province_view, "field 'province_view'", LinearLayout.class);
    viewProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked tell province_view, tv_province and complete_btn apart by
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onViewClicked'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    viewTvProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have no click handler, so a typed lookup is all they need.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'complete_btn' and method 'onViewClicked'");
    target.complete_btn = Utils.castView(view, R.id.complete_btn, "field 'complete_btn'", LinearLayout.class);
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_check_message = Utils.findRequiredViewAsType(source, R.id.tv_check_message, "field 'tv_check_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAddressActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province_view = null;
    target.tv_province = null;
    target.iv_arrow = null;
    target.edit_address = null;
    target.complete_btn = null;
    target.tv_check_message = null;

    // Removing the listeners means the views no longer call back into the unbound activity.
    viewProvinceView.setOnClickListener(null);
    viewProvinceView = null;
    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
  }
}
