/*
 * Attaches StoreSetInfoActivity's view fields to views found under a root view and sends clicks on
 * sixteen of those views to the activity's single onClick method; unbind later undoes all of it.
 * The constructor looks up thirty fields by resource id, casts each to the type the activity
 * declares, and stores every clickable view in its own field here. unbind must be called at most
 * once, after binding. It nulls the activity's fields first and then removes each stored listener.
 * The binding object therefore owns the listeners, while the activity owns only its view fields.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.view.image_view.DefaultImageView;

public class StoreSetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private StoreSetInfoActivity target;

  /**
   * Each clickable view is kept here, separately from the activity's fields, so unbind can still
   * reach it after those fields are nulled. service_time_view has no activity field at all.
   */
  private View viewConfirmBtn;
  private View viewShopHeadView;
  private View viewIvDeleteShopHead;
  private View viewShopLogoView;
  private View viewIvDeleteShopLogo;
  private View viewShopCategoryView;
  private View viewLocationAddressView;
  private View viewShopLicenceView;
  private View viewIvDeleteShopLicence;
  private View viewShopIcardUpView;
  private View viewIvDeleteShopIcardUp;
  private View viewShopIcardDownView;
  private View viewIvDeleteShopIcardDown;
  private View viewShopVideoView;
  private View viewIvDeleteShopVideo;
  private View viewServiceTimeView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView. Otherwise every required lookup fails.
   */
  public StoreSetInfoActivity_ViewBinding(StoreSetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source. findRequiredView and findRequiredViewAsType throw
   * instead of returning null, so a layout that lacks one of these ids makes binding fail at once
   * rather than leave a null field.
   */
  public StoreSetInfoActivity_ViewBinding(final StoreSetInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that names the field or method when
    // the id is missing or the view has the wrong type. castView then checks that the found view
    // is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    viewConfirmBtn = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after a handled click. A fast double tap, even across two different bound views, therefore
    // reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick with the clicked view. The activity must
        // tell the cases apart by view id, so adding a click view here also needs a matching
        // branch there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_head_view, "field 'shop_head_view' and method 'onClick'");
    target.shop_head_view = Utils.castView(view, R.id.shop_head_view, "field 'shop_head_view'", LinearLayout.class);
    viewShopHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds the view and casts it in
    // one step. No View field is stored for them because there is no listener to remove later.
    target.shop_head_pic = Utils.findRequiredViewAsType(source, R.id.shop_head_pic, "field 'shop_head_pic'", DefaultImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_head, "field 'iv_delete_shop_head' and method 'onClick'");
    target.iv_delete_shop_head = Utils.castView(view, R.id.iv_delete_shop_head, "field 'iv_delete_shop_head'", ImageView.class);
    viewIvDeleteShopHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_logo_view, "field 'shop_logo_view' and method 'onClick'");
    target.shop_logo_view = Utils.castView(view, R.id.shop_logo_view, "field 'shop_logo_view'", LinearLayout.class);
    viewShopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_logo_pic = Utils.findRequiredViewAsType(source, R.id.shop_logo_pic, "field 'shop_logo_pic'", DefaultImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_logo, "field 'iv_delete_shop_logo' and method 'onClick'");
    target.iv_delete_shop_logo = Utils.castView(view, R.id.iv_delete_shop_logo, "field 'iv_delete_shop_logo'", ImageView.class);
    viewIvDeleteShopLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_shop_name = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'edit_shop_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_category_view, "field 'shop_category_view' and method 'onClick'");
    target.shop_category_view = Utils.castView(view, R.id.shop_category_view, "field 'shop_category_view'", LinearLayout.class);
    viewShopCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_category = Utils.findRequiredViewAsType(source, R.id.tv_shop_category, "field 'tv_shop_category'", TextView.class);
    target.edit_shop_uname = Utils.findRequiredViewAsType(source, R.id.edit_shop_uname, "field 'edit_shop_uname'", EditText.class);
    target.edit_telphone = Utils.findRequiredViewAsType(source, R.id.edit_telphone, "field 'edit_telphone'", EditText.class);
    // The view is cast to TextView even though the name begins with edit_. The activity's field
    // must therefore be declared as TextView or a supertype of it.
    target.edit_shop_address = Utils.findRequiredViewAsType(source, R.id.edit_shop_address, "field 'edit_shop_address'", TextView.class);
    target.iv_location_address = Utils.findRequiredViewAsType(source, R.id.iv_location_address, "field 'iv_location_address'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_address_view, "field 'location_address_view' and method 'onClick'");
    // Unlike the other clickable containers, this one is cast to RelativeLayout, so the layout
    // must use that type for location_address_view.
    target.location_address_view = Utils.castView(view, R.id.location_address_view, "field 'location_address_view'", RelativeLayout.class);
    viewLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_open_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_time, "field 'tv_shop_open_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_licence_view, "field 'shop_licence_view' and method 'onClick'");
    target.shop_licence_view = Utils.castView(view, R.id.shop_licence_view, "field 'shop_licence_view'", LinearLayout.class);
    viewShopLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_licence_pic = Utils.findRequiredViewAsType(source, R.id.shop_licence_pic, "field 'shop_licence_pic'", DefaultImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_licence, "field 'iv_delete_shop_licence' and method 'onClick'");
    target.iv_delete_shop_licence = Utils.castView(view, R.id.iv_delete_shop_licence, "field 'iv_delete_shop_licence'", ImageView.class);
    viewIvDeleteShopLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_icard_up_view, "field 'shop_icard_up_view' and method 'onClick'");
    target.shop_icard_up_view = Utils.castView(view, R.id.shop_icard_up_view, "field 'shop_icard_up_view'", LinearLayout.class);
    viewShopIcardUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_icard_up_pic = Utils.findRequiredViewAsType(source, R.id.shop_icard_up_pic, "field 'shop_icard_up_pic'", DefaultImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_icard_up, "field 'iv_delete_shop_icard_up' and method 'onClick'");
    target.iv_delete_shop_icard_up = Utils.castView(view, R.id.iv_delete_shop_icard_up, "field 'iv_delete_shop_icard_up'", ImageView.class);
    viewIvDeleteShopIcardUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_icard_down_view, "field 'shop_icard_down_view' and method 'onClick'");
    target.shop_icard_down_view = Utils.castView(view, R.id.shop_icard_down_view, "field 'shop_icard_down_view'", LinearLayout.class);
    viewShopIcardDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_icard_down_pic = Utils.findRequiredViewAsType(source, R.id.shop_icard_down_pic, "field 'shop_icard_down_pic'", DefaultImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_icard_down, "field 'iv_delete_shop_icard_down' and method 'onClick'");
    target.iv_delete_shop_icard_down = Utils.castView(view, R.id.iv_delete_shop_icard_down, "field 'iv_delete_shop_icard_down'", ImageView.class);
    viewIvDeleteShopIcardDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_video_view, "field 'shop_video_view' and method 'onClick'");
    // The video container is cast to FrameLayout, and the player inside it is bound as MyJzvdStd
    // on the next binding line.
    target.shop_video_view = Utils.castView(view, R.id.shop_video_view, "field 'shop_video_view'", FrameLayout.class);
    viewShopVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_video = Utils.findRequiredViewAsType(source, R.id.shop_video, "field 'shop_video'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_shop_video, "field 'iv_delete_shop_video' and method 'onClick'");
    target.iv_delete_shop_video = Utils.castView(view, R.id.iv_delete_shop_video, "field 'iv_delete_shop_video'", ImageView.class);
    viewIvDeleteShopVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_photo_num, "field 'tv_shop_photo_num'", TextView.class);
    target.shop_photo_recy = Utils.findRequiredViewAsType(source, R.id.shop_photo_recy, "field 'shop_photo_recy'", RecyclerView.class);
    // Only the click is bound here, with no activity field. This stored reference is therefore the
    // only one that unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.service_time_view, "method 'onClick'");
    viewServiceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity. A second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    StoreSetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the state counts as unbound even if a later step
    // fails.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down. After this point, code in the activity that reads these fields sees null.
    target.confirm_btn = null;
    target.shop_head_view = null;
    target.shop_head_pic = null;
    target.iv_delete_shop_head = null;
    target.shop_logo_view = null;
    target.shop_logo_pic = null;
    target.iv_delete_shop_logo = null;
    target.edit_shop_name = null;
    target.shop_category_view = null;
    target.tv_shop_category = null;
    target.edit_shop_uname = null;
    target.edit_telphone = null;
    target.edit_shop_address = null;
    target.iv_location_address = null;
    target.location_address_view = null;
    target.tv_shop_open_time = null;
    target.shop_licence_view = null;
    target.shop_licence_pic = null;
    target.iv_delete_shop_licence = null;
    target.shop_icard_up_view = null;
    target.shop_icard_up_pic = null;
    target.iv_delete_shop_icard_up = null;
    target.shop_icard_down_view = null;
    target.shop_icard_down_pic = null;
    target.iv_delete_shop_icard_down = null;
    target.shop_video_view = null;
    target.shop_video = null;
    target.iv_delete_shop_video = null;
    target.tv_shop_photo_num = null;
    target.shop_photo_recy = null;

    // Each listener holds the activity through its closure. Setting it to null stops the views
    // from calling into the activity, and nulling the field then drops the binding's own
    // reference.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewShopHeadView.setOnClickListener(null);
    viewShopHeadView = null;
    viewIvDeleteShopHead.setOnClickListener(null);
    viewIvDeleteShopHead = null;
    viewShopLogoView.setOnClickListener(null);
    viewShopLogoView = null;
    viewIvDeleteShopLogo.setOnClickListener(null);
    viewIvDeleteShopLogo = null;
    viewShopCategoryView.setOnClickListener(null);
    viewShopCategoryView = null;
    viewLocationAddressView.setOnClickListener(null);
    viewLocationAddressView = null;
    viewShopLicenceView.setOnClickListener(null);
    viewShopLicenceView = null;
    viewIvDeleteShopLicence.setOnClickListener(null);
    viewIvDeleteShopLicence = null;
    viewShopIcardUpView.setOnClickListener(null);
    viewShopIcardUpView = null;
    viewIvDeleteShopIcardUp.setOnClickListener(null);
    viewIvDeleteShopIcardUp = null;
    viewShopIcardDownView.setOnClickListener(null);
    viewShopIcardDownView = null;
    viewIvDeleteShopIcardDown.setOnClickListener(null);
    viewIvDeleteShopIcardDown = null;
    viewShopVideoView.setOnClickListener(null);
    viewShopVideoView = null;
    viewIvDeleteShopVideo.setOnClickListener(null);
    viewIvDeleteShopVideo = null;
    // The service time view gets the same clearing as the others, even though the activity never
    // had a field for it.
    viewServiceTimeView.setOnClickListener(null);
    viewServiceTimeView = null;
  }
}
