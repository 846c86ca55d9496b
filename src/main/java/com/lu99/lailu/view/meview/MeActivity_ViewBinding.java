/*
 * Binds meRecy to the R.id.me_recy view, found in the activity's decor view or in a given source
 * view, and clears it again in unbind.
 */
package com.lu99.lailu.view.meview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the search root for the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    target.meRecy = Utils.findRequiredViewAsType(source, R.id.me_recy, "field 'meRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    // unbind can run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meRecy = null;
  }
}
