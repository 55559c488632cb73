/*
 * Keeps direct references to the child views of an article card so that code filling the card does
 * not search the layout each time. ButterKnife fills every annotated field when the init block
 * binds this holder to the inflated item view, and reading a lateinit field before that throws.
 * The IDs for level, content type, duration, price, completed status, level divider and comment
 * label are the same ones the audio card holder binds.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class ArticleCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_articleDescription)
    lateinit var mArticleDescriptionLTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCard_articleSiteLabel)
    lateinit var mArticleWebsiteTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * ButterKnife casts whatever view has this ID to AppCompatTextView, so that element in the
     * layout must be a text view.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    init {
        // This runs after the HeaderFooterViewHolder constructor. ButterKnife throws if any
        // @BindView ID is missing from textCardView, so the layout passed here must contain all of
        // them.
        ButterKnife.bind(this, textCardView)
    }
}
