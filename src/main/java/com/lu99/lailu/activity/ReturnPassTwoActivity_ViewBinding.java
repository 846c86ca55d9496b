/*
 * Connects ReturnPassTwoActivity to its layout for Butter Knife. It fills the two checkbox fields
 * and the two password fields from the root view and routes operate_button clicks to onClick.
 * unbind later clears those fields and the button's listener.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ReturnPassTwoActivity_ViewBinding implements Unbinder {
  private ReturnPassTwoActivity target;

  private View operateButtonView;

  public ReturnPassTwoActivity_ViewBinding(ReturnPassTwoActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnPassTwoActivity_ViewBinding(final ReturnPassTwoActivity target, View source) {
    this.target = target;

    View view;
    target.show_pass = Utils.findRequiredViewAsType(source, R.id.show_pass, "field 'show_pass'", CheckBox.class);
    target.show_pass_two = Utils.findRequiredViewAsType(source, R.id.show_pass_two, "field 'show_pass_two'", CheckBox.class);
    target.txtPass = Utils.findRequiredViewAsType(source, R.id.text_pass, "field 'txtPass'", EditText.class);
    target.txtPassTwo = Utils.findRequiredViewAsType(source, R.id.text_pass_two, "field 'txtPassTwo'", EditText.class);
    // operate_button is looked up only for its click, so no field is assigned. The view is kept so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.operate_button, "method 'onClick'");
    operateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnPassTwoActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_pass = null;
    target.show_pass_two = null;
    target.txtPass = null;
    target.txtPassTwo = null;

    operateButtonView.setOnClickListener(null);
    operateButtonView = null;
  }
}
