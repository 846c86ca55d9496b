/*
 * Binds UpdatePassTwoActivity's two checkboxes, two password boxes and message view into its
 * fields, and sends confirm_btn clicks to its onClick through a debouncing listener. unbind
 * reverses this exactly once. The required lookups throw if the layout lacks any of these ids or
 * holds a different view type.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class UpdatePassTwoActivity_ViewBinding implements Unbinder {
  private UpdatePassTwoActivity target;

  /**
   * Only confirm_btn is kept, because it is the one view with a listener that unbind must detach.
   */
  private View confirmBtnView;

  public UpdatePassTwoActivity_ViewBinding(UpdatePassTwoActivity target) {
    // The single-argument form binds against the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassTwoActivity_ViewBinding(final UpdatePassTwoActivity target, View source) {
    this.target = target;

    View view;
    target.show_pass = Utils.findRequiredViewAsType(source, R.id.show_pass, "field 'show_pass'", CheckBox.class);
    target.show_pass_two = Utils.findRequiredViewAsType(source, R.id.show_pass_two, "field 'show_pass_two'", CheckBox.class);
    target.txtPass = Utils.findRequiredViewAsType(source, R.id.text_pass, "field 'txtPass'", EditText.class);
    target.txtPassTwo = Utils.findRequiredViewAsType(source, R.id.text_pass_two, "field 'txtPassTwo'", EditText.class);
    target.tv_check_message = Utils.findRequiredViewAsType(source, R.id.tv_check_message, "field 'tv_check_message'", TextView.class);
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
    UpdatePassTwoActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_pass = null;
    target.show_pass_two = null;
    target.txtPass = null;
    target.txtPassTwo = null;
    target.tv_check_message = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
