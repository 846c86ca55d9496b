/*
 * Binds the views of MeFragment's layout into the fragment's fields and routes taps on thirteen of
 * them to the fragment's single onViewClicked handler, which must tell them apart by view id. The
 * constructor does every lookup at once against the inflated root. It keeps each clickable view in
 * its own field here only so unbind can later detach its listener. unbind then nulls the
 * fragment's fields and listeners, and it can run just once per binding, because a second call
 * throws.
 */
package com.lu99.lailu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks the binding as
   * already cleared.
   */
  private MeFragment target;

  /**
   * Clickable views are kept apart from the fragment's fields so unbind can still reach them after
   * it has nulled the fragment's references.
   */
  private View avatarUrlView;

  private View llMyMessageView;

  private View llMySetHeadView;

  private View llMySetNameView;

  private View llMyBindPhoneView;

  private View llMyAddressView;

  private View llMyEmailView;

  private View llMyUpdatePassView;

  private View llMySellerProtocolView;

  private View llMySellerDescView;

  private View llUserServiceView;

  private View llLogoutView;

  private View llMyLogOffView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // source, so a layout missing any of these ids crashes binding rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.avatar_url, "field 'avatarUrl' and method 'onViewClicked'");
    // castView checks the found view against QMUIRadiusImageView; a layout that declares a
    // different widget type under this id fails here.
    target.avatarUrl = Utils.castView(view, R.id.avatar_url, "field 'avatarUrl'", QMUIRadiusImageView.class);
    avatarUrlView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // a handled click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked branch on its id, since every clickable view
        // below shares this one handler.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so unbind has nothing
    // to detach for them.
    target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", QMUIRadiusImageView.class);
    target.message_dian = Utils.findRequiredViewAsType(source, R.id.message_dian, "field 'message_dian'", ImageView.class);
    target.meUserView = Utils.findRequiredViewAsType(source, R.id.me_user_view, "field 'meUserView'", LinearLayout.class);
    // This repeats the avatar's find, cast, keep and listen sequence for each settings row.
    view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'll_my_message' and method 'onViewClicked'");
    target.ll_my_message = Utils.castView(view, R.id.ll_my_message, "field 'll_my_message'", RelativeLayout.class);
    llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_set_head, "field 'll_my_set_head' and method 'onViewClicked'");
    target.ll_my_set_head = Utils.castView(view, R.id.ll_my_set_head, "field 'll_my_set_head'", RelativeLayout.class);
    llMySetHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_set_name, "field 'll_my_set_name' and method 'onViewClicked'");
    target.ll_my_set_name = Utils.castView(view, R.id.ll_my_set_name, "field 'll_my_set_name'", RelativeLayout.class);
    llMySetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bind_phone, "field 'll_my_bind_phone' and method 'onViewClicked'");
    target.ll_my_bind_phone = Utils.castView(view, R.id.ll_my_bind_phone, "field 'll_my_bind_phone'", RelativeLayout.class);
    llMyBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'll_my_address' and method 'onViewClicked'");
    target.ll_my_address = Utils.castView(view, R.id.ll_my_address, "field 'll_my_address'", RelativeLayout.class);
    llMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_email, "field 'll_my_email' and method 'onViewClicked'");
    target.ll_my_email = Utils.castView(view, R.id.ll_my_email, "field 'll_my_email'", RelativeLayout.class);
    llMyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_update_pass, "field 'll_my_update_pass' and method 'onViewClicked'");
    target.ll_my_update_pass = Utils.castView(view, R.id.ll_my_update_pass, "field 'll_my_update_pass'", RelativeLayout.class);
    llMyUpdatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_seller_protocol, "field 'll_my_seller_protocol' and method 'onViewClicked'");
    target.ll_my_seller_protocol = Utils.castView(view, R.id.ll_my_seller_protocol, "field 'll_my_seller_protocol'", RelativeLayout.class);
    llMySellerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_seller_desc, "field 'll_my_seller_desc' and method 'onViewClicked'");
    target.ll_my_seller_desc = Utils.castView(view, R.id.ll_my_seller_desc, "field 'll_my_seller_desc'", RelativeLayout.class);
    llMySellerDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_service, "field 'll_user_service' and method 'onViewClicked'");
    target.ll_user_service = Utils.castView(view, R.id.ll_user_service, "field 'll_user_service'", RelativeLayout.class);
    llUserServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onViewClicked'");
    // This row is cast to LinearLayout, unlike the RelativeLayout rows around it, so the layout
    // must declare it with that type.
    target.ll_logout = Utils.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_log_off, "field 'll_my_log_off' and method 'onViewClicked'");
    target.ll_my_log_off = Utils.castView(view, R.id.ll_my_log_off, "field 'll_my_log_off'", RelativeLayout.class);
    llMyLogOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are bound last; each lookup is independent, so their order does not matter.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method use the fragment
    // after the binding is marked cleared.
    MeFragment target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree, so later
    // access in the fragment sees null instead of stale views.
    target.avatarUrl = null;
    target.meName = null;
    target.user_head = null;
    target.message_dian = null;
    target.meUserView = null;
    target.ll_my_message = null;
    target.ll_my_set_head = null;
    target.ll_my_set_name = null;
    target.ll_my_bind_phone = null;
    target.ll_my_address = null;
    target.ll_my_email = null;
    target.ll_my_update_pass = null;
    target.ll_my_seller_protocol = null;
    target.ll_my_seller_desc = null;
    target.ll_user_service = null;
    target.ll_logout = null;
    target.ll_my_log_off = null;
    target.tv_username = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.tv_user_email = null;

    // Each listener is detached before its field is nulled; the anonymous listeners hold the
    // fragment, so leaving them set would keep it reachable from the views.
    avatarUrlView.setOnClickListener(null);
    avatarUrlView = null;
    llMyMessageView.setOnClickListener(null);
    llMyMessageView = null;
    llMySetHeadView.setOnClickListener(null);
    llMySetHeadView = null;
    llMySetNameView.setOnClickListener(null);
    llMySetNameView = null;
    llMyBindPhoneView.setOnClickListener(null);
    llMyBindPhoneView = null;
    llMyAddressView.setOnClickListener(null);
    llMyAddressView = null;
    llMyEmailView.setOnClickListener(null);
    llMyEmailView = null;
    llMyUpdatePassView.setOnClickListener(null);
    llMyUpdatePassView = null;
    llMySellerProtocolView.setOnClickListener(null);
    llMySellerProtocolView = null;
    llMySellerDescView.setOnClickListener(null);
    llMySellerDescView = null;
    llUserServiceView.setOnClickListener(null);
    llUserServiceView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llMyLogOffView.setOnClickListener(null);
    llMyLogOffView = null;
  }
}
