/*
 * Gates both touch entry points of NestedScrollView on one flag. While scrollingEnabled is false,
 * the view neither intercepts nor consumes touches, so it never starts a drag and touches reach
 * only its children.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A {@link NestedScrollView} whose scrolling can be turned off, for instance while a question
 * inside it is being answered.
 */
public class LockableNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view scrolls normally until setEnableScrolling(false).
     */
    private boolean scrollingEnabled = true;

    public LockableNestedScrollView(Context context) {
        super(context);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableScrolling(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public boolean isEnableScrolling() {
        return scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely when disabled, so children keep the whole
        // gesture.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
