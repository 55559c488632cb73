package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * This class is a view holder for the progress loader shown in the list
 */
public class BigCardProgressViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.progress_bar_layout)
  public RelativeLayout mProgressViewLayout;

  @BindView(R.id.progress_bar)
  public ProgressBar mProgressBar;

  /**
   * ButterKnife.bind fills both fields from source and throws if either progress_bar_layout or
   * progress_bar is missing from the layout.
   */
  public BigCardProgressViewHolder(View source) {
    super(source);
    ButterKnife.bind(this, source);
  }
}
