// Stand-in for MPAndroidChart's AxisBase: an axis's range, labels, grid and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or one that prints whole numbers without decimals and others with one. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return (value, axis) -> value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
        }
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    /** The force flag is not kept: labels are always spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data, except for the ends that were set by hand. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            if (!customMin) min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /** The label values: labelCount steps over the range, a step rounded up to the granularity. */
    public float[] getLabelValues() {
        float step = (axisMaximum - axisMinimum) / (labelCount - 1);
        if (granularityEnabled && granularity > 0) step = (float) Math.ceil(step / granularity) * granularity;
        if (step <= 0) return new float[]{axisMinimum};
        int n = (int) Math.floor((axisMaximum - axisMinimum) / step + 1e-3) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = axisMinimum + i * step;
        return values;
    }
}
