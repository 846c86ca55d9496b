/*
 * Connects AddClassSpaceActivity's annotated fields to views in a layout and routes clicks on
 * three of them to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the three clickable views in fields so that unbind can detach their
 * listeners later. unbind clears the activity's view fields and those references, and it works
 * only once per binding, since a second call throws.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class AddClassSpaceActivity_ViewBinding implements Unbinder {
  private AddClassSpaceActivity target;

  private View view7f09019b;

  private View view7f090120;

  private View view7f090570;

  @UiThread
  public AddClassSpaceActivity_ViewBinding(AddClassSpaceActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must
    // already have run, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassSpaceActivity_ViewBinding(final AddClassSpaceActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a mismatch with the layout fails at bind time.
    target.rg_class_time = Utils.findRequiredViewAsType(source, R.id.rg_class_time, "field 'rg_class_time'", RadioGroup.class);
    target.rb_enter_time = Utils.findRequiredViewAsType(source, R.id.rb_enter_time, "field 'rb_enter_time'", RadioButton.class);
    target.rb_out_time = Utils.findRequiredViewAsType(source, R.id.rb_out_time, "field 'rb_out_time'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.class_time_view, "field 'class_time_view' and method 'onViewClicked'");
    target.class_time_view = Utils.castView(view, R.id.class_time_view, "field 'class_time_view'", RelativeLayout.class);
    // Kept so unbind can remove this listener; the other two view fields serve the same purpose
    // for their views.
    view7f09019b = view;
    // The debouncing listener ignores further clicks until its reset has been posted back to the
    // main thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.edit_class_name = Utils.findRequiredViewAsType(source, R.id.edit_class_name, "field 'edit_class_name'", TextView.class);
    target.space_recipient_recy = Utils.findRequiredViewAsType(source, R.id.space_recipient_recy, "field 'space_recipient_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_recipient, "field 'iv_add_recipient' and method 'onViewClicked'");
    target.iv_add_recipient = Utils.castView(view, R.id.iv_add_recipient, "field 'iv_add_recipient'", ImageView.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg_receiver = Utils.findRequiredViewAsType(source, R.id.rg_receiver, "field 'rg_receiver'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.recipient_view = Utils.findRequiredViewAsType(source, R.id.recipient_view, "field 'recipient_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClassSpaceActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_class_time = null;
    target.rb_enter_time = null;
    target.rb_out_time = null;
    target.class_time_view = null;
    target.tv_class_time = null;
    target.edit_class_name = null;
    target.space_recipient_recy = null;
    target.iv_add_recipient = null;
    target.confirm_btn = null;
    target.rg_receiver = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.recipient_view = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
  }
}
