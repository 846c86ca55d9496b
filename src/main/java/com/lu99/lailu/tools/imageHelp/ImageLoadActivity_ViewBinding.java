/*
 * Binds an ImageLoadActivity's collect button, found in the window's decor view or a given root,
 * to its collect_btn field and sends its clicks to onViewClicked through a debouncing listener.
 * unbind clears the field and the listener, and throws if it is called a second time.
 */
package com.lu99.lailu.tools.imageHelp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ImageLoadActivity_ViewBinding implements Unbinder {
  private ImageLoadActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been set to
   * null.
   */
  private View collectBtnView;

  public ImageLoadActivity_ViewBinding(ImageLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageLoadActivity_ViewBinding(final ImageLoadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collect_btn' and method 'onViewClicked'");
    target.collect_btn = Utils.castView(view, R.id.collect_btn, "field 'collect_btn'", LinearLayout.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImageLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collect_btn = null;

    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
  }
}
