/*
 * Holds references to the subviews of one card layout so they can be filled in later, passing the
 * root view up to HeaderFooterViewHolder and then letting ButterKnife look up every annotated
 * field in that same root. No field has an initializer, so all of them stay unset until the bind
 * in the init block runs.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class VILTCardViewHolder(vILTCardView: View): HeaderFooterViewHolder(vILTCardView) {
    /**
     * ButterKnife casts each view it finds to the declared field type, so the view at each ID in
     * the layout must be compatible with that type, or binding throws.
     */
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardVILTTitleTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardVILTStatusTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    @BindView(R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer)
    lateinit var mBigCardVILTDateTimeContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndDateLabel)
    lateinit var mBigCardVILTStartEndDateLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndTimeLabel)
    lateinit var mBigCardVILTStartEndTimeLabel: AppCompatTextView

    /**
     * Filled from the string resource when bind runs, so like the view fields it cannot be read
     * before construction finishes.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    init {
        // Runs after the superclass constructor. A required ID missing from the layout makes bind
        // throw here.
        ButterKnife.bind(this, vILTCardView)
    }
}
