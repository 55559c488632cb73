/*
 * Shows the home screen's navigation drawer: the user's avatar, name, score, learning time and
 * learning topics, plus a list of shortcut entries that depends on the user's permissions, the
 * organization and feature settings. The user and organization come from the host activity in
 * onCreate through NavigationDrawerFragmentListener, and onViewCreated fills the views once
 * ButterKnife has bound them. Later EventBus events update the score, learning time, avatar and
 * topics in place. Drawer clicks either open another screen or post a tab-selection event, and
 * then tell the host through onNavigationActionDone. mEventBus is injected in onActivityCreated,
 * which runs before onStart registers with it.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection
import com.galvatro.feature.homeV2.view.adapter.NavigationDrawerAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

/**
 * Nearly all of its state is the user and organization read once in onCreate, so the drawer
 * entries reflect that snapshot and are not rebuilt when later events arrive.
 */
class NavigationDrawerHomeV2Fragment : BaseFragment() {

    /**
     * The host activity must implement this for the fragment to read the user and organization or
     * report clicks; if it doesn't, fragmentListener stays null and those calls are skipped.
     */
    interface NavigationDrawerFragmentListener {
        fun onSwitchOrgClicked()
        fun shouldSelectChannelTab(): Boolean
        fun shouldSelectGroupTab(): Boolean
        fun onNavigationActionDone()
        /**
         * Called only once, from onCreate, so a later change of organization in the host reaches
         * this fragment only if it is created again.
         */
        fun getCurrentOrganization(): Organization?
        fun getCurrentUser(): User?
    }

    @BindView(R.id.recyclerView_navigationDrawer)
    lateinit var mRecyclerViewNavigationDrawer: RecyclerView

    @BindView(R.id.appCompatImageView_navigationDrawer_userProfile)
    lateinit var mUserProfileImageView: AppCompatImageView

