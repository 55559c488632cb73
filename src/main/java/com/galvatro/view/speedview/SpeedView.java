/*
 * Draws a speedometer in the largest square that fits centred in the view: three coloured arcs
 * over 270 degrees, a needle turned to the displayed speed, and that speed as rounded text.
 * setSpeedAt clamps a target, then animates currentSpeed to it over one second. With tremble on, a
 * second animator starts when that second ends and keeps swinging currentSpeed between the target
 * and a nearby random value. Both animators only write currentSpeed and invalidate; onDraw reads
 * it. arcRect is rebuilt by updateArcRect on size or stroke changes and is what every drawing step
 * is placed against.
 */
package com.galvatro.view.speedview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvatro.view.speedview.Indicators.Indicator;

import java.util.Locale;
import java.util.Random;

/**
 * A speedometer dial: a half-and-more arc split into low, medium and high speed sections, a needle
 * and the current speed as text. The needle moves to a new speed with a short animation and, when
 * tremble is on, keeps shaking a little around it.
 */
public class SpeedView extends View {

    /**
     * Canvas angles run clockwise from three o'clock. 135 is lower left, and 135 + 270 ends at
     * lower right, leaving a 90-degree gap at the bottom where the speed text goes.
     */
    private static final float START_DEGREE = 135f;
    private static final float SWEEP_DEGREE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Random random = new Random();

    private Indicator indicator;
    private float indicatorWidth;
    private int indicatorColor = Color.BLACK;

