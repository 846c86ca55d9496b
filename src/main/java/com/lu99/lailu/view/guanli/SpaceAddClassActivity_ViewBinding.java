/*
 * Connects SpaceAddClassActivity's fields and click handling to the views in its layout. The
 * constructor looks up each required view by id in the source view, casts it to the field's
 * declared type and stores it on the target. For seven clickable views it also installs a
 * debouncing listener that passes the clicked view to the target's single onViewClicked(View)
 * handler. Each clickable view is kept in its own field so that unbind() can detach its listener
 * later. unbind() may run only once after binding; it clears the target's view fields and every
 * listener.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the bound activity and one reference per view that received a click listener; all are
 * non-null from construction until unbind().
 */
public class SpaceAddClassActivity_ViewBinding implements Unbinder {
  private SpaceAddClassActivity target;

  /**
   * This field and the six like it each keep a view that got a click listener in the constructor,
   * so unbind() can detach that listener; all are null after unbind().
   */
  private View view7f0802a7;

  private View view7f080284;

  private View view7f08028c;

  private View view7f08054b;

  private View view7f080516;

  private View view7f08022d;

  private View view7f0802ab;

  /**
   * Binds against the activity's decor view, so setContentView must already have run or the
   * required-view lookups fail.
   */
  public SpaceAddClassActivity_ViewBinding(SpaceAddClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAddClassActivity_ViewBinding(final SpaceAddClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // description string is what that error names.
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'll_reset' and method 'onViewClicked'");
    // castView throws if the found view is not an instance of the field's declared type.
    target.ll_reset = Utils.castView(view, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    view7f0802a7 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the previous
    // one, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here routes to the same onViewClicked(View), so the target must tell the
        // buttons apart from the view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
    target.ll_confirm = Utils.castView(view, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_film_view, "field 'll_film_view' and method 'onViewClicked'");
    target.ll_film_view = Utils.castView(view, R.id.ll_film_view, "field 'll_film_view'", FrameLayout.class);
    view7f08028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_tag_list gets no click listener, so it is not kept in a field for unbind().
    target.rv_tag_list = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rv_tag_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_school_type, "field 'tv_school_type' and method 'onViewClicked'");
    target.tv_school_type = Utils.castView(view, R.id.tv_school_type, "field 'tv_school_type'", TextView.class);
    view7f08054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_name, "field 'tv_grade_name' and method 'onViewClicked'");
    target.tv_grade_name = Utils.castView(view, R.id.tv_grade_name, "field 'tv_grade_name'", TextView.class);
    view7f080516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_class_name is only checked as a TextView; an EditText also passes because it extends
    // TextView.
    target.et_class_name = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'et_class_name'", TextView.class);
    target.et_school_name = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'et_school_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_school_type, "field 'iv_clear_school_type' and method 'onViewClicked'");
    target.iv_clear_school_type = Utils.castView(view, R.id.iv_clear_school_type, "field 'iv_clear_school_type'", ImageView.class);
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_space_logo = Utils.findRequiredViewAsType(source, R.id.iv_space_logo, "field 'iv_space_logo'", QMUIRadiusImageView.class);
    target.iv_add_pic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'iv_add_pic'", ImageView.class);
    // ll_space_school_type has a click handler but no target field, so unbind() only needs to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_space_school_type, "method 'onViewClicked'");
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceAddClassActivity target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's references so the activity no longer points at the bound views.
    target.ll_reset = null;
    target.ll_confirm = null;
    target.ll_film_view = null;
    target.rv_tag_list = null;
    target.tv_school_type = null;
    target.tv_grade_name = null;
    target.et_class_name = null;
    target.et_school_name = null;
    target.iv_clear_school_type = null;
    target.iv_space_logo = null;
    target.iv_add_pic = null;

    // Removing each listener drops the anonymous listener, which captures target and would
    // otherwise stay attached to the view.
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f08028c.setOnClickListener(null);
    view7f08028c = null;
    view7f08054b.setOnClickListener(null);
    view7f08054b = null;
    view7f080516.setOnClickListener(null);
    view7f080516 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
  }
}
