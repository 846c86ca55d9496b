/*
 * A Checkable TextView that stores its checked state and shows it through both the background
 * drawable and the text color. Every change, toggle included, goes through setChecked, so the two
 * always match the state.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.lu99.lailu.R;

public class ChoiceTextViewLayout extends TextView implements Checkable {

	private boolean mChecked;
	
	public ChoiceTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		setBackgroundResource(checked ? R.drawable.biaoqian_size_select : R.drawable.biaoqian_unselect);
		setTextColor(checked ? getContext().getResources().getColor(R.color.base_color) : getContext().getResources().getColor(R.color.base_txt_color));
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void toggle() {
		setChecked(!mChecked);
	}
}
