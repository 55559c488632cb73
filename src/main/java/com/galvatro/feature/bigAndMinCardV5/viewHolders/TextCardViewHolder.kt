/*
 * Keeps references to the views of a text card row. The row has a banner image inside a card
 * container with a blurred image, the same header-detail views as the quiz card, and a text middle
 * container. ButterKnife binds them in init, after HeaderFooterViewHolder has received
 * textCardView as its item view.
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

class TextCardViewHolder(textCardView: View): HeaderFooterViewHolder(textCardView){
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView
    /**
     * These ids match those bound in QuizCardViewHolder, so both card layouts must define them for
     * binding to succeed in either holder.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView
    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * Binding uses textCardView, the constructor parameter, which is the same view passed to the
     * superclass as itemView. A missing required id makes this call throw.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
