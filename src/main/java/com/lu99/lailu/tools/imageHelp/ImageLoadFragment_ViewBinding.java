/*
 * Binds ImageLoadFragment's collect_btn and photoView from a given root view, and fails if either
 * id is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.lu99.lailu.tools.imageHelp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.previewlibrary.wight.SmoothImageView;

public class ImageLoadFragment_ViewBinding implements Unbinder {
  private ImageLoadFragment target;

  /**
   * Unlike the activity binding, this one attaches no click listener to collect_btn.
   */
  public ImageLoadFragment_ViewBinding(ImageLoadFragment target, View source) {
    this.target = target;

    target.collect_btn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'collect_btn'", LinearLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", SmoothImageView.class);
  }

  @Override
  public void unbind() {
    ImageLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collect_btn = null;
    target.photoView = null;
  }
}
