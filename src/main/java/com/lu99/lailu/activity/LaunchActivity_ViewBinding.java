/*
 * Binds LaunchActivity's daojishi label and routes clicks on it to onViewClicked(). The view is
 * kept in daojishiView so that unbind() can remove the click listener as well as clear the field.
 * unbind() works once, and a second call throws.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View daojishiView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no daojishi view. The cast below fails if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.daojishi, "field 'daojishi' and method 'onViewClicked'");
    target.daojishi = Utils.castView(view, R.id.daojishi, "field 'daojishi'", TextView.class);
    // Kept only so that unbind can detach the listener from this same view.
    daojishiView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daojishi = null;

    // Removing the listener stops it from keeping the activity reachable after unbinding.
    daojishiView.setOnClickListener(null);
    daojishiView = null;
  }
}
