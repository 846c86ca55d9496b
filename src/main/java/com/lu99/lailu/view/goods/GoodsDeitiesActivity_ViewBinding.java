/*
 * Connects GoodsDeitiesActivity's annotated fields to views found under a root view and sends
 * clicks on zixun_view and buy_view to the activity's onClick through debouncing listeners. It
 * keeps the two clickable views so that unbind can detach their listeners and clear every field it
 * filled.
 */
package com.lu99.lailu.view.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class GoodsDeitiesActivity_ViewBinding implements Unbinder {
  private GoodsDeitiesActivity target;

  private View zixunClickTarget;

  private View buyClickTarget;

  public GoodsDeitiesActivity_ViewBinding(GoodsDeitiesActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDeitiesActivity_ViewBinding(final GoodsDeitiesActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout. The string names the
    // field in that error message.
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zixun_view, "field 'zixun_view' and method 'onClick'");
    target.zixun_view = Utils.castView(view, R.id.zixun_view, "field 'zixun_view'", LinearLayout.class);
    // Kept so unbind can remove this view's click listener.
    zixunClickTarget = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap does not open the dialer or order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_view, "field 'buy_view' and method 'onClick'");
    target.buy_view = Utils.castView(view, R.id.buy_view, "field 'buy_view'", LinearLayout.class);
    buyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
    target.toolbar_view = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbar_view'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDeitiesActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRv = null;
    target.zixun_view = null;
    target.buy_view = null;
    target.allView = null;
    target.toolbar_view = null;
    target.toolbar_title = null;

    zixunClickTarget.setOnClickListener(null);
    zixunClickTarget = null;
    buyClickTarget.setOnClickListener(null);
    buyClickTarget = null;
  }
}
