/*
 * Holds the views of one option row (selector, vote count, vote percentage, progress bar and
 * label), plus a selection colour and a votes label, all filled by ButterKnife when the holder is
 * built.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 *  This view holder is used to show the poll and quiz options
 */
public class BigCardPollOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.poll_option_container)
    public RelativeLayout mMainContainer;

    @BindView(R.id.radio_btn)
    public AppCompatRadioButton mRadioCheckBox;

    @BindView(R.id.votes_text)
    public AppCompatTextView mVoteTV;

    @BindView(R.id.votes_percentage_text)
    public AppCompatTextView mVotePercentageTV;

    @BindView(R.id.votes_progress)
    public ProgressBar mVoteProgressBar;

    @BindView(R.id.poll_option_label)
    public AppCompatTextView mPollOptionLabelTV;

    /**
     * Stored as a resolved ARGB int rather than a resource id, so it can be passed straight to
     * colour setters.
     */
    @BindColor(R.color.ceruleans_blue) public int mDefaultPollSelectionColor;

    @BindString(R.string.votes_label)
    public String mVotesLabel;

    public BigCardPollOptionViewHolder(View itemView) {
        super(itemView);
        // Throws IllegalStateException if any bound id is missing from itemView or has another
        // view type.
        ButterKnife.bind(this, itemView);
    }
}
