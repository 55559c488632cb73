/*
 * configure is called per row with that row's holder and a color, so one instance can serve a
 * whole list. It keeps no state between calls.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;

/**
 * Binds the load-more row of a card list: the spinner is shown and tinted with the list's color.
 */
public class ConfigureProgressView {

    private Context context;

    public ConfigureProgressView(Context context) {
        this.context = context;
    }

    public void configure(BigCardProgressViewHolder viewHolder, int color) {
        // A holder without a bound bar is skipped untouched, leaving its visibility as it was.
        if (viewHolder == null || viewHolder.mProgressBar == null) {
            return;
        }
        viewHolder.mProgressViewLayout.setVisibility(View.VISIBLE);
        viewHolder.mProgressBar.setVisibility(View.VISIBLE);
        viewHolder.mProgressBar.setIndeterminate(true);
        // SRC_IN keeps the spinner's shape and alpha and paints it in the given color; a bar with
        // no indeterminate drawable keeps its default look.
        Drawable drawable = viewHolder.mProgressBar.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
