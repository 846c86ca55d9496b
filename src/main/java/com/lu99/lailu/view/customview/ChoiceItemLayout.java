/*
 * A Checkable LinearLayout that stores its checked state and shows it by swapping between a
 * selected and an unselected background drawable, with toggle flipping the state through
 * setChecked.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.lu99.lailu.R;

public class ChoiceItemLayout extends LinearLayout implements Checkable {

	private boolean mChecked;
	
	public ChoiceItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		setBackgroundResource(checked ? R.drawable.biaoqian_size_select : R.drawable.biaoqian_unselect);
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void toggle() {
		setChecked(!mChecked);
	}
}
