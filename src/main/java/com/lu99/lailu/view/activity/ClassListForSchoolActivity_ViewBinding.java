/*
 * Connects ClassListForSchoolActivity's annotated view fields to the views in its layout and
 * clears them later. The constructor looks up each id in the source view and casts it to the
 * field's type. It fails if a view is missing or of another type, and the error message names the
 * field. unbind nulls every bound field and the stored target.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassListForSchoolActivity_ViewBinding implements Unbinder {
    private ClassListForSchoolActivity target;

    @UiThread
    public ClassListForSchoolActivity_ViewBinding(ClassListForSchoolActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassListForSchoolActivity_ViewBinding(ClassListForSchoolActivity target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.enrollment_year_view = Utils.findRequiredViewAsType(source, R.id.enrollment_year_view, "field 'enrollment_year_view'", CardView.class);
        target.graduate_year_view = Utils.findRequiredViewAsType(source, R.id.graduate_year_view, "field 'graduate_year_view'", CardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.search_root_view = Utils.findRequiredViewAsType(source, R.id.search_root_view, "field 'search_root_view'", CardView.class);
        target.iv_add_class = Utils.findRequiredViewAsType(source, R.id.iv_add_class, "field 'iv_add_class'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassListForSchoolActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.enrollment_year_view = null;
        target.graduate_year_view = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.search_root_view = null;
        target.iv_add_class = null;
    }
}
