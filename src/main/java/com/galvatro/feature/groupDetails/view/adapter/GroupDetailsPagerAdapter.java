/*
 * Builds the tab list for a group details pager and creates the fragment for each tab. It always
 * adds a content tab, and adds a team feed tab only when showTeamFeed is true, so the count is 1
 * or 2. The constructor stores its settings and then calls initTabs. This fills tabConfigs before
 * getCount, getItem or getPageTitle read it. Each tab's type string picks the fragment that
 * getItem builds, and its label comes from a string resource through the stored context.
 */
package com.galvatro.feature.groupDetails.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvatro.R;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.feature.groupDetailsContent.view.fragment.GroupDetailsContentFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private int groupId;
    private boolean showTeamFeed;
    private boolean allowPosting;
    private boolean allowReplies;

    private List<CustomTabConfig> tabConfigs;
    private List<GroupCarouselsTab> carouselTabs;

    public GroupDetailsPagerAdapter(Context context, int groupId, FragmentManager fragmentManager, boolean showTeamFeed,
                                    boolean allowPosting, boolean allowReplies, List<GroupCarouselsTab> carouselTabs) {
        super(fragmentManager);
        this.context = context;
        this.groupId = groupId;
        this.showTeamFeed = showTeamFeed;
        this.allowPosting = allowPosting;
        this.allowReplies = allowReplies;
        this.carouselTabs = carouselTabs;
        // Must run after showTeamFeed is assigned, because initTabs reads it to decide whether a
        // second tab exists.
        initTabs();
    }

    private void initTabs() {
        tabConfigs = new ArrayList<>();
        CustomTabConfig tab = new CustomTabConfig();
        tab.label = context.getString(R.string.group_details_tab_title_content);
        tab.type = "group_details_content";
        tabConfigs.add(tab);
        if (showTeamFeed) {
            tab = new CustomTabConfig();
            tab.label = context.getString(R.string.group_details_tab_title_team_feed);
            tab.type = "group_details_team_feed";
            tabConfigs.add(tab);
        }
    }
    @Override
    public Fragment getItem(int position) {
        // The tab type set in initTabs picks the fragment. The content tab gets the carousel tabs,
        // and the team feed gets the posting and reply flags. An unknown type returns null.
        switch (tabConfigs.get(position).type) {
            case "group_details_content":
                return new GroupDetailsContentFragment().newInstance(groupId, carouselTabs);
            case "group_details_team_feed":
                return new GroupDetailsTeamFeedFragment().newInstance(groupId, allowPosting, allowReplies);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Once the constructor has run, tabConfigs is non-null, so this returns 1 or 2.
        return tabConfigs != null ? tabConfigs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Labels are the resource strings read once in initTabs. They are not re-read per call.
        return getTabLabel(position);
    }

    private String getTabLabel(int position) {
        return tabConfigs.get(position).label;
    }
}
