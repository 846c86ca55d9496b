/*
 * Connects AlipayActivity's annotated fields to the views in its layout and routes clicks on
 * tv_to_home and tv_to_order to onViewClicked; ButterKnife.bind in onCreate uses it. unbind
 * reverses this by nulling the fields and removing both listeners.
 */
package com.lu99.lailu.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class AlipayActivity_ViewBinding implements Unbinder {
  private AlipayActivity target;

  /**
   * view2131232104 and view2131232105 keep the two clickable views, so unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  private View view2131232104;

  private View view2131232105;

  public AlipayActivity_ViewBinding(AlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlipayActivity_ViewBinding(final AlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or names a view of
    // another type. The quoted field text appears in the message.
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.state_txt, "field 'stateTxt'", TextView.class);
    target.state_txt_desc = Utils.findRequiredViewAsType(source, R.id.state_txt_desc, "field 'state_txt_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'submitNo' and method 'onViewClicked'");
    target.submitNo = Utils.castView(view, R.id.tv_to_home, "field 'submitNo'", TextView.class);
    view2131232104 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "field 'submitOk' and method 'onViewClicked'");
    target.submitOk = Utils.castView(view, R.id.tv_to_order, "field 'submitOk'", TextView.class);
    view2131232105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    target.ll_look_order = Utils.findRequiredViewAsType(source, R.id.ll_look_order, "field 'll_look_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlipayActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImg = null;
    target.stateTxt = null;
    target.state_txt_desc = null;
    target.submitNo = null;
    target.submitOk = null;
    target.view = null;
    target.ll_look_order = null;

    view2131232104.setOnClickListener(null);
    view2131232104 = null;
    view2131232105.setOnClickListener(null);
    view2131232105 = null;
  }
}
