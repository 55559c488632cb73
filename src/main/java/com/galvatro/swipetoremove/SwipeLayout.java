/*
 * Lets a user drag the last child to the left across the first child, then snaps it open or closed
 * and reports each move to listeners. Touches go through ViewDragHelper, which captures only the
 * last child and clamps it between two ends: closed at the left padding, and open one bottom-view
 * width further left. On release the child slides to one of those ends. Each position change runs
 * dispatchSwipeEvent, which compares the status taken from the child's left edge with lastStatus
 * to fire the start, open and close events. onLayout reads lastStatus, so a relayout keeps an open
 * row open.
 */
package com.galvatro.swipetoremove;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides its surface (the last child) to the left to reveal the view behind it (the
 * first child), for swipe-to-remove lists.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;
    /**
     * Holds the status as of the last dispatch. Transitions are detected against it, and onLayout
     * uses it to keep the surface shifted left while the row is Open.
     */
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public void removeOnLayoutListener(OnLayout listener) {
        onLayoutListeners.remove(listener);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * With exactly one child, that child is the surface and there is no bottom view, so touch
     * handling turns swiping off.
     */
    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    /**
     * The status is derived only from the surface's left edge. With paddingLeft 0 and a 200-wide
     * bottom view, left 0 is Close, left -200 is Open and left -80 is Middle. When the drag
     * distance is 0 both ends are the same point, and Close is checked first, so Close wins.
     */
    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft();
        if (left == getPaddingLeft()) {
            return Status.Close;
        }
        if (left == getPaddingLeft() - getDragDistance()) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        moveSurfaceTo(getPaddingLeft() - getDragDistance(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurfaceTo(getPaddingLeft(), smooth, notify);
    }

    /**
     * A row in the Middle status is left where it is.
     */
    public void toggle() {
        if (getOpenStatus() == Status.Open) {
            close();
        } else if (getOpenStatus() == Status.Close) {
            open();
        }
    }

    /**
     * With smooth set, ViewDragHelper animates the surface and computeScroll keeps the animation
     * going. Events then come from onViewPositionChanged, and the notify flag is not read. Without
     * smooth, the surface jumps by dx at once.
     */
    private void moveSurfaceTo(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            int dx = left - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            if (notify) {
                dispatchSwipeEvent(surface.getLeft(), surface.getTop());
            } else {
                // Records the new status without firing events, so the next dispatch does not
                // report this jump as a transition.
                lastStatus = getOpenStatus();
            }
            invalidate();
        }
    }

    /**
     * onUpdate runs on every call, with offsets measured from the padding, so left -80 with
     * paddingLeft 0 gives -80. The transition events follow only when the status has changed.
     */
    private void dispatchSwipeEvent(int left, int top) {
        Status status = getOpenStatus();
        for (SwipeListener listener : swipeListeners) {
            listener.onUpdate(this, left - getPaddingLeft(), top - getPaddingTop());
        }
        if (status == lastStatus) {
            return;
        }
        if (status == Status.Close) {
            for (SwipeListener listener : swipeListeners) {
                listener.onClose(this);
            }
        } else if (status == Status.Open) {
            for (SwipeListener listener : swipeListeners) {
                listener.onOpen(this);
            }
        } else if (lastStatus == Status.Close) {
            for (SwipeListener listener : swipeListeners) {
                listener.onStartOpen(this);
            }
        } else {
            for (SwipeListener listener : swipeListeners) {
                listener.onStartClose(this);
            }
        }
        lastStatus = status;
    }

    /**
     * The surface is placed at the left padding, or one bottom-view width further left when
     * lastStatus is Open; every other child is right-aligned inside the padding. In a 500-wide row
     * with no padding and a 200-wide bottom view, the bottom view spans 300 to 500, and an open
     * surface starts at -200, which leaves 300 to 500 uncovered. Layout listeners run after all
     * children are placed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childLeft;
            if (i == childCount - 1 || childCount == 1) {
                childLeft = getPaddingLeft();
                if (lastStatus == Status.Open && childCount > 1) {
                    childLeft -= getChildAt(0).getMeasuredWidth();
                }
            } else {
                childLeft = right - left - getPaddingRight() - child.getMeasuredWidth();
            }
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        for (OnLayout listener : onLayoutListeners) {
            listener.onLayout(this);
        }
    }

    /**
     * Advances a smooth slide one frame at a time; each step moves the surface and so fires
     * onViewPositionChanged.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Lets ViewDragHelper take the gesture away from the children only when swiping is on and a
     * bottom view exists.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stops an enclosing parent from intercepting the rest of this gesture once this row
            // has received it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be dragged; the bottom view stays fixed in place.
            return child == getSurfaceView();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the surface between the open and closed ends. With paddingLeft 0 and a
            // distance of 200, 50 becomes 0, -260 becomes -200, and -80 is kept as it is.
            int min = getPaddingLeft() - getDragDistance();
            return Math.max(min, Math.min(left, getPaddingLeft()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Pins the surface to the top padding so that a swipe only slides it sideways.
            return getPaddingTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper uses this range when it checks whether a sideways move past the touch
            // slop may start a drag.
            return getDragDistance();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSwipeEvent(left, top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : swipeListeners) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int openedLeft = getPaddingLeft() - getDragDistance();
            // Any leftward fling opens the row and any rightward fling closes it; at zero velocity
            // the midpoint decides. With openedLeft -200 the midpoint is -100, so a surface
            // released at -120 opens and one released at -60 closes.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < (getPaddingLeft() + openedLeft) / 2);
            if (open) {
                open();
            } else {
                close();
            }
        }
    }

    /**
     * Callbacks come from dispatchSwipeEvent and onViewReleased. onUpdate runs on every move,
     * onHandRelease on each release, and the other four only when the status changes.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Called at the end of each onLayout pass, after all the children have been placed.
     */
    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }
}
