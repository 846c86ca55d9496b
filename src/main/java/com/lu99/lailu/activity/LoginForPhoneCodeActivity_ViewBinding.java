/*
 * Binds six fields of LoginForPhoneCodeActivity by id under a root view and points seven clickable
 * views at its onClick, keeping those views so that unbind can detach them. Each lookup throws if
 * its id is missing or the view has the wrong type, naming the field or method in the message.
 * unbind may run only once: it clears the fields and listeners, and a second call throws.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

/**
 * Connects LoginForPhoneCodeActivity to its layout for Butter Knife, in the form its annotation
 * processor writes: binds the fields and routes the clicks to onClick.
 */
public class LoginForPhoneCodeActivity_ViewBinding implements Unbinder {
  private LoginForPhoneCodeActivity target;

  private View[] clickViews;

  public LoginForPhoneCodeActivity_ViewBinding(LoginForPhoneCodeActivity target) {
    // The window's decor view is the root, so this must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginForPhoneCodeActivity_ViewBinding(final LoginForPhoneCodeActivity target, View source) {
    this.target = target;

    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", EditText.class);
    target.yzmBtn = Utils.findRequiredViewAsType(source, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.fuwu_view = Utils.findRequiredViewAsType(source, R.id.fuwu_view, "field 'fuwu_view'", LinearLayout.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    int[] ids = {R.id.iv_clear, R.id.fuwu_txt, R.id.fuwu_view, R.id.iv_register, R.id.iv_checked, R.id.yingsi_txt, R.id.yzm_btn};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      // A debouncing listener drops clicks that arrive before it re-enables itself on the main
      // thread, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginForPhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.yzmBtn = null;
    target.ivChecked = null;
    target.fuwu_view = null;
    target.iv_clear = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
