/*
 * Holds the views of a mini card for course content: a thumbnail with a blurred copy, a locked
 * overlay with its message, a text body and a paid-content area with a buy button and progress
 * bar. It extends the header/footer holder, and ButterKnife fills every annotated field from
 * itemView when the holder is built, so code that binds data later can use these fields directly.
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

class MiniCardV2CourseViewHolder(itemView: View): MiniCardV2HeaderFooterViewHolder(itemView){

    /**
     * ButterKnife loads this from app resources rather than finding it in itemView, so the layout
     * does not need to contain it.
     */
    @BindDrawable(R.drawable.ic_image_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
   lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
   lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
   lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
   lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
   lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.tv_miniV2Course_content)
   lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cl_miniV2PaidContent_parent)
   lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
   lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
   lateinit var mBtnBuyNow: AppCompatButton



    init {
        // This runs after the superclass constructor. Reading any lateinit field before this call
        // returns throws, and a layout without one of the required ids makes the bind call throw.
        ButterKnife.bind(this, itemView)
    }

}