    private int lowSpeedColor = Color.GREEN;
    private int mediumSpeedColor = Color.YELLOW;
    private int highSpeedColor = Color.RED;
    /**
     * Percent of the sweep where the low and medium sections end. With 60 and 87, low spans 162°,
     * medium 72.9° and high the remaining 35.1°.
     */
    private float lowSpeedPercent = 60f;
    private float mediumSpeedPercent = 87f;

    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    /**
     * speed is the clamped target, while currentSpeed is what is drawn; only the animators change
     * currentSpeed.
     */
    private float speed;
    private float currentSpeed;
    private float speedometerWidth;
    private boolean withTremble = true;
    private ValueAnimator speedAnimator;
    private ValueAnimator trembleAnimator;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are in dp, converted to pixels by the screen density; a density of 2 gives
        // a 60px arc stroke.
        speedometerWidth = 30 * density;
        indicatorWidth = 12 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18 * density);
        indicator = new Indicator(Indicator.Indicators.NormalIndicator, indicatorWidth, indicatorColor);
    }

    public void setIndicator(Indicator.Indicators type) {
        // The type cannot change on an existing Indicator, so a new one is built that carries over
        // the current width and colour.
        indicator = new Indicator(type, indicatorWidth, indicatorColor);
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        indicator.setWidth(indicatorWidth);
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicator.setColor(indicatorColor);
        invalidate();
    }

    public void setLowSpeedColor(int lowSpeedColor) {
        this.lowSpeedColor = lowSpeedColor;
        invalidate();
    }

    public void setMediumSpeedColor(int mediumSpeedColor) {
        this.mediumSpeedColor = mediumSpeedColor;
        invalidate();
    }

    public void setHighSpeedColor(int highSpeedColor) {
        this.highSpeedColor = highSpeedColor;
        invalidate();
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        invalidate();
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setSpeedometerWidth(float speedometerWidth) {
        this.speedometerWidth = speedometerWidth;
        updateArcRect();
        invalidate();
    }

    public void setSpeedTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setSpeedTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Moves the needle to the given speed, kept within the minimum and maximum.
     */
    public void setSpeedAt(float speed) {
        // Clamps into [minSpeed, maxSpeed]. For 0..100, 130 becomes 100 and -5 becomes 0.
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        // Both animators write currentSpeed, so running ones are stopped before new ones start, or
        // they would fight over the needle.
        cancelAnimators();
        // Starts from the drawn value, so a call during a move or tremble continues from where the
        // needle is, with no jump.
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, this.speed);
        speedAnimator.setDuration(1000);
        speedAnimator.addUpdateListener(animation -> {
            currentSpeed = (float) animation.getAnimatedValue();
            invalidate();
        });
        speedAnimator.start();
        // The tremble's start delay equals this animation's 1000 ms, so shaking begins as the
        // needle arrives.
        if (withTremble) {
            startTremble();
        }
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
        // Turning tremble off stops it at once; turning it on has no effect until the next
        // setSpeedAt.
        if (!withTremble && trembleAnimator != null) {
            trembleAnimator.cancel();
            trembleAnimator = null;
        }
    }

    private void startTremble() {
        // Two percent of the span: for 0..100 the target lies within speed ±2, then is clamped, so
        // at speed 100 it falls in 98..100.
        float range = (maxSpeed - minSpeed) * 0.02f;
        float trembleTarget = speed + (random.nextFloat() * 2f - 1f) * range;
        trembleTarget = Math.max(minSpeed, Math.min(maxSpeed, trembleTarget));
        trembleAnimator = ValueAnimator.ofFloat(speed, trembleTarget);
        trembleAnimator.setStartDelay(1000);
        trembleAnimator.setDuration(600);
        // With infinite REVERSE repeats, the needle goes speed → target → speed until cancelled;
        // the target is drawn once per setSpeedAt.
        trembleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        trembleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        trembleAnimator.addUpdateListener(animation -> {
            currentSpeed = (float) animation.getAnimatedValue();
            invalidate();
        });
        trembleAnimator.start();
    }

    private void cancelAnimators() {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        if (trembleAnimator != null) {
            trembleAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both animators so they stop invalidating the view after it leaves the window.
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcRect();
    }

    private void updateArcRect() {
        // Side of the centred square; the stroke straddles the arc, so its rectangle is inset by
        // half the stroke. For 400×300 with stroke 30: size 300, left 65, top 15, right 335,
        // bottom 285.
        float size = Math.min(getWidth(), getHeight());
        float half = speedometerWidth / 2f;
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        arcRect.set(left, top, left + size - speedometerWidth, top + size - speedometerWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The setter only stores the width, so it is applied to the paint on every draw.
        arcPaint.setStrokeWidth(speedometerWidth);
        float lowSweep = SWEEP_DEGREE * lowSpeedPercent / 100f;
        float mediumSweep = SWEEP_DEGREE * (mediumSpeedPercent - lowSpeedPercent) / 100f;
        // High takes the remainder, so the three sweeps always add up to 270.
        float highSweep = SWEEP_DEGREE - lowSweep - mediumSweep;
        arcPaint.setColor(lowSpeedColor);
        canvas.drawArc(arcRect, START_DEGREE, lowSweep, false, arcPaint);
        arcPaint.setColor(mediumSpeedColor);
        canvas.drawArc(arcRect, START_DEGREE + lowSweep, mediumSweep, false, arcPaint);
        arcPaint.setColor(highSpeedColor);
        canvas.drawArc(arcRect, START_DEGREE + lowSweep + mediumSweep, highSweep, false, arcPaint);

        float centerX = arcRect.centerX();
        float centerY = arcRect.centerY();
        float range = maxSpeed - minSpeed;
        // The fraction runs 0..1 across the range; an empty or inverted range puts the needle at
        // the start angle.
        float fraction = range > 0 ? (currentSpeed - minSpeed) / range : 0f;
        float degree = START_DEGREE + SWEEP_DEGREE * fraction;
        canvas.save();
        // The needle is drawn pointing up (270°), so turning by degree + 90 aims it at degree. At
        // minSpeed it turns 225°; at mid-range it turns 360° and points up.
        canvas.rotate(degree + 90f, centerX, centerY);
        indicator.draw(canvas, centerX, centerY, arcRect.width() / 2f);
        // Restored before the text is drawn, so the text stays upright.
        canvas.restore();

        // "%.0f" rounds to a whole number; the baseline sits half a text size above the arc
        // rectangle's bottom, inside the gap.
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", currentSpeed), centerX,
                arcRect.bottom - textPaint.getTextSize() / 2f, textPaint);
    }
}
