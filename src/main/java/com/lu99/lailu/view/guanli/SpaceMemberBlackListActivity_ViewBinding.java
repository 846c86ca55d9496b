/*
 * Fills and clears the four view fields that SpaceMemberBlackListActivity marks with @BindView,
 * and is used when ButterKnife.bind is called on that activity.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceMemberBlackListActivity_ViewBinding implements Unbinder {
  private SpaceMemberBlackListActivity target;

  /**
   * Looks the views up in the activity window's decor view, so it must run after setContentView.
   */
  public SpaceMemberBlackListActivity_ViewBinding(SpaceMemberBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceMemberBlackListActivity_ViewBinding(SpaceMemberBlackListActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.space_member_recy = Utils.findRequiredViewAsType(source, R.id.space_member_recy, "field 'space_member_recy'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceMemberBlackListActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space_member_recy = null;
    target.ptrlContent = null;
    target.right_view = null;
    target.llEmpty = null;
  }
}
