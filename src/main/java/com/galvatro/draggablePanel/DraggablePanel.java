/*
 * The layout is driven by one value, dragOffset: 0 means the top view is full size at the top, and
 * 1 means it sits at the bottom of the drag range, scaled down. ViewDragHelper captures only the
 * top view. Every position change goes through applyOffset, which works out the offset, scales the
 * top view around its bottom right corner, and fades and moves the bottom view. maximize, minimize
 * and close start a smooth slide that computeScroll advances each frame. When the helper goes
 * idle, the settled offset goes to the listener. A sideways close reports at once and sets closed,
 * which suppresses that idle report.
 */
package com.galvatro.draggablePanel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two fragments, one above the other, where the top one (a video) can be dragged down into a
 * small floating window in the bottom right corner and, once small, dragged sideways to close it.
 * Typical use: set the fragment manager, both fragments and the top view height, then call
 * {@link #initializeView()}.
 */
public class DraggablePanel extends FrameLayout {

    /**
     * With 2, a fully minimized top view is half size: scale = 1 - offset * (1 - 1/2), which is
     * 0.5 at offset 1.
     */
    private static final float DEFAULT_SCALE_FACTOR = 2f;
    /**
     * When a release has no vertical speed, an offset above 0.5 minimizes; 0.5 or below maximizes.
     */
    private static final float MIN_SLIDE_OFFSET = 0.5f;
    /**
     * In dp; initializeView multiplies it by display density when no explicit height was set.
     */
    private static final int DEFAULT_TOP_VIEW_HEIGHT = 200;

    private FragmentManager fragmentManager;
    private Fragment topFragment;
    private Fragment bottomFragment;
    private String topFragmentTag;
    private String bottomFragmentTag;
    /**
     * Any value of 0 or less, the initial -1 included, means the 200 dp default is used at
     * initializeView.
     */
    private int topViewHeight = -1;
    /**
     * Inset of the scale pivot from the right edge, so the view shrinks toward a point this far in
     * from the right.
     */
    private int topFragmentMarginRight;
    /**
     * Subtracted from the vertical drag range, which leaves this many pixels free below the
     * minimized top view.
     */
    private int topFragmentMarginBottom;
    private float xScaleFactor = DEFAULT_SCALE_FACTOR;
    private float yScaleFactor = DEFAULT_SCALE_FACTOR;
    private boolean clickToMaximizeEnabled;
    private boolean clickToMinimizeEnabled;
    private DraggableListener listener;

    private FrameLayout topView;
    private FrameLayout bottomView;
    private ViewDragHelper dragHelper;
    /**
     * 0 when maximized and 1 when minimized; applyOffset updates it on every move and
     * notifySettled when motion stops.
     */
    private float dragOffset;
    /**
     * True from closeTo until the next slide or initializeView; while it is true, isMaximized and
     * isMinimized both return false.
     */
    private boolean closed;

    public DraggablePanel(Context context) {
        super(context);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setTopFragment(Fragment topFragment, String tag) {
        this.topFragment = topFragment;
        this.topFragmentTag = tag;
    }

    public void setBottomFragment(Fragment bottomFragment, String tag) {
        this.bottomFragment = bottomFragment;
        this.bottomFragmentTag = tag;
    }

    /**
     * Takes effect at once if the containers exist; otherwise initializeView reads it later.
     */
    public void setTopViewHeight(int topViewHeight) {
        this.topViewHeight = topViewHeight;
        if (topView != null) {
            topView.getLayoutParams().height = topViewHeight;
            topView.requestLayout();
        }
    }

    /**
     * Both margins are read on each offset change, so a new value shows on the next drag frame.
     */
    public void setTopFragmentMarginRight(int topFragmentMarginRight) {
        this.topFragmentMarginRight = topFragmentMarginRight;
    }

    public void setTopFragmentMarginBottom(int topFragmentMarginBottom) {
        this.topFragmentMarginBottom = topFragmentMarginBottom;
    }

    /**
     * 2 halves the width at full minimize, and 1 leaves the width unchanged.
     */
    public void setXTopViewScaleFactor(float xScaleFactor) {
        this.xScaleFactor = xScaleFactor;
    }

    public void setYTopViewScaleFactor(float yScaleFactor) {
        this.yScaleFactor = yScaleFactor;
    }

    public void setClickToMaximizeEnabled(boolean clickToMaximizeEnabled) {
        this.clickToMaximizeEnabled = clickToMaximizeEnabled;
    }

    public void setClickToMinimizeEnabled(boolean clickToMinimizeEnabled) {
        this.clickToMinimizeEnabled = clickToMinimizeEnabled;
    }

    public void setDraggableListener(DraggableListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the two containers and adds the fragments to them. Call after the fragments, the
     * fragment manager and the sizes are set.
     */
    public void initializeView() {
        if (fragmentManager == null || topFragment == null || bottomFragment == null) {
            throw new IllegalStateException("Set the fragment manager and both fragments before initializeView()");
        }
        // Rebuilds from scratch, so a second call throws away the old containers and the drag
        // state.
        removeAllViews();
        closed = false;
        dragOffset = 0f;

        bottomView = new FrameLayout(getContext());
        // Generated ids give the fragment transaction a container to target for each fragment.
        bottomView.setId(ViewCompat.generateViewId());
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topView = new FrameLayout(getContext());
        topView.setId(ViewCompat.generateViewId());
        // Example: density 2.0 with no height set gives a 400 px top view.
        int height = topViewHeight > 0 ? topViewHeight
                : (int) (DEFAULT_TOP_VIEW_HEIGHT * getResources().getDisplayMetrics().density);
        ((LayoutParams) bottomView.getLayoutParams()).topMargin = height;
        // Added after the bottom view, so the top view draws above it.
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Acts only at rest: a mid-drag offset is neither exactly 0 nor 1, so neither branch runs.
        topView.setOnClickListener(v -> {
            if (clickToMaximizeEnabled && isMinimized()) {
                maximize();
            } else if (clickToMinimizeEnabled && isMaximized()) {
                minimize();
            }
        });

        // commitAllowingStateLoss lets this run after the activity saved its state, at the cost
        // that the change may not survive a restore.
        fragmentManager.beginTransaction()
                .replace(topView.getId(), topFragment, topFragmentTag)
                .replace(bottomView.getId(), bottomFragment, bottomFragmentTag)
                .commitAllowingStateLoss();

        // Sensitivity 1 keeps the helper's normal touch slop. The helper is created last, and
        // until it exists the touch and slide methods fall back or return early.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void maximize() {
        // Offset 0 slides the top view to top 0.
        smoothSlideTo(0f);
    }

    public void minimize() {
        // Offset 1 slides the top view to the full vertical range.
        smoothSlideTo(1f);
    }

    public void closeToRight() {
        // A full panel width moves the view completely off screen on that side.
        closeTo(getWidth());
    }

    public void closeToLeft() {
        closeTo(-getWidth());
    }

    public boolean isMaximized() {
        // Exact float compare works because applyOffset gives exactly 0 at top 0 and exactly 1 at
        // the end of the range.
        return !closed && dragOffset == 0f;
    }

    public boolean isMinimized() {
        return !closed && dragOffset == 1f;
    }

    public boolean isClosed() {
        return closed;
    }

    private int verticalDragRange() {
        if (topView == null) {
            return 0;
        }
        // Example: a 1600 px panel, a 400 px top view and a 40 px bottom margin give a range of
        // 1160 px. getHeight is the unscaled layout height.
        return getHeight() - topView.getHeight() - topFragmentMarginBottom;
    }

    private void smoothSlideTo(float offset) {
        if (topView == null || dragHelper == null) {
            return;
        }
        closed = false;
        // Example: offset 1 with a range of 1160 targets top 1160.
        int top = (int) (offset * verticalDragRange());
        // smoothSlideViewTo returns true while movement remains; the invalidate makes
        // computeScroll run on the next frame.
        if (dragHelper.smoothSlideViewTo(topView, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void closeTo(int left) {
        if (topView == null || dragHelper == null) {
            return;
        }
        // Keeps the current top, so the close moves only sideways.
        if (dragHelper.smoothSlideViewTo(topView, left, topView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Set and reported at once, before the slide ends; because closed is set, the idle
        // callback then skips the settle report.
        closed = true;
        if (listener != null) {
            if (left < 0) {
                listener.onClosedToLeft();
            } else {
                listener.onClosedToRight();
            }
        }
    }

    private void notifySettled(float offset) {
        // Only the exact ends are reported; a stop between them updates the offset without telling
        // the listener.
        dragOffset = offset;
        if (listener != null) {
            if (offset == 0f) {
                listener.onMaximized();
            } else if (offset == 1f) {
                listener.onMinimized();
            }
        }
    }

    private void applyOffset(int top) {
        int range = verticalDragRange();
        // Clamped to 0..1, and a range of zero or less, as before layout, gives 0. Example: top
        // 580 with a range of 1160 gives 0.5.
        float offset = range > 0 ? Math.max(0f, Math.min(1f, (float) top / range)) : 0f;
        // With factor 2 and offset 0.5: 1 - 0.5 * 0.5 = 0.75.
        float scaleX = 1f - offset * (1f - 1f / xScaleFactor);
        float scaleY = 1f - offset * (1f - 1f / yScaleFactor);
        // Pivot at the bottom, inset by the right margin, so the view shrinks toward that corner
        // and its bottom edge stays put.
        topView.setPivotX(topView.getWidth() - topFragmentMarginRight);
        topView.setPivotY(topView.getHeight());
        topView.setScaleX(scaleX);
        topView.setScaleY(scaleY);
        // The bottom view fades out and moves down by the same number of pixels as the top view.
        bottomView.setAlpha(1f - offset);
        bottomView.setTranslationY(top);
        dragOffset = offset;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances one step; posting again keeps the slide going until it
        // returns false.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragHelper == null || !isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // An up or cancel ends any drag: the helper is reset and the gesture is left to the
        // children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragHelper == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // The event is consumed only when it lands on the top view; touches elsewhere are not
        // consumed.
        return topView != null && dragHelper.isViewUnder(topView, (int) ev.getX(), (int) ev.getY());
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the top view can be dragged; the bottom view moves only through applyOffset.
            return child == topView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (listener != null) {
                listener.onDragStart();
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Once a minimized view has moved sideways, its vertical position is locked, so a
            // close swipe stays horizontal.
            if (isMinimized() && Math.abs(child.getLeft()) > 0) {
                return child.getTop();
            }
            return Math.max(0, Math.min(top, verticalDragRange()));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal movement is allowed only when minimized; otherwise left stays at 0.
            return isMinimized() ? left : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return verticalDragRange();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero is what lets the helper start horizontal drags.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Every drag and settle frame passes through here; only top drives the scale and fade,
            // and left is ignored.
            applyOffset(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Skipped after a close, because closeTo already told the listener.
            if (state == ViewDragHelper.STATE_IDLE && !closed) {
                notifySettled(dragOffset);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (listener != null) {
                listener.onDragEnd();
            }
            // The close threshold is a quarter of the width: with 1080 px, a release more than 270
            // px to either side closes toward that side.
            if (isMinimized() && Math.abs(releasedChild.getLeft()) > getWidth() / 4) {
                closeTo(releasedChild.getLeft() < 0 ? -getWidth() : getWidth());
                return;
            }
            // A downward fling minimizes and an upward one maximizes; with no vertical speed, the
            // halfway mark decides. Both slides bring left back to 0.
            if (yvel > 0 || (yvel == 0 && dragOffset > MIN_SLIDE_OFFSET)) {
                minimize();
            } else {
                maximize();
            }
        }
    }
}
