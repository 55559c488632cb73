/*
 * Holds the view references for a video mini card. These are a content text, a thumbnail with a
 * blur layer, a play icon and a video placeholder drawable, plus the locked and paid-content
 * views. It matches the text card's thumbnail and paid-content ids, adds the play icon and uses a
 * different placeholder. Binding happens once, in init.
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

class MiniCardV2VideoViewHolder(
    itemView: View
) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView
    /**
     * This is bound as a drawable resource rather than a view, and bind loads it from itemView's
     * resources. It uses ic_video_placeholder, where the text card uses ic_image_placeholder.
     */
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView
    @BindView(R.id.iv_miniV2Video_play)
    lateinit var mIvPlayIcon: AppCompatImageView
    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar
    @BindView(R.id.tv_miniV2Video_content)
    lateinit var mTvContent: AppCompatTextView
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }

}
