/*
 * Shows a profile overview screen with up to four sections: a skills chart hosted as a child
 * fragment, earned badges, learning hours, and a skills passport list. When all four are hidden, a
 * general empty message is shown instead. onActivityCreated injects the presenters and sets each
 * section's visibility from the organization's settings and feature flags, then loadData asks the
 * presenters for badges, learning-credit data and passport items. Results come back through the
 * view callbacks the presenters invoke (showBadge, showClc, showItems, showUserBadges). EventBus
 * events received from onStart until onDestroy update the passport list, update the points value
 * and reload badges. The user and organization come from the hosting activity when it implements
 * ProfileListener.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.profile.ProfileOverView;
import com.galvatro.feature.profile.presenter.ProfilePresenter;
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.feature.user.event.UserBadgeEvent;
import com.galvatro.feature.userProfile.user.ProfileListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserBadgeCustomDialogListener;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements both view contracts so that ProfilePresenter and SkillsPassportPresenter can each
 * push their results here; initPresenters hands this instance to both.
 */
public class ProfileOverviewFragment extends LoadDataFragment implements ProfileOverView, SkillsPassportView {

  /**
   * Set to the hosting activity in onCreate and used for colors, connectivity checks and
   * navigation; it is null until onCreate runs.
   */
  private Context context;
  /**
   * Hosts the SkillsMapFragment child; its visibility is one of the four that updateEmptyView
   * checks.
   */
  @BindView(R.id.spider_chat_container)
  FrameLayout mSpiderChartContainer;

  @BindView(R.id.empty_view_container)
  RelativeLayout mEmptyViewContainer;
  @BindView(R.id.empty_view_message)
  AppCompatTextView mEmptyViewMessage;

  @BindString(R.string.no_profile_content)
  String mNoProfileContents;
  private Unbinder unbinder;

  @Inject
  ProfilePresenter mProfilePresenter;

  @Inject
  EventBus mEventBus;

  /**
   * Horizontal badge list; it gets its layout manager and a fresh adapter each time setupBadges
   * receives a non-empty list.
   */
  @BindView(R.id.badge_list_rv)
  RecyclerView mBadgeRecyclerView;

  @BindView(R.id.badge_progress_bar)
  ProgressBar mBadgeProgressBar;

  @BindView(R.id.badge_item_container_cl)
  ConstraintLayout mPathwayBadgeCardView;

  @BindView(R.id.badge_view_all)
  AppCompatTextView mBadgeViewAll;

  @BindView(R.id.badge_header_title)
  AppCompatTextView mPathwayBadgesText;

  @BindView(R.id.badge_empty_view_container)
  CardView mContentEmptyView;

  @BindView(R.id.badge_empty_message)
  AppCompatTextView mBadgeEmptyTitle;

  @BindString(R.string.pathway_badges)
  String mPathwayBadgesStr;

  @BindString(R.string.unlock_badge_by_completion_of_pathway)
  String mUnlockBadgesTitle;

  @BindString(R.string.view_all_label)
  String mViewAllStr;

  @BindView(R.id.learning_hours_item_container_cl)
  ConstraintLayout mLearningHoursContainer;

  @BindView(R.id.learning_hours_progress_bar)
  ProgressBar mLearningHoursProgressBar;

  @BindView(R.id.point_label_tv)
  AppCompatTextView mPointLabelTV;

  @BindView(R.id.point_value_tv)
  AppCompatTextView mPointValueTV;

  @BindView(R.id.annual_learning_goal_label_tv)
  AppCompatTextView mAnnualLearningGoalLabelTV;

  @BindView(R.id.annual_learning_goal_value_tv)
  AppCompatTextView mAnnualLearningGoalValueTV;

  @BindView(R.id.point_percentile_constraint_layout)
  ConstraintLayout mPointPercentileContainer;

  @BindString(R.string.exception_message_no_connection_try_later)
  String mNoInternetMessage;

  @BindView(R.id.skills_passport_list_rv)
  RecyclerView mSkillsPassportListRV;

  @BindView(R.id.skills_passport_header_title)
  AppCompatTextView mSkillsPassportHeaderTitle;

  @BindView(R.id.skills_passport_view_all)
  AppCompatTextView mSkillsPassportViewAll;

