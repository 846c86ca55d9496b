/*
 * Connects ChildListActivity's annotated fields to views in its layout and sends clicks on
 * child_add_btn and operate_btn to onViewClicked. The constructor looks up each view, casts it to
 * the field type, and fails if the view is missing. It keeps the two clickable views so unbind can
 * remove their listeners and set every field back to null.
 */
package com.lu99.lailu.view.meview.childView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ChildListActivity_ViewBinding implements Unbinder {
  private ChildListActivity target;

  private View view7f0800e4;

  private View view7f080324;

  public ChildListActivity_ViewBinding(ChildListActivity target) {
    // With only the activity given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChildListActivity_ViewBinding(final ChildListActivity target, View source) {
    this.target = target;

    View view;
    target.childrecy = Utils.findRequiredViewAsType(source, R.id.childrecy, "field 'childrecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.child_add_btn, "field 'childAddBtn' and method 'onViewClicked'");
    target.childAddBtn = Utils.castView(view, R.id.child_add_btn, "field 'childAddBtn'", LinearLayout.class);
    view7f0800e4 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_no_child = Utils.findRequiredViewAsType(source, R.id.ll_no_child, "field 'll_no_child'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.operate_btn, "field 'operate_btn' and method 'onViewClicked'");
    target.operate_btn = Utils.castView(view, R.id.operate_btn, "field 'operate_btn'", LinearLayout.class);
    view7f080324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChildListActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childrecy = null;
    target.childAddBtn = null;
    target.ll_no_child = null;
    target.operate_btn = null;

    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
  }
}
