package com.galvatro.feature.createPathway.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Horizontal carousel layout: every item is as wide as the screen less the given margin, and the
 * list is padded by half that margin on each side, so one item sits in the middle with its
 * neighbours peeking in at the edges, the first and last ones included.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    private final int itemWidth;
    private final int sidePadding;

    public CustomLayoutManager(Context context, int screenWidth, int margin) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.itemWidth = Math.max(screenWidth - margin, 0);
        this.sidePadding = Math.max(margin / 2, 0);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.setPadding(sidePadding, view.getPaddingTop(), sidePadding, view.getPaddingBottom());
        view.setClipToPadding(false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return sized(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return sized(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return sized(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && lp.width == itemWidth;
    }

    private RecyclerView.LayoutParams sized(RecyclerView.LayoutParams lp) {
        if (itemWidth > 0) {
            lp.width = itemWidth;
        }
        return lp;
    }
}
