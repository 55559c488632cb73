/*
 * Runs the home feed tab: a row of activity summaries (points and learning time, skill coin
 * balance, assignment counts), a coach greeting with an animation, and a feed shown either as a
 * tabbed ViewPager or as a vertical list of horizontal card rows, chosen by the vertical-carousel
 * flag. onCreate copies the organization, user, credits and score from the host activity, and
 * onActivityCreated injects the presenters, builds every view and then starts the fetches. The
 * presenters answer through the HomeFeedTabV2View and AssignmentView callbacks, which fill or
 * remove the placeholder rows and activity sections. EventBus events received while registered
 * (onStart to onDestroyView) update cards, media state, scores and assignment counts in place.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.learningqueue.event.SyncHomeAssignmentCountEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.model.ActivitySection
import com.galvatro.feature.homeV2.model.UserActivitiesModel
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View
import com.galvatro.feature.homeV2.view.adapter.HomeV2CarouselPageAdapter
import com.galvatro.feature.homeV2.view.adapter.HorizontalCarouselItemAdapter
import com.galvatro.feature.homeV2.view.adapter.UserActivitySectionAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.galvatro.view.CustomBottomSheetDialog
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Listens to app bar offsets so pull-to-refresh is only enabled while the bar is fully expanded,
 * and serves as the view for both the home tab and assignment presenters.
 */
