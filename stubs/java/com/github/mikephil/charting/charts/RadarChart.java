// Stand-in for MPAndroidChart's RadarChart: a web of spokes with each data set drawn as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Spoke i carries entry i of every set, starting at the top and going clockwise. A tap
 * highlights the nearest spoke of the first set and shows the marker there.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f, webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122), webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean drawWeb = true;
    private boolean rotationEnabled = true;
    private float centerX, centerY, radius;
    private int spokes;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setDrawWeb(boolean drawWeb) {
        this.drawWeb = drawWeb;
    }

    /** Kept only: this stand-in does not turn the chart by touch. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float angle(int index) {
        return (float) Math.toRadians(-90 + 360f / spokes * index * phaseX);
    }

    private float px(int index, float value) {
        return centerX + (float) Math.cos(angle(index)) * distance(value);
    }

    private float py(int index, float value) {
        return centerY + (float) Math.sin(angle(index)) * distance(value);
    }

    private float distance(float value) {
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        return (value - yAxis.getAxisMinimum()) / range * radius * phaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<IRadarDataSet> sets = data != null ? data.getDataSets() : new ArrayList<>();
        spokes = 0;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (IRadarDataSet set : sets) {
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
            if (set.getLabel() != null) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
        if (spokes == 0) return;
        yAxis.calculate(min, max);
        float top = drawLegend(canvas, colors, labels);
        float labelRoom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) * 3 : 0;
        centerX = getWidth() / 2f;
        centerY = top + (getHeight() - top) / 2f;
        radius = Math.max(0, Math.min(getWidth(), getHeight() - top) / 2f - labelRoom);

        if (drawWeb) drawWeb(canvas);
        Path path = new Path();
        for (IRadarDataSet set : sets) {
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = px(i, set.getEntryForIndex(i).getY()), y = py(i, set.getEntryForIndex(i).getY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            if (data.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                useText(data.getValueTextColor(), data.getValueTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float value = set.getEntryForIndex(i).getY();
                    canvas.drawText(valueText(value), px(i, value), py(i, value) - dp(5), paint);
                }
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        drawLabels(canvas);
        drawHighlight(canvas, sets);
    }

    private void drawWeb(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(webLineWidth));
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        for (int i = 0; i < spokes; i++) {
            canvas.drawLine(centerX, centerY, px(i, yAxis.getAxisMaximum()), py(i, yAxis.getAxisMaximum()), paint);
        }
        paint.setStrokeWidth(dp(webLineWidthInner));
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        for (float value : yAxis.getLabelValues()) {
            for (int i = 0; i < spokes; i++) {
                canvas.drawLine(px(i, value), py(i, value), px(i + 1, value), py(i + 1, value), paint);
            }
        }
    }

    private void drawLabels(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            useText(xAxis.getTextColor(), xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float outer = yAxis.getAxisMaximum() + (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * 0.15f;
            for (int i = 0; i < spokes; i++) {
                String label = xAxis.getValueFormatter().getFormattedValue(i, xAxis);
                canvas.drawText(label, px(i, outer), py(i, outer) + paint.getTextSize() / 2, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            useText(yAxis.getTextColor(), yAxis.getTextSize());
            float[] values = yAxis.getLabelValues();
            int count = yAxis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
            for (int k = 0; k < count; k++) {
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(values[k], yAxis),
                        px(0, values[k]) + dp(3), py(0, values[k]), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, List<IRadarDataSet> sets) {
        if (highlight == null || highlight.getDataSetIndex() >= sets.size()) return;
        IRadarDataSet set = sets.get(highlight.getDataSetIndex());
        int index = (int) highlight.getX();
        if (index < 0 || index >= set.getEntryCount()) return;
        RadarEntry entry = set.getEntryForIndex(index);
        float x = px(index, entry.getY()), y = py(index, entry.getY());
        if (set.isDrawHighlightCircleEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(set.getColor());
            canvas.drawCircle(x, y, dp(4), paint);
        }
        drawMarker(canvas, entry, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSets().isEmpty() || spokes == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            IRadarDataSet set = data.getDataSets().get(0);
            // Only the angle of the tap counts, so a tap outside the web still picks a spoke;
            // MPAndroidChart clears the highlight for taps farther from the center than the
            // radius.
            double degrees = Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX)) + 90;
            int index = (int) Math.round((degrees + 360) % 360 / (360.0 / spokes)) % spokes;
            boolean same = highlight != null && (int) highlight.getX() == index;
            highlight = !set.isHighlightEnabled() || same || index >= set.getEntryCount()
                    ? null : new Highlight(index, set.getEntryForIndex(index).getY(), 0);
            invalidate();
            performClick();
        }
        return true;
    }
}
