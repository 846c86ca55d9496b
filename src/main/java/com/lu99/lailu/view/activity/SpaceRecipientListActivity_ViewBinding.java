/*
 * Connects SpaceRecipientListActivity's nine bound fields to views in its layout and clears them
 * again on unbind. Unlike the two single-form screens, it attaches no click listeners; the
 * activity wires all of its own listeners in code after binding. Every lookup is required, so a
 * layout missing any of these ids fails at bind time rather than later with a null field.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceRecipientListActivity_ViewBinding implements Unbinder {
  private SpaceRecipientListActivity target;

  public SpaceRecipientListActivity_ViewBinding(SpaceRecipientListActivity target) {
    // The decor view covers the whole window, so this constructor only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceRecipientListActivity_ViewBinding(SpaceRecipientListActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's class; a view with the right id but another type throws,
    // with the field name in the message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.select_space_view = Utils.findRequiredViewAsType(source, R.id.select_space_view, "field 'select_space_view'", CardView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.space_recipient_recy = Utils.findRequiredViewAsType(source, R.id.space_recipient_recy, "field 'space_recipient_recy'", RecyclerView.class);
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.tv_select_space_num = Utils.findRequiredViewAsType(source, R.id.tv_select_space_num, "field 'tv_select_space_num'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceRecipientListActivity target = this.target;
    // Clearing target first makes a second unbind throw; the fields are then nulled so the
    // activity no longer holds references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.select_space_view = null;
    target.tv_school_name = null;
    target.space_recipient_recy = null;
    target.cb_all = null;
    target.tv_select_space_num = null;
    target.tv_confirm = null;
    target.ptrlContent = null;
    target.ll_empty = null;
  }
}
