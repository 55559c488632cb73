/*
 * A RecyclerView of cards that plays one video inline at a time, moving a single PlayerView and
 * MediaController, both built in init, into whichever visible card is chosen. A scroll that comes
 * to rest, a child attach for feature cards, or the first layout after setCardList calls
 * playVideo. playVideo picks the first completely visible playable position, detaches the player
 * from its old container, adds it to the chosen item's video container and binds the overlay
 * views. It then resolves the card's URL through playMediaInExoPlayer and playCard.
 * MediaPlayerEventListener callbacks then switch thumbnails, player and overlays and reset state
 * on error or end. Playability is judged by indexing the local card list with layout positions, so
 * that list has to stay in step with the adapter.
 */
package com.galvatro.util.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPollViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoStreamViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardVideoViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DeviceUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNullOrEmpty
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.media.controller.Utils
import timber.log.Timber
import java.io.File

class CustomBigCardRecyclerView : RecyclerView, MediaPlayerEventListener {
    private lateinit var context: Context
    /**
     * Indexed with adapter positions from the layout manager in isPlayablePosition and
     * playMediaInExoPlayer, so inserts, removals and updates here must mirror the adapter's data.
     */
    private var cards: MutableList<Card>? = null
    private var mediaController: MediaController? = null
    private var playerView: PlayerView? = null
    private var thumbnailGroup: Group? = null
    private var progressBar: ProgressBar? = null
    private var volumeDurationGroup: Group? = null
    private var durationText: AppCompatTextView? = null
    private var volumeIcon: AppCompatImageView? = null
    private var playIcon: AppCompatImageView? = null
    /**
     * Set true when the player is added to a container, and false only when detachPlayer actually
     * finds and removes it from a parent.
     */
    private var isPlayerAttached: Boolean = false
    /**
     * The item view that now hosts the player; when this exact view detaches from the window,
     * playback stops.
     */
    private var activeItemView: View? = null
    private var videoContainer: ConstraintLayout? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var currentMedia: Media? = null
    /**
     * Written as a side effect of every isPlayablePosition call, so after playVideo picks a card
     * it holds that card's view type, which playMediaInExoPlayer then reads.
     */
    private var cardType: Int? = null
    private var isPlaybackStarted: Boolean = false
    private var isFeatureCard: Boolean = false
    private var viewListener: CustomBigCardRecyclerViewListener? = null
    /**
     * Adapter position that owns the player, or NO_POSITION; playVideo compares against it to
     * avoid reloading the card that already has the player.
     */
    private var playingPosition: Int = RecyclerView.NO_POSITION
    /**
     * Mirrors the mute state last sent to the controller; playCard sets it to true for every new
     * media.
     */
    private var isMuted: Boolean = true

    /**
     * Both constructors run init, which builds the controller and player before any listener, user
     * or organization is set.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * User and organization are read once here and cached; later changes behind the listener are
     * not seen until setListener is called again.
     */
    fun setListener(listener: CustomBigCardRecyclerViewListener) {
        viewListener = listener
        user = listener.getUser()
        organization = listener.getOrganization()
    }

    /**
     * For feature cards, playVideo also runs on every child attach and uses a fixed child offset
     * of 1 instead of the first visible position.
     */
    fun setIsFeatureCard(featureCard: Boolean) {
        isFeatureCard = featureCard
    }


