/*
 * Hosts the engagement tabs for one card. It reads the card id from its arguments, asks the
 * presenter for per-type counts and, when showAnalyticCount delivers them, builds the tab pages
 * through a pager adapter and a TabLayout. onActivityCreated injects the presenter, starts the
 * count request and calls setupTabs, which only creates the adapter and styles the tab strip while
 * counts are null. showAnalyticCount stores the counts and calls setupTabs again. On each
 * selection change a tab's custom view is rebuilt in its selected or unselected style.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsTabPagerAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContentAnalyticsFragment extends LoadDataFragment implements ContentAnalyticView {

    private Context context;

    public static String cardId;
    /**
     * Bundle key under which newInstance stores the card id.
     */
    private static final String ARG_CARD_ID = "analytics_type";
    private String mCardId;
    private User user;

    @Inject
    ContentAnalyticPresenter mContentAnalyticPresenter;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.content_analytics_view_pager)
    ViewPager mViewPager;

    private ContentAnalyticsTabPagerAdapter pagerAdapter;
    private ContentAnalyticsFragmentListener listener;
    private Unbinder unbinder;

    @BindColor(R.color.white)
    public int mWhite;

    @BindColor(R.color.black)
    public int mBlack;
    /**
     * Null until showAnalyticCount has run.
     */
    private ContentAnalyticCount counts;


    private ContentAnalyticsTabPagerAdapter.ContentAnalyticsTabPagerAdapterListener pagerListener =
            new ContentAnalyticsTabPagerAdapter.ContentAnalyticsTabPagerAdapterListener() {

        @Override
        public SessionManagerService getSessionManagerService() {
            // listener is set in onCreate only if the host activity implements
            // ContentAnalyticsFragmentListener.
            return listener.getSessionManager();
        }

    };

    /*
        Creates new instance of this fragment
     */
    public static ContentAnalyticsFragment newInstance(@NonNull String cardId) {
        // Also stored in the static field; each instance reads its own card id from the arguments Bundle.
        ContentAnalyticsFragment.cardId = cardId;
        ContentAnalyticsFragment fragment = new ContentAnalyticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            mCardId = getArguments().getString(ARG_CARD_ID);
        }
        // Without a listener the user stays null and organization id 0 is used for colours.
        if(context instanceof ContentAnalyticsFragmentListener) {
            listener = (ContentAnalyticsFragmentListener) context;
        }

        if(listener!=null) {
            user = listener.getUser();
        }

        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_analytics_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must be injected before loadCounts uses it; setupTabs here still has no
        // counts unless they already arrived.
        injectDependencies();
        loadCounts();
        setupTabs();
    }


    /**
     * Each call creates a new pager adapter; tabs are wired up only when counts produced at least
     * one tab, and any exception is logged only if logging is enabled.
     */
    private void setupTabs() {
        try {
            // Uses this fragment's child manager so the pages follow this fragment's view.
            pagerAdapter = new ContentAnalyticsTabPagerAdapter(context, getChildFragmentManager(),
                    mCardId, user
            );
            pagerAdapter.setListener(pagerListener);
            setupTabsStyle();
            List<CustomTabConfig> tabs = null;
            if (counts!= null) {
                // Counts are passed in the order bookmarks, comments, likes, views, completes.
                tabs = PresentationUtility.buildEngagementTabs(context, counts.bookmarksCount, counts.commentsCount,
                        counts.likesCount, counts.viewsCount,
                        counts.completesCount);
            }

            if (tabs != null && tabs.size() > 0) {
               pagerAdapter.setTabConfigs(tabs);
               if (mViewPager != null && mTabLayout != null) {
                   // Keeps up to three pages on either side alive; with five tabs, on tab 0 pages
                   // 1 to 3 stay and page 4 may be dropped.
                   mViewPager.setOffscreenPageLimit(3);
                   mViewPager.setAdapter(pagerAdapter);
                   mTabLayout.setupWithViewPager(mViewPager);
                   // Gives every tab a custom view from the adapter, with only the first tab
                   // styled as selected.
                   for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                       TabLayout.Tab tab = mTabLayout.getTabAt(i);
                       if (tab != null) {
                           if (pagerAdapter != null && mTabLayout.getTabAt(i) != null) {
                               tab.setCustomView(pagerAdapter.getTabView(i,
                                       (ViewGroup) mTabLayout.getTabAt(i).getCustomView(),
                                       i==0));
                           }
                       }
                   }
                   // Swipes move the tab indicator, and tab taps move the pager through
                   // createTabSelectedListener.
                   mViewPager.addOnPageChangeListener(
                           new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                   mTabLayout.setOnTabSelectedListener(createTabSelectedListener(mViewPager));
               }
           }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in prepareTabPagerAdapter ==>> " + e.getMessage());
            }
        }
    }

    /**
     * On selection the pager moves, the old custom view is detached and a new one is built in
     * selected style; unselection builds the unselected style. Because clearTabCustomView has just
     * detached the view, its getParent() returns null here.
     */
    private TabLayout.OnTabSelectedListener createTabSelectedListener(ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                clearTabCustomView(tab.getPosition());
                TabLayout.Tab tabAt = mTabLayout.getTabAt(tab.getPosition());
                if (tabAt != null && mTabLayout != null) {
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        ViewGroup parent = (ViewGroup) customView.getParent();
                        tabAt.setCustomView(pagerAdapter.getTabView(tab.getPosition(), parent, true));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                clearTabCustomView(tab.getPosition());
                TabLayout.Tab tabAt = mTabLayout.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        ViewGroup parent = (ViewGroup) customView.getParent();
                        tabAt.setCustomView(pagerAdapter.getTabView(tab.getPosition(), parent, false));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // No-op
            }
        };
    }

    /**
     * White strip, gray text for unselected tabs and the organization's stored primary colour for
     * the selected one; tabs share the width equally.
     */
    private void setupTabsStyle() {
        if (mTabLayout != null) {
            mTabLayout.setBackgroundColor(mWhite);
            mTabLayout.setTabTextColors(Color.GRAY,
                    Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                            user != null ? user.organizationId : 0)));
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    /**
     * Detaches the tab's current custom view from its parent so a new one can be set.
     */
    public void clearTabCustomView(Integer tabPosition) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(tabPosition);
        if (tabAt != null) {
            View customView = tabAt.getCustomView();
            if (customView != null) {
                ViewGroup parent = (ViewGroup) customView.getParent();
                if (parent != null) {
                    parent.removeView(customView);
                }
            }
        }
    }

    private void injectDependencies() {
        // Always uses ContentAnalyticsComponent, whatever the host activity.
        getComponent(ContentAnalyticsComponent.class).inject(this);
        mContentAnalyticPresenter.attachView(this, context);
    }

    private void loadCounts() {
        // A null presenter means no request and no tabs.
        if(mContentAnalyticPresenter!=null){
            // String.valueOf sends "null" if mCardId was never set.
            mContentAnalyticPresenter.getContentAnalyticCount(String.valueOf(mCardId));
        }
    }

    @Override
    public void showAnalyticCount(ContentAnalyticCount analyticCount) {
        // A null result is replaced by a new object, so setupTabs still builds tabs from its
        // default counts.
        if(analyticCount == null){
            analyticCount = new ContentAnalyticCount();
        }
        this.counts = analyticCount;
        // Rebuilds the adapter and tabs now that counts are known.
        setupTabs();
    }

    @Override
    public void showUsers(List<User> users) {
        // Not needed
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and releases the view bindings.
        super.onDestroyView();
        if(mContentAnalyticPresenter!=null){
            mContentAnalyticPresenter.detachView();
        }
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity to supply the user and session manager.
     */
    public interface ContentAnalyticsFragmentListener  {
        User getUser();
        SessionManagerService getSessionManager();
    }

}
