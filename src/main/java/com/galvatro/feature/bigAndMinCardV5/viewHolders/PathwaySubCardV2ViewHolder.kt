/*
 * Holds the views, integer values, color, strings and drawables that a RecyclerView row for a
 * pathway sub card needs, so an adapter can fill and restyle the row without repeated view
 * lookups. Every field is filled once by ButterKnife in the init block when the holder is
 * constructed; the holder has no methods and keeps no other state.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ProgressBar
import android.support.v7.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * The itemView must come from a layout that contains every bound id, because ButterKnife fails the
 * bind when a required view is missing.
 */
class PathwaySubCardV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // Views
    @BindView(R.id.constraintLayout_bigCardView_pathwayBadgeContainer)
    lateinit var mCardViewMainContainer: ConstraintLayout
    /**
     * These lateinit view fields throw if read before binding, but since binding happens in init
     * they are set once the constructor returns.
     */
    @BindView(R.id.cardView_bigCardView_pathwaySubCardImageCardContainer)
    lateinit var mCardBannerContainer: CardView
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var mCardImageView: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImagePlaceHolder)
    lateinit var mCardTypePlaceHolderIV: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatusTv)
    lateinit var mCardCompletionStatusIV: AppCompatImageView
    @BindView(R.id.appCompatImageView_pathwaySubCard_cardContentTypeTV)
    lateinit var mCardContentTypeIV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCardView_lockIcon)
    lateinit var mLockIconIV: AppCompatImageView
    @BindView(R.id.appCompatImageView_pathwaySubCard_pathwaySubCardTitle)
    lateinit var mCardTitleTv: AppCompatTextView
    @BindView(R.id.progressBar_paymentUi)
    lateinit var mProgressBar: ProgressBar
    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardVideoPlayIcon)
    lateinit var mVideoPlayIconIV: AppCompatImageView


    // Values
    @BindInt(R.integer.max_line_2)
    @JvmField
    var mMaxLineTwo: Int = 0
    @BindInt(R.integer.max_line_3)
    @JvmField
    var mMaxLineThree: Int = 0
    /**
     * Holds a resolved color int, not a resource id, so it can go straight to color setters.
     */
    @BindColor(R.color.poll_card_progress_color)
    @JvmField
    var mSubCardBgColor: Int = 0

    // String
    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String
    @BindString(R.string.paid_content_message)
    lateinit var mPaidContentMessage: String
    @BindString(R.string.private_content_message)
    lateinit var mPrivateContentMessage: String

    // Drawable
    @BindDrawable(R.drawable.ic_mini_card_video_play)
    lateinit var mVideoPlayIcon: Drawable
    @BindDrawable(R.drawable.rectangle_bg)
    lateinit var mRectBackgroundDrawable: Drawable
    @BindDrawable(R.drawable.ic_audio_play)
    lateinit var mAudioPlayIcon: Drawable

    /**
     * Keep this block below all field declarations: Kotlin runs initializers in source order, so a
     * bind placed earlier would have its Int values reset to 0 by the later initializers.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