    private fun init(context: Context) {
        cards = ArrayList()
        this.context = context
        mediaController = MediaController(context)
        mediaController?.setEventListener(this)
        mediaController?.initPlayer()
        playerView = PlayerView(this.context)
        playerView?.id = playerViewId

        playerView?.keepScreenOn = true
        playerView?.setBackgroundColor(Color.BLACK)
        // init runs from the constructor before setListener can run, so user is still null when
        // this flag is read here.
        if (!LaunchDarklyManager.isCardV2DesignEnable(this.context, user)) {
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        // No built-in controls; play, mute and progress are shown only through the overlay views
        // bound per card.
        playerView?.useController = false
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Unless a video is loaded in the player, thumbnails are shown again before the
                // next playable card is chosen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mediaController?.isLoaded != true) thumbnailGroup?.setVisibility(View.VISIBLE)
                    playVideo()
                }
            }
        })

        addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (isFeatureCard) {
                    playVideo()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Only the item that hosts the player matters here; clearing playingPosition lets
                // the same card be chosen again when it scrolls back in.
                if (isPlayerAttached) {
                    if (activeItemView != null && activeItemView == view) {
                        detachPlayer(playerView)
                        mediaController?.stop()
                        playingPosition = RecyclerView.NO_POSITION
                    }
                }
            }
        })
    }

    /**
     * Fills the overlay fields for the holder that just received the player. With the V2 design,
     * new views are created inside videoContainer, so playVideo must set videoContainer first.
     * Otherwise the holder's own views are reused. A holder that matches no branch leaves the
     * fields pointing at the previous item's views.
     */
    private fun bindPlayerViews(holder: RecyclerView.ViewHolder?) {
        if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
            volumeDurationGroup = Group(context)
            volumeDurationGroup?.id = groupViewId
            volumeDurationGroup?.visibility = View.GONE
            if (holder is ImageVideoCardViewHolder) {
                setPlayerSizeForVideo()
                playIcon = holder.mBigCardVideoIcon
                thumbnailGroup = videoContainer?.findViewById(R.id.group_videoBigCard_thumbnail)
            } else if (holder is VideoStreamCardViewHolder) {
                setPlayerSizeForStream()
                playIcon = holder.mBigCardStreamPlayIcon
                thumbnailGroup = videoContainer?.findViewById(R.id.group_liveStreamBigCard_thumbnail)
            }
            addDynamicViews()
        } else {
            when (holder) {
                is BigCardVideoViewHolder -> {
                    progressBar = holder.mPbLoader
                    durationText = holder.mTvVideoDuration
                    volumeIcon = holder.mIvVideoVolume
                    playIcon = holder.mPlayVideoIV
                    thumbnailGroup = holder.mVideoContainerGroup
                    volumeDurationGroup = holder.mGroupVideoVolumeDuration


                }

                is BigCardVideoStreamViewHolder -> {
                    progressBar = holder.mPbLoader
                    durationText = holder.mTvVideoDuration
                    volumeIcon = holder.mIvVideoVolume
                    playIcon = holder.mPlayVideoIV
                    thumbnailGroup = holder.mVideoContainerGroup
                    volumeDurationGroup = holder.mGroupVideoVolumeDuration
                }

                is BigCardPollViewHolder -> {
                    playIcon = holder.mPlayVideoIV
                    thumbnailGroup = holder.mVideoContainerGroup
                    progressBar = holder.mPbLoader
                    durationText = holder.mVideoDuration
                    volumeIcon = holder.mVideoVoulume
                    volumeDurationGroup = holder.mVolumeDurationGroup

                }
            }
        }

        // The player was added to the container after these views, so they are raised to draw
        // above the video.
        durationText?.bringToFront()
        volumeIcon?.bringToFront()
        // Every bind starts with the muted icon, matching the muted start applied in playCard.
        volumeIcon?.setImageResource(R.drawable.ic_volume_off)
        // The spinner takes the organization's stored primary color; with no user it keeps its
        // default tint.
        user?.let {
            progressBar?.indeterminateDrawable?.setColorFilter(
                    Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, it.organizationId)),
                    PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Builds a spinner, a duration label and a volume button inside the video container, groups
     * the last two so they show and hide together, then constrains them. Any exception is logged
     * and swallowed, which can leave only some of the views added.
     */
    private fun addDynamicViews() {
        try {
            videoContainer?.let { videoView ->

                val margin4: Int? = (context.resources.getDimension(R.dimen.dimen_4dp)).toInt()
                val margin8: Int? = (context.resources.getDimension(R.dimen.dimen_8dp)).toInt()
                progressBar = ProgressBar(context)
                progressBar?.id = progressViewId
                videoView.addView(progressBar)


                durationText = AppCompatTextView(context)
                durationText?.id = durationViewId
                durationText?.background = context.resources.getDrawable(R.drawable.background_rounded_corners)
                durationText?.setTextColor(Color.WHITE)
                videoView.addView(durationText)

                volumeIcon = AppCompatImageView(context)
                volumeIcon?.id = imageViewId
                volumeIcon?.background = context.resources.getDrawable(R.drawable.circular_background)
                videoView.addView(volumeIcon)

                // Group ids must be set before referencing; the views were created just above, so
                // the non-null assertions hold on this path.
                volumeDurationGroup?.referencedIds = intArrayOf(volumeIcon!!.id, durationText!!.id)
                videoView.addView(volumeDurationGroup)

                if (margin8 != null && margin4 != null) {
                    durationText?.setPadding(margin8, margin4, margin8, margin4)
                    // addView without params gives ConstraintLayout.LayoutParams in a
                    // ConstraintLayout, so the cast holds and the margins are changed in place.
                    var layoutParams = durationText?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(margin4, margin4, margin4, margin4)

                    volumeIcon?.setPadding(margin4, margin4, margin4, margin4)
                    layoutParams = volumeIcon?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(margin4, margin4, margin4, margin4)
                    // The volume button becomes a fixed 32dp square.
                    val size = (context.resources.getDimension(R.dimen.dimen_32dp)).toInt()
                    layoutParams.height = size
                    layoutParams.width = size
                }
                setConstraintToDynamicallyAddedView(videoView)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) Timber.e("Exception inside addViewDynamicallyForInlinePlayer() ==> Error : ${e.message}")
        }
    }

    /**
     * Cloning first keeps the constraints of the container's existing children. Only the new views
     * are connected: the spinner is centered, the duration label sits at bottom-end and the volume
     * button at top-end.
     */
    private fun setConstraintToDynamicallyAddedView(videoView: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(videoView)
        set.connect(progressBar!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(progressBar!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(progressBar!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(progressBar!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        set.connect(durationText!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(durationText!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        set.connect(volumeIcon!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(volumeIcon!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.applyTo(videoView)
    }


    /**
     * Does nothing unless the organization has video auto play enabled. For example, with
     * positions 2 to 5 fully visible, i is 3 and the loop takes the first playable one. With
     * exactly two visible, the first is tried, then the second. With one, only that one. Each
     * candidate also needs nothing to be playing, so a new card is chosen only when the controller
     * is idle.
     */
    fun playVideo() {
        try {
            if (organization != null && OrganizationUtil.isVideoAutoPlayEnabled(context, organization)) {
                val startIndex: Int
                val lastIndex: Int
                val playableIndex: Int

                // Either call returns NO_POSITION (-1) when no item is completely visible; the
                // guard below then returns.
                startIndex = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                lastIndex = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                val i = lastIndex - startIndex
                playableIndex = when {
                    i > 1 -> {
                        var nextVisibleCard = RecyclerView.NO_POSITION
                        var candidatePosition = startIndex
                        while (candidatePosition <= lastIndex) {
                            if (isPlayablePosition(candidatePosition) && !isMediaPlaying()) {
                                nextVisibleCard = candidatePosition
                                break
                            }
                            candidatePosition += 1
                        }
                        nextVisibleCard
                    }
                    i == 1 -> {
                        when {
                            isPlayablePosition(startIndex) && !isMediaPlaying() -> startIndex
                            isPlayablePosition(lastIndex) && !isMediaPlaying() -> lastIndex
                            else -> RecyclerView.NO_POSITION
                        }
                    }
                    lastIndex == startIndex && startIndex != RecyclerView.NO_POSITION && isPlayablePosition(startIndex) && !isMediaPlaying() -> startIndex
                    else -> RecyclerView.NO_POSITION
                }

                if (startIndex < 0 || lastIndex < 0 || playableIndex == RecyclerView.NO_POSITION) {
                    return
                }
                // The card already holding the player keeps it untouched.
                if (playableIndex == playingPosition) {
                    return
                }
                playingPosition = playableIndex

                if (playerView == null) {
                    return
                }
                // A view can have only one parent, so the player leaves its previous container,
                // whose overlays are reset, before joining the new one.
                detachPlayer(playerView)

                // getChildAt takes an index among attached children, not an adapter position. With
                // the first visible position 4 and the chosen position 6, child 2 is used.
                val itemView = getChildAt(playableIndex - if (!isFeatureCard) (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 1)
                itemView ?: return

                // The adapter must store each ViewHolder as its item view's tag; without it, the
                // choice is dropped and playingPosition is reset.
                val holder = itemView.tag as RecyclerView.ViewHolder?

                if (holder == null) {
                    playingPosition = RecyclerView.NO_POSITION
                    return
                }
                // The container id depends on the design flag, matching the two layouts handled in
                // bindPlayerViews.
                videoContainer = if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
                    holder.itemView.findViewById(R.id.constraintLayout_bigCard_videoContainer)
                } else {
                    holder.itemView.findViewById(R.id.video_view_container)
                }

                videoContainer?.addView(playerView)
                isPlayerAttached = true
                activeItemView = holder.itemView

                bindPlayerViews(holder)

                playerView?.requestFocus()
                // Stays invisible with the thumbnail showing until the STARTED state makes it
                // visible.
                playerView?.visibility = View.INVISIBLE
                playIcon?.visibility = View.GONE

                if (playingPosition == RecyclerView.NO_POSITION) {
                    return
                }
                playMediaInExoPlayer()

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) Timber.e("Exception inside playVideo() of CustomBigCardRecyclerView : ${e.message}")
        }
    }

    /**
     * A position counts as playable if it is one of three kinds: view type 3 whose video stream
     * has status "past", view type 4 with no link, or a video poll. It must also not need a
     * purchase. Positions at or past the list size return false.
     */
    private fun isPlayablePosition(position: Int): Boolean {
        cards?.takeIf { !it.isNullOrEmpty() && it.size > position }?.let { cards ->
            cardType = CardTypeUtil.getCardViewType(position, cards)
            val card: Card? = cards.getOrNull(position)
            if (((cardType != null && cardType == 3 && (card?.videoStream != null && "past" == card.videoStream.status)) || (cardType != null && cardType == 4 && card?.link == null) || CardTypeUtil.isVideoPoll(
                            card)) && !PresentationUtility.needsPurchase(card, organization, user)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Treated as idle when no controller exists.
     */
    private fun isMediaPlaying(): Boolean {
        return mediaController != null && mediaController!!.isPlaying
    }

    /**
     * The URL is resolved inside the download-status callback. Status 3 plays the local file with
     * urlType 1. Any other status, or an error, plays a remote URL with urlType 0. That URL is the
     * first filestack entry for view type 4 or a video poll, otherwise the stream recording's HLS
     * location.
     */
    private fun playMediaInExoPlayer() {
        var url: String? = null
        var urlType: Int = 0
        // Captured now so that later isPlayablePosition calls, which overwrite cardType, cannot
        // change which URL the callback picks.
        val playingCardType = cardType
        cards?.getOrNull(playingPosition)?.let { card ->
            val offlineAccessHelper = OfflineAccessHelper(context, user?.uid ?: 0)
            offlineAccessHelper.observeDownloadStatus(card.id,
                    object : OfflineAccessHelper.OfflineAccessStatusListener {
                        override fun onStatusChanged(status: Int) {
                            // 3: the card video is available offline
                            if (status == 3) {
                                urlType = 1
                                val cardDir = offlineAccessHelper.getCardDir(card.id)
                                // Path is the card directory, the separator, the helper's video
                                // file name and ".mp4".
                                url = "${cardDir.absolutePath}${File.separator}${offlineAccessHelper.cardVideoFile}.mp4"
                            } else {
                                urlType = 0
                                url = if ((playingCardType != null && playingCardType == 4) || CardTypeUtil.isVideoPoll(card)) {
                                    PresentationUtility.getResolvedFilestackUrl(context, card.filestack?.getOrNull(0)?.url, false)
                                } else card.videoStream?.recording?.hlsLocation
                            }
                            playCard(card, url, urlType)
                        }

                        // A failed status lookup falls back to the same remote URL as the
                        // not-downloaded case.
                        override fun onError(error: String?) {
                            urlType = 0
                            url = if ((playingCardType != null && playingCardType == 4) || CardTypeUtil.isVideoPoll(card)) {
                                PresentationUtility.getResolvedFilestackUrl(context, card.filestack?.getOrNull(0)?.url, false)
                            } else card.videoStream?.recording?.hlsLocation
                            playCard(card, url, urlType)
                        }
                    })
        }
    }

    /**
     * Loads a one-item playlist for the card and attaches the shared player view to the
     * controller. A null URL loads nothing, leaving the player attached but invisible with the
     * play icon hidden.
     */
    fun playCard(card: Card, url: String?, type: Int) {
        url?.let {
            val media = mutableListOf<Media>()
            currentMedia = Media()
            currentMedia?.id = card.id
            currentMedia?.type = 1
            // The card title is the media name when it has text, otherwise the card message.
            currentMedia?.name = if (PresentationUtility.hasText(card.title)) card.title else card.message
            currentMedia?.image = PresentationUtility.getResolvedFilestackUrl(context, ImageUtil.getCardProfileImageUrl(card), false)
            currentMedia?.url = it
            currentMedia?.urlType = type
            media.add(currentMedia!!)
            mediaController?.loadPlaylist(media, true)
            mediaController?.setPlayerView(playerView)
            // The first tap shows ic_volume_up, unmutes and clears isMuted.
            mediaController?.setMuted(true)// Default mute video
            isMuted = true
            setVolumeClickListener()
        }
    }

    /**
     * Replaces any earlier listener on the current volume icon, so only the latest bound icon
     * controls the shared controller.
     */
    private fun setVolumeClickListener() {
        volumeIcon?.setOnClickListener {
            // Each tap flips the icon, the mute state and isMuted together.
            val resourceId = if (isMuted) R.drawable.ic_volume_up else R.drawable.ic_volume_off
            volumeIcon?.setImageDrawable(ContextCompat.getDrawable(context, resourceId))
            mediaController?.setMuted(!isMuted)
            isMuted = !isMuted
        }
    }

    /**
     * Used with the holder-owned views so the old item's icon stops toggling mute after the player
     * leaves it.
     */
    private fun clearVolumeClickListener() {
        volumeIcon?.setOnClickListener(null)

    }

    /**
     * Appends and then deduplicates through DataUtils; a null or empty list changes nothing and
     * does not clear existing cards. Each non-empty call adds another one-shot layout listener.
     */
    fun setCardList(cardList: List<Card>?) {
        if (cardList.isNullOrEmpty().not()) {
            cards?.addAll(cardList!!)
            cards = DataUtils.removeDuplicateCards(cards)
            addGlobalLayoutListener()

        }
    }

    /**
     * Replaces local cards in place and never inserts. Incoming cards with no local match are
     * dropped. Nothing happens if either list is null or empty.
     */
    fun updateCards(cardList: List<Card>?) {
        if (cardList.isNullOrEmpty().not() && cards.isNullOrEmpty().not()) {
            cardList?.let { cardsToUpdate ->
                for (cardToUpdate in cardsToUpdate) {
                    cards?.let { cardsList ->
                        for (card in cardsList) {
                            val index = cardsList.indexOf(card)

                            // For each local card in order, three case-insensitive rules are
                            // tried: the incoming eclId with the "ECL-" prefix, the incoming id
                            // with the prefix, then the plain id. The first local card matching
                            // any rule is replaced. For example, an incoming eclId "42" matches a
                            // local id "ecl-42".
                            if (cardToUpdate.eclId != null && cardToUpdate.eclId!!.toEclId().equals(card.id, ignoreCase = true)) {
                                // set is not a structural change, and the loop breaks right after
                                // it, so the iteration stays valid.
                                cards?.set(index, cardToUpdate)
                                break
                            } else if (cardToUpdate.id != null && cardToUpdate.id!!.toEclId().equals(card.id, ignoreCase = true)) {
                                cards?.set(index, cardToUpdate)
                                break
                            } else if (cardToUpdate.id.equals(card.id, ignoreCase = true)) {
                                cards?.set(index, cardToUpdate)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the list is cleared; the player, playingPosition and attached views are left as they
     * are.
     */
    fun clearCards() {
        cards?.clear()
    }

    /**
     * Matches by plain id only, ignoring case, with no "ECL-" forms. A card whose id is absent
     * from the list is ignored.
     */
    fun updateCard(cardToUpdate: Card?) {

        // Replace the card that has the same id
        cardToUpdate?.let {
            cards?.let { cards ->
                var index: Int = -1
                for (value in cards) {
                    if (cardToUpdate.id.equals(value.id, ignoreCase = true)) {
                        index = cards.indexOf(value)
                        break
                    }
                }
                if (index != -1) {
                    cards[index] = cardToUpdate
                }

            }
        }
    }

    /**
     * Shifts every later position up by one; playingPosition is not adjusted here.
     */
    fun insertCardAtTop(card: Card?) {
        card?.let {
            cards?.add(0, it)
        }
    }

    /**
     * Removes only the first card whose id matches, ignoring case; later positions shift down by
     * one.
     */
    fun removeCard(cardId: String) {

        cards?.let { cards ->
            var index: Int = -1
            for (card in cards) {
                if (cardId.equals(card.id, ignoreCase = true)) {
                    index = cards.indexOf(card)
                    break
                }
            }
            if (index != -1) {
                cards.removeAt(index)
            }

        }
    }

    private fun String.toEclId(): String {
        return "ECL-$this"
    }

    private fun addGlobalLayoutListener() {
        // Play the video after the first layout when the listener enables auto play;
        // otherwise the user needs to scroll to play it
        this.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewListener?.takeIf { it.isAutoPlayEnabled() }?.let {
                            playVideo()
                        }
                        // Removing itself after the first callback keeps later layouts from
                        // restarting playback.
                        removeGlobalLayoutListener(this)
                    }
                })
    }

    fun removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }


    /**
     * Only the V2 views built in addDynamicViews are removed; the fields still hold them until the
     * next bind replaces them.
     */
    private fun removeDynamicViews() {
        try {
            if (videoContainer != null) {

                videoContainer?.removeView(progressBar)
                videoContainer?.removeView(durationText)
                videoContainer?.removeView(volumeIcon)
                videoContainer?.removeView(volumeDurationGroup)
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception occurred inside removeDynamicallyAddedViews() ==> Error : ${e.message}")
            }
        }

    }

    /**
     * Removes the player from whatever ViewGroup holds it, then shows the play icon and thumbnails
     * of the last bound item. This reset runs even when the player had no parent. It does not stop
     * or pause the controller; callers that need that do it themselves.
     */
    fun detachPlayer(playerView: PlayerView?) {
        if (playerView != null) {
            val parent = playerView.parent
            if (parent != null) {
                val parentView = parent as ViewGroup
                val playerViewPosition = parentView.indexOfChild(playerView)
                if (playerViewPosition >= 0) {
                    parentView.removeViewAt(playerViewPosition)
                    isPlayerAttached = false
                }
            }
        }
        playIcon?.visibility = View.VISIBLE
        thumbnailGroup?.visibility = View.VISIBLE

        // V2 overlay views are removed outright, while holder-owned views are hidden and lose
        // their volume listener.
        if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
            removeDynamicViews()
        } else {
            volumeDurationGroup?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            clearVolumeClickListener()
        }
    }

    /**
     * The spinner tracks buffering of the card that currently holds the player.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Detaching and clearing the position lets the next playVideo choose a card again.
     */
    override fun onErrorMessage(message: String?) {
        detachPlayer(playerView)
        playingPosition = RecyclerView.NO_POSITION
    }

    /**
     * STARTED swaps the thumbnail for the player and shows the volume and duration overlay. ENDED
     * detaches, releases and clears state so another card can be picked. Other states change only
     * currentMedia.
     */
    override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
        currentMedia = media
        when (state) {
            Media.MediaState.STARTED -> {
                isPlaybackStarted = true
                playerView?.visibility = View.VISIBLE
                thumbnailGroup?.visibility = View.GONE
                volumeDurationGroup?.visibility = View.VISIBLE
                durationText?.text = currentMedia?.lengthText
            }
            Media.MediaState.ENDED -> {
                detachPlayer(playerView)
                releasePlayer()
                isPlaybackStarted = false
                playingPosition = RecyclerView.NO_POSITION
            }
            else -> {
            }
        }

    }

    /**
     * Shows remaining time: with a length of 90000 and a position of 30000, 60000 is formatted.
     */
    override fun onPositionUpdated(positionInMillis: Long) {
        currentMedia?.let {
            durationText?.text = Utils.formatTime(it.length - positionInMillis)
        }
    }

    override fun onMediaChanged(previousMediaId: String?, media: Media?, mediaIndex: Int) {

    }

    override fun onPlaybackSpeedChanged(speed: Media.PlayBackSpeed?) {

    }

    override fun onMaxPositionReset(maxPositionInMillis: Long) {
    }

    override fun onPlaylistLoaded(mediaList: MutableList<Media>?, startIndex: Int) {
    }

    /**
     * Clears the per-card state without stopping or releasing the controller.
     */
    fun resetPlayer() {
        detachPlayer(playerView)
        isPlaybackStarted = false
        playingPosition = RecyclerView.NO_POSITION
    }

    fun pausePlayer() {
        mediaController?.pause()
    }

    /**
     * Releases only after a STARTED state since the last end or reset; otherwise the controller is
     * kept.
     */
    fun releasePlayer() {
        if (isPlaybackStarted) {
            mediaController?.release()
        }
    }

    /**
     * Width is the screen width minus 40dp, and height keeps 16:9 with integer division. For a
     * 1080 px screen and 105 px offset, the size is 975 by 548.
     */
    private fun setPlayerSizeForVideo() {
        playerView?.let {
            val params = it.layoutParams ?: return
            val screenOffset = it.context?.resources?.getDimension(R.dimen.dimen_40dp) ?: 0f
            params.width = (DeviceUtil.getScreenWidth(it.context) - screenOffset.toInt())
            params.height = (params.width) * 9 / 16
            it.layoutParams = params
        }
    }

    /**
     * Same width rule as for video, but square, for stream cards.
     */
    private fun setPlayerSizeForStream() {
        playerView?.let {
            val params = it.layoutParams ?: return
            val screenOffset = it.context?.resources?.getDimension(R.dimen.dimen_40dp) ?: 0f
            params.width = (DeviceUtil.getScreenWidth(it.context) - screenOffset.toInt())
            params.height = params.width
            it.layoutParams = params

        }
    }

    /**
     * Supplies the user and organization cached by setListener, and decides whether the first
     * layout after setCardList starts playback.
     */
    interface CustomBigCardRecyclerViewListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun isAutoPlayEnabled(): Boolean
    }

    /**
     * Fixed ids let ConstraintSet and Group refer to views created at runtime; only one card's
     * container holds them at a time, since they are moved or removed on detach.
     */
    companion object {
        // View ids for the player and the views added to the card at runtime
        private const val playerViewId = 19373
        private const val groupViewId = 24854
        private const val imageViewId = 16754
        private const val durationViewId = 87641
        private const val progressViewId = 23983
    }
}
