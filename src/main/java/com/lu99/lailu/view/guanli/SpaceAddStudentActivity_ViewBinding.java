/*
 * ButterKnife view binding for SpaceAddStudentActivity: the constructors find the two text fields
 * and the confirm button by id and store them in the activity's package-visible fields, and unbind
 * clears them again.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SpaceAddStudentActivity_ViewBinding implements Unbinder {
  private SpaceAddStudentActivity target;

  public SpaceAddStudentActivity_ViewBinding(SpaceAddStudentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAddStudentActivity_ViewBinding(SpaceAddStudentActivity target, View source) {
    this.target = target;

    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", EditText.class);
    target.txt_student_number = Utils.findRequiredViewAsType(source, R.id.txt_student_number, "field 'txt_student_number'", EditText.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceAddStudentActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_student_name = null;
    target.txt_student_number = null;
    target.confirm_btn = null;
  }
}
