/*
 * Holds the views and resources of a mini card that shows a live stream. The card has a thumbnail
 * with a blurred copy, a live, scheduled or ended status label, the stream date and time, a play
 * icon, a locked-content overlay and a paid-content buy section. Every field is a lateinit
 * property that ButterKnife fills once, in the init block, from the inflated itemView. No field is
 * assigned again here, and no view is changed here; the values only become usable after
 * construction.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar

import butterknife.BindAnim
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2LiveSteamViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.tv_miniV2LiveStream_content)
    lateinit var mTvContent: AppCompatTextView

    @BindView(R.id.cv_miniV2CommonThumbnail_thumbnailParent)
    lateinit var mCvThumbnailContainer: CardView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnail)
    lateinit var mIvImage: AppCompatImageView

    @BindView(R.id.tv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur: AppCompatImageView

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindView(R.id.ll_miniV2LiveStream_statusLabelParent)
    lateinit var mLlStatusParent: LinearLayout

    @BindView(R.id.cl_miniV2LiveStream_scheduleStreamParent)
    lateinit var mClScheduleStreamParent: ConstraintLayout

    @BindView(R.id.iv_miniV2LiveStream_liveStatus)
    lateinit var mIvLiveStatus: AppCompatImageView

    /**
     * ButterKnife loads this animation when the holder is bound, so each holder gets its own
     * Animation object rather than sharing one across the list.
     */
    @BindAnim(R.anim.blinking_animatation)
    lateinit var mBlinkingAnimation: Animation

    @BindView(R.id.tv_miniV2LiveStream_statusLabel)
    lateinit var mTvStatusLabel: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_streamDate)
    lateinit var mTvStreamDate: AppCompatTextView

    @BindView(R.id.iv_miniV2LiveStream_streamTime)
    lateinit var mTvStreamTime: AppCompatTextView


    @BindView(R.id.iv_miniV2LiveStream_playIcon)
    lateinit var mIvPlayIcon: AppCompatImageView


    /**
     * The status strings are resolved once, from the resources of itemView's context, when the
     * holder is built. A change of locale after that is not reflected until a new holder is
     * created.
     */
    @BindString(R.string.streaming_status_live)
    lateinit var mStringLive: String

    @BindString(R.string.streaming_status_schedule)
    lateinit var mStringSchedule: String

    @BindString(R.string.streaming_status_ended)
    lateinit var mStringEnded: String

    @BindString(R.string.two_string_binder)
    lateinit var mStringLiveStreamTime: String

    /**
     * The locked and paid-content IDs are the same ones that MiniCardV2MultiQuizViewHolder binds,
     * so both card layouts must contain these views. Renaming them affects both holders.
     */
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    /**
     * paid content view
     */
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar

    init {
        ButterKnife.bind(this, itemView)
    }
}
