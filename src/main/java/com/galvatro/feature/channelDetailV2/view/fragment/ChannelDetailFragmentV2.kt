/*
 * Shows one channel: a header with image, text, followers count, followers strip, follow button
 * and overflow sheet, above a vertical list of horizontal card carousels. Data comes through the
 * injected presenter, which is called from here and answers through the ChannelDetailViewV2
 * methods. onActivityCreated binds the header from the argument channel and requests fresh channel
 * info. showChannel stores the result, builds the carousels map and requests each carousel's
 * cards, and showCards then fills or drops each row by its tag. Follow changes go from follow to
 * onFollowResult, and EventBus handlers keep cards, follow state and media state in step with
 * events posted elsewhere.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

/**
 * Channel detail of the new design: the channel header (image, title, description, followers,
 * follow button and overflow menu) above one carousel per card type the channel holds (featured
 * cards, smart cards, pathways, journeys, streams, courses and the channel's custom carousels).
 */
class ChannelDetailFragmentV2 : LoadDataFragment(), ChannelDetailViewV2 {

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatImageView_channelDetail_banner)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_channelDetail_title)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_description)
    lateinit var mTvChannelDescription: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.recyclerView_channelDetail_followers)
    lateinit var mRvFollowers: RecyclerView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mBtnFollow: AppCompatButton

    @BindView(R.id.appCompatImageView_channelDetail_more)
    lateinit var mIvMore: AppCompatImageView

    @BindView(R.id.recyclerView_channelDetail_carousels)
    lateinit var mRvCarousels: RecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_emptyView)
    lateinit var mTvEmptyView: AppCompatTextView

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Int = 0

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersLabel: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonTitle: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardPromotedMessage: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardUnPromotedMessage: String

    @BindString(R.string.screen_label_featured)
    lateinit var mFeaturedLabel: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsLabel: String

    @BindString(R.string.pathways)
    lateinit var mPathwaysLabel: String

    @BindString(R.string.journeys)
    lateinit var mJourneysLabel: String

    @BindString(R.string.streams)
    lateinit var mStreamsLabel: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesLabel: String

    @BindString(R.string.channel_empty_content_message)
    lateinit var mEmptyContentMessage: String

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Set only when the host context implements the interface; otherwise every listener call below
     * is a no-op.
     */
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var channel: Channel? = null
    private var screenType: String? = null
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var unbinder: Unbinder? = null
    private var carouselAdapter: GroupCarouselItemAdapter? = null
    private var followersAdapter: GroupMemberListAdapter? = null
    private var themeColor: Int = 0
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Written by updateCachedCard and read by joinOrLeaveGroup.
     */
    private var selectedCard: Card? = null
    /**
     * Set by deleteCard and cleared in showErrorMessage, which removes that card from the
     * carousels and posts a delete event before showing the message.
     */
    private var pendingDeleteCardId: String? = null
    /**
     * Keeps the deep-link target from opening again when showChannel runs a second time, for
     * example after a pull-to-refresh.
     */
    private var deepLinkHandled = false

    /**
     * The carousels shown, keyed by the tag their results come back with: "Channel" for the
     * featured cards, the card type name for the built-in ones and the carousel id for custom ones.
     */
    private val carousels = LinkedHashMap<String, HorizontalCarouselItem>()

    /**
     * Contract the hosting activity fulfils.
     */
    interface ChannelDetailFragmentV2Listener {
        fun getOrganization(): Organization?

        fun getUser(): User?

        fun getSessionManagerService(): SessionManagerService?

        fun openCardWithWhere(card: Card?, contentWhere: String?)

        fun openUrl(url: String?, title: String?, doTracking: Boolean, cardId: String?)

        fun openCard(card: Card?)

        fun setCardAndShowSheet(card: Card?, channelScreenType: String?)

        fun openCardById(cardId: String)

        fun openDiscoverScreen(targetTab: Int, filterTypes: MutableList<String>?, filter: String?)

        fun openVideo(card: Card?)

        fun createUserClickListener(context: Context?, session: SessionManagerService?, user: User?, source: String?): UserOnClickListener?

        fun onCardIndexChanged(card: Card?, index: Int)
    }

    /**
     * Builds the fragment for a channel, the screen it was opened from and an optional deep-link
     * payload naming a structure to open.
     */
    fun newInstance(channel: Channel?, channelScreenType: String?, payload: DeepLinkExtraPayload?): ChannelDetailFragmentV2 {
        val fragment = ChannelDetailFragmentV2()
        val arguments = Bundle()
        arguments.putSerializable(ARG_CHANNEL, channel)
        arguments.putString(ARG_SCREEN_TYPE, channelScreenType)
        arguments.putSerializable(ARG_DEEP_LINK_PAYLOAD, payload)
        fragment.arguments = arguments
        return fragment
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the listener is accepted, but listener stays null.
        if (context is ChannelDetailFragmentV2Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channel = arguments?.getSerializable(ARG_CHANNEL) as? Channel
        screenType = arguments?.getString(ARG_SCREEN_TYPE)
        deepLinkExtraPayload = arguments?.getSerializable(ARG_DEEP_LINK_PAYLOAD) as? DeepLinkExtraPayload
        // The host's values are read once, here. If there is no listener, user, organization and
        // session stay null, and every organization id or uid below falls back to 0.
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManagerService()
        setOrganizationId(user?.organizationId ?: 0)
        // The swipe spinner, follow button and followers strip all take this colour, so it must be
        // set before onCreateView runs.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(activity, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_detail_v2, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views; the lateinit view
        // fields must not be used after that.
        unbinder = ButterKnife.bind(this, view)
        setupLists()
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener { refreshChannel() }
        mBtnFollow.setOnClickListener { onFollowClicked() }
        mIvMore.setOnClickListener { onOverflowClicked() }
        // The followers count opens the channel's followers, as the people screen takes them.
        mTvFollowersCount.setOnClickListener { channel?.let { BaseNavigator.navigateToPeople(activity, "channel_detail_screen_type", it.id) } }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to happen before attachView and loadChannel, because the presenter and bus
        // are lateinit and would throw if read first.
        getComponent(ChannelDetailComponentV2::class.java).inject(this)
        mChannelDetailPresenter.attachView(this)
        // The argument channel fills the header at once, so the screen is not blank while the
        // fresh channel loads.
        bindHeader(channel)
        loadChannel()
    }

    override fun onStart() {
        super.onStart()
        mChannelDetailPresenter.onStart()
        // Registration happens on every start but removal only in onDestroy, so the isRegistered
        // check stops a second registration after a stop and restart; events keep arriving while
        // the fragment is stopped.
        if (!mEventBus.isRegistered(this)) {
            // Subscribes with priority 10 on the injected bus.
            mEventBus.register(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
        mChannelDetailPresenter.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overflow sheet is dismissed before the views are unbound, so it is not left open
        // over a screen whose views are gone.
        bottomSheetDialog?.dismiss()
        unbinder?.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's use cases only at final destruction, not at onStop, so requests
        // still running after a view teardown can finish. Their callbacks guard against a null
        // view.
        mChannelDetailPresenter.disposeUseCases()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    private fun setupLists() {
        mRvFollowers.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        followersAdapter = GroupMemberListAdapter(activity, null, 0, themeColor, false)
        mRvFollowers.adapter = followersAdapter

        mRvCarousels.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mRvCarousels.isNestedScrollingEnabled = false
        // With no activity the carousel adapter stays null, and every carouselAdapter call below
        // does nothing.
        carouselAdapter = activity?.let { GroupCarouselItemAdapter(it, SCREEN_TYPE, user, organization) }
        carouselAdapter?.setMiniCardListener(miniCardListener)
        carouselAdapter?.setCarouselItemListener(carouselItemListener)
        mRvCarousels.adapter = carouselAdapter
    }

    private fun loadChannel() {
        // When offline, the snackbar is shown and the refresh spinner is stopped, so a
        // pull-to-refresh does not spin forever.
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
            mSwipeRefreshLayout.isRefreshing = false
            return
        }
        // Without a channel argument nothing is requested and no loader is shown.
        if (channel != null) {
            showLoading()
            mChannelDetailPresenter.loadChannelInfo(channel?.id)
        }
    }

    private fun refreshChannel() {
        // Clearing the map first means a failed reload counts as "nothing loaded" in showChannel
        // and shows the error, rather than leaving stale rows.
        carousels.clear()
        carouselAdapter?.setCarouselItems(ArrayList())
        loadChannel()
    }

    // region ChannelDetailViewV2

    override fun showChannel(channel: Channel?) {
        // The presenter can answer after the view is destroyed; the bound views must not be
        // touched then.
        if (view == null) return
        hideLoading()
        mSwipeRefreshLayout.isRefreshing = false
        if (channel == null) {
            // A failed load keeps what is already on screen and shows the error only when there is
            // no channel or no carousel. After a refresh the map is empty, so the error appears.
            if (this.channel == null || carousels.isEmpty()) {
                showError(mSomethingWentWrongMessage)
                updateEmptyState()
            }
            return
        }
        // A channel that cannot be followed is not stored; the coming-soon dialog closes the
        // activity when its button is pressed.
        if (!channel.allowFollow) {
            showComingSoonDialog(channel)
            return
        }
        // The stored channel is replaced only by a non-null, followable result; the follow,
        // overflow and event handlers all read this field.
        this.channel = channel
        bindHeader(channel)
        mChannelDetailPresenter.loadFollowers(channel.id)
        mChannelDetailPresenter.trackContentAnalytics(channel.id.toString(), "Channel")
        loadCarousels(channel)
        // Runs after the carousels are requested, and at most once per fragment because of
        // deepLinkHandled.
        openDeepLinkTarget()
    }

    override fun showCards(cards: List<Card>?, nextPageId: String?) {
        if (view == null) return
        // The second argument is read as the carousel tag. A null value, or a tag that is no
        // longer in carousels (for example after a refresh cleared them), drops the result.
        val tag = nextPageId ?: return
        val item = carousels[tag] ?: return
        // An empty or null page removes the row. For example, an empty answer for "Channel"
        // removes the featured carousel, and the empty view shows once no rows remain.
        if (cards.isNullOrEmpty()) {
            removeCarousel(tag)
        } else {
            item.isLoading = false
            item.cardList = ArrayList(cards)
            carouselAdapter?.updateItem(item)
        }
        updateEmptyState()
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
    }

    override fun showErrorMessage(error: String?) {
        // This is the path that finishes a delete started by deleteCard. The card is removed from
        // every carousel and a SmartBiteDeleteEvent is posted, and then the message is shown.
        pendingDeleteCardId?.let {
            carouselAdapter?.removeCard(it, "")
            val deleteEvent = SmartBiteDeleteEvent()
            deleteEvent.cardId = it
            deleteEvent.type = EdDataConstant.insightType
            EventBus.getDefault().post(deleteEvent)
        }
        pendingDeleteCardId = null
        showMessage(error)
    }

    override fun showCardDetail(cardId: String?, card: CardInnerModel?) {
        // Routes the result through the same tag lookup as showCards, so cardId must equal a key
        // of carousels, such as a custom carousel's id.
        showCards(card?.cards, cardId)
    }

    override fun showCardUpdateState(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        card?.let {
            carouselAdapter?.updateCard(it)
            postCardEvent(it, cardUpdateState)
        }
    }

    /**
     * An updated card refreshes its carousel entry and is broadcast as a rating change. With no
     * card, only a failure shows a message; a null card with success true does nothing.
     */
    override fun showCardStatus(card: Card?, success: Boolean) {
        if (card != null) {
            carouselAdapter?.updateCard(card)
            postCardEvent(card, UpdateCardEvent.CardUpdateState.CARD_RATING)
        } else if (!success) {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    override fun showFollowers(followers: Followers?) {
        if (view == null) return
        val users = followers?.followers
        // With no followers the strip is hidden and cleared. Otherwise it shows the users along
        // with the server total.
        if (users.isNullOrEmpty()) {
            followersAdapter?.setShimmerVisible(false)
            followersAdapter?.clearMembers()
            mRvFollowers.visibility = View.GONE
        } else {
            mRvFollowers.visibility = View.VISIBLE
            followersAdapter?.setShimmerVisible(false)
            // followers is non-null here because users came from it and is not empty.
            followersAdapter?.setMembersWithTotal(users, followers!!.total)
        }
        // The total from the followers response overrides the channel's stored count, so the
        // header count follows the server even after the local change in onFollowResult.
        followers?.let {
            channel?.followersCount = it.total
            channel?.followers = it
            showFollowersCount(channel)
        }
    }

    override fun showCardLikeState(card: Card?, isLiked: Boolean) {
        card?.let {
            // Promotion is stored in isOfficial: true after a promote, false after an unpromote.
            // The card event then carries PROMOTE or UN_PROMOTE to match.
            it.isOfficial = isLiked
            carouselAdapter?.updateCard(it)
            postCardEvent(it, if (isLiked) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        }
        // The message is shown even when no card came back.
        showMessage(if (isLiked) mCardPromotedMessage else mCardUnPromotedMessage)
    }

    override fun onFollowResult(isToFollow: Boolean, hasFollowed: Boolean, responseResult: ResponseResult?) {
        if (view == null) return
        // The button was disabled in follow; it is enabled again whatever the result is, as long
        // as the view still exists.
        mBtnFollow.isEnabled = true
        val currentChannel = channel ?: return
        if (responseResult == null) {
            showMessage(mSomethingWentWrongMessage)
            return
        }
        // A refusal keeps the current follow state and shows the server's status text as the
        // message.
        if (isFollowRefused(responseResult)) {
            showMessage(responseResult.status)
            return
        }
        currentChannel.following = hasFollowed
        // The count moves by one and never goes below zero. For example, unfollowing with a count
        // of 0 gives max(0, -1) = 0.
        currentChannel.followersCount = Math.max(0, currentChannel.followersCount + if (hasFollowed) 1 else -1)
        updateFollowButton(currentChannel)
        showFollowersCount(currentChannel)
        mChannelDetailPresenter.followChannel(currentChannel, user?.uid ?: 0)
        // Reloads the followers, so the strip and, through showFollowers, the count end up
        // matching the server.
        mChannelDetailPresenter.loadFollowers(currentChannel.id)
        val updateChannel = UpdateChannel()
        updateChannel.channel = currentChannel
        // Other screens get the updated channel object. This fragment's own UpdateChannel handler
        // skips an event carrying this same object.
        EventBus.getDefault().post(updateChannel)
        // An empty label is used when the channel has none, so the success message is still
        // formatted.
        val label = if (PresentationUtility.hasText(currentChannel.label)) currentChannel.label else ""
        DialogBuilderUtil.createAlertDialog(activity, mChannelSuccessTitle,
                String.format(if (hasFollowed) mChannelFollowingMessage else mChannelUnFollowedMessage, label),
                mOkText, null, FollowUnfollowSuccessDialogClickListener, null, true, user?.organizationId ?: 0)
    }

    // endregion

    // region actions asked by the host's card sheet

    /**
     * Publishes the pathway or journey card the sheet was opened for.
     */
    fun publishPathway(cardId: String?): Single<ResponseResult>? = mChannelDetailPresenter.publishPathway(cardId)

    /**
     * Promotes (true) or unpromotes (false) the card; the result arrives in showCardLikeState.
     */
    fun promoteOrUnpromoteCard(card: Card?, promote: Boolean) {
        mChannelDetailPresenter.promoteOrUnpromoteCard(card, promote)
    }

    /**
     * Bookmarks (true) or removes the bookmark of (false) the card.
     */
    fun bookmarkOrUnbookmarkCard(card: Card?, bookmark: Boolean): Single<ResponseResult>? =
            mChannelDetailPresenter.bookmarkOrUnbookmarkCard(card?.id, CARD_ENTITY_TYPE, bookmark)

    /**
     * Marks the card as not completed; the result arrives in showCardUpdateState.
     */
    fun markCardIncomplete(card: Card?) {
        mChannelDetailPresenter.markContentIncomplete(card)
    }

    /**
     * Deletes the card; message is shown once the card is gone.
     */
    fun deleteCard(card: Card?, message: String?) {
        val cardId = card?.id ?: return
        // Remembered so that showErrorMessage can remove this card from the carousels.
        pendingDeleteCardId = cardId
        mChannelDetailPresenter.deleteCard(cardId, user?.uid ?: 0, message)
    }

    // endregion

    private fun bindHeader(channel: Channel?) {
        if (channel == null || view == null) return
        ImageUtil.getInstance().loadImage(activity, ImageUtil.getChannelImageUrl(channel), mIvChannelImage, false)
        mTvChannelTitle.text = channel.label
        mTvChannelDescription.text = channel.description
        // The description row is hidden when there is no text, so it does not leave an empty gap.
        mTvChannelDescription.visibility = if (PresentationUtility.hasText(channel.description)) View.VISIBLE else View.GONE
        showFollowersCount(channel)
        updateFollowButton(channel)
        // The more icon appears only when overflowItems has at least one entry for this user and
        // channel.
        mIvMore.visibility = if (overflowItems(channel).isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showFollowersCount(channel: Channel?) {
        if (channel == null || view == null) return
        // A count of zero hides the text instead of showing "0 followers". A count of 3 shows "3 "
        // followed by the followers label.
        if (channel.followersCount > 0) {
            mTvFollowersCount.text = "${channel.followersCount} $mFollowersLabel"
            mTvFollowersCount.visibility = View.VISIBLE
        } else {
            mTvFollowersCount.visibility = View.GONE
        }
    }

    private fun updateFollowButton(channel: Channel) {
        // Order matters: a channel that cannot be followed shows the coming-soon label even when
        // following is true.
        mBtnFollow.text = when {
            !channel.allowFollow -> mComingSoonLabel
            channel.following -> mFollowingLabel
            else -> mFollowLabel
        }
        mBtnFollow.isEnabled = channel.allowFollow
        // A followed channel gets theme-coloured text on a transparent background; otherwise the
        // button is filled with the theme colour and has white text.
        mBtnFollow.setTextColor(if (channel.following) themeColor else Color.WHITE)
        mBtnFollow.setBackgroundColor(if (channel.following) Color.TRANSPARENT else themeColor)
    }

    private fun onFollowClicked() {
        val currentChannel = channel ?: return
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
            return
        }
        // Unfollowing asks for confirmation first, while following starts at once.
        if (currentChannel.following) {
            confirmUnfollow(currentChannel)
        } else {
            follow(currentChannel, true)
        }
    }

    private fun follow(channel: Channel, follow: Boolean) {
        // Stops repeat taps while the request runs; onFollowResult enables the button again.
        mBtnFollow.isEnabled = false
        mChannelDetailPresenter.followOrUnfollowChannel(channel.id, follow, user?.uid ?: 0)
    }

    private fun confirmUnfollow(channel: Channel) {
        // One listener serves both buttons; only the positive button unfollows, and either button
        // dismisses the dialog.
        val onClick = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                follow(channel, false)
            }
            dialog.dismiss()
        }
        DialogBuilderUtil.createAlertDialog(activity, mUnFollowDialogTitle, String.format(mUnFollowDialogMessage, channel.label),
                mUnFollowLabel, mCancelLabel, onClick, onClick, true, user?.organizationId ?: 0)
    }

    /**
     * Matches two server status texts, ignoring case, that refuse an unfollow because of group
     * membership; any other status counts as success.
     */
    private fun isFollowRefused(responseResult: ResponseResult): Boolean {
        return "Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult.status, ignoreCase = true) ||
                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult.status, ignoreCase = true)
    }

    private fun overflowItems(channel: Channel): List<Int> {
        val items = ArrayList<Int>()
        // Editors never get the unfollow entry. For example, an editor who follows the channel
        // gets "edit", plus "curate" if they may curate.
        if (channel.following && channel.allowFollow && !PresentationUtility.canEditChannel(channel, user)) {
            items.add(R.string.unfollow_channel_text)
        }
        if (PresentationUtility.canEditChannel(channel, user)) {
            items.add(R.string.edit_channel)
        }
        if (PresentationUtility.canCurateChannel(activity, channel, user)) {
            items.add(R.string.curate_content_label)
        }
        return items
    }

    private fun onOverflowClicked() {
        val currentChannel = channel ?: return
        val context = activity ?: return
        val items = overflowItems(currentChannel)
        // No sheet is built for a finishing activity or when there is nothing to offer.
        if (items.isEmpty() || context.isFinishing) return
        val dialog = BottomSheetDialog(context)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        dialog.setContentView(sheetView)
        // Gives the sheet's frame a rounded background; this is skipped when the window or frame
        // is absent.
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val adapter = ChannelDetailBottomSheetAdapter(context, items)
        adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
            override fun onItemClick(item: Int?) {
                when (item) {
                    R.string.unfollow_channel_text -> confirmUnfollow(currentChannel)
                    R.string.edit_channel -> BaseNavigator.navigateToCreateChannel(activity, "update", currentChannel)
                    R.string.curate_content_label -> CardNavigator.openCurateChannel(activity, currentChannel.id)
                }
                dialog.dismiss()
            }
        })
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        recyclerView?.setPadding(0, mDimen8Dp, 0, 0)
        // Kept so onDestroyView can dismiss the sheet if it is still open.
        bottomSheetDialog = dialog
        dialog.show()
    }

    private fun showComingSoonDialog(channel: Channel) {
        // The message is formatted with the channel label and parsed as HTML; pressing OK
        // dismisses the dialog and finishes the host activity.
        DialogBuilderUtil.createSpannedAlertDialog(activity, mChannelComingSoonTitle,
                Html.fromHtml(String.format(mChannelComingSoonMessage, channel.label)), mOkText, null,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                }, null, false, user?.organizationId ?: 0)
    }

    private fun showNoInternet() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, user?.organizationId ?: 0)
    }

    /**
     * Featured cards first, then the channel's configured carousels in their order (or the default
     * ones when the channel configures none); each starts as a loading row.
     */
    private fun loadCarousels(channel: Channel) {
        // The map is rebuilt on each showChannel, so a refresh yields the same rows in a fresh
        // order of requests.
        carousels.clear()
        addCarousel(FEATURED_TAG, mFeaturedLabel, FEATURED_TAG, 0)
        val configs = channel.carousels
        // With configured carousels, their sorted order and visibility decide the rows. Without
        // them, the fixed order of smart cards, pathways, journeys, streams and courses is used.
        if (configs != null && configs.isNotEmpty()) {
            for (config in CustomTabConfigUtil.sortLabelMenuConfigs(configs)) {
                // Hidden configs and configs without a default label add no row.
                if (!config.visible || config.defaultLabel == null) continue
                val label = GetStringIdForDefaultLabel.getInstance().getTranslatedLabel(activity, config.defaultLabel)
                when {
                    // A custom carousel is keyed by its id as a string and labelled with the raw
                    // default label, not the translated one.
                    config.customCarousel -> addCarousel(config.id.toString(), config.defaultLabel, CUSTOM_CAROUSEL, config.id)
                    // A built-in type gets a row only when the channel's count for it is above
                    // zero. For example, a smartbites count of 3 and a pathways count of 0 give
                    // only the featured and "media" rows.
                    Channel.CARD_TYPE_SMARTCARD.equals(config.defaultLabel, true) || Channel.CARD_TYPE_SMARTBITES.equals(config.defaultLabel, true) ->
                        if (channel.smartbitesCount > 0) addCarousel(TYPE_SMARTBITE, label, TYPE_SMARTBITE, 0)
                    "pathways".equals(config.defaultLabel, true) ->
                        if (channel.publishedPathwaysCount > 0) addCarousel(TYPE_PATHWAY, label, TYPE_PATHWAY, 0)
                    "journeys".equals(config.defaultLabel, true) ->
                        if (channel.publishedJourneysCount > 0) addCarousel(TYPE_JOURNEY, label, TYPE_JOURNEY, 0)
                    Channel.CARD_TYPE_STREAMS.equals(config.defaultLabel, true) ->
                        if (channel.videoStreamsCount > 0) addCarousel(TYPE_STREAM, label, TYPE_STREAM, 0)
                    "courses".equals(config.defaultLabel, true) ->
                        if (channel.coursesCount > 0) addCarousel(TYPE_COURSE, label, TYPE_COURSE, 0)
                }
            }
        } else {
            // The labels here come from bound string resources, not from carousel configs.
            if (channel.smartbitesCount > 0) addCarousel(TYPE_SMARTBITE, mSmartCardsLabel, TYPE_SMARTBITE, 0)
            if (channel.publishedPathwaysCount > 0) addCarousel(TYPE_PATHWAY, mPathwaysLabel, TYPE_PATHWAY, 0)
            if (channel.publishedJourneysCount > 0) addCarousel(TYPE_JOURNEY, mJourneysLabel, TYPE_JOURNEY, 0)
            if (channel.videoStreamsCount > 0) addCarousel(TYPE_STREAM, mStreamsLabel, TYPE_STREAM, 0)
            if (channel.coursesCount > 0) addCarousel(TYPE_COURSE, mCoursesLabel, TYPE_COURSE, 0)
        }
        // The adapter gets the rows in the map's insertion order. Re-adding an existing tag
        // replaces its item but keeps its first position.
        carouselAdapter?.setCarouselItems(ArrayList(carousels.values))
        updateEmptyState()
        // Each row starts its own request on page 0 with CAROUSEL_PAGE_SIZE cards. Featured and
        // built-in requests carry the tag that showCards looks up.
        for ((tag, item) in carousels) {
            when (item.carouselType) {
                FEATURED_TAG -> mChannelDetailPresenter.loadFeaturedCards(channel.id, FEATURED_TAG, CAROUSEL_PAGE_SIZE, 0)
                CUSTOM_CAROUSEL -> mChannelDetailPresenter.loadCarousels(tag, user?.id ?: 0, user?.uid ?: 0, CAROUSEL_PAGE_SIZE, 0)
                else -> mChannelDetailPresenter.loadStreamCards(channel.id, cardTypesOf(tag), cardStatesOf(tag), 0, CAROUSEL_PAGE_SIZE, tag)
            }
        }
    }

    private fun addCarousel(tag: String, label: String?, type: String, carouselId: Int) {
        val item = HorizontalCarouselItem()
        item.label = label
        item.carouselType = type
        item.carouselId = carouselId
        item.isLoading = true
        // A second row with the same tag replaces the first.
        carousels[tag] = item
    }

    private fun removeCarousel(tag: String) {
        // An unknown tag is ignored. The adapter is asked to remove the row by its label, not by
        // its tag.
        val item = carousels.remove(tag) ?: return
        carouselAdapter?.removeItem(item.label)
    }

    private fun cardTypesOf(type: String): ArrayList<String> {
        val types = ArrayList<String>()
        when (type) {
            // Smart cards ask for the types CardTypeUtil.getPollCardTypes returns. Pathways ask
            // for both "pack_draft" and "pack", and any other tag asks for its own type, for
            // example ["journey"].
            TYPE_SMARTBITE -> types.addAll(CardTypeUtil.getPollCardTypes())
            TYPE_PATHWAY -> {
                types.add("pack_draft")
                types.add("pack")
            }
            else -> types.add(type)
        }
        return types
    }

    private fun cardStatesOf(type: String): ArrayList<String> {
        val states = ArrayList<String>()
        // Streams, journeys and pathways are limited to "published"; smart cards and courses send
        // an empty state list.
        if (type == TYPE_STREAM || type == TYPE_JOURNEY || type == TYPE_PATHWAY) {
            states.add("published")
        }
        return states
    }

    private fun updateEmptyState() {
        if (view == null) return
        // The empty message replaces the list only when no carousel is left, whether none were
        // created or showCards removed them all.
        if (carousels.isEmpty()) {
            mTvEmptyView.text = mEmptyContentMessage
            mTvEmptyView.visibility = View.VISIBLE
            mRvCarousels.visibility = View.GONE
        } else {
            mTvEmptyView.visibility = View.GONE
            mRvCarousels.visibility = View.VISIBLE
        }
    }

    /**
     * A deep link may name a structure of the channel; it is opened once the channel has loaded.
     */
    private fun openDeepLinkTarget() {
        val structureId = deepLinkExtraPayload?.structureId
        // Needs a non-empty structure id; the flag is set before opening, so the target opens only
        // once.
        if (!deepLinkHandled && PresentationUtility.hasText(structureId)) {
            deepLinkHandled = true
            listener?.openCardById(structureId!!)
        }
    }

    private fun postCardEvent(card: Card, state: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.state = state
        EventBus.getDefault().post(updateCardEvent)
    }

    private fun updateCardInCache(card: Card?) {
        // Does nothing when either the card or the session manager is missing.
        card?.let { sessionManager?.saveCard(UpdateCardInCacheSubscriber(), it) }
    }

    private val carouselItemListener = object : GroupCarouselItemAdapter.GroupCarouselItemAdapterListener {
        override fun onCarouselItemClicked(carouselItem: HorizontalCarouselItem) {
            val currentChannel = channel ?: return
            // Featured and custom rows open the insights screen, by channel id and by carousel id;
            // other rows open the discover screen with the same card types their carousel asked
            // for.
            when (carouselItem.carouselType) {
                FEATURED_TAG -> BaseNavigator.navigateToInsights(activity, false, currentChannel.id.toString(),
                        carouselItem.label, SCREEN_TYPE, carouselItem.label, user?.id ?: 0, null, false)
                CUSTOM_CAROUSEL -> BaseNavigator.navigateToInsights(activity, false, carouselItem.carouselId.toString(),
                        carouselItem.label, SCREEN_TYPE, carouselItem.label, user?.id ?: 0, null, false)
                else -> listener?.openDiscoverScreen(currentChannel.id, cardTypesOf(carouselItem.carouselType), carouselItem.label)
            }
        }
    }

    private val miniCardListener = object : MiniCardListener {
        // Always reports no current card.
        override fun getCurrentCard(): Card? = null

        override fun updateCachedCard(card: Card?) {
            // Remembers the card and saves it through the session manager's cache.
            selectedCard = card
            updateCardInCache(card)
        }

        override fun requestCardUnlock(card: Card?, isLike: Boolean, callback: ApiRequestCallback?) {
            card?.let { mChannelDetailPresenter.executeLikeAndBookmark(it.id, CARD_ENTITY_TYPE, isLike, callback) }
        }

        override fun requestChannelUnlock(channel: Channel?, follow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            channel?.let { mChannelDetailPresenter.executeChannelFollowUnFollow(it.id, user?.uid ?: 0, follow, apiRequestCallback) }
        }

        override fun openCardUrl(message: String?) {
            showMessage(message)
        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            mChannelDetailPresenter.loadOfflineStatus(cardId, uid, apiCallback)
        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {
            listener?.onCardIndexChanged(selectedCard, groupId)
        }

        override fun followOrUnfollow(card: Card?, follow: Boolean): Single<*>? {
            // The card is mapped to a channel, and that channel's id is followed or unfollowed.
            val cardChannel = ChannelEntityDataMapper.mapCardToChannel(card)
            return mChannelDetailPresenter.getFollowOrUnfollowSingle(cardChannel.id, follow, user?.uid ?: 0)
        }

        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?) {
            mGalvaTroAnalyticsService.trackCards(context, viewType, cards)
        }

        override fun openUserProfile(v: View?, context: Context?, user: User?, cardId: String?) {
            listener?.createUserClickListener(context, sessionManager, user, cardId)?.onClick(v)
        }

        override fun updateCardAtPosition(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun navigateToCard(card: Card?, originDetails: String?) {
            listener?.setCardAndShowSheet(card, SCREEN_TYPE)
        }

        override fun openLink(url: String?, title: String?) {
            listener?.openUrl(url, title, false, null)
        }

        override fun setCardFavorite(card: Card?, isLiked: Boolean) {
            card?.let { mChannelDetailPresenter.executeBookmarkAndLike(it.id, CARD_ENTITY_TYPE, isLiked, null) }
        }

        override fun likeOrUnlikeCard(card: Card?, isLiked: Boolean): Single<*>? =
                mChannelDetailPresenter.likeOrUnlikeCard(card?.id, CARD_ENTITY_TYPE, isLiked)

        override fun onCardClicked(card: Card?) {
            if (card == null) return
            // Channel cards ("SearchChannel" or "Channel", ignoring case) open the channel screen
            // when it can be followed and show the coming-soon label otherwise. Stream cards with
            // a video open the player, and any other card goes to the host.
            if ("SearchChannel".equals(card.type, true) || "Channel".equals(card.type, true)) {
                val cardChannel = ChannelEntityDataMapper.mapCardToChannel(card)
                if (cardChannel.allowFollow) {
                    CardNavigator.openChannel(activity, cardChannel, SCREEN_TYPE, user?.organizationId ?: 0)
                } else {
                    this@ChannelDetailFragmentV2.showMessage(mComingSoonLabel)
                }
            } else if (card.videoStream != null && TYPE_STREAM.equals(card.cardType, true)) {
                listener?.openVideo(card)
            } else {
                listener?.openCardWithWhere(card, SCREEN_TYPE)
            }
        }

        override fun shareCard(card: Card?) {
            listener?.openCard(card)
        }

        override fun getOfflineFilePath(card: Card?): String? =
                PresentationUtility.getOfflineFilePath(activity, user?.uid ?: 0, card)

        override fun fetchOfflineStatus(card: Card?): Single<Int>? =
                PresentationUtility.fetchOfflineStatus(activity, user?.uid ?: 0, card?.id)
    }

    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        updateCardEvent?.card?.let { carouselAdapter?.updateCard(it) }
    }

    fun onEventMainThread(updateChannel: UpdateChannel?) {
        val updated = updateChannel?.channel ?: return
        // Skips events for other channels and any event that carries this fragment's own channel
        // object, such as the one onFollowResult posts.
        if (updated.id == channel?.id && updated !== channel) {
            channel?.following = updated.following
            // The follow state is copied even when the view is gone, so the next bindHeader shows
            // it.
            if (view == null) return
            channel?.let {
                updateFollowButton(it)
                mIvMore.visibility = if (overflowItems(it).isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent?) {
        smartBiteDeleteEvent?.cardId?.let { carouselAdapter?.removeCard(it, "") }
    }

    fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        val event = mediaCardEvent ?: return
        try {
            var currentCard: Card? = null
            var lastCard: Card? = null
            // Walks every card of every carousel. A card matching currentCardId takes the event's
            // media state, and a card matching previousCardId is set to ENDED.
            carouselAdapter?.getCarouselItemsList()?.forEach { item ->
                item.cardList?.forEach { card ->
                    if (card != null) {
                        if (event.currentCardId != null && event.currentCardId.equals(card.id, ignoreCase = true)) {
                            card.mediaState = event.mediaState
                            currentCard = card
                        } else if (event.previousCardId != null && event.previousCardId.equals(card.id, ignoreCase = true)) {
                            card.mediaState = Media.MediaState.ENDED
                            lastCard = card
                        }
                    }
                }
            }
            // When an id matches cards in several carousels, all of them change state, but only
            // the last match is refreshed in the adapter.
            lastCard?.let { carouselAdapter?.updateCard(it) }
            currentCard?.let { carouselAdapter?.updateCard(it) }
        } catch (e: Exception) {
            // Any exception during the walk is swallowed and logged only when logging is enabled.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in ChannelDetailFragmentV2 on MediaCardEvent : ${e.message}")
            }
        }
    }

    companion object {
        private const val ARG_CHANNEL = "channel"
        private const val ARG_SCREEN_TYPE = "channel_screen_type"
        private const val ARG_DEEP_LINK_PAYLOAD = "deeplink_extra_payload"
        /**
         * The same string as ARG_SCREEN_TYPE; it is passed as the origin when this screen opens
         * cards, insights or channels.
         */
        private const val SCREEN_TYPE = "channel_screen_type"
        private const val CARD_ENTITY_TYPE = "Card"
        /**
         * "Channel" serves as the featured row's map key, its carousel type and the tag sent with
         * the featured cards request.
         */
        private const val FEATURED_TAG = "Channel"
        private const val CUSTOM_CAROUSEL = "custom_carousel"
        private const val TYPE_SMARTBITE = "media"
        private const val TYPE_PATHWAY = "pack"
        private const val TYPE_JOURNEY = "journey"
        private const val TYPE_STREAM = "video_stream"
        private const val TYPE_COURSE = "course"
        /**
         * Cards asked for per carousel request; every request starts at offset 0.
         */
        private const val CAROUSEL_PAGE_SIZE = 10
    }
}
