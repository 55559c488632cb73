package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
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
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity

class HomeV2Activity : BaseActivity(), AssignmentView, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView, TeamActivityFragment.TeamActivityListener, HasComponent, HomeV2View, ChannelListV2Fragment.ChannelListV2FragmentListener, GroupTabV2Fragment.GroupTabV2FragmentListener, DiscoverFragment.DiscoverListener, CurateChannelContentListener, HomeTabFragmentListener, FeedListFragment.FeedListListener, FeaturedCardListFragment.FeaturedCardListListener, UserAssignmentListFragment.UserAssignmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener, TodayLearningFragment.TodayListListener, SearchAllFragment.SearchAllFragmentListener {

    /**
     * These values serve as bottom navigation item ids: FIRST is the home tab, SECOND discover and
     * THIRD group, while the channel tab is matched on 4000 directly. An id's decimal string, for
     * example "1000", is also stored as the navigation view's tag.
     */
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
    }

    private lateinit var mContext: Context

    private var homeComponent: HomeComponent? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null
    private var card: Card? = null

    private var pendingText: String? = null
    private var notificationBadgeView: AppCompatTextView? = null
    private var toolbarIconView: AppCompatImageView? = null

    private var handler: Handler? = null

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mMyGroupsText: String

    @BindString(R.string.channels_header)
    lateinit var mMyChannelLabel: String

    enum class BottomTabName { HOME, DISCOVER, GROUP, CHANNEL }

    private var searchMenuItem: MenuItem? = null
    private var notificationMenuItem: MenuItem? = null
    private var groupFilterMenuItem: MenuItem? = null

    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var channelListFragment: ChannelListV2Fragment? = null

    /**
     * Every tab change passes through here. Nothing happens when the manager already holds a
     * fragment under the item id string, or when the matching tab fragment field is null.
     */
    private fun selectBottomTab(item: MenuItem) {
        val fragmentTag = item.itemId.toString()
        // The tag has to be set before applyTabState, because updateMenuVisibility reads it back
        // to decide which menu items to show.
        mHomeV2BottomNavigationView.tag = fragmentTag
        supportFragmentManager.findFragmentByTag(fragmentTag) ?: run {
            when (item.itemId) {
                REQUEST_CODE_FIRST -> {
                    val topMenu = organization?.mobile?.topMenu?.home
                    val index = topMenu?.index
                    homeFeedTabFragment?.let {
                        showTabFragment(it, HomeFeedTabV2Fragment::class.java.simpleName)
                        // The toolbar shows the icon only when the home menu index is 0 and shows
                        // the label otherwise. For example, index 0 gives icon VISIBLE and text
                        // GONE, while index 2 or a null index gives icon GONE and text VISIBLE.
                        val imageViewVisibility = if (index == null || index != 0) View.GONE else View.VISIBLE
                        val textViewVisibility = if (index == null || index != 0) View.VISIBLE else View.GONE
                        val label = CustomTabConfigUtil.resolveMenuLabel(mContext, topMenu)

                        applyTabState(imageViewVisibility, textViewVisibility, label, BottomTabName.HOME, mCreateContentFabIcon)
                    }
                }

                REQUEST_CODE_SECOND -> {
                    val discoverMenu = organization?.mobile?.topMenu?.discover
                    val indexDiscover = discoverMenu?.index
                    discoverFragment?.let {
                        showTabFragment(it, DiscoverFragment::class.java.simpleName)
                        // This uses the same rule as the home tab: the icon appears only for a
                        // discover index of 0.
                        val imageViewVisibility = if (indexDiscover == null || indexDiscover != 0) View.GONE else View.VISIBLE
                        val textViewVisibility = if (indexDiscover == null || indexDiscover != 0) View.VISIBLE else View.GONE

                        val label = CustomTabConfigUtil.resolveMenuLabel(mContext, discoverMenu)
                        applyTabState(imageViewVisibility, textViewVisibility, label, BottomTabName.DISCOVER, mCreateContentFabIcon)
                    }
                }

                REQUEST_CODE_THIRD -> {
                    groupTabFragment?.let {
                        showTabFragment(it, GroupTabV2Fragment::class.java.simpleName)
                        applyTabState(View.GONE, View.VISIBLE, mMyGroupsText, BottomTabName.GROUP, mCreateGroupFabIcon)
                    }
                }

                // Channel tab
                4000 -> {
                    channelListFragment?.let {
                        showTabFragment(it, ChannelListV2Fragment::class.java.simpleName)
                        applyTabState(View.GONE, View.VISIBLE, mMyChannelLabel, BottomTabName.CHANNEL, mCreateChannelFabIcon)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * This is called on every tab switch. It replaces the FAB click listener each time, so the
     * listener always acts on the tab passed in the latest call.
     */
    private fun applyTabState(imageViewVisibility: Int, textViewVisibility: Int, label: String, tab: BottomTabName, fabIcon: Drawable) {
        mHomeV2ToolbarIcon.visibility = imageViewVisibility
        mHomeV2ToolbarTextView.visibility = textViewVisibility
        mHomeV2ToolbarTextView.text = label
        // When there is no organization, 0 is passed as the id.
        mHomeV2ToolbarTextView.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, organization?.id ?: 0))

        updateMenuVisibility()

        // The icon is set before the show or hide decision, so a reshown button already carries
        // the new tab's icon.
        mFloatingActionButton.setImageDrawable(fabIcon)
        when (tab) {
            BottomTabName.GROUP -> {
                if (UserPermissionUtil.canCreateGroup(user))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }

            BottomTabName.CHANNEL -> {
                if (UserPermissionUtil.canCreateChannel(user))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }

            else -> {
                if (UserPermissionUtil.canManageCard(getCurrentUser()) && CustomTabConfigUtil.isCreateEnabled(getCurrentOrganization()))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }
        }
        // The tint uses the user's organizationId, or 0 when there is no user, rather than the
        // organization field used for the text color.
        mFloatingActionButton.backgroundTintList =
            ColorStateList.valueOf(PresentationUtility.getPrimaryColorForTv(mContext, user?.organizationId ?: 0))
        mFloatingActionButton.setOnClickListener {
            when (tab) {
                BottomTabName.GROUP -> BaseNavigator.navigateToCreateGroup(mContext, null, 0)
                BottomTabName.CHANNEL -> BaseNavigator.navigateToCreateChannel(mContext, "create", null)
                else -> mCardNavigator.navigateToCard(mContext, null, null, null, null)
            }
        }
    }

    /**
     * Hiding first means each tab switch calls show on a button leaving the hidden state, instead
     * of calling show on a button that is already visible.
     */
    private fun reshowFab() {
        mFloatingActionButton.hide()
        mFloatingActionButton.show()
    }

    /**
     * The primary navigation fragment marks which tab is on screen. It is hidden here, and the new
     * one is recorded so the next switch knows what to hide. A fragment is added only the first
     * time its tag is seen and is shown again after that, so each tab keeps its state.
     */
    private fun showTabFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val currentPrimaryNavigationFragment = fragmentManager.primaryNavigationFragment
        if (currentPrimaryNavigationFragment != null)
            fragmentTransaction.hide(currentPrimaryNavigationFragment)

        var currentFragment = fragmentManager.findFragmentByTag(tag)
        if (currentFragment == null) {
            currentFragment = fragment
            fragmentTransaction.add(R.id.frameLayout_homeV2_container, fragment, tag)
        } else
            fragmentTransaction.show(currentFragment)

        fragmentTransaction.setPrimaryNavigationFragment(currentFragment)
        // Reordering lets the hide, add and show in this one transaction be applied together.
        fragmentTransaction.setReorderingAllowed(true)
        // If the activity state is already saved, this commit may be lost instead of throwing.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first, and the activity finishes only once the
        // drawer is closed.
        if (mHomeV2DrawerLayout.isDrawerOpen(Gravity.START))
            closeNavigationDrawer()
        else
            super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_v2_menu, menu)
        searchMenuItem = menu?.findItem(R.id.homeV2MenuSearch)
        notificationMenuItem = menu?.findItem(R.id.homeV2MenuNotification)
        groupFilterMenuItem = menu?.findItem(R.id.homeV2MenuGroupFilter)
        // The badge and bell come from the notification item's custom action view. They stay null
        // if the menu or the action view is missing.
        notificationBadgeView = notificationMenuItem?.actionView?.findViewById(R.id.notification_badge)
        toolbarIconView = notificationMenuItem?.actionView?.findViewById(R.id.notification_bell)
        // An item with an action view does not send taps to onOptionsItemSelected, so the bell
        // needs its own listener.
        notificationMenuItem?.actionView?.setOnClickListener {
            onNotificationBellClick(this@HomeV2Activity)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Visibility is recomputed every time the menu is prepared, so it tracks the selected tab
        // after an invalidate.
        updateMenuVisibility()

        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateMenuVisibility() {
        // Before the first tab is selected the tag is null, no branch matches, and the items keep
        // their inflated visibility. A non-numeric tag would make toInt throw. Only item id
        // strings are stored here.
        val position = mHomeV2BottomNavigationView.tag?.toString()?.toInt()

        when (position) {
            // On home and discover, the search item follows the organization's "search" setting,
            // and the group and channel fragments remove their own items.
            REQUEST_CODE_FIRST, REQUEST_CODE_SECOND -> {
                searchMenuItem?.isVisible = CustomTabConfigUtil.isSettingVisible(organization, "search")
                notificationMenuItem?.isVisible = true
                groupFilterMenuItem?.isVisible = false

                channelListFragment?.hideMenuItems()
                groupTabFragment?.hideMenuItems()
            }

            // The group and channel tabs hide all activity items and let only their own fragment
            // show its menu items.
            REQUEST_CODE_THIRD -> {
                groupTabFragment?.showMenuItems()
                searchMenuItem?.isVisible = false
                notificationMenuItem?.isVisible = false
                groupFilterMenuItem?.isVisible = false

                channelListFragment?.hideMenuItems()
            }

            // Channel tab
            4000 -> {
                channelListFragment?.showMenuItems()
                searchMenuItem?.isVisible = false
                notificationMenuItem?.isVisible = false
                groupFilterMenuItem?.isVisible = false

                groupTabFragment?.hideMenuItems()
            }
        }
    }
}
