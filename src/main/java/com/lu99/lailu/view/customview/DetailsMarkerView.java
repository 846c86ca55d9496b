/*
 * Shows the highlighted entry's y value in a label that is built in code. MPAndroidChart calls
 * refreshContent for each highlight, which writes the value into the label, and getOffset then
 * moves the drawn marker so it sits over the point.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker showing the selected value, centred above the selected point. The value text is
 * added to the root of layoutResource.
 */
public class DetailsMarkerView extends MarkerView {

    private TextView tvContent;

    public DetailsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(12);
        // The label goes into the inflated layout's first child when that child is a ViewGroup, so
        // it shares that container's background. Otherwise it is added to the marker itself.
        ViewGroup root = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
        root.addView(tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int cast truncates toward zero, so 12.9 shows as 12 and -3.7 as -3. The text is set
        // before super.refreshContent so that the library measures the updated label.
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // This is the offset of the marker's top-left corner from the point. A 100×40 marker gets
        // (-50, -40), which centres it horizontally with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
