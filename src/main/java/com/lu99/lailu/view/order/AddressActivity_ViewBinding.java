/*
 * ButterKnife binding for AddressActivity. The one-argument constructor uses the window's decor
 * view as the root for lookups. It fills three fields and routes clicks on the add button to
 * target.onClick through a debouncing listener, which drops rapid repeat clicks. The button is
 * kept in addressAddBtnView so that unbind can remove the listener after clearing the fields.
 */
package com.lu99.lailu.view.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addressAddBtnView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressRecy = Utils.findRequiredViewAsType(source, R.id.address_recy, "field 'addressRecy'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.address_add_btn, "field 'addressAddBtn' and method 'onClick'");
    target.addressAddBtn = Utils.castView(view, R.id.address_add_btn, "field 'addressAddBtn'", LinearLayout.class);
    addressAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's @OnClick method, which opens the add-address screen.
        target.onClick();
      }
    });
    target.cv_address_add_view = Utils.findRequiredViewAsType(source, R.id.cv_address_add_view, "field 'cv_address_add_view'", CardView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Guards against a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecy = null;
    target.addressAddBtn = null;
    target.cv_address_add_view = null;

    // Detaching the listener stops later clicks from calling a target whose fields are now null.
    addressAddBtnView.setOnClickListener(null);
    addressAddBtnView = null;
  }
}
