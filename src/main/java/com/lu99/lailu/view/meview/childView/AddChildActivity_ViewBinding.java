/*
 * Connects AddChildActivity's annotated fields to views in its layout and routes clicks from nine
 * of them to onViewClicked. The constructor finds each view by id, casts it to the field type and
 * assigns it to the activity. It also keeps each clickable view in a field here so unbind can
 * detach its listener. unbind clears the activity fields and the listeners, and it may run only
 * once.
 */
package com.lu99.lailu.view.meview.childView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class AddChildActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private AddChildActivity target;

    /**
     * Each of these fields holds one clickable view so unbind can remove its listener;
     * view7f0800e5 holds the birthday label.
     */
    private View view7f0800e5;

    /**
     * Holds the mother label.
     */
    private View view7f0804dd;

    /**
     * Holds the mother row.
     */
    private View view7f0800e9;

    /**
     * Holds the father label.
     */
    private View view7f0804dc;

    /**
     * Holds the father row.
     */
    private View view7f0800e8;

    /**
     * Holds the custom relation label.
     */
    private View view7f0804de;

    /**
     * Holds the custom relation row.
     */
    private View view7f0800ea;

    /**
     * Holds the save button.
     */
    private View view7f0800e4;

    /**
     * Holds the delete button.
     */
    private View view7f0800e7;

    /**
     * Uses the activity's decor view as the search root, so the content view must already be set
     * before this runs.
     */
    public AddChildActivity_ViewBinding(AddChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a wrong view type throws, naming the quoted field,
     * so the layout and the field types must stay in step.
     */
    public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in a single call.
        target.chlidName = Utils.findRequiredViewAsType(source, R.id.chlid_name, "field 'chlidName'", EditText.class);
        // For a clickable view, the raw view is fetched once, cast into the field, kept in a local
        // field, then given a listener.
        view = Utils.findRequiredView(source, R.id.child_birthd, "field 'childBirthd' and method 'onViewClicked'");
        target.childBirthd = Utils.castView(view, R.id.child_birthd, "field 'childBirthd'", TextView.class);
        view7f0800e5 = view;
        // Clicks pass through DebouncingOnClickListener, which filters repeated taps, and reach
        // onViewClicked with the tapped view, whose id selects the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child_mother, "field 'tv_child_mother' and method 'onViewClicked'");
        target.tv_child_mother = Utils.castView(view, R.id.tv_child_mother, "field 'tv_child_mother'", TextView.class);
        view7f0804dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_mother_view, "field 'child_mother_view' and method 'onViewClicked'");
        target.child_mother_view = Utils.castView(view, R.id.child_mother_view, "field 'child_mother_view'", LinearLayout.class);
        view7f0800e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child_father, "field 'tv_child_father' and method 'onViewClicked'");
        target.tv_child_father = Utils.castView(view, R.id.tv_child_father, "field 'tv_child_father'", TextView.class);
        view7f0804dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_father_view, "field 'child_father_view' and method 'onViewClicked'");
        target.child_father_view = Utils.castView(view, R.id.child_father_view, "field 'child_father_view'", LinearLayout.class);
        view7f0800e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child_other, "field 'tv_child_other' and method 'onViewClicked'");
        target.tv_child_other = Utils.castView(view, R.id.tv_child_other, "field 'tv_child_other'", TextView.class);
        view7f0804de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_other_view, "field 'child_other_view' and method 'onViewClicked'");
        target.child_other_view = Utils.castView(view, R.id.child_other_view, "field 'child_other_view'", LinearLayout.class);
        view7f0800ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_add_btn, "field 'childAddBtn' and method 'onViewClicked'");
        target.childAddBtn = Utils.castView(view, R.id.child_add_btn, "field 'childAddBtn'", LinearLayout.class);
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_delete_btn, "field 'childDeleteBtn' and method 'onViewClicked'");
        target.childDeleteBtn = Utils.castView(view, R.id.child_delete_btn, "field 'childDeleteBtn'", LinearLayout.class);
        view7f0800e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The relation chooser, the read-only relation card and the confirm label are bound
        // without listeners; the activity only changes their visibility or text.
        target.child_relation_view = Utils.findRequiredViewAsType(source, R.id.child_relation_view, "field 'child_relation_view'", LinearLayout.class);
        target.child_current_relation_view = Utils.findRequiredViewAsType(source, R.id.child_current_relation_view, "field 'child_current_relation_view'", CardView.class);
        target.tv_current_relation = Utils.findRequiredViewAsType(source, R.id.tv_current_relation, "field 'tv_current_relation'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    /**
     * Throws if called a second time, because target is nulled on the first call. It clears all
     * fourteen view fields on the activity, then removes every stored listener and drops the
     * stored views.
     */
    @Override
    public void unbind() {
        AddChildActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chlidName = null;
        target.childBirthd = null;
        target.tv_child_mother = null;
        target.child_mother_view = null;
        target.tv_child_father = null;
        target.child_father_view = null;
        target.tv_child_other = null;
        target.child_other_view = null;
        target.childAddBtn = null;
        target.childDeleteBtn = null;
        target.child_relation_view = null;
        target.child_current_relation_view = null;
        target.tv_current_relation = null;
        target.tv_confirm = null;

        // Listeners are removed through the views stored here, because the activity fields were
        // already cleared above.
        view7f0800e5.setOnClickListener(null);
        view7f0800e5 = null;
        view7f0804dd.setOnClickListener(null);
        view7f0804dd = null;
        view7f0800e9.setOnClickListener(null);
        view7f0800e9 = null;
        view7f0804dc.setOnClickListener(null);
        view7f0804dc = null;
        view7f0800e8.setOnClickListener(null);
        view7f0800e8 = null;
        view7f0804de.setOnClickListener(null);
        view7f0804de = null;
        view7f0800ea.setOnClickListener(null);
        view7f0800ea = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        view7f0800e7.setOnClickListener(null);
        view7f0800e7 = null;
    }
}
