/*
 * Holds the layout and title views of an empty-state row; ButterKnife fills both of them from the
 * row view in the constructor.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardEmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.empty_feed_layout)
    public RelativeLayout mEmptyViewLayout;

    @BindView(R.id.empty_view_text)
    public AppCompatTextView mEmptyTitleTV;


    /**
     * The row view must contain both ids with these view types, or binding throws
     * IllegalStateException.
     */
    public BigCardEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
