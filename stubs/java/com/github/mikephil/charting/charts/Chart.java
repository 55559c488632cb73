// Stand-in for MPAndroidChart's Chart: the base view holding data, components, marker and animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    protected Description description = new Description();
    protected T data;
    protected IMarker marker;
    protected Highlight highlight;
    protected float phaseX = 1f, phaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The description is only stored, as the stub never draws it, whereas MPAndroidChart draws an
     * enabled description's text on the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Grows the chart from nothing: x sweeps the values in, y scales them up (both ease in and out). */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        // easingX and easingY are ignored: both phases always use the quadratic ease-in-out
        // interpolator set in animate(), unlike MPAndroidChart, which animates each axis with the
        // easing it is given.
        animate(durationMillisX, true);
        animate(durationMillisY, false);
    }

    private void animate(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.setInterpolator(t -> t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue(); else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * density;
    }

    protected void useText(int color, float sizeDp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
    }

    /** Draws the marker for the highlighted entry at (x, y) in pixels. */
    protected void drawMarker(Canvas canvas, Entry entry, float x, float y) {
        if (marker != null && highlight != null) {
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, x, y);
        }
    }

    /** Draws the legend as rows at the top and returns the height it took. */
    protected float drawLegend(Canvas canvas, List<Integer> colors, List<String> labels) {
        if (!legend.isEnabled() || labels.isEmpty()) return 0;
        useText(legend.getTextColor(), legend.getTextSize());
        float form = dp(8), gap = dp(5), space = dp(legend.getXEntrySpace());
        float lineHeight = paint.getFontSpacing() + dp(legend.getYEntrySpace());
        float left = dp(legend.getXOffset()), right = getWidth() - left;
        // The rows always start at the top of the view, whatever the alignment; MPAndroidChart
        // places the legend by its alignment, which defaults to the bottom.
        float top = dp(legend.getYOffset());
        float rowStart = 0;
        int rowFirst = 0;
        float[] widths = new float[labels.size()];
        for (int i = 0; i <= labels.size(); i++) {
            boolean end = i == labels.size();
            if (!end) widths[i] = form + gap + paint.measureText(labels.get(i));
            float rowWidth = 0;
            for (int k = rowFirst; k < i; k++) rowWidth += widths[k] + (k > rowFirst ? space : 0);
            boolean wrap = !end && legend.isWordWrapEnabled() && i > rowFirst && rowWidth + space + widths[i] > right - left;
            if (end || wrap) {
                float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                        ? (getWidth() - rowWidth) / 2 : left;
                float baseline = top + rowStart + paint.getTextSize();
                for (int k = rowFirst; k < i; k++) {
                    paint.setColor(colors.get(k));
                    canvas.drawRect(x, baseline - form, x + form, baseline, paint);
                    paint.setColor(legend.getTextColor());
                    canvas.drawText(labels.get(k), x + form + gap, baseline, paint);
                    x += widths[k] + space;
                }
                rowStart += lineHeight;
                rowFirst = i;
            }
        }
        return top + rowStart;
    }

    protected static String valueText(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
