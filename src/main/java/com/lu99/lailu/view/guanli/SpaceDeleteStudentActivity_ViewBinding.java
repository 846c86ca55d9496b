/*
 * ButterKnife view binding for SpaceDeleteStudentActivity: it finds the refresh layout, the grid,
 * the empty view, the confirm card and its button by id and assigns them to the activity's fields.
 * It throws if any id is missing or has the wrong type, and unbind sets the fields back to null.
 * toolbar_title is not bound here; the activity looks it up itself.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceDeleteStudentActivity_ViewBinding implements Unbinder {
  private SpaceDeleteStudentActivity target;

  public SpaceDeleteStudentActivity_ViewBinding(SpaceDeleteStudentActivity target) {
    // Uses the window's decor view, so binding only succeeds after setContentView, which the
    // activity calls first.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceDeleteStudentActivity_ViewBinding(SpaceDeleteStudentActivity target, View source) {
    this.target = target;

    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.student_recy = Utils.findRequiredViewAsType(source, R.id.student_recy, "field 'student_recy'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.confirm_view = Utils.findRequiredViewAsType(source, R.id.confirm_view, "field 'confirm_view'", CardView.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceDeleteStudentActivity target = this.target;
    // Stops a second unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlContent = null;
    target.student_recy = null;
    target.llEmpty = null;
    target.confirm_view = null;
    target.confirm_btn = null;
  }
}
