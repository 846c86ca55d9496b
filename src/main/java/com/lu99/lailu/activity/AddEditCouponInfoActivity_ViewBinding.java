/*
 * Looks up every widget that AddEditCouponInfoActivity uses for its coupon form inside a given
 * root view, stores each one in the activity's matching field, and sends taps on nine of them to
 * the activity's single onClick(View). The two-argument constructor does all lookups at once and
 * fails fast: a missing id or a view of the wrong class makes the ButterKnife Utils call throw.
 * The layout must therefore already be in place when this object is built. The clickable views are
 * also kept in this object's own fields so that unbind() can detach their listeners later.
 * unbind() is the only teardown and can succeed only once per instance.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.lu99.lailu.view.image_view.DefaultImageView;

public class AddEditCouponInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. unbind() sets it to null, which is how a second unbind()
     * call is detected.
     */
    private AddEditCouponInfoActivity target;
    /**
     * Each view field below holds one clickable view, so its listener can still be removed in
     * unbind() after the activity's own field has been nulled.
     */
    private View view2131230808;
    private View view2131232147;
    private View view2131231039;
    private View view2131232000;
    private View view2131231037;
    private View view2131231998;
    private View view2131231041;
    private View view2131232247;
    private View view2131232001;

    /**
     * Uses the window's decor view as the search root, so views are found only after the
     * activity's content view has been set.
     */
    public AddEditCouponInfoActivity_ViewBinding(AddEditCouponInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddEditCouponInfoActivity_ViewBinding(final AddEditCouponInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that exception. castView then throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
        view2131230808 = view;
        // DebouncingOnClickListener drops repeat taps that arrive before it resets on the main
        // thread, then hands the view to onClick, which must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display or take input get no listener, so no reference to them is saved
        // here.
        target.coupon_title_view = Utils.findRequiredViewAsType(source, R.id.coupon_title_view, "field 'coupon_title_view'", FrameLayout.class);
        target.edit_coupon_title = Utils.findRequiredViewAsType(source, R.id.edit_coupon_title, "field 'edit_coupon_title'", EditText.class);
        view = Utils.findRequiredView(source, R.id.coupon_cover_view, "field 'coupon_cover_view' and method 'onClick'");
        target.coupon_cover_view = Utils.castView(view, R.id.coupon_cover_view, "field 'coupon_cover_view'", LinearLayout.class);
        view2131232147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to the app's DefaultImageView type, so the layout must declare that class or a
        // subclass of it for this id.
        target.coupon_cover_pic = Utils.findRequiredViewAsType(source, R.id.coupon_cover_pic, "field 'coupon_cover_pic'", DefaultImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_coupon_cover, "field 'iv_delete_coupon_cover' and method 'onClick'");
        target.iv_delete_coupon_cover = Utils.castView(view, R.id.iv_delete_coupon_cover, "field 'iv_delete_coupon_cover'", ImageView.class);
        view2131231039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four time rows and the service time row all share the same onClick. The TextViews
        // bound after each of them get no listener.
        view = Utils.findRequiredView(source, R.id.get_start_time_view, "field 'get_start_time_view' and method 'onClick'");
        target.get_start_time_view = Utils.castView(view, R.id.get_start_time_view, "field 'get_start_time_view'", LinearLayout.class);
        view2131232000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_get_start_time = Utils.findRequiredViewAsType(source, R.id.tv_get_start_time, "field 'tv_get_start_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_end_time_view, "field 'get_end_time_view' and method 'onClick'");
        target.get_end_time_view = Utils.castView(view, R.id.get_end_time_view, "field 'get_end_time_view'", LinearLayout.class);
        view2131231037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_get_end_time = Utils.findRequiredViewAsType(source, R.id.tv_get_end_time, "field 'tv_get_end_time'", TextView.class);
        target.edit_coupon_num = Utils.findRequiredViewAsType(source, R.id.edit_coupon_num, "field 'edit_coupon_num'", EditText.class);
        target.edit_get_coupon_num = Utils.findRequiredViewAsType(source, R.id.edit_get_coupon_num, "field 'edit_get_coupon_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.expiry_start_time_view, "field 'expiry_start_time_view' and method 'onClick'");
        target.expiry_start_time_view = Utils.castView(view, R.id.expiry_start_time_view, "field 'expiry_start_time_view'", LinearLayout.class);
        view2131231998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_expiry_start_time = Utils.findRequiredViewAsType(source, R.id.tv_expiry_start_time, "field 'tv_expiry_start_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.expiry_end_time_view, "field 'expiry_end_time_view' and method 'onClick'");
        target.expiry_end_time_view = Utils.castView(view, R.id.expiry_end_time_view, "field 'expiry_end_time_view'", LinearLayout.class);
        view2131231041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_expiry_end_time = Utils.findRequiredViewAsType(source, R.id.tv_expiry_end_time, "field 'tv_expiry_end_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.service_time_view, "field 'service_time_view' and method 'onClick'");
        target.service_time_view = Utils.castView(view, R.id.service_time_view, "field 'service_time_view'", LinearLayout.class);
        view2131232247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        // Last clickable view. Nine listeners are set in total, matching the nine saved views
        // cleared in unbind().
        view = Utils.findRequiredView(source, R.id.coupon_type_view, "field 'coupon_type_view' and method 'onClick'");
        target.coupon_type_view = Utils.castView(view, R.id.coupon_type_view, "field 'coupon_type_view'", LinearLayout.class);
        view2131232001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
        target.edit_coupon_desc = Utils.findRequiredViewAsType(source, R.id.edit_coupon_desc, "field 'edit_coupon_desc'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be reached after this.target is
        // cleared.
        AddEditCouponInfoActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references into the view tree, so any use of
        // these fields after unbind() throws NullPointerException.
        target.confirm_btn = null;
        target.coupon_title_view = null;
        target.edit_coupon_title = null;
        target.coupon_cover_view = null;
        target.coupon_cover_pic = null;
        target.iv_delete_coupon_cover = null;
        target.get_start_time_view = null;
        target.tv_get_start_time = null;
        target.get_end_time_view = null;
        target.tv_get_end_time = null;
        target.edit_coupon_num = null;
        target.edit_get_coupon_num = null;
        target.expiry_start_time_view = null;
        target.tv_expiry_start_time = null;
        target.expiry_end_time_view = null;
        target.tv_expiry_end_time = null;
        target.service_time_view = null;
        target.tv_service_time = null;
        target.coupon_type_view = null;
        target.tv_coupon_type = null;
        target.edit_coupon_desc = null;

        // Listeners are removed through the saved views, because the target fields are already
        // null. Each anonymous listener captures target, so clearing it breaks the link from the
        // view back to the activity.
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131232147.setOnClickListener(null);
        view2131232147 = null;
        view2131231039.setOnClickListener(null);
        view2131231039 = null;
        view2131232000.setOnClickListener(null);
        view2131232000 = null;
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
        view2131231998.setOnClickListener(null);
        view2131231998 = null;
        view2131231041.setOnClickListener(null);
        view2131231041 = null;
        view2131232247.setOnClickListener(null);
        view2131232247 = null;
        view2131232001.setOnClickListener(null);
        view2131232001 = null;
    }
}
