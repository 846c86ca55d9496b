/*
 * Looks up recyclerView and ptrlContent under a root view and assigns them into
 * GoodsDesignerActivity's annotated fields. unbind sets both fields back to null and throws if
 * called a second time.
 */
package com.lu99.lailu.view.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDesignerActivity_ViewBinding implements Unbinder {
  private GoodsDesignerActivity target;

  public GoodsDesignerActivity_ViewBinding(GoodsDesignerActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDesignerActivity_ViewBinding(GoodsDesignerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDesignerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrlContent = null;
  }
}
