/*
 * Holds the views of one big-card item layout: a thumbnail area with a play overlay, schedule and
 * price labels, a purchase block with its own progress bar, and a video block with a loader, a
 * duration label and a volume icon. The constructor passes the item view to ButterKnife, which
 * fills every annotated field by ID and loads the drawable. It then stores the holder as the
 * view's tag.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardVideoStreamViewHolder extends BigCardCommonViewHolder {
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
    @BindView(R.id.schedule_time_label)
    public AppCompatTextView mScheduleTimeLabel;
    @BindView(R.id.play_icon_view_container)
    public LinearLayout mPlayIconViewHolder;

    @BindView(R.id.edc_big_card_price_duration_text_view)
    public AppCompatTextView mPriceAndDurationTextView;
    @BindView(R.id.tv_bigCardVideoStream_scheduledDate)
    public AppCompatTextView mTextViewLiveStreamScheduledDate;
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

    /**
     * A ConstraintLayout Group applies one visibility to every view it references, so hiding it
     * hides the whole video block at once.
     */
    @BindView(R.id.big_card_stream_video_container_group)
    public Group mVideoContainerGroup;
    @BindView(R.id.pb_big_card_stream_video_loader)
    public ProgressBar mPbLoader;
    @BindView(R.id.tv_big_card_stream_video_duration)
    public AppCompatTextView mTvVideoDuration;
    @BindView(R.id.iv_big_card_stream_video_volume)
    public AppCompatImageView mIvVideoVolume;
    @BindView(R.id.group_big_card_video_volume_duration)
    public Group mGroupVideoVolumeDuration;
    /**
     * Loaded once, at bind time, rather than on each use.
     */
    @BindDrawable(R.drawable.background_circular_sides_alpha_fifty_percent)
    public Drawable mPlayIconBG;

    @SuppressWarnings("unused")
    public BigCardVideoStreamViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the binding for this holder's runtime class and runs it. Every
        // @BindView ID above must exist in itemView, or construction throws.
        ButterKnife.bind(this, itemView);
        // Replaces any earlier tag on itemView, so code that holds only the View can get this
        // holder back with getTag().
        itemView.setTag(this);
    }
}
