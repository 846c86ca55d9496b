/*
 * Wires AddGoodsActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's fields. For the four clickable views it also installs a debouncing
 * listener that forwards to onViewClicked. unbind reverses this by nulling every field and
 * detaching the listeners, and it can run only once per binding.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already spent.
   */
  private AddGoodsActivity target;

  /**
   * These four are kept only so that unbind can remove the listeners from these views.
   */
  private View goodsDiscountClick;
  private View addClassClick;
  private View resetClick;
  private View confirmClick;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Searches from the window decor view, so the activity's content must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type, so layout mismatches show up at bind time.
    target.goods_picture_recy = Utils.findRequiredViewAsType(source, R.id.goods_picture_recy, "field 'goods_picture_recy'", RecyclerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_discount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tv_goods_discount'", TextView.class);
    // Clickable views are fetched untyped first so the same View can take the listener, and are
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_goods_discount, "field 'll_goods_discount' and method 'onViewClicked'");
    target.ll_goods_discount = Utils.castView(view, R.id.ll_goods_discount, "field 'll_goods_discount'", LinearLayout.class);
    goodsDiscountClick = view;
    // DebouncingOnClickListener drops rapid repeat taps and routes each accepted tap to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_class_view, "field 'add_class_view' and method 'onViewClicked'");
    target.add_class_view = Utils.castView(view, R.id.add_class_view, "field 'add_class_view'", CardView.class);
    addClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg_post = Utils.findRequiredViewAsType(source, R.id.rg_post, "field 'rg_post'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.recommend_goods_recy = Utils.findRequiredViewAsType(source, R.id.recommend_goods_recy, "field 'recommend_goods_recy'", RecyclerView.class);
    target.class_recy = Utils.findRequiredViewAsType(source, R.id.class_recy, "field 'class_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'll_reset' and method 'onViewClicked'");
    target.ll_reset = Utils.castView(view, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    resetClick = view;
    // ll_reset and ll_confirm get the same forwarding listener; onViewClicked decides by id what
    // each one does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
    target.ll_confirm = Utils.castView(view, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; the pull-to-refresh layout is only looked up and gets no listener.
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the fields removes the activity's references to its views once unbound.
    target.goods_picture_recy = null;
    target.tv_goods_name = null;
    target.tv_goods_desc = null;
    target.tv_goods_price = null;
    target.tv_goods_discount = null;
    target.ll_goods_discount = null;
    target.add_class_view = null;
    target.rg_post = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.recommend_goods_recy = null;
    target.class_recy = null;
    target.ll_reset = null;
    target.ll_confirm = null;
    target.ptrlContent = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    goodsDiscountClick.setOnClickListener(null);
    goodsDiscountClick = null;
    addClassClick.setOnClickListener(null);
    addClassClick = null;
    resetClick.setOnClickListener(null);
    resetClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
