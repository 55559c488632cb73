/*
 * Connects HomeFeedTabV2Fragment's fields to its layout and resources with Butter Knife. The
 * constructor finds eleven required views under the given root. It then resolves one colour
 * through ContextCompat and twenty-four strings through the root context's resources. unbind
 * clears the back-reference and the eleven view fields, leaves the colour and strings, and refuses
 * a second call. Unlike the group-tab binding, this class implements Unbinder directly, so no
 * superclass fields are bound or unbound here.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class HomeFeedTabV2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as cleared.
   */
  private HomeFeedTabV2Fragment fragment;

  /**
   * Callers supply the fragment's root view, and its subtree must contain every required id below.
   */
  @UiThread
  public HomeFeedTabV2Fragment_ViewBinding(HomeFeedTabV2Fragment fragment, View source) {
    this.fragment = fragment;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field
    // description in its message. A layout change that drops or retypes any of these views
    // therefore fails at bind time.
    fragment.mSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_homeTabV2, "field 'mSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_homeTabV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    fragment.mHomeFeedViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_homeTabV2, "field 'mHomeFeedViewPager'", ViewPager.class);
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_homeTabV2, "field 'mNestedScrollView'", NestedScrollView.class);
    fragment.mHomeTabV2EmptyContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeTabV2_container, "field 'mHomeTabV2EmptyContainer'", ConstraintLayout.class);
    fragment.mLottieAnimationViewForCoachEddyIV = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView_homeTabV2_coachEddyImageView, "field 'mLottieAnimationViewForCoachEddyIV'", LottieAnimationView.class);
    fragment.mCoachEddyWelcomeMessageTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_coachEddyWelcomeMessage, "field 'mCoachEddyWelcomeMessageTv'", AppCompatTextView.class);
    fragment.mUserActivitiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeTabV2_userActivitiesRecyclerView, "field 'mUserActivitiesRecyclerView'", RecyclerView.class);
    fragment.mRecyclerViewHorizontalCarousel = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_horizontalCarousel, "field 'mRecyclerViewHorizontalCarousel'", RecyclerView.class);
    fragment.mHomeTabV2TabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_homeTabV2, "field 'mHomeTabV2TabLayout'", TabLayout.class);
    // Colour and string values are read once here from the root view's context; later
    // configuration changes do not update them unless the binding is created again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int, so redColor holds a colour value, not
    // a resource id.
    fragment.redColor = ContextCompat.getColor(context, R.color.red);
    fragment.mSkillCoinLabel = res.getString(R.string.skill_coin);
    fragment.mPointsLabel = res.getString(R.string.points_label);
    fragment.mActivityLabel = res.getString(R.string.activity_label);
    fragment.mDueLabel = res.getString(R.string.due_label);
    fragment.mOverDueLabel = res.getString(R.string.overdue);
    fragment.mLearningTimeLabel = res.getString(R.string.learning_time_label);
    fragment.mAssignmentLabel = res.getString(R.string.assignment_label);
    fragment.mHourStr = res.getString(R.string.clc_hour_text);
    fragment.mMinuteStr = res.getString(R.string.clc_min_text);
    fragment.mGoodMorningLabel = res.getString(R.string.good_morning_label);
    fragment.mGoodAfternoonLabel = res.getString(R.string.good_afternoon_label);
    fragment.mGoodEveningLabel = res.getString(R.string.good_evening_label);
    fragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    fragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    fragment.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    fragment.mCoachEddyDefaultMsg = res.getString(R.string.coach_eddy_default_message);
    fragment.mCoachEddyDyanamicMsg = res.getString(R.string.coach_eddy_dyanamic_message);
    fragment.mPleaseNoteStr = res.getString(R.string.please_note);
    fragment.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    fragment.mConfirmStr = res.getString(R.string.assign_confirm_text);
    fragment.mCancelLabel = res.getString(R.string.cancel_label);
    fragment.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    fragment.mDismissSuccessMessage = res.getString(R.string.dismiss_successfully);
    fragment.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
  }

  @Override
  public void unbind() {
    HomeFeedTabV2Fragment fragment = this.fragment;
    // A second unbind throws IllegalStateException, because the first call set this.fragment to
    // null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Only view fields are cleared, letting the view hierarchy be released while the fragment
    // object lives on; value fields such as the strings are kept.
    fragment.mSwipeToRefreshLayout = null;
    fragment.mCoordinatorLayout = null;
    fragment.mAppBarLayout = null;
    fragment.mHomeFeedViewPager = null;
    fragment.mNestedScrollView = null;
    fragment.mHomeTabV2EmptyContainer = null;
    fragment.mLottieAnimationViewForCoachEddyIV = null;
    fragment.mCoachEddyWelcomeMessageTv = null;
    fragment.mUserActivitiesRecyclerView = null;
    fragment.mRecyclerViewHorizontalCarousel = null;
    fragment.mHomeTabV2TabLayout = null;
  }
}
