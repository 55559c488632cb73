// Stand-in for MPAndroidChart's BarChart: bars over a value axis, with the legend above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/** Values are scaled on the left axis; the right axis only takes part when it is enabled. */
public class BarChart extends Chart<BarData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the chart stays blank, while MPAndroidChart draws its no-data text in this
        // case.
        if (data == null) return;
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            if (set.getLabel() != null) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
        if (minX > maxX) return;
        float top = drawLegend(canvas, colors, labels) + dp(data.getValueTextSize()) + dp(4);
        axisLeft.calculate(minY, maxY);
        axisRight.calculate(minY, maxY);
        float[] yLabels = axisLeft.getLabelValues();
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        useText(axisLeft.getTextColor(), axisLeft.getTextSize());
        float labelWidth = paint.measureText(axisLeft.getValueFormatter().getFormattedValue(axisLeft.getAxisMaximum(), axisLeft)) + dp(6);
        float left = dp(4) + (leftLabels ? labelWidth : 0), right = getWidth() - dp(4) - (rightLabels ? labelWidth : 0);
        float bottom = getHeight() - dp(4) - (xLabels ? dp(xAxis.getTextSize()) * 1.5f : 0);
        float half = data.getBarWidth() / 2;
        float x0 = minX - half, xRange = maxX + half - x0;
        float y0 = axisLeft.getAxisMinimum(), yRange = axisLeft.getAxisMaximum() - y0;

        for (float value : yLabels) {
            float y = bottom - (value - y0) / yRange * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(left, y, right, y, paint);
            }
            useText(axisLeft.getTextColor(), axisLeft.getTextSize());
            String text = axisLeft.getValueFormatter().getFormattedValue(value, axisLeft);
            if (leftLabels) canvas.drawText(text, left - paint.measureText(text) - dp(3), y + paint.getTextSize() / 3, paint);
            if (rightLabels) canvas.drawText(text, right + dp(3), y + paint.getTextSize() / 3, paint);
        }
        float zero = bottom - (Math.max(0, y0) - y0) / yRange * (bottom - top);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - half - x0) / xRange * (right - left);
                float r = left + (e.getX() + half - x0) / xRange * (right - left);
                float y = zero - (e.getY() * phaseY) / yRange * (bottom - top);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(y, zero), r, Math.max(y, zero), paint);
                if (data.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                    useText(data.getValueTextColor(), data.getValueTextSize());
                    String text = valueText(e.getY());
                    canvas.drawText(text, (l + r - paint.measureText(text)) / 2, Math.min(y, zero) - dp(3), paint);
                }
                // An x label is drawn under every bar at its x value, not at evenly spaced axis
                // steps as MPAndroidChart's x axis places them.
                if (xLabels) {
                    useText(xAxis.getTextColor(), xAxis.getTextSize());
                    String text = xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis);
                    canvas.drawText(text, (l + r - paint.measureText(text)) / 2, bottom + paint.getTextSize() * 1.2f, paint);
                }
            }
        }
        paint.setColor(xAxis.getTextColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(left, zero, right, zero, paint);
    }
}
