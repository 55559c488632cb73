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

/**
 * Binds a video-stream card in the constructor. Nothing is bound when the builder is null or its
 * holder is not a VideoStreamCardViewHolder.
 */
class BindVideoStreamCardViewUI {

    private var configureBuilder: ConfigureBuilder? = null
    private var context: Context? = null
    private var viewHolder: VideoStreamCardViewHolder? = null
    private var position: Int? = 0
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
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
            // Each instance loads its own animation, so stopBlinking only cancels the blink
            // started by this binder.
            blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation)
            if (builder.holder is VideoStreamCardViewHolder) {
                viewHolder = builder.holder as VideoStreamCardViewHolder
                bindViews()
            }
        }
    }


    /**
     * Header first, then content, then footer. All three read the same builder.
     */
    fun bindViews() {
        BindBigCardHeaderView(configureBuilder)
        bindCardContent()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindCardContent() {
        viewHolder?.let { viewHolder ->
            AdapterItemCommonMethod.setCardTitle(context, viewHolder.bigCardTitleTV, card)
            // The line limit is set after setCardTitle, so the title is capped at maxLineTwo
            // whatever that call sets.
            viewHolder.bigCardTitleTV.maxLines = viewHolder.maxLineTwo
            AdapterItemCommonMethod.setViewAllCommentLabel(viewHolder.bigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setCardPrice(viewHolder.bigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setCardLevel(viewHolder.bigCardCardLevelTV, viewHolder.bigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setMarkAsCompleteIcon(viewHolder.bigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.setBlurImage(context, viewHolder.bigCardBlurImage, viewHolder.blurImageResource)
            AdapterItemCommonMethod.setCardDuration(viewHolder.bigCardDurationTV, card)
            AdapterItemCommonMethod.loadBannerImage(viewHolder.bigCardBannerImage, viewHolder.bigCardBlurImage, context, card, user, viewHolder.bannerPlaceHolderDrawable)
            AdapterItemCommonMethod.bindPaidContent(context, viewHolder.bigCardPaidContentParent, viewHolder.bigCardBuyProgress, viewHolder.bigCardBuyNowButton, card, organization, listener, null, user)
            bindTitle(viewHolder)
            bindUpcomingTime(viewHolder)
            bindClickListeners(viewHolder)
            // Role-play template cards always get the default status, whatever the stream status
            // is, so no live blinker shows for them.
            if (CardTypeUtil.isRolePlayTemplate(card)) { // if Pyp Sreams
                bindDefaultStatus(viewHolder)
            } else {
                bindStatus(viewHolder)
            }
        }

    }

    private fun bindTitle(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.bigCardContentTypeTV.visibility = View.VISIBLE
        viewHolder.bigCardContentTypeTV.text = if (CardTypeUtil.isRolePlayTemplate(this.card)) viewHolder.pypLabel else viewHolder.videoStreamLabel
    }

    private fun bindClickListeners(viewHolder: VideoStreamCardViewHolder) {
        // All three targets share one handler, so tapping any of them behaves the same.
        viewHolder.bigTextCardMiddleContainer.setOnClickListener(View.OnClickListener { notifyListener() })
        viewHolder.bigCardTitleTV.setOnClickListener(View.OnClickListener { notifyListener() })
        viewHolder.bigCardStreamPlayIcon.setOnClickListener(View.OnClickListener { notifyListener() })
    }

    /**
     * A "live" stream (any letter case) asks the listener to move the card at its position. Any
     * other or null status opens the card. With no listener nothing happens and the blink keeps
     * running.
     */
    private fun notifyListener() {
        listener?.let { listener ->
            val videoStreamStatus = card?.videoStream?.status
            if ("live".equals(videoStreamStatus, ignoreCase = true)) {
                if (position != null) {
                    listener.moveCard(card, position!!.toInt())
                }
            } else {
                listener.onCardClicked(card)
            }
            // The blink is cancelled only after the listener has been notified.
            stopBlinking()
        }
    }

    private fun bindStatus(viewHolder: VideoStreamCardViewHolder) {
        // The match is exact and case-sensitive. A null status or any other value leaves the icon,
        // label and blinker as an earlier bind set them.
        card?.videoStream?.status?.let { status ->
            when (status) {
                "live" -> {
                    viewHolder.bigCardStreamPlayIcon.setImageDrawable(viewHolder.streamPlayIconDrawable)
                    viewHolder.streamStatusTv.text = viewHolder.liveLabel
                    viewHolder.lsBlinkerIconIv.visibility = View.VISIBLE
                    // Only the live state starts the blinker. The other states hide it, so it is
                    // never left visible for them.
                    viewHolder.lsBlinkerIconIv.startAnimation(blinkAnimation)
                }
                "past" -> {
                    viewHolder.bigCardStreamPlayIcon.setImageDrawable(viewHolder.streamPlayIconDrawable)
                    viewHolder.streamStatusTv.text = viewHolder.endedLabel
                    viewHolder.lsBlinkerIconIv.visibility = View.GONE
                }
                "upcoming" -> {
                    viewHolder.bigCardStreamPlayIcon.setImageDrawable(viewHolder.scheduleStreamDrawable)
                    viewHolder.streamStatusTv.text = viewHolder.scheduleLabel
                    viewHolder.lsBlinkerIconIv.visibility = View.GONE
                }
            }
        }

    }

    private fun bindDefaultStatus(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.bigCardStreamPlayIcon.setImageDrawable(viewHolder.streamPlayIconDrawable)
        viewHolder.streamStatusTv.visibility = View.GONE
        viewHolder.lsBlinkerIconIv.visibility = View.GONE
    }

    private fun bindUpcomingTime(viewHolder: VideoStreamCardViewHolder) {
        // With no videoStream, the date/time container keeps whatever visibility it already had.
        card?.videoStream?.let {
            if ("upcoming".equals(it.status, ignoreCase = true)) {
                viewHolder.bigCardDateTimeContainer.visibility = View.VISIBLE
                viewHolder.lsScheduleDateTV.text = DateTimeUtil.formatDateOnly(it.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                // The time text is the formatted start time, a space, then the short time-zone
                // name.
                viewHolder.lsScheduleTimeTV.text = DateTimeUtil.formatTimeOnly(it.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'") + " " + DateTimeUtil.getTimeZoneShortName()
            } else {
                viewHolder.bigCardDateTimeContainer.visibility = View.GONE
            }
        }
    }

    private fun stopBlinking() {
        blinkAnimation?.let {
            it.cancel()
        }
    }
}
