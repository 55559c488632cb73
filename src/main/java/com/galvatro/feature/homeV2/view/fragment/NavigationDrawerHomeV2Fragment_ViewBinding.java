/*
 * Connects a NavigationDrawerHomeV2Fragment to the views under an inflated root view, sends taps
 * on four of those views to the fragment's click methods, and copies string and integer resources
 * into the fragment's fields. The constructor does all lookups at once. A required lookup fails
 * with an exception if an id is absent from the root or its view has the wrong type, so the layout
 * must contain every id listed. unbind must follow exactly once, on the same instance. It clears
 * the fragment's view fields and detaches the listeners.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class NavigationDrawerHomeV2Fragment_ViewBinding implements Unbinder {
  private NavigationDrawerHomeV2Fragment target;

  /**
   * Stored so unbind can detach its listener. The fragment's mClLearningGoalEmptyView refers to
   * the same view but is cleared separately.
   */
  private View learningGoalsEmptyView;

  private View settingsView;

  private View switchOrgView;

  private View userSectionView;

  /**
   * Runs on the UI thread. source must be the root that contains every id used below, usually the
   * fragment's inflated layout.
   */
  @UiThread
  public NavigationDrawerHomeV2Fragment_ViewBinding(final NavigationDrawerHomeV2Fragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each click-bound view, so the view passed to setOnClickListener
    // is the one just looked up.
    View view;
    target.mLearningGoalsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_navigationDrawer_learning_goals, "field 'mLearningGoalsRecyclerView'", RecyclerView.class);
    target.mUserProfileImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_navigationDrawer_userProfile, "field 'mUserProfileImageView'", AppCompatImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_username, "field 'mUserNameTextView'", AppCompatTextView.class);
    target.mUserScoreTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_userScore, "field 'mUserScoreTextView'", AppCompatTextView.class);
    target.mUserScoreTVLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_userScoreLabel, "field 'mUserScoreTVLabel'", AppCompatTextView.class);
    target.mUserLearningHoursTextViewContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_navigationDrawer_userLearningHours, "field 'mUserLearningHoursTextViewContainer'", ConstraintLayout.class);
    target.mUserLearningHoursTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_userLearningHours, "field 'mUserLearningHoursTextView'", AppCompatTextView.class);
    target.mUserLearningHoursTVLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_userLearningHoursLabel, "field 'mUserLearningHoursTVLabel'", AppCompatTextView.class);
    target.mLearningGoalsTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_learning_goals, "field 'mLearningGoalsTV'", AppCompatTextView.class);
    target.mRecyclerViewNavigationDrawer = Utils.findRequiredViewAsType(source, R.id.recyclerView_navigationDrawer, "field 'mRecyclerViewNavigationDrawer'", RecyclerView.class);
    target.mLearningGoalsContainer = Utils.findRequiredViewAsType(source, R.id.group_navigationDrawer_learning_goals, "field 'mLearningGoalsContainer'", Group.class);
    // Looked up once as a plain View and then cast. The same instance fills the fragment field,
    // this binding's field and the listener target.
    view = Utils.findRequiredView(source, R.id.cl_navigationDrawer_learningGoalsEmpty, "field 'mClLearningGoalEmptyView' and method 'onClickLearningGoalEmptyView'");
    target.mClLearningGoalEmptyView = Utils.castView(view, R.id.cl_navigationDrawer_learningGoalsEmpty, "field 'mClLearningGoalEmptyView'", ConstraintLayout.class);
    learningGoalsEmptyView = view;
    // The debouncing listener drops repeat taps in quick succession, so a double tap calls
    // onClickLearningGoalEmptyView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLearningGoalEmptyView();
      }
    });
    target.mViewLearningGoalSeparator = Utils.findRequiredView(source, R.id.view_navigationDrawer_learningGoalsSeparator, "field 'mViewLearningGoalSeparator'");
    // The settings icon has no fragment field; only its click method is bound. This binding holds
    // the only reference, in settingsView.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_navigationDrawer_settings, "method 'clickOnSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnSettings();
      }
    });
    // Same pattern as the settings icon: bound to clickOnSwitchOrg only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_switchOrg, "method 'clickOnSwitchOrg'");
    switchOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnSwitchOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_navigationDrawer_userSection, "method 'clickOnUserSection'");
    userSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnUserSection();
      }
    });

    // Resources come from the root view's context, so the strings below follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mIntegerZero = res.getInteger(R.integer.integer_0);
    target.mMyLearningTopicsStr = res.getString(R.string.my_learning_topics);
    target.mHyphenStr = res.getString(R.string.hyphen);
    target.mMyBookmarkStr = res.getString(R.string.learn_tab_my_book_mark);
    target.mLeaderBoardTitle = res.getString(R.string.leaderboard_title);
    target.mPodCastTitle = res.getString(R.string.podcast_text);
    target.mMyAssignmentTitle = res.getString(R.string.home_feed_tab_my_assignment);
    target.mMyCoursesTitle = res.getString(R.string.profile_screen_my_courses_label);
    target.mChannelsTitle = res.getString(R.string.channels_label);
    target.mGroupsTitle = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mMyDownloadsTitle = res.getString(R.string.course_download_view_title);
    target.mStringHrs = res.getString(R.string.profile_learning_goals_hrs_string);
    target.mMinuteStr = res.getString(R.string.clc_min_text);
    target.mScroreLabel = res.getString(R.string.leaderboard_user_score);
    target.mLearningLabel = res.getString(R.string.learning);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing. A second unbind call then hits
    // the null check and throws, instead of calling setOnClickListener on the already-nulled view
    // fields below.
    NavigationDrawerHomeV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the resource strings and mIntegerZero stay on the
    // fragment.
    target.mLearningGoalsRecyclerView = null;
    target.mUserProfileImageView = null;
    target.mUserNameTextView = null;
    target.mUserScoreTextView = null;
    target.mUserScoreTVLabel = null;
    target.mUserLearningHoursTextViewContainer = null;
    target.mUserLearningHoursTextView = null;
    target.mUserLearningHoursTVLabel = null;
    target.mLearningGoalsTV = null;
    target.mRecyclerViewNavigationDrawer = null;
    target.mLearningGoalsContainer = null;
    target.mClLearningGoalEmptyView = null;
    target.mViewLearningGoalSeparator = null;

    // Detaching the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the fragment reachable.
    learningGoalsEmptyView.setOnClickListener(null);
    learningGoalsEmptyView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    switchOrgView.setOnClickListener(null);
    switchOrgView = null;
    userSectionView.setOnClickListener(null);
    userSectionView = null;
  }
}
