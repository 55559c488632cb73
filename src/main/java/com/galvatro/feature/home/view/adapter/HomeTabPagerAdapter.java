/*
 * Builds the ordered list of home-screen tabs, then serves each pager position with its fragment,
 * an icon-only title and a custom tab view with a badge, and reacts to tab selection. The
 * constructor fills the label strings, builds the tab list and registers two listeners on the
 * hosting HomeActivity, so the context passed in must be that activity. The list of tab configs is
 * the shared state: each pager position indexes into it for its fragment, icon and selection
 * handling, and setTabConfigs can replace it. The home feed and learning queue fragments are kept
 * when getItem creates them, so that listener callbacks can forward calls to them.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment;
import com.galvatro.feature.home.event.SequentialRestApiRequestEvent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.profile.view.fragment.ProfileV3Fragment;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Home tab pager adapter
 */

public class HomeTabPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    private User user;

    private Organization organization;

    /**
     * Set only when createFragment builds the "home" page, so it stays null until the pager asks
     * for that position; every use checks for null first.
     */
    private HomeFeedFragment homeFeedFragment;

    /**
     * May be null, in which case setScrollFlags does nothing.
     */
    private AppBarLayout appBarLayout;

    private LearningQueueFragment learningQueueFragment;

    /**
     * Rebound by every createTabView call, so this field and the badge field point at the most
     * recently inflated tab view only.
     */
    @BindView(R.id.tab_icon)
    AppCompatImageView mTabIcon;

    @BindView(R.id.badge_count)
    AppCompatTextView mBadgeCount;

    /**
     * Pager position i maps to element i; the element's type string picks the fragment, the icon
     * and the scroll behaviour on selection.
     */
    private List<CustomTabConfig> tabConfigs;

    private int pageCount;

    /**
     * These string fields are also assigned directly in the constructor, because ButterKnife only
     * binds later, in createTabView, while buildTabs needs the labels straight away.
     */
    @BindString(R.string.home_tab_title_home)
    String mTabTitleHome;

    @BindString(R.string.home_actionbar_title_discover)
    String mActionbarTitleDiscover;

    @BindString(R.string.home_tab_title_create)
    String mTabTitleCreate;

    @BindString(R.string.home_actionbar_title_learning_queue)
    String mActionbarTitleLearningQueue;

    @BindString(R.string.home_actionbar_title_me)
    String mActionbarTitleMe;

    @BindColor(R.color.white)
    int mWhiteColor;

    private HomeActivity.IsCourseDownloadShowListener courseDownloadListener = new HomeActivity.IsCourseDownloadShowListener() {
        /**
         * Asks the learning queue fragment, if it has been created, whether the course download should be shown
         */
        @Override
        public boolean isCourseDownloadShown() {
            if (learningQueueFragment != null) {
                return learningQueueFragment.isCoursesTabSelected();
            }
            return false;
        }
    };

    /**
     * HomeActivity calls back into this listener on tab events and feed actions; each tab event is
     * routed by the type of the config at the tab's position.
     */
    private HomeActivity.HomeTabPagerAdapterListener pagerListener = new HomeActivity.HomeTabPagerAdapterListener() {

        @Override
        public void onTabSelect(TabLayout.Tab tab) {
            int position = tab.getPosition();
            switch (tabConfigs.get(position).type) {
                case "home":
                    if (homeFeedFragment != null) {
                        homeFeedFragment.selectAssignmentTab();
                    }
                    break;
                case "discover":
                    EventBus.getDefault().post(new SequentialRestApiRequestEvent(
                            SequentialRestApiRequestEvent.TabName.DISCOVER));
                    // SCROLL with ENTER_ALWAYS lets the app bar scroll away with the content and
                    // come back on any upward scroll.
                    setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                    break;
                case "me":
                    // no scroll flags: the app bar stays in place
                    setScrollFlags(0);
                    break;
                default:
                    setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

                    break;
            }
            // Posted for every selected tab after the switch, carrying that tab's type string.
            EventBus.getDefault().post(new ShowTopOfMeTabEvent(tabConfigs.get(position).type));
        }

        @Override
        public void onTabReselect(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Reselecting the home tab is the only reselect with an action: the feed jumps back to
            // its first inner tab.
            switch (tabConfigs.get(position).type) {
                case "home":
                    if (homeFeedFragment != null) {
                        homeFeedFragment.selectFirstTab();
                    }
                    break;
            }
        }

        @Override
        public void deleteCard(String cardId, String message) {
            if (homeFeedFragment != null) {
                homeFeedFragment.deleteCard(cardId, message);
            }
        }

        @Override
        public void onTopicClick(String interestTopicName, String id) {
            if (homeFeedFragment != null) {
                homeFeedFragment.forwardFeaturedUpdate(interestTopicName, id);
            }
        }

        @Override
        public int getScrollOffset() {
            // Returns the home feed's current inner tab index, or 0 while the feed fragment has
            // not been created.
            return homeFeedFragment != null ? homeFeedFragment.getCurrentTabIndex() : 0;
        }

        @Override
        public List<CustomTabConfig> getCustomTabs() {
            // Returns the adapter's current list reference, so a later setTabConfigs call does not
            // change a list that was already handed out.
            return tabConfigs;
        }
    };

    public HomeTabPagerAdapter(FragmentManager fragmentManager,
                               Context context,
                               User user,
                               Organization organization,
                               AppBarLayout appBarLayout) {
        super(fragmentManager);
        this.context = context;
        this.appBarLayout = appBarLayout;
        this.user = user;
        this.organization = organization;
        mTabTitleHome = context.getString(R.string.home_tab_title_home);
        mActionbarTitleDiscover = context.getString(R.string.home_actionbar_title_discover);
        mTabTitleCreate = context.getString(R.string.home_tab_title_create);
        mActionbarTitleLearningQueue = context.getString(R.string.home_actionbar_title_learning_queue);
        mActionbarTitleMe = context.getString(R.string.home_actionbar_title_me);
        // Must run after the label fields are filled, since the tab configs copy those strings;
        // the casts that follow throw ClassCastException if the context is not a HomeActivity.
        buildTabs();
        ((HomeActivity) this.context).setHomeTabPagerAdapterListener(pagerListener);
        ((HomeActivity) this.context).setCourseDownloadShowListener(courseDownloadListener);
    }

    /**
     * Each tab's index is the list size just before it is added, so indexes run 0..n-1 in order.
     * With the create tab: home 0, discover 1, create 2, learn 3, me 4, and the page count is 5;
     * without it, learn is 2, me is 3, and the page count is 4.
     */
    private void buildTabs() {
        tabConfigs = new ArrayList<>();
        CustomTabConfig homeTab = new CustomTabConfig();
        homeTab.label = mTabTitleHome;
        homeTab.type = "home";
        homeTab.index = tabConfigs.size();
        homeTab.icon = R.drawable.ic_home_tab;
        tabConfigs.add(homeTab);

        CustomTabConfig filterTab = new CustomTabConfig();
        filterTab.label = mActionbarTitleDiscover;
        filterTab.type = "discover";
        filterTab.index = tabConfigs.size();
        filterTab.icon = R.drawable.ic_discover_tab;
        tabConfigs.add(filterTab);

        // The create tab appears only if at least one of the four create types is visible for the
        // organization's mobile settings; organization is dereferenced here, so it must not be
        // null when the adapter is constructed.
        if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "create_smart_bite_type") ||
                CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "live_stream_type") ||
                CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "perfect_your_pitch_type") ||
                CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "ama_type")) {
            CustomTabConfig createTab = new CustomTabConfig();
            createTab.label = mTabTitleCreate;
            createTab.type = "create";
            createTab.index = tabConfigs.size();
            createTab.icon = R.drawable.tab_create;
            tabConfigs.add(createTab);
        }

        CustomTabConfig learningTab = new CustomTabConfig();
        learningTab.label = mActionbarTitleLearningQueue;
        learningTab.type = "learn";
        learningTab.index = tabConfigs.size();
        learningTab.icon = R.drawable.ic_learn_tab;
        tabConfigs.add(learningTab);

        CustomTabConfig profileTab = new CustomTabConfig();
        profileTab.label = mActionbarTitleMe;
        profileTab.type = "me";
        profileTab.index = tabConfigs.size();
        profileTab.icon = R.drawable.ic_my_profile_tab;
        tabConfigs.add(profileTab);

        setPageCount(tabConfigs.size());
    }

    /**
     * Sets the tab configs for the current user
     *
     * @param tabConfigs - The list of tab configs
     */
    public void setTabConfigs(List<CustomTabConfig> tabConfigs) {
        // A null argument is ignored and the previous list and page count are kept.
        if (tabConfigs != null) {
            this.tabConfigs = tabConfigs;
            setPageCount(this.tabConfigs.size());
        }
    }

    /**
     * Sets the page count for pager adapter
     *
     * @param count
     */
    private void setPageCount(int count) {
        this.pageCount = count;
    }

    /**
     * setter for user object
     *
     * @param user
     */
    public void setUser(User user) {
        this.user = user;
    }

    /*
     * Forward the activity result to the home feed fragment
     * */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come with a null Intent, or that arrive before the feed fragment exists,
        // are dropped.
        if (homeFeedFragment != null && data != null) {
            homeFeedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getCount() {
        // Falls back to 5 pages when the stored count is below 1, for example after an empty list
        // was set.
        return pageCount < 1 ? 5 : pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return createTabTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        // Positions past the end of the list and unknown types fall through to return null;
        // "create" gets an empty placeholder Fragment.
        if (tabConfigs.size() > position) {
            switch (tabConfigs.get(position).type) {
                case "home":
                    // Kept so that the pager listener can forward calls to the fragment the pager
                    // actually holds.
                    homeFeedFragment = HomeFeedFragment.newInstance();
                    return homeFeedFragment;
                case "discover":
                    return DiscoverFragment.newInstance();
                case "create":
                    return new Fragment();
                case "learn":
                    learningQueueFragment = LearningQueueFragment.newInstance();
                    return learningQueueFragment;
                case "me":
                    return ProfileV3Fragment.newInstance();
                case "channel":
                    return SuggestedChannelListFragment.newInstance();
                default:
                    break;
            }
        }
        return null;
    }

    private SpannableString createTabTitle(int position) {
        // The title is a single space covered by an ImageSpan of the tab icon, so the tab shows
        // the icon instead of text; the bounds are set to the intrinsic size because an ImageSpan
        // draws within the drawable's bounds.
        Drawable drawable = ContextCompat.getDrawable(context, tabConfigs.get(position).icon);
        drawable.setBounds(0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public View createTabView(int position, ViewGroup mainParent, int counter, boolean active) {
        // With a non-null parent, inflate attaches the layout to mainParent and returns mainParent
        // itself; ButterKnife then finds the tab_icon and badge_count views inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_custom_tab, mainParent);
        ButterKnife.bind(this, view);
        Drawable drawable = getTabIcon(tabConfigs, position, active);
        // The active tab is tinted with the stored primary colour for the user's organization
        // (organization id 0 when user is null), and inactive tabs are gray; SRC_IN replaces the
        // icon's colours with the tint but keeps its alpha shape.
        int color = active ? Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)) : Color.GRAY;
        drawable.setColorFilter(new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_IN));
        // From JELLY_BEAN on, the tinted drawable becomes the view background; older versions show
        // the untinted icon from the config as the image instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTabIcon.setBackground(drawable);
        } else {
            mTabIcon.setImageResource(tabConfigs.get(position).icon);
        }
        // A count of 5 shows "5", while 99 and 150 both show "99+"; the badge is hidden when the
        // count is 0 or negative.
        mBadgeCount.setText(counter < 99 ? String.valueOf(counter) : (99 + "+"));
        mBadgeCount.setVisibility(counter <= 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    private void setScrollFlags(int value) {
        // Assumes the app bar's first child carries AppBarLayout.LayoutParams; any throwable, such
        // as a cast failure or a missing child, is swallowed and is logged only when logging is
        // enabled.
        try {
            if (appBarLayout != null) {
                ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(value);
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleAppBarLayoutScroll ==>> " + e.getMessage());
            }
        }
    }

    public Drawable getTabIcon(List<CustomTabConfig> tabConfigList, int position, boolean isSelected) {
        // When the organization's host name passes isDomainTypePOrQ, the home tab uses the learn
        // icons instead of the home icons.
        boolean isContainerTab = organization != null && PresentationUtility.isDomainTypePOrQ(organization.hostName);
        switch (tabConfigList.get(position).type) {
            case "home":
                return ContextCompat.getDrawable(context,
                        isSelected ? (isContainerTab ? R.drawable.ic_learn_tab_filled : R.drawable.ic_home_tab_filled) :
                                isContainerTab ? R.drawable.ic_learn_tab : R.drawable.ic_home_tab);
            case "discover":
                return ContextCompat.getDrawable(context,
                        isSelected ? R.drawable.ic_discover_tab_filled : R.drawable.ic_discover_tab);
            case "create":
                return ContextCompat.getDrawable(context, R.drawable.tab_create);
            case "learn":
                return isSelected ? ContextCompat.getDrawable(context, R.drawable.ic_learn_tab_filled) :
                        ContextCompat.getDrawable(context, R.drawable.ic_learn_tab);
            case "me":
                return ContextCompat.getDrawable(context,
                        isSelected ? R.drawable.ic_my_profile_tab_filled : R.drawable.ic_my_profile_tab);
            case "channel":
                return ContextCompat.getDrawable(context, R.drawable.tab_channel);
        }
        // Types with no case here get no icon.
        return null;
    }
}
