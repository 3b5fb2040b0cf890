/*
 * Stand-in for the chart library, which no registry here serves (see the README): only the members
 * the app calls. Style setters keep their value; what the results screen rests on is real.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A view that draws its LineData as lines scaled to the axes' range (the data's range where none
 * is set), the left axis' limit lines with their labels, and the marker at the selected entry. A
 * tap selects the nearest entry; a tap away from the data selects nothing.
 */
public class LineChart extends View {
    private static final float TOUCH_RADIUS_DP = 24f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] viewPortOffsets = new float[4];
    private LineData data;
    private Entry selected;
    private MarkerImage marker;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private int borderColor;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    /**
     * Drops the data and the selection.
     */
    public void clear() {
        data = null;
        selected = null;
        invalidate();
    }

    public void setMarker(MarkerImage marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets[0] = left;
        viewPortOffsets[1] = top;
        viewPortOffsets[2] = right;
        viewPortOffsets[3] = bottom;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /**
     * The flag and colour are only stored and onDraw draws no border, whereas MPAndroidChart draws
     * one around the content area when borders are enabled.
     */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Drag, scale and pinch-zoom flags are only stored, and onTouchEvent handles just a tap on
     * release, unlike MPAndroidChart, which pans and zooms when these are enabled.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * No animation here: the chart is drawn at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Selects the entry at the highlight's x; with none there (or no highlight) nothing is
     * selected. The listener is told when callListener is true.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        selected = null;
        if (highlight != null && data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    if (entry.getX() == highlight.getX() && selected == null) selected = entry;
                }
            }
        }
        if (callListener && listener != null) {
            if (selected != null) listener.onValueSelected(selected, highlight);
            else listener.onNothingSelected();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            float distance = Float.MAX_VALUE;
            if (data != null) {
                for (LineDataSet set : data.getDataSets()) {
                    for (Entry entry : set.getEntries()) {
                        float d = Math.abs(toPixelX(entry.getX()) - event.getX());
                        if (d < distance) {
                            distance = d;
                            nearest = entry;
                        }
                    }
                }
            }
            if (nearest != null && distance <= dp(TOUCH_RADIUS_DP)) {
                highlightValue(new Highlight(nearest.getX(), nearest.getY(), 0), true);
            } else {
                highlightValue(null, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Draws no grid lines, axis lines, axis labels, legend, description or value text, all of
     * which MPAndroidChart draws when enabled. It also draws only the left axis' limit lines and
     * always puts them under the data, while the library puts them over the data unless told to
     * draw them behind.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LimitLine line : axisLeft.getLimitLines()) drawLimitLine(canvas, line);
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        if (selected != null && marker != null) {
            marker.draw(canvas, toPixelX(selected.getX()), toPixelY(selected.getY()));
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine line) {
        float y = toPixelY(line.getLimit());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getLineColor());
        paint.setStrokeWidth(dp(line.getLineWidth()));
        paint.setPathEffect(line.getDash() == null ? null
                : new DashPathEffect(new float[]{dp(line.getDash()[0]), dp(line.getDash()[1])}, 0));
        if (line.getLineWidth() > 0) canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setPathEffect(null);
        if (line.getLabel() == null || line.getLabel().isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(line.getTextColor());
        paint.setTextSize(dp(line.getTextSize()));
        LimitLine.LimitLabelPosition position = line.getLabelPosition();
        boolean left = position == LimitLine.LimitLabelPosition.LEFT_TOP || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
        boolean top = position == LimitLine.LimitLabelPosition.LEFT_TOP || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
        paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float margin = dp(4);
        canvas.drawText(line.getLabel(), left ? margin : getWidth() - margin,
                top ? y - margin : y + margin + paint.getTextSize(), paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = toPixelX(entries.get(i).getX());
            float y = toPixelY(entries.get(i).getY());
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), getHeight());
            fill.lineTo(toPixelX(entries.get(0).getX()), getHeight());
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setColor(set.getColor());
        if (set.getLineWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
        }
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : entries) {
                canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), dp(4), paint);
            }
        }
    }

    private float toPixelX(float x) {
        float[] range = range(xAxis.getAxisMinimum(), xAxis.getAxisMaximum(), true);
        float left = viewPortOffsets[0];
        float width = getWidth() - viewPortOffsets[0] - viewPortOffsets[2];
        return range[1] == range[0] ? left + width / 2 : left + (x - range[0]) / (range[1] - range[0]) * width;
    }

    /**
     * The y range gets no headroom because the axis' spaceTop is ignored, while the library leaves
     * space above the top value by that percentage.
     */
    private float toPixelY(float y) {
        float[] range = range(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum(), false);
        float bottom = getHeight() - viewPortOffsets[3];
        float height = getHeight() - viewPortOffsets[1] - viewPortOffsets[3];
        return range[1] == range[0] ? bottom - height / 2 : bottom - (y - range[0]) / (range[1] - range[0]) * height;
    }

    /**
     * The axis' set minimum and maximum, each replaced by the data's own when not set.
     */
    private float[] range(Float min, Float max, boolean alongX) {
        float low = Float.MAX_VALUE;
        float high = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    float value = alongX ? entry.getX() : entry.getY();
                    low = Math.min(low, value);
                    high = Math.max(high, value);
                }
            }
        }
        if (low > high) {
            low = 0;
            high = 0;
        }
        return new float[]{min != null ? min : low, max != null ? max : high};
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
