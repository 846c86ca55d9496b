/*
 * Connects CouponInfoPreviewActivity's view fields and its click handler to an inflated view tree.
 * The constructor looks up each view by id under source and assigns it to the matching field. For
 * the five clickable views it also keeps the view and attaches a debouncing listener that forwards
 * to onViewClicked. unbind reverses this: it clears target, nulls every field and removes the five
 * listeners, and a second call throws IllegalStateException.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.view.image_view.CircularImageView;

public class CouponInfoPreviewActivity_ViewBinding implements Unbinder  {

    /**
     * Set to null by unbind, which makes it the guard against unbinding twice.
     */
    private CouponInfoPreviewActivity target;

    /**
     * These five views are kept only so that unbind can remove their click listeners.
     */
    private View addressClickView;
    private View phoneClickView;
    private View productsClickView;
    private View backClickView;
    private View confirmClickView;

    /**
     * Binds against the window's decor view, so it only finds views after the activity has called
     * setContentView.
     */
    public CouponInfoPreviewActivity_ViewBinding(CouponInfoPreviewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }


    /**
     * Each findRequiredViewAsType call fails with its description text when the id is missing or
     * the view has the wrong type, so a layout change that drops or retypes a view breaks binding
     * here.
     */
    public CouponInfoPreviewActivity_ViewBinding(CouponInfoPreviewActivity target, View source) {
        this.target = target;


        target.coupon_head_info = Utils.findRequiredViewAsType(source, R.id.coupon_head_info, "field 'coupon_head_info'", RelativeLayout.class);
        target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircularImageView.class);
        target.shop_name_top = Utils.findRequiredViewAsType(source, R.id.shop_name_top, "field 'shop_name_top'", TextView.class);
        target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);

        // Finds the view once and then casts it, so the same View object becomes the field and
        // gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        addressClickView = view;
        // The listener passes the clicked view on, and onViewClicked switches on its id to choose
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // Bound only as a field with no click handling; the activity never writes to it.
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
        target.tv_phone = Utils.castView(view2, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        phoneClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);

        target.tv_coupon_des = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tv_coupon_des'", TextView.class);
        target.coupon_des_view = Utils.findRequiredViewAsType(source, R.id.coupon_des_view, "field 'coupon_des_view'", LinearLayout.class);
        target.tv_shop_desc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tv_shop_desc'", TextView.class);

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);//图片列表

        // The claim button is wired to onViewClicked like the others, though the activity has no
        // case for its id.
        View view3 = Utils.findRequiredView(source, R.id.products_btn, "field 'products_btn' and method 'onViewClicked'");
        target.products_btn = Utils.castView(view3, R.id.products_btn, "field 'products_btn'", TextView.class);
        productsClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // Cast to MyJzvdStd because init_view uses its setUp and posterImageView.
        target.home_media_view = Utils.findRequiredViewAsType(source, R.id.home_media_view, "field 'home_media_view'", MyJzvdStd.class);
        target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", LinearLayout.class);

        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.tv_get_num = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
        target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", CardView.class);
        target.llVedio = Utils.findRequiredViewAsType(source, R.id.ll_vedio, "field 'llVedio'", CardView.class);
        target.shop_des_view = Utils.findRequiredViewAsType(source, R.id.shop_des_view, "field 'shop_des_view'", CardView.class);
        // The back button's click reaches onViewClicked, which finishes the activity.
        View view5 = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
        target.back_btn = Utils.castView(view5, R.id.back_btn, "field 'back_btn'", LinearLayout.class);
        backClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // The confirm button's click reaches onViewClicked, which calls publish with the coupon id
        // from the Intent.
        View view6 = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
        target.confirm_btn = Utils.castView(view6, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
        confirmClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so any later call hits the
        // guard.
        CouponInfoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Drops the activity's references to every bound view.
        target.coupon_head_info = null;
        target.shop_logo = null;
        target.shop_name_top = null;
        target.tv_coupon_title = null;

        target.tv_address = null;
        target.tv_distance = null;
        target.tv_phone = null;
        target.tv_expiry_date = null;

        target.tv_service_time = null;
        target.tv_type = null;

        target.tv_coupon_des = null;
        target.coupon_des_view = null;
        target.tv_shop_desc = null;

        target.rvContent = null;

        target.products_btn = null;
        target.home_media_view = null;
        target.voice_view = null;
        target.shop_name = null;
        target.tv_get_num = null;
        target.llImage = null;
        target.llVedio = null;
        target.shop_des_view = null;
        target.back_btn = null;
        target.confirm_btn = null;

        // Each listener captured target, so removing them stops the views from reaching the
        // activity through their listeners.
        addressClickView.setOnClickListener(null);
        addressClickView = null;

        phoneClickView.setOnClickListener(null);
        phoneClickView = null;

        productsClickView.setOnClickListener(null);
        productsClickView = null;

        backClickView.setOnClickListener(null);
        backClickView = null;

        confirmClickView.setOnClickListener(null);
        confirmClickView = null;

    }
}
