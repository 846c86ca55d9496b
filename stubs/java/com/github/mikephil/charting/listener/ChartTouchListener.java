// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.listener.ChartTouchListener), which no registry serves:
// here only the kinds of gesture a chart reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
