/*
 * Wires the views of the payment result layout into WXPayEntryActivity's fields and its two
 * buttons to onViewClicked, then undoes the wiring in unbind. Each lookup is required, so a
 * missing id or wrong view class fails while binding rather than leaving a null field.
 */
package com.lu99.lailu.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;

    private View submitNoViewRef;
    private View submitOkViewRef;

    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
        this.target = target;

        target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
        target.stateTxt = Utils.findRequiredViewAsType(source, R.id.state_txt, "field 'stateTxt'", TextView.class);
        target.state_txt_desc = Utils.findRequiredViewAsType(source, R.id.state_txt_desc, "field 'state_txt_desc'", TextView.class);
        View view;
        // Both buttons get a DebouncingOnClickListener that forwards to onViewClicked and ignores
        // rapid repeat clicks; the view is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'submitNo' and method 'onViewClicked'");
        target.submitNo = Utils.castView(view, R.id.tv_to_home, "field 'submitNo'", TextView.class);
        submitNoViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'submitOk' and method 'onViewClicked'");
        target.submitOk = Utils.castView(view, R.id.tv_to_order, "field 'submitOk'", TextView.class);
        submitOkViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
        target.ll_look_order = Utils.findRequiredViewAsType(source, R.id.ll_look_order, "field 'll_look_order'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WXPayEntryActivity target = this.target;
        // A second unbind throws because target is cleared first; the fields are then nulled and
        // the stored button views lose their listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateImg = null;
        target.stateTxt = null;
        target.state_txt_desc = null;
        target.submitNo = null;
        target.submitOk = null;
        target.view = null;
        target.ll_look_order = null;

        submitNoViewRef.setOnClickListener(null);
        submitNoViewRef = null;
        submitOkViewRef.setOnClickListener(null);
        submitOkViewRef = null;
    }
}
