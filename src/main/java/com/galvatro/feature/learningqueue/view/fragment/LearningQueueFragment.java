/*
 * Builds the learning queue screen as a ViewPager of tab pages, with a TabLayout kept in step,
 * from the organization's tab configurations. The host activity must implement
 * LearningQueueListener, because onCreate reads the user and organization from it and every later
 * step depends on them. onActivityCreated builds the tabs, and onResume moves to the assignments
 * tab again if the host asks for it. Each tab selection tells the listener whether the Courses tab
 * is active, and selecting or leaving a bookmarks tab posts an event on the default EventBus. The
 * tabConfigs list is shared by the setup code, the tab listener and isCoursesTabSelected, which
 * all treat its list positions as tab positions.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.learningqueue.view.adapter.LearningQueueTabPagerAdapter;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import timber.log.Timber;

public class LearningQueueFragment extends LoadDataFragment {

    /**
     * Filled when onCreateView binds the layout and set back to null when onDestroyView unbinds
     * it, so it is only usable while the view exists.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * This is the host activity, captured in onCreate; it is later used for the adapter, the tab
     * configurations and the stored primary color lookup.
     */
    private Context context;

    private Unbinder unbinder;

    /**
     * Stays null if the host activity does not implement the interface, and in that case user and
     * organization stay null as well.
     */
    LearningQueueListener listener;

    private User user;

    private Organization organization;

    /**
     * Stays null when there is no organization; otherwise it holds the result of buildLearnTabs
     * from the last setupTabs call.
     */
    List<CustomTabConfig> tabConfigs;

    /**
     * Starts at -1 and changes only when recordAssignmentTabIndex finds an assignments tab.
     */
    private int assignmentTabIndex = -1;

    public static LearningQueueFragment newInstance() {
        return new LearningQueueFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof LearningQueueListener) {
            listener = (LearningQueueListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.learning_queue_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        selectAssignmentTab();
    }

    private void setupTabs() {
        // True only when a user exists and PresentationUtility.isDomainTypeJ accepts its
        // organizationHostName; the value is passed to the adapter.
        boolean duty = user != null && PresentationUtility.isDomainTypeJ(user.organizationHostName);
        LearningQueueTabPagerAdapter adapter = new LearningQueueTabPagerAdapter(context, getChildFragmentManager(), user, duty);
        // Without an organization, or with an empty config list, setTabs is never called and
        // assignmentTabIndex stays -1.
        if (organization != null) {
            tabConfigs = CustomTabConfigUtil.buildLearnTabs(organization, context, organization.id);
            if (tabConfigs != null && tabConfigs.size() > 0) {
                recordAssignmentTabIndex(tabConfigs);
                adapter.setTabs(tabConfigs);
                // Setting the limit to the tab count keeps every page alive while swiping; for
                // example, 4 tabs gives a limit of 4.
                mViewPager.setOffscreenPageLimit(tabConfigs.size());
            }
        }

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Selected text and the indicator use the stored primary color of the user's organization,
        // looked up with id 0 when there is no user, and unselected text is gray.
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, ((user != null) ? user.organizationId : 0))));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, ((user != null) ? user.organizationId : 0))));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The selection listener is only attached further down, so the state of the tab that is
        // selected first is reported here by hand. For example, if the first type is "courses" the
        // listener gets true, and if it is "bookmarks" a TabSelectedEvent is posted as well.
        if (tabConfigs != null && tabConfigs.size() > 0) {
            listener.onCoursesTabSelected("courses".equalsIgnoreCase(tabConfigs.get(0).type));
            if ("bookmarks".equalsIgnoreCase(tabConfigs.get(0).type)) {
                TabSelectedEvent event = new TabSelectedEvent();
                event.tabType = "bookmarks";
                EventBus.getDefault().post(event);
            }
        }

        // The tab strip is hidden only when there is exactly one configured tab; with no configs
        // or with two or more it stays visible.
        mTabLayout.setVisibility((tabConfigs != null && tabConfigs.size() == 1) ? View.GONE : View.VISIBLE);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = tab.getPosition();
                // Positions beyond the config list, or null entries, are ignored, so tabs without
                // a config trigger no callback and no event.
                if (tabConfigs != null && tabConfigs.size() > selectedTabPosition && tabConfigs.get(selectedTabPosition) != null) {
                    CustomTabConfig config = tabConfigs.get(selectedTabPosition);

                    if (listener != null) {
                        listener.onCoursesTabSelected("courses".equalsIgnoreCase(config.type));
                    }

                    if ("bookmarks".equalsIgnoreCase(config.type)) {
                        TabSelectedEvent event = new TabSelectedEvent();
                        event.tabType = "bookmarks";
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int selectedTabPosition = tab.getPosition();

                // This mirrors onTabSelected, so leaving a bookmarks tab posts a
                // TabUnSelectedEvent that pairs with the earlier selected event.
                if (tabConfigs != null && selectedTabPosition != -1 && selectedTabPosition < tabConfigs.size()
                        && tabConfigs.get(selectedTabPosition) != null) {
                    if ("bookmarks".equalsIgnoreCase(tabConfigs.get(selectedTabPosition).type)) {
                        TabUnSelectedEvent event = new TabUnSelectedEvent();
                        event.tabType = "bookmarks";
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Called here so that a request for the assignments tab is applied when the tabs are first
        // built; onResume repeats the call later.
        selectAssignmentTab();
    }

    /**
     * Record index of Assignments tab so that it can be selected automatically.
     *
     * @param tabs list of tabs created from configurations.
     */
    private void recordAssignmentTabIndex(List<CustomTabConfig> tabs) {
        // Every entry is scanned, so when several entries are assignments tabs the last one wins.
        // The stored value is the config's own index field, not its list position; for example, an
        // assignments config with index 2 gives assignmentTabIndex 2.
        if (tabs != null) {
            for (CustomTabConfig tabConfig : tabs) {
                if (tabConfig != null && tabConfig.type != null && tabConfig.type.equalsIgnoreCase("assignments")) {
                    this.assignmentTabIndex = tabConfig.index;
                }
            }
        }
    }

    /**
     * The pager moves only when the host's getTabToSelect equals "assignment", ignoring case, and
     * an index has been recorded. Any exception is swallowed and is logged only when
     * EdDataConstant.enableLog is set.
     */
    public void selectAssignmentTab() {
        try {
            if ((listener != null) && (listener.getTabToSelect() != null) && listener.getTabToSelect().equalsIgnoreCase("assignment") && (this.assignmentTabIndex > -1)) {
                mViewPager.setCurrentItem(this.assignmentTabIndex);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while set Assignment tab as selected in LearningQueueFragment==>> " + e.getMessage());
            }
        }
    }

    /**
     * Get the active state of Course tab.
     *
     * @return true if the selected tab is the Courses tab, false otherwise.
     */
    public boolean isCoursesTabSelected() {
        // Returns false before the view exists or when there are no configs; otherwise it reads
        // the type at the currently selected tab position.
        if (mTabLayout != null && tabConfigs != null && tabConfigs.size() > 0) {
            return "courses".equalsIgnoreCase(tabConfigs.get(mTabLayout.getSelectedTabPosition()).type);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so the check avoids unbinding something that
        // was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The host supplies the user, the organization and the requested tab, and it is told about
     * Courses tab state; getTabToSelect is read again on each selectAssignmentTab call.
     */
    public interface LearningQueueListener {
        void onCoursesTabSelected(boolean isCoursesTab);

        String getTabToSelect();

        User getUser();

        Organization getOrganization();
    }
}
