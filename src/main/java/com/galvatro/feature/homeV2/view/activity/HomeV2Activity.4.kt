package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.ActionBar
import android.view.MenuItem
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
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
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.view.BaseActivity

/**
 * This one activity implements every listed fragment and view callback interface, so each of those
 * callbacks lands on this single instance. Its bound strings, drawables and nullable state are
 * shared by all of them.
 */
class HomeV2Activity :
    BaseActivity(),
    HasComponent,
    AssignmentView,
    ChannelListV2Fragment.ChannelListV2FragmentListener,
    CurateChannelContentListener,
    DiscoverFragment.DiscoverListener,
    FeaturedCardListFragment.FeaturedCardListListener,
    FeedListFragment.FeedListListener,
    HomeFeedFragment.HomeFeedFragmentListener,
    UnseenNotificationCountView,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    HomeTabFragmentListener, HomeV2View,
    GroupTabV2Fragment.GroupTabV2FragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    SearchAllFragment.SearchAllFragmentListener,
    TeamActivityFragment.TeamActivityListener,
    TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener {


    private var context: Context? = null

    private var homeComponent: HomeComponent? = null

    private var actionBar: ActionBar? = null

    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Holds the handle returned by binding. Calling unbind() on it clears the view bindings it
     * made.
     */
    private var unbinder: Unbinder? = null

    /**
     * Each fragment reference starts as null, and code that reads one must check it first.
     */
    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var channelListFragment: ChannelListV2Fragment? = null
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null
    private var handler: Handler? = null
    private var cardHandler: Handler? = null
    private var handler2: Handler? = null
    private var handler3: Handler? = null

    private val fixedValue = 0

    companion object {
        /**
         * The request codes differ, so a returned result can be matched to the request that
         * started it. Both values fit in the lower 16 bits, which a support-library activity
         * requires of request codes.
         */
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_FOURTH = 4000
    }

    /**
     * ButterKnife fills these lateinit fields only when the activity is bound. Reading one before
     * that throws UninitializedPropertyAccessException. ButterKnife also cannot bind private
     * fields, so these stay non-private.
     */
    @BindString(R.string.snack_bar_create_label) lateinit var mCreateLabelText: String
    @BindString(R.string.snack_bar_edit_label) lateinit var mEditLabelText: String
    @BindString(R.string.ok) lateinit var mOk: String
    @BindString(R.string.assign_error_message) lateinit var mCardAssignFailureMessage: String
    @BindString(R.string.card_shared_unsuccessfully) lateinit var mCardSharedFailureMessage: String
    @BindString(R.string.card_shared_successfully) lateinit var mCardSharedSuccessfullyMessage: String
    @BindString(R.string.assign_success_message) lateinit var mCardAssignSuccessMessage: String
    @BindString(R.string.cancel_label) lateinit var mCancelLabelStr: String
    @BindString(R.string.okay) lateinit var mOkayStr: String
    @BindString(R.string.assign_this_title) lateinit var mAssignText: String
    @BindString(R.string.view_post_label) lateinit var mViewPostStr: String

    @BindString(R.string.version_deprection_msg) lateinit var mVersionDeprecationMsgStr: String
    @BindString(R.string.alert) lateinit var mVersionDeprecationTitleStr: String

    @BindString(R.string.my_learning_topics) lateinit var mMyLearningTopicsStr: String

    @BindString(R.string.channels_header) lateinit var mMyChannelLabel: String
    @BindString(R.string.leaderboard_filter_groupsstr) lateinit var mMyGroupsText: String
    @BindString(R.string.btn_text_retry) lateinit var mRetryLabelStr: String
    @BindString(R.string.published_content_success_msg) lateinit var mPublishLabelStr: String
    @BindString(R.string.snack_bar_sharing_label) lateinit var mSharingLabelStr: String


    @BindDrawable(R.drawable.ic_search_home_v2) lateinit var mHomeMenuSearchDrawable: Drawable
    @BindDrawable(R.drawable.nav_ic_channel) lateinit var mHomeMenuChannelDrawable: Drawable
    @BindDrawable(R.drawable.ic_filter_groups) lateinit var mHomeMenuGroupDrawable: Drawable
    @BindDrawable(R.drawable.notification_bell) lateinit var mNotificationBellMenuDrawable: Drawable
    @BindDrawable(R.drawable.ic_create_channel) lateinit var mCreateChannelFabIcon: Drawable
    @BindDrawable(R.drawable.ic_create_content_fab) lateinit var mCreateContentFabIcon: Drawable
    @BindDrawable(R.drawable.ic_fab_group) lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_group_tab_v2_normal) lateinit var mGroupTabIcon: Drawable
    @BindDrawable(R.drawable.ic_home_tab_v2_normal) lateinit var mHomeTabIcon: Drawable
    @BindDrawable(R.drawable.ic_discover_tab_v2_normal) lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2) lateinit var mLearnTabIcon: Drawable
    /**
     * This uses the same resource as mHomeMenuChannelDrawable but is bound to its own field.
     */
    @BindDrawable(R.drawable.nav_ic_channel) lateinit var mChannelTabIcon: Drawable
    @BindView(R.id.floatingActionButton_homeV2) lateinit var mFloatingActionButton: FloatingActionButton

    /**
     * These are nullable and start as null, so every use must handle the case where they were
     * never assigned.
     */
    private var menuItemOne: MenuItem? = null
    private var menuItemTwo: MenuItem? = null
    private var menuItemThree: MenuItem? = null

}
