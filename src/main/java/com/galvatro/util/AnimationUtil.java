/*
 * Runs view animations for the UI: a bouncing rating-bar fill, a circular reveal or collapse with
 * an end callback, slide-down and slide-up toggles on the view's property animator, a one-shot
 * translationY tween and a per-frame height animation. Each method is static and stands alone. The
 * two slide methods share one interpolator and write the shared animationState from their
 * listeners, and each cancels whatever the view's property animator is already running before it
 * starts.
 */
package com.galvatro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.galvatro.feature.createInsight.AnimationEndListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AnimationUtil {
    private static final int REVEAL_DURATION = 500;
    private static final int RATING_DURATION = 1000;
    private static final int STATE_IDLE = 0;
    private static final int STATE_HIDING = 1;
    private static final int STATE_SHOWING = 2;
    /**
     * One instance serves both slide methods, since it holds no per-animation state.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Shared by every view that slides: set to STATE_HIDING or STATE_SHOWING when a slide starts
     * and back to STATE_IDLE when it ends, so with two views sliding at once it reflects whichever
     * listener fired last.
     */
    private static int animationState = 0;

    /**
     * Animates from the bar's current rating to stars over one second, once, bouncing at the end;
     * a null bar is ignored.
     */
    public static void animateRating(SimpleRatingBar ratingBar, float stars) {
        if (ratingBar != null) {
            ratingBar.getAnimationBuilder()
                    .setRatingTarget(stars)
                    .setDuration((long) RATING_DURATION)
                    .setRepeatCount(0)
                    .setInterpolator(new BounceInterpolator())
                    .start();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void circularReveal(View revealView, boolean isMenuOpen, AnimationEndListener animationEndListener) {
        if (revealView != null) {
            int centerX = revealView.getMeasuredWidth() / 2;
            int centerY = revealView.getMeasuredHeight() / 2;
            int x = revealView.getWidth() / 2;

            // Half the larger side, e.g. a 400 by 300 view gives 200.
            int finalRadius = Math.max(revealView.getWidth(), revealView
                    .getHeight()) / 2;
            // With isMenuOpen true the circle grows from radius 0 to finalRadius (0 to 200 above);
            // with it false it shrinks from half the width to 0. The collapse never hides the view
            // itself, so hiding is left to the listener.
            final Animator anim = ViewAnimationUtils.createCircularReveal(
                    revealView, centerX, centerY, !isMenuOpen ? x : 0,
                    !isMenuOpen ? 0 : finalRadius);

            // Made visible before start so the reveal is drawn from its first frame.
            revealView.setVisibility(View.VISIBLE);
            anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationEndListener != null)
                        animationEndListener.onAnimationEnd();
                }
            });
            anim.setDuration(AnimationUtil.REVEAL_DURATION);
            anim.start();
        }
    }

    public static void slideDownAndHide(View view) {
        if (view == null) return;
        // Stops a slide already running on this view, firing its old listener's cancel callback
        // before the new listener replaces it.
        view.animate().cancel();
        view.animate()
                .translationY(view.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    // Lets onAnimationEnd tell a finished slide from one cut off by cancel, since
                    // the end callback runs in both cases.
                    private boolean cancelled = false;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationState = STATE_HIDING;
                        cancelled = false;
                        // Kept visible while it moves, in case an earlier slide-down left it
                        // INVISIBLE.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        this.cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationState = STATE_IDLE;
                        if (!cancelled) {
                            // Hidden only after a full slide, so a slide-up that cancels this one
                            // leaves the view showing.
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                });


    }

    public static void slideUpAndShow(View view) {
        if (view == null) return;
        view.animate().cancel();
        view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationState = STATE_SHOWING;
                        // Needed because a completed slide-down left the view INVISIBLE.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationState = STATE_IDLE;

                    }
                });
    }

    /**
     * With one value the animator starts from the view's current translationY, so repeated calls
     * continue from wherever the view is. duration is in milliseconds and the default interpolator
     * is used.
     */
    public static void animateTranslationY(View view, float translationY, int duration) {
        ObjectAnimator translationIn =
                ObjectAnimator.ofFloat(view,
                        "translationY",
                        translationY);
        translationIn.setDuration(duration);
        translationIn.start();
    }

    /**
     * Tweens the layout height from start to end pixels with deceleration, each frame going
     * through applyAnimatedHeight. The view must already have layout params. With hideOnZero and,
     * say, 300 to 0, the view turns GONE on the frame that reaches 0; nothing here makes it
     * visible again when it grows.
     */
    public static void animateHeight(final View view, int start, int end, int duration, final boolean hideOnZero, Animator.AnimatorListener animatorListener) {
        ValueAnimator xAnimator = ValueAnimator.ofInt(start, end);
        xAnimator.addUpdateListener(valueAnimator -> applyAnimatedHeight(view, hideOnZero, valueAnimator));
        xAnimator.setInterpolator(new DecelerateInterpolator());
        xAnimator.setDuration(duration);
        if (animatorListener != null) {
            xAnimator.addListener(animatorListener);
        }
        xAnimator.start();
    }

    private static void applyAnimatedHeight(View view, boolean hideOnZeroHeight, ValueAnimator valueAnimator) {
        // Writing into the existing params and calling requestLayout makes the parent measure the
        // new height on every frame.
        view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        view.requestLayout();
        if (hideOnZeroHeight && (int) valueAnimator.getAnimatedValue() == 0) {
            view.setVisibility(View.GONE);
        }
    }
}
