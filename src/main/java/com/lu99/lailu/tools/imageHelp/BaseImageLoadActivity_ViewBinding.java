/*
 * ButterKnife binding for BaseImageLoadActivity: finds the save button in the given view and
 * clears the reference again on unbind.
 */
package com.lu99.lailu.tools.imageHelp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class BaseImageLoadActivity_ViewBinding implements Unbinder {
  private BaseImageLoadActivity target;

  public BaseImageLoadActivity_ViewBinding(BaseImageLoadActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseImageLoadActivity_ViewBinding(BaseImageLoadActivity target, View source) {
    this.target = target;

    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseImageLoadActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
  }
}
