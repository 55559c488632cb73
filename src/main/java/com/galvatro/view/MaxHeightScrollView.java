/*
 * Caps a ScrollView's height. The constructors that take attributes read a maxHeight dimension
 * from the styled attributes, except in the layout editor. onMeasure then swaps the parent's
 * height spec for an AT_MOST spec of that value, so the view takes its content's height up to the
 * cap and scrolls past it.
 */
package com.galvatro.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galvatro.R;

/**
 * A {@link ScrollView} whose measured height is limited to a maximum height
 * read from its style attributes.
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Fallback cap, used when no attribute set is given or the maxHeight attribute is absent;
     * getDimensionPixelSize returns a default unconverted, so this is 200 raw pixels.
     */
    private final int defaultMaxHeight = 200;
    private int maxHeight = defaultMaxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the attributes are not read, so maxHeight keeps its field
        // value of defaultMaxHeight.
        if (!isInEditMode()) {
            readStyleAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readStyleAttributes(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            readStyleAttributes(context, attrs);
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored entirely, so the cap holds even when the parent
        // offers more space or an EXACTLY size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

}
