/*
 * Binds a live-stream mini card to a MiniCardV2LiveSteamViewHolder. It follows the image binder's
 * pattern: the constructor copies builder data, takes the holder's blinking animation, and calls
 * bind() only for a matching holder. bind() hands off the header and footer, renders the stream
 * state, then styles the buy button and paid content. Rendering first asks the lock helper. A
 * locked card hides all stream views. Otherwise the stream status string decides which icons,
 * labels and schedule text show, and a live stream starts the blinking indicator.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.animation.Animation
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2LiveSteamViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil

class BindMiniCardV2LiveStreamUI(private var configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null

    private var card: Card? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var adapter: MiniCardAdapter? = null

    private var listener: MiniCardListener? = null

    private var type: String? = null

    private var viewHolder: MiniCardV2LiveSteamViewHolder? = null

    /**
     * Taken from the holder in the constructor. startLiveStatusAnimation attaches its end listener
     * to this same object each time it runs.
     */
    private var animation: Animation? = null

    init {
        configureBuilder?.let { configureBuilder ->
            this.context = configureBuilder.context
            this.card = configureBuilder.card
            this.user = configureBuilder.user
            this.organization = configureBuilder.organization
            this.adapter = configureBuilder.miniCardAdapter
            this.listener = configureBuilder.miniCardListener
            this.type = configureBuilder.screenType
            if (configureBuilder.holder is MiniCardV2LiveSteamViewHolder) {
                this.viewHolder = configureBuilder.holder as MiniCardV2LiveSteamViewHolder
                this.animation = viewHolder!!.mBlinkingAnimation
                bind()
            }
        }
    }


    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        renderLiveStreamUI()
        bindBackground()
    }

    private fun renderLiveStreamUI() {
        viewHolder?.let { viewHolder ->
            card?.let { card ->
                CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mTvContent, listener, organization?.id ?: 0)
                // Locked content hides the stream controls
                if (AdapterItemCommonMethod.bindLockState(context, viewHolder.mClLockedContainer, viewHolder.mTvLockedMessage, card, user, type, listener)) {
                    viewHolder.mCvThumbnailContainer.visibility = View.GONE
                    viewHolder.mIvPlayIcon.visibility = View.GONE
                    viewHolder.mLlStatusParent.visibility = View.GONE
                    viewHolder.mClScheduleStreamParent.visibility = View.GONE
                } else {
                    // The play icon, schedule block and live indicator are not reset here; the
                    // status branch below sets them.
                    viewHolder.mCvThumbnailContainer.visibility = View.VISIBLE
                    viewHolder.mLlStatusParent.visibility = View.VISIBLE
                    AdapterItemCommonMethod.loadBannerImages(
                        viewHolder.mIvImage,
                        viewHolder.mIvImageBlur,
                        context,
                        card,
                        user,
                        viewHolder.mDrawableImagePlaceHolder)
                    viewHolder.mIvImage.setOnClickListener {
                        val listener = this@BindMiniCardV2LiveStreamUI.listener
                        listener?.onCardClicked(card) // TODO: set clicking event for locked too
                    }
                    // Starts empty so that an unknown or missing stream status clears the label.
                    // In that case the play icon, schedule block and live indicator keep whatever
                    // visibility a previous bind gave them.
                    var status = ""
                    card.videoStream?.status?.let { streamStatus ->
                        when (streamStatus) {
                            "past" -> {
                                // For "past", the ended label shows with the play icon, and the
                                // schedule block and live indicator are hidden.
                                status = viewHolder.mStringEnded
                                viewHolder.mIvPlayIcon.visibility = View.VISIBLE
                                viewHolder.mClScheduleStreamParent.visibility = View.GONE
                                viewHolder.mIvLiveStatus.visibility = View.GONE
                                viewHolder.mIvPlayIcon.visibility = View.VISIBLE
                            }
                            "upcoming" -> {
                                // For "upcoming", the play icon and live indicator are hidden, and
                                // the schedule block shows the stream's date and time.
                                status = viewHolder.mStringSchedule
                                viewHolder.mIvPlayIcon.visibility = View.GONE
                                viewHolder.mClScheduleStreamParent.visibility = View.VISIBLE
                                viewHolder.mIvLiveStatus.visibility = View.GONE
                                viewHolder.mIvPlayIcon.visibility = View.GONE
                                // startTime is parsed with a pattern that expects a UTC timestamp
                                // with milliseconds and a literal Z. The !! relies on videoStream
                                // still being non-null after its status was read.
                                viewHolder.mTvStreamDate.text = DateTimeUtil.formatDateOnly(card.videoStream!!.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                // The format string receives the formatted time first and the
                                // device's short time-zone name second.
                                val streamTime = String.format(
                                    viewHolder.mStringLiveStreamTime,
                                    DateTimeUtil.formatTimeOnly(card.videoStream!!.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                    DateTimeUtil.getTimeZoneShortName())
                                viewHolder.mTvStreamTime.text = streamTime
                            }
                            "live" -> {
                                // For "live", the play icon and live indicator show, and the
                                // indicator starts blinking.
                                status = viewHolder.mStringLive
                                viewHolder.mIvPlayIcon.visibility = View.VISIBLE
                                viewHolder.mClScheduleStreamParent.visibility = View.GONE
                                viewHolder.mIvLiveStatus.visibility = View.VISIBLE
                                viewHolder.mIvPlayIcon.visibility = View.VISIBLE
                                startLiveStatusAnimation()
                            }
                        }
                    }
                    viewHolder.mTvStatusLabel.text = status
                }
            }
        }
    }

    /**
     * Marks the live indicator as having transient state, so the framework tries to preserve it
     * while the blink runs. The listener clears that flag when the animation ends.
     * setAnimationListener replaces any earlier listener, so repeated binds leave only one
     * attached.
     */
    private fun startLiveStatusAnimation() {
        viewHolder!!.let {
            ViewCompat.setHasTransientState(it.mIvLiveStatus, true)
            animation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Undoes the transient-state flag that was set before the animation started.
                    ViewCompat.setHasTransientState(viewHolder!!.mIvLiveStatus, false)
                }
            })
            it.mIvLiveStatus.startAnimation(animation)
        }
    }

    private fun bindBackground() {
        viewHolder?.run {
            // Uses the same buy-button tint and paid-content handling as the other mini card
            // binders.
            this.mBtnBuyNow.background = DrawableUtil.tintDrawable(this.mDrawableButtonBackground, this.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, this.mClPaidContentParent, this.mPbBuyProgress, this.mBtnBuyNow, card, organization, null, listener, user)
        }
    }
}
