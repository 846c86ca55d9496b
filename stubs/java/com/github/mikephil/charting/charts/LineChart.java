// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting.charts.LineChart), which no
// registry serves. Draws its LineData on a Canvas: grid, axes with labels, each data set as a line
// through its entries (straight, stepped or horizontal Bezier) scaled to the axes, with optional
// fill, circles and values, then the highlight lines and marker, the legend and the description.
// Zoom and pan are not done (the chart is always fully zoomed out); the settings are kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private static final int GRID_COLOR = 0xFFE0E0E0;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;
    private static final int LABEL_COUNT = 6;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mVisibleYRangeMaximum = Float.NaN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Kept only: the chart never zooms, so it always shows the whole y range. */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
        mVisibleYRangeMaximum = maxYRange;
    }

    /** The larger of the two y axes' top values. */
    public float getYChartMax() {
        return Math.max(mAxisLeft.getAxisMaximum(), mAxisRight.getAxisMaximum());
    }

    @Override
    protected void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both axes take the range of all data sets, whatever axis each set depends on, and py
        // maps every set on the left axis. MPAndroidChart computes the left and right axis ranges
        // separately, each from the sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float px(float x) {
        float min = mXAxis.getAxisMinimum();
        float range = mXAxis.getAxisMaximum() - min;
        return content.left + (range == 0 ? 0.5f : (x - min) / range) * content.width();
    }

    private float py(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float range = mAxisLeft.getAxisMaximum() - min;
        return content.bottom - (range == 0 ? 0.5f : (y - min) / range) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // MPAndroidChart's default no-data text is "No chart data available." and can be
            // changed with setNoDataText. Here the text is fixed.
            canvas.drawText("No data", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calcMinMax();
        float[] yTicks = ticks(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        float[] xTicks = ticks(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        computeContentRect(yTicks);

        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas, xTicks, yTicks);

        int save = canvas.save();
        canvas.clipRect(content.left, content.top - dp(2), content.right, content.bottom);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlightLines(canvas);
        canvas.restoreToCount(save);

        drawMarkers(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void computeContentRect(float[] yTicks) {
        float pad = dp(8);
        textPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float maxLabel = 0;
        for (float t : yTicks) {
            maxLabel = Math.max(maxLabel, textPaint.measureText(format(t)));
        }
        float left = mAxisLeft.isEnabled() ? maxLabel + pad : pad;
        float right = mAxisRight.isEnabled() ? maxLabel + pad : pad;
        textPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabel = mXAxis.isEnabled() ? textPaint.getFontSpacing() + dp(4) : 0;
        float legend = mLegend.isEnabled() ? legendHeight() : 0;
        float top = pad + (mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabel : 0);
        float bottom = pad + legend + (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabel : 0);
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float legendHeight() {
        textPaint.setTextSize(dp(mLegend.getTextSize()));
        return textPaint.getFontSpacing() + dp(6);
    }

    private void drawAxes(Canvas canvas, float[] xTicks, float[] yTicks) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(1f);
        paint.setColor(GRID_COLOR);
        for (float t : yTicks) {
            canvas.drawLine(content.left, py(t), content.right, py(t), paint);
        }
        for (float t : xTicks) {
            canvas.drawLine(px(t), content.top, px(t), content.bottom, paint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mAxisLeft.getAxisMinimum() < 0 && mAxisLeft.getAxisMaximum() > 0) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, py(0), content.right, py(0), paint);
        }

        paint.setStrokeWidth(dp(1));
        if (mAxisLeft.isEnabled()) {
            paint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            drawYLabels(canvas, mAxisLeft, yTicks, content.left - dp(4), Paint.Align.RIGHT);
        }
        if (mAxisRight.isEnabled()) {
            paint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            drawYLabels(canvas, mAxisRight, yTicks, content.right + dp(4), Paint.Align.LEFT);
        }
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            paint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
            textPaint.setTextSize(dp(mXAxis.getTextSize()));
            textPaint.setColor(mXAxis.getTextColor());
            float baseline = bottom ? content.bottom + dp(2) - textPaint.ascent() : content.top - dp(2) - textPaint.descent();
            for (int i = 0; i < xTicks.length; i++) {
                String label = format(xTicks[i]);
                float x = px(xTicks[i]);
                float half = textPaint.measureText(label) / 2f;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(x, getWidth() - half));
                }
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, baseline, textPaint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] yTicks, float x, Paint.Align align) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float center = (textPaint.ascent() + textPaint.descent()) / 2f;
        for (float t : yTicks) {
            canvas.drawText(format(t), x, py(t) - center, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        int last = Math.max(0, Math.min(count - 1, (int) Math.ceil(mPhaseX * (count - 1))));
        path.reset();
        Entry prev = set.getEntryForIndex(0);
        path.moveTo(px(prev.getX()), py(prev.getY()));
        for (int i = 1; i <= last; i++) {
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev.getX()), y0 = py(prev.getY());
            float x1 = px(cur.getX()), y1 = py(cur.getY());
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x1, y0);
                path.lineTo(x1, y1);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x1, y1);
            } else {
                float mid = x0 + (x1 - x0) / 2f;
                path.cubicTo(mid, y0, mid, y1, x1, y1);
            }
            prev = cur;
        }

        if (set.isDrawFilledEnabled() && last > 0) {
            Path fill = new Path(path);
            // The fill always reaches the bottom edge of the plot. The library's default fill
            // formatter stops at the zero line when the data runs both above and below zero.
            fill.lineTo(px(set.getEntryForIndex(last).getX()), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i <= last; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(e.getY()), x, y - dp(set.getCircleRadius()) - dp(3), textPaint);
            }
        }
    }

    private void drawHighlightLines(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(set.getHighLightColor());
            paint.setPathEffect(set.getDashPathEffectHighlight());
            float x = px(h.getX()), y = py(h.getY());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            float x = px(h.getX()), y = py(h.getY());
            if (e == null || x < content.left || x > content.right || y < content.top || y > content.bottom) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(mLegend.getTextSize()));
        textPaint.setColor(mLegend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = getHeight() - dp(4) - textPaint.descent();
        float centerY = baseline + (textPaint.ascent() + textPaint.descent()) / 2f;
        float x = dp(8);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float size = dp(Float.isNaN(set.getFormSize()) ? 8f : set.getFormSize());
            paint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? 3f : set.getFormLineWidth()));
                paint.setPathEffect(set.getFormLineDashEffect());
                canvas.drawLine(x, centerY, x + size, centerY, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            } else {
                // Every form other than LINE is drawn as a square here, CIRCLE, NONE and EMPTY
                // included. The library draws circles for CIRCLE and no shape for NONE or EMPTY.
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, paint);
            }
            x += size + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(12);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(mDescription.getTextSize()));
        textPaint.setColor(mDescription.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(8), getHeight() - dp(8), textPaint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || content.isEmpty()) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float ex = px(e.getX());
                if (ex < content.left || ex > content.right) {
                    continue;
                }
                float dx = Math.abs(ex - x);
                float dy = Math.abs(py(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    /** Round tick values covering [min, max], about LABEL_COUNT of them. */
    private static float[] ticks(float min, float max) {
        double range = max - min;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            return new float[]{min};
        }
        double raw = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude * 10;
        for (double m : new double[]{1, 2, 2.5, 5, 10}) {
            if (magnitude * m >= raw) {
                step = magnitude * m;
                break;
            }
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] out = new float[Math.max(n, 0)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (float) (first + i * step);
        }
        return out;
    }

    private static String format(float value) {
        if (Math.abs(value - Math.round(value)) < 1e-4) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
