package com.galvatro.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fade into each other instead of sliding: each page stays in place while its alpha
 * follows its distance from the centre.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0f || position >= 1.0f) {
            page.setTranslationX(0f);
            page.setAlpha(0f);
        } else if (position == 0.0f) {
            page.setTranslationX(0f);
            page.setAlpha(1f);
        } else {
            page.setTranslationX(page.getWidth() * -position);
            page.setAlpha(1.0f - Math.abs(position));
        }
    }
}
