/*
 * Supplies the pages of a tabbed curation screen, with one curation fragment per configured tab,
 * all for the same channel. The page count and page titles come from the tab configs passed to
 * setTabConfigs. Until that list is set, the adapter reports no pages. Position 0 always gets the
 * "ALL" tab type and every other position gets "UGC", whatever the config says.
 */
package com.galvatro.feature.curate.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment;

import java.util.List;

public class CurateChannelTabAdapter extends FragmentStatePagerAdapter {
    private List<CustomTabConfig> tabConfigs;
    private Context context;
    private int channelId;
    private User user;
    private boolean enabled;

    public CurateChannelTabAdapter(Context context, FragmentManager fm, int channelId, User user) {
        super(fm);
        this.context = context;
        this.channelId = channelId;
        this.user = user;
    }

    @Override
    public Fragment getItem(int position) {
        // The first tab lists all content, the others user-generated content
        return CurateChannelFragment.newTabInstance(true, channelId, position == 0 ? "ALL" : "UGC", user);
    }

    @Override
    public int getCount() {
        // A null config list reports zero pages, so the pager does not ask getItem or getPageTitle
        // for any position before configs are set.
        return tabConfigs != null ? tabConfigs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabLabel(position);
    }

    private String getTabLabel(int position) {
        return tabConfigs.get(position).label;
    }

    public void setTabConfigs(List<CustomTabConfig> tabConfigs) {
        // The list is stored as given. The pager sees a new count only when it next asks getCount.
        this.tabConfigs = tabConfigs;
    }
}
