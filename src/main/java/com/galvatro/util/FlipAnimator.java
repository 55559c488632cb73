package com.galvatro.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Turns one view over into another around the vertical axis, like a card.
 */
public class FlipAnimator {

    private static final long FLIP_DURATION = 300;

    private FlipAnimator() {
    }

    /**
     * With showFront the first view turns in while the second turns away; otherwise the second
     * turns in while the first turns away.
     */
    public static void flipView(Context context, final View back, final View front, boolean showFront) {
        View in = showFront ? back : front;
        View out = showFront ? front : back;
        float cameraDistance = 8000 * context.getResources().getDisplayMetrics().density;
        in.setCameraDistance(cameraDistance);
        out.setCameraDistance(cameraDistance);

        in.setAlpha(0f);
        in.setRotationY(-180f);
        ObjectAnimator inRotation = ObjectAnimator.ofFloat(in, View.ROTATION_Y, -180f, 0f);
        ObjectAnimator inAlpha = ObjectAnimator.ofFloat(in, View.ALPHA, 0f, 1f);
        inAlpha.setStartDelay(FLIP_DURATION / 2);
        inAlpha.setDuration(1);

        ObjectAnimator outRotation = ObjectAnimator.ofFloat(out, View.ROTATION_Y, 0f, 180f);
        ObjectAnimator outAlpha = ObjectAnimator.ofFloat(out, View.ALPHA, 1f, 0f);
        outAlpha.setStartDelay(FLIP_DURATION / 2);
        outAlpha.setDuration(1);

        inRotation.setDuration(FLIP_DURATION);
        outRotation.setDuration(FLIP_DURATION);

        AnimatorSet flip = new AnimatorSet();
        flip.playTogether(inRotation, inAlpha, outRotation, outAlpha);
        flip.start();
    }
}
