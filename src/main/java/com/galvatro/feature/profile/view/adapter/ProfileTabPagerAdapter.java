/*
 * Supplies the profile screen's pager with one fragment per tab, driven by a list of
 * CustomTabConfig entries given through setTabConfigs. The pager asks getCount for the number of
 * tabs, getItem for each page's fragment and getPageTitle for its label, and all three read the
 * same list by position. The User and SessionManagerService passed to the constructor reach only
 * the profile tab's fragment.
 */
package com.galvatro.feature.profile.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.profile.view.fragment.MyContentFragment;
import com.galvatro.feature.profile.view.fragment.ProfileOverviewFragment;

import java.util.List;

public class ProfileTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Null until setTabConfigs is called, and getCount reports zero tabs until then.
     */
    private List<CustomTabConfig> tabConfigs;
    private User user;
    private SessionManagerService sessionManager;

    public ProfileTabPagerAdapter(FragmentManager fm, SessionManagerService sessionManagerService, User user) {
        super(fm);
        this.user = user;
        this.sessionManager = sessionManagerService;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Picks the fragment by the tab's type string, so a type matching none of the three cases
        // leaves fragment null.
        switch (tabConfigs.get(position).type) {
            case "profile":
                fragment = new ProfileOverviewFragment().newInstance(user, sessionManager);
                break;
            case "channel":
                ChannelsFragment channelsFragment = new ChannelsFragment();
                fragment = channelsFragment.newInstance(true);
                break;
            case "my_content":
                MyContentFragment myContentFragment = new MyContentFragment();
                fragment = myContentFragment.createFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabConfigs != null ? tabConfigs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabLabel(position);
    }

    private String getTabLabel(int position) {
        return tabConfigs.get(position).label;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change what getItem and
     * getPageTitle see.
     */
    public void setTabConfigs(List<CustomTabConfig> tabConfigs) {
        this.tabConfigs = tabConfigs;
    }
}
