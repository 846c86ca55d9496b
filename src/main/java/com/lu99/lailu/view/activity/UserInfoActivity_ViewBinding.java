/*
 * Binds and clears the two views of UserInfoActivity marked with @BindView. The constructor finds
 * the list and the logout container by id under the given root, which defaults to the window's
 * decor view, and assigns them to the activity's fields. unbind sets both fields back to null and
 * throws if it is called a second time.
 */
package com.lu99.lailu.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.meRecy = Utils.findRequiredViewAsType(source, R.id.me_recy, "field 'meRecy'", RecyclerView.class);
    target.logout_view = Utils.findRequiredViewAsType(source, R.id.logout_view, "field 'logout_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meRecy = null;
    target.logout_view = null;
  }
}
