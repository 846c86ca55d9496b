/*
 * Binds ChangePhoneTwoActivity's five view fields to views found under a root view. Three of them,
 * the confirm layout, the send button and the clear icon, get a debounced click listener that
 * passes the clicked view to the activity's onClick(View), which branches on its id. Those three
 * views are also kept here so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.lu99.lailu.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ChangePhoneTwoActivity_ViewBinding implements Unbinder {
    private ChangePhoneTwoActivity target;
    private View view7f0802bf;
    private View view7f08022c;
    private View view7f0805df;

    public ChangePhoneTwoActivity_ViewBinding(ChangePhoneTwoActivity target) {
        // Using the decor view as the root means ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneTwoActivity_ViewBinding(final ChangePhoneTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and castView
        // fails if the view is not of the declared type.
        view = Utils.findRequiredView(source, R.id.login_yzm, "field 'loginYzm' and method 'onClick'");
        target.loginYzm = Utils.castView(view, R.id.login_yzm, "field 'loginYzm'", LinearLayout.class);
        view7f0802bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.txtPass = Utils.findRequiredViewAsType(source, R.id.txt_pass, "field 'txtPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onClick'");
        target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
        view7f0805df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view7f08022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneTwoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw above instead of touching views that
        // were already cleared.
        this.target = null;

        target.loginYzm = null;
        target.textPhone = null;
        target.txtPass = null;
        target.yzmBtn = null;
        target.iv_clear = null;

        // Detaching the listeners stops clicks from reaching the activity once it is unbound.
        view7f0802bf.setOnClickListener(null);
        view7f0802bf = null;
        view7f0805df.setOnClickListener(null);
        view7f0805df = null;
        view7f08022c.setOnClickListener(null);
        view7f08022c = null;
    }
}
