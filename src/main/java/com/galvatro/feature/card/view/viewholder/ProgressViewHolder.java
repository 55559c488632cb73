/*
 * Holds the loading row of a RecyclerView list. The constructor binds a RelativeLayout and a
 * ProgressBar from the item view into public fields that callers can reach directly.
 */
package com.galvatro.feature.card.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgress;

    public ProgressViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
