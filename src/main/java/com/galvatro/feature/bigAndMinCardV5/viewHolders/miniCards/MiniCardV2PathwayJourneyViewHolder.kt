/*
 * Holds typed references to the views and two drawables of a pathway-journey mini card, looked up
 * once when the holder is built rather than on every bind. The superclass constructor runs first
 * with the same itemView, and then the init block has ButterKnife fill every annotated field from
 * that view.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2PathwayJourneyViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    /**
     * These three views share their ids with the paid-content fields of the podcast and poll
     * holders, so all three layouts must include the same paid-content section.
     */
    @BindView(R.id.cl_miniV2PaidContent_parent) lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.btn_miniV2PaidContent_buyNow) lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.pb_miniV2PaidContent_buyProgress) lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.iv_miniV2PathwayJourney_badge) lateinit var mIvBadge: AppCompatImageView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail) lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur) lateinit var mIvImageBlur: AppCompatImageView

    @BindView(R.id.tv_miniV2PathwayJourney_content) lateinit var mTvContent: AppCompatTextView
    @BindView(R.id.tv_miniV2PathwayJourney_cardCount) lateinit var mTvCardCount: AppCompatTextView

    @BindView(R.id.progressBar_miniCardView_sectionProgress) lateinit var mProgressBar: ProgressBar
    @BindView(R.id.frameLayout_miniCardView_progressBarContainer) lateinit var mProgressBarContainer: FrameLayout

    /**
     * Drawables are resolved from the resources of itemView's context during the same bind call as
     * the views.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint) lateinit var mProgressDrawable: Drawable
    @BindDrawable(R.drawable.ic_image_placeholder) lateinit var mDrawableImagePlaceHolder: Drawable

    init {
        // Every lateinit field is unset until this call returns, and reading one before then
        // throws. All ten view ids must be found in itemView, or ButterKnife fails here.
        ButterKnife.bind(this, itemView)
    }
}
