/*
 * Rebuilds the fragment's tab layout through the carousel adapter whenever the ViewPager settles
 * on a new page. Scroll and scroll-state callbacks are left empty, so only page selection has any
 * effect.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.support.v4.view.ViewPager

import com.galvatro.feature.homeV2.view.adapter.HomeV2CarouselPageAdapter

class HomeFeedTabV2PageChangeListener(private val adapter: HomeV2CarouselPageAdapter,
                                      private val context: Context,
                                      private val fragment: HomeFeedTabV2Fragment)
    : ViewPager.OnPageChangeListener {


    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The fragment's tab layout and its userOf() result are read fresh on every selection
        // instead of being cached, so the tab layout must already exist when the first page is
        // selected.
        adapter.setupTabLayout(position, fragment.mHomeTabV2TabLayout, fragment.userOf())
    }
}