  @BindView(R.id.skills_passport_progress_bar)
  ProgressBar mSkillsPassportProgressBar;

  @BindString(R.string.skills_passport_header)
  String mSkillsPassportHeaderStr;

  @BindView(R.id.skills_passport_empty_view_container)
  CardView mSkillsPassportEmptyViewContainer;

  @BindView(R.id.skills_passport_item_container_cl)
  ConstraintLayout mSkillsPassportContainer;

  @Inject
  SkillsPassportPresenter mSkillsPassportPresenter;

  @BindView(R.id.skills_passport_empty_message)
  AppCompatTextView mSkillsPassportEmptyViewMessage;

  @BindString(R.string.empty_skills_message)
  String mEmptySkillsMessage;

  @BindString(R.string.onboarding_expertise_header)
  String mAddSkillsStr;

  @BindView(R.id.add_skills)
  AppCompatTextView mAddSkills;

  @BindDrawable(R.drawable.horizontal_custom_progress_bar)
  Drawable mHorizontalCustomProgressBar;

  @Inject
  ShareBadgePresenter mShareBadgePresenter;

  @BindString(R.string.leaderboard_user_score_overview)
  String mScoreOverviewStr;

  @BindString(R.string.channels)
  String mChannelLabel;

  /**
   * Bound integer resource used as the leading number of the learning-hours text when showClc
   * computes neither hours nor minutes.
   */
  @BindInt(R.integer.integer_0)
  int mIntegerZero;

  @BindString(R.string.profile_learning_goals_hrs_string)
  String mStringHrs;

  @BindView(R.id.learning_hours_header_title_tv)
  AppCompatTextView mLearningHoursHeaderTitleTV;

  @BindView(R.id.learning_hours_label_tv)
  AppCompatTextView mLearningHoursLabelTV;

  @BindView(R.id.learning_hours_value_tv)
  AppCompatTextView mLearningHoursValueTV;

  @BindString(R.string.learning_hours_header_title)
  String mLearningHoursHeaderTitleStr;

  @BindString(R.string.learning_hours_in_year)
  String mLearningHoursInYearStr;

  @BindString(R.string.learning_hours_point)
  String mLearningHoursPointStr;

  @BindString(R.string.learning_hours_annual_learning_goal)
  String mLearningHoursAnnualLearningGoalStr;

  @BindString(R.string.hyphen)
  String mHyphenStr;

  @BindString(R.string.clc_hour_text)
  String mHourStr;

  @BindString(R.string.clc_min_text)
  String mMinuteStr;

  @BindString(R.string.learning_credits)
  String mCLCStr;

  public ProfileOverviewFragment instance;
  /**
   * Set by newInstance, then replaced in onCreate by the activity's user when the activity
   * implements ProfileListener; most loading steps do nothing while it is null.
   */
  private User user;
  /**
   * Only set through newInstance and only read when a badge card is opened from the badge dialog.
   */
  private SessionManagerService sessionManager;
  private SkillsMapFragment skillsMapFragment;
  /**
   * pageSize and pageOffset are never changed here, so every badge request asks for size 10 at
   * offset 0.
   */
  private int pageSize = 10;
  private int pageOffset = 0;
  /**
   * Set to the network state by loadData, then refreshed in loadBadges. When it is
   * true, showItems clears the skills list before refilling it.
   */
  private boolean connected = false;
  /**
   * Replaced with a new adapter on every non-empty badge result, so earlier badge items are not
   * carried over.
   */
  private UserBadgeCustomAdapter userBadgeAdapter;
  /**
   * Created only in setupSkillsPassport when the organization enables the skills passport;
   * otherwise it stays null, which is why showItems and the delete handler check it first.
   */
  private SkillsPassportAdapter skillsPassportAdapter;
  private ProfileListener profileListener;
  /**
   * Set only from ProfileListener in onCreate; while null, the skills passport is skipped and the
   * section checks receive a null organization.
   */
  private Organization organization;

  /**
   * An instance method rather than a static factory, so it needs an existing fragment to call it
   * on; the returned fragment gets its user and session manager as plain fields, not through an
   * arguments Bundle.
   */
  public ProfileOverviewFragment newInstance(User user, SessionManagerService sessionManager){
    instance = new ProfileOverviewFragment();
    instance.user = user;
    instance.sessionManager = sessionManager;
    return instance;
  }

