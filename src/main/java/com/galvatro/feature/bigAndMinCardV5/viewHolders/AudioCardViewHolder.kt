/*
 * Keeps direct references to the views of an audio card, along with a default placeholder
 * drawable, so a binder can set the thumbnail, title, play button and metadata. ButterKnife fills
 * every annotated field once, in the init block, from the given item view and the app resources.
 * The metadata and comment-label IDs match those in the article card holder, so the same layout
 * IDs serve both card types.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.util.customviews.AnimatedFab

class AudioCardViewHolder(itemView: View): HeaderFooterViewHolder(itemView) {

    @BindView(R.id.appCompatImageView_audioBigCard_audioThumbnail)
    lateinit var mIvAudioThumbnail: AppCompatImageView

    @BindView(R.id.appCompatImageView_audioBigCard_audioBlurThumbnail)
    lateinit var mIvAudioBlurThumbnail: AppCompatImageView

    @BindView(R.id.appCompatTextView_audioBigCard_title)
    lateinit var mTvAudioTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_audioBigCard_nowPlayingText)
    lateinit var mTvNowPlayingText: AppCompatTextView

    @BindView(R.id.fab_audioBigCard_playButton)
    lateinit var mFabAudioPlayButton: AnimatedFab

    /**
     * The view under this ID is cast to AppCompatTextView when binding, so the layout must place a
     * text view there.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    @BindView(R.id.constraintLayout_audioBigCard_middleContainer)
    lateinit var mAudioCardMiddleContainer: ConstraintLayout

    /**
     * This field is loaded from resources during bind, not looked up in itemView. It is ready even
     * when no thumbnail has been set yet.
     */
    @BindDrawable(R.drawable.ic_audio_big_card_v2_default_background)
    lateinit var mDefaultAudioPlaceHolder: Drawable


    init {
        // Every @BindView ID must exist in itemView, or ButterKnife throws here while the holder
        // is being constructed.
        ButterKnife.bind(this, itemView)
    }

}
