// Stand-in for MPAndroidChart's Easing: the easing option the code animates with.
package com.github.mikephil.charting.animation;

public class Easing {

    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad
    }
}
