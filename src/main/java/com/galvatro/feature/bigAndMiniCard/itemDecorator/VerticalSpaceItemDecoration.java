/*
 * Adds equal spacing around RecyclerView items: left, right and bottom on every item, and top only
 * on the first one.
 */
package com.galvatro.feature.bigAndMiniCard.itemDecorator;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public VerticalSpaceItemDecoration(int spacing) {
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=spacing;
        outRect.right=spacing;
        outRect.bottom=spacing;
        // The top inset is added only at adapter position 0, so gaps between items are not
        // doubled. With spacing 16, item 0 gets top 16 and bottom 16, item 1 gets top 0, and the
        // gap between the two is 16.
        if(parent.getChildAdapterPosition(view)==0)
            outRect.top=spacing;
    }
}
