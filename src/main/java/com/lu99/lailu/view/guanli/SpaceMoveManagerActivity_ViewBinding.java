/*
 * Assigns SpaceMoveManagerActivity's three @BindView fields from views found under a root view,
 * and sets them back to null in unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceMoveManagerActivity_ViewBinding implements Unbinder {
    private SpaceMoveManagerActivity target;


    public SpaceMoveManagerActivity_ViewBinding(SpaceMoveManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpaceMoveManagerActivity_ViewBinding(SpaceMoveManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted string
        // names the field in that error.
        target.space_member_recy = Utils.findRequiredViewAsType(source, R.id.space_member_recy, "field 'space_member_recy'", RecyclerView.class);
        target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
        target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);

    }

    @Override
    public void unbind() {
        SpaceMoveManagerActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space_member_recy = null;
        target.ptrlContent = null;
        target.right_view = null;

    }
}
