/*
 * Finds the five annotated view fields of SpaceStudentListActivity by resource id and clears them
 * on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails, naming the quoted field, if a view is missing or has another type.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceStudentListActivity_ViewBinding implements Unbinder {
  private SpaceStudentListActivity target;

  @UiThread
  public SpaceStudentListActivity_ViewBinding(SpaceStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceStudentListActivity_ViewBinding(SpaceStudentListActivity target, View source) {
    this.target = target;

    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.student_recy = Utils.findRequiredViewAsType(source, R.id.student_recy, "field 'student_recy'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.confirm_view = Utils.findRequiredViewAsType(source, R.id.confirm_view, "field 'confirm_view'", CardView.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceStudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.ptrlContent = null;
    target.student_recy = null;
    target.llEmpty = null;
    target.confirm_view = null;
    target.confirm_btn = null;
  }
}
