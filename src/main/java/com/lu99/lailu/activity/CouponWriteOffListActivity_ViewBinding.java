/*
 * Connects CouponWriteOffListActivity's nine view fields to the views with the matching ids, and
 * clears them again on unbind. One constructor searches the activity's window decor view; the
 * other accepts any root view. Either way the layout must already be set, or the lookups fail.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class CouponWriteOffListActivity_ViewBinding implements Unbinder {
    private CouponWriteOffListActivity target;

    public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target) {
        // Uses the decor view as the search root, so the ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has a different type.
        target.progress_coupon_recy = Utils.findRequiredViewAsType(source, R.id.progress_coupon_recy, "field 'progress_coupon_recy'", RecyclerView.class);
        target.get_coupon_recy = Utils.findRequiredViewAsType(source, R.id.get_coupon_recy, "field 'get_coupon_recy'", RecyclerView.class);
        target.expire_coupon_recy = Utils.findRequiredViewAsType(source, R.id.expire_coupon_recy, "field 'expire_coupon_recy'", RecyclerView.class);
        target.progress_coupon_view = Utils.findRequiredViewAsType(source, R.id.progress_coupon_view, "field 'progress_coupon_view'", LinearLayout.class);
        target.get_coupon_view = Utils.findRequiredViewAsType(source, R.id.get_coupon_view, "field 'get_coupon_view'", LinearLayout.class);
        target.expire_coupon_view = Utils.findRequiredViewAsType(source, R.id.expire_coupon_view, "field 'expire_coupon_view'", LinearLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.ll_net_error = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'll_net_error'", LinearLayout.class);
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        CouponWriteOffListActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was set to null by
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the activity's hold on these views once unbound.
        target.progress_coupon_recy = null;
        target.get_coupon_recy = null;
        target.expire_coupon_recy = null;
        target.progress_coupon_view = null;
        target.get_coupon_view = null;
        target.expire_coupon_view = null;
        target.empty_view = null;
        target.ll_net_error = null;
        target.content_view = null;
    }
}
