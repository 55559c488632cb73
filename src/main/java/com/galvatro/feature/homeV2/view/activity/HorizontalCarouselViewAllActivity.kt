/*
 * Shows one home carousel in full as a two-column grid that pages ten cards at a time. Start-up is
 * chained: after onCreate the current user is fetched, then that user's organization, and only
 * then are the views set up and the first page requested, because the adapter and toolbar colour
 * use both. Every presenter list result goes through showCards, which tracks paging with offset,
 * isLoading, hasMoreItems and refreshPending. Card changes made here are posted as UpdateCardEvent
 * on the default EventBus. Incoming UpdateCardEvents are received through mEventBus while the
 * activity is started and applied to the grid.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.model.Organization
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.homeV2.di.components.DaggerHorizontalCorouselViewAllComponent
import com.galvatro.feature.homeV2.di.components.HorizontalCorouselViewAllComponent
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.ShimmerFrameLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * "View all" of one home carousel (today's learning, team learning, featured or a custom tab):
 * the carousel's cards as a paged grid, with pull to refresh and the card options sheet.
 * The carousel comes in the extras that CardNavigator.openHorizontalCarouselViewAll puts.
 */
class HorizontalCarouselViewAllActivity : BaseActivity(), HasComponent<HorizontalCorouselViewAllComponent>,
        HorizontalCarouselViewAllView, AssignmentView {

    /**
     * PAGE_SIZE is both the limit sent with each request and the size a page must reach before
     * another one is requested. COLUMN_COUNT is the grid's span count and also how many positions
     * before the end scrolling triggers the next page.
     */
    companion object {
        private const val PAGE_SIZE = 10
        private const val COLUMN_COUNT = 2

        /**
         * The intent carries no extras. Callers must add horizontal_carousel_tab_type,
         * horizontal_carousel_tab_label and horizontal_carousel_tab_url, because without a tab
         * type loadPage shows only the empty screen.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, HorizontalCarouselViewAllActivity::class.java)
    }

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mHorizontalCarouselViewAllPresenter: HorizontalCarouselViewAllPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.constraintLayout_viewAll_container)
    lateinit var mEmptyScreenContainer: ConstraintLayout

    @BindView(R.id.swipeRefreshLayout_horizontalCarouselViewAll)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.constraintLayout_horizontalCarouselViewAll_mainContainer)
    lateinit var mMainContainerView: CoordinatorLayout

    @BindView(R.id.recyclerView_horizontalCarouselViewAll)
    lateinit var mHorizontalCarouselViewAllRecyclerView: RecyclerView

    @BindView(R.id.shimmerFrameLayout_horizontalCarouselViewAll)
    lateinit var mShimmerEffectLoadingView: ShimmerFrameLayout

    @BindView(R.id.layout_homeHorizontalCarouselViewAll_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.dismiss_successfully)
    lateinit var mDismissSuccessMessage: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    /**
     * Set to the activity itself in onCreate. It is used wherever a Context is needed, including
     * inside the listener objects.
     */
    private lateinit var mContext: Context
    private var unbinder: Unbinder? = null
    private var component: HorizontalCorouselViewAllComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Null until setupViews runs. Results arriving before then, or after a failed user load, reach
     * no adapter, and the ?. calls below rely on that.
     */
    private var adapter: MiniCardAdapter? = null

    /**
     * tabType selects the request in loadPage and is passed on as the origin when cards or
     * channels are opened. tabUrl is used only by the custom-tab search.
     */
    private var tabType: String? = null
    private var tabLabel: String? = null
    private var tabUrl: String? = null

    /**
     * Number of cards received since the last first-page load, sent as the next request's offset.
     * After two full pages it is 20.
     */
    private var offset = 0
    /**
     * True while a page request is outstanding. The scroll listener will not ask again until
     * showCards clears it.
     */
    private var isLoading = false
    private var hasMoreItems = true
    /**
     * Set when a refresh is requested while a request is still running. The result of that request
     * is then thrown away and page zero is requested again.
     */
    private var refreshPending = false
    /**
     * Kept so onDestroy can unsubscribe them, which stops late session results from reaching a
     * destroyed activity.
     */
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    override fun getComponent(): HorizontalCorouselViewAllComponent? = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horizontal_carousel_view_all)
        mContext = this
        // Views are bound before anything touches them. The lateinit view fields cannot be used
        // until this call.
        unbinder = ButterKnife.bind(this)
        // This component is only exposed through getComponent for other users. The activity's own
        // @Inject fields are filled from the application component on the next line.
        component = DaggerHorizontalCorouselViewAllComponent.builder()
                .setApplicationComponent(getApplicationComponent())
                .setActivityModule(getActivityModule())
                .build()
        getApplicationComponent().inject(this)
        // Both presenters get their view before any request can be made, because their results
        // call back into this activity.
        mHorizontalCarouselViewAllPresenter.setView(this)
        mAssignmentPresenter.setView(this)

        // Missing extras leave these null. The tab type then leads to the empty screen, and the
        // custom-tab search receives an empty URL.
        tabType = intent.getStringExtra("horizontal_carousel_tab_type")
        tabLabel = intent.getStringExtra("horizontal_carousel_tab_label")
        tabUrl = intent.getStringExtra("horizontal_carousel_tab_url")

        setSupportActionBar(mToolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = PresentationUtility.capitalizeWord(tabLabel)

        // View setup and the first load wait for this chain to finish. Until then the grid has no
        // adapter.
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(loggedInUser: User?) {
                user = loggedInUser
                // With a user, setup is deferred to the organization request. Without one, setup
                // runs straight away with no user, so organization id 0 is used.
                loggedInUser?.let { loadOrganization(it) }
                if (loggedInUser == null) {
                    setupViews()
                    loadFirstPage()
                }
            }

            // On failure no views are set up and no page is requested. The empty screen stays,
            // since the refresh listener is never attached.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) Timber.e("HorizontalCarouselViewAll user error ==>> ${error.message}")
                showEmptyScreen()
            }
        }.also { userSubscriber = it })
    }

    private fun loadOrganization(loggedInUser: User) {
        mSessionManagerService?.getOrganization(object : SingleSubscriber<Organization>() {
            // Success and failure both continue to setupViews and the first page. After a failure,
            // organization stays null and is handed to the adapter and the card sheet as null.
            override fun onSuccess(value: Organization?) {
                organization = value
                setupViews()
                loadFirstPage()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) Timber.e("HorizontalCarouselViewAll organization error ==>> ${error.message}")
                setupViews()
                loadFirstPage()
            }
        }.also { organizationSubscriber = it }, loggedInUser.organizationId)
    }

    private fun setupViews() {
        // orgId falls back to 0 without a user. The toolbar colour, text colour and primary colour
        // are then looked up for that id.
        val orgId = user?.organizationId ?: 0
        PresentationUtility.applyToolbarColor(this, mToolBar, orgId)
        mToolBar.setTitleTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, orgId))
        val primaryColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, orgId))

        // The scroll listener below shares this layout manager instance and reads visible
        // positions from it.
        val layoutManager = GridLayoutManager(mContext, COLUMN_COUNT)
        mHorizontalCarouselViewAllRecyclerView.layoutManager = layoutManager
        // Starts with an empty list. Cards enter only through showCards and the update paths.
        adapter = MiniCardAdapter(mContext, ArrayList(), tabType, primaryColor, false, user, organization,
                mHorizontalCarouselViewAllRecyclerView)
        adapter?.setListener(miniCardListener)
        mHorizontalCarouselViewAllRecyclerView.adapter = adapter
        // The next page is asked for when the last rows come into view.
        mHorizontalCarouselViewAllRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. With 10 cards in 2 columns, itemCount is 10, so the
                // next page is requested once position 8 or later is the last visible one.
                if (dy > 0 && !isLoading && hasMoreItems &&
                        layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - COLUMN_COUNT) {
                    loadPage()
                }
            }
        })

        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)
        // Offline, the spinner is stopped at once and nothing is reset. Online, the list restarts
        // from offset 0.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.isInternetAvailable(mContext)) {
                loadFirstPage()
            } else {
                mSwipeRefreshLayout.isRefreshing = false
                showMessage(mNoInternetConnectionMsg)
            }
        }
    }

    /**
     * Resetting offset to 0 makes the next showCards clear the adapter before adding, so refreshed
     * results replace the old ones instead of being appended.
     */
    private fun loadFirstPage() {
        offset = 0
        hasMoreItems = true
        mShimmerEffectLoadingView.visibility = View.VISIBLE
        mShimmerEffectLoadingView.startShimmerAnimation()
        mEmptyScreenContainer.visibility = View.GONE
        // A request is already running and is not cancelled. refreshPending makes showCards drop
        // that request's result and load page zero instead.
        if (isLoading) {
            refreshPending = true
            return
        }
        loadPage()
    }

    /**
     * Loads the next page the same way the home tab loads the carousel's first one.
     */
    private fun loadPage() {
        // A missing tab type shows the empty screen and returns before isLoading is set.
        val type = tabType ?: return showEmptyScreen()
        isLoading = true
        // The flag after offset is true in every branch. For today's learning, the last flag is
        // true only for the search variant. The team learning and featured branches use the user's
        // id and uid, so they make no request when user is null.
        when (type) {
            "todayslearning", "todayslearningsearch" ->
                mHorizontalCarouselViewAllPresenter.loadTodayLearning(PAGE_SIZE, offset, true, false,
                        "todayslearningsearch" == type, type)
            "teamlearning" -> user?.let {
                mHorizontalCarouselViewAllPresenter.loadFeeds(it.id, it.uid, PAGE_SIZE, offset, true, "home",
                        "teamlearning", type, false)
            }
            "featured" -> user?.let {
                mHorizontalCarouselViewAllPresenter.loadFeaturedCards(it.id, it.uid, PAGE_SIZE, offset, true, "home",
                        "featured", type)
            }
            "customtab" -> mHorizontalCarouselViewAllPresenter.loadSearch(tabUrl ?: "", PAGE_SIZE, offset, true, type)
            else -> {
                // Unknown tab types clear isLoading here, because no presenter callback will
                // follow.
                isLoading = false
                showEmptyScreen()
            }
        }
    }

    private fun showCards(cards: List<Card>?) {
        isLoading = false
        // The stale result of a request that ran across a refresh is dropped. Page zero, already
        // reset by loadFirstPage, is requested in its place.
        if (refreshPending) {
            refreshPending = false
            loadPage()
            return
        }
        mSwipeRefreshLayout.isRefreshing = false
        mShimmerEffectLoadingView.stopShimmerAnimation()
        mShimmerEffectLoadingView.visibility = View.GONE
        // offset is 0 only for the first page since loadFirstPage, so old cards are cleared once
        // per refresh.
        if (offset == 0) adapter?.clearCards()
        if (cards != null) {
            adapter?.addCards(cards)
            offset += cards.size
            // A full page keeps paging on: 10 cards move offset from 0 to 10 with more to come,
            // while 7 cards end paging. A null list also ends it.
            hasMoreItems = cards.size >= PAGE_SIZE
        } else {
            hasMoreItems = false
        }
        // The grid's total count decides this, not the current page's, so an empty later page
        // keeps earlier cards visible. A missing adapter counts as empty.
        if (adapter?.itemCount ?: 0 == 0) showEmptyScreen() else {
            mEmptyScreenContainer.visibility = View.GONE
            mHorizontalCarouselViewAllRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showEmptyScreen() {
        mSwipeRefreshLayout.isRefreshing = false
        mShimmerEffectLoadingView.stopShimmerAnimation()
        mShimmerEffectLoadingView.visibility = View.GONE
        mHorizontalCarouselViewAllRecyclerView.visibility = View.GONE
        mEmptyScreenContainer.visibility = View.VISIBLE
    }

    /**
     * type is ignored in all three list callbacks, because this screen shows a single carousel.
     */
    override fun onTodayLearningLoaded(cards: List<Card>?, type: String) {
        showCards(cards)
    }

    override fun onFeedsLoaded(cards: List<Card>?, type: String) {
        showCards(cards)
    }

    override fun onSearchCardsLoaded(cards: List<Card>?, type: String) {
        showCards(cards)
    }

    override fun onCardDismissed(cardId: String?, success: Boolean) {
        if (success) {
            // The card is removed only on success. The second argument is passed as null.
            adapter?.removeCard(cardId, null)
            showMessage(mDismissSuccessMessage)
        } else {
            showMessage(mUnableDismissSuccessMessage)
        }
    }

    override fun onCardDeleted(success: Boolean, cardId: String?) {
        if (success) {
            adapter?.removeCard(cardId, null)
            // A Card carrying only the id is broadcast. This activity's own handler reads only the
            // id for a delete.
            val card = Card()
            card.id = cardId
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    override fun onContentRatingPosted(card: Card, success: Boolean) {
        if (success) {
            adapter?.updateCard(card)
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_RATING)
            showMessage(mCardRatingSuccessLabel)
        } else {
            showMessage(mCardRatingErrorLabel)
        }
    }

    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        // The flag is set on the card before it is redrawn and broadcast, so listeners see the new
        // promoted state.
        card.isOfficial = isOfficial
        adapter?.updateCard(card)
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    override fun showToastMessageCallback(message: String?) {
        // A null message falls back to the generic failure text.
        showMessage(message ?: mSomeThingWentWrong)
    }

    /**
     * AssignmentView callback. The success text is shown even when no card comes back, and the
     * card is updated and broadcast only when present.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        card?.let {
            adapter?.updateCard(it)
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
        }
    }

    private fun postCardUpdate(card: Card, state: UpdateCardEvent.CardUpdateState) {
        val event = UpdateCardEvent()
        event.card = card
        event.state = state
        // Posts to EventBus.getDefault(), not to the injected mEventBus.
        EventBus.getDefault().post(event)
    }

    /**
     * EventBus calls this on the main thread, selected by its method name, while the activity is
     * registered. A delete event removes the card by id; any other state replaces the card in the
     * grid.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        val card = event?.card ?: return
        if (event.state == UpdateCardEvent.CardUpdateState.DELETE_EVENT) adapter?.removeCard(card.id, null)
        else adapter?.updateCard(card)
    }

    private fun showCardBottomSheet(card: Card?, screenType: String?) {
        // Without a card no sheet opens.
        card ?: return
        // The sheet gets the current user and organization, which may be null if their loads
        // failed. It calls back into the listener below for each chosen action.
        val dialog = CustomBottomSheetDialog(mContext, card, screenType, user, organization, mSessionManagerService,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun dismissBottomSheet(bottomSheetDialog: CustomBottomSheetDialog) {
                        bottomSheetDialog.dismissSheet()
                    }

                    override fun showMessage(message: String) {
                        this@HorizontalCarouselViewAllActivity.showMessage(message)
                    }

                    override fun dismissCard(card: Card) {
                        mHorizontalCarouselViewAllPresenter.dismissCard(card.id)
                    }

                    override fun deleteCard(card: Card, deleteMessage: String?) {
                        // The user uid falls back to 0. The card id is passed twice, as the card
                        // to delete and as the last argument.
                        mHorizontalCarouselViewAllPresenter.deleteCard(card.id, user?.uid ?: 0, false, card.id)
                    }

                    override fun removeInterest(card: Card) {
                        adapter?.removeCard(card.id, null)
                    }

                    override fun bookmarkCard(card: Card, isBookmarked: Boolean): Single<ResponseResult>? =
                            mHorizontalCarouselViewAllPresenter.updateBookmark(card, isBookmarked)

                    override fun publishCard(cardId: String): Single<ResponseResult>? =
                            mHorizontalCarouselViewAllPresenter.publishPathway(cardId)

                    override fun promoteCard(card: Card) {
                        mHorizontalCarouselViewAllPresenter.promoteCard(card)
                    }

                    override fun unpromoteCard(card: Card) {
                        mHorizontalCarouselViewAllPresenter.unpromoteCard(card)
                    }

                    override fun markAsIncomplete(card: Card?) {
                        // Marking as incomplete asks for confirmation first. The presenter is
                        // called only from the confirm button, since the cancel button gets no
                        // listener.
                        DialogBuilderUtil.createAlertDialog(mContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr,
                                mCancelLabel, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            mHorizontalCarouselViewAllPresenter.markAsInComplete(card)
                        }, null, true, user?.organizationId ?: 0)
                    }

                    override fun onOptionSelected(message: String) {
                        this@HorizontalCarouselViewAllActivity.showMessage(message)
                    }

                    override fun dismissAssignment(card: Card) {
                        // uid falls back to 0 here as well.
                        mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, mContext)
                    }
                })
        dialog.showSheet()
    }

    private fun updateCardInCache(card: Card?) {
        // Saves the changed card in the session's cache. A null card is skipped.
        card?.let { mSessionManagerService?.saveCard(UpdateCardInCacheSubscriber(), it) }
    }

    /**
     * Initialised when the activity object is constructed, before onCreate runs, so setupViews can
     * hand it to the adapter.
     */
    private val miniCardListener: MiniCardListener = object : MiniCardListener {
        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?) {
            mGalvaTroAnalyticsService.trackCards(context, viewType, cards)
        }

        override fun openUserProfile(v: View?, context: Context?, cardUser: User?, cardId: String?) {
            val parameters = AmplitudeEventParameters()
            parameters.eventName = "view_user"
            parameters.wherePageClass = "home_taba"
            parameters.whereId = cardId
            // objectId falls back to 0 when the card has no user.
            parameters.objectId = cardUser?.id ?: 0
            UserOnClickListener(context, mSessionManagerService, cardUser, user, "me_taba", parameters).onClick(v)
        }

        override fun updateCardAtPosition(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun navigateToCard(card: Card?, originDetails: String?) {
            showCardBottomSheet(card, originDetails)
        }

        override fun openLink(url: String?, title: String?) {
            PresentationUtility.openLink(mContext, url, title, user?.organizationId ?: 0)
        }

        override fun setCardFavorite(card: Card?, isLiked: Boolean) {
            updateCardInCache(card)
        }

        // Returns the presenter's Single for the caller to subscribe to. The object type passed is
        // always "Card".
        override fun likeOrUnlikeCard(card: Card, isLiked: Boolean): Single<ResponseResult>? =
                if (isLiked) mHorizontalCarouselViewAllPresenter.likeCard(card.id, "Card")
                else mHorizontalCarouselViewAllPresenter.unlikeCard(card.id, "Card")

        override fun onCardClicked(card: Card?) {
            card ?: return
            // The type match ignores case. Channel cards open as channels only when following is
            // allowed; otherwise the coming-soon text is shown.
            if ("SearchChannel".equals(card.type, true) || "Channel".equals(card.type, true)) {
                val channel = ChannelEntityDataMapper.mapCardToChannel(card)
                if (channel.allowFollow) {
                    CardNavigator.openChannel(mContext, channel, tabType, user?.organizationId ?: 0)
                } else {
                    this@HorizontalCarouselViewAllActivity.showMessage(mComingSoonLabel)
                }
            } else {
                CardNavigator.openCard(mContext, card, tabType, user, null, mSessionManagerService)
            }
        }

        override fun shareCard(card: Card?) {
            card?.let { CardNavigator.openShareAssignCard(mContext, it.id, tabType) }
        }

        override fun getOfflineFilePath(card: Card?): String =
                PresentationUtility.getOfflineFilePath(mContext, user?.uid ?: 0, card)

        override fun fetchOfflineStatus(card: Card?): Single<Int> =
                PresentationUtility.fetchOfflineStatus(mContext, user?.uid ?: 0, card?.id)

        // A grid has no single current card, so this returns null.
        override fun getCurrentCard(): Card? = null

        override fun updateCachedCard(card: Card?) {
            updateCardInCache(card)
        }

        // Unlock requests go through executeBookmark with the card's id, the "Card" type and the
        // caller's callback.
        override fun requestCardUnlock(card: Card?, isLike: Boolean, callback: ApiRequestCallback?) {
            card?.let { mHorizontalCarouselViewAllPresenter.executeBookmark(it.id, "Card", isLike, callback) }
        }

        // The follow flag and callback are not used; the channel simply opens.
        override fun requestChannelUnlock(channel: Channel?, follow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            channel?.let { CardNavigator.openChannel(mContext, it, tabType, user?.organizationId ?: 0) }
        }

        override fun openCardUrl(message: String?) {
            this@HorizontalCarouselViewAllActivity.showMessage(message ?: mFileStackFileTypeNotSupportedMessage)
        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            if (EdDataConstant.enableLog) Timber.d("getOfflineContentStatus $cardId $uid")
        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {
        }

        override fun followOrUnfollow(card: Card?, follow: Boolean): Single<*>? = null
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so events posted while stopped are not received. The
        // isRegistered check keeps repeated starts from registering twice.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        if (mEventBus.isRegistered(this)) mEventBus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending presenter and session requests are cancelled before the views are unbound, so
        // late results do not touch released views.
        mHorizontalCarouselViewAllPresenter.unsubscribeAll()
        mAssignmentPresenter.onDestroy()
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        unbinder?.unbind()
    }
}
