/*
 * Supplies the learning queue tabs to a pager: initTabs builds either a single bookmarks tab or
 * the courses, bookmarks and assignments tabs, and getItem creates a new fragment for the type
 * string of the tab at a position. The tab count is cached in count and updated each time tabs is
 * replaced, so getCount and getPageTitle stay in step with the list. Labels come from string
 * resources resolved once, at construction, with the context passed in.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvatro.R;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB Pager Adapter for the Learning Queue[Courses, Bookmarks, Assignments] tabs.
 */
public class LearningQueueTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Cached size of tabs; initTabs and setTabs update it whenever they replace the list.
     */
    private int count;
    private User user;
    /**
     * When true, the bookmarks tab is the only tab built.
     */
    private boolean bookmarksOnly;
    private List<CustomTabConfig> tabs;

    public LearningQueueTabPagerAdapter(Context context, FragmentManager fm, User user, boolean bookmarksOnly) {
        super(fm);
        this.user = user;
        this.bookmarksOnly = bookmarksOnly;
        initTabs(context);
    }

    private void initTabs(Context context) {
        tabs = new ArrayList<>();
        if (bookmarksOnly) {
            CustomTabConfig t2 = new CustomTabConfig();
            t2.label = context.getString(R.string.screen_label_mybookmarks);
            t2.type = "bookmarks";
            tabs.add(t2);
        } else {
            CustomTabConfig t1 = new CustomTabConfig();
            t1.label = context.getString(R.string.screen_label_courses);
            t1.type = "courses";
            tabs.add(t1);
            CustomTabConfig t2 = new CustomTabConfig();
            t2.label = context.getString(R.string.screen_label_mybookmarks);
            t2.type = "bookmarks";
            tabs.add(t2);
            CustomTabConfig t3 = new CustomTabConfig();
            t3.label = context.getString(R.string.screen_label_myassignments);
            t3.type = "assignments";
            tabs.add(t3);
        }
        setCount(tabs.size());
    }

    /**
     * Replaces the list and the count; the type strings of the new tabs decide which fragments
     * getItem builds.
     */
    public void setTabs(List<CustomTabConfig> tabs) {
        this.tabs = tabs;
        setCount(this.tabs.size());
    }

    /**
     * Dispatches on type, not position, so the tab order sets the page order; an unknown type
     * yields null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (tabs.get(position).type) {
            case "courses":
                return CourseFragment.newInstance();
            case "bookmarks":
                InsightsFragment bookmarkFragment = new InsightsFragment();
                // Bookmarks use InsightsFragment with "learn" and "bookmarks"; a null user passes
                // id 0.
                return bookmarkFragment.createWith(false,
                        false,
                        null,
                        "learn",
                        "bookmarks",
                        user != null ? user.id : 0,
                        false
                );
            case "assignments":
                return UserAssignmentListFragment.newInstance(false);
            default:
                return null;
        }
    }

    private void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    private String getTabLabel(int position) {
        return tabs.get(position).label;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabLabel(position);
    }

}
