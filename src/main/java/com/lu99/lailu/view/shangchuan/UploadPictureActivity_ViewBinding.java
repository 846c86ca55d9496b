/*
 * Wires the six @BindView fields of UploadPictureActivity to their views by id and nulls them
 * again on unbind. The one-argument constructor searches from the activity window's decor view;
 * the two-argument one searches any given root. Butter Knife's findRequiredViewAsType throws if an
 * id is missing or the view has the wrong type, so a layout without one of these ids fails at bind
 * time.
 */
package com.lu99.lailu.view.shangchuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class UploadPictureActivity_ViewBinding implements Unbinder {
    private UploadPictureActivity target;

    public UploadPictureActivity_ViewBinding(UploadPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadPictureActivity_ViewBinding(UploadPictureActivity target, View source) {
        this.target = target;

        target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
        target.tag_recy = Utils.findRequiredViewAsType(source, R.id.tag_recy, "field 'tag_recy'", RecyclerView.class);
        target.coo_view = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'coo_view'", CoordinatorLayout.class);
        target.fabu_btn = Utils.findRequiredViewAsType(source, R.id.fabu_btn, "field 'fabu_btn'", LinearLayout.class);
        target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
        target.cb_time = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cb_time'", CheckBox.class);
    }

    @Override
    public void unbind() {
        UploadPictureActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference before nulling its fields marks this binding as used.
        this.target = null;

        target.pictureRecy = null;
        target.tag_recy = null;
        target.coo_view = null;
        target.fabu_btn = null;
        target.time_btn = null;
        target.cb_time = null;
    }
}
