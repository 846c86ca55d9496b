/*
 * Binds the six views that BindPhoneOneActivity declares with @BindView from a given root view,
 * and sends taps on yzm_btn, iv_clear and confirm_btn to its onClick(View). Lookups throw during
 * construction if an id is missing or has the wrong view class. The three clickable views are kept
 * here so that unbind() can remove their listeners after nulling the activity's fields. unbind()
 * can succeed only once per instance.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class BindPhoneOneActivity_ViewBinding implements Unbinder {
    private BindPhoneOneActivity target;
    private View view2131232138;
    private View view2131231015;
    private View view2131230808;

    public BindPhoneOneActivity_ViewBinding(BindPhoneOneActivity target) {
        // Searches the window's decor view, so the activity must call setContentView first, as its
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneOneActivity_ViewBinding(final BindPhoneOneActivity target, View source) {
        this.target = target;

        View view;
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onClick'");
        target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
        view2131232138 = view;
        // Each listener calls the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131231015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_check_message = Utils.findRequiredViewAsType(source, R.id.tv_check_message, "field 'tv_check_message'", TextView.class);
    }

    @Override
    public void unbind() {
        BindPhoneOneActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPhone = null;
        target.textCode = null;
        target.yzmBtn = null;
        target.iv_clear = null;
        target.confirm_btn = null;
        target.tv_check_message = null;

        // Listeners are cleared through the saved views, because the activity's fields were just
        // set to null.
        view2131232138.setOnClickListener(null);
        view2131232138 = null;
        view2131231015.setOnClickListener(null);
        view2131231015 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
    }
}
