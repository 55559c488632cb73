/*
 * Shows a group's content as a vertical list of horizontal carousels, one per group carousel tab,
 * and routes card and carousel actions to presenters, navigators and the host activity. The host
 * activity must implement GroupDetailsContentFragmentListener, and it should hand over the tabs
 * and group id through setGroupCarouselsTabs before onActivityCreated runs. onCreateView builds
 * the adapter. onActivityCreated then injects the presenters, puts one loading placeholder per tab
 * into the adapter and starts a load for each tab. The presenter answers through the show*
 * callbacks, which swap a placeholder for real cards with adapter.updateItem and post a
 * GroupDetailsEventV2 that carries the tab and its total. Incoming EventBus events can rebuild the
 * whole list or patch single cards; the fragment registers for them in onStart and unregisters in
 * onDestroy.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

class GroupDetailedV2ContentFragment : LoadDataFragment(), AssignmentView, GroupChannelAndCardListView {

    @BindColor(R.color.group_detailed_v2_background)
    @JvmField
    internal var mBackgroundColor: Int = 0

    @BindView(R.id.group_content_RV) internal lateinit var mGroupContentRV: RecyclerView

    @BindView(R.id.layout_groupDetail_emptyScreen) internal lateinit var mEmptyViewContainer: ConstraintLayout

    @BindString(R.string.dismiss_assignment_success_message) internal lateinit var mDismissAssignmentSuccessMessage: String

    @BindView(R.id.curate_channel_empty_title_tv) internal lateinit var mEmptyViewMessage: AppCompatTextView

    /**
     * Created in setupRecyclerView and stays null if the fragment has no context at that point.
     * Every use is null-safe, so calls on a missing adapter simply do nothing.
     */
    private var adapter: GroupCarouselItemAdapter? = null

    /**
     * Replaced by setGroupCarouselsTabs or by a GroupDetailsEventV2 that carries carousels, and
     * replaced again by its sorted copy in populateCarousels. When it is null or empty, the empty
     * screen is shown instead of the list.
     */
    private var groupCarouselsTabs: List<GroupCarouselsTab>? = ArrayList()

    /**
     * Page size sent with every carousel load request.
     */
    private val pageLimit = 10

    private var sessionManager: SessionManagerService? = null

    private var user: User? = null

    private var organization: Organization? = null
    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter
    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String

    /**
     * Stays 0 until setGroupCarouselsTabs sets it. It is used for load requests and for navigation
     * from built-in carousels.
     */
    private var groupId: Int = 0

    /**
     * Nothing in this class changes it, so every load asks for the first page.
     */
    private var offset: Int = 0

    @BindString(R.string.assign_confirm_text)
    internal lateinit var mConfirmStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    internal lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    internal lateinit var mPleaseNoteStr: String

    @BindString(R.string.card_successfully_promoted)
    internal lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    internal lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.feed_constants_comingsoon_button)
    internal lateinit var mComingSoonLabel: String

    @BindString(R.string.cancel_label)
    internal lateinit var mCancelLabel: String

    private var hasMore: Boolean = false

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Holds the host activity. It is set by the cast in onCreate, which throws if the context does
     * not implement the interface.
     */
    private var fragmentListener: GroupDetailsContentFragmentListener? = null

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private var mUnBinder: Unbinder? = null

    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyView: String

    /**
     * Routes a tap on a carousel header. carouselId is set only in showCarousels, from the custom
     * tab's id, so a positive id marks a custom carousel. For example, id 42 of type "Cards" opens
     * insights for "42", while a custom "Channels" carousel goes to the host with "42". Built-in
     * carousels have no id and are told apart by type. An unmatched type does nothing.
     */
    private val carouselItemListener = object: GroupCarouselItemAdapter.GroupCarouselItemAdapterListener{
        override fun onCarouselItemClicked(carouselItem: HorizontalCarouselItem) {
            if (carouselItem.carouselId > 0) {
                if ("Channels".equals(carouselItem.carouselType, ignoreCase = true)) {
                    fragmentListener?.onChannelsCarouselClick(groupId, carouselItem.label,
                        carouselItem.carouselId.toString())
                } else {
                    BaseNavigator.navigateToInsights(this@GroupDetailedV2ContentFragment.context,
                        false,
                        carouselItem.carouselId.toString(),
                        carouselItem.label,
                        "group_details_screen_type",
                        carouselItem.label, user?.id ?: 0, null, false)
                }
            } else {
                when {
                    "Channels".equals(carouselItem.carouselType, ignoreCase = true) -> {
                        fragmentListener?.onChannelsCarouselClick(groupId, carouselItem.label, null)
                    }
                    "Featured".equals(carouselItem.carouselType, ignoreCase = true) -> {
                        BaseNavigator.navigateToInsights(this@GroupDetailedV2ContentFragment.context,
                            false,
                            groupId.toString(),
                            carouselItem.label,
                            "group_details_screen_type",
                            carouselItem.label, user?.id ?: 0, null, false)
                    }
                    "Assigned".equals(carouselItem.carouselType, ignoreCase = true) -> {
                        fragmentListener?.onCarouselTabClick("group_details_screen_type", "assigned", groupId)
                    }
                    "Shared".equals(carouselItem.carouselType, ignoreCase = true) -> {
                        fragmentListener?.onCarouselTabClick("group_details_screen_type", "shared", groupId)
                    }
                }
            }
        }
    }

    /**
     * Callbacks from the mini cards inside the carousels. Most of them delegate to the presenter
     * or to PresentationUtility, and they use 0 as the user uid or id when no user is known.
     */
    private val miniCardListener = object: MiniCardListener {
        override fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            mGroupDetailsV2Presenter.getOfflineContentStatus(cardId, uid, callback)
        }

        override fun fetchOfflineStatus(card: Card?): Single<Int> {
            return PresentationUtility.fetchOfflineStatus(this@GroupDetailedV2ContentFragment.context,
                this@GroupDetailedV2ContentFragment.user?.uid ?: 0, card?.id)
        }

        // The position is ignored; the card is only written to the session cache.
        override fun updateCardAtPosition(item: Card?, position: Int) {
            updateCardInCache(item)
        }

        override fun getOfflineFilePath(item: Card?): String {
            return PresentationUtility.getOfflineFilePath(this@GroupDetailedV2ContentFragment.context,
                this@GroupDetailedV2ContentFragment.user?.uid ?: 0,
                item)
        }

        override fun setCardFavorite(item: Card?, isLiked: Boolean) {

        }

        // The like flag picks between the presenter's like and unlike calls, and both get the
        // card's id and type.
        override fun likeOrUnlikeCard(cardModel: Card, like: Boolean): Single<ResponseResult>? {
            if (like)
                return mGroupDetailsV2Presenter.likeCard(cardModel.id, cardModel.type)
            else
                return mGroupDetailsV2Presenter.unLikeCard(cardModel.id, cardModel.type)
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?) {
            if (null != mGalvaTroAnalyticsService) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards)
            }
        }

        override fun joinOrLeaveGroup(groupId: Int,
                                      join: Boolean) = TODO("not implemented")

        override fun openLink(url: String?, title: String?) {
            PresentationUtility.openLink(this@GroupDetailedV2ContentFragment.context,
                url,
                title, this@GroupDetailedV2ContentFragment.user?.organizationId ?: 0)
        }

        override fun updateCachedCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun openUserProfile(view: View?, context: Context?, user: User?, cardId: String?) {
            this@GroupDetailedV2ContentFragment.sessionManager?.let {
                val listener = createUserOnClickListener(context, it, user, cardId)
                listener.onClick(view)
            }
        }

        // With a null card no request is made and the callback is never invoked.
        override fun requestCardUnlock(card: Card?, isLike: Boolean, callback: ApiRequestCallback?) {
            if (card != null) {
                mGroupDetailsV2Presenter.executeLikeAndBookmark(card.id, "Card", isLike, callback)
            }
        }

        // Needs both a channel and a current user; if either is missing, nothing is sent and the
        // callback is never invoked.
        override fun requestChannelUnlock(channel: Channel?, isFollow: Boolean, callback: ApiRequestCallback?) {
            channel?.let {
                this@GroupDetailedV2ContentFragment.user?.let {
                    mGroupDetailsV2Presenter.executeChannelFollowUnFollow(channel.id, it.uid, isFollow, callback)
                }
            }
        }

        override fun openCardUrl(errorMessage: String) {
            showMessage(errorMessage)
        }

        // The card is first mapped to a Channel only to obtain the id used for the follow or
        // unfollow call.
        override fun followOrUnfollow(card: Card?, follow: Boolean): Single<*>? {
            val channel = ChannelEntityDataMapper.mapCardToChannel(card)
            if (follow) {
                return mGroupDetailsV2Presenter.followChannel(channel.id,
                    user?.id ?: 0)
            } else {
                return mGroupDetailsV2Presenter.unFollowChannel(channel.id,
                    user?.id ?: 0)
            }
        }

        override fun shareCard(card: Card) {
            CardNavigator.openComments(context, card)

        }

        // Opens the options bottom sheet for the card instead of navigating away.
        override fun navigateToCard(card: Card?, carouselsLabel: String?) {
            showCardBottomSheet(card, carouselsLabel)
        }

        // Cards typed Channel or SearchChannel (any case) are opened as channels. A channel that
        // does not allow following only shows the coming-soon label. Any other type, including a
        // null card whose type is null, goes to CardNavigator.openCard.
        override fun onCardClicked(card: Card?) {
            if (!"SearchChannel".equals(card?.type, ignoreCase = true) && !"Channel".equals(card?.type, ignoreCase = true)) {
                CardNavigator.openCard(context, card, "", user, null, sessionManager)
            } else {
                val channel = ChannelEntityDataMapper.mapCardToChannel(card)
                if (channel.allowFollow) {
                    CardNavigator.openChannel(context, channel,
                        "group_details_screen_type",
                        user?.organizationId ?: 0)
                } else {
                    showMessage(mComingSoonLabel)
                }
            }
        }

    }

    /**
     * The sheet gets only the "bookmark" option, plus the fragment's user, organization and
     * session manager. The listener below forwards the chosen actions to the group presenter or to
     * the assignment presenter.
     */
    private fun showCardBottomSheet(card: Card?, carouselsLabel: String?) {
        val items = ArrayList<String>()
        items.add("bookmark")

        val customBottomSheetDialog = CustomBottomSheetDialog(context, card, carouselsLabel, user,
            organization, sessionManager, items, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun dismissCard(card: Card) {
            }

            override fun unpromoteCard(card: Card) {
                mGroupDetailsV2Presenter.unPromoteCard(card)
            }

            override fun promoteCard(card: Card) {
                mGroupDetailsV2Presenter.promoteCard(card)
            }

            override fun dismissAssignment(card: Card) {
                mAssignmentPresenter.dismissAssignment(card, user?.uid ?:0,
                    this@GroupDetailedV2ContentFragment.context)
            }

            // A null card is ignored. Otherwise the delete goes through the presenter with the
            // current user's uid, or 0 if there is no user.
            override fun deleteCard(card: Card?, message: String) {
                card?.let {
                    mGroupDetailsV2Presenter.deleteCard(it.id, user?.uid ?: 0, false, message)
                }
            }

            override fun onOptionSelected(message: String) {
                showToast(message)
            }

            override fun bookmarkCard(card: Card, isBookMarked: Boolean): Single<*>? {
                return mGroupDetailsV2Presenter.toggleBookmark(card.id, "Card", isBookMarked)
            }

            // Asks for confirmation first. The presenter is called only from the confirm button,
            // after the dialog is dismissed.
            override fun markAsIncomplete(card: Card?) {

                val listener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    mGroupDetailsV2Presenter.markAsIncompleteCard(card)
                }
                DialogBuilderUtil.createAlertDialog(this@GroupDetailedV2ContentFragment.context,
                    mPleaseNoteStr,
                    mMarkAsIncompleteMessageStr,
                    mConfirmStr,
                    mCancelLabel, listener, null, true, 0)
            }

            override fun removeInterest(card: Card) {
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismissSheet()
            }

            override fun publishCard(cardId: String): Single<*>? {
                return null
            }

            // The call is qualified with the fragment, because an unqualified showMessage here
            // would call this same override forever.
            override fun showMessage(message: String) {
                this@GroupDetailedV2ContentFragment.showMessage(message)
            }

        })
        customBottomSheetDialog.showSheet()
    }


    /**
     * Must run before onCreateView, because the adapter is built from the user and organization
     * read here. The host supplies these three values once and they are not refreshed later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentListener = context as GroupDetailsContentFragmentListener
        user = fragmentListener?.getCurrentUser()
        organization = fragmentListener?.provideOrganization()
        sessionManager = fragmentListener?.provideSessionManager()
    }

    /**
     * Keeps the given list itself, without copying it. Only calls made before onActivityCreated
     * take part in the first build; later changes need a GroupDetailsEventV2 with carousels.
     */
    fun setGroupCarouselsTabs(groupCarouselsTab: MutableList<GroupCarouselsTab>, groupId: Int) {
        this.groupCarouselsTabs = groupCarouselsTab
        this.groupId = groupId
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.group_detailed_v2_content_layout, container, false)
        // Binding must come before setupRecyclerView, which uses the bound RecyclerView.
        mUnBinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        return view
    }

    /**
     * The presenters are injected here, so bindPresenters must run before populateCarousels.
     * Otherwise the lateinit presenter fields would throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindPresenters()
        populateCarousels()
        updateEmptyState()
    }

    private fun bindPresenters() {
        getComponent(GroupDetailsComponent::class.java).inject(this)
        this.mGroupDetailsV2Presenter.setChannelAndCardListView(this)
        this.mAssignmentPresenter.setView(this)
    }

    /**
     * Sorts the tabs with DataUtils.sortCarouselTabsByIndex, then adds a loading placeholder and
     * fires one load per tab, in that order. The tab's default_label picks the loader. Assigned
     * and Shared use the group card list with the lowercase type that showCardDetails later
     * matches on. Channels and Featured each have their own loader, and every other label loads as
     * a custom carousel. A null tab list leaves the adapter untouched.
     */
    private fun populateCarousels(){
        groupCarouselsTabs?.let {
            groupCarouselsTabs = DataUtils.sortCarouselTabsByIndex(it)
            val items = ArrayList<HorizontalCarouselItem>()
            groupCarouselsTabs?.forEach {
                val defaultLabel = it.default_label
                if ("Assigned".equals(it.default_label, ignoreCase = true)) {
                    addLoadingItem(items, it)
                    mGroupDetailsV2Presenter.loadGroupCardList(groupId,
                        "assigned",
                        pageLimit,
                        offset, hasMore)
                } else if ("Shared".equals(it.default_label, ignoreCase = true)) {
                    addLoadingItem(items, it)
                    mGroupDetailsV2Presenter.loadGroupCardList(groupId,
                        "shared",
                        pageLimit,
                        offset, hasMore)
                } else if ("Channels".equals(it.default_label, ignoreCase = true)) {
                    addLoadingItem(items, it)
                    mGroupDetailsV2Presenter.loadGroupChannelList(groupId,
                        pageLimit,
                        offset,
                        hasMore)
                } else if ("Featured".equals(it.default_label, ignoreCase = true)) {
                    addLoadingItem(items, it)
                    mGroupDetailsV2Presenter.loadFeaturedCards(groupId, "Team", pageLimit, offset)
                } else {
                    val isCustomCarousel = it.custom_carousel
                    if ("Channels".equals(it.type, ignoreCase = true)) {
                        addLoadingItem(items, it)
                        mGroupDetailsV2Presenter.loadCustomCarouselData(user?.id ?: 0, user?.uid?: 0, it, pageLimit, offset,
                            it.type, it.default_label)
                    } else {
                        addLoadingItem(items, it)
                        mGroupDetailsV2Presenter.loadCustomCarouselData(user?.id ?: 0, user?.uid?: 0, it, pageLimit, offset,
                            it.type, it.default_label)
                    }
                }
            }
            // Replaces the adapter content with placeholders only; real cards arrive later through
            // the show* callbacks.
            adapter?.setCarouselItems(items)
        }
    }

    /**
     * A custom tab takes its carousel type from tab.type, and a built-in tab from its
     * default_label. For example, a custom tab labelled "Team Picks" of type "Channels" gets the
     * label "Team Picks" and the type "Channels", which then matches the type checks in
     * carouselItemListener.
     */
    private fun addLoadingItem(items: MutableList<HorizontalCarouselItem>,
                               it: GroupCarouselsTab) {
        val horizontalCarouselItem = HorizontalCarouselItem()
        horizontalCarouselItem.isLoading = true
        horizontalCarouselItem.label = it.default_label
        horizontalCarouselItem.carouselType = if (it.custom_carousel) it.type else it.default_label
        items.add(horizontalCarouselItem)
    }

    /**
     * The list is visible only when the tabs are non-null and non-empty. In every other case the
     * list is hidden and the empty container shows the courseware_empty_msg text.
     */
    private fun updateEmptyState(){
        mEmptyViewContainer.setBackgroundColor(mBackgroundColor)
        if (groupCarouselsTabs != null) {
            if (groupCarouselsTabs?.isNotEmpty() as Boolean) {
                mGroupContentRV.visibility = View.VISIBLE
                mEmptyViewContainer.visibility = View.GONE
            } else {
                mGroupContentRV.visibility = View.GONE
                mEmptyViewContainer.visibility = View.VISIBLE
                mEmptyViewMessage.text = mEmptyView
            }
        } else {
            mGroupContentRV.visibility = View.GONE
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyViewMessage.text = mEmptyView
        }
    }

    /**
     * Builds a vertical list whose rows are the horizontal carousels. The adapter receives the
     * user and organization captured in onCreate, along with both listeners.
     */
    private fun setupRecyclerView() {

        val layoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mGroupContentRV.layoutManager = layoutManager

        adapter = context?.let { GroupCarouselItemAdapter(it, "group_details_screen_type",
            user, organization) }
        adapter?.setMiniCardListener(miniCardListener)
        adapter?.setCarouselItemListener(carouselItemListener)

        mGroupContentRV.adapter = adapter
    }

    /**
     * Builds the analytics parameters for a "view_user" event, using the card id as the where-id
     * and the tapped user's id (0 if null) as the object. Both the tapped user and the fragment's
     * current user are passed to the listener.
     */
    private fun createUserOnClickListener(context: Context?,
                                          sessionManager: SessionManagerService,
                                          user: User?,
                                          cardId: String?): UserOnClickListener {
        val amplitudeEventParameters = AmplitudeEventParameters()
        amplitudeEventParameters.eventName = "view_user"
        amplitudeEventParameters.wherePageClass = "home_taba"
        amplitudeEventParameters.whereId = cardId
        amplitudeEventParameters.objectId = user?.id ?: 0
        return UserOnClickListener(context, sessionManager, user,
            this.user,
            "me_taba", amplitudeEventParameters)
    }

    /**
     * Does nothing when the card or the session manager is null. The save result goes to
     * UpdateCardInCacheSubscriber.
     */
    private fun updateCardInCache(item: Card?) {
        item?.let { sessionManager?.saveCard(UpdateCardInCacheSubscriber(), it) }
    }

    /**
     * officialCard must not be null, because the !! throws otherwise.
     */
    override fun updateCardStatus(card: Card?, officialCard: Boolean?) {
        onCardPromotionChanged(card, officialCard!!)
    }

    /**
     * Posts on the default EventBus only when the card is non-null, so other screens can refresh
     * their copy of the card.
     */
    override fun updateCardState(card: Card?,
                                 state: UpdateCardEvent.CardUpdateState) {
        if (null != card) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.state = state
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * A null card still shows the success message but posts no update event. Otherwise isOfficial
     * is set before the event is posted, so receivers see the new flag.
     */
    fun onCardPromotionChanged(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial
        updateCardState(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE
        else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        val message = if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted
        showMessage(message)
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
    }

    /**
     * Fills the Featured carousel. The tab total is the number of cards received, not a server
     * total; for example, 3 cards give a total of 3. With no cards the carousel is still updated,
     * but no tab event is posted.
     */
    override fun showCardPreview(model: CardInnerModel?, carouselsLabel: String) {

        val tab = GroupCarouselsTab()
        val horizontalCarouselItem = HorizontalCarouselItem()
        horizontalCarouselItem.isLoading = false
        horizontalCarouselItem.carouselType = "Featured"
        horizontalCarouselItem.label = "Featured"
        horizontalCarouselItem.cardList = model?.cards
        adapter?.updateItem(horizontalCarouselItem)
        tab.default_label = "Featured"
        model?.cards?.let {
            if (it.size > 0) {
                tab.total = it.size
                postCarouselTabEvent(tab)
            }
        }
    }

    /**
     * Channels are converted to cards before they reach the adapter. The tab event is always
     * posted, and its total is copied from the model only when the model is non-null.
     */
    override fun showChannelDetails(model: ChannelInnerModel?) {
        val horizontalCarouselItem = HorizontalCarouselItem()
        horizontalCarouselItem.isLoading = false
        horizontalCarouselItem.carouselType = "Channels"
        horizontalCarouselItem.label = "Channels"
        horizontalCarouselItem.cardList = CardEntityDataMapper.mapChannelsToCards(model?.channels)
        adapter?.updateItem(horizontalCarouselItem)
        val tab = GroupCarouselsTab()
        tab.default_label = "Channels"
        model?.let {
            tab.total = model.total
        }
        postCarouselTabEvent(tab)
    }

    /**
     * A null result is ignored. Otherwise the card gets the new completion state and a
     * CARD_COMPLETE_EVENT is broadcast.
     */
    override fun showMarkAsComplete(card: Card, markAsComplete: MarkAsComplete?) {
        if (markAsComplete != null) {
            card.completionState = markAsComplete.state
            updateCardState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
        }
    }

    /**
     * carouselTabType must be "assigned" or "shared", matching the strings populateCarousels
     * requests with. Any other value leaves the label and type unset, yet the item is still
     * updated and the event is still posted. The total comes from model.total, not from the list
     * size.
     */
    override fun showCardDetails(model: CardInnerModel?, carouselTabType: String?) {
        var tab = GroupCarouselsTab()
        val horizontalCarouselItem = HorizontalCarouselItem()
        if ("assigned" == carouselTabType) {
            tab.default_label = "Assigned"
            horizontalCarouselItem.carouselType = "Assigned"
            horizontalCarouselItem.label = "Assigned"
        } else if ("shared" == carouselTabType){
            tab.default_label = "Shared"
            horizontalCarouselItem.carouselType = "Shared"
            horizontalCarouselItem.label = "Shared"
        }
        horizontalCarouselItem.isLoading = false
        horizontalCarouselItem.cardList = model?.cards
        adapter?.updateItem(horizontalCarouselItem)
        model?.let {
            tab.total = model.total
        }
        postCarouselTabEvent(tab)

    }

    /**
     * Handles custom carousels. A null list removes the carousel by the tab's label. Otherwise the
     * item takes the tab's id, so header taps route through the custom branch. The total is the
     * list size, and the event is posted only when the list is non-empty. With a null tab the item
     * still reaches updateItem, but without a label, type or cards.
     */
    override fun showCarousels(cardList: MutableList<Card>?, tab: GroupCarouselsTab?) {
        if (cardList != null) {
            val horizontalCarouselItem = HorizontalCarouselItem()
            horizontalCarouselItem.isLoading = false
            tab?.let {
                horizontalCarouselItem.label = it.default_label
                horizontalCarouselItem.carouselType = it.type
                horizontalCarouselItem.carouselId = it.id
                if ("Channels".equals(it.type, ignoreCase = true)) {
                    horizontalCarouselItem.cardList = markChannelCards(cardList)
                } else {
                    horizontalCarouselItem.cardList = cardList

                }
            }

            if (cardList.size > 0) {
                tab?.total = cardList.size
                postCarouselTabEvent(tab)
            }

            adapter?.updateItem(horizontalCarouselItem)
        } else {
            adapter?.removeItem(tab?.default_label)
        }
    }

    /**
     * Changes the type of each card in the given list to "Channel" and returns the same list. A
     * "SearchChannel" card, for example, becomes "Channel", so onCardClicked opens every card as a
     * channel.
     */
    private fun markChannelCards(cardList: MutableList<Card>): List<Card> {
        var idx = -1
        for (card in cardList) {
            idx++
            card.type = "Channel"
            cardList[idx] = card
        }
        return cardList
    }


    /**
     * Sends the tab, which may be null, on the default EventBus as the carouselsTab of a
     * GroupDetailsEventV2.
     */
    private fun postCarouselTabEvent(it: GroupCarouselsTab?) {
        val civicFeedContentEvent = GroupDetailsEventV2()
        civicFeedContentEvent.carouselsTab = it
        EventBus.getDefault().post(civicFeedContentEvent)
    }

    fun onEventMainThread(updateChannelEvent: UpdateChannel) {
        updateChannelEvent.channel
    }

    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        updateCardEvent?.card
    }

    /**
     * Reacts only when the deleted item's type matches EdDataConstant.insightType.
     */
    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent) {
        if (EdDataConstant.insightType.equals(smartBiteDeleteEvent.type, ignoreCase = true)) {
            adapter?.removeCard(smartBiteDeleteEvent.cardId, "")
        }
    }

    /**
     * Only events that carry carousels act here. They replace the tab list, rebuild every
     * placeholder, reload every carousel and recompute the empty state.
     */
    fun onEventMainThread(groupDetailsEventV2: GroupDetailsEventV2) {
        groupDetailsEventV2.carousels?.let {
            groupCarouselsTabs = it
            populateCarousels()
            updateEmptyState()
        }
    }

    /**
     * Compares every card of every carousel, ignoring case, with the event's current and previous
     * card ids. Matches get the event's media state or ENDED, and a card matching both ids counts
     * as current. If the same id appears in several carousels, all copies get the new state, but
     * only the last match is passed to updateCard. The previous card is refreshed before the
     * current one. Any exception is swallowed and logged only when EdDataConstant.enableLog is on.
     */
    fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        mediaCardEvent?.let {
            try {

                var currentCard: Card? = null
                var lastCard: Card? = null
                val items = adapter?.getCarouselItemsList()
                if (items != null) {
                    items.forEach { item ->
                        item.cardList?.forEach { card ->
                            if (card != null) {
                                if (it.currentCardId != null && it.currentCardId.equals(card.id, ignoreCase = true)) {
                                    card.mediaState = it.mediaState
                                    currentCard = card
                                } else if (null != it.previousCardId && it.previousCardId.equals(card.id, ignoreCase = true)) {
                                    card.mediaState = Media.MediaState.ENDED
                                    lastCard = card
                                }
                            }
                        }
                    }
                    if (lastCard != null) {
                        adapter?.updateCard(lastCard!!)
                    }
                    if (currentCard != null) {
                        adapter?.updateCard(currentCard!!)
                    }
                }


            } catch (e: Exception) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Exception inside channel Card Fragment in MediaCardEvent : ", e.message)
                }
            }
        }
    }

    /**
     * onStart runs each time the screen returns to the foreground, while unregistering happens
     * only in onDestroy, so the check prevents a second registration. The value 10 is the
     * subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }

    }

    /**
     * Cancels pending presenter work and stops EventBus delivery, so no callbacks reach a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mGroupDetailsV2Presenter.unsubscribeAll()
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.onDestroy()
        }
        mEventBus.unregister(this)
    }

    /**
     * Shows the dismiss-assignment success message, then broadcasts the card in an UpdateCardEvent
     * without a state.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }

    fun displayStatusMessage(message: String?) {
        showMessage(message)
    }

    companion object {

        /**
         * Takes no arguments; the tabs and group id must be supplied through
         * setGroupCarouselsTabs.
         */
        fun newInstance(): GroupDetailedV2ContentFragment {
            return GroupDetailedV2ContentFragment()
        }
    }

    /**
     * After this the ButterKnife-bound view fields must not be touched, although presenter
     * callbacks can still arrive until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUnBinder?.unbind()
        mUnBinder = null
    }

    /**
     * Contract the host activity must fulfil. The first three methods are read once, in onCreate.
     * The last two receive navigation from carousel headers: customCarouselId is null for the
     * built-in Channels carousel and holds the carousel id for a custom one.
     */
    interface GroupDetailsContentFragmentListener {
        fun provideSessionManager(): SessionManagerService?
        fun getCurrentUser(): User?
        fun provideOrganization(): Organization?
        fun onChannelsCarouselClick(groupId: Int?,
                                    label: String?,
                                    customCarouselId: String?)
        fun onCarouselTabClick(fromScreenName: String?, type: String?, groupId: Int?)
    }
}