  /**
   * If the activity is a ProfileListener, its user and organization replace whatever newInstance
   * set, even when they are null; otherwise organization stays null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof ProfileListener) {
      profileListener = (ProfileListener) context;
    }
    if (profileListener != null) {
      user = profileListener.getUser();
      organization = profileListener.getOrganization();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.profile_overview_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Order matters: injection must come first because every later step uses the presenters, and
   * setupSkillsPassport must run before loadData because showItems and updateSkillsPassportView
   * need the adapter it creates.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initPresenters();
    setupSpiderChart();
    setupSkillsPassport();
    setupLearningHours();
    loadData();
  }

  // Shows the empty view only when every profile section is hidden.
  private void updateEmptyView() {
    // A null container means nothing changes; a null section view is treated as shown, so the
    // empty message stays hidden.
    if (mEmptyViewContainer != null) {
      if (mSpiderChartContainer != null && mSpiderChartContainer.getVisibility() == View.GONE) {
        if (mPathwayBadgeCardView != null && mPathwayBadgeCardView.getVisibility() == View.GONE) {
          if(mLearningHoursContainer != null && mLearningHoursContainer.getVisibility() == View.GONE) {
            if (mSkillsPassportContainer != null && mSkillsPassportContainer.getVisibility() == View.GONE) {
              if (mEmptyViewMessage != null) {
                mEmptyViewMessage.setText(mNoProfileContents);
              }
              setViewVisibility(mEmptyViewContainer, View.VISIBLE);
              return;
            }
          }
        }
      }
      // Reached when any section is visible, invisible or null.
      setViewVisibility(mEmptyViewContainer, View.GONE);
    }
  }

  /**
   * Runs only with a user. Connectivity is captured once before the three requests, and loadBadges
   * reads it again; showItems later uses it to decide whether to clear the passport list.
   */
  private void loadData() {
    if (user != null) {
      connected = SystemUtil.isInternetAvailable(context);
      loadBadges();
      fetchProfile();
      fetchSkillsPassport();
    }
  }

  private void fetchProfile() {
    // From loadData the user is always non-null here, so the uid fallback of 0 only matters for
    // other callers.
    mProfilePresenter.loadUserClcData(user != null ? user.uid : 0, connected);
  }

  /**
   * Uses the same organization check as setupSkillsPassport, so a request is sent only when that
   * setup built the adapter and showed the section.
   */
  private void fetchSkillsPassport() {
    if (organization != null && organization.isEnableSkillPassport) {
      mSkillsPassportPresenter.loadSkillsPassport(user != null ? user.uid : 0, user != null ? user.id : 0,connected);
    }
  }

  /**
   * Ids of zero or less are ignored; a removal refreshes the header count and may switch the
   * section to its empty state.
   */
  public void onEventMainThread(DeleteSkillEvent event) {
    if (event != null && event.skillId > 0 && skillsPassportAdapter != null) {
      skillsPassportAdapter.removeItemById(event.skillId);
      updateSkillsPassportView();
    }
  }

  public void onEventMainThread(UpdateSmartBiteScoreEvent event) {
    if (event != null && event.smartBiteScore != null) {
      updateSmartBiteScore(event.smartBiteScore);
    }
  }

