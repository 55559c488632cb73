/*
 * Binds a podcast mini card and starts audio playback from it. The init block copies the builder's
 * fields, with screenType kept as sourceName, and runs bind only when the holder is a
 * MiniCardV2PodcastViewHolder. bind draws the header and footer, the content, the paid-content
 * button and the play or pause icon, then lets the lock state hide the play controls. Tapping the
 * image either reports a click or, when the "mobilePlayerPodcast" setting is on for the user's
 * organization, asks the listener for offline status. That asynchronous callback fills the url and
 * urlType fields and then starts AudioPlayerService with an Intent.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.Intent
import android.view.View
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.media.controller.Artist
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import timber.log.Timber
import java.util.ArrayList

class BindMiniCardV2PodcastUI(private var builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    /**
     * Taken from the builder's screenType and passed to bindLockState.
     */
    private var sourceName: String? = null
    /**
     * url and urlType are written only inside the offline-status callback and read right after;
     * they keep their last values between taps.
     */
    private var url: String? = null
    private var urlType: Int = 0
    private var viewHolder: MiniCardV2PodcastViewHolder? = null

    init {
        builder?.let {
            context = this@BindMiniCardV2PodcastUI.builder!!.context
            card = builder!!.card
            user = builder!!.user
            organization = builder!!.organization
            adapter = builder!!.miniCardAdapter
            listener = builder!!.miniCardListener
            sourceName = builder!!.screenType

            viewHolder = (builder!!.holder as? MiniCardV2PodcastViewHolder)
            viewHolder?.let {
                bind()
            }
        }
    }


    /**
     * The play icon is set before the lock check, and that check changes only visibility, so a
     * locked card still gets an icon, just hidden.
     */
    fun bind() {
        /**
         *  header menu and menu listeners
         */
        BindMiniCardV2HeaderFooterViewUI(builder)

        /**
         *  body view (content, image)
         */
        bindContent()

        /**
         *  background color
         */
        renderBackground()

        /**
         *  play/pause icon and locked content visibility
         */
        renderPlayButton()
        renderActionVisibility()
    }


    private fun bindContent() {
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder?.mTvContent, listener, organization?.id ?: 0)

        val cardUrl = ImageUtil.getCardProfileImageUrl(card)
        // These !! calls hold because bind runs only after the holder cast succeeded.
        ImageUtil.getInstance().loadImageWithDrawable(context, cardUrl, viewHolder!!.mIvImage, viewHolder!!.mDrawableImagePlaceHolder, false)
        ImageUtil.getInstance().loadBlurredImage(context, cardUrl, viewHolder!!.mIvImageBlur, user)

        viewHolder!!.mIvImage.setOnClickListener {
            // The setting is checked at tap time, with organization id 0 when there is no user.
            if (PresentationUtility.isFeatureEnabledInSettings(context, "mobilePlayerPodcast", user?.organizationId ?: 0)) {
                startAudioPlayBack(card)
            } else {
                listener?.onCardClicked(card)
            }
        }
    }


    private fun renderBackground() {
        viewHolder?.run {
            mBtnBuyNow.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, mClPaidContentParent, mPbBuyProgress, mBtnBuyNow, card, organization, null, listener, user)
        }
    }

    private fun renderActionVisibility() {
        // Without a card, play and thumbnail visibility stay as they were.
        val card = card ?: return

        // A true result from bindLockState hides both the play icon and the thumbnail.
        if (AdapterItemCommonMethod.bindLockState(context, viewHolder!!.mClLockedContainer, viewHolder!!.mTvLockedMessage, card, user, sourceName, listener)) {
            viewHolder!!.mIvPlay.visibility = View.GONE
            viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
        } else {
            viewHolder!!.mIvPlay.visibility = View.VISIBLE
            viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
        }
    }


    private fun renderPlayButton() {
        viewHolder?.run {
            // pause icon while this card's audio is playing or started
            run playbackBlock@{
                // Ids are compared ignoring case.
                if (AudioPlayerService.currentMedia != null && card?.id.equals(AudioPlayerService.currentMedia.id, ignoreCase = true)) {
                    if (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState) {
                        return@playbackBlock
                    }
                }

                if (Media.MediaState.STARTED != card?.mediaState) {
                    if (Media.MediaState.PLAYING != card?.mediaState) {
                        mIvPlay.setImageResource(R.drawable.ic_mini_card_v2_podcast)
                        return
                    }
                }
            }

            mIvPlay.setImageResource(R.drawable.ic_mini_card_audio_pause)
        }
    }

    private fun startAudioPlayBack(card: Card?) {
        // With no card, the tap does nothing.
        card ?: return

        val cardImage = ImageUtil.getCardProfileImageUrl(card)
        val media = Media().apply {
            this.id = card.id
            // The media name is the title when it has text, otherwise the message.
            this.name = if (PresentationUtility.hasText(card.title)) card.title else card.message
            this.image = cardImage
        }

        // A missing user sends uid 0; the decision to play waits for the callback.
        listener?.getOfflineContentStatus(card.id, user?.uid ?: 0, object : ApiCallback<Int> {
            override fun onSuccess(status: Int?) {
                // A status of 3 selects urlType 1 with the URL taken from getOfflineFilePath.
                // Any other count uses the first filestack entry's URL.
                if (status == 3) {
                    urlType = 1
                    url = listener?.getOfflineFilePath(card)
                } else {
                    urlType = 0
                    url = null
                    // Only the first filestack entry is used; a null or empty filestack leaves url
                    // null, so nothing plays and no message is shown.
                    if (card.filestack != null && card.filestack.size > 0) {
                        url = card.filestack[0].url
                    }
                }

                // play audio offline if url type is 1 or internet is available
                if (urlType != 0 || SystemUtil.isInternetAvailable(context)) {
                    if (url != null) {
                        media.urlType = urlType
                        media.url = url
                        media.type = 0
                        // An artist is attached only when the card has an author.
                        card.author?.run {
                            val artist = Artist()
                            artist.name = this.name
                            artist.id = this.id
                            artist.thumbnailUrl = ImageUtil.getUserMediumImageUrl(this@BindMiniCardV2PodcastUI.card!!.author)
                            media.artist = artist
                        }

                        val intent = Intent(context, AudioPlayerService::class.java)
                        val action: String

                        // The action follows the card's own mediaState: PLAYING or STARTED sends
                        // pause, PAUSED sends play, and any other state loads a one-item playlist
                        // under "media_list".
                        if (Media.MediaState.PLAYING == card.mediaState || Media.MediaState.STARTED == card.mediaState) {
                            action = "action_media_pause"
                        } else if (Media.MediaState.PAUSED == card.mediaState) {
                            action = "action_media_play"
                        } else {
                            action = "action_media_playlist_loaded"
                            val mediaDataList = ArrayList<Media>().apply {
                                add(media)
                            }
                            intent.putExtra("media_list", mediaDataList)
                        }

                        intent.action = action
                        // With a null context, no service is started.
                        context?.run {
                            startService(intent)
                        }
                    }
                } else {
                    // When there is no connection and no offline file, the holder's no-internet
                    // message goes to openCardUrl.
                    listener?.openCardUrl(viewHolder?.mNoInternetConnectionMsg)
                }
            }

            // A failed status fetch starts no playback. It is logged only when
            // IS_LOGGING_ENABLED is set.
            override fun onError(status: Int?, throwable: Throwable?) {
                if(EdDataConstant.enableLog)
                    Timber.e("Error occurred in startAudioPlayBack ===>>> ${throwable?.message}")
            }
        })

    }

}
