/*
 * A two-sided layout that swaps which child is visible with a two-stage rotation about the
 * vertical axis. flip() toggles the side state at its start, and showSides() maps that state onto
 * visibility. An AnimatorSet plays the outgoing half, then the incoming half, before the listener
 * hears the new side. A flip requested while one is running first ends the running one.
 */
package com.galvatro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout with two children, the back side (first child) and the front side (second child), that
 * turns over to show the other side on {@link #flip()}.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    /**
     * Milliseconds for a whole flip; each half takes half of it.
     */
    private static final int DEFAULT_FLIP_DURATION = 400;

    /**
     * Flipping toggles this at the start, so during the animation it already names the side being
     * turned to.
     */
    private FlipState currentFlipState = FlipState.FRONT_SIDE;
    private int flipDuration = DEFAULT_FLIP_DURATION;
    private boolean flipEnabled = true;
    private OnFlipAnimationListener onFlipListener;
    /**
     * Kept so that a new flip can end one still running.
     */
    private AnimatorSet flipAnimator;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children nothing is thrown, but showSides and flip then do nothing.
        if (getChildCount() > 2) {
            throw new IllegalStateException("EasyFlipView can host only two children");
        }
        showSides();
    }

    private View getBackSide() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getFrontSide() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void showSides() {
        View front = getFrontSide();
        View back = getBackSide();
        if (front == null || back == null) {
            return;
        }
        boolean frontShown = currentFlipState == FlipState.FRONT_SIDE;
        front.setVisibility(frontShown ? VISIBLE : GONE);
        back.setVisibility(frontShown ? GONE : VISIBLE);
        // Rotation and alpha are reset so that a side left part-way through an animation lies flat
        // and opaque.
        front.setRotationY(0f);
        back.setRotationY(0f);
        front.setAlpha(1f);
        back.setAlpha(1f);
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public FlipState getCurrentFlipState() {
        return currentFlipState;
    }

    public boolean isFrontSide() {
        return currentFlipState == FlipState.FRONT_SIDE;
    }

    public boolean isBackSide() {
        return currentFlipState == FlipState.BACK_SIDE;
    }

    public void setOnFlipListener(OnFlipAnimationListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    /**
     * Turns the view over to the other side; with a zero duration the side changes at once.
     */
    public void flip() {
        final View front = getFrontSide();
        final View back = getBackSide();
        if (!flipEnabled || front == null || back == null) {
            return;
        }
        if (flipAnimator != null && flipAnimator.isRunning()) {
            // Ending jumps the running flip to its final frame and runs its end listeners, which
            // hide its outgoing side and notify, before the state below changes.
            flipAnimator.end();
        }
        final View out = currentFlipState == FlipState.FRONT_SIDE ? front : back;
        final View in = currentFlipState == FlipState.FRONT_SIDE ? back : front;
        currentFlipState = currentFlipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        if (flipDuration <= 0) {
            showSides();
            notifyFlip();
            return;
        }
        // Scaled by density so the perspective looks alike on every screen; at density 2.0 the
        // distance is 16000.
        float cameraDistance = 8000 * getResources().getDisplayMetrics().density;
        out.setCameraDistance(cameraDistance);
        in.setCameraDistance(cameraDistance);
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(out, View.ROTATION_Y, 0f, 90f);
        // Integer halves: 400 ms gives 200 ms per half, and 401 ms also gives 200.
        outAnimator.setDuration(flipDuration / 2);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the outgoing side is edge-on, so swapping here hides the change.
                // The incoming side is set to -90 before it shows, so it never appears flat for a
                // frame.
                out.setVisibility(GONE);
                out.setRotationY(0f);
                in.setRotationY(-90f);
                in.setVisibility(VISIBLE);
            }
        });
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(in, View.ROTATION_Y, -90f, 0f);
        inAnimator.setDuration(flipDuration / 2);
        flipAnimator = new AnimatorSet();
        flipAnimator.playSequentially(outAnimator, inAnimator);
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Heard only after both halves, with the side toggled at the start.
                notifyFlip();
            }
        });
        flipAnimator.start();
    }

    private void notifyFlip() {
        if (onFlipListener != null) {
            onFlipListener.onViewFlipCompleted(this, currentFlipState);
        }
    }

    /**
     * Called once per completed flip, and also for a flip with no animation, with the side now
     * showing.
     */
    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }
}
