/*
 * Binds UpdatePassOneActivity's views from a view tree into its fields and routes clicks on three
 * controls to the activity's onClick method. unbind later reverses both steps. The constructor
 * must run after the activity's layout is set, because every lookup requires its view to exist.
 * unbind may run only once, since it relies on target still being non-null.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class UpdatePassOneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UpdatePassOneActivity target;

  /**
   * Kept so unbind can detach the click listener; the same view also fills target.yzmBtn.
   */
  private View yzmBtnView;

  private View ivClearView;

  private View confirmBtnView;

  public UpdatePassOneActivity_ViewBinding(UpdatePassOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw if an id is absent or the view has another type, so a layout change
   * must keep these ids and view types.
   */
  public UpdatePassOneActivity_ViewBinding(final UpdatePassOneActivity target, View source) {
    this.target = target;

    View view;
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onClick'");
    target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    yzmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_check_message = Utils.findRequiredViewAsType(source, R.id.tv_check_message, "field 'tv_check_message'", TextView.class);
    // confirm_btn gets only a click listener and no field on the target, so this binding holds its
    // only reference.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassOneActivity target = this.target;
    // A second unbind fails here instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.yzmBtn = null;
    target.iv_clear = null;
    target.tv_check_message = null;

    yzmBtnView.setOnClickListener(null);
    yzmBtnView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
