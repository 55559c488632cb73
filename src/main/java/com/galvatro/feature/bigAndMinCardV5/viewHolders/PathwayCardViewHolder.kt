/*
 * Holds the views of one big card item in a RecyclerView list, so an adapter can fill them without
 * repeated lookups. Every field is a lateinit property that ButterKnife fills in the init block,
 * from the inflated item view and from resources. The holder has no display logic of its own, so
 * callers read and set these fields only after construction.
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

class PathwayCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {
    @BindView(R.id.recyclerView_bigCard_pathwayOrJourneySubCard)
    lateinit var mBigCardPathwaySubCardRecyclerView: RecyclerView
    @BindView(R.id.appCompatTextView_bigCard_pathwayOrJourneySubCardCount)
    lateinit var mBigCardPathwaySubCardCountLabelTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardPathwayTitleTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardPathwayDescriptionTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView
    @BindView(R.id.frameLayout_bigCardView_progressBarContainer)
    lateinit var mCardProgressCardContainer: FrameLayout
    @BindView(R.id.progressBar_bigCardView_sectionProgress)
    lateinit var mProgressBar: ProgressBar
    /**
     * This is a resource binding, so ButterKnife loads the drawable through the view's context
     * instead of searching the layout for an id.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable
    /**
     * Declared as AppCompatTextView, so the layout element with this id must be a text view,
     * because ButterKnife casts each found view to its field type during bind; the same holds for
     * the level, duration and price fields.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    /**
     * Resolved once at bind time from string resources, not read from the layout.
     */
    @BindString(R.string.smartcard_label)
    lateinit var mSmartCardLabel: String
    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    init {
        ButterKnife.bind(this, textCardView)
    }
}
