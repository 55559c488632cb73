package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.NotificationCountPresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.notification.event.NotificationUpdateEvent
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView, ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener
        , DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener, FeedListFragment.FeedListListener, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener, HomeTabFragmentListener, HomeV2View, GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener, TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener, UserAssignmentListFragment.UserAssignmentListener {

    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    // Upper bound for the count shown on the notification badge
    private val fixedValue: Int
    private var appCompatTextViewOne: AppCompatTextView? = null

    private lateinit var mContext: Context
    private lateinit var mHomeComponent: HomeComponent
    private var user: User? = null
    private var organization: Organization? = null
    private var cardHandler: Handler? = null

    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000
    }

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.assign_error_message)
    lateinit var mCardAssignFailureMessage: String

    @BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.card_shared_successfully)
    lateinit var mCardSharedSuccessfullyMessage: String

    @BindString(R.string.assign_success_message)
    lateinit var mCardAssignSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    // region Bind Resources
    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String
    // endregion

    // region Bind Views
    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView: AppCompatTextView
    // endregion

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    override fun getHomeToolbar(): Toolbar? {
        return mHomeV2ToolBar
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    fun getHomeComponent(): HomeComponent {
        return mHomeComponent
    }

    // Each run refreshes the count and then schedules the next run, so once started the poll
    // repeats every 30 seconds until the callback is removed from the handler.
    private var cardRunnable: Runnable = Runnable {
        refreshNotificationCount()
        scheduleRefresh()
    }

    override fun openDiscoverScreen(channelSlug: String?) {
        mDiscoverNavigator.navigateToDiscover(this, channelSlug)
    }

    override fun openDiscoverItem(context: Context?, hideOptions: Boolean, discoverId: String?, channelId: String?) {
        // With a channel id this opens that channel directly. Otherwise it opens the channel list,
        // with discoverId passed as the id argument.
        if (channelId != null) {
            mDiscoverNavigator.navigateToDiscoverChannel(context, "discover_tab_screen_type", 0, discoverId, channelId)
        } else {
            // Without a user the organization id falls back to 0.
            BaseNavigator.navigateToChannelList(context, false, discoverId, "discover_tab_screen_type", user?.organizationId ?: 0, 0)
        }
    }

    override fun openCarouselCard(cardId: String?, groupHashId: String?) {
        // groupHashId is passed in two argument positions. The user id falls back to 0 when there
        // is no user.
        BaseNavigator.navigateToInsights(this, false, cardId, groupHashId, "discover", "carouselcard", user?.id ?: 0, groupHashId, false)
    }

    override fun openDiscoverTab(screenType: String?, currentSectionId: String?, currentChannelId: String?) {
        mDiscoverNavigator.navigateToDiscoverTab(this, "discover_tab_screen_type", 0, screenType, null, currentSectionId, currentChannelId)
    }

    override fun openDiscoverTabWithType(tabType: String?, currentSectionId: String?) {
        mDiscoverNavigator.navigateToDiscoverTabWithType(this, "discover_tab_screen_type", tabType, 0, currentSectionId, null)
    }

    override fun openExternalCourse(course: ExternalLMSCourseItem?, id: String?) {
        // A null course does nothing. The deeplink URL wins over the course URL, and if neither is
        // present the invalid-link message is shown instead of opening anything.
        course?.let { externalLMSCourse ->
            val course_url: String? = if (externalLMSCourse.deeplink_url != null) {
                externalLMSCourse.deeplink_url
            } else {
                if (externalLMSCourse.course != null && externalLMSCourse.course.url != null) {
                    externalLMSCourse.course.url
                } else {
                    null
                }
            }

            if (course_url != null) {
                openLink(course_url, externalLMSCourse.name, false, null)
            } else {
                showMessage(mInvalidLinkUrl)
            }
        }
    }

    override fun openPromotionalCourse(course: PromotionalCourse?) {
        course?.let { promotionalCourse ->
            openCourse(PromotionalCourseEntityDataMapper.mapPromotionalCourse(promotionalCourse), null)
        }
    }

    override fun openPremiumContent(premiumContent: PremiumContent, currentSectionId: String?) {
        BaseNavigator.navigateToSearch(mContext, currentSectionId, premiumContent.id)
    }

    override fun openPremiumContentDetails(content: PremiumContent?) {
        mBaseNavigator?.navigateToPremiumContentDetails(mContext, content?.id, content?.display_name)
    }


    // EventBus delivers methods named onEventMainThread on the main thread, which is why the badge
    // view can be changed here directly. A null event is ignored.
    fun onEventMainThread(event: SyncNotificationsEvent?) {
        event?.let { syncNotificationsEvent ->
            updateNotificationBadge(syncNotificationsEvent.unseenCount)
        }
    }

    fun onEventMainThread(event: NotificationUpdateEvent?) {
        event?.let { notificationUpdateEvent ->
            updateNotificationBadge(notificationUpdateEvent.notificationCount)
        }
    }

    private fun refreshNotificationCount() {
        // Marks notifications as seen up to the current UTC time before the badge is refreshed, so
        // the refreshed badge reflects the reset.
        mNotificationCountPresenter.resetUnseenCount(DateTimeUtil.getCurrentUtcIsoTimestamp())

        if (mBaseNavigator != null) {
            mBaseNavigator.refreshNotificationBadge(this)
        }
    }

    // A count of zero or less hides the badge. A positive count is capped at fixedValue, so any
    // count above it shows fixedValue itself. Menu visibility is updated in every case.
    private fun updateNotificationBadge(count: Int) {

        if (count > 0) {

            var notificationCount: Int? = count
            if (notificationCount != null) {
                notificationCount = if (notificationCount > fixedValue) {
                    fixedValue
                } else {
                    notificationCount
                }
            }

            // The badge view may be unset. The text and visibility updates are then skipped
            // without error.
            if (appCompatTextViewOne != null) {
                appCompatTextViewOne?.text = notificationCount?.toString()
            }

            if (appCompatTextViewOne != null) {
                appCompatTextViewOne?.visibility = View.VISIBLE
            }
        } else {
            if (appCompatTextViewOne != null) {
                appCompatTextViewOne?.visibility = View.GONE
            }
        }
        updateMenuVisibility()
    }

    private fun scheduleRefresh() {
        // A new Handler is created on every call, bound to the calling thread's looper, so
        // cardHandler only ever refers to the latest one. Removing cardRunnable has to go through
        // that latest handler.
        cardHandler = Handler()
        // 30 * 1000 = 30000 ms, i.e. 30 seconds between refreshes.
        cardHandler?.postDelayed(cardRunnable, (30 * 1000).toLong())
    }

    // A null card is ignored. The session manager service is passed on with the card.
    private fun navigateToCard(card: Card?, screenType: String?) {
        card?.let {
            CardNavigator.openCard(mContext, it, screenType, user, null, mSessionManagerService)
        }
    }

    override fun openCardFromHomeFeed(card: Card?) {
        showCardDetail(card, "home_feed_screen_type")
    }

    override fun openCardFromTab(card: Card?) {
        showCardDetail(card, getScreenTypeKey())
    }

    override fun openCardInCurrentScreen(card: Card?) {
        card?.let {
            CardNavigator.openCard(mContext, it, getScreenTypeKey(), user, null, mSessionManagerService)
        }
    }

    override fun openChannel(context: Context?, channel: Channel?, userId: String?) {
        BaseNavigator.navigateToChannelList(context, false, userId, "discover_tab_screen_type", user?.organizationId ?: 0, 0)
    }

    // A null card is never navigated to. It is logged only when logging is enabled, and the user
    // always sees the not-found message.
    private fun showCardDetail(card: Card?, screenType: String?) {
        if (card != null) {
            navigateToCard(card, screenType)
        } else {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.d("Card is null")
            showMessage(mExceptionMessageNotFound)
        }
    }

    // The card is changed before the event is posted, so subscribers receiving UpdateCardEvent
    // already see the new isOfficial value.
    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        card.isOfficial = isOfficial
        val cardUpdateState = if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        postCardUpdateEvent(card, cardUpdateState)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    // A null card posts no event, so subscribers never receive an UpdateCardEvent without a card.
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.state = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    override fun openTeamGroup(team: TeamListItem?) {
        CardNavigator.navigateToGroupDetails(this, team, "group_details_screen_type", organization?.id ?: 0)
    }

    override fun showToastMessageCallback(msg: String) {
        showMessage(msg)
    }

    override fun showOrganizationSwitcher() {
        showFragmentInContainer(R.id.fragment_home_v2_navigation_drawer, OrganizationSwitcherV2Fragment.newInstance())
    }

    override fun showNavigationDrawer() {
        showFragmentInContainer(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    override fun openProfile() = BaseNavigator.navigateToReception(this@HomeV2Activity, false)

    override fun openNotificationCenter() {
        mBaseNavigator.navigateToLoginToOrg(this@HomeV2Activity, false)
    }

    override fun closeNavigationDrawer() {
        mHomeV2DrawerLayout.closeDrawer(GravityCompat.START, true)
    }

    override fun canCreateChannel(): Boolean = hasCreateChannelPermission()

    override fun canCreateGroup(): Boolean = hasCreateGroupPermission()

    // The group and channel setters share one floating button. The last call decides its icon and
    // visibility, and it is shown only when the caller asks for it and the user has the
    // permission.
    override fun setCreateGroupFabVisible(isVisible: Boolean) {
        if (isVisible && UserPermissionUtil.canCreateGroup(user)) {
            mFloatingActionButton.apply {
                // Color.parseColor throws IllegalArgumentException if the stored primary color
                // string is not a parsable color. With no user, the color is looked up for
                // organization id 0.
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId
                        ?: 0)))
                setImageDrawable(mCreateGroupFabIcon)
                show()
            }
        } else {
            mFloatingActionButton.hide()
        }
    }

    override fun setCreateChannelFabVisible(isVisible: Boolean) {
        if (isVisible && UserPermissionUtil.canCreateChannel(user)) {
            mFloatingActionButton.apply {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId
                        ?: 0)))
                setImageDrawable(mCreateChannelFabIcon)
                show()
            }
        } else {
            mFloatingActionButton.hide()
        }
    }

    // On failure the passed message is ignored and the generic error text is shown instead.
    override fun showResultMessage(actionSuccess: Boolean, message: String?) {
        if (actionSuccess)
            showMessage(message)
        else
            showMessage(mSomeThingWentWrong)
    }

    override fun getNotificationCount(): Int = 0

    override fun cardDetailRequestCallback(card: Card?, screenType: String?) {
        navigateToCard(card, screenType)
    }

    // An unrecognised action type yields null, which clears the acknowledgement text. Share and
    // assign failures show the same message.
    private fun setCreatePostMessage(saveActionType: String, success: Boolean) {
        val message: String? = when (saveActionType) {
            "card_action_type_create" -> if (success) mPostCreatedSuccessLabel else mPostCreatedFailedLabel
            "card_action_type_edit" -> if (success) mPostUpdatedSuccessLabel else mPostUpdatedFailedLabel
            "card_action_type_share" -> if (success) mCardSharedSuccessfullyMessage else mCardAssignFailureMessage
            "card_action_type_assign" -> if (success) mCardAssignSuccessMessage else mCardAssignFailureMessage
            else -> null
        }

        mCreatePostMessageView.text = message
    }
}
