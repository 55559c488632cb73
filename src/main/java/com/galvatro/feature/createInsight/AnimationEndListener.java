package com.galvatro.feature.createInsight;

/**
 * Told when an animation has run to its end.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
