/*
 * Hosts a tabbed feed: a ViewPager of tab pages with a TabLayout bound to it, whose tab list is
 * chosen from the current user's organization host name. The host activity supplies the user,
 * organization and tab type through HomeFeedFragmentListener in onCreate. Views are bound in
 * onCreateView, then dependencies are injected and the pager built in onActivityCreated, so the
 * event bus exists before onStart registers with it. Activity results, card deletions and featured
 * updates from the host go straight to the pager adapter, and untargeted scroll-to-top events are
 * re-posted tagged with the visible tab's type.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.feed.view.adapter.HomeFeedTabPagerAdapter;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.FadePageTransformer;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeFeedFragment extends LoadDataFragment {

    /**
     * Null when the activity does not implement HomeFeedFragmentListener; each use checks for that
     * first.
     */
    private HomeFeedFragmentListener listener;
    private Context context;
    private User currentUser;
    private HomeFeedTabPagerAdapter pagerAdapter;
    /**
     * Built by setupViewPager and null until then; onEventMainThread indexes it by pager position.
     */
    private List<CustomTabConfig> tabConfigs = null;
    private Organization organization;
    /**
     * Set only in the custom-feed branch, from the index field of a config whose type is
     * myassignments; otherwise it keeps Java's default of 0.
     */
    private int assignmentTabIndex;
    private Unbinder unbinder;
    @Inject
    EventBus mEventBus;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_feed_view_pager)
    ViewPager mHomeFeedViewPager;
    @BindString(R.string.notification_new_assignments_message)
    String mNotificationMessage;
    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindString(R.string.home_empty_view_message_string)
    String mEmptyViewMessageString;

    public static HomeFeedFragment newInstance() {
        return new HomeFeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity serves as context for the tab builders, the adapter and the colour lookups;
        // it becomes the listener only when it implements the interface.
        context = getActivity();
        if (context instanceof HomeFeedFragmentListener) {
            listener = (HomeFeedFragmentListener) context;
        }

        if (listener != null) {
            organization = listener.getOrganization();
            currentUser = listener.getCurrentUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_feed_fragment, container, false);
        // Binding must happen here, before onActivityCreated runs setupViewPager against
        // mHomeFeedViewPager and mTabLayout; the Unbinder is kept so onDestroyView can clear those
        // fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first, because mEventBus is set only here and onStart dereferences
        // it.
        injectDependencies();
        setupViewPager();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second onStart from registering twice while still
        // registered; 10 is the priority argument passed to EventBus.
        if(!mEventBus.isRegistered(this))
        mEventBus.register(this, 10);
    }

    private void injectDependencies() {
        getComponent(HomeComponent.class).inject(this);
    }

    private void setupViewPager() {

        // Three tab sources: a host name matching isDomainTypeK gets pitch-screen tabs, one
        // matching isDomainTypeL gets home tabs, and everything else, including a null user, gets
        // custom feed tabs from organization and user, the only branch that looks up the
        // assignment tab.
        if (currentUser != null && PresentationUtility.isDomainTypeK(currentUser.organizationHostName)) {

            tabConfigs = CustomTabConfigUtil.buildPitchScreenTabs(context);
        } else if (currentUser != null && PresentationUtility.isDomainTypeL(currentUser.organizationHostName)) {
            tabConfigs = PresentationUtility.buildHomeTabs(context);
        } else {
            tabConfigs = CustomTabConfigUtil.buildCustomFeedTabs(organization, context, currentUser);
            findAssignmentTabIndex(tabConfigs);
        }
        // The host name is passed as null when there is no user.
        pagerAdapter = new HomeFeedTabPagerAdapter(context, getChildFragmentManager(), currentUser != null ? currentUser.organizationHostName : null);
        // setTabConfigs is skipped for a null or empty list.
        if (tabConfigs != null && tabConfigs.size() > 0)
            pagerAdapter.setTabConfigs(tabConfigs);

        mHomeFeedViewPager.setVisibility(View.VISIBLE);
        mEmptyViewContainer.setVisibility(View.GONE);
        // Keeps every page alive: with 4 pages the limit becomes 3, so swiping destroys none; with
        // a single page the pager's default limit is left as is.
        if (pagerAdapter.getCount() > 1)
            mHomeFeedViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mHomeFeedViewPager.setPageTransformer(false, new FadePageTransformer());
        mHomeFeedViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mHomeFeedViewPager);
        mTabLayout.setVisibility(View.VISIBLE);
        mHomeFeedViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // More than 3 pages scroll; exactly one tab whose trimmed label is empty hides the strip;
        // anything else shares the width, e.g. 2 tabs get MODE_FIXED.
        if (pagerAdapter.getCount() > 3) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else if (tabConfigs != null && tabConfigs.size() == 1 && tabConfigs.get(0).label.trim().isEmpty()) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The stored primary colour for the user's organization (id 0 without a user) colours
        // selected tab text and the indicator; Color.parseColor throws if the stored string is not
        // a valid colour.
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns 0 when the adapter or pager is absent, i.e. before setupViewPager or after
     * onDestroyView clears the pager; otherwise whatever getTabItemCount gives for the current
     * pager position.
     */
    public int getCurrentTabIndex() {
        if (pagerAdapter != null && null != mHomeFeedViewPager) {
            return pagerAdapter.getTabItemCount(mHomeFeedViewPager.getCurrentItem());
        } else
            return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran.
        if(unbinder!=null)
            unbinder.unbind();

        // Unregistering here rather than in onStop means events keep arriving between onStop and
        // onDestroyView.
        if (mEventBus!=null)
            mEventBus.unregister(this);
    }

    /**
     * The host activity must implement this for the user, organization and tab type to reach the
     * fragment; otherwise those fields stay null.
     */
    public interface HomeFeedFragmentListener {
        User getCurrentUser();

        String getTabType();

        Organization getOrganization();
    }

    private void findAssignmentTabIndex(List<CustomTabConfig> configList) {
        if (configList != null) {
            // Null entries are skipped, and if several configs have type myassignments, compared
            // case-insensitively, the last one wins.
            for (CustomTabConfig tab : configList) {
                if (tab != null && "myassignments".equalsIgnoreCase(tab.type)) {
                    assignmentTabIndex = tab.index;
                }
            }
        }
    }

    public void selectAssignmentTab() {
        try {
            // Jumps only when the host reports tab type assignment, case-insensitively; any
            // exception, such as a pager not yet bound, is logged when logging is on and otherwise
            // swallowed.
            if (listener != null && "assignment".equalsIgnoreCase(listener.getTabType())
                    && assignmentTabIndex > -1) {
                mHomeFeedViewPager.setCurrentItem(assignmentTabIndex);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while set Assignment tab as selected in HomeFeedFragment==>> " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded before the pager is built or when the result carries no Intent.
        if (pagerAdapter != null) {
            if (data == null) {
                return;
            }

            pagerAdapter.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This and forwardFeaturedUpdate delegate directly, so they need setupViewPager to have run;
     * pagerAdapter is null until then.
     */
    public void deleteCard(String cardId, String message) {
        pagerAdapter.deleteCard(cardId, message);
    }

    public void forwardFeaturedUpdate(String contentId, String cardId) {
        pagerAdapter.forwardFeaturedUpdate(contentId, cardId);
    }

    /**
     * EventBus delivers this on the main thread for each ScrollTopViewEvent posted while the
     * fragment is registered, from onStart until onDestroyView.
     */
    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {

        try {
            // Re-post an untargeted scroll event tagged with the current tab's type
            if (scrollTopViewEvent != null && scrollTopViewEvent.screenName == null && tabConfigs != null && mHomeFeedViewPager != null) {
                // The re-posted event carries a screenName, so this handler ignores it on arrival and
                // does not loop. The lookup assumes tabConfigs order matches pager positions. An
                // out-of-range position lands in the catch.
                ScrollTopViewEvent currentTabScrollEvent = new ScrollTopViewEvent();
                // Example: with the pager on position 1 and tabConfigs types [feed,
                // myassignments], the re-posted event's screenName is myassignments.
                currentTabScrollEvent.screenName = tabConfigs.get(mHomeFeedViewPager.getCurrentItem()).type;
                EventBus.getDefault().post(currentTabScrollEvent);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    public void selectFirstTab() {
        // getTabAt(0) assumes at least one tab exists; when tab 0 is already selected, nothing is
        // reselected.
        if (mTabLayout != null && mTabLayout.getSelectedTabPosition() != 0) {
            mTabLayout.getTabAt(0).select();
        }
    }
}
