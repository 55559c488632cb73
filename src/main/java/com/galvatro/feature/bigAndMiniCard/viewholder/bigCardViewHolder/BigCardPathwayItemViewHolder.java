/*
 * Holds the views of a big pathway card: a video-style thumbnail with a blurred backdrop and play
 * icon, the skill-coin purchase area, a combined price-and-duration text, a card indicator row, a
 * sub-card container inside a CardView, and a nested RecyclerView of card options with a count
 * label. Besides views, ButterKnife fills two label strings and one dimension from resources.
 * Binding runs right after the parent constructor.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardPathwayItemViewHolder extends BigCardCommonViewHolder {

    @BindView(R.id.main_container)
    public LinearLayout mMainContainerLayout;

    /**
     * Unlike the file-type holder, which binds relativeLayout_videoView_container as a
     * RelativeLayout, this holder's video container uses a different id and must be a
     * ConstraintLayout.
     */
    @BindView(R.id.video_view_container)
    public ConstraintLayout mVideoViewContainer;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mBlurThumbnailIV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mVideoViewThumbnailIV;

    @BindView(R.id.play_video)
    public AppCompatImageView mPlayVideoIV;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.edc_big_card_price_duration_text_view)
    public AppCompatTextView mPriceAndDurationTextView;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    @BindView(R.id.pathway_card_indicator_layout)
    public LinearLayout mPathwayCardIndicatorLayout;

    @BindView(R.id.pathway_sub_card_container)
    public LinearLayout mPathwaySubCardContainer;

    @BindView(R.id.card_view)
    public CardView mCardView;

    /**
     * This holder only holds a reference to the nested RecyclerView; it sets up nothing on it, so
     * an adapter and layout manager must be supplied on this field before it shows anything.
     */
    @BindView(R.id.pathway_card_rv)
    public RecyclerView mPathwayCardOptionRV;

    /**
     * Both label strings are read once at bind time from the item view's resources, so they follow
     * the configuration in effect when the holder was created.
     */
    @BindString(R.string.screen_label_pathway)
    public String mPathwayLabel;

    @BindString(R.string.smartcard_label)
    public String mSmartCardLabel;

    @BindView(R.id.pathway_card_count_tv)
    public AppCompatTextView mPathwayCardCountTV;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    /**
     * Because the field is an int, ButterKnife stores the pixel size, not dp. For example, at a
     * display density of 3.0, 4dp gives 12.
     */
    @BindDimen(R.dimen.dimen_4dp)
    public int mDimen4dp;

    public BigCardPathwayItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills every annotated field, including the strings and the dimension.
        // It throws if any required view id is absent from itemView or has an unexpected type.
        ButterKnife.bind(this, itemView);
    }

}
