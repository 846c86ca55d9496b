/*
 * Connects SetInvitePhoneActivity's fields to views in its layout and routes confirm-button clicks
 * to onViewClicked; unbind later reverses both. The one-argument constructor searches the window's
 * decor view, so it must run after the layout is set.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SetInvitePhoneActivity_ViewBinding implements Unbinder {
  private SetInvitePhoneActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View view2131230991;

  public SetInvitePhoneActivity_ViewBinding(SetInvitePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetInvitePhoneActivity_ViewBinding(final SetInvitePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    // A required lookup throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    view2131230991 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has finished
    // dispatching, which damps double taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetInvitePhoneActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.confirm_btn = null;

    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
