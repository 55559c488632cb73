/*
 * Caps the height a RecyclerView measures to. A positive maxHeight turns whatever height the
 * parent offers into an upper bound of that many pixels, and 0 leaves measuring to the parent's
 * spec.
 */
package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.galvatro.R;

/**
 * A {@link RecyclerView} that never measures taller than its maximum height (in pixels, 0 for no
 * limit), set from the layout's maxHeight attribute or with {@link #setMaxHeight(int)}.
 */
public class MaxHeightControlRecyclerView extends RecyclerView {

    private int maxHeight;

    /**
     * Without attributes maxHeight stays 0, which means no limit.
     */
    public MaxHeightControlRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightControlRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightControlRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // getDimensionPixelSize converts a dp value to pixels, and a missing attribute gives
            // 0.
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0);
            a.recycle();
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Remeasures so that the new limit takes effect.
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's spec, even an exact one: with maxHeight 300 and an exact 500
            // from the parent, the list measures no taller than 300.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
