/*
 * Draws a round checkable view whose fill and tick follow a progress value from 0 (unchecked) to 1
 * (checked). setChecked stores the state and cancels any running animator. It then either animates
 * progress toward the target or sets it at once, and reports real state changes to the
 * checked-change listener. onDraw reads progress to size the filled circle and to draw the tick in
 * two strokes. Clicks toggle the box with animation unless another click listener is set.
 */
package com.galvatro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box that draws its tick with an animation when it is checked.
 */
public class SmoothCheckBox extends View implements Checkable {

    /**
     * Length of the check or uncheck animation in milliseconds.
     */
    private static final int DEFAULT_ANIM_DURATION = 300;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    private boolean checked;
    /**
     * At 0 the box is empty and at 1 it is filled with the whole tick; values between occur only
     * while animating.
     */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnAnimationEndListener onAnimationEndListener;

    private int checkedColor = Color.parseColor("#4CAF50");
    private int uncheckedStrokeColor = Color.parseColor("#DFDFDF");
    private int tickColor = Color.WHITE;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
        // Installs the default toggle listener, since the override below turns null into it.
        setOnClickListener(null);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // With a null listener the box keeps toggling itself, so setOnClickListener(null) restores
        // that default; any other listener replaces toggling entirely.
        super.setOnClickListener(listener != null ? listener : v -> toggle());
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setTickColor(int tickColor) {
        this.tickColor = tickColor;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * Checks or unchecks the box; with animate the tick is drawn over a short animation, at whose
     * end the animation-end listener runs.
     */
    public void setChecked(boolean checked, boolean animate) {
        // Only a real change reaches the listener; checking an already checked box stays quiet.
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (animator != null) {
            // Cancelling first lets a quick second toggle take over from the running animation.
            animator.cancel();
        }
        if (animate) {
            // Starts from the current progress, so reversing at 0.6 animates back from 0.6 rather
            // than jumping to 1 first.
            animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f);
            animator.setDuration(DEFAULT_ANIM_DURATION);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled animator still receives an end callback; this flag keeps a
                    // cancelled animation from reporting its end.
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && onAnimationEndListener != null) {
                        onAnimationEndListener.onAnimationEnd();
                    }
                }
            });
            animator.start();
        } else {
            // The animation-end listener is not called on this path.
            progress = checked ? 1f : 0f;
            invalidate();
        }
        if (changed && onCheckedChangeListener != null) {
            // Runs at once, before any animation has finished.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        // A box 40 px across gets a stroke of 4 and a ring drawn at radius 18, which keeps the
        // stroke inside the view.
        float strokeWidth = size / 10f;

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(uncheckedStrokeColor);
        canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, strokePaint);

        fillPaint.setColor(checkedColor);
        // The fill grows from the centre with progress: at 0.5 its radius is half the ring's.
        canvas.drawCircle(cx, cy, (radius - strokeWidth / 2f) * progress, fillPaint);

        if (progress > 0f) {
            tickPaint.setColor(tickColor);
            tickPaint.setStrokeWidth(strokeWidth);
            float startX = cx - radius * 0.45f;
            float startY = cy;
            float midX = cx - radius * 0.1f;
            float midY = cy + radius * 0.35f;
            float endX = cx + radius * 0.5f;
            float endY = cy - radius * 0.35f;
            tickPath.reset();
            tickPath.moveTo(startX, startY);
            // The first half of progress draws the short stroke and the second half the long one:
            // progress 0.25 gives p = 0.5, half of the short stroke; progress 0.75 draws all of it
            // plus half of the long stroke.
            if (progress < 0.5f) {
                float p = progress / 0.5f;
                tickPath.lineTo(startX + (midX - startX) * p, startY + (midY - startY) * p);
            } else {
                float p = (progress - 0.5f) / 0.5f;
                tickPath.lineTo(midX, midY);
                tickPath.lineTo(midX + (endX - midX) * p, midY + (endY - midY) * p);
            }
            canvas.drawPath(tickPath, tickPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops updates once the view leaves the window; because it cancels, the end listener
            // is not called.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
