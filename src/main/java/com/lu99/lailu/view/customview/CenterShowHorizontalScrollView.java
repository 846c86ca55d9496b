/*
 * Holds one horizontal LinearLayout as the scroll view's only child. addItemView appends each view
 * to it and tags it with its position. onClicked reads that tag back and smoothly scrolls the
 * matching child to the horizontal center.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu99.lailu.R;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {
	
	private LinearLayout mShowLinear;

	public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mShowLinear = new LinearLayout(context);
		mShowLinear.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		mShowLinear.setGravity(Gravity.CENTER_VERTICAL);		
		addView(mShowLinear, params);		
	}

	public void onClicked(View view) {
		// Views without a position tag are ignored.
		if(view.getTag(R.id.item_position) != null) {
			int position = (Integer)view.getTag(R.id.item_position);
			view = mShowLinear.getChildAt(position);
			
			int middle = view.getWidth() / 2;
			int middleDelta = getWidth() / 2 - middle;
			
			// Lines up the item's center with the viewport's center: a width of 400 and an item at
			// left 500 with width 100 gives 500 - (200 - 50) = 350.
			smoothScrollTo(view.getLeft() - middleDelta, 0);
		}
	}
	
	public LinearLayout getLinear() {
		return mShowLinear;
	}
	
	public void addItemView(View view, int position) {
		view.setTag(R.id.item_position, position);
		mShowLinear.addView(view);
	}
}
