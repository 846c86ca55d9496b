/*
 * Assigns the activity's three bound view fields from its layout and clears them again on unbind;
 * no click handlers are attached here.
 */
package com.lu99.lailu.view.goods.DetailPicture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPictureForCollectActivity_ViewBinding implements Unbinder {
  private SelectPictureForCollectActivity target;

  public SelectPictureForCollectActivity_ViewBinding(SelectPictureForCollectActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * is not of the expected type.
   */
  public SelectPictureForCollectActivity_ViewBinding(SelectPictureForCollectActivity target,
      View source) {
    this.target = target;

    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectPictureForCollectActivity target = this.target;
    // Calling unbind twice throws; after the first call the binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_view = null;
    target.pictureRecy = null;
    target.ptrlContent = null;
  }
}
