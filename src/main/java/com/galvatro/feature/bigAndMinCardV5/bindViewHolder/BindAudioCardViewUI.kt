/*
 * Fills an audio card's view holder and starts, pauses or resumes playback through
 * AudioPlayerService. On construction it copies the builder's data and binds only for an
 * AudioCardViewHolder: the header binder, then the content, then the footer binder. The content
 * step sets labels and the thumbnail, sets the play or pause look of the play button from the
 * service's current media or the card's own mediaState, and adds tap handlers. When the
 * "mobilePlayerPodcast" setting is on, a tap on the play button waits 200 ms and asks the listener
 * for an offline status. On the main thread it then picks either an offline file path or the first
 * filestack URL, and sends the service an intent with a pause, play or playlist-loaded action. The
 * mediaUrl and urlType fields are shared state that each playback attempt overwrites.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import java.io.Serializable
import java.util.ArrayList
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class BindAudioCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var audioViewHolder: AudioCardViewHolder? = null
    private var listener: BigCardListener? = null
    /**
     * mediaUrl and urlType are written at the start of each playback callback and read later in
     * that same callback. Between taps they keep the values from the last attempt.
     */
    private var mediaUrl: String? = null
    /**
     * urlType is 1 when the URL is an offline file path from getOfflineFilePath, and 0 when it
     * comes from filestack.
     */
    private var urlType: Int = 0

    init {
        configureBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            val holder = it.holder
            if (holder is AudioCardViewHolder) {
                audioViewHolder = holder
                bindViews()
            }
        }
    }

    private fun bindViews() {
        BindBigCardHeaderView(configureBuilder)
        bindContent()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindContent() {
        // Nothing is bound when either card or audioViewHolder is null.
        card?.let { card ->
            audioViewHolder?.let { holder ->
                AdapterItemCommonMethod.setMarkdownCommentText(context, holder.mTvAudioTitle, card)
                AdapterItemCommonMethod.setCardTypeLabel(holder.mBigCardContentTypeTV, context, card)
                AdapterItemCommonMethod.setViewAllCommentLabel(holder.mBigCardViewAllCommentLabelTV, context, card)
                AdapterItemCommonMethod.setDurationLabel(holder.mBigCardDurationTV, card)
                AdapterItemCommonMethod.setPriceLabel(holder.mBigCardPriceTV, context, user, organization, card)
                AdapterItemCommonMethod.setSkillLevelLabel(holder.mBigCardCardLevelTV, holder.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
                AdapterItemCommonMethod.setCompletedIconVisibility(holder.mBigCardMarkAsCompleteStatusIcon, card)
                AdapterItemCommonMethod.handlePaidContent(context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn, card, organization, listener, null, user)
                bindImage(holder, card)
                updatePlayState(holder, card)
                setClickListeners(holder, card)
            }
        }
    }

    /**
     * The service's current media decides the state only when its id equals this card's id,
     * ignoring case, and it is PLAYING or STARTED; otherwise card.mediaState decides. For example,
     * if the service is playing "a" and this card's id is "A", the pause look is shown even when
     * card.mediaState is PAUSED. If the matching media is PAUSED instead, the card's own state
     * decides.
     */
    private fun updatePlayState(holder: AudioCardViewHolder, card: Card) {
        val activeMedia = AudioPlayerService.currentMedia
        var isActiveMedia = false
        if (activeMedia != null && null != card.id) {
            val cardId = card.id
            if (cardId.equals(activeMedia.id, ignoreCase = true) && (Media.MediaState.PLAYING == activeMedia.mediaState || Media.MediaState.STARTED == activeMedia.mediaState)) {
                isActiveMedia = true
                holder.mFabAudioPlayButton.setFabTextVisibility(View.GONE)
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_pause)
                holder.mTvNowPlayingText.visibility = View.VISIBLE
            }
        }
        if (!isActiveMedia) {
            if (Media.MediaState.STARTED == card.mediaState || Media.MediaState.PLAYING == card.mediaState) {
                holder.mFabAudioPlayButton.setFabTextVisibility(View.GONE)
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_pause)
                holder.mTvNowPlayingText.visibility = View.VISIBLE
            } else {
                if (holder.mFabAudioPlayButton.getFabTextVisibility() != View.VISIBLE) {
                    holder.mFabAudioPlayButton.setFabTextVisibility(View.VISIBLE)
                }
                holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
                holder.mTvNowPlayingText.visibility = View.GONE
            }
        }
    }

    /**
     * Without a profile image URL, the blur view is hidden and the placeholder is drawn directly.
     * loadBannerImages is used only when a URL exists.
     */
    private fun bindImage(holder: AudioCardViewHolder, card: Card) {
        val cardProfileImageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (cardProfileImageUrl == null) {
            holder.mIvAudioBlurThumbnail.visibility = View.GONE
            holder.mIvAudioThumbnail.setImageDrawable(holder.mDefaultAudioPlaceHolder)
        } else {
            holder.mIvAudioBlurThumbnail.visibility = View.VISIBLE
            AdapterItemCommonMethod.loadBannerImages(holder.mIvAudioThumbnail,
                    holder.mIvAudioBlurThumbnail,
                    context,
                    card,
                    user,
                    holder.mDefaultAudioPlaceHolder)
        }
    }

    private fun setClickListeners(holder: AudioCardViewHolder, card: Card) {
        // listener is read when the tap happens, so if there is no listener these taps do nothing.
        holder.mAudioCardMiddleContainer.setOnClickListener { listener?.onCardClicked(card) }
        holder.mTvAudioTitle.setOnClickListener { listener?.onCardClicked(card) }
        holder.mFabAudioPlayButton.setOnClickListener {
            // The setting is checked for the user's organizationId, or for 0 when the user or that
            // id is null. When the setting is off, the play button opens the card like the other
            // taps.
            if (PresentationUtility.isFeatureEnabledInSettings(context, "mobilePlayerPodcast", user?.organizationId ?: 0)) {
                // Handler() posts to the Looper of the thread that handles the tap, and playback
                // starts 200 ms later.
                Handler().postDelayed({
                    startAudioPlayBack(holder, card)
                }, 200)
            } else {
                listener?.onCardClicked(card)
            }
        }
    }

    private fun startAudioPlayBack(holder: AudioCardViewHolder, card: Card) {
        val cardProfileImageUrl = ImageUtil.getCardProfileImageUrl(card)
        val media = Media()
        media.id = card.id
        // The media name is the title when it has text, and the message otherwise.
        media.name = (if (PresentationUtility.hasText(card.title)) card.title else card.message)
        media.image = cardProfileImageUrl
        // If there is no listener or fetchOfflineStatus returns null, the safe calls skip the
        // subscription and the tap has no effect. The status is fetched on the io scheduler and
        // handled on the main thread.
        listener?.fetchOfflineStatus(card)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleSubscriber<Number>() {
                    fun startPlaybackForStatus(status: Int) {
                        // The fab flips before it is known whether playback can start. The
                        // no-internet and no-URL paths restore it, through resetPlayButton.
                        toggleFab(holder)
                        // A status of 3 takes the URL from getOfflineFilePath with urlType 1. Any
                        // other value uses the first filestack entry with urlType 0.
                        if (status == 3) {
                            urlType = 1
                            mediaUrl = listener!!.getOfflineFilePath(card)
                        } else {
                            urlType = 0
                            mediaUrl = null
                            if (card.filestack != null && card.filestack.size > 0) {
                                mediaUrl = card.filestack[0].url
                            }
                        }
                        // Only a filestack URL needs a connection, so an offline file (urlType 1)
                        // plays without one. For example, status 0 with no connection shows
                        // mNoInternetConnectionMsg, resets the button and returns before any
                        // intent is built.
                        if (urlType == 0 && !SystemUtil.isInternetAvailable(context)) {
                            listener?.showMessage(audioViewHolder?.mNoInternetConnectionMsg)
                            resetPlayButton(holder)
                            return
                        }
                        // Without a URL, no intent is sent to the service and the fab is reset.
                        if (mediaUrl != null) {
                            media.type = 0
                            media.urlType = urlType
                            media.url = mediaUrl
                            val author = card.author
                            if (author != null) {
                                // An artist is attached only when the card has an author.
                                val artist = com.media.controller.Artist()
                                artist.name = author.name
                                artist.id = author.id
                                artist.thumbnailUrl = ImageUtil.getUserMediumImageUrl(author)
                                media.artist = artist
                            }
                            val intent = Intent(context, AudioPlayerService::class.java)
                            val action: String
                            // The action follows card.mediaState, not the service's current media.
                            // PLAYING or STARTED sends pause and PAUSED sends play. Any other
                            // state, including null, sends the playlist-loaded action with a
                            // one-item "media_list" extra.
                            if (Media.MediaState.PLAYING == card.mediaState || Media.MediaState.STARTED == card.mediaState) {
                                action = "action_media_pause"
                            } else if (Media.MediaState.PAUSED == card.mediaState) {
                                action = "action_media_play"
                            } else {
                                action = "action_media_playlist_loaded"
                                val mediaList: ArrayList<Media> = ArrayList()
                                mediaList.add(media)
                                // ArrayList implements Serializable, so the list is passed as a
                                // Serializable extra.
                                intent.putExtra("media_list", mediaList as Serializable?)
                            }
                            intent.action = action
                            context!!.startService(intent)
                        } else {
                            resetPlayButton(holder)
                        }
                    }

                    override fun onSuccess(status: Number) {
                        // toInt truncates, so a status of 3.7 becomes 3.
                        startPlaybackForStatus(status.toInt())
                    }

                    // On error the only effect is a log line, and only when enableLog is set.
                    // toggleFab runs only on success, so the button keeps the look it had before
                    // the tap.
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in startAudioPlayBack ===>>>" + error.message)
                        }
                    }
                })
    }

    /**
     * The visibility of the button's text stands for the play state. Visible text means the play
     * look, so a toggle switches to the pause icon with "now playing" shown, and back again.
     */
    private fun toggleFab(holder: AudioCardViewHolder) {
        if (holder.mFabAudioPlayButton.getFabTextVisibility() == View.VISIBLE) {
            holder.mFabAudioPlayButton.setFabTextVisibility(View.GONE)
            holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_pause)
            holder.mTvNowPlayingText.visibility = View.VISIBLE
        } else {
            holder.mFabAudioPlayButton.setFabTextVisibility(View.VISIBLE)
            holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
            holder.mTvNowPlayingText.visibility = View.GONE
        }
    }

    /**
     * Unlike toggleFab, this always ends in the play look, whatever look the button had before.
     */
    private fun resetPlayButton(holder: AudioCardViewHolder) {
        if (holder.mFabAudioPlayButton.getFabTextVisibility() != View.VISIBLE) {
            holder.mFabAudioPlayButton.setFabTextVisibility(View.VISIBLE)
        }
        holder.mFabAudioPlayButton.setFabIcon(R.drawable.ic_big_card_v2_audio_play)
        holder.mTvNowPlayingText.visibility = View.GONE
    }

}
