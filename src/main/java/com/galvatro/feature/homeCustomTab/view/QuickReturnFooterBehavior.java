/*
 * Slides a CoordinatorLayout child, used as a footer, out of view once vertical scrolling has gone
 * down further than the footer's height, and back in on upward scrolling, but only after
 * setEnabled(true). The child is recorded on each pre-scroll, so showFooter does nothing before
 * the first scroll.
 */
package com.galvatro.feature.homeCustomTab.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galvatro.util.AnimationUtil;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {
    public View footerView;

    private int scrollOffset = 0;
    private int state = STATE_NONE;
    private static final int STATE_NONE = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_HIDDEN = 2;
    private boolean enabled;

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Only vertical nested scrolls are accepted; scrolls on any other axis get no pre-scroll
        // callbacks.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        footerView = child;

        // reset offset on scroll direction change
        if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            scrollOffset = 0;
        }
        scrollOffset += dy;

        // Example with a 120px footer: dy values of 50, 50 and 30 add up to 130, which is above
        // 120, so the hide branch runs. A following dy of -1 resets the sum to 0 and then makes it
        // -1, so the show branch runs.
        if (scrollOffset > child.getHeight() && !shouldHideFooter(child) && enabled) {
            AnimationUtil.slideDownAndHide(child);
        } else if (scrollOffset < 0 && !shouldShowFooter(child) && enabled) {
            AnimationUtil.slideUpAndShow(child);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * While state is STATE_NONE this returns true only for a non-visible view, so hiding applies
     * only to a visible footer; shouldShowFooter mirrors it for showing.
     */
    private boolean shouldHideFooter(View v) {
        return v.getVisibility() == View.VISIBLE ? state == STATE_SHOWN : state != STATE_HIDDEN;
    }

    private boolean shouldShowFooter(View v) {
        return v.getVisibility() != View.VISIBLE ? state == STATE_HIDDEN : state != STATE_SHOWN;
    }

    public void showFooter() {
        if (footerView != null) {
            AnimationUtil.slideUpAndShow(footerView);
        }
    }
}
