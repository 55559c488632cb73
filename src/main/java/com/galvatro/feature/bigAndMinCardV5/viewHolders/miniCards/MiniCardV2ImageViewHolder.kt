/*
 * Extends the shared mini card header and footer holder with views for an image card. These
 * include a thumbnail container with a blurred layer, a main image and a placeholder drawable,
 * plus a content text. It also adds an overlay with a message for locked cards and a paid-content
 * block holding a buy button and progress bar. ButterKnife fills all of these fields when the
 * holder is created.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2ImageViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    //content
    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder : Drawable

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.tv_miniV2Image_content)
    lateinit var mTvContent: AppCompatTextView

    //locked card
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    //paid content
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar



    /**
     * The parent init has already bound this instance through the same class-based lookup. Binding
     * again after this class's own properties are set up assigns every view and drawable field a
     * second time.
     */
    init {
        ButterKnife.bind(this, itemView)

    }


}