class HomeFeedTabV2Fragment : BaseFragment(),
        AppBarLayout.OnOffsetChangedListener,
        AssignmentView, HomeFeedTabV2View {
    private var unbinder: Unbinder? = null
    /**
     * Set from the host activity in onCreate and used by most methods instead of
     * Fragment.getContext(), so it is null before onCreate.
     */
    private var context: Context? = null
    /**
     * Only set when the host activity implements HomeTabFragmentListener; when it is null, card
     * opening, profile clicks, the card bottom sheet and cache saves do nothing.
     */
    private var fragmentListener: HomeTabFragmentListener? = null
    /**
     * When null, the assignment, team learning, featured and custom tab fetches are skipped, and
     * ids fall back to 0 where they are passed on.
     */
    private var user: User? = null

    /**
     * The signed-in user the tab was set up with, or null before the host supplied one.
     */
    fun userOf(): User? = user
    /**
     * Decides whether the wallet and assignment sections appear and which feed tabs are built.
     */
    private var organization: Organization? = null

    /**
     * Filled by initializeTabLayoutWithViewPager; loadFeedData reads it, so that method must run
     * first or no carousel rows are loaded.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null
    /**
     * Only created in the horizontal-list mode; in ViewPager mode it stays null and every carousel
     * update below becomes a no-op through the safe calls.
     */
    private var carouselAdapter: HorizontalCarouselItemAdapter? = null
    /**
     * Never changed in this class, so every fetch asks for the page starting at 0.
     */
    private var offset: Int = 0
    /**
     * Shown only when the vertical-carousel flag is on; each page comes from
     * HomeV2CarouselPageAdapter.
     */
    @BindView(R.id.viewPager_homeTabV2)
    lateinit var mHomeFeedViewPager: ViewPager

    /**
     * Injected in onActivityCreated, so none of the injected fields can be touched before that
     * call.
     */
    @Inject
    lateinit var mHomeTabV2Presenter: HomeTabV2Presenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Created in setupUserActivities; the credit, score, wallet and assignment updates all go
     * through its updateActivity.
     */
    private var userActivityAdapter: UserActivitySectionAdapter? = null

    @BindView(R.id.tabLayout_homeTabV2)
    lateinit var mHomeTabV2TabLayout: TabLayout

    @BindView(R.id.recyclerView_homeTabV2_horizontalCarousel)
    lateinit var mRecyclerViewHorizontalCarousel: RecyclerView

    @BindView(R.id.app_bar_layout)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.swipeRefreshLayout_homeTabV2)
    lateinit var mSwipeToRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_homeTabV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Made visible by showEmptyState when the organization yields no feed tabs.
     */
    @BindView(R.id.constraintLayout_homeTabV2_container)
    lateinit var mHomeTabV2EmptyContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_homeTabV2_userActivitiesRecyclerView)
    lateinit var mUserActivitiesRecyclerView: RecyclerView

    @BindView(R.id.nestedScrollView_homeTabV2)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.appCompatTextView_homeTabV2_coachEddyWelcomeMessage)
    lateinit var mCoachEddyWelcomeMessageTv: AppCompatTextView

    /**
     * Plays the coach animation; tapping it may open the chat bot (see setupCoachEddyAnimation).
     */
    @BindView(R.id.lottieAnimationView_homeTabV2_coachEddyImageView)
    lateinit var mLottieAnimationViewForCoachEddyIV: LottieAnimationView

    companion object {
        /**
         * Takes no arguments because all data comes from the host activity in onCreate.
         */
        fun newInstance(): HomeFeedTabV2Fragment {
            return HomeFeedTabV2Fragment()
        }
    }

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    /**
     * Read once in onCreate for the user's organization and passed to the today-learning and
     * team-learning fetches.
     */
    private var multiLanguageEnabled = false

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.dismiss_successfully)
    lateinit var mDismissSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.activity_label)
    lateinit var mActivityLabel: String

    @BindString(R.string.learning_time_label)
    lateinit var mLearningTimeLabel: String

    @BindString(R.string.points_label)
    lateinit var mPointsLabel: String

    @BindString(R.string.assignment_label)
    lateinit var mAssignmentLabel: String

    @BindString(R.string.due_label)
    lateinit var mDueLabel: String

    @BindString(R.string.skill_coin)
    lateinit var mSkillCoinLabel: String

    @BindString(R.string.clc_hour_text)
    lateinit var mHourStr: String

    @BindString(R.string.clc_min_text)
    lateinit var mMinuteStr: String

    /**
     * Format with two arguments: the user's first name and the organization name.
     */
    @BindString(R.string.coach_eddy_default_message)
    lateinit var mCoachEddyDefaultMsg: String

    @BindString(R.string.good_morning_label)
    lateinit var mGoodMorningLabel: String

    @BindString(R.string.good_afternoon_label)
    lateinit var mGoodAfternoonLabel: String

    @BindString(R.string.good_evening_label)
    lateinit var mGoodEveningLabel: String

    /**
     * Format with three arguments: the greeting, the first name and the progress percentage.
     */
    @BindString(R.string.coach_eddy_dyanamic_message)
    lateinit var mCoachEddyDyanamicMsg: String

    @BindString(R.string.overdue)
    lateinit var mOverDueLabel: String

    /**
     * Set to true when a refresh starts online and back to false in stopRefreshing.
     */
    private var isNetworkAvailable: Boolean = false
    /**
     * Holds the cards from the most recent today-learning response; fillCardMenuItems offers
     * "dismiss" only for cards in this list.
     */
    private var cards: List<Card>? = null

    @BindColor(R.color.red)
    @JvmField
    var redColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity as Context
        // The host must implement HomeTabFragmentListener to supply the organization, user,
        // credits and score; otherwise they all stay null.
        if (context is HomeTabFragmentListener) {
            this.fragmentListener = context as HomeTabFragmentListener
            organization = fragmentListener?.getOrganization()
            user = fragmentListener?.getUser()
            learningCredits = fragmentListener?.getContinuousLearningCredits()
            smartBiteScore = fragmentListener?.getSmartBiteScore()
        }
        // Uses organization id 0 when no user was supplied.
        multiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(this.context,
                LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_tab_v2, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come first because every later step uses the injected presenters.
        getComponent(HomeComponent::class.java).inject(this)
        mHomeTabV2Presenter.setView(this)
        mAssignmentPresenter.setView(this)
        mAppBarLayout.addOnOffsetChangedListener(this)
        // Order matters: setupUserActivities must create the adapter before the credit and score
        // updates below; initializeTabLayoutWithViewPager must set customTabConfigs and the
        // carousel adapter before loadFeedData reads them.
        setupSwipeToRefresh()
        setupUserActivities()
        setupCoachEddyMessage()
        initializeTabLayoutWithViewPager()
        // Runs after initializeTabLayoutWithViewPager, so its visibility choices for the pager,
        // tabs and carousel replace any set by showEmptyState, while the empty container keeps
        // whatever visibility showEmptyState gave it.
        updateViewVisibility()
        loadFeedData()
        // Applies the values copied from the host in onCreate now that the activity adapter
        // exists.
        updateLearningCredits(learningCredits)
        updateSmartBiteScore(smartBiteScore)
    }

    /**
     * Used on first load and on every online refresh. It starts the wallet fetch when the
     * organization has a wallet, the carousel rows only in list mode with at least one tab, and
     * then the assignments.
     */
    private fun loadFeedData() {
        if (PresentationUtility.hasWallet(organization)) {
            mHomeTabV2Presenter.fetchWalletBalance(true)
        }
        // In ViewPager mode the pages load their own content, so no carousel rows are requested
        // here.
        if (customTabConfigs != null && !LaunchDarklyManager.isVerticalCarouselViewEnable(context, user) && customTabConfigs!!.isNotEmpty()) {
            loadCarouselItems()
        }
        loadAssignments()
    }

    private fun loadAssignments() {
        if (CustomTabConfigUtil.isMyAssignmentsVisible(organization)) {
            // Replaces the list on each call with the three statuses to fetch, so repeated
            // refreshes do not add duplicates.
            filterTypes = ArrayList<String>().apply {
                add("assigned")
                add("started")
                add("completed")
            }
            user?.let {
                // Requests the first page (size 10, offset 0); with no user, no request is made
                // and the assignment section keeps its placeholder.
                mHomeTabV2Presenter.fetchUserAssignments(it.id, filterTypes, pageSize, offset, true)
            }
        }
    }

    private fun setupSwipeToRefresh() {
        // In ViewPager mode pull-to-refresh is disabled for good, because onOffsetChanged also
        // leaves it untouched in that mode.
        if (LaunchDarklyManager.isVerticalCarouselViewEnable(context, user).not()) {
            mSwipeToRefreshLayout.setColorSchemeColors(PresentationUtility.getPrimaryColorForTv(context, user?.organizationId ?: 0))
            mSwipeToRefreshLayout.setOnRefreshListener { refreshContent() }
        } else {
            mSwipeToRefreshLayout.isEnabled = false
        }
    }

    /**
     * Offline, it shows a snackbar and stops the spinner right away. Online, it reloads this tab's
     * data and asks the host to refresh too, which may send fresh credits or scores back through
     * the events below.
     */
    private fun refreshContent() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar()
            stopRefreshing()
        } else {
            // Always true here, since this branch only runs when the check just above found a
            // connection.
            isNetworkAvailable = SystemUtil.isInternetAvailable(context)
            loadFeedData()
            fragmentListener?.onRefresh()
        }
    }

    /**
     * Every response callback calls this, so the first response to arrive hides the spinner even
     * while other fetches are still pending.
     */
    private fun stopRefreshing() {
        isNetworkAvailable = false
        if (mSwipeToRefreshLayout.isRefreshing) mSwipeToRefreshLayout.isRefreshing = false
    }

    /**
     * Public so the host can show the same offline snackbar on this tab's coordinator layout.
     */
    fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Switches between the two feed modes: ViewPager with tabs, or the vertical list of horizontal
     * rows.
     */
    private fun updateViewVisibility() {
        if (LaunchDarklyManager.isVerticalCarouselViewEnable(context, user)) {
            mSwipeToRefreshLayout.isEnabled = false
            mHomeFeedViewPager.visibility = View.VISIBLE
            mHomeTabV2TabLayout.visibility = View.VISIBLE
            mRecyclerViewHorizontalCarousel.visibility = View.GONE
        } else {
            mHomeFeedViewPager.visibility = View.GONE
            mHomeTabV2TabLayout.visibility = View.GONE
            mRecyclerViewHorizontalCarousel.visibility = View.VISIBLE
        }
    }

    private fun setupUserActivities() {
        // Lays the sections out horizontally and fills them with "-" placeholders until the
        // fetches answer.
        userActivityAdapter = UserActivitySectionAdapter(getContext())
        mUserActivitiesRecyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        mUserActivitiesRecyclerView.adapter = userActivityAdapter
        userActivityAdapter?.listener = userActivityListener
        userActivityAdapter?.setActivities(buildUserActivities())
    }

    /**
     * Loops when repeat is true; a tap opens the chat bot only when its setting is on, checked
     * with the user id, or 0 with no user.
     */
    private fun setupCoachEddyAnimation(repeat: Boolean) {
        mLottieAnimationViewForCoachEddyIV.setAnimation(R.raw.coach_eddy_ideal_animation)
        mLottieAnimationViewForCoachEddyIV.loop(repeat)
        mLottieAnimationViewForCoachEddyIV.playAnimation()
        mLottieAnimationViewForCoachEddyIV.setOnClickListener {
            if (PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", user?.id ?: 0)) {
                BaseNavigator.navigateToEdBot(context)
            }
        }
    }

    /**
     * Shows the default greeting first; updateLearningCredits may swap it for the progress message
     * later.
     */
    private fun setupCoachEddyMessage() {
        setupCoachEddyAnimation(true)
        mCoachEddyWelcomeMessageTv.text = Html.fromHtml(defaultWelcomeMessage)
    }

    /**
     * Formats the default message from the user's first name and the organization name; a null
     * value is formatted as the text "null" by String.format.
     */
    private val defaultWelcomeMessage: String
        get() {
            return String.format(mCoachEddyDefaultMsg, user?.firstName, organization?.name)
        }

    private fun initializeTabLayoutWithViewPager() {
        // Built from the organization; when context is null nothing below runs, so neither the
        // pager nor the list adapter is created.
        customTabConfigs = CustomTabConfigUtil.buildFeedTabs(organization, context)
        context?.let { ctx ->
            if (LaunchDarklyManager.isVerticalCarouselViewEnable(ctx, user)) {
                customTabConfigs?.let { configList ->
                    if (configList.isNotEmpty()) {
                        val adapter = HomeV2CarouselPageAdapter(ctx, childFragmentManager)
                        adapter.setTabConfigs(configList)
                        // Keeps every page alive: with 4 tabs the limit becomes 3; with a single
                        // tab the default limit stays.
                        if (adapter.count > 1) mHomeFeedViewPager.offscreenPageLimit = adapter.count - 1
                        mHomeFeedViewPager.visibility = View.VISIBLE
                        mHomeFeedViewPager.setPageTransformer(false, FadePageTransformer())
                        mHomeFeedViewPager.adapter = adapter
                        mHomeTabV2TabLayout.setupWithViewPager(mHomeFeedViewPager)
                        // Styles the tabs with the first tab selected before any page change
                        // arrives.
                        adapter.setupTabLayout(0, mHomeTabV2TabLayout, user)
                        mHomeFeedViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            // Restyle the tabs for the newly selected page
                            override fun onPageSelected(position: Int) {
                                adapter.setupTabLayout(position, mHomeTabV2TabLayout, user)
                            }
                        })
                    } else {
                        showEmptyState()
                    }
                }
            } else {
                // In list mode with null configs nothing is set up and no empty state is shown.
                customTabConfigs?.let {
                    if (it.isNotEmpty()) {
                        setupHorizontalCarousel()
                    } else {
                        showEmptyState()
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        // Shows the empty container and hides both feed views.
        mHomeTabV2EmptyContainer.visibility = View.VISIBLE
        mRecyclerViewHorizontalCarousel.visibility = View.GONE
        mHomeFeedViewPager.visibility = View.GONE
    }

    /**
     * Replaced in loadAssignments with the assigned, started and completed statuses.
     */
    private var filterTypes = ArrayList<String>()
    /**
     * Page size used by every fetch in this class.
     */
    private val pageSize = 10

    /**
     * Builds the adapter that shows one horizontal row per feed tab, with miniCardListener
     * receiving the card actions.
     */
    private fun setupHorizontalCarousel() {
        context?.let {
            carouselAdapter = HorizontalCarouselItemAdapter(it,
                    "home_feed_screen_type", user, organization).also { carouselAdapter ->
                carouselAdapter.setMiniCardListener(miniCardListener)
            }
            mRecyclerViewHorizontalCarousel.visibility = View.VISIBLE
            // Disables nested scrolling for the list, and the rows are stacked with a vertical
            // LinearLayoutManager.
            mRecyclerViewHorizontalCarousel.isNestedScrollingEnabled = false
            mRecyclerViewHorizontalCarousel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mRecyclerViewHorizontalCarousel.adapter = carouselAdapter
        }
    }

    /**
     * Builds the click handler that opens a user's profile, tagged with a "view_user" analytics
     * event whose object is the viewed user's id.
     */
    private fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User, whereId: String?): UserOnClickListener {
        val amplitudeEventParameters = AmplitudeEventParameters().apply {
            eventName = "view_user"
            // whereId carries the card id passed in from openUserProfile.
            wherePageClass = "home_taba"
            this.whereId = whereId
            objectId = user.id
        }
        // Passes both the viewed user and the signed-in user (this.user), which the listener
        // receives separately.
        return UserOnClickListener(context, sessionManagerService, user, this.user, "me_taba", amplitudeEventParameters)
    }

    /**
     * For each tab config with a known type, it adds a placeholder row that shows as loading and
     * starts that row's fetch; the presenter later returns the same row object to a callback,
     * which fills or removes it. For example, configs [featured, unknown, customtab with no label]
     * give two rows, labeled by the featured config's label and "customtab". Configs with an empty
     * type or an unknown type are skipped, and an exception stops the loop before the adapter gets
     * the list.
     */
    private fun loadCarouselItems() {
        try {
            customTabConfigs?.let { configList ->
                val list = ArrayList<HorizontalCarouselItem>()
                for (config in configList) {
                    if (config.type.isNullOrEmpty()) continue
                    when (config.type) {
                        "todayslearningsearch" -> loadTodayLearning(true, addCarouselItem(list, config.label, "todayslearningsearch", getCustomTabUrl(config)))
                        "todayslearning" -> loadTodayLearning(false, addCarouselItem(list, config.label, "todayslearning", getCustomTabUrl(config)))
                        "featured" -> loadFeatured(addCarouselItem(list, config.label, "featured", getCustomTabUrl(config)))
                        "teamlearning" -> loadTeamLearning(addCarouselItem(list, config.label, "teamlearning", getCustomTabUrl(config)))
                        "customtab" -> loadCustomTab(config, addCarouselItem(list, getCustomTabLabel(config), "customtab", getCustomTabUrl(config)))
                        else -> {
                        }
                    }
                }
                // The adapter receives the whole list in one call, after every fetch has been
                // started.
                carouselAdapter?.setCarouselItems(list)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in loadApiCall %s" + exception.message)
            }
        }
    }

    /**
     * A null or empty label becomes "", so addCarouselItem falls back to the type name.
     */
    private fun getCustomTabLabel(customTabConfig: CustomTabConfig): String = if (customTabConfig.label.isNullOrEmpty()) "" else customTabConfig.label!!

    /**
     * A null or empty URL becomes "".
     */
    private fun getCustomTabUrl(customTabConfig: CustomTabConfig): String = if (customTabConfig.url.isNullOrEmpty()) "" else customTabConfig.url!!

    /**
     * Creates a row in the loading state and appends it to list. An empty label falls back to the
     * type, so label "" with type "featured" gives "featured", and the callbacks later remove rows
     * by this label.
     */
    private fun addCarouselItem(list: MutableList<HorizontalCarouselItem>, label: String, carouselType: String, url: String): HorizontalCarouselItem {
        val carouselItem = HorizontalCarouselItem().apply {
            isLoading = true
            this.label = if (label.isNotEmpty()) label else carouselType
            this.carouselType = carouselType
            this.url = url
        }
        list.add(carouselItem)
        return carouselItem
    }

    /**
     * search is true only for the "todayslearningsearch" tab; both variants answer through
     * todayLearningCallback.
     */
    private fun loadTodayLearning(search: Boolean, horizontalCarouselItem: HorizontalCarouselItem) {
        mHomeTabV2Presenter.fetchTodayLearning(pageSize, offset, true, multiLanguageEnabled, search, horizontalCarouselItem)
    }

    /**
     * With no user no fetch starts, so the row added for this tab keeps isLoading true.
     */
    private fun loadTeamLearning(horizontalCarouselItem: HorizontalCarouselItem) {
        user?.let {
            mHomeTabV2Presenter.fetchFeeds(it.id, it.uid, pageSize, offset, true, "home",
                    "teamlearning", horizontalCarouselItem, multiLanguageEnabled)
        }
    }

    /**
     * Sends the config's raw URL rather than the "" default from getCustomTabUrl; the user is only
     * checked, not passed.
     */
    private fun loadCustomTab(customTabConfig: CustomTabConfig, horizontalCarouselItem: HorizontalCarouselItem) {
        user?.let {
            val url = customTabConfig.url
            mHomeTabV2Presenter.fetchCustomTabFeeds(url, pageSize, offset, true, horizontalCarouselItem)
        }
    }

    /**
     * Requests the first page of featured cards for the "home" screen; it is skipped without a
     * user.
     */
    private fun loadFeatured(horizontalCarouselItem: HorizontalCarouselItem) {
        user?.let {
            mHomeTabV2Presenter.fetchFeaturedCards(it.id, it.uid, pageSize, offset,
                    true, "home", "featured", horizontalCarouselItem)
        }
    }

    /**
     * Clears the shared list and adds up to three sections, always in this order: ACTIVITY when
     * learning hours are enabled, SKILLCOIN when the organization has a wallet, and ASSIGNEMNT
     * when assignments are visible. All values start as "-" or "" until updateActivity replaces
     * them.
     */
    private fun buildUserActivities(): ArrayList<UserActivitiesModel> {
        userActivities.clear()
        if (isLearningHoursEnabled) {
            userActivities.add(UserActivitiesModel(ActivitySection.ACTIVITY, mActivityLabel, mPointsLabel,
                    "-", mLearningTimeLabel, "-", ""))
        }
        if (PresentationUtility.hasWallet(organization)) {
            userActivities.add(UserActivitiesModel(ActivitySection.SKILLCOIN, mSkillCoinLabel,
                    "", "-", "", "-", ""))
        }
        if (CustomTabConfigUtil.isMyAssignmentsVisible(organization)) {
            userActivities.add(UserActivitiesModel(ActivitySection.ASSIGNEMNT, mAssignmentLabel,
                    mOverDueLabel, "", mDueLabel, "", ""))
        }
        // Returns the same list instance the field holds, not a copy.
        return userActivities
    }

    private var userActivities: ArrayList<UserActivitiesModel> = ArrayList()
    /**
     * Shared by updateSmartBiteScore and updateLearningCredits, so whichever runs later rebuilds
     * the ACTIVITY section with both values.
     */
    private var smartBiteScoreText: String? = null
    private var learningCredits: ContinuousLearningCredits? = null
    private var smartBiteScore: SmartBiteScore? = null
    /**
     * Set only by updateLearningCredits; updateSmartBiteScore shows "-" while it is null or empty.
     */
    private var learningTimeText: String? = null

    /**
     * Re-evaluated on every read, so a settings change takes effect on the next update.
     */
    private val isLearningHoursEnabled: Boolean
        get() = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3, user?.organizationId ?: 0)

    /**
     * Picks the greeting from the local hour of day: hour 9 gives morning, 14 gives afternoon and
     * 16 gives evening. HOUR_OF_DAY is always 0–23, so these ranges cover every hour.
     */
    private val greetingText: String?
        get() {
            var greetingTxt: String? = null
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            greetingTxt = when (hour) {
                in 0..11 -> mGoodMorningLabel
                in 12..15 -> mGoodAfternoonLabel
                in 16..23 -> mGoodEveningLabel
                else -> null
            }
            return greetingTxt
        }

    /**
     * Updates both the greeting and the learning-time value of the ACTIVITY section; when learning
     * hours are disabled, only the default greeting is set.
     */
    private fun updateLearningCredits(continuousLearningCredits: ContinuousLearningCredits?) {
        stopRefreshing()
        if (isLearningHoursEnabled) {
            var minutes = 0
            var hours = 0

            if (continuousLearningCredits != null) {
                // The target is multiplied by 60 to compare it with the score in the same unit.
                // For example, target 10 and score 150 give 150 / 600 * 100 = 25, so the message
                // shows "25"; a score of 700 is capped at 100.
                val totalCredits = (continuousLearningCredits.targetScore * 60).toDouble()
                val currentCredits = continuousLearningCredits.score.toDouble()
                var progressValue = if (currentCredits > totalCredits) 100 else (currentCredits / totalCredits * 100).toInt()

                // A progress of 0 keeps the default greeting. With target 0 and score 0 the
                // division gives NaN, which toInt turns into 0.
                if (progressValue > 0) {
                    mCoachEddyWelcomeMessageTv.text = Html.fromHtml(String.format(mCoachEddyDyanamicMsg, greetingText, user?.firstName, "" + progressValue))
                } else {
                    mCoachEddyWelcomeMessageTv.text = Html.fromHtml(defaultWelcomeMessage)
                }
            } else {
                mCoachEddyWelcomeMessageTv.text = Html.fromHtml(defaultWelcomeMessage)
            }

            if (continuousLearningCredits != null) {
                val creditScore = continuousLearningCredits.score
                if (creditScore > 0) {
                    // A score of 150 gives 2 hours and 30 minutes; a score of 0 or below leaves
                    // both at 0.
                    hours = creditScore / 60
                    minutes = creditScore % 60
                }
            }
            // Hours take precedence: 150 shows "2" plus the hour label, 45 shows "45" plus the
            // minute label, and 0 shows "-".
            learningTimeText = when {
                hours > 0 -> hours.toString() + " " + mHourStr
                minutes > 0 -> minutes.toString() + " " + mMinuteStr
                else -> "-"
            }
            // Uses the last known points text, so a score that arrived earlier is kept when
            // credits update.
            userActivityAdapter?.updateActivity(
                    UserActivitiesModel(ActivitySection.ACTIVITY, mActivityLabel, mPointsLabel,
                            smartBiteScoreText ?: "", mLearningTimeLabel, learningTimeText ?: "-", "-"))
        } else {
            mCoachEddyWelcomeMessageTv.text = Html.fromHtml(defaultWelcomeMessage)
        }
    }

    override fun setUserAssignments(assignmentCollection: AssignmentCollection?) {
        // A null collection leaves the assignment section unchanged; the count goes in the last
        // field.
        assignmentCollection?.let {
            userActivityAdapter?.updateActivity(
                    UserActivitiesModel(ActivitySection.ASSIGNEMNT, mAssignmentLabel,
                            "", "", "", "-",
                            assignmentCollection.assignmentCount.toString()))
        }
    }

    override fun walletBalanceCallback(walletBalance: WalletBalance?) {
        // Ends the refresh spinner even when the response holds no usable balance.
        stopRefreshing()
        // Without a balance, the skill coin section keeps its "-" placeholder.
        if (walletBalance == null || walletBalance.balance == null) {
            return
        }
        userActivityAdapter?.updateActivity(
                UserActivitiesModel(ActivitySection.SKILLCOIN, mSkillCoinLabel,
                        "", "", "", "-",
                        walletBalance.balance))
    }

    /**
     * Stores the points text even when learning hours are disabled, but only pushes it to the
     * adapter when they are enabled.
     */
    private fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        stopRefreshing()
        if (smartBiteScore == null) {
            return
        }
        smartBiteScoreText = smartBiteScore.smartbitesScore.toString()
        if (isLearningHoursEnabled) {
            userActivityAdapter?.updateActivity(
                    UserActivitiesModel(ActivitySection.ACTIVITY, mActivityLabel, mPointsLabel,
                            smartBiteScoreText ?: "0", mLearningTimeLabel,
                            if (learningTimeText.isNotNullOrEmpty()) learningTimeText.toString() else "-", ""))
        }
    }

    override fun deleteCardCallback(success: Boolean, message: String?) {
        // success true shows the delete message from the bottom sheet; false shows the generic
        // failure text.
        if (success)
            showMessage(message)
        else showMessage(mSomeThingWentWrong)
    }

    /**
     * On success the adapter is told to drop the card and is handed the success message; on
     * failure only the failure message is shown.
     */
    override fun dismissCardCallback(cardId: String?, dismissResult: Boolean) {
        if (dismissResult) {
            carouselAdapter?.notifyCardDismissed(cardId, mDismissSuccessMessage)
        } else {
            showMessage(mUnableDismissSuccessMessage)
        }
    }

    /**
     * Answers both today-learning tabs. A non-empty resolved list is de-duplicated and fills the
     * row; an empty or null list, or a missing row, removes the row by label. Errors are only
     * logged, and only when logging is enabled.
     */
    override fun todayLearningCallback(smartBites: List<Card>?, horizontalCarouselItem: HorizontalCarouselItem?) {
        stopRefreshing()
        try {
            // Each call overwrites the stored cards, so with both today-learning tabs present, the
            // response that arrives last decides which cards offer "dismiss".
            this.cards = smartBites
            val cardList = PresentationUtility.resolveCardsFilestacks(context, smartBites)
            horizontalCarouselItem?.let { item ->
                cardList?.let { list ->
                    if (list.isNotEmpty()) {
                        item.isLoading = false
                        item.cardList = DataUtils.removeDuplicateCards(list)
                        carouselAdapter?.updateCarouselItem(item)
                    } else {
                        carouselAdapter?.removeItemByLabel(item.label)
                    }
                } ?: carouselAdapter?.removeItemByLabel(item.label)
            } ?: carouselAdapter?.removeItemByLabel(horizontalCarouselItem?.label)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderTodayLearningList : ${e.message}")
            }
        }
    }

    /**
     * Same fill-or-remove handling as todayLearningCallback, used for the team learning and
     * featured rows, but the cards are not stored for the menu.
     */
    override fun feedsCallback(feedCards: List<Card>?, horizontalCarouselItem: HorizontalCarouselItem?) {
        stopRefreshing()
        try {
            val cardList = PresentationUtility.resolveCardsFilestacks(context, feedCards)
            horizontalCarouselItem?.let { item ->
                cardList?.let { list ->
                    if (list.isNotEmpty()) {
                        item.isLoading = false
                        item.cardList = DataUtils.removeDuplicateCards(list)
                        carouselAdapter?.updateCarouselItem(item)
                    } else {
                        carouselAdapter?.removeItemByLabel(item.label)
                    }
                } ?: carouselAdapter?.removeItemByLabel(item.label)
            } ?: carouselAdapter?.removeItemByLabel(horizontalCarouselItem?.label)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderTeamFeedList : ${e.message}")
            }
        }
    }

    /**
     * Same fill-or-remove handling for search responses; the resolved list is de-duplicated before
     * it fills the row.
     */
    override fun searchCallback(list: List<Card>?, horizontalCarouselItem: HorizontalCarouselItem?) {
        stopRefreshing()
        try {
            val cardList = PresentationUtility.resolveCardsFilestacks(context, list)
            horizontalCarouselItem?.let { item ->
                cardList?.let { resolvedCards ->
                    if (resolvedCards.isNotEmpty()) {
                        item.isLoading = false
                        item.cardList = DataUtils.removeDuplicateCards(resolvedCards)
                        carouselAdapter?.updateCarouselItem(item)
                    } else {
                        carouselAdapter?.removeItemByLabel(item.label)
                    }
                } ?: carouselAdapter?.removeItemByLabel(item.label)
            } ?: carouselAdapter?.removeItemByLabel(horizontalCarouselItem?.label)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderCustomTabList : ${e.message}")
            }
        }
    }

    /**
     * Changes the card object in place, then posts the update on the default EventBus so
     * subscribers on that bus refresh it, and shows the matching promote or unpromote message.
     */
    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        card.isOfficial = isOfficial
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        val message = if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted
        showMessage(message)
    }

    override fun showToastMessageCallback(msg: String) {
        showMessage(msg)
    }

    /**
     * A null card posts nothing; otherwise the event carries the card and the given state.
     */
    private fun postCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val updateBookmarkEvent = UpdateCardEvent().apply {
                this.card = card
                state = cardUpdateState
            }
            EventBus.getDefault().post(updateBookmarkEvent)
        }
    }

    /**
     * Offset 0 means the app bar is fully expanded; any collapse disables pull-to-refresh, so a
     * refresh can only start from the top. In ViewPager mode the call does nothing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (!LaunchDarklyManager.isVerticalCarouselViewEnable(context, user)) {
            if (verticalOffset == 0) {
                mSwipeToRefreshLayout.isEnabled = true
            } else {
                mSwipeToRefreshLayout.isEnabled = false
            }
        }
    }

    /**
     * Opens the card options sheet only when the host listener exists, since the sheet needs its
     * session manager. Actions from the sheet go to the presenters, and their results come back
     * through deleteCardCallback, dismissCardCallback and promotedAndUnPromoteCardCallback.
     */
    private fun showCardBottomSheet(card: Card?) {
        val menuItems = ArrayList<String>()
        fillCardMenuItems(menuItems, card)
        fragmentListener?.let { listener ->
            val customBottomSheetDialog = CustomBottomSheetDialog(context, card, "home_v2_screen_type", user, organization,
                    listener.getSessionManagerService(), menuItems,
                    object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                        override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                            dialog.dismissSheet()
                        }

                        override fun showMessage(message: String) {
                            this@HomeFeedTabV2Fragment.showMessage(message)
                        }

                        override fun removeInterest(card: Card) {

                        }

                        override fun dismissCard(card: Card) {
                            // The result comes back through dismissCardCallback with the card id.
                            mHomeTabV2Presenter.dismissCard(card.id)
                        }

                        override fun deleteCard(card: Card, deleteMessage: String?) {
                            if (user != null) {
                                // Skipped without a user; the delete message is passed through so
                                // deleteCardCallback can show it on success.
                                mHomeTabV2Presenter.deleteCard(card.id, user!!.uid, false, deleteMessage)
                            }
                        }

                        override fun bookmarkCard(card: Card, bookmark: Boolean): Single<*>? {
                            return mHomeTabV2Presenter.setCardBookmark(card, bookmark)
                        }

                        override fun publishCard(cardId: String): Single<ResponseResult>? = mHomeTabV2Presenter.publishPathway(cardId)

                        override fun promoteCard(card: Card) {
                            mHomeTabV2Presenter.promoteCard(card)
                        }

                        override fun unpromoteCard(card: Card) {
                            mHomeTabV2Presenter.unpromoteCard(card)
                        }

                        override fun markAsIncomplete(card: Card?) {
                            // Only the confirm button marks the card incomplete; cancel has no
                            // listener and just closes the dialog.
                            DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                                    mConfirmStr, mCancelLabel,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        mHomeTabV2Presenter.markCardIncomplete(card)
                                    }, null, true, 0)
                        }

                        override fun dismissAssignment(card: Card) {
                            // Falls back to uid 0 when there is no user.
                            mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, context)
                        }

                        override fun onOptionSelected(message: String) {
                            showMessage(message)
                        }
                    })
            customBottomSheetDialog.showSheet()
        }
    }

    /**
     * Offers "dismiss" only when the card equals one in the latest today-learning list, and
     * "bookmark" always; a card from the featured row gives just ["bookmark"].
     */
    private fun fillCardMenuItems(menuItems: ArrayList<String>, card: Card?) {
        menuItems.clear()
        if (cards != null && (cards?.indexOf(card) ?: -1) > -1) {
            menuItems.add("dismiss")
        }
        menuItems.add("bookmark")
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again after onStop while the fragment is still registered, because
        // unregistering only happens in onDestroyView, so the check prevents a second
        // registration; 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter work is cancelled before the views are unbound, and the bus is unregistered
        // after that.
        mHomeTabV2Presenter.unsubscribeAll()
        unbinder?.unbind()
        mEventBus.unregister(this@HomeFeedTabV2Fragment)
    }

    /**
     * Replaces the matching card in the carousel rows; events with no card are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        val card = event?.card
        if (event != null && card != null) {
            carouselAdapter?.updateCard(card)
        }
    }

    /**
     * Puts the synced assignment count into the assignment section.
     */
    fun onEventMainThread(event: SyncHomeAssignmentCountEvent) {
        userActivityAdapter?.updateActivity(
                UserActivitiesModel(ActivitySection.ASSIGNEMNT, mAssignmentLabel,
                        "", "", "", "-",
                        event.assignmentCount.toString()))
    }

    /**
     * Credits arriving as an event go through the same path as the host's initial values,
     * including the greeting update.
     */
    fun onEventMainThread(event: ContinuousLearningCredits) {
        updateLearningCredits(event)
    }

    fun onEventMainThread(event: UpdateSmartBiteScoreEvent?) {
        if (event != null) {
            updateSmartBiteScore(event.smartBiteScore)
        }
    }

    /**
     * Removes the dismissed insight from the rows with the dismiss success message.
     */
    fun onEventMainThread(event: InsightDismissEvent) {
        carouselAdapter?.notifyCardDismissed(event.insightId, mDismissSuccessMessage)
    }

    /**
     * Called after an assignment is dismissed: it shows the success message and posts the card on
     * the default EventBus with no update state set.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val updateCardEvent: UpdateCardEvent = UpdateCardEvent().apply {
            this.card = card
        }
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Public entry for showing assignment-related messages on this tab.
     */
    fun showAssignmentMessage(message: String?) {
        showMessage(message)
    }

    /**
     * Scans every card in every row, matching ids case-insensitively. The current card takes the
     * event's state and the previous card is set to ENDED; if an id appears in several rows, each
     * copy gets the state but only the last match is refreshed through updateCard. Errors are
     * logged at debug level only.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.let {
            var currentCard: Card? = null
            var previousCard: Card? = null
            try {
                val carouselItems: List<HorizontalCarouselItem>? = carouselAdapter?.getCarouselItems()
                // The card now playing takes the event's state; the previously played card is marked as ended
                if (carouselItems != null) for (carouselItem in carouselItems) {
                    for (card in carouselItem.cardList) {
                        if (card != null) {
                            if (event.currentCardId != null && event.currentCardId!!.equals(card.id, true)) {
                                currentCard = card
                                card.mediaState = event.mediaState
                            } else if (event.previousCardId != null && event.previousCardId!!.equals(card.id, true)) {
                                previousCard = card
                                card.mediaState = Media.MediaState.ENDED
                            }
                        }
                    }
                }
                previousCard?.let { carouselAdapter?.updateCard(it) }
                currentCard?.let { carouselAdapter?.updateCard(it) }
            } catch (e: Exception) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Exception inside MediaCardEvent() ==> Error :  ${e.message}")
                }
            }
        }
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        // Only insight-type deletions are acted on; they are removed with an empty message.
        val id = event.cardId
        val type = event.type
        if (type != null && type.equals(EdDataConstant.insightType, true)) {
            carouselAdapter?.notifyCardDismissed(id, "")
        }
    }

    /**
     * Every section click goes to the skill coin screen, whatever section was tapped.
     */
    private val userActivityListener: UserActivitySectionAdapter.UserActivitySectionAdapterListener = object : UserActivitySectionAdapter.UserActivitySectionAdapterListener {
        override fun onSectionClick() {
            BaseNavigator.navigateToSkillCoin(context)
        }
    }

    /**
     * Given to the carousel adapter, which forwards card taps, menus, likes, offline lookups and
     * profile clicks from the rows.
     */
    private val miniCardListener: MiniCardListener = object : MiniCardListener {
        override fun onCardClicked(card: Card) {
            fragmentListener?.let {
                // Opens the card with an empty screen type, and only when the host listener
                // exists.
                CardNavigator.openCard(context, card, "", user, null, it.getSessionManagerService())
            }
        }

        // Unlike onCardClicked, this passes "home_v2_screen_type" and a possibly null session
        // manager.
        fun onCardOpen(card: Card) {
            CardNavigator.openCard(context, card, "home_v2_screen_type", user, null, fragmentListener?.getSessionManagerService())
        }

        override fun shareCard(card: Card) {
            CardNavigator.openShareAssignCard(context, card.id, "home_v2_screen_type")
        }

        // Uses uid 0 when no user is set.
        override fun fetchOfflineStatus(card: Card): Single<Int> {
            return PresentationUtility.fetchOfflineStatus(context, user?.uid ?: 0, card.id)
        }

        override fun getOfflineFilePath(card: Card): String {
            return PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, card)
        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            mHomeTabV2Presenter.fetchOfflineContentStatus(cardId, uid, callback)
        }

        // The context parameter here shadows the fragment's context field.
        override fun openUserProfile(view: View, context: Context, user: User, cardId: String) {
            fragmentListener?.let {
                createUserClickListener(context, it.getSessionManagerService(), user, cardId).onClick(view)
            }
        }

        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card?>?) {
            mGalvaTroAnalyticsService?.trackCards(context, viewType, cards)
        }

        override fun requestCardUnlock(card: Card?, isLiked: Boolean, callback: ApiRequestCallback?) {
            if (card != null)
                // Sends the like state for the card through the presenter's like-and-bookmark
                // call; a null card is ignored.
                mHomeTabV2Presenter.executeLikeAndBookmark(card.id, "Card", isLiked, callback)
        }

        override fun requestChannelUnlock(channel: Channel?, channelFollow: Boolean, callback: ApiRequestCallback?) {

        }

        override fun followOrUnfollow(card: Card, follow: Boolean): Single<*>? {
            return null
        }

        // Opens the card options sheet instead of navigating; screenType is not used.
        override fun navigateToCard(card: Card?, screenType: String?) {
            showCardBottomSheet(card)
        }

        override fun likeOrUnlikeCard(card: Card, isLiked: Boolean): Single<ResponseResult>? {
            // Sent as a like or unlike of type "Card".
            return if (isLiked) mHomeTabV2Presenter.likeCardById(card.id, "Card") else mHomeTabV2Presenter.unlikeCardById(card.id, "Card")
        }

        // Only shows the given message; no URL is opened.
        override fun openCardUrl(message: String) {
            this@HomeFeedTabV2Fragment.showMessage(message)
        }

        override fun openLink(url: String, title: String) {
            // Opens the link with organization id 0 when there is no user.
            PresentationUtility.openLink(context, url, title, user?.organizationId ?: 0)
        }

        override fun updateCardAtPosition(card: Card, position: Int) {

        }

        override fun setCardFavorite(card: Card, isLiked: Boolean) {

        }

        override fun updateCachedCard(card: Card?) {
            // Saves the card through the host's session manager; both the success and the error
            // result are ignored.
            fragmentListener?.getSessionManagerService()?.saveCard(object : SingleSubscriber<Card>() {
                override fun onSuccess(value: Card?) {
                }

                override fun onError(error: Throwable?) {
                }
            }, card)
        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {

        }

        override fun getCurrentCard(): Card? {
            return null
        }
    }
}