  /**
   * Hides the spinner, then chooses between two states by item count. With zero items it shows the
   * empty card, the add-skills link in the organization's color and the plain header, and hides
   * View all. With, for example, 3 items the header reads the passport title followed by " (3)",
   * and the list and View all are shown.
   */
  private void updateSkillsPassportView() {
    setViewVisibility(mSkillsPassportProgressBar, View.GONE);
    if (skillsPassportAdapter != null) {
      if (skillsPassportAdapter.getItemCount() == 0) {
        setViewVisibility(mSkillsPassportListRV, View.GONE);
        setViewVisibility(mSkillsPassportEmptyViewContainer, View.VISIBLE);
        if (mSkillsPassportEmptyViewMessage != null) {
          mSkillsPassportEmptyViewMessage.setText(mEmptySkillsMessage);
        }
        if (mAddSkills != null) {
          mAddSkills.setText(mAddSkillsStr);
          // Color.parseColor throws IllegalArgumentException if the stored primary color is not a
          // color string it accepts.
          mAddSkills.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
          setViewVisibility(mAddSkills, View.VISIBLE);
        }
        setViewVisibility(mSkillsPassportViewAll, View.GONE);
        if (mSkillsPassportHeaderTitle != null) {
          mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
        }
      } else {
        String headerText = mSkillsPassportHeaderStr + " (" + skillsPassportAdapter.getItemCount() + ")";
        if (mSkillsPassportHeaderTitle != null) {
          mSkillsPassportHeaderTitle.setText(headerText);
        }
        setViewVisibility(mSkillsPassportEmptyViewContainer, View.GONE);
        setViewVisibility(mSkillsPassportListRV, View.VISIBLE);
        // Any passport item hides the overall empty view directly, without going through
        // updateEmptyView.
        setViewVisibility(mEmptyViewContainer, View.GONE);
        setViewVisibility(mSkillsPassportViewAll, View.VISIBLE);
      }
    }
  }

  /**
   * An item with a positive id is merged into the adapter locally. A null event, a null item or an
   * id of zero or less triggers a full reload of the passport instead.
   */
  public void onEventMainThread(AddUpdateSkillEvent event) {
    if (event != null && event.skillsPassportItem != null && event.skillsPassportItem.id > 0) {
      skillsPassportAdapter.updateOrAddItem(event.skillsPassportItem);
      updateSkillsPassportView();
    }else{
      fetchSkillsPassport();
    }
  }

  /**
   * The badge section is shown when either the "pathwayBadges" or the "clcBadges" profile section
   * is visible; a missing user or presenter also hides it. Both sections visible request
   * EdDataConstant.allType, only pathway requests "CardBadge", and only clc requests "ClcBadge".
   */
  private void loadBadges() {
    if (user != null && mProfilePresenter != null && (CustomTabConfigUtil.isMeProfileSectionVisible(organization, "pathwayBadges") || CustomTabConfigUtil.isMeProfileSectionVisible(organization, "clcBadges"))) {
      mBadgeProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
      setViewVisibility(mBadgeProgressBar, View.VISIBLE);
      setViewVisibility(mPathwayBadgeCardView, View.VISIBLE);
      // Refreshing connected here also changes how the next showItems behaves, because a badge
      // reload from UserBadgeEvent can flip it between online and offline.
      connected = SystemUtil.isInternetAvailable(context);
      if(CustomTabConfigUtil.isMeProfileSectionVisible(organization, "pathwayBadges") && CustomTabConfigUtil.isMeProfileSectionVisible(organization, "clcBadges")){
        mProfilePresenter.loadUserBadges(user.id, user.uid, pageSize, pageOffset, connected, EdDataConstant.allType);
      } else if(CustomTabConfigUtil.isMeProfileSectionVisible(organization, "pathwayBadges")) {
        mProfilePresenter.loadUserBadges(user.id, user.uid, pageSize, pageOffset, connected, "CardBadge");
      }else if(CustomTabConfigUtil.isMeProfileSectionVisible(organization, "clcBadges")){
        mProfilePresenter.loadUserBadges(user.id, user.uid, pageSize, pageOffset, connected, "ClcBadge");
      }
    } else {
      setViewVisibility(mPathwayBadgeCardView, View.GONE);
    }
    // Called in both branches so the overall empty message follows this section's new visibility.
    updateEmptyView();
  }

  private void initPresenters() {
    getComponent(HomeComponent.class).inject(this);
    mProfilePresenter.setProfileOverView(this);
    mSkillsPassportPresenter.setView(this);
  }

  /**
   * Adds the fragment to the given container of this fragment's own view, through the child
   * fragment manager.
   */
  private void addChildFragment(int containerViewId, Fragment fragment) {
    // replace removes any fragment already in the container, so setting up the chart again swaps
    // it rather than stacking a second one.
    getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
  }

