/*
 * Connects ReturnPassOneActivity to its layout for Butter Knife. The constructor looks up each
 * bound view under a root view, stores it in the activity's fields, and routes clicks on yzm_btn,
 * iv_clear and operate_button to onClick. The three clicked views are kept so that unbind can
 * detach their listeners and release the activity's fields.
 */
package com.lu99.lailu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class ReturnPassOneActivity_ViewBinding implements Unbinder {
  private ReturnPassOneActivity target;

  private View yzmBtnView;
  private View ivClearView;
  private View operateButtonView;

  public ReturnPassOneActivity_ViewBinding(ReturnPassOneActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnPassOneActivity_ViewBinding(final ReturnPassOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onClick'");
    target.yzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    yzmBtnView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs. This applies on
    // top of the activity's own notTwoClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_button, "method 'onClick'");
    operateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnPassOneActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.yzmBtn = null;
    target.iv_clear = null;

    yzmBtnView.setOnClickListener(null);
    yzmBtnView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    operateButtonView.setOnClickListener(null);
    operateButtonView = null;
  }
}
