/*
 * Finds the verification view, confirm button, code text and phone text under a root view and
 * stores them in ChangePhoneOneActivity's fields. A debounced click on the code text calls the
 * activity's no-argument onClick. unbind reverses this once.
 */
package com.lu99.lailu.view.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

import me.leefeng.libverify.VerificationView;

public class ChangePhoneOneActivity_ViewBinding implements Unbinder {
    private ChangePhoneOneActivity target;
    private View view7f0805e0;

    public ChangePhoneOneActivity_ViewBinding(ChangePhoneOneActivity target) {
        // Using the window's decor view as the root means every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneOneActivity_ViewBinding(final ChangePhoneOneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is absent or the view
        // has another type, so the layout and the fields must match.
        target.verificationView = Utils.findRequiredViewAsType(source, R.id.verificationView, "field 'verificationView'", VerificationView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'loginBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.yzm_txt, "field 'yzmTxt' and method 'onClick'");
        target.yzmTxt = Utils.castView(view, R.id.yzm_txt, "field 'yzmTxt'", TextView.class);
        // Kept so unbind can detach the listener after the activity's field has been nulled.
        view7f0805e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.txtShowphone = Utils.findRequiredViewAsType(source, R.id.txt_showphone, "field 'txtShowphone'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePhoneOneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw above.
        this.target = null;

        target.verificationView = null;
        target.loginBtn = null;
        target.yzmTxt = null;
        target.txtShowphone = null;

        view7f0805e0.setOnClickListener(null);
        view7f0805e0 = null;
    }
}
