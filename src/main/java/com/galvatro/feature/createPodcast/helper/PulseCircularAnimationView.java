/*
 * Draws a stop-record icon centred in the view and, behind it, a filled circle whose radius
 * briefly grows toward a requested level and then eases back to a resting radius. pulse takes a
 * level in the same units as the radius and clamps it between the resting radius and half the
 * view's smaller side. It then plays a 50 ms grow followed by a 600 ms shrink through the
 * CurrentRadius property, whose setter stores the radius and redraws. Every touch event reports to
 * the registered listener before the default handling runs.
 */
package com.galvatro.feature.createPodcast.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvatro.R;
import com.galvatro.util.CompatUtils;

public class PulseCircularAnimationView extends View {
    private float minRadius;
    private float maxRadius;
    private float currentRadius;
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * ObjectAnimator looks this name up as setCurrentRadius and getCurrentRadius by reflection, so
     * renaming those methods silently stops the animation.
     */
    private String radiusProperty = "CurrentRadius";
    private Paint paint;
    private Bitmap bitmap;
    private OnRecordListener recordListener;


    public PulseCircularAnimationView(Context context) {
        super(context);
        init();
    }

    public PulseCircularAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmap = CompatUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_stop_record));
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.podcast_pulse_color));
        // The resting radius is half of the 68 dp size converted to pixels, and it is also where
        // every pulse settles.
        minRadius = CompatUtils.dpToPx(getContext(), 68.0F) / 2;
        currentRadius = minRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so a 300 by 201 view gives 100. Until the first layout this stays 0.
        maxRadius = Math.min(w, h) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // At rest the radius equals minRadius, so no circle is drawn and only the icon shows.
        if (currentRadius > minRadius) {
            canvas.drawCircle(width / 2, height / 2, currentRadius, paint);
        }

        int bitmapLeft = (width - bitmap.getWidth()) / 2;
        int bitmapTop = (height - bitmap.getHeight()) / 2;
        canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint);
    }

    public void pulse(float dB) {
        // Levels at or below the current radius are ignored, so a smaller level never cuts short a
        // pulse already in progress. For example, with the radius at 80 a level of 70 returns
        // here.
        if (dB <= currentRadius) {
            return;
        }
        // Clamp the target radius between the resting radius and half the view size
        float realRadius = dB > maxRadius ? maxRadius : dB < minRadius ? minRadius : dB;
        // When the radius already sits at maxRadius and a larger level arrives, the clamp yields
        // maxRadius again and nothing is restarted.
        if (realRadius == currentRadius) {
            return;
        }

        // Cancelling first lets the new sequence start from the radius the cancelled animation
        // reached.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // The grow step starts from the live radius rather than minRadius, so overlapping pulses
        // do not snap back before growing.
        animatorSet.playSequentially(ObjectAnimator.ofFloat(this, radiusProperty, getCurrentRadius(), realRadius).setDuration(50),
                ObjectAnimator.ofFloat(this, radiusProperty, realRadius, minRadius).setDuration(600));
        animatorSet.start();
    }

    public float getCurrentRadius() {
        return currentRadius;
    }


    public void setCurrentRadius(float currentRadius) {
        this.currentRadius = currentRadius;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This fires for each MotionEvent delivered (down, move, up), not once per tap.
        if (recordListener != null) {
            recordListener.onRecordFinish();
        }
        return super.onTouchEvent(event);
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public interface OnRecordListener {
        void onRecordFinish();
    }

}
