/*
 * Holds direct references to the views of one big journey card row, so code that fills the row can
 * reach each view without looking it up again. In the init block, ButterKnife fills every
 * annotated field from the item view, along with one drawable and one string resource. All fields
 * are lateinit, so reading any of them before that bind call finishes throws.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * The same item view goes to the superclass constructor and to the ButterKnife bind call below.
 */
class JourneyCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout
    @BindView(R.id.view_dividerForRecyclerView)
    lateinit var mDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardJourneyTitleTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardJourneyDescriptionTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_pathwayOrJourneySubCardCount)
    lateinit var mBigCardJourneySubCardCountLabelTV: AppCompatTextView

    /**
     * A list nested inside the card row; nothing here gives it an adapter or a layout manager.
     */
    @BindView(R.id.recyclerView_bigCard_pathwayOrJourneySubCard)
    lateinit var mBigCardJourneySubCardRecyclerView: RecyclerView

    @BindView(R.id.frameLayout_bigCardView_progressBarContainer)
    lateinit var mCardProgressCardContainer: FrameLayout
    @BindView(R.id.progressBar_bigCardView_sectionProgress)
    lateinit var mProgressBar: ProgressBar
    /**
     * A resource binding, not a view lookup: the drawable is loaded from resources during the same
     * bind call.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    /**
     * Resolved from string resources once at bind time; nothing here reassigns it later.
     */
    @BindString(R.string.screen_label_pathway)
    lateinit var mPathwayLabel: String

    init {
        // Runs after the superclass constructor has finished, so these fields are still unset
        // while that constructor runs. Any required view id that is missing from the inflated
        // layout makes this call throw.
        ButterKnife.bind(this, textCardView)
    }
}