  /**
   * Shown only when the spider-chart flag is enabled for the user's organization id; the child
   * fragment gets the current user and organization.
   */
  private void setupSpiderChart() {
    if (user != null  && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_SPIDER_CHART, user.organizationId)) {
      setViewVisibility(mSpiderChartContainer, View.VISIBLE);
      skillsMapFragment = SkillsMapFragment.newInstance(user, organization);
      addChildFragment(R.id.spider_chat_container, skillsMapFragment);
    } else {
      setViewVisibility(mSpiderChartContainer, View.GONE);
    }
    updateEmptyView();
  }

  /**
   * When the flag is on, the labels are set and every value starts as a hyphen until showClc and
   * updateSmartBiteScore fill them in. The points row appears only if the "profileScore" section
   * is visible.
   */
  private void setupLearningHours() {
    if (user != null && PresentationUtility.isFeatureEnabledInSettings(context,
        LaunchDarklyManager.MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3, user.organizationId)) {
      setViewVisibility(mLearningHoursContainer, View.VISIBLE);
      mLearningHoursHeaderTitleTV.setText(mLearningHoursHeaderTitleStr);
      mLearningHoursLabelTV.setText(mLearningHoursInYearStr);
      mPointLabelTV.setText(mLearningHoursPointStr);
      mAnnualLearningGoalLabelTV.setText(mLearningHoursAnnualLearningGoalStr);

      mLearningHoursValueTV.setText(mHyphenStr);
      mPointValueTV.setText(mHyphenStr);
      mAnnualLearningGoalValueTV.setText(mHyphenStr);

      mLearningHoursProgressBar.getIndeterminateDrawable().setColorFilter(
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), user != null ? user.organizationId : 0)),
          PorterDuff.Mode.SRC_IN);
      setViewVisibility(mLearningHoursProgressBar, View.VISIBLE);
      setViewVisibility(mPointPercentileContainer,
          (CustomTabConfigUtil.isMeProfileSectionVisible(organization,
              "profileScore")) ? View.VISIBLE : View.GONE);
    } else {
      setViewVisibility(mLearningHoursContainer, View.GONE);
    }
    updateEmptyView();
  }

  @OnClick(R.id.badge_view_all)
  void onBadgeViewAllClick() {
    BaseNavigator.navigateToPathwayBadges(context, user);
  }

  /**
   * Opens the full passport for the current user's id; the passport card click in
   * skillsPassportListener leads to the same screen.
   */
  @OnClick(R.id.skills_passport_view_all)
  void onSkillsPassportViewAllClick() {
    ProfileNavigator.openSkillsPassport(context, user.id);
  }

  /**
   * Checks connectivity at click time instead of reading the cached connected flag, and passes a
   * null item, whereas onEditItem passes the item that was tapped.
   */
  @OnClick(R.id.add_skills)
  void navigateToEditSkillsPassport() {
    if (!SystemUtil.isInternetAvailable(context)) {
      this.showMessage(mNoInternetMessage);
    } else {
      ProfileNavigator.openAddAndUpdateSkillsPassport(context, null);
    }
  }

  @Override
  public void showBadge(Badge badge) {
    setupBadges(badge);
  }

  /**
   * onStart runs every time the fragment returns to the foreground, but unregistering only happens
   * in onDestroy; greenrobot EventBus throws if the same subscriber registers twice, hence the
   * check. Priority 10 puts this subscriber ahead of lower-priority subscribers for the same
   * thread mode.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  /**
   * A non-empty list shows the list and View all. The header gets the total in parentheses only
   * when it is positive: a totalCount of 12 gives the badge title plus " (12)", and 0 gives the
   * title alone. A null or empty result shows the unlock-badges card instead. Any exception is
   * swallowed and logged only when logging is enabled.
   */
  private void setupBadges(Badge badge) {
    try {
      if (badge != null && badge.userBadgesList != null && badge.userBadgesList.size() > 0) {
        setViewVisibility(mBadgeRecyclerView, View.VISIBLE);
        setViewVisibility(mBadgeViewAll, View.VISIBLE);
        setViewVisibility(mBadgeProgressBar, View.GONE);
        setViewVisibility(mContentEmptyView, View.GONE);
        mBadgeViewAll.setText(mViewAllStr);
        mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,user != null ? user.organizationId : 0)));
        String badgeTitle = mPathwayBadgesStr+((badge.totalCount > 0) ?  " ("+ badge.totalCount +")" : "");
        mPathwayBadgesText.setText(badgeTitle);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mBadgeRecyclerView.setLayoutManager(layoutManager);
        mBadgeRecyclerView.setNestedScrollingEnabled(false);
        userBadgeAdapter = new UserBadgeCustomAdapter(context, new ArrayList<>());
        userBadgeAdapter.setListener(userBadgeListener);
        mBadgeRecyclerView.setAdapter(userBadgeAdapter);
        userBadgeAdapter.setBadges(badge.userBadgesList);
      } else {
        setViewVisibility(mBadgeRecyclerView, View.GONE);
        setViewVisibility(mBadgeViewAll, View.GONE);
        setViewVisibility(mBadgeProgressBar, View.GONE);
        setViewVisibility(mContentEmptyView, View.VISIBLE);
        mBadgeEmptyTitle.setText(mUnlockBadgesTitle);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Error occurred in setUpBadgeLayout ==>> " + e.toString());
      }
    }
  }

  /**
   * The badge dialog opens first, then gets filled. A badge carrying clc data is filled
   * immediately through showUserBadges; any other badge, including a null one, goes to the
   * presenter through loadCardForBadge.
   */
  private UserBadgeCustomAdapter.UserBadgeListener userBadgeListener = new UserBadgeCustomAdapter.UserBadgeListener() {

    @Override
    public void onBadgeSelected(UserBadges ub) {
      DialogBuilderUtil.showUserBadgeDialog(context, organization != null ? organization.id : 0);
      if(ub != null && ub.clc != null){
        showUserBadges(ub);
      }else {
        updateUserBadges(ub);
      }
    }
  };

  private void updateUserBadges(UserBadges badge) {
    mProfilePresenter.loadCardForBadge(badge);
  }

  private void showNoInternetMessage() {
    this.showMessage(mNoInternetMessage);
  }

  /**
   * Does nothing for a null view, which covers views that are missing after unbind; an exception
   * from setVisibility is swallowed and logged only when logging is enabled.
   */
  private void setViewVisibility(View view, int visibility) {
    if (null != view) {
      try {
        view.setVisibility(visibility);
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in handleViewVisibility " + e.getMessage());
        }
      }
    }
  }

  /**
   * Score is in minutes and is split into hours and remainder. For example, 135 gives "2 <hour> 15
   * <min>", 120 gives "2 <hour>", 45 gives "45 <min>", and 0 or a negative score gives the zero
   * text. A null clc only hides the spinner and leaves the hyphen placeholders.
   */
  @Override
  public void showClc(ContinuousLearningCredits clc) {
    setViewVisibility(mLearningHoursProgressBar, View.GONE);
    if (clc != null) {
      int hours = 0;
      int min = 0;
      if (clc.score > 0) {
        hours = clc.score / 60;
        min = clc.score % 60;
      }
      String score;
      if (hours > 0 && min > 0) {
        score = hours + " " + mHourStr + " " + min + " " + mMinuteStr;
      } else if (hours > 0) {
        score = hours + " " + mHourStr;
      } else if (min > 0) {
        score = min + " " + mMinuteStr;
      } else {
        score = mIntegerZero + " " + mStringHrs;
      }
      mLearningHoursValueTV.setText(score);
      // The year label comes from DateTimeUtil.getYearFromString applied to fromDate.
      mLearningHoursLabelTV.setText(mLearningHoursInYearStr + " " + DateTimeUtil.getYearFromString(clc.fromDate));
      // targetScore is printed as-is with the hour label, without the minute conversion used for
      // score.
      mAnnualLearningGoalValueTV.setText(String.valueOf(clc.targetScore) + " " + mHourStr);
    }
  }

  private void updateSmartBiteScore(SmartBiteScore smartBiteScore) {
    if (smartBiteScore != null && mPointValueTV != null) {
      mPointValueTV.setText(String.valueOf(smartBiteScore.smartbitesScore));
    }
  }

  /**
   * Fills the dialog opened in onBadgeSelected. A card tap opens the card with the session manager
   * from newInstance. A text share goes ahead only when context, user and the user's
   * organizationHomePage are all non-null; it then calls the share presenter and
   * PresentationUtility.shareBadge with the organization host name.
   */
  @Override
  public void showUserBadges(UserBadges userBadge) {
    DialogBuilderUtil.setUserBadgeDialogValues(context, userBadge, new UserBadgeCustomDialogListener() {
      @Override
      public void onCardSelected(Card card) {
        CardNavigator.openCard(context, card, "from_pathway_badge_list", user, null, ProfileOverviewFragment.this.sessionManager);
      }

      @Override
      public void onTextSelected(String text) {
        if (context != null && user != null && user.organizationHomePage != null) {
          if (mShareBadgePresenter != null) {
            mShareBadgePresenter.shareBadge(text);
          }
          PresentationUtility.shareBadge(context, user.organizationHostName, text);
        }
      }
    }, user,user,organization != null ? organization.id : 0);
  }

  /**
   * Only earned badges trigger a reload, which asks again for offset 0 and rebuilds the badge
   * adapter when the result arrives.
   */
  public void onEventMainThread(UserBadgeEvent event) {
    try {
      if (event != null && event.isBadgeEarned) {
        loadBadges();
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught while updating User Badge in UI ==>> " + e.getMessage());
      }
    }
  }

  /**
   * When online, the list is cleared first, so an empty result empties the section. When offline,
   * an empty result leaves the current items in place, and a non-empty one replaces them.
   */
  @Override
  public void showItems(List<SkillsPassportItem> items) {
    if (connected) {
      if (skillsPassportAdapter != null) {
        skillsPassportAdapter.clear();
      }
    }
    if (skillsPassportAdapter != null && items != null && items.size() > 0) {
      skillsPassportAdapter.replaceItems(items);
    }
    updateSkillsPassportView();
  }

  /**
   * When enabled, the list, header, View all color and spinner tint are set up before any data
   * arrives, and the spinner stays until updateSkillsPassportView hides it.
   */
  private void setupSkillsPassport() {
    if (organization != null && organization.isEnableSkillPassport) {
      WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
      mSkillsPassportListRV.setLayoutManager(layoutManager);
      skillsPassportAdapter = new SkillsPassportAdapter(context, false);
      skillsPassportAdapter.setListener(skillsPassportListener);
      mSkillsPassportListRV.setAdapter(skillsPassportAdapter);
      mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
      mSkillsPassportViewAll.setText(mViewAllStr);
      mSkillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,user != null ? user.organizationId : 0)));
      mSkillsPassportProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
      setViewVisibility(mSkillsPassportProgressBar, View.VISIBLE);
      setViewVisibility(mSkillsPassportContainer, View.VISIBLE);
    } else {
      setViewVisibility(mSkillsPassportContainer, View.GONE);
    }
    updateEmptyView();
  }

  /**
   * Routes adapter actions: editing while offline shows the no-connection message, an item edit
   * and the add link open the same add-and-update screen, and a card click opens the full
   * passport.
   */
  private SkillsPassportAdapter.SkillsPassportAdapterListener skillsPassportListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {
    @Override
    public void onEditDisabled() {
      showNoInternetMessage();
    }

    @Override
    public void onEditItem(SkillsPassportItem item) {
      ProfileNavigator.openAddAndUpdateSkillsPassport(context, item);
    }

    @Override
    public void onOpenCredentialUrl(String url, String title) {
      // Web URLs are opened together with title and the flag set to true. Anything else is
      // opened with no title and the flag set to false.
      if (PresentationUtility.isWebUrl(url)) {
        BrowserNavigator.openBrowser(context, url, title, true, user != null ? user.organizationId : 0);
      } else {
        BrowserNavigator.openBrowser(context, url, null, false, user != null ? user.organizationId : 0);
      }
    }

    @Override
    public void onCardClicked() {
      ProfileNavigator.openSkillsPassport(context, user.id);
    }

    @Override
    public User getCurrentUser() {
      return user;
    }
  };

  /**
   * Unregistering here, not in onStop, means events can still arrive after onDestroyView.
   * ButterKnife's unbind nulls the bound view fields, which the null checks in the handlers and
   * setViewVisibility account for.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
  }

  /**
   * Ends the presenters' subscriptions for this view first, then releases the ButterKnife bindings
   * made in onCreateView.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mProfilePresenter != null) {
      mProfilePresenter.unsubscribeAll();
    }

    if(mSkillsPassportPresenter != null){
      mSkillsPassportPresenter.unsubscribe();
    }

    if(mShareBadgePresenter != null){
      mShareBadgePresenter.unsubscribe();
    }

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

}
