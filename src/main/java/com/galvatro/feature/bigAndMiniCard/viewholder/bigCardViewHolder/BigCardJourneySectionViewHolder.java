/*
 * Holds the views of one journey card: pathway title, card count, progress bar, a status icon, and
 * a lock overlay with its description text. Unlike the other holders in this package, it extends
 * RecyclerView.ViewHolder directly, so no parent class binds anything. It also takes a Context,
 * which it hands with the item view to CommonAdapterMethods.setCardWidth before binding.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;

public class BigCardJourneySectionViewHolder
        extends RecyclerView.ViewHolder {

    @BindView(R.id.main_container)
    public CardView mMainContainerLayout;

    @BindView(R.id.pathway_title)
    public AppCompatTextView mPathwayNameTV;

    @BindView(R.id.pathway_card_count_tv)
    public AppCompatTextView mPathwayCountTV;

    @BindView(R.id.pathway_progressbar)
    public ProgressBar mPathwayProgressBar;

    @BindView(R.id.iv_bigCard_journey_individual_card_status)
    public AppCompatImageView mIvJourneyCardStatus;

    @BindView(R.id.layout_JourneyBigCardItem_lockView)
    public ConstraintLayout mLockViewContainer;

    @BindView(R.id.mini_card_lock_icon_desc_TV)
    public AppCompatTextView mTvLockDescriptionMessage;

    /**
     * This is a single fixed double-tick icon, loaded once at bind time, not chosen per item.
     */
    @BindDrawable(R.drawable.ic_double_tick)
    public Drawable mJourneyCardStatusImage;

    @BindString(R.string.time_ristricted_card_message)
    public String mTimeRestrictedMessage;

    public BigCardJourneySectionViewHolder(View itemView, Context context) {
        super(itemView);
        // This call runs before ButterKnife.bind, so whatever it changes on itemView is already in
        // place when the child views are looked up.
        CommonAdapterMethods.setCardWidth(itemView, context);
        ButterKnife.bind(this, itemView);
    }
}
