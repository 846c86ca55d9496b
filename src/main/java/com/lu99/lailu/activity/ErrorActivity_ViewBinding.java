/*
 * Connects ErrorActivity's four view fields to views found under a root view, and unbind() clears
 * them. The one-argument form uses the window's decor view as the root, so the layout must already
 * be set. Each lookup fails if its id is missing or has the wrong type. A second unbind() throws.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  public ErrorActivity_ViewBinding(ErrorActivity target) {
    // Requires setContentView to have run, since the views are searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorActivity_ViewBinding(ErrorActivity target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.operate_btn = Utils.findRequiredViewAsType(source, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_arrow = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow, "field 'toolbar_arrow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ErrorActivity target = this.target;
    // The guard makes unbind a one-shot: after this the target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.tv_cancel = null;
    target.operate_btn = null;
    target.toolbar_title = null;
    target.toolbar_arrow = null;
  }
}
