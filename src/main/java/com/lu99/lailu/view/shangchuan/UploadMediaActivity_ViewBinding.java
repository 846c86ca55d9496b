/*
 * Looks up the six views bound to UploadMediaActivity fields and assigns them, failing if any
 * required id is missing; unbind clears them again.
 */
package com.lu99.lailu.view.shangchuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class UploadMediaActivity_ViewBinding implements Unbinder {
  private UploadMediaActivity target;

  public UploadMediaActivity_ViewBinding(UploadMediaActivity target) {
    // The window's decor view is the search root, so every id in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UploadMediaActivity_ViewBinding(UploadMediaActivity target, View source) {
    this.target = target;

    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.tag_recy = Utils.findRequiredViewAsType(source, R.id.tag_recy, "field 'tag_recy'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.fabu_btn = Utils.findRequiredViewAsType(source, R.id.fabu_btn, "field 'fabu_btn'", LinearLayout.class);

    target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
    target.cb_time = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cb_time'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UploadMediaActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so the activity no longer holds its views after unbinding.
    target.pictureRecy = null;
    target.tag_recy = null;
    target.root_view = null;
    target.fabu_btn = null;
    target.time_btn = null;
    target.cb_time = null;

  }
}
