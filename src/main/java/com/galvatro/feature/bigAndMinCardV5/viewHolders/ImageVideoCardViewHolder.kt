/*
 * Holds direct references to one card's subviews so an adapter can fill them without repeated
 * lookups. The constructor hands the root view to the header/footer base holder. ButterKnife then
 * fills every @BindView field by resolving its id inside that root, and the holder stores itself
 * in the root's tag.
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

class ImageVideoCardViewHolder(imageVideoCardView : View) : HeaderFooterViewHolder(imageVideoCardView) {

    init {
        // Must run before any field is read, since each lateinit field stays unassigned until this
        // call sets it and reading one earlier throws. The fields have no initializers, so nothing
        // later in construction overwrites what bind assigns.
        ButterKnife.bind(this, imageVideoCardView)
        // Lets code that holds only the view get this holder back through its tag.
        imageVideoCardView.tag = this
    }

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout
    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView
    @BindView(R.id.cardView_imageBanner_container)
    lateinit var mBigCardBannerViewContainer: CardView
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatIV_bigCard_videoIcon)
    lateinit var mBigCardVideoIcon: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

}
