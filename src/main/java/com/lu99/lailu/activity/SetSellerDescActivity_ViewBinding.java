/*
 * Binds SetSellerDescActivity to its layout. The constructor looks up the description box and the
 * confirm button under a root view, stores them in the activity's fields and routes confirm clicks
 * to onViewClicked; unbind undoes this and may run only once.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SetSellerDescActivity_ViewBinding implements Unbinder {
  private SetSellerDescActivity target;

  /**
   * Kept so that unbind can remove the click listener from the confirm button.
   */
  private View view2131230991;

  public SetSellerDescActivity_ViewBinding(SetSellerDescActivity target) {
    // With no root given, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public SetSellerDescActivity_ViewBinding(final SetSellerDescActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the string names the field in
    // that error.
    target.editSellerDesc = Utils.findRequiredViewAsType(source, R.id.edit_seller_desc, "field 'editSellerDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetSellerDescActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSellerDesc = null;
    target.confirm_btn = null;

    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
