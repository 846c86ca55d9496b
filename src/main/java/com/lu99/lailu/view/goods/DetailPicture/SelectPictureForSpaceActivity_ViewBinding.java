/*
 * Binds SelectPictureForSpaceActivity's three view fields by looking up their ids in a source
 * view, by default the window's decor view. unbind clears those fields and the stored target, and
 * throws IllegalStateException if it is called a second time.
 */
package com.lu99.lailu.view.goods.DetailPicture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPictureForSpaceActivity_ViewBinding implements Unbinder {
  private SelectPictureForSpaceActivity target;

  public SelectPictureForSpaceActivity_ViewBinding(SelectPictureForSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPictureForSpaceActivity_ViewBinding(SelectPictureForSpaceActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class throws at
    // bind time instead of leaving a null field.
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
    target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectPictureForSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_view = null;
    target.pictureRecy = null;
    target.ptrlContent = null;
  }
}
