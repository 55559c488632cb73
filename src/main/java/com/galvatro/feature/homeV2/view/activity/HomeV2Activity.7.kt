package com.galvatro.feature.homeV2.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import com.newrelic.agent.android.NewRelic
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Home screen that hosts the tab fragments and implements each of their listener interfaces, so
 * those fragments call back into this activity.
 */
class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener,
        DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener, HomeFeedFragment.HomeFeedFragmentListener,
        UnseenNotificationCountView, HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener, HomeV2View, GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, SearchAllFragment.SearchAllFragmentListener,
        TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener {

    private var user: User? = null

    private var organization: Organization? = null

    private var savedTitle: String? = null

    private var savedSubtitle: String? = null

    private var continuousLearningCredits: ContinuousLearningCredits? = null

    private var smartBiteScore: SmartBiteScore? = null

    private var orgConfigValue: String? = null

    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    private var actionBar: ActionBar? = null

    private var homeComponent: HomeComponent? = null

    private lateinit var mContext: Context

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String

    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mDynamicElevation = 0

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    private var channelListFragment: ChannelListV2Fragment? = null

    private val drawerListener: DrawerLayout.DrawerListener

    override fun onUserScoreFailed(throwable: Throwable?) {
        if (EdDataConstant.DEBUG) {
            Timber.e("onUserScoreDataFailed${throwable?.message}")
        }
    }

    /**
     * A null score is ignored. Otherwise the latest score is kept and wrapped in an
     * UpdateSmartBiteScoreEvent for the default EventBus.
     */
    override fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        if (smartBiteScore != null) {
            val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
            this.smartBiteScore = smartBiteScore
            updateSmartBiteScoreEvent.score = smartBiteScore
            EventBus.getDefault().post(updateSmartBiteScoreEvent)
        }
    }

    /**
     * A successful dismissal is tagged with the today-learning screen type. A failed one only
     * shows the "unable to dismiss" message.
     */
    override fun onInsightDismissed(insightId: String?, success: Boolean) {
        if (success) {
            val insightDismissEvent = InsightDismissEvent()
            insightDismissEvent.insightId = insightId
            insightDismissEvent.screenType = "home_today_learning_screen_type"
            EventBus.getDefault().post(insightDismissEvent)
        } else {
            showMessage(mUnableDismissSuccessMessage)
        }
    }

    private fun loadOrganizationInfo() {
        // With no user, the organization is fetched for id 0. Errors are only logged, and only in
        // debug builds, so initWithOrganization never runs on failure.
        mSessionManagerService?.fetchItem(object : SingleSubscriber<Organization>() {
            override fun onSuccess(value: Organization) = initWithOrganization(value)

            override fun onError(error: Throwable) {
                if (EdDataConstant.DEBUG)
                    Timber.e("getOrganizationInfo API error callback from database${error.message}")
            }
        }, user?.organizationId ?: 0)
    }

    // Reads a deep link payload, or a deep link type and identifier, from the launch intent.
    private fun handleDeepLinkExtras() {
        val extras: Bundle? = intent.extras
        if (extras != null) {
            val deepLinkPayload = extras.getSerializable("deepLinkPayload")
            val deepLinkType = extras.getSerializable("deep_link_type")
            val deepLinkIdentifier = extras.getSerializable("deep_link_identifier")
            // A DeeplinkPayload takes precedence. Otherwise the type and identifier are kept in
            // savedTitle and savedSubtitle, and the identifier is kept only when a type is
            // present.
            if (deepLinkPayload is DeeplinkPayload) {
                handleDeepLinkPayload(deepLinkPayload)
            } else if (deepLinkType != null) {
                savedTitle = deepLinkType.toString()
                if (deepLinkIdentifier != null) {
                    savedSubtitle = deepLinkIdentifier.toString()
                }
            }
        }
    }

    /**
     * The field is set first because getPremiumContentApiUrl, the default source load and the
     * later helpers read this.organization rather than the parameter.
     */
    private fun initWithOrganization(organization: Organization) {
        this.organization = organization
        orgConfigValue = PresentationUtility.getPremiumContentApiUrl(mContext, user, this.organization)
        setupBrandingState()
        mHomeV2Presenter.loadDefaultSource(mContext, user, this.organization)
        setupFeatureFlags()
        // Org colours are saved before setupBranding, which looks up the colour by organization
        // id.
        PresentationUtility.saveOrgColors(mContext, organization)
        PresentationUtility.updateGaTrackingId(organization.configs)

        setupBranding()
        loadUserTabs()
        initFilterModels()
        setupNavigationDrawer()
        setupNoInternetSheet()
        setupDownloadProgressSheet()
        setupVideoDraggablePanel()
        // Elevation is set after setupVideoDraggablePanel and before initDraggablePanel, on both
        // the panel and the overlay behind the media bottom sheet.
        ViewCompat.setElevation(mVideoDraggablePanel, mDynamicElevation.toFloat())
        ViewCompat.setElevation(mMediaBottomSheetBackgroundOverlayContainer, mDynamicElevation.toFloat())
        initDraggablePanel()
        setupMediaBottomSheet()
        updateNoInternetSheet()
        sendTimeZoneToPresenter()
        handlePayWallScreenDisplay()
        // Push registration and the battery check need a user. The check runs while the preference
        // is true, and the preference defaults to true when it was never written.
        user?.let { user ->
            PushyPushNotificationImpl.register(mContext, user.organizationId)
            if (PreferenceUtil.getInstance(mContext).getBoolean("is_first_battery_optimization_check", true)) {
                checkBatteryOptimisationPermission()
            }
        }
        // The organization is saved and credits and score are requested only after every view step
        // above has run.
        mSessionManagerService?.saveOrganization(organization)
        initData()
    }

    private fun initData() {
        loadLearningCredits()
        loadUserScore()
    }

    private fun loadLearningCredits() {
        // Credits and score share the same feature flag, and nothing is requested when there is no
        // user.
        if (isLearningHoursProfileEnabled()) {
            user?.let { user ->
                mHomeV2Presenter.loadLearningCredits(user.id, user.uid, true)
            }
        }
    }

    private fun loadUserScore() {
        if (isLearningHoursProfileEnabled()) {
            user?.let { user ->
                val id = user.id
                mHomeV2Presenter.loadUserScore(id, true)
            }
        }
    }

    private fun isLearningHoursProfileEnabled(): Boolean {
        val flag = LaunchDarklyManager.MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3
        // With no user, the flag is evaluated for organization id 0.
        return PresentationUtility.isFeatureEnabled(mContext, flag, user?.organizationId ?: 0)
    }

    /**
     * Any exception while deciding on or opening the pay wall is recorded with NewRelic and
     * swallowed, so organization setup still goes on to save the organization and load credits and
     * score.
     */
    private fun handlePayWallScreenDisplay() {
        try {
            if (OrganizationUtil.shouldShowPayWall(mContext, organization, user) && mBaseNavigator != null) {
                mBaseNavigator.navigateToPayWall(mContext)
            }
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in handlePayWallScreenDisplay ==>> %s ", e.message)
            }
        }
    }

    private fun setupNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    private fun setupToolbar() {
        setSupportActionBar(mHomeV2ToolBar)
        actionBar = supportActionBar
        actionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun setupBranding() {
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // parsable colour. With no user, the lookup uses organization id 0.
        val statusBarColor = Color.parseColor(PresentationUtility.getOrganizationColor(mContext, user?.organizationId
                ?: 0))

        // mContext must be an Activity, or these casts throw ClassCastException.
        ActionBarUtil.setStatusBarColor((mContext as Activity), statusBarColor)

        PresentationUtility.setToolbarColor(mContext as Activity, mHomeV2ToolBar, user?.organizationId ?: 0)

        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserImageUrl(getCurrentUser()), mHomeV2NavDrawerIcon, true)

        // The toolbar logo is hidden when there is no co-branding logo or when the user's host
        // name is "www" (any case).
        if (getCurrentOrganization()?.coBrandingLogo == null || "www".equals(user?.organizationHostName, true)) {
            mHomeV2ToolbarIcon.visibility = View.GONE
        } else {
            ImageUtil.getInstance().loadImage(mContext, PresentationUtility.getLogoUrl(getCurrentOrganization()?.coBrandingLogo), mHomeV2ToolbarIcon, false)
        }
        mHomeV2NavDrawerIcon.setOnClickListener { mHomeV2DrawerLayout.openDrawer(Gravity.START) }
        // Each call adds drawerListener again.
        mHomeV2DrawerLayout.addDrawerListener(drawerListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only String extras are read. An extra of another type reads as null and is ignored.
        if (intent?.getStringExtra("deep_link_type") != null) {
            handleDeepLink(intent.getStringExtra("deep_link_type"), intent.getStringExtra("deep_link_identifier"))
        }
    }

    /**
     * With no identifier, the only possible action is selecting the discover tab.
     */
    private fun handleDeepLink(deepLinkType: String?, deepLinkIdentifier: String?) {
        if (deepLinkIdentifier != null) {
            handleDeepLinkType(deepLinkType, deepLinkIdentifier)
        } else {
            deepLinkType?.let { deepLink -> selectDiscoverTab(deepLink) }
        }
    }

    private fun handleDeepLinkType(deepLinkType: String?, deepLinkIdentifier: String?) {
        if (deepLinkType != null && deepLinkIdentifier != null) {
            // Type and identifier compare case-insensitively. The identifier is matched against
            // the localized label strings as well as the fixed words.
            if ("me".equals(deepLinkType, true)) {
                when {
                    deepLinkIdentifier.equals(mChannelsLabel, true) -> openChannelsScreen("channels", true, mChannelLabel, "channel_list_screen_type", R.string.my_channels_label)
                    "me".equals(deepLinkIdentifier, true) -> BaseNavigator.navigateToProfile(mContext)
                    "skill-coins".equals(deepLinkIdentifier, true) -> {
                        organization?.run { if (PresentationUtility.hasWallet(this)) BaseNavigator.navigateToSkillCoin(mContext) }
                    }
                }
            } else if ("channels".equals(deepLinkType, true)) {
                when {
                    deepLinkIdentifier.equals(mMyStr, true) -> openChannelsScreen("channels", true, mChannelLabel, "channel_list_screen_type", R.string.my_channels_label)
                    deepLinkIdentifier.equals(mScreenLabelAll, true) -> openChannelsScreen("channels", true, mChannelLabel, "channel_list_screen_type", R.string.all_channels_label)
                    "channels".equals(deepLinkIdentifier, true) -> openChannelsScreen("channels", true, mChannelLabel, "channel_list_screen_type", R.string.all_channels_label)
                }
            } else if ("discover".equals(deepLinkType, true)) {
                selectDiscoverTab(deepLinkType)
            }
            // Saved title and subtitle are cleared once a type and identifier are both present,
            // whether or not any branch matched.
            savedTitle = null
            savedSubtitle = null
        }
    }

    private fun selectDiscoverTab(tabName: String) {
        val menu = mHomeV2BottomNavigationView.menu
        // A tab name other than "discover" (any case) returns before the organization is read. For
        // "discover", the organization and its mobile, topMenu and discover settings must already
        // be loaded, since the !! throws on a null, and index must be a valid position in the
        // bottom menu.
        if (tabName.equals("discover", true) && organization?.mobile?.topMenu?.discover?.visible!!) {
            mHomeV2BottomNavigationView.selectedItemId = menu.getItem(organization?.mobile?.topMenu?.discover?.index!!).itemId
        }
    }

    companion object {

        const val REQUEST_CODE_FIRST = 1000

        const val REQUEST_CODE_SECOND = 2000

        const val REQUEST_CODE_THIRD = 3000

        const val REQUEST_CODE_FOURTH = 4000
    }
}
