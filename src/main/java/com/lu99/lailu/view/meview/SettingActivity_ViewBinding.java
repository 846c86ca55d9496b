/*
 * Connects SettingActivity to its layout: the constructor finds each required view under the given
 * root and stores it in the activity's matching field. For the six clickable rows it also installs
 * a listener that forwards to onViewClicked. unbind reverses this by clearing the activity's
 * fields and removing the listeners, and it may run only once.
 */
package com.lu99.lailu.view.meview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbound, which is how a second
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Views that carry listeners, kept so unbind can detach them.
   */
  private View setPasswordClickView;
  private View aboutUsClickView;
  private View userFeedbackClickView;
  private View clearCacheClickView;
  private View checkUpdateClickView;
  private View logoutClickView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a LinearLayout; the string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.set_password_view, "field 'set_password_view' and method 'onViewClicked'");
    target.set_password_view = Utils.castView(view, R.id.set_password_view, "field 'set_password_view'", LinearLayout.class);
    setPasswordClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_view, "field 'about_us_view' and method 'onViewClicked'");
    target.about_us_view = Utils.castView(view, R.id.about_us_view, "field 'about_us_view'", LinearLayout.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback_view, "field 'user_feedback_view' and method 'onViewClicked'");
    target.user_feedback_view = Utils.castView(view, R.id.user_feedback_view, "field 'user_feedback_view'", LinearLayout.class);
    userFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "field 'clear_cache_view' and method 'onViewClicked'");
    target.clear_cache_view = Utils.castView(view, R.id.clear_cache_view, "field 'clear_cache_view'", LinearLayout.class);
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_view, "field 'check_update_view' and method 'onViewClicked'");
    target.check_update_view = Utils.castView(view, R.id.check_update_view, "field 'check_update_view'", LinearLayout.class);
    checkUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_view, "field 'logout_view' and method 'onViewClicked'");
    target.logout_view = Utils.castView(view, R.id.logout_view, "field 'logout_view'", LinearLayout.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // huancun only receives a field and no listener, so unbind has nothing to detach for it.
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here instead of reaching the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.set_password_view = null;
    target.about_us_view = null;
    target.user_feedback_view = null;
    target.clear_cache_view = null;
    target.check_update_view = null;
    target.logout_view = null;
    target.huancun = null;

    // Removing the listeners drops their references to the activity.
    setPasswordClickView.setOnClickListener(null);
    setPasswordClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    userFeedbackClickView.setOnClickListener(null);
    userFeedbackClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    checkUpdateClickView.setOnClickListener(null);
    checkUpdateClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
