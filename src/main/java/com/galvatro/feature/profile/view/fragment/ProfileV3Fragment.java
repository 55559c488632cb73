/*
 * Shows the signed-in user's own profile: a collapsing header with avatar, cover, name, job title,
 * bio, organization, stat counters and learning topics, above a tabbed pager. onCreate takes the
 * cached user and organization from the host activity, and onActivityCreated injects the
 * presenter, binds that cached user at once and asks the presenter for fresh basic info. The
 * presenter answers through the ProfileView callbacks, which merge the result into the cached
 * user, build the tabs and fetch the score. EventBus events from other screens feed the same merge
 * path in updateUser, which rebinds the header and stores the user. Organization config decides
 * which sections and counters are visible.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.event.SyncFollowerUsersEvent;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent;
import com.galvatro.domain.model.ChangeLanguageEvent;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.profile.ProfileView;
import com.galvatro.feature.profile.presenter.ProfileV3Presenter;
import com.galvatro.feature.profile.view.ProfileV3Listener;
import com.galvatro.feature.profile.view.adapter.ProfileTabPagerAdapter;
import com.galvatro.feature.profile.view.adapter.UserLearningTopicsAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.feature.userProfile.user.ProfileListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FadePageTransformer;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's ProfileView and as the app bar's offset listener; both roles write to
 * the same bound views and to the shared user field.
 */
public class ProfileV3Fragment extends LoadDataFragment implements AppBarLayout.OnOffsetChangedListener, ProfileView {

    /**
     * Injected only in refreshProfileViews, so it stays null until onActivityCreated runs;
     * loadProfile and loadProfileScore check for that.
     */
    @Inject
    ProfileV3Presenter mProfilePresenter;

    /**
     * Injected together with the presenter; onStart skips registration while it is still null.
     */
    @Inject
    EventBus mEventBus;

    @BindView(R.id.profile_bio)
    ReadMoreTextView mProfileBio;

    @BindView(R.id.profile_designation)
    AppCompatTextView mProfileDesignation;

    @BindView(R.id.profile_name)
    AppCompatTextView mProfileName;

    @BindView(R.id.organization_name)
    AppCompatTextView mOrganizationName;

