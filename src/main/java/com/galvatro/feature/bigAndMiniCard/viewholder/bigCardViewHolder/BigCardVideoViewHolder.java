/*
 * Holds the views of one big-card item layout with a thumbnail and play overlay, a price label, a
 * video block with a loader, duration and volume controls, and a purchase block. The constructor
 * has ButterKnife fill every annotated field by ID, then stores the holder as the view's tag.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardVideoViewHolder extends BigCardCommonViewHolder {
    /*main*/
    @BindView(R.id.main_container)
    public LinearLayout mMainContainerLayout;
    /*video section*/
    @BindView(R.id.video_view_container)
    public ConstraintLayout mVideoViewContainer;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mBlurThumbnailIV;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mVideoViewThumbnailIV;
    @BindView(R.id.play_video)
    public AppCompatImageView mPlayVideoIV;
    @BindView(R.id.edc_big_card_price_duration_text_view)
    public AppCompatTextView mPriceAndDurationTextView;

    /**
     * The loader, duration and volume IDs differ from those in BigCardVideoStreamViewHolder.
     * group_big_card_video_volume_duration is the same ID in both.
     */
    @BindView(R.id.pb_big_card_video_loader)
    public ProgressBar mPbLoader;
    @BindView(R.id.tv_big_card_video_duration)
    public AppCompatTextView mTvVideoDuration;
    @BindView(R.id.iv_big_card_video_volume)
    public AppCompatImageView mIvVideoVolume;
    @BindView(R.id.group_big_card_video_volume_duration)
    public Group mGroupVideoVolumeDuration;
    /**
     * Setting visibility on this Group changes every view it references together.
     */
    @BindView(R.id.big_card_video_container_group)
    public Group mVideoContainerGroup;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;
    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;
    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;
    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;
    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    @SuppressWarnings("unused")
    public BigCardVideoViewHolder(View itemView) {
        super(itemView);
        // Binding uses this holder's runtime class, so any @BindView ID missing from itemView
        // makes construction throw.
        ButterKnife.bind(this, itemView);
        // Replaces any earlier tag, so code that holds only the View can get this holder back with
        // getTag().
        itemView.setTag(this);
    }
}
