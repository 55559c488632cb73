/*
 * Binds a video-stream big card into its VideoStreamCardViewHolder, all from the constructor. The
 * constructor copies context, position, card, user, organization and listener out of the
 * ConfigureBuilder and loads the blink animation. It runs header, content and footer binding only
 * when the builder's holder is a VideoStreamCardViewHolder. Content binding fills the shared
 * labels through AdapterItemCommonMethod, then derives the type label, schedule block and status
 * row from card.videoStream.status. Taps on the card go through notifyListener, which picks
 * moveCard or onCardClicked and then cancels the same blink animation that bindStatus started.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil

class BindVideoStreamCardViewUI {

    private var configureBuilder: ConfigureBuilder? = null
    private var context: Context? = null
    private var viewHolder: VideoStreamCardViewHolder? = null
    /**
     * Stays 0 when the builder is null, and becomes null only if builder.cardIndex is null.
     */
    private var position: Int? = 0
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * One Animation per binder instance, shared by bindStatus, which starts it on the blinker
     * icon, and stopBlinking, which cancels it.
     */
    private var blinkAnimation: Animation? = null

    constructor(builder: ConfigureBuilder?) {
        configureBuilder = builder
        if (builder != null) {
            context = builder.context
            position = builder.cardIndex
            card = builder.card
            user = builder.user
            organization = builder.organization
            listener = builder.bigCardListener
            // Loaded before the holder type check, so it exists whenever a builder was given, even
            // if nothing gets bound.
            blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation)
            if (builder.holder is VideoStreamCardViewHolder) {
                viewHolder = builder.holder as VideoStreamCardViewHolder
                bindViews()
            }
        }
    }


    /**
     * Header and footer binders are constructed with the same builder and their instances are not
     * kept, so their work must happen in their constructors.
     */
    fun bindViews() {
        BindBigCardHeaderView(configureBuilder)
        bindCardContent()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindCardContent() {
        // With no matching holder nothing in the card body is touched.
        viewHolder?.let { viewHolder ->
            AdapterItemCommonMethod.setMarkdownCommentText(context, viewHolder.mBigCardTitleTV, card)
            viewHolder.mBigCardTitleTV.maxLines = viewHolder.maxLineTwo
            AdapterItemCommonMethod.setViewAllCommentLabel(viewHolder.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPriceLabel(viewHolder.mBigCardPriceTV, context, user, organization, card)
            // enabledBIA arrives as null when there is no organization.
            AdapterItemCommonMethod.setSkillLevelLabel(viewHolder.mBigCardCardLevelTV, viewHolder.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setCompletedIconVisibility(viewHolder.mBigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.setAspectRatioLayout(context, viewHolder.mBigCardBlurImage, viewHolder.mVideoViewAspectRatio)
            AdapterItemCommonMethod.setDurationLabel(viewHolder.mBigCardDurationTV, card)
            AdapterItemCommonMethod.loadBannerImages(viewHolder.mBigCardBannerImage, viewHolder.mBigCardBlurImage, context, card, user, viewHolder.mDefaultVideoPlaceHolder)
            AdapterItemCommonMethod.handlePaidContent(context, viewHolder.mBuyNowUIContainer, viewHolder.mPaymentRequestProgressBar, viewHolder.mBuyNowBtn, card, organization, listener, null, user)
            bindTitle(viewHolder)
            bindUpcomingTime(viewHolder)
            bindClickListeners(viewHolder)
            // Role-play templates ignore the stream status entirely and get the neutral status
            // row; every other card gets the row for its status.
            if (CardTypeUtil.isRolePlayTemplate(card)) { // if Pyp Sreams
                bindDefaultStatus(viewHolder)
            } else {
                bindStatus(viewHolder)
            }
        }

    }

    private fun bindTitle(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.mBigCardContentTypeTV.visibility = View.VISIBLE
        // For example, a role-play template card shows mPypLabel and any other card shows
        // mVideoStreamLabel.
        viewHolder.mBigCardContentTypeTV.text = if (CardTypeUtil.isRolePlayTemplate(this.card)) viewHolder.mPypLabel else viewHolder.mVideoStreamLabel
    }

    private fun bindClickListeners(viewHolder: VideoStreamCardViewHolder) {
        // All three views share one handler, so tapping any of them has the same effect.
        viewHolder.mBigTextCardMiddleContainer.setOnClickListener(View.OnClickListener { notifyListener() })
        viewHolder.mBigCardTitleTV.setOnClickListener(View.OnClickListener { notifyListener() })
        viewHolder.mBigCardStreamPlayIcon.setOnClickListener(View.OnClickListener { notifyListener() })
    }

    private fun notifyListener() {
        listener?.let { listener ->
            val videoStreamStatus = card?.videoStream?.status
            // The match ignores case, so "LIVE" also moves the card. A null status counts as not
            // live and goes to onCardClicked.
            if ("live".equals(videoStreamStatus, ignoreCase = true)) {
                // With a null position a live card's tap only stops the blinking.
                if (position != null) {
                    listener.moveCard(card, position!!.toInt())
                }
            } else {
                listener.onCardClicked(card)
            }
            // Runs after either branch, so any tap on a card with a listener cancels the blink.
            stopBlinking()
        }
    }

    private fun bindStatus(viewHolder: VideoStreamCardViewHolder) {
        // A null stream or status leaves the icon, status text and blinker as they already were.
        card?.videoStream?.status?.let { status ->
            when (status) {
                "live" -> {
                    viewHolder.mBigCardStreamPlayIcon.setImageDrawable(viewHolder.mStreamPlayIconDrawable)
                    viewHolder.mStreamStatusTv.text = viewHolder.mLiveLabel
                    viewHolder.mStreamStatusTv.visibility = View.VISIBLE
                    viewHolder.mLSBlinkerIconIv.visibility = View.VISIBLE
                    viewHolder.mLSBlinkerIconIv.startAnimation(blinkAnimation)
                }
                "past" -> {
                    viewHolder.mBigCardStreamPlayIcon.setImageDrawable(viewHolder.mStreamPlayIconDrawable)
                    viewHolder.mStreamStatusTv.text = viewHolder.mEndedLabel
                    viewHolder.mStreamStatusTv.visibility = View.VISIBLE
                    viewHolder.mLSBlinkerIconIv.visibility = View.GONE
                }
                "upcoming" -> {
                    viewHolder.mBigCardStreamPlayIcon.setImageDrawable(viewHolder.mScheduleStreamDrawable)
                    viewHolder.mStreamStatusTv.text = viewHolder.mScheduleLabel
                    viewHolder.mStreamStatusTv.visibility = View.VISIBLE
                    viewHolder.mLSBlinkerIconIv.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Shows the play icon with no status text and no blinker.
     */
    private fun bindDefaultStatus(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.mBigCardStreamPlayIcon.setImageDrawable(viewHolder.mStreamPlayIconDrawable)
        viewHolder.mStreamStatusTv.visibility = View.GONE
        viewHolder.mLSBlinkerIconIv.visibility = View.GONE
    }

    private fun bindUpcomingTime(viewHolder: VideoStreamCardViewHolder) {
        // When the card has no videoStream, the date container's visibility is left unchanged.
        card?.videoStream?.let {
            if ("upcoming".equals(it.status, ignoreCase = true)) {
                viewHolder.mBigCardDateTimeContainer.visibility = View.VISIBLE
                // startTime must follow this pattern: milliseconds, then a literal Z. The date and
                // time views are filled from that one value.
                viewHolder.mLSScheduleDateTV.text = DateTimeUtil.formatDateOnly(it.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // The short time-zone name is appended after a space.
                viewHolder.mLSScheduleTimeTV.text = DateTimeUtil.formatTimeOnly(it.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") + " " + DateTimeUtil.getTimeZoneShortName()
            } else {
                viewHolder.mBigCardDateTimeContainer.visibility = View.GONE
            }
        }
    }

    private fun stopBlinking() {
        // Does nothing if no animation was loaded.
        blinkAnimation?.let {
            it.cancel()
        }
    }
}
