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

/**
 * Binds a live-stream mini card from the constructor. This only happens when the holder is a
 * MiniCardV2LiveSteamViewHolder.
 */
class BindMiniCardV2LiveStreamUI(private var configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null

    private var card: Card? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var adapter: MiniCardAdapter? = null

    private var listener: MiniCardListener? = null

    private var type: String? = null

    private var viewHolder: MiniCardV2LiveSteamViewHolder? = null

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
                // The animation belongs to the holder, so the same Animation object is reused
                // every time this holder is bound.
                this.animation = viewHolder!!.blinkingAnimation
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
        // Nothing is drawn unless both the holder and the card are present.
        viewHolder?.let { viewHolder ->
            card?.let { card ->
                CommonAdapterMethods.bindMiniCardTitle(context, card, viewHolder.tvContent, listener, organization?.id ?: 0)
                // Locked content hides the stream controls
                if (AdapterItemCommonMethod.bindLockedContent(context, viewHolder.clLockedContainer, viewHolder.tvLockedMessage, card, user, type, listener)) {
                    // Locked cards hide the thumbnail, play icon, status row and schedule block.
                    // tvStatusLabel is not touched in this branch.
                    viewHolder.cvThumbnailContainer.visibility = View.GONE
                    viewHolder.ivPlayIcon.visibility = View.GONE
                    viewHolder.llStatusParent.visibility = View.GONE
                    viewHolder.clScheduleStreamParent.visibility = View.GONE
                } else {
                    AdapterItemCommonMethod.loadCardImage(
                        viewHolder.ivImage,
                        viewHolder.ivImageBlur,
                        context,
                        card,
                        user,
                        viewHolder.drawableImagePlaceHolder)
                    viewHolder.ivImage.setOnClickListener {
                        val listener = this@BindMiniCardV2LiveStreamUI.listener
                        listener?.onCardClicked(card) // TODO: set clicking event for locked too
                    }
                    // Stays empty when there is no stream, no status, or a status other than past,
                    // upcoming or live. This clears any label left from an earlier bind.
                    var status = ""
                    card.videoStream?.status?.let { streamStatus ->
                        when (streamStatus) {
                            "past" -> {
                                status = viewHolder.stringEnded
                                viewHolder.ivPlayIcon.visibility = View.VISIBLE
                                viewHolder.clScheduleStreamParent.visibility = View.GONE
                                viewHolder.ivLiveStatus.visibility = View.GONE
                                viewHolder.ivPlayIcon.visibility = View.VISIBLE
                            }
                            "upcoming" -> {
                                // An upcoming stream hides the play icon and live indicator and
                                // shows the schedule block.
                                status = viewHolder.stringSchedule
                                viewHolder.ivPlayIcon.visibility = View.GONE
                                viewHolder.clScheduleStreamParent.visibility = View.VISIBLE
                                viewHolder.ivLiveStatus.visibility = View.GONE
                                viewHolder.ivPlayIcon.visibility = View.GONE
                                // videoStream is non-null here because its status was just read
                                // from it. Date and time are parsed from startTime with the same
                                // pattern.
                                viewHolder.tvStreamDate.text = DateTimeUtil.formatDateOnly(card.videoStream!!.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                                // stringLiveStreamTime is filled with the formatted time and the
                                // short time-zone name from DateTimeUtil.
                                val streamTime = String.format(
                                    viewHolder.stringLiveStreamTime,
                                    DateTimeUtil.formatTimeOnly(card.videoStream!!.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"),
                                    DateTimeUtil.getTimeZoneShortName())
                                viewHolder.tvStreamTime.text = streamTime
                            }
                            "live" -> {
                                // Only the live state starts the blinking indicator.
                                status = viewHolder.stringLive
                                viewHolder.ivPlayIcon.visibility = View.VISIBLE
                                viewHolder.clScheduleStreamParent.visibility = View.GONE
                                viewHolder.ivLiveStatus.visibility = View.VISIBLE
                                viewHolder.ivPlayIcon.visibility = View.VISIBLE
                                startAnimation2()
                            }
                        }
                    }
                    viewHolder.tvStatusLabel.text = status
                }
            }
        }
    }

    private fun startAnimation2() {
        viewHolder!!.let {
            // Transient state keeps the RecyclerView from recycling the view while it animates. It
            // is cleared again in onAnimationEnd.
            ViewCompat.setHasTransientState(it.ivLiveStatus, true)
            // Setting the listener replaces any earlier one, so only one end callback is attached.
            // That callback reads this binder's viewHolder at the moment the animation ends.
            animation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    ViewCompat.setHasTransientState(viewHolder!!.ivLiveStatus, false)
                }
            })
            it.ivLiveStatus.startAnimation(animation)
        }
    }

    private fun bindBackground() {
        viewHolder?.run {
            this.btnBuyNow.background = DrawableUtil.getTintedDrawable(this.drawableButtonBackground, this.mColorActive)
            AdapterItemCommonMethod.bindPaidContent(context, this.clPaidContentParent, this.pbBuyProgress, this.btnBuyNow, card, organization, null, listener, user)
        }
    }
}
