/*
 * Holds the views, drawables and strings a video stream card uses, so code that fills the card can
 * reach them as fields. Each member is lateinit and gets its value from ButterKnife in one pass
 * when the holder is built, from the card's view and the app's resources. The holder then stores
 * itself as that view's tag, so the view leads back to this holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class VideoStreamCardViewHolder (videoCardView: View) : HeaderFooterViewHolder(videoCardView) {

    /**
     * ButterKnife casts each found view to the declared field type, so these types must match the
     * widgets in the layout.
     */
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.cardView_imageBanner_container)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.constraintLayout_bigCard_DateTimeContainer)
    lateinit var mBigCardDateTimeContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    /**
     * The status label, blinker icon and schedule date and time labels are the fields for showing
     * a live, scheduled or ended stream.
     */
    @BindView(R.id.appCompatTV_bigCard_liveStreamStatusLabel)
    lateinit var mStreamStatusTv: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_liveStreamBlinkerIcon)
    lateinit var mLSBlinkerIconIv: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigCard_scheduleDateLabel)
    lateinit var mLSScheduleDateTV: AppCompatTextView

    @BindView(R.id.appCompatIV_bigCard_videoStreamPlayIcon)
    lateinit var mBigCardStreamPlayIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigCard_scheduleTimeLabel)
    lateinit var mLSScheduleTimeTV: AppCompatTextView

    /**
     * Drawables and strings are loaded from resources during the same bind call as the views, so
     * they need no Context later.
     */
    @BindDrawable(R.drawable.ic_live_stream_red_oval)
    lateinit var mRedDot: Drawable
    @BindDrawable(R.drawable.ic_live_stream_play_icon_v2)
    lateinit var mStreamPlayIconDrawable: Drawable

    @BindDrawable(R.drawable.ic_schedule_stream_icon_v2)
    lateinit var mScheduleStreamDrawable : Drawable

    @BindString(R.string.video_stream_label)
    lateinit var mVideoStreamLabel: String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel: String

    @BindString(R.string.streaming_status_schedule)
    lateinit var mScheduleLabel: String


    /**
     * Unlike the other fields, this one is internal, so it is visible only inside its module.
     */
    @BindString(R.string.streaming_status_ended)
    internal lateinit var mEndedLabel: String
    @BindString(R.string.pyp_label)
    lateinit var mPypLabel:String


    init {
        // This must run before any field is read, since reading a lateinit field earlier throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, videoCardView)
        // Storing the holder as the tag lets code that only has the card view get this holder back
        // without binding again.
        itemView.tag = this
    }

}
