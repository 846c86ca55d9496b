/*
 * ButterKnife binding for MessageNoticeFragment: the constructor looks up five views in the
 * inflated layout and assigns them to the fragment's fields. Each lookup throws if the id is
 * missing or the view has a different type. unbind clears those fields, and it may run only once
 * per binding.
 */
package com.lu99.lailu.view.mian_view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MessageNoticeFragment_ViewBinding implements Unbinder {
  private MessageNoticeFragment target;

  public MessageNoticeFragment_ViewBinding(MessageNoticeFragment target, View source) {
    this.target = target;

    target.toolbar_arrow = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow, "field 'toolbar_arrow'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageNoticeFragment target = this.target;
    // A second unbind call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails fast.
    this.target = null;

    target.toolbar_arrow = null;
    target.toolbar_title = null;
    target.allView = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
