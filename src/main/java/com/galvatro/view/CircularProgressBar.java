/*
 * Draws a progress ring inside the largest centred square that fits the view. onSizeChanged turns
 * the view size and stroke width into the oval's bounds. onDraw paints a faint full ring, then a
 * foreground arc whose sweep follows the stored progress. The setters update these shared fields
 * and ask for a redraw.
 */
package com.galvatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress (0 to 100) grows.
 */
public class CircularProgressBar extends View {

    private static final float MAX_PROGRESS = 100f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private float progress;
    private float strokeWidth;
    private int color = Color.parseColor("#1565C0");

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default stroke is 3 density-independent pixels converted to pixels, for example 6 px
        // at density 2.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        applyColor();
    }

    public void setColor(int color) {
        this.color = color;
        applyColor();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Rebuilds the oval bounds for the current size, because the inset depends on the stroke
        // width.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    private void applyColor() {
        // The track uses the same red, green and blue at alpha 60 out of 255.
        backgroundPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        foregroundPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        float half = strokeWidth / 2f;
        // Insets by half the stroke so it is not cut off at the edges: w=200, h=100 and stroke 10
        // give size 100 and bounds 55,5,145,95.
        float left = (w - size) / 2f + half;
        float top = (h - size) / 2f + half;
        rectF.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        canvas.drawOval(rectF, backgroundPaint);
        // Starts at the top (-90 degrees); progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(rectF, -90f, 360f * progress / MAX_PROGRESS, false, foregroundPaint);
    }
}