    @BindView(R.id.appCompatTextView_navigationDrawer_username)
    lateinit var mUserNameTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_navigationDrawer_userScore)
    lateinit var mUserScoreTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_navigationDrawer_userLearningHours)
    lateinit var mUserLearningHoursTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_navigationDrawer_learning_goals)
    lateinit var mLearningGoalsTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_navigationDrawer_userLearningHoursLabel)
    lateinit var mUserLearningHoursTVLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_navigationDrawer_userScoreLabel)
    lateinit var mUserScoreTVLabel: AppCompatTextView

    @BindView(R.id.recyclerView_navigationDrawer_learning_goals)
    lateinit var mLearningGoalsRecyclerView: RecyclerView

    @BindView(R.id.group_navigationDrawer_learning_goals)
    lateinit var mLearningGoalsContainer: Group

    @BindView(R.id.constraintLayout_navigationDrawer_userLearningHours)
    lateinit var mUserLearningHoursTextViewContainer: ConstraintLayout

    @BindView(R.id.cl_navigationDrawer_learningGoalsEmpty)
    lateinit var mClLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.view_navigationDrawer_learningGoalsSeparator)
    lateinit var mViewLearningGoalSeparator: View

    @Inject
    lateinit var mEventBus: EventBus

    @BindInt(R.integer.integer_0)
    @kotlin.jvm.JvmField
    var mIntegerZero: Int = 0

    @BindString(R.string.home_feed_tab_my_assignment)
    lateinit var mMyAssignmentTitle: String

    @BindString(R.string.course_download_view_title)
    lateinit var mMyDownloadsTitle: String

    @BindString(R.string.learning)
    lateinit var mLearningLabel: String

    @BindString(R.string.profile_learning_goals_hrs_string)
    lateinit var mStringHrs: String

    @BindString(R.string.profile_screen_my_courses_label)
    lateinit var mMyCoursesTitle: String

    @BindString(R.string.leaderboard_title)
    lateinit var mLeaderBoardTitle: String

    @BindString(R.string.podcast_text)
    lateinit var mPodCastTitle: String

    @BindString(R.string.channels_label)
    lateinit var mChannelsTitle: String

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mGroupsTitle: String

    @BindString(R.string.learn_tab_my_book_mark)
    lateinit var mMyBookmarkStr: String

    @BindString(R.string.leaderboard_user_score)
    lateinit var mScroreLabel: String

    @BindString(R.string.hyphen)
    lateinit var mHyphenStr: String

    @BindString(R.string.my_learning_topics)
    lateinit var mMyLearningTopicsStr: String

    @BindString(R.string.clc_min_text)
    lateinit var mMinuteStr: String

    /**
     * Held in fields, not only in the views, so the last values from events can be shown again by
     * updateStatsText when the view is recreated; until an event arrives the defaults "0" and "-"
     * are shown.
     */
    private var userScoreText: String = "0"
    private var userLearningHoursText: String = "-"
    private var fragmentListener: NavigationDrawerFragmentListener? = null
    private var adapter: NavigationDrawerAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Shadows Fragment's own context and holds the activity captured in onCreate; most navigation
     * calls below pass this value.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    companion object {
        fun newInstance(): NavigationDrawerHomeV2Fragment {
            return NavigationDrawerHomeV2Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is read here, before any view exists, so user and organization are set by
        // the time onViewCreated calls setupViews.
        context = activity as Context

        if (context is NavigationDrawerFragmentListener) {
            fragmentListener = context as NavigationDrawerFragmentListener
            organization = fragmentListener?.getCurrentOrganization()
            user = fragmentListener?.getCurrentUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_home_v2_navigation_drawer,
                container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this@NavigationDrawerHomeV2Fragment, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews needs the views bound in onCreateView and the user and organization from
        // onCreate.
        setupViews()
        if (isLearningHoursEnabled()) {
            mUserLearningHoursTextViewContainer.visibility = View.VISIBLE
        } else {
            mUserLearningHoursTextViewContainer.visibility = View.GONE
        }
        // Shows the stored score and learning-time text, which may already hold values from events
        // received before this view existed.
        updateStatsText()
    }


    private fun updateStatsText() {
        mUserLearningHoursTextView.text = userLearningHoursText
        mUserScoreTextView.text = userScoreText
        mUserScoreTVLabel.text = mScroreLabel.toLowerCase()
        mUserLearningHoursTVLabel.text = mLearningLabel.toLowerCase()
    }

    /**
     * Turns a minutes total into a single unit of text: 135 gives hours 2 and minutes 15, so the
     * text is "2 " plus mStringHrs and the 15 minutes are dropped; 45 gives "45 " plus mMinuteStr;
     * 0 or a negative score gives an empty string.
     */
    fun onEventMainThread(event: ContinuousLearningCredits) {
        val totalScore: Int = event.score
        var hours = 0
        var minutes = 0
        if (totalScore > 0) {
            hours = totalScore / 60
            minutes = totalScore % 60
        }
        // Whole hours when there is at least one, otherwise the remaining minutes
        userLearningHoursText = if (hours > 0) hours.toString() + " " + mStringHrs else if (minutes > 0) {
            minutes.toString() + " " + mMinuteStr
        } else {
            ""
        }
        // When the learning-hours setting is on, an empty result from above is replaced by
        // mIntegerZero followed by mStringHrs; when it is off, the whole container is hidden and
        // the computed text stays only in the field.
        if (isLearningHoursEnabled()) {
            userLearningHoursText = if (isNotNullOrEmpty(userLearningHoursText)) {
                userLearningHoursText
            } else {
                "$mIntegerZero $mStringHrs"
            }
            mUserLearningHoursTextView.text = userLearningHoursText
            mUserLearningHoursTextViewContainer.visibility = View.VISIBLE
        } else {
            mUserLearningHoursTextViewContainer.visibility = View.GONE
        }
    }


    fun onEventMainThread(rewardEnabledEvent: UpdateSmartBiteScoreEvent?) {
        // Kotlin's toString on a nullable value returns "null", so a null event or a missing score
        // is shown as the text "null".
        userScoreText = rewardEnabledEvent?.smartBiteScore?.smartbitesScore.toString()
        mUserScoreTextView.text = userScoreText
    }

    fun onEventMainThread(event: UserUpdateEvent?) {
        // Only updates that come from the edit-profile screen (compared ignoring case) and carry a
        // user reload the avatar; any other update is ignored.
        if (event != null && event.user != null && EdDataConstant.editProfileScreen.equals(event.screen, ignoreCase = true)) {
            val url: String = ImageUtil.getUserAvatarUrl(event.user)
            ImageUtil.getInstance().loadImage(context, url, mUserProfileImageView, true)
        }
    }

    fun onEventMainThread(userUpdateInterestsEvent: UserUpdateInterestsEvent) {
        // Rebuilds the topic chips from the user in the event, while the stored user field keeps
        // the value read in onCreate.
        updateLearningGoals(userUpdateInterestsEvent.user)
    }

    private fun isLearningHoursEnabled(): Boolean {
        // With no user, organization id 0 is passed to the settings check.
        return PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3, user?.organizationId
                ?: 0)
    }

    private fun setupViews() {
        // Fills the profile header from the user captured in onCreate; a null user leaves the name
        // text null.
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(user), mUserProfileImageView, true)
        mUserNameTextView.text = user?.name
        updateLearningGoals(user)

        // Only the score number is hidden here; its label keeps its own visibility.
        if (CustomTabConfigUtil.isMeProfileSectionVisible(organization, "profileScore")) {
            mUserScoreTextView.visibility = View.VISIBLE
        } else {
            mUserScoreTextView.visibility = View.GONE
        }
        adapter = NavigationDrawerAdapter(context)
        mRecyclerViewNavigationDrawer.layoutManager = LinearLayoutManager(context)
        mRecyclerViewNavigationDrawer.adapter = adapter
        // The listener is attached before the models are filled so entries are clickable as soon
        // as they appear.
        adapter?.setNavigationDrawerAdapterListener(adapterListener)
        buildNavigationItems()
    }

    /**
     * The order of the checks below is the order the entries appear in the drawer; each entry is
     * added only when its own permission, organization config or feature setting allows it.
     */
    private fun buildNavigationItems() {

        var drawerModels: MutableList<NavigationDrawerModel>? = mutableListOf()
        // The leaderboard needs all three: user permission, the leaderboard stat visible on the Me
        // tab, and the organization's leaderboard config turned on.
        if (UserPermissionUtil.canGetLeaderboardInformation(user) && CustomTabConfigUtil.isMeTabStatVisible(organization, "leaderboard") &&
                OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_LEADERBOARD, organization)) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.LEADERBOARD, R.drawable.nav_ic_leaderboard, mLeaderBoardTitle))
        }
        if (PresentationUtility.isFeatureEnabledInSettings(context, "mobileAudioOnlyMode", user?.organizationId ?: 0)) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.PODCAST, R.drawable.nav_ic_podcast, mPodCastTitle))
        }

        if (CustomTabConfigUtil.isMyAssignmentsVisible(organization)) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.nav_ic_assignment, mMyAssignmentTitle))
        }
        // Bookmarks and courses are looked up only when the organization has mobile learn
        // settings, and each appears only when its own visible flag is true.
        if (organization != null && organization?.mobile != null && organization?.mobile?.learn != null) {
            if (organization?.mobile?.learn?.bookmarks != null && organization?.mobile?.learn?.bookmarks?.visible!!) {
                drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.MYBOOKMARK, R.drawable.nav_ic_bookmark, mMyBookmarkStr))
            }

            if (organization?.mobile?.learn?.courses != null && organization?.mobile?.learn?.courses?.visible!!) {
                drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.MYCOURSE, R.drawable.nav_ic_courses, mMyCoursesTitle))
            }
        }

        if (CustomTabConfigUtil.isMyChannelsVisible(organization)) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.CHANNEL, R.drawable.nav_ic_channel, mChannelsTitle))
        }
        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "group")) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.GROUP, R.drawable.nav_ic_groups, mGroupsTitle))
        }
        // Unlike the other feature checks, which use the user's organization id, downloads are
        // checked against the organization's own id and need a non-null organization.
        if (organization != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, organization?.id ?: 0)) {
            drawerModels?.add(NavigationDrawerModel(NavigationDrawerSection.MYDOWNLOAD, R.drawable.nav_ic_download, mMyDownloadsTitle))
        }
        // Replaces the whole list in one call, so an empty list leaves the drawer with no entries.
        adapter?.replaceModels(drawerModels ?: ArrayList())
    }

    /**
     * Three outcomes: topics section turned off hides the topics, the empty prompt and the
     * separator; on with at least one topic shows the chips; on with no topics, or no profile,
     * shows the empty prompt that opens onboarding.
     */
    private fun updateLearningGoals(user: User?) {

        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "interest")) {
            mViewLearningGoalSeparator.visibility = View.VISIBLE

            if (user?.profile != null && user.profile.learningTopics != null && user.profile.learningTopics.size > 0) {
                mLearningGoalsTV.text = mMyLearningTopicsStr
                mLearningGoalsContainer.visibility = View.VISIBLE
                mClLearningGoalEmptyView.visibility = View.GONE
                // The layout manager and chip adapter are created again on each call, so a topics
                // update replaces the previous chips.
                mLearningGoalsRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // No chip adapter is created without a context, which leaves the topics list
                // without an adapter.
                val topicsAdapter = context?.let { TopicsChipViewAdapter(it, user.profile.learningTopics) }
                mLearningGoalsRecyclerView.adapter = topicsAdapter
                topicsAdapter?.setListener(topicsChipListener)
            } else {
                mLearningGoalsContainer.visibility = View.GONE
                mClLearningGoalEmptyView.visibility = View.VISIBLE
            }
        } else {
            mLearningGoalsContainer.visibility = View.GONE
            mClLearningGoalEmptyView.visibility = View.GONE
            mViewLearningGoalSeparator.visibility = View.GONE
        }

    }


    /**
     * After any click, including sections with no action here, the host is told through
     * onNavigationActionDone.
     */
    private val adapterListener = object : NavigationDrawerAdapter.NavigationDrawerAdapterListener {
        override fun onSectionClicked(type: NavigationDrawerSection) {
            when (type) {
                NavigationDrawerSection.LEADERBOARD -> BaseNavigator.navigateToLeaderBoard(context, null)
                NavigationDrawerSection.PODCAST -> BaseNavigator.navigateToPodCastExplorer(context)
                NavigationDrawerSection.ASSIGNMENT -> CardNavigator.openUserAssignmentList(getContext())
                NavigationDrawerSection.MYBOOKMARK -> BaseNavigator.navigateToInsights(context, false, null, mMyBookmarkStr, "learn", "bookmarks", user?.id
                        ?: 0, null, false)
                NavigationDrawerSection.MYCOURSE -> BaseNavigator.navigateToCourseList(context)
                NavigationDrawerSection.CHANNEL -> {
                    // When the host says the channel tab can be selected, the drawer asks for that
                    // tab; otherwise it opens the channel list screen for the user's organization,
                    // or 0 without a user.
                    if (fragmentListener != null && fragmentListener!!.shouldSelectChannelTab()) {
                        selectTab(HomeV2UpdateEvent.SelectTabAction.CHANNEL)
                    } else {
                        BaseNavigator.navigateToChannelList(context, true, "Channels", "channel_list_screen_type", user?.organizationId
                                ?: 0, 0)
                    }
                }
                NavigationDrawerSection.GROUP -> {
                    // Same choice as channels: select the groups tab if the host allows it,
                    // otherwise open the group list for the organization's id.
                    if (fragmentListener != null && fragmentListener!!.shouldSelectGroupTab()) {
                        selectTab(HomeV2UpdateEvent.SelectTabAction.GROUP)
                    } else {
                        CardNavigator.openGroupList(context, organization?.id ?: 0, null)
                    }
                }
                NavigationDrawerSection.MYDOWNLOAD -> BaseNavigator.navigateToOffline(context)
                else -> {
                }
            }
            if (fragmentListener != null)
                fragmentListener!!.onNavigationActionDone()
        }
    }

    /**
     * Tapping any topic chip opens the interests onboarding, the same as tapping the empty-topics
     * prompt.
     */
    private val topicsChipListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        override fun onTopicClicked() {
            openOnBoarding()
        }
    }

    @OnClick(R.id.cl_navigationDrawer_learningGoalsEmpty)
    fun onClickLearningGoalEmptyView() {
        openOnBoarding()
    }


    @OnClick(R.id.appCompatTextView_navigationDrawer_settings)
    fun clickOnSettings() {
        // Opens settings and then lets the host react, as the drawer section clicks do.
        BaseNavigator.navigateToSettings(context)
        if (fragmentListener != null)
            fragmentListener!!.onNavigationActionDone()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injects mEventBus; onStart uses it, so this must run first, and the fragment lifecycle
        // calls onActivityCreated before onStart.
        val component = getComponent(HomeComponent::class.java)
        component.inject(this@NavigationDrawerHomeV2Fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings, while the EventBus registration stays until
        // onDestroy.
        unbinder?.unbind()
    }

    @OnClick(R.id.frameLayout_navigationDrawer_switchOrg)
    fun clickOnSwitchOrg() {
        // Switching organization is handed entirely to the host, and onNavigationActionDone is not
        // called here.
        if (fragmentListener != null)
            fragmentListener!!.onSwitchOrgClicked()
    }

    @OnClick(R.id.relativeLayout_navigationDrawer_userSection)
    fun clickOnUserSection() {
        BaseNavigator.navigateToProfile(context)
        if (fragmentListener != null)
            fragmentListener!!.onNavigationActionDone()
    }


    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a second onStart from registering twice; priority 10 is
        // passed to the bus with the registration.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from onStart to onDestroy, so events are still delivered after
        // onStop.
        mEventBus.unregister(this)
    }


    private fun openOnBoarding() {
        // Always opens onboarding with the "from_profile" source and the organization's id, or 0
        // when there is none.
        OnBoardingNavigator.openOnBoardingInterests(context, false, "from_profile", organization?.id
                ?: 0)
    }

    private fun selectTab(action: HomeV2UpdateEvent.SelectTabAction) {
        val event = HomeV2UpdateEvent().apply {
            this.selectedTab = action
        }
        // The tab change is posted on the default bus instead of the injected mEventBus, and the
        // host is expected to handle HomeV2UpdateEvent.
        EventBus.getDefault().post(event)
    }

}
