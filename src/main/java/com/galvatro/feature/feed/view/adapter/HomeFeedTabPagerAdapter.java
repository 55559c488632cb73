/*
 * Supplies the fragments and page titles for a tabbed ViewPager from a list of CustomTabConfig
 * entries, where each entry's place in the list is its tab position. The constructor builds a
 * default list of four tabs, which setTabConfigs can replace, and getCount, getPageTitle and
 * getItem all read that list by position. getItem picks one of three switch tables by screenType,
 * and keeps each fragment it creates in a per-type field. The forwarding methods (activity
 * results, card deletion, featured updates, item counts) reach fragments through those fields,
 * which stay null until their tab's fragment exists, so each call checks them first.
 */
package com.galvatro.feature.feed.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This adapter class is used to make tabs in ViewPager
 */
public class HomeFeedTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each of these fields holds the latest fragment getItem built for one tab type. It is
     * overwritten if that type is created again and stays null until then.
     */
    private FeedListFragment feedListFragment;
    private TeamActivityFragment teamActivityFragment;
    private UserAssignmentListFragment userAssignmentFragment;
    private FeaturedCardListFragment featuredCardFragment;
    private TodayLearningFragment todayLearningFragment;
    private TodayLearningFragment todayLearningSearchFragment;
    private CurateChannelFragment curateChannelFragment;
    private HomeCustomTabFragment homeCustomTabFragment;
    private SearchAllFragment searchAllFragment;

    /**
     * Tab definitions indexed by pager position: type selects the fragment and label becomes the
     * page title.
     */
    private List<CustomTabConfig> tabConfigs;
    /**
     * Kept equal to tabConfigs.size() by initTabs and setTabConfigs, and reported by getCount.
     */
    private int tabCount;
    private Context context;
    /**
     * Chooses which switch table createFragment uses, and whether forwardActivityResult reaches
     * the pitch fragments.
     */
    private String screenType;

    /**
     * Filled only by the pitch switch tables, which run when screenType passes isDomainTypeL or
     * isDomainTypeK.
     */
    private PitchHomeCardListFragment elevatorPitchFragment;
    private PitchHomeCardListFragment teamPitchFragment;
    private PitchHomeCardListFragment myPitchFragment;

    public HomeFeedTabPagerAdapter(Context context, FragmentManager fragmentManager, String screenType) {
        super(fragmentManager);
        this.context = context;
        this.screenType = screenType;

        // The default tabs are set here so that getCount and getPageTitle work before any call to
        // setTabConfigs.
        initTabs(context);
    }

    private void initTabs(Context context) {

        tabConfigs = new ArrayList<>();

        CustomTabConfig todayLearningTabConfig = new CustomTabConfig();
        todayLearningTabConfig.label = context.getString(R.string.screen_label_today_learning);
        todayLearningTabConfig.type = "todayslearning";
        // Each index is the list size just before its add, so the four default tabs get 0, 1, 2
        // and 3, matching their positions.
        todayLearningTabConfig.index = tabConfigs.size();
        tabConfigs.add(todayLearningTabConfig);

        CustomTabConfig recommendedTabConfig = new CustomTabConfig();
        recommendedTabConfig.label = context.getString(R.string.screen_label_recommended);
        recommendedTabConfig.type = "teamlearning";
        recommendedTabConfig.index = tabConfigs.size();
        tabConfigs.add(recommendedTabConfig);

        CustomTabConfig featuredTabConfig = new CustomTabConfig();
        featuredTabConfig.label = context.getString(R.string.screen_label_featured);
        featuredTabConfig.type = "featured";
        featuredTabConfig.index = tabConfigs.size();
        tabConfigs.add(featuredTabConfig);

        CustomTabConfig teamActivityTabConfig = new CustomTabConfig();
        teamActivityTabConfig.label = context.getString(R.string.screen_label_team_activity);
        teamActivityTabConfig.type = "teamactivity";
        teamActivityTabConfig.index = tabConfigs.size();
        tabConfigs.add(teamActivityTabConfig);

        // For the default list tabCount becomes 4.
        setTabCount(tabConfigs.size());
    }

    /**
     * Replaces the whole tab list by reference, and later position lookups use the new list.
     * configs must not be null because its size is read at once.
     */
    public void setTabConfigs(List<CustomTabConfig> configs) {
        tabConfigs = configs;

        setTabCount(tabConfigs.size());
    }

    private void setTabCount(int count) {
        tabCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager framework calls this only when it has no fragment for the position yet, so the
        // per-type fields record the instances it creates.
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        // screenType is checked on every call. isDomainTypeL is tested first, so a value that
        // passes both checks uses createPitchFragment.
        if (PresentationUtility.isDomainTypeL(screenType)) {
            return createPitchFragment(position);
        } else if (PresentationUtility.isDomainTypeK(screenType)) {
            return createPitchTabFragment(position);
        } else {
            // All other screen types use the general table, keyed by the tab's type string.
            return createTabFragment(position);
        }
    }

    private Fragment createTabFragment(int position) {
        // position must be within tabConfigs. A type not listed in any case falls through to
        // return null.
        switch (tabConfigs.get(position).type) {
            case "todayslearning":
                // withFlags(false, false) here and withFlags(true, false) for the search variant
                // differ only in the first flag. This gives two TodayLearningFragment tabs, each
                // with its own field.
                todayLearningFragment = new TodayLearningFragment().withFlags(false, false);
                return todayLearningFragment;

            case "todayslearningsearch":
                todayLearningSearchFragment = new TodayLearningFragment().withFlags(true, false);
                return todayLearningSearchFragment;


            case "teamlearning":

                feedListFragment = FeedListFragment.newInstance(false);
                return feedListFragment;

            case "teamactivity":

                teamActivityFragment = TeamActivityFragment.newInstance("home_feed_screen_type", false);
                return teamActivityFragment;

            case "featured":
                featuredCardFragment = FeaturedCardListFragment.newInstance(false);
                return featuredCardFragment;

            case "myassignments":
                userAssignmentFragment = UserAssignmentListFragment.newInstance(false);
                return userAssignmentFragment;

            case "courses":
                homeCustomTabFragment = HomeCustomTabFragment.newInstance(false);
                return homeCustomTabFragment;

            case "curate":
                curateChannelFragment = CurateChannelFragment.newInstance(false);
                return curateChannelFragment;

            case "customtab":
                // The tab's own CustomTabConfig entry is passed in whole, along with the
                // "customtab" type string.
                searchAllFragment = new SearchAllFragment().configure("customtab", tabConfigs.get(position), false);
                return searchAllFragment;

        }

        return null;
    }

    /**
     * This method  is used to create elevator pitch, team pitch, my pitch fragment instance
     */
    private Fragment createPitchFragment(int position) {

        // Each of the three pitch types gets a new PitchHomeCardListFragment that is told its type
        // through setScreenType and kept in the matching field. Any other type gives null.
        switch (tabConfigs.get(position).type) {
            case "screen_type_elevator_pitch_tab":
                elevatorPitchFragment = PitchHomeCardListFragment.newInstance();
                elevatorPitchFragment.setScreenType("screen_type_elevator_pitch_tab");
                return elevatorPitchFragment;

            case "screen_type_team_pitch_tab":
                teamPitchFragment = PitchHomeCardListFragment.newInstance();
                teamPitchFragment.setScreenType("screen_type_team_pitch_tab");
                return teamPitchFragment;

            case "screen_type_my_pitch_tab":
                myPitchFragment = PitchHomeCardListFragment.newInstance();
                myPitchFragment.setScreenType("screen_type_my_pitch_tab");
                return myPitchFragment;

        }
        return null;
    }

    /**
     * This method is used to create elevator pitch, team pitch, my pitch tab fragment instance
     */
    private Fragment createPitchTabFragment(int position) {

        // Maps the same three types to the same fields as createPitchFragment, so deleteCard and
        // forwardActivityResult find the fragments whichever table created them.
        switch (tabConfigs.get(position).type) {
            case "screen_type_elevator_pitch_tab":
                elevatorPitchFragment = PitchHomeCardListFragment.newInstance();
                elevatorPitchFragment.setScreenType("screen_type_elevator_pitch_tab");
                return elevatorPitchFragment;

            case "screen_type_team_pitch_tab":
                teamPitchFragment = PitchHomeCardListFragment.newInstance();
                teamPitchFragment.setScreenType("screen_type_team_pitch_tab");
                return teamPitchFragment;

            case "screen_type_my_pitch_tab":
                myPitchFragment = PitchHomeCardListFragment.newInstance();
                myPitchFragment.setScreenType("screen_type_my_pitch_tab");
                return myPitchFragment;

        }
        return null;
    }

    @Override
    public int getCount() {
        // Read from tabCount rather than tabConfigs.size(), so the two must be kept equal through
        // setTabCount.
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    private String getTabTitle(int position) {
        // The label stored in the config is used unchanged as the page title.
        return tabConfigs.get(position).label;
    }


    /**
     * Passes an activity result on to the tab fragments that have been created.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // The feed fragment is skipped when data is null, while the pitch fragments below get the
        // result even with null data.
        if (null != feedListFragment && null != data)
            feedListFragment.onActivityResult(requestCode, resultCode, data);

        // Pitch fragments receive results only when screenType passes isDomainTypeL, and each one
        // is skipped if it has not been created.
        if (PresentationUtility.isDomainTypeL(screenType)) {
            if (elevatorPitchFragment != null) {
                elevatorPitchFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (teamPitchFragment != null) {
                teamPitchFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (myPitchFragment != null) {
                myPitchFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
    /**
     * Deletes a card through whichever fragment exists. The feed fragment is used if it was
     * created, otherwise myPitchFragment, and if neither exists nothing happens.
     */
    public void deleteCard(String cardId,String message){
        if (null != feedListFragment) {
            feedListFragment.deleteCard(cardId,message);
        } else if (null != myPitchFragment) {
            // The delete call runs on the io scheduler and its result is delivered on the Android
            // main thread.
            myPitchFragment.deleteCardById(cardId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult value) {
                            // Success and error are only logged, and only when
                            // EdDataConstant.enableLog is set. Nothing is shown to the user from
                            // here.
                            if (null != value) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("deleteCard onSuccess ==>> " + value.status);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("deleteCard onError ==>> " + error.getMessage());
                            }
                        }
                    });
        }
    }
    /**
     * Asks the featured fragment to dismiss the card. Does nothing if that tab's fragment has not
     * been created.
     */
    public void forwardFeaturedUpdate(String contentId, String cardId){
        if (featuredCardFragment != null) {
            featuredCardFragment.dismissCardWithMessage(contentId, cardId);
        }
    }

    // Returns the number of items currently loaded in the fragment of the given tab
    public int getTabItemCount(int position) {

        // Stays 0 when the tab's fragment has not been created, or when its type has no case here,
        // as with the pitch types.
        int itemCount = 0;

        switch (tabConfigs.get(position).type) {
            case "todayslearning":
                if (todayLearningFragment != null) {
                    itemCount = todayLearningFragment.getCardCount();
                }
                break;
            case "todayslearningsearch":
                if (todayLearningSearchFragment != null) {
                    itemCount = todayLearningSearchFragment.getCardCount();
                }
                break;

            case "teamlearning":

                if (feedListFragment != null) {
                    itemCount = feedListFragment.getFeedCount();
                }
                break;

            case "teamactivity":

                if (teamActivityFragment != null) {
                    // For this tab the value is the fragment's getTotalScrollY result, not a card
                    // count.
                    itemCount = teamActivityFragment.getTotalScrollY();
                }
                break;

            case "featured":
                if (featuredCardFragment != null) {
                    itemCount = featuredCardFragment.getFeedCount();
                }
                break;

            case "myassignments":
                if (userAssignmentFragment != null) {
                    itemCount = userAssignmentFragment.getAdapterItemCount();
                }
                break;

            case "courses":
                if (homeCustomTabFragment != null) {
                    itemCount = homeCustomTabFragment.getCourseCount();
                }
                break;

            case "customtab":
                if (searchAllFragment != null) {
                    itemCount = searchAllFragment.getCardCount();
                }
                break;
        }
        return itemCount;
    }
}
