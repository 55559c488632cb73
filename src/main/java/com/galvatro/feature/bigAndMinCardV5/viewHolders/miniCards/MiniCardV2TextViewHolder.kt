/*
 * Holds the view and resource references for a text mini card. These are a content text and a
 * thumbnail with a blur layer and image placeholder, plus the locked and paid-content views. It
 * also holds two integers taken from resources. Fields are declared before init, so their
 * initializers run first and ButterKnife then fills or replaces them.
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
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2TextViewHolder(
    itemView: View
) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindInt(R.integer.max_line_2)
    @JvmField
    var mIntTwo = 2
    @BindInt(R.integer.max_line_6)
    @JvmField
    var mIntSix = 6

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailParent: CardView
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView
    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar
    @BindView(R.id.tv_miniV2Text_content)
    lateinit var mTvContent: AppCompatTextView
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared. So mIntTwo
     * = 2 and mIntSix = 6 are set first, and bind then overwrites them with the resource values.
     * If this block were moved above those fields, the literal values would overwrite the bound
     * ones.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

}
