package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.ActionBar
import android.view.Menu
import butterknife.BindDrawable
import butterknife.BindView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Home screen hosting the bottom tabs; it also routes deep links and switches the logged-in
 * organization.
 */
class HomeV2Activity : BaseActivity(), HasComponent<AppComponent>,
        AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener,
        CurateChannelContentListener,
        DiscoverFragment.DiscoverListener,
        FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener,
        UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener,
        HomeV2View,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener,
        TeamActivityFragment.TeamActivityListener,
        TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener,
        GroupTabV2Fragment.GroupTabV2FragmentListener {

    @BindView(R.id.bottomNavigationView_homeV2)
    internal lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    private lateinit var mContext: Context

    private var groupTabFragment: GroupTabV2Fragment? = null
    private var actionBar: ActionBar? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var continuousLearningCredits: ContinuousLearningCredits? = null

    /**
     * Stays false until setupBottomMenu has built the tabs.
     */
    private var isBottomMenuSetUp = false

    private var cardActionCancelled: Boolean = false

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    private lateinit var navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener

    /**
     * Held until the bottom menu is built, then passed to handleDeepLink.
     */
    private var savedTitle: String? = null
    private var savedSubtitle: String? = null

    private fun openChannelList(channelType: String, isFeature: Boolean, pageType: String, sourceId: String, pageId: Int) {
        // Organization id falls back to 0 when no user is set.
        BaseNavigator.navigateToChannelList(mContext, isFeature, pageType, sourceId, user?.organizationId ?: 0, pageId)
    }

    private fun handleDeeplinkPayload(deeplinkPayload: DeeplinkPayload?) {
        deeplinkPayload?.let { deeplinkPayload ->
            if (deeplinkPayload.template_type != null) {
                // These template types are all routed by deep-link path and id; the type only
                // decides that routing applies.
                if ("card".equals(deeplinkPayload.template_type, ignoreCase = true) || "channel".equals(deeplinkPayload.template_type, ignoreCase = true) || "User".equals(deeplinkPayload.template_type, ignoreCase = true) ||
                        "assignment-card".equals(deeplinkPayload.template_type, ignoreCase = true) || "weekly-activity".equals(deeplinkPayload.template_type, ignoreCase = true) || "follow-batch-email".equals(deeplinkPayload.template_type, ignoreCase = true) ||
                        "daily-digest".equals(deeplinkPayload.template_type, ignoreCase = true))
                    handleDeepLinkNavigation(deeplinkPayload.`$deeplink_path`, deeplinkPayload.deeplink_id)
                else if ("ama_invite".equals(deeplinkPayload.template_type, ignoreCase = true)) {
                    // Invites for the current organization open the livestream, others switch organization first
                    if (deeplinkPayload.host_name != null && user != null && deeplinkPayload.host_name.equals(user?.organizationHostName, ignoreCase = true)) {
                        // The inviter is followed before the livestream opens; without a user no
                        // follow is sent.
                        user?.let { mHomeV2Presenter?.followUser(deeplinkPayload.inviter_id, it.uid, "livestream_viewer_screen_type_follow") }
                        handleDeepLinkNavigation("show_livestream", deeplinkPayload.deeplink_id)
                        // Return so a same-organization invite never reaches the organization
                        // switch.
                        return
                    }
                    getOrganizationCollection(deeplinkPayload)
                }
            } else if ("join_organization".equals(deeplinkPayload.`$deeplink_path`, ignoreCase = true)) {
                mBaseNavigator.navigateToSignUpViaDeeplink(this@HomeV2Activity, deeplinkPayload, false)
            } else
                deeplinkPayload.`$deeplink_path`?.let { if (it.contains("insights") || it.contains("video_streams")) mHomeV2Presenter?.loadCardInfo(deeplinkPayload.INSIGHT_ID.toString()) }
        }
    }

    private fun handleDeepLinkNavigation(deeplinkPath: String?, deeplinkId: String) {
        // A non-numeric id makes toInt or parseInt throw; the exception is swallowed and only
        // logged in debug builds.
        try {
            deeplinkPath?.let { path ->
                if (deeplinkId.isNotEmpty())
                    when (path) {
                        "channel" -> {
                            val channel = Channel()
                            channel.id = deeplinkId.toInt()
                            channel.type = "deeplink"
                            openChannel(channel, EdDataConstant.suggestedChannelType)
                        }

                        "card" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "course" -> {
                            val channel = Channel()
                            channel.id = deeplinkId.toInt()
                            // Courses open through the channel screen, with the same "deeplink"
                            // type as channels.
                            channel.type = "deeplink"
                            openChannel(channel, EdDataConstant.suggestedChannelType)
                        }

                        "show_forum_post" -> {
                            var courseMetaData = CourseMetaData()
                            courseMetaData.id = Integer.parseInt(deeplinkId)
                            // Forum post links open the course whose id is the deep-link id.
                            openCourse(courseMetaData, "show_forum_post")
                        }

                        "show_livestream" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "show_pathway" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "User" -> {
                            val mProfileEventParametersToPush = AmplitudeEventParameters()
                            mProfileEventParametersToPush.eventName = "view_user"
                            mProfileEventParametersToPush.wherePageClass = "home_taba"
                            mProfileEventParametersToPush.objectId = deeplinkId.toInt()
                            mProfileEventParametersToPush.objectInfluencer = true
                            ProfileNavigator.openUserProfile(mContext, user?.organizationId ?: 0, deeplinkId.toInt(), false, "notification_type_user_followers", mProfileEventParametersToPush)
                        }
                    }
            }
        } catch (e: Exception) {
            if (EdDataConstant.isDebugBuild) {
                Timber.d("Exception caught in handleDeepLinkingNavigation " + e.message)
            }
        }
    }

    /**
     * Looks up the stored organizations and switches to the first one whose host name matches the
     * invite exactly; with no match, no current user or an empty list, nothing happens.
     */
    private fun getOrganizationCollection(deeplinkPayload: DeeplinkPayload?) {
        deeplinkPayload?.let {
            mSessionManagerService?.fetchByFlag(object : SingleSubscriber<List<User>>() {

                override fun onSuccess(organizationList: List<User>?) {
                    val currentUser = user
                    if (currentUser != null && organizationList != null && organizationList.isNotEmpty()) {
                        for (organizationUser in organizationList) {
                            if (organizationUser.organizationHostName == deeplinkPayload.host_name) {
                                switchUser(organizationUser, currentUser)
                                break
                            }
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    Timber.e("fetch org collection from realm onError" + error.message)
                }
            }, true)
        }
    }

    private fun requestRestApiService(deeplinkPayload: DeeplinkPayload) {
        val restAPIServiceParameters = RestAPIServiceParameters()
        // The organization home page, forced to https, is preferred; otherwise the URL is built
        // from the host name.
        restAPIServiceParameters.endpoint = if (user?.organizationHomePage != null) PresentationUtility.replaceHttpWithHttps(user?.organizationHomePage) else EdDataUtility.getSubdomainUrl(mContext, user?.organizationHostName)
        mRestApiServiceRequestUseCase.execute(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                if (result!!) {
                    // The organization is loaded only when the service setup reports true.
                    mHomeV2Presenter?.loadOrganizationFromDeeplink(mContext, mBaseNavigator, deeplinkPayload)
                }
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.isDebugBuild) {
                    Timber.e("Initialize Rest API Service onError ==> " + throwable.message)
                }
            }
        }, restAPIServiceParameters)
    }

    /**
     * Two writes in order: the current user is cleared first, and the selected user is marked
     * current only after that write reports true.
     */
    private fun switchUser(selectedUser: User, currentUser: User) {
        currentUser.current = 0
        mSessionManagerService?.fetchUser(object : SingleSubscriber<Boolean>() {

            override fun onSuccess(success: Boolean?) {
                if (EdDataConstant.isDebugBuild) {
                    Timber.d("updateLoggedInUser onNext ==>> " + success!!)
                }
                if (success!!) {
                    selectedUser.current = 1
                    mSessionManagerService?.fetchUser(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(success: Boolean?) {
                            if (success!!) {
                                // Session-wide cleanup runs only after both writes succeed.
                                val publisher = PubNubMessagingService.getInstance(applicationContext)
                                // Push for the old organization is turned off before registering
                                // for the selected one.
                                publisher.disableAllPushNotifications()
                                PushyPushNotificationImpl.registerForOrganization(mContext, selectedUser.organizationId)
                                EdDataConstant.loggingEnabled = true
                                val preferencesUtil = PreferenceUtil.getInstance(mContext)
                                // Calendar access and account name are cleared so they do not
                                // carry over to the other organization.
                                preferencesUtil.putString("access.google.calendar", null)
                                preferencesUtil.putString("accountName", null)
                                PresentationUtility.saveOrgColors(mContext, organization)
                                mDownloadManagerService.clearDownloads(mContext)
                                // Navigation to reception is issued before the application-wide
                                // user is replaced.
                                BaseNavigator.navigateToReception(mContext, false)
                                GalvaTroApplication.updateUser(selectedUser)
                            }
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.isDebugBuild) {
                                Timber.e("update selected user onError ==>> " + error.message)
                            }
                        }
                    }, selectedUser)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.isDebugBuild) {
                    Timber.e("update current user onError ==>> " + error.message)
                }
            }

        }, currentUser)
    }

    private fun setupBottomMenu() {
        // The listener is attached before any item is added or selected, so the default selection
        // below reaches it.
        mHomeV2BottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        val menu = mHomeV2BottomNavigationView.menu
        var isDomainTypePOrQ = PresentationUtility.isDomainTypePOrQ(organization?.hostName)
        if (organization?.mobile?.topMenu?.home != null && organization?.mobile?.topMenu?.home?.visible == true) {
            // A missing index falls back to order 0, placing the tab first.
            menu.add(Menu.NONE, HOME_TAB_ID, organization?.mobile?.topMenu?.home?.index ?: 0, "").setIcon(if (isDomainTypePOrQ) mLearnTabIcon else mHomeTabIcon)
        }
        if (organization?.mobile?.topMenu?.discover != null && organization?.mobile?.topMenu?.discover?.visible == true) {
            menu.add(Menu.NONE, DISCOVER_TAB_ID, organization?.mobile?.topMenu?.discover?.index ?: 0, "").setIcon(mDiscoverTabIcon)
        }
        if (shouldShowGroupTab()) {
            // The group tab takes the channel tab's slot, so it is ordered by the channels index.
            menu.add(Menu.NONE, GROUP_TAB_ID, organization?.mobile?.topMenu?.channels?.index ?: 0, "")?.setIcon(mGroupTabIcon)
        }
        if (shouldShowChannelTab()) {
            menu.add(Menu.NONE, CHANNEL_TAB_ID, organization?.mobile?.topMenu?.channels?.index
                    ?: 0, "")?.setIcon(mChannelTabIcon)
        }
        val iconTint = createBottomTabTintList()
        mHomeV2BottomNavigationView.itemIconTintList = iconTint
        // Set before the first selection so code run from the selection callback already sees the
        // menu as built.
        isBottomMenuSetUp = true
        // Item 0 is the lowest order value, not the first one added; an empty menu leaves nothing
        // selected.
        if (menu.size() > 0) {
            val item = menu.getItem(0)
            mHomeV2BottomNavigationView.selectedItemId = item.itemId
        }
        // Deferred deep-link handling runs only once tabs exist and a default tab is chosen.
        handleDeepLink(savedTitle, savedSubtitle)
    }

    /**
     * Channel tab shows when groups are off and channels are on, or when groups, channels and
     * discover are all on; with groups and channels both off neither tab shows.
     */
    private fun shouldShowChannelTab(): Boolean = (isGroupEnabled() && isChannelTabEnabled() && isDiscoverTabEnabled()) || (!isGroupEnabled() && isChannelTabEnabled())

    /**
     * Complement of shouldShowChannelTab while groups are on, so at most one of the group and
     * channel tabs is ever added.
     */
    private fun shouldShowGroupTab(): Boolean = (isGroupEnabled() && isChannelTabEnabled() && !isDiscoverTabEnabled()) || (isGroupEnabled() && !isChannelTabEnabled())

    // Unchecked tab icons are grey, the checked one takes the organization's primary color
    private fun createBottomTabTintList(): ColorStateList {
        // A negated attribute matches when the state is absent, so the first row covers unchecked
        // items.
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
                Color.GRAY,
                PresentationUtility.getPrimaryColorForTv(mContext, user?.organizationId ?: 0)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Menu item ids for the bottom tabs; they must stay distinct because selection is by id.
     */
    companion object {
        const val HOME_TAB_ID = 1000
        const val DISCOVER_TAB_ID = 2000
        const val GROUP_TAB_ID = 3000
        const val CHANNEL_TAB_ID = 4000
    }
}
