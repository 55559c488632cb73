/*
 * Supplies the home screen's pager with one fragment per tab config and styles the matching tab
 * views. The adapter starts with four built-in tabs, and setTabConfigs can replace them with any
 * list. getItem turns a config's type string into a new fragment and keeps it in a field per type.
 * forwardActivityResult, forwardCardDeleted and getFragmentItemCount reach fragments only through
 * those fields, so they do nothing, or return 0, until the matching page has been built.
 * setupTabLayout reads the same configs to give each tab an unselected view and the active tab a
 * tinted selected view.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View

import com.galvatro.R
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility

class HomeV2CarouselPageAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var feedListFragment: FeedListFragment? = null
    private var teamActivityFragment: TeamActivityFragment? = null
    private var assignmentListFragment: UserAssignmentListFragment? = null
    private var featuredCardListFragment: FeaturedCardListFragment? = null
    private var todayLearningFragment: TodayLearningFragment? = null
    private var todayLearningSearchFragment: TodayLearningFragment? = null
    private var coursesFragment: HomeCustomTabFragment? = null
    private var curateFragment: CurateChannelFragment? = null
    private var searchFragment: SearchAllFragment? = null
    /**
     * getCount reports tabCount, so tabCount is reset whenever tabConfigs is replaced, keeping
     * page count and list size equal.
     */
    private var tabConfigs: MutableList<CustomTabConfig>? = null
    private var tabCount: Int = 0

    init {
        initTabConfigs(context)
    }

    private fun initTabConfigs(context: Context) {
        tabConfigs = ArrayList<CustomTabConfig>()
        // Each index is read from the list size before its add, so the four default tabs get
        // indices 0, 1, 2 and 3 in insertion order.
        tabConfigs?.apply configs@{

            add(CustomTabConfig().apply {
                label = context.getString(R.string.screen_label_today_learning)
                type = "todayslearning"
                index = this@configs.size
            })
            add(CustomTabConfig().apply {
                label = context.getString(R.string.screen_label_recommended)
                type = "teamlearning"
                index = this@configs.size
            })
            add(CustomTabConfig().apply {
                label = context.getString(R.string.screen_label_featured)
                type = "featured"
                index = this@configs.size
            })
            add(CustomTabConfig().apply {
                label = context.getString(R.string.screen_label_team_activity)
                type = "teamactivity"
                index = this@configs.size
            })
            tabCount = this@configs.size
        }
    }

    /**
     * Keeps a mutable copy of the given list. A null list makes tabConfigs null, and the !! then
     * throws NullPointerException.
     */
    fun setTabConfigs(tabConfigs: List<CustomTabConfig>?) {
        this.tabConfigs = tabConfigs?.toMutableList()
        tabCount = this.tabConfigs!!.size
    }

    override fun getItem(position: Int): Fragment? {
        return getFragmentForPosition(position)
    }

    
    private fun getFragmentForPosition(position: Int): Fragment? {
        return createFragmentForType(position)

    }

    
    /**
     * Every call builds a fresh fragment and overwrites the field for its type. The forwarding and
     * count methods therefore see only the most recently built fragment of each type. A null tab
     * list or an unknown type gives null.
     */
    private fun createFragmentForType(position: Int): Fragment? {
        if (tabConfigs == null) {
            return null
        }

        // A position at or past the list size throws IndexOutOfBoundsException.
        when (tabConfigs!![position].type) {
            "teamlearning" -> {
                feedListFragment = FeedListFragment.newInstance(true)
                return feedListFragment
            }
            "teamactivity" -> {
                teamActivityFragment = TeamActivityFragment.newInstance("home_feed_screen_type", true)
                return teamActivityFragment
            }
            "myassignments" -> {
                assignmentListFragment = UserAssignmentListFragment.newInstance(true)
                return assignmentListFragment
            }
            "curate" -> {
                curateFragment = CurateChannelFragment.newInstance(true)
                return curateFragment
            }
            "courses" -> {
                coursesFragment = HomeCustomTabFragment.newInstance(true)
                return coursesFragment
            }
            "todayslearning" -> {
                todayLearningFragment = TodayLearningFragment().withFlags(false, true)
                return todayLearningFragment
            }
            "todayslearningsearch" -> {
                // Differs from the "todayslearning" case only in the first argument passed to
                // withFlags.
                todayLearningSearchFragment = TodayLearningFragment().withFlags(true, true)
                return todayLearningSearchFragment
            }
            "featured" -> {
                featuredCardListFragment = FeaturedCardListFragment.newInstance(true)
                return featuredCardListFragment
            }
            "customtab" -> {
                // The custom tab receives its whole config, not just its type.
                searchFragment = SearchAllFragment().configure("customtab", tabConfigs!![position], true)
                return searchFragment
            }
            else -> return null
        }
    }

    override fun getCount(): Int {
        return tabCount
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }

    private fun getTabTitle(position: Int): String {
        val tabConfig = tabConfigs?.get(position)
        // Gives an empty title when the tab list or the label is null.
        return if (tabConfig?.label != null) tabConfig.label else ""
    }

    /**
     * Only the team-learning fragment receives results, and only when data is non-null.
     */
    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && feedListFragment != null) {
            feedListFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Card deletions go only to the team-learning fragment, and only if one has been built.
     */
    fun forwardCardDeleted(cardId: String, deletedSuccessfulMessage: String) {
        if (feedListFragment != null) {
            feedListFragment!!.deleteCard(cardId, deletedSuccessfulMessage)
        }
    }

    /**
     * Reads a number from the last fragment built for the tab type at position, using whichever
     * property that fragment exposes (totalScrollY for team activity). Types with no case, such as
     * "curate", and tabs whose fragment is not yet built give 0.
     */
    fun getFragmentItemCount(position: Int): Int {
        var fragmentItemCount = 0
        if (tabConfigs == null) {
            return 0
        }

        when (tabConfigs?.get(position)?.type) {
            "teamlearning" -> if (feedListFragment != null) {
                fragmentItemCount = feedListFragment!!.feedCount
            }

            "teamactivity" -> if (teamActivityFragment != null) {
                fragmentItemCount = teamActivityFragment!!.totalScrollY
            }
            "myassignments" -> if (assignmentListFragment != null) {
                fragmentItemCount = assignmentListFragment!!.adapterItemCount
            }

            "courses" -> if (coursesFragment != null) {
                fragmentItemCount = coursesFragment!!.courseCount
            }
            "todayslearning" -> if (todayLearningFragment != null) {
                fragmentItemCount = todayLearningFragment!!.cardCount
            }
            "todayslearningsearch" -> if (todayLearningSearchFragment != null) {
                fragmentItemCount = todayLearningSearchFragment!!.cardCount
            }
            "featured" -> if (featuredCardListFragment != null) {
                fragmentItemCount = featuredCardListFragment!!.feedCount
            }
            "customtab" -> if (searchFragment != null) {
                fragmentItemCount = searchFragment!!.cardCount
            }
            else -> return fragmentItemCount
        }

        return fragmentItemCount
    }

    /**
     * Expects tabLayout to already hold the tabs. getTabAt returns null past its tab count, and
     * the ?. calls skip those tabs. Every tab first gets the unselected background with black
     * text, then the active tab's view is replaced by the selected one.
     */
    fun setupTabLayout(activeTabIndex: Int, tabLayout: TabLayout, user: User?) {
        if (tabConfigs == null) {
            return
        }

        // Starts at -1 because the increment at the top of the loop makes the first index 0.
        var tabIndex = -1
        for (tabConfig in tabConfigs!!) {
            tabIndex++

            val tab = tabLayout.getTabAt(tabIndex)
            val convertView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
            val tabName = convertView.findViewById<View>(R.id.tabName) as AppCompatTextView
            val tabRootContainer = convertView.findViewById<View>(R.id.home_feed_v2_custom_tab_container_cl) as ConstraintLayout

            tabRootContainer.background = ContextCompat.getDrawable(context, R.drawable.home_feed_custom_tab_unselected_bg)
            tabName.text = getPageTitle(tabIndex)

            tabName.setTextColor(Color.BLACK)
            LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)

            tab?.customView = null
            tab?.customView = convertView
        }
        // An activeTabIndex outside the tab range gives null, so every tab keeps the unselected
        // look.
        val activeTab = tabLayout.getTabAt(activeTabIndex)
        activeTab?.customView = null
        activeTab?.customView = createSelectedTabView(activeTabIndex, user)
    }

    
    /**
     * Builds the active tab's view: the selected background tinted with the organization's primary
     * color (organization 0 without a user), and the title from getPageTitle. That same color
     * decides the text color below.
     */
    private fun createSelectedTabView(activeTabIndex: Int, user: User?): View {
        val convertView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = convertView.findViewById<View>(R.id.tabName) as AppCompatTextView
        val tabRootContainer = convertView.findViewById<View>(R.id.home_feed_v2_custom_tab_container_cl) as ConstraintLayout

        tabRootContainer.background = DrawableUtil.getTintedDrawable(context, R.drawable.home_feed_custom_tab_selected_bg,
                PresentationUtility.getPrimaryColorForTv(context, if (user != null) user.organizationId else 0))

        tabName.text = getPageTitle(activeTabIndex)

        // Dark text on light primary colors, white text otherwise
        val primaryColor = PresentationUtility.getPrimaryColorForTv(context, if (user != null) user.organizationId else 0)
        if (ActionBarUtil.isLightColor(primaryColor))
            tabName.setTextColor(Color.BLACK)
        else {
            tabName.setTextColor(Color.WHITE)
        }


        return convertView
    }
}
