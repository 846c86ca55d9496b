/*
 * Draws a row of indicator dots in which the selected dot is a wide rounded bar. As a fraction
 * grows, that bar shrinks to a circle while the next dot grows into a bar, and their colors are
 * blended by the same fraction. onMeasure sets the size and centering offsets, and move stores the
 * index and fraction that onDraw reads.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.CommonUtils;

public class GuidePointsView extends View {

	private Paint pointPaint;
	private RectF pointRectF;
	
	private int minMeasuredWidth;
	private int minMeasuredHeight;
	// 小圆点的数量
	private int pointNum;
	// 小圆点的半径
	private float pointRadius;
	// 小圆点之间的距离
	private float pointMagin;
	// 当前小圆点的选中位置
	private int selectIndex;
	// 选中位置到下一个点的移动百分比
	private float movePercentage;
	
	private int leftStartX;
	private int topStartY;
	
	// 选中和没选中时的颜色值
	private int selectColor;
	private int unselectColor;
	
	public GuidePointsView(Context context) {
		this(context, null);
	}

	public GuidePointsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GuidePointsView);
		pointNum = array.getInteger(R.styleable.GuidePointsView_point_num, 4);
		// A non-positive count falls back to 2, not to the default of 4.
		if(pointNum <= 0)
			pointNum = 2;
		
		pointRadius = array.getDimension(R.styleable.GuidePointsView_point_radius, CommonUtils.dp2px(context, 6));
		pointMagin = array.getDimension(R.styleable.GuidePointsView_point_magin, CommonUtils.dp2px(context, 12));
		selectColor = array.getColor(R.styleable.GuidePointsView_select_color, Color.parseColor("#FFFFFFFF"));
		unselectColor = array.getColor(R.styleable.GuidePointsView_unselect_color, Color.parseColor("#99FFFFFF"));
		array.recycle();
		
		init();
	}
	
	private void init() {
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointRectF = new RectF();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Each slot is one diameter plus the margin, and the last dot needs room for the selected
		// bar, which is two diameters wide; with 4 dots, radius 6 and margin 12 this is 36 + 36 +
		// 24 = 96.
		minMeasuredWidth = (int)(pointRadius * 2.0f * (pointNum - 1) + (pointNum - 1) * pointMagin + pointRadius * 2.0f * 2.0f + 0.5f);
		minMeasuredHeight = (int)(pointRadius * 2.0f);
		int width = getMeasuredWidth() >= minMeasuredWidth ? getMeasuredWidth() : minMeasuredWidth;
		int height = getMeasuredHeight() >= minMeasuredHeight ? getMeasuredHeight() : minMeasuredHeight;
		
		// These offsets center the row when the view is larger than the minimum size.
		leftStartX = (width - minMeasuredWidth) / 2;
		topStartY = (height - minMeasuredHeight) / 2;

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawPonit(canvas);
	}
	
	public void move(int selectIndex, float movePercentage) {
		this.selectIndex = selectIndex;
		this.movePercentage = movePercentage;
		// Because postInvalidate is used, move can be called off the UI thread.
		postInvalidate();
	}
	
	private void drawPonit(Canvas canvas) {
		for(int i = 0, length = pointNum; i < length; i++) {
			// Every dot is centered at startX plus two radii, so circles and bars share one
			// center.
			float startX = leftStartX + (pointRadius * 2 + pointMagin) * i;
			
			float cx = startX + pointRadius;
			if(i == selectIndex) {
				pointPaint.setColor(CommonUtils.transformColor(selectColor, unselectColor, movePercentage));
				// The selected bar is 4r - 2r·p wide and becomes a circle at p = 1; with r = 6 and
				// p = 0.5 it is 18 px wide.
				pointRectF.set(cx + pointRadius * movePercentage - pointRadius, 
						 topStartY,
						 cx + pointRadius * (2 - movePercentage) + pointRadius, 
						 topStartY + pointRadius * 2
				);				
				canvas.drawRoundRect(pointRectF, pointRadius, pointRadius, pointPaint);
			} else if(i == selectIndex + 1) {
				pointPaint.setColor(CommonUtils.transformColor(unselectColor, selectColor, this.movePercentage));
				// The next dot grows evenly from a circle at p = 0 to the full bar at p = 1; if
				// the selected dot is the last one, no dot grows.
				pointRectF.set(cx + pointRadius - pointRadius * movePercentage - pointRadius, 
						 topStartY,
						 cx + pointRadius + pointRadius * movePercentage + pointRadius, 
						 topStartY + pointRadius * 2
				);				
				canvas.drawRoundRect(pointRectF, pointRadius, pointRadius, pointPaint);
			} else {
				pointPaint.setColor(unselectColor);
				canvas.drawCircle(cx + pointRadius, topStartY + pointRadius, pointRadius, pointPaint);
			}
		}
	}
}
