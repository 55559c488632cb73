/*
 * Caches the views of a podcast mini card, along with its audio placeholder drawable. ButterKnife
 * fills the fields in the init block, which runs after the superclass has finished its own setup
 * from itemView. The layout carries a locked section, a paid-content section and a thumbnail with
 * a play icon, all as separate views.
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

class MiniCardV2PodcastViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    /**
     * The locked container and its message are bound by the same ids in the poll holder, so both
     * layouts must share this locked section.
     */
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer) lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage) lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.cl_miniV2PaidContent_parent) lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.btn_miniV2PaidContent_buyNow) lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.pb_miniV2PaidContent_buyProgress) lateinit var mPbBuyProgress: ProgressBar

    @BindView(R.id.tv_miniV2Podcast_content) lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent) lateinit var mCvThumbnailContainer: CardView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail) lateinit var mIvImage: AppCompatImageView
    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur) lateinit var mIvImageBlur: AppCompatImageView
    @BindView(R.id.iv_miniV2Podcast_play) lateinit var mIvPlay: AppCompatImageView

    /**
     * This holder keeps only an audio placeholder drawable and no progress drawable.
     */
    @BindDrawable(R.drawable.ic_audio_placeholder) lateinit var mDrawableImagePlaceHolder: Drawable

    init {
        // The ten view fields are unset until this call returns, and a view id missing from
        // itemView makes the bind fail.
        ButterKnife.bind(this, itemView)
    }
}
