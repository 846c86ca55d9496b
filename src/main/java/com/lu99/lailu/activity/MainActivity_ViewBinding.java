/*
 * ButterKnife binding for MainActivity. The constructor finds the four tab RadioButtons in a
 * source view and assigns them to the activity's fields, and it throws if any is missing or of
 * another type. unbind clears them once.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so it only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_home_rb = Utils.findRequiredViewAsType(source, R.id.main_home_rb, "field 'main_home_rb'", RadioButton.class);
    target.main_coupon_rb = Utils.findRequiredViewAsType(source, R.id.main_coupon_rb, "field 'main_coupon_rb'", RadioButton.class);
    target.main_message_rb = Utils.findRequiredViewAsType(source, R.id.main_message_rb, "field 'main_message_rb'", RadioButton.class);
    target.main_my_rb = Utils.findRequiredViewAsType(source, R.id.main_my_rb, "field 'main_my_rb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_home_rb = null;
    target.main_coupon_rb = null;
    target.main_message_rb = null;
    target.main_my_rb = null;
  }
}
