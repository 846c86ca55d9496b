/*
 * A RelativeLayout whose measured height is always the system status bar height, looked up at
 * measure time, while its width is taken from the parent's spec.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class CompatToolbar extends RelativeLayout
{
	private static final String TAG = "CompatToolbar";
	public CompatToolbar(Context context, AttributeSet attrs, int def)
	{
		super(context, attrs, def);
		this.requestLayout();
	}
	
	public CompatToolbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.requestLayout();
	}
	
	public CompatToolbar(Context context) {
		super(context);
		this.requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, getStatusBarHeight());
	}

	public int getStatusBarHeight()
	{
		int height = 0;
		// Looks up the platform's status_bar_height dimension by name; if it isn't found, the id
		// is 0 and the height stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			height = getResources().getDimensionPixelSize(resourceId);
		}
		Log.d(TAG, "状态栏高度：" + px2dp(height) + "dp");
		return height;
	}
	
	public float px2dp(float pxValue)  
	{
	    // Converts pixels to dp by dividing by the density, so 72 px at density 3 is 24 dp.
	    final float scale = getContext().getResources().getDisplayMetrics().density;  
	    return (pxValue / scale);  
	} 
}
