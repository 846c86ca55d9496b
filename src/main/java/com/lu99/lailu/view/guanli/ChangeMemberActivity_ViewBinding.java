/*
 * Binds ChangeMemberActivity's confirm button and text field from a source view, by default the
 * window's decor view, and routes button clicks to the activity's onClick through a debouncing
 * listener. The button view is kept so that unbind can remove its listener as well as clear the
 * fields; a second unbind throws IllegalStateException.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ChangeMemberActivity_ViewBinding implements Unbinder {
  private ChangeMemberActivity target;

  private View confirmBtnView;

  public ChangeMemberActivity_ViewBinding(ChangeMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMemberActivity_ViewBinding(final ChangeMemberActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the same view is cast for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.confirm_btn, "field 'loginBtn'", LinearLayout.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.spaceEt = Utils.findRequiredViewAsType(source, R.id.space_et, "field 'spaceEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.spaceEt = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
