/*
 * A ViewPager whose touch paging can be switched off with setPagingEnabled. While paging is
 * disabled, both touch entry points report every event as unhandled, so swipes never reach the
 * pager. Exceptions thrown by the base pager's touch handling are caught and optionally logged
 * instead of propagating.
 */
package com.galvatro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class NonSwipeableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if(pagingEnabled) {
                return super.onTouchEvent(event);
            }
        }
        catch (Exception e){
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in onTouchEvent "+e.getMessage());
            }
        }
        // Reached when paging is disabled or the base handler threw; false leaves the event
        // unconsumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if(pagingEnabled) {
                return super.onInterceptTouchEvent(event);
            }
        }
        catch (Exception e){
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in onInterceptTouchEvent "+e.getMessage());
            }
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
