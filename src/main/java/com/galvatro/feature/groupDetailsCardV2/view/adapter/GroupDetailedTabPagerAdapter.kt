/*
 * Pages group detail fragments in a ViewPager and styles the matching TabLayout tabs with the
 * theme's stored primary colour. addPage appends a fragment and its title to two parallel lists
 * that getItem, getCount and getPageTitle read by index. decorateTabs needs the TabLayout to
 * already have tabs for the pages. It gives each tab an outlined view, then gives the selected
 * position a filled one.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.galvatro.util.PresentationUtility

class GroupDetailedTabPagerAdapter(fm: FragmentManager, val mContext: Context, val themeId: Int) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Returns null instead of throwing when p0 is out of range.
     */
    override fun getItem(p0: Int): Fragment? {
        return fragments.getOrNull(p0)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // Checks only the upper bound; titles and fragments stay the same length because addPage
        // adds to both.
        return if (titles.size > position) titles[position] else null
    }

    fun addPage(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun decorateTabs(position: Int, tabLayout: TabLayout) {

        var index = -1

        // The index starts at -1 and is raised first, so the tabs visited are 0 up to the fragment
        // count minus one. getTabAt gives null past the last tab, and the safe calls then skip it.
        for (fragment in fragments) {

            ++index
            val thisTab = tabLayout.getTabAt(index)
            val customTabHeaderView = LayoutInflater.from(mContext).inflate(R.layout.group_custom_tab, null, false)
            val name = customTabHeaderView.findViewById<AppCompatTextView>(R.id.tabName)!!
            val container = customTabHeaderView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)!!
            // The unselected style is a white fill with a 1px stroke and text in the primary
            // colour.
            container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.group_custom_tab_background_unselected))
            (container.background as? GradientDrawable)?.setColor(Color.WHITE)
            name.text = getPageTitle(index)
            (container.background as? GradientDrawable)?.setStroke(1, Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, themeId)))
            // Color.parseColor throws IllegalArgumentException if the stored primary colour string
            // is not in a format it can parse.
            name.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, themeId)))
            thisTab?.customView = null
            thisTab?.customView = customTabHeaderView

        }

        // Runs after the loop, so the selected tab's filled view replaces the outlined one it was
        // just given.
        val thisTab = tabLayout.getTabAt(position)
        thisTab?.customView = null
        thisTab?.customView = createTabView(position)
    }

    /**
     * Creates the custom view of the selected tab, filled with the primary color.
     */
    private fun createTabView(position: Int): View {

        val customTabHeaderView = LayoutInflater.from(mContext).inflate(R.layout.group_custom_tab, null, false)
        val name = customTabHeaderView.findViewById<AppCompatTextView>(R.id.tabName)!!
        val container = customTabHeaderView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)!!
        // mutate() gives this background its own state, so setColor here does not recolour other
        // drawables loaded from the same resource.
        container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.group_custom_tab_background_unselected)?.mutate())

        (container.background as? GradientDrawable)?.setColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, themeId)))
        (container.background as? GradientDrawable)?.setStroke(1, Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, themeId)))
        name.text = getPageTitle(position)
        // White text on the primary fill, the reverse of the unselected tabs.
        name.setTextColor(Color.WHITE)

        return customTabHeaderView
    }
}