    @BindView(R.id.profile_banner_image)
    AppCompatImageView mProfileBannerImage;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.profile_toolbar)
    Toolbar mProfileToolbar;

    @BindView(R.id.profile_icon)
    AppCompatImageView mProfileIcon;

    @BindView(R.id.toolbar_profile_icon)
    AppCompatImageView mToolbarProfileIcon;

    @BindView(R.id.toolbar_profile_designation)
    AppCompatTextView mToolbarProfileDesignation;

    @BindView(R.id.toolbar_profile_name)
    AppCompatTextView mToolbarProfileName;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;

    @BindView(R.id.profile_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.profile_screen_followers)
    String mFollowerStr;

    @BindString(R.string.following_button_text)
    String mFollowingStr;

    @BindString(R.string.hyphen)
    String mHyphenStr;

    @BindString(R.string.profile_my_contents_groups)
    String mMyGroupStr;

    @BindString(R.string.course_download_view_title)
    String mMyDownloadsStr;

    @BindString(R.string.leaderboard_title)
    String mLeaderboardTitleStr;

    @BindString(R.string.leaderboard_user_score)
    String mScoreStr;

    @BindString(R.string.profile_update)
    String mUpdateStr;

    @BindString(R.string.cancel)
    String mCancelStr;

    @BindString(R.string.my_learning_topics)
    String mMyLearningTopicsStr;

    @BindString(R.string.my_learning_topics_empty)
    String mMyLearningTopicsEmpty;

    @BindString(R.string.app_is_available_on_play_store_message)
    String mAppIsAvailableOnPlayStoreMessage;

    @BindString(R.string.app_is_not_available_on_play_store_message)
    String mAppIsNotAvailableOnPlayStoreMessage;

    @BindString(R.string.okay)
    String mStringOkay;

    @BindString(R.string.app_name)
    String mAppName;

    @BindDrawable(R.drawable.ic_launcher)
    Drawable mUpdateBoxIcon;

    @BindString(R.string.contact_to_team_administrator_message)
    String mContactToTeamAdministratorMessage;

    @BindView(R.id.following_label)
    AppCompatTextView mFollowingLabel;

    @BindView(R.id.follower_label)
    AppCompatTextView mFollowerLabel;

    @BindView(R.id.mygroup_label_tv)
    AppCompatTextView mMyGroupLabelTV;

    @BindView(R.id.mydownloads_label_tv)
    AppCompatTextView mMyDownloadsLabelTV;

    @BindView(R.id.following_value)
    AppCompatTextView mFollowingValue;

    @BindView(R.id.follower_value)
    AppCompatTextView mFollowerValue;

    @BindView(R.id.leaderboard_label_tv)
    AppCompatTextView mLeaderboardLabelTV;

    @BindView(R.id.score_label)
    AppCompatTextView mScoreLabel;

    @BindView(R.id.leader_board_container)
    ConstraintLayout mLeaderBoardContainer;

    @BindView(R.id.profile_center_container)
    ConstraintLayout mProfileCenterContainer;

    @BindView(R.id.score_value)
    AppCompatTextView mScoreValue;

    @BindView(R.id.following_layout)
    Group mFollowingContainer;

    @BindView(R.id.follower_layout)
    Group mFollowerContainer;

    @BindView(R.id.score_layout)
    Group mScoreContainer;

    @BindView(R.id.learning_topics_TV)
    AppCompatTextView mLearningTopicsTV;

    @BindView(R.id.learning_topics_RV)
    RecyclerView mLearningTopicsRV;

    @BindView(R.id.learning_topics_empty_view_container)
    ConstraintLayout mLearningTopicsEmptyViewContainer;

    @BindView(R.id.my_learning_text_view)
    AppCompatTextView mEmptyMyLearningTV;

    @BindView(R.id.add_topics_text_view)
    AppCompatTextView mAddTopicsTV;

    @BindView(R.id.mygroup_container)
    ConstraintLayout mMyGroupContainer;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields can no
     * longer be relied on.
     */
    private Unbinder unbinder;
    /**
     * Set only when the host activity implements ProfileV3Listener; onCreateView reads the session
     * manager from it without a null check.
     */
    private ProfileV3Listener listener;
    /**
     * The cached profile user; updateUser merges fresh data into this same object instead of
     * replacing it, so it must be non-null before any update arrives.
     */
    private User user;
    private Organization organization;
    private SessionManagerService sessionManager;
    private Context context;
    /**
     * Holds the last connectivity result passed to the presenter's score fetch; retryLoadProfile
     * forces it to true because the swipe handler has already checked the network.
     */
    private boolean isNetworkAvailable;
    /**
     * Remembers the selected pager page, so a rebuild in setupTabs reopens the tab the user was on
     * rather than the first one.
     */
    private int currentTabIndex = 0;

    public static ProfileV3Fragment newInstance() {
        return new ProfileV3Fragment();
    }

    /**
     * Reads the user and organization once, from the hosting activity; if the activity is not a
     * ProfileV3Listener, both stay null and the null-guarded paths below skip their work.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof ProfileV3Listener) {
            listener = (ProfileV3Listener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.profile_v3_fragment, container, false);
        // Depends on listener having been set in onCreate; with a host that does not implement
        // ProfileV3Listener this line throws.
        sessionManager = listener.getSessionManagerService();
        unbinder = ButterKnife.bind(this, view);
        // Registers for offsets so that pull-to-refresh and the compact toolbar follow the app
        // bar's collapse state.
        mAppBarLayout.addOnOffsetChangedListener(this);
        setupSwipeRefresh();
        // Placeholders are written here, at view creation, so the counters show a hyphen until
        // real counts arrive from the presenter or from events.
        setLabelTexts();
        setupLearningTopicsEmptyClick();
        return view;
    }

    private void setupLearningTopicsEmptyClick() {
        if (mLearningTopicsEmptyViewContainer != null) {
            // Tapping the empty learning-topics block opens the interests onboarding, the same
            // target the topics adapter uses for a topic tap.
            mLearningTopicsEmptyViewContainer.setOnClickListener(this::openOnBoarding);
        }
    }

    private void openOnBoarding(final View view) {
        // The organization id falls back to 0 when no organization was supplied by the host.
        OnBoardingNavigator.openOnBoardingInterests(context, false, "from_profile", organization != null ? organization.id : 0);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must already be bound here, because refreshProfileViews writes visibility on
        // several of them straight away.
        refreshProfileViews();
        // The score is fetched only when the page is visible now; otherwise setUserVisibleHint
        // fetches it later, once the page is both shown and resumed.
        if (getUserVisibleHint()) {
            loadProfileScore();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed guards against hints that arrive before the view exists; such early hints are
        // covered by the getUserVisibleHint check in onActivityCreated.
        if (isVisibleToUser && isResumed()) {
            loadProfileScore();
        }
    }

    /**
     * Injection has to come first: setView, loadProfile and everything that follows need
     * mProfilePresenter. The cached user is bound right away so the header is filled before the
     * network reply replaces it.
     */
    private void refreshProfileViews() {
        getComponent(HomeComponent.class).inject(this);
        mProfilePresenter.setView(this);
        loadProfile();
        bindUserProfile(user);

        // The update dialog is considered only when the app-version feature is enabled in the
        // user's organization settings; one flag picks the message and buttons, the other makes
        // the update mandatory.
        if (user != null
                && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.ANDROID_APP_VERSION, user.organizationId)) {
            showUpdateAppDialog(LaunchDarklyManager.isAppAvailableOnPlayStore(context, user != null ? user.organizationId : 0), LaunchDarklyManager.getLaunchDarklyPermission(context, user, "forceAppUpdate"));
        }

        // The leaderboard tile needs all three checks to pass: the user's permission, the Me-tab
        // stat config and the organization's leaderboard config; if any fails it is removed with
        // GONE.
        mLeaderBoardContainer.setVisibility(UserPermissionUtil.canGetLeaderboardInformation(user)
                && CustomTabConfigUtil.isMeTabStatVisible(organization, "leaderboard")
                && OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_LEADERBOARD, organization) ? View.VISIBLE : View.GONE);
        mMyGroupContainer.setVisibility(CustomTabConfigUtil.isMeTabStatVisible(organization, "group") ? View.VISIBLE : View.GONE);
        mFollowingContainer.setVisibility(CustomTabConfigUtil.isMeTabStatVisible(organization, "following") ? View.VISIBLE : View.GONE);
        mFollowerContainer.setVisibility(CustomTabConfigUtil.isMeTabStatVisible(organization, "followers") ? View.VISIBLE : View.GONE);
        // The centre row stays visible if any one of its three stats (score, following, followers)
        // is enabled; it is hidden only when all three are off.
        mProfileCenterContainer.setVisibility(CustomTabConfigUtil.isMeTabStatVisible(organization, "smartbiteScore")
                || CustomTabConfigUtil.isMeTabStatVisible(organization, "following")
                || CustomTabConfigUtil.isMeTabStatVisible(organization, "followers") ? View.VISIBLE : View.GONE);
    }

    private void loadProfile() {
        if (mProfilePresenter != null && user != null) {
            // The presenter answers through showUserBasicInfo, which merges the result, rebuilds
            // the tabs and stops the refresh spinner.
            mProfilePresenter.fetchUserBasicInfo(user.id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start but unregistration only in onDestroy, so the
        // isRegistered check stops a second registration after a stop/start cycle. The 10 is the
        // subscriber priority passed to EventBus.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    void retryLoadProfile() {
        isNetworkAvailable = true;
        loadProfile();
    }

    private void loadProfileScore() {
        // The score request needs the presenter, a user and the profileScore section enabled; if
        // any is missing, the score group is hidden instead of being left showing a hyphen.
        if (mProfilePresenter != null
                && user != null
                && CustomTabConfigUtil.isMeProfileSectionVisible(organization, "profileScore")) {
            // The current connectivity is passed to the presenter along with both user
            // identifiers.
            isNetworkAvailable = SystemUtil.isInternetAvailable(context);
            mProfilePresenter.fetchSmartBiteScore(user.id, user.uid, isNetworkAvailable);
            mScoreContainer.setVisibility(View.VISIBLE);
        } else {
            mScoreContainer.setVisibility(View.GONE);
        }
    }

    private void setupSwipeRefresh() {
        if (mSwipeListLayout != null) {
            // The spinner uses the organization's stored primary colour, parsed as a colour
            // string; with no user, organization id 0 is used for the lookup.
            mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
            mSwipeListLayout.setOnRefreshListener(this::onSwipeRefresh);
        }
    }

    private void onSwipeRefresh() {
        // When offline, the spinner is stopped here because no presenter callback will arrive to
        // stop it.
        if (!SystemUtil.isInternetAvailable(context)) {
            showOfflineSnackBar();
            stopRefreshing();
        } else {
            retryLoadProfile();
        }
    }

    void stopRefreshing() {
        // setRefreshing(false) is applied only while a refresh is running, so calls from the
        // presenter paths do nothing when the user did not pull to refresh.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    /**
     * Runs after every basic-info reply, so the adapter, transformer and tab setup are rebuilt on
     * each refresh, built from the organization's Me-section tab config.
     */
    private void setupTabs() {
        final ProfileTabPagerAdapter adapter = new ProfileTabPagerAdapter(getChildFragmentManager(), sessionManager, user);
        adapter.setTabConfigs(CustomTabConfigUtil.buildMeSectionTabs(organization, context));
        mViewPager.setPageTransformer(false, new FadePageTransformer());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        // Keeps every page alive off-screen: with 3 tabs the limit is 2, so switching tabs never
        // recreates a child fragment.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Restores the page remembered from before the rebuild; this runs before the tracking
        // listener below is attached, so the jump itself does not overwrite currentTabIndex.
        mViewPager.setCurrentItem(currentTabIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Scroll callbacks report the left-most visible page, so mid-swipe the index can
                // briefly hold the page being left.
                currentTabIndex = position;
            }

            @Override
            public void onPageSelected(final int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        setupTabListener();
    }

    private void setupTabListener() {
        if (mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(final TabLayout.Tab tab) {
                }
            });
        }
    }

    @OnClick({R.id.score_layout, R.id.score_value})
    public void OnClickScoreButton() {
    }

    /**
     * Writes the static labels and puts the hyphen placeholder into the three value fields.
     */
    public void setLabelTexts() {
        mScoreLabel.setText(mScoreStr);
        mFollowingLabel.setText(mFollowingStr);
        mFollowerLabel.setText(mFollowerStr);
        mLeaderboardLabelTV.setText(mLeaderboardTitleStr);
        mMyGroupLabelTV.setText(mMyGroupStr);
        mMyDownloadsLabelTV.setText(mMyDownloadsStr);

        mFollowerValue.setText(mHyphenStr);
        mScoreValue.setText(mHyphenStr);
        mFollowingValue.setText(mHyphenStr);
    }

    /**
     * Everything runs inside one try block: an exception in any step is only logged when
     * EdDataConstant.enableLog is set, and every later step for that bind is skipped.
     */
    public void bindUserProfile(final User user) {
        if (user != null) {
            try {
                final String avatarUrl = ImageUtil.getUserAvatarUrl(user);
                ImageUtil.getInstance().loadImage(context, avatarUrl, mProfileIcon, true);
                ImageUtil.getInstance().loadImage(context, avatarUrl, mToolbarProfileIcon, true);
                // Each click listener captures this call's avatar URL and user, so a later rebind
                // replaces it with fresh values.
                mProfileIcon.setOnClickListener(view -> showProfileImage(avatarUrl, user, view));
                mToolbarProfileIcon.setOnClickListener(view -> showToolbarProfileImage(avatarUrl, user, view));
                final String coverUrl = ImageUtil.getUserCoverImageUrl(user);
                // The banner is loaded only when a cover URL exists; otherwise the image already
                // in the view stays.
                if (coverUrl != null) {
                    ImageUtil.getInstance().loadImage(getActivity(), coverUrl, mProfileBannerImage, false);
                }

                if (organization != null) {
                    // Uses the organization's name when it has text and falls back to its host
                    // name.
                    mOrganizationName.setText(PresentationUtility.hasText(organization.name) ? organization.name : organization.hostName);
                }

                // The job title shows in both header and toolbar only when the profile and its
                // jobTitle are non-null; otherwise both views are removed.
                if (user.profile != null && user.profile.jobTitle != null) {
                    mToolbarProfileDesignation.setText(user.profile.jobTitle);
                    mProfileDesignation.setText(user.profile.jobTitle);
                    mToolbarProfileDesignation.setVisibility(View.VISIBLE);
                    mProfileDesignation.setVisibility(View.VISIBLE);
                } else {
                    mProfileDesignation.setVisibility(View.GONE);
                    mToolbarProfileDesignation.setVisibility(View.GONE);
                }

                mProfileName.setText(user.name);
                mToolbarProfileName.setText(user.name);

                if (PresentationUtility.hasText(user.bio)) {
                    mProfileBio.setVisibility(View.VISIBLE);
                    mProfileBio.setText(user.bio);
                } else {
                    mProfileBio.setVisibility(View.GONE);
                }
                bindLearningTopics(user);
                setFollowerCount(user.followersCount);
                setFollowingCount(user.followingCount);
                // Runs on every bind, so fresh profile data can switch the app language whenever
                // the profile's language differs from the stored one.
                handleLanguageChange(user);
            } catch (Exception exception) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught ==>> " + exception.getMessage());
            }
        }
    }

    @OnClick({R.id.following_layout, R.id.following_value})
    public void OnClickFollowingButton() {
        // Both people links pass 0 as the final argument and differ only in the list type
        // constant.
        BaseNavigator.navigateToPeople(context, EdDataConstant.peopleFollowingType, 0);
    }

    @OnClick({R.id.follower_layout, R.id.follower_value})
    public void OnClickFollowerButton() {
        BaseNavigator.navigateToPeople(context, EdDataConstant.peopleFollowersType, 0);
    }

    @OnClick(R.id.leader_board_container)
    public void OnClickLeaderBoardButton() {
        BaseNavigator.navigateToLeaderBoard(context, null);
    }

    @OnClick(R.id.mygroup_container)
    public void OnClickMyGroupButton() {
        // Reads organization.id directly, so this tap needs the organization set in onCreate.
        CardNavigator.openGroupList(context, organization.id, null);
    }

    @OnClick(R.id.mydownload_container)
    public void OnClickMyDownloadesButton() {
        BaseNavigator.navigateToOffline(context);
    }

    private void showProfileImage(final String profileImageUrl, final User profileUser, final View view) {
        ImageUtil.getInstance().showProfileImage(context, profileImageUrl, profileUser.name, profileUser, true, false);
    }

    private void showToolbarProfileImage(final String profileImageUrl, final User profileUser, final View view) {
        ImageUtil.getInstance().showProfileImage(context, profileImageUrl, profileUser.name, profileUser, true, false);
    }

    private void handleLanguageChange(final User profileUser) {
        // The comparison ignores case, so values that differ only in letter case do not trigger a
        // switch; a null stored language or profile language also skips the switch.
        final String channelLanguage = TranslationUtil.getLanguage(context);
        if (profileUser != null && profileUser.profile != null && profileUser.profile.language != null
                && channelLanguage != null
                && !channelLanguage.equalsIgnoreCase(profileUser.profile.language)) {
            // Only organizations whose host passes isDomainTypeN also store a channel id, looked
            // up from the bundled language list resource.
            if (organization != null && PresentationUtility.isDomainTypeN(organization.hostName)) {
                final LanguageListEntity languageList = DataUtils.loadDefaultLanguage(context, R.raw.hp_languages);
                DataUtils.saveChannelIdForLanguage(context, profileUser.profile.language, languageList.languageListItemsEntities);
            }
            // The new language is saved before the event is posted, so subscribers that read
            // TranslationUtil see the updated value.
            TranslationUtil.saveLanguage(context, profileUser.profile.language);
            final ChangeLanguageEvent changeLanguageEvent = new ChangeLanguageEvent();
            changeLanguageEvent.isChangeLanguageType = true;
            // Posted on the default EventBus with isChangeLanguageType set to true.
            EventBus.getDefault().post(changeLanguageEvent);
        }
    }

    /**
     * Has three outcomes: the section is off (all three views hidden), the topics list is
     * non-empty (header and horizontal list shown), or it is null or empty (the clickable empty
     * block shown instead).
     */
    private void bindLearningTopics(final User user) {
        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "interest")) {
            if (user.profile != null && user.profile.learningTopics != null && user.profile.learningTopics.size() > 0) {
                mLearningTopicsTV.setText(mMyLearningTopicsStr);
                mLearningTopicsTV.setVisibility(View.VISIBLE);
                mLearningTopicsRV.setVisibility(View.VISIBLE);
                final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                mLearningTopicsRV.setLayoutManager(layoutManager);
                // A new adapter is created on each bind and filled with addTopics, so topics from
                // an earlier bind do not carry over.
                final UserLearningTopicsAdapter userLearningTopicsAdapter = new UserLearningTopicsAdapter(context, new ArrayList<>());
                userLearningTopicsAdapter.addTopics(user.profile.learningTopics);
                mLearningTopicsRV.setAdapter(userLearningTopicsAdapter);
                userLearningTopicsAdapter.setListener(learningTopicListener);
                mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
            } else {
                mEmptyMyLearningTV.setText(mMyLearningTopicsStr);
                mAddTopicsTV.setText(mMyLearningTopicsEmpty);
                mLearningTopicsRV.setVisibility(View.GONE);
                mLearningTopicsTV.setVisibility(View.GONE);
                mLearningTopicsEmptyViewContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mLearningTopicsTV.setVisibility(View.GONE);
            mLearningTopicsRV.setVisibility(View.GONE);
            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
        }
    }

    private void setFollowingCount(final int followingCount) {
        // The null checks cover events that arrive after onDestroyView, because the fragment stays
        // subscribed until onDestroy.
        if (mFollowingValue != null) {
            mFollowingValue.setText(String.valueOf(followingCount));
        }
    }

    private void setFollowerCount(final int followerCount) {
        if (mFollowerValue != null) {
            mFollowerValue.setText(String.valueOf(followerCount));
        }
    }

    @OnClick(R.id.organization_name)
    public void onClickOrganizationNameRV() {
        // Only the skillset app build opens the organization switcher; elsewhere the tap does
        // nothing.
        if (PresentationUtility.isSkillsetApp()) {
            BaseNavigator.navigateToOrganizationSwitcher(context);
        }
    }

    private void showOfflineSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @OnClick({R.id.profile_settings_icon, R.id.toolbar_settings_icon})
    public void onClickSettingsButton() {
        BaseNavigator.navigateToSettings(context);
    }

    @OnClick({R.id.profile_edit_icon, R.id.toolbar_profile_edit_icon})
    public void onClickEditProfileButton() {
        BaseNavigator.navigateToEditProfile(context, false);
    }

    /**
     * Merges field by field into the cached user: counts and defaultTeamId are taken only when
     * above 0, profile and cover images only when non-null, and bio is always copied, even when
     * null. For example, incoming followersCount 0 with a cached 12 leaves 12.
     */
    private void updateUser(final User user) {
        if (user != null) {
            this.user.followersCount = user.followersCount > 0 ? user.followersCount : this.user.followersCount;
            this.user.followingCount = user.followingCount > 0 ? user.followingCount : this.user.followingCount;
            this.user.defaultTeamId = user.defaultTeamId > 0 ? user.defaultTeamId : this.user.defaultTeamId;
            this.user.profile = user.profile != null ? user.profile : this.user.profile;
            this.user.bio = user.bio;
            this.user.coverimages = user.coverimages != null ? user.coverimages : this.user.coverimages;
            // This binds the merged this.user, not the incoming user object.
            bindUserProfile(this.user);
            // Stores the merged object, which keeps the cached counts and fields that the incoming
            // user lacked.
            UserData.getInstance().updateLoggedInUser(sessionManager, this.user);
        }
    }

    @Override
    public void showEmptyState() {
        // Used on the empty path only to stop the pull-to-refresh spinner.
        stopRefreshing();
    }

    public void onEventMainThread(final ShowTopOfMeTabEvent receivedEvent) {
        try {
            if (mAppBarLayout != null && receivedEvent != null) {
                // Only an event whose tabName is "me" (any case) expands the header; other tab
                // names are ignored.
                if ("me".equalsIgnoreCase(receivedEvent.tabName)) {
                    mAppBarLayout.setExpanded(true);
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while show top of me tab event ==>> " + exception.getMessage());
        }
    }

    public void onEventMainThread(final SyncFollowingUsersEvent receivedEvent) {
        try {
            // The count is written to the cached user first and then merged with itself, which
            // rebinds the header and stores the user with that count. Because updateUser keeps the
            // old count when the new one is 0, a sync to 0 still shows as 0 here, since the value
            // was already assigned directly.
            user.followingCount = receivedEvent.count;
            updateUser(user);
            // Writes the same count into the following label through the ProfileView callback.
            showSmartBitesCount(receivedEvent.count);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + exception.getMessage());
        }
    }

    public void onEventMainThread(final UserUpdateEvent receivedEvent) {
        // Reacts only to updates from the edit-profile screen; the screen name is compared
        // ignoring case.
        if (receivedEvent != null && receivedEvent.user != null
                && EdDataConstant.editProfileScreen.equalsIgnoreCase(receivedEvent.screen)) {
            updateUser(receivedEvent.user);
            // Runs after the merged user was stored inside updateUser, so the incoming object is
            // the one stored last.
            UserData.getInstance().updateLoggedInUser(sessionManager, receivedEvent.user);
        }
    }

    public void onEventMainThread(final UserUpdateInterestsEvent receivedEvent) {
        if (receivedEvent != null && receivedEvent.source.equalsIgnoreCase(EdDataConstant.editProfileScreen)
                && receivedEvent.user != null) {
            updateUser(receivedEvent.user);
        }
    }

    public void onEventMainThread(final SyncFollowerUsersEvent receivedEvent) {
        // Counts of 0 or less are ignored, so the label keeps its old value. Only the label
        // changes here; the cached user's followersCount is left as is.
        if (receivedEvent != null && receivedEvent.count > 0) {
            setFollowerCount(receivedEvent.count);
        }

    }

    /**
     * Shares the interests-onboarding target with the empty-topics click; it is set on each new
     * topics adapter in bindLearningTopics.
     */
    private final UserLearningTopicsAdapter.UserLearningTopicsAdapterListener learningTopicListener = new UserLearningTopicsAdapter.UserLearningTopicsAdapterListener() {
        @Override
        public void onTopicClick() {
            OnBoardingNavigator.openOnBoardingInterests(context, false, "from_profile", organization != null ? organization.id : 0);
        }
    };

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int i) {
        if (mSwipeListLayout != null) {
            // An offset of 0 means fully expanded; pull-to-refresh works only then, so pulling
            // down on a collapsed header scrolls instead of refreshing.
            mSwipeListLayout.setEnabled(i == 0);
            if (mProfileToolbar != null && mTabLayout != null) {
                // Show the compact toolbar only once the app bar is fully collapsed
                if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                    mProfileToolbar.setVisibility(View.VISIBLE);
                    mTabLayout.setBackgroundColor(Color.WHITE);
                    // The bottom container is toggled only when the host is HomeActivity: passing
                    // true when collapsed, false otherwise.
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).toggleBottomContainer(true);
                    }
                } else {
                    mProfileToolbar.setVisibility(View.GONE);
                    mTabLayout.setBackgroundColor(Color.TRANSPARENT);
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).toggleBottomContainer(false);
                    }
                }
            }
        }
    }

    private void showUpdateAppDialog(final boolean isAppAvailableOnPlayStore, final boolean isUpdateAppDialogFinishOnDismiss) {
        if (context != null) {
            try {
                // The update button needs both the store listing and Google Play services; for
                // example, a store listing without Play services gets the not-available message
                // with only an Okay button.
                final boolean isUpdateButtonVisible = isAppAvailableOnPlayStore && PresentationUtility.isGooglePlayServicesAvailable(context);
                // The negative button is null when no update button is shown, and the
                // finish-on-dismiss flag is passed inverted as the final boolean before the
                // organization id.
                DialogBuilderUtil.createAlertDialog(
                        context,
                        mAppName,
                        isUpdateButtonVisible
                                ? mAppIsAvailableOnPlayStoreMessage
                                : mAppIsNotAvailableOnPlayStoreMessage,
                        isUpdateButtonVisible ? mUpdateStr : mStringOkay,
                        isUpdateButtonVisible ? mCancelStr : null,
                        (dialog, which) -> onUpdateDialogClick(isUpdateButtonVisible, isUpdateAppDialogFinishOnDismiss, dialog, which),
                        (dialog, which) -> onUpdateDialogDismiss(isUpdateAppDialogFinishOnDismiss, dialog, which),
                        !isUpdateAppDialogFinishOnDismiss, user != null ? user.organizationId : 0);
            } catch (Exception exception) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught while showUpdateAppDialog ==>> " + exception.getMessage());
            }
        }
    }

    private void onUpdateDialogClick(final boolean isUpdateButtonVisible, final boolean isUpdateAppDialogFinishOnDismiss, final DialogInterface dialog, final int which) {
        // The dialog is dismissed before any navigation, so it does not stay on screen over the
        // store or browser.
        dialog.dismiss();
        if (isUpdateButtonVisible && context != null) {
            try {
                // Opens the store listing for this app's own package name; a missing store app
                // raises ActivityNotFoundException, which is only logged.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException exception) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught while opening playstore app from update app dialog ==>> " + exception.getMessage());
            }
        } else {
            // Without the update button, skillset builds open the download page in an external
            // browser, and other builds show the contact-administrator message.
            if (PresentationUtility.isSkillsetApp()) {
                PresentationUtility.openInExternalBrowser(context, Uri.parse("http://downloads.example/android-app/"));
            } else {
                showMessage(mContactToTeamAdministratorMessage);
            }
        }
        // A mandatory update closes the host activity after any button press, so the screen cannot
        // be used without updating.
        if (isUpdateAppDialogFinishOnDismiss) {
            finishActivity();
        }
    }

    private void onUpdateDialogDismiss(final boolean isUpdateAppDialogFinishOnDismiss, final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Dismissing a mandatory-update dialog also finishes the host activity.
        if (isUpdateAppDialogFinishOnDismiss) {
            finishActivity();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onStop, keeps the fragment receiving events while stopped;
        // the view-touching handlers null-check to cope with that.
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mProfilePresenter != null) {
            // The presenter's subscriptions are cancelled before the views are unbound, so no
            // presenter callback should write to unbound views afterwards.
            mProfilePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showSmartBitesCount(int smartBiteCount) {
        // The presenter's count is shown in the following counter.
        setFollowingCount(smartBiteCount);
    }

    @Override
    public void showSmartBiteScore(SmartBiteScore smartBiteScore) {
        // The label changes only for a non-null score, but the update event below is posted either
        // way, even when the score is null.
        if (mScoreValue != null && smartBiteScore != null) {
            mScoreValue.setText(String.valueOf(smartBiteScore.smartbitesScore));
        }
        postSmartBiteScoreUpdate(smartBiteScore);
    }

    /**
     * Posts on the default EventBus so other screens can reuse the score without fetching it
     * again.
     */
    private void postSmartBiteScoreUpdate(SmartBiteScore smartBiteScore) {
        UpdateSmartBiteScoreEvent event = new UpdateSmartBiteScoreEvent();
        event.smartBiteScore = smartBiteScore;
        EventBus.getDefault().post(event);
    }

    @Override
    public void showCardCount(int cardCount) {setFollowerCount(cardCount);}

    @Override
    public void showUser(User retrievedUser) {
    }

    @Override
    public SessionManagerService getSessionManager() {
        // Returns the session manager taken from the host in onCreateView; it is null before the
        // view exists.
        return sessionManager;
    }

    @Override
    public User getUser() {
        // Returns the cached user that updateUser mutates in place, so callers see later merges.
        return user;
    }

    @Override
    public void showUserBasicInfo(User updatedUser) {
        // A null reply skips the merge, but tabs, spinner and score still run, so a failed fetch
        // still builds the pager from the cached user.
        if (updatedUser != null) {
            updateUser(updatedUser);
        }
        // Tabs are built here rather than at view creation, so the pager's adapter gets the user
        // after the fresh data has been merged in.
        setupTabs();
        stopRefreshing();
        loadProfileScore();
    }
}
