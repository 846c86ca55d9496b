package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

/**
 * Binds the name field and the confirm button, and sends taps on the button to onViewClicked.
 */
public class SetUserNameActivity_ViewBinding implements Unbinder {
  private SetUserNameActivity target;

  private View view2131230991;

  public SetUserNameActivity_ViewBinding(SetUserNameActivity target) {
    // Lookups run against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserNameActivity_ViewBinding(final SetUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    // The button is kept here so unbind can detach its listener later.
    view2131230991 = view;
    // The debouncing listener drops rapid repeat taps, along with the check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetUserNameActivity target = this.target;
    // Calling unbind twice throws instead of clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.confirm_btn = null;

    // Removing the listener stops the button from holding the activity after unbind.
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
