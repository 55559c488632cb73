/*
 * Gives one file-type card list item typed handles to its child views and to five file-type icon
 * drawables. The item view goes to HeaderFooterViewHolder, and ButterKnife fills every annotated
 * lateinit field from that view once, when the holder is built. There is no binding logic here, so
 * filling these views and choosing an icon is left to whatever code holds this holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class FileCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {

    // file type card middle container
    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    // file types for different card
    @BindView(R.id.file_type_item_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.file_type_image_view)
    lateinit var mFileTypeImageView: AppCompatImageView

    @BindView(R.id.file_type_name_tv)
    lateinit var mFileTypeNameTV: AppCompatTextView

    @BindView(R.id.file_type_size_tv)
    lateinit var mFileSizeTV: AppCompatTextView

    // file type drawables
    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDefaultFileTypeDrawable: Drawable

    /**
     * The file-type drawables are resolved from the item view's resources once per holder, inside
     * bind, so swapping the icon later is only a field read.
     */
    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDocsTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mPPTTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mTextTypeDrawable: Drawable

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    init {
        // This bind must run before any field is read, because reading an unset lateinit field
        // throws; a required id missing from the layout makes ButterKnife throw here instead.
        ButterKnife.bind(this, textCardView)
    }
}
