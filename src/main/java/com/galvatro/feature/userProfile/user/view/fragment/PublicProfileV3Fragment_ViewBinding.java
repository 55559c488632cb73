/*
 * Binds a profile fragment's layout views, click handlers and resources in one pass, then releases
 * them on request. The constructor first lets the parent binding run, then looks up each view by
 * id in the source hierarchy, stores it in a field on the target fragment, and wires five
 * clickable views to fragment methods through debounced listeners. Colors, drawables and strings
 * are then read from the source view's context into target fields. Calling unbind nulls the view
 * fields, detaches every listener, and then hands off to the parent binding; a second call fails.
 */
package com.galvatro.feature.userProfile.user.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;

public class PublicProfileV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private PublicProfileV3Fragment target;

  /**
   * Each clickable view is kept here, separately from the target's fields, so unbind can remove
   * its listener even after the target's fields are cleared; the back icon has no field on the
   * target at all.
   */
  private View followUnfollowButton;

  private View toolbarFollowUnfollowIcon;

  private View skillsPassportViewAll;

  private View badgeViewAll;

  private View profileBackIcon;

  @UiThread
  public PublicProfileV3Fragment_ViewBinding(final PublicProfileV3Fragment target, View source) {
    // The parent binding runs first, so any views it binds on the same target are in place before
    // this class's lookups begin.
    super(target, source);

    this.target = target;

    // Reused for each view that also gets a click listener; the lookup and the cast are split so
    // the raw view can be kept for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from the source hierarchy or the view is
    // not of the given class; the quoted description becomes part of that error message.
    target.mFollowingViewContainer = Utils.findRequiredViewAsType(source, R.id.following_view_container, "field 'mFollowingViewContainer'", Group.class);
    target.mFollowerViewContainer = Utils.findRequiredViewAsType(source, R.id.follower_view_container, "field 'mFollowerViewContainer'", Group.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_public_profile_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mExpertTopicsTV = Utils.findRequiredViewAsType(source, R.id.learning_topics_TV, "field 'mExpertTopicsTV'", AppCompatTextView.class);
    target.mExpertTopicsRV = Utils.findRequiredViewAsType(source, R.id.learning_topics_RV, "field 'mExpertTopicsRV'", RecyclerView.class);
    target.mLearningTopicsEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer'", ConstraintLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.profile_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mProfileToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mProfileToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.follow_button_text_view, "field 'mFollowUnfollowButtonTextView' and method 'onClickFollowBtn'");
    target.mFollowUnfollowButtonTextView = Utils.castView(view, R.id.follow_button_text_view, "field 'mFollowUnfollowButtonTextView'", AppCompatTextView.class);
    followUnfollowButton = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step runs on the next
    // main-thread pass. So a double tap here, or a tap on this button and the toolbar icon in
    // quick succession, should reach onClickFollowBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowBtn();
      }
    });
    target.mProfileBannerImage = Utils.findRequiredViewAsType(source, R.id.profile_banner_image, "field 'mProfileBannerImage'", AppCompatImageView.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileImage'", AppCompatImageView.class);
    target.mImageViewSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_publicProfile_suspendedIcon, "field 'mImageViewSuspendedIcon'", AppCompatImageView.class);
    target.mToolbarProfileImage = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_icon, "field 'mToolbarProfileImage'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileDesignation = Utils.findRequiredViewAsType(source, R.id.profile_designation, "field 'mProfileDesignation'", AppCompatTextView.class);
    target.mToolbarProfileName = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_name, "field 'mToolbarProfileName'", AppCompatTextView.class);
    target.mToolbarProfileDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'mToolbarProfileDesignation'", AppCompatTextView.class);
    // This toolbar icon calls the same onClickFollowBtn as the follow button, so both controls
    // share one follow/unfollow path in the fragment.
    view = Utils.findRequiredView(source, R.id.toolbar_follow_unfollow_icon, "field 'mToolbarFollowUnfollowImage' and method 'onClickFollowBtn'");
    target.mToolbarFollowUnfollowImage = Utils.castView(view, R.id.toolbar_follow_unfollow_icon, "field 'mToolbarFollowUnfollowImage'", AppCompatImageView.class);
    toolbarFollowUnfollowIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowBtn();
      }
    });
    target.mProfileBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'mProfileBio'", ReadMoreTextView.class);
    target.mTextViewUserSuspended = Utils.findRequiredViewAsType(source, R.id.tv_publicProfile_userSuspendedMessage, "field 'mTextViewUserSuspended'", AppCompatTextView.class);
    target.mScoreValue = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'mScoreValue'", AppCompatTextView.class);
    target.mScoreLabel = Utils.findRequiredViewAsType(source, R.id.score_label, "field 'mScoreLabel'", AppCompatTextView.class);
    target.mFollowingValue = Utils.findRequiredViewAsType(source, R.id.following_value, "field 'mFollowingValue'", AppCompatTextView.class);
    target.mFollowingLabel = Utils.findRequiredViewAsType(source, R.id.following_label, "field 'mFollowingLabel'", AppCompatTextView.class);
    target.mFollowerValue = Utils.findRequiredViewAsType(source, R.id.follower_value, "field 'mFollowerValue'", AppCompatTextView.class);
    target.mFollowerLabel = Utils.findRequiredViewAsType(source, R.id.follower_label, "field 'mFollowerLabel'", AppCompatTextView.class);
    target.mSkillsPassportItemContainerCL = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportItemContainerCL'", ConstraintLayout.class);
    target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);
    // The view-all links for skills passport and badges are bound the same way but call separate
    // fragment methods.
    view = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'onClickSkillsPassportViewAll'");
    target.mSkillsPassportViewAll = Utils.castView(view, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);
    skillsPassportViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkillsPassportViewAll();
      }
    });
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);
    target.mBadgeItemContainerCL = Utils.findRequiredViewAsType(source, R.id.badge_item_container_cl, "field 'mBadgeItemContainerCL'", ConstraintLayout.class);
    target.mBadgeHeaderTitle = Utils.findRequiredViewAsType(source, R.id.badge_header_title, "field 'mBadgeHeaderTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.badge_view_all, "field 'mBadgeViewAll' and method 'onClickBadgeViewAll'");
    target.mBadgeViewAll = Utils.castView(view, R.id.badge_view_all, "field 'mBadgeViewAll'", AppCompatTextView.class);
    badgeViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBadgeViewAll();
      }
    });
    target.mBadgeListRV = Utils.findRequiredViewAsType(source, R.id.badge_list_rv, "field 'mBadgeListRV'", RecyclerView.class);
    target.mBadgeProgressBar = Utils.findRequiredViewAsType(source, R.id.badge_progress_bar, "field 'mBadgeProgressBar'", ProgressBar.class);
    target.mContentCardListView = Utils.findRequiredViewAsType(source, R.id.content_card_list_view, "field 'mContentCardListView'", RecyclerView.class);
    target.mContentLineatLayout = Utils.findRequiredViewAsType(source, R.id.content_linear_layout, "field 'mContentLineatLayout'", LinearLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    // Only a listener is attached here; the fragment gets no field for this view, so
    // profileBackIcon is the only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.profile_back_icon, "method 'onClickProfileBackBtn'");
    profileBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfileBackBtn();
      }
    });
    // Resources come from the source view's context, so they follow that context's configuration,
    // such as theme or locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold plain values, not
    // resource ids.
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Each getDrawable call returns the drawable for the given resource, read once here, so the
    // fragment can swap the follow/following looks without looking them up again.
    target.mUpArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mUserFollowButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_toolbar_user_follow);
    target.mUserFollowingButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_toolbar_user_following);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // These strings are read once at bind time; later configuration changes do not update them
    // unless a new binding is created.
    target.mLearningSkillsStr = res.getString(R.string.learning_skills);
    target.mFollowerButtonText = res.getString(R.string.people_screen_title_followers);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mViewAllStr = res.getString(R.string.view_all_label);
    target.mSkillsPassportHeaderStr = res.getString(R.string.skills_passport_header);
    target.mBadgesHeaderStr = res.getString(R.string.pathway_badges);
    target.mStreamsHeaderText = res.getString(R.string.streams);
    target.mPathwaysHeaderText = res.getString(R.string.pathways);
    target.mSmartBiteHeaderText = res.getString(R.string.smartcards);
    target.mJourneysHeaderText = res.getString(R.string.journeys);
    target.mScoreLabelText = res.getString(R.string.leaderboard_user_score);
    target.mNoSmartCardMessage = res.getString(R.string.no_smartbites_message);
    target.mHasNoCreatedAnySmartcards = res.getString(R.string.has_no_created_any_smartcards);
    target.mUserStr = res.getString(R.string.search_content_type_user);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Run this once, when the fragment's view hierarchy is being torn down. Afterwards the
   * fragment's view fields are null, and code that still touches them will get a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    PublicProfileV3Fragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not release the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a repeat call still
    // counts as already cleared.
    this.target = null;

    // Only view fields are nulled; the color, drawable and string fields set in the constructor
    // stay on the fragment, because they do not hold the view hierarchy.
    target.mFollowingViewContainer = null;
    target.mFollowerViewContainer = null;
    target.mLayoutMediaBottomSheet = null;
    target.mExpertTopicsTV = null;
    target.mExpertTopicsRV = null;
    target.mLearningTopicsEmptyViewContainer = null;
    target.mCoordinatorLayout = null;
    target.mSwipeListLayout = null;
    target.mAppbarLayout = null;
    target.mProfileToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mFollowUnfollowButtonTextView = null;
    target.mProfileBannerImage = null;
    target.mProfileImage = null;
    target.mImageViewSuspendedIcon = null;
    target.mToolbarProfileImage = null;
    target.mProfileName = null;
    target.mProfileDesignation = null;
    target.mToolbarProfileName = null;
    target.mToolbarProfileDesignation = null;
    target.mToolbarFollowUnfollowImage = null;
    target.mProfileBio = null;
    target.mTextViewUserSuspended = null;
    target.mScoreValue = null;
    target.mScoreLabel = null;
    target.mFollowingValue = null;
    target.mFollowingLabel = null;
    target.mFollowerValue = null;
    target.mFollowerLabel = null;
    target.mSkillsPassportItemContainerCL = null;
    target.mSkillsPassportHeaderTitle = null;
    target.mSkillsPassportViewAll = null;
    target.mSkillsPassportListRV = null;
    target.mSkillsPassportProgressBar = null;
    target.mBadgeItemContainerCL = null;
    target.mBadgeHeaderTitle = null;
    target.mBadgeViewAll = null;
    target.mBadgeListRV = null;
    target.mBadgeProgressBar = null;
    target.mContentCardListView = null;
    target.mContentLineatLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;

    // Removing each listener drops the anonymous class that captures the fragment, so a view that
    // outlives the binding no longer keeps the fragment reachable or calls into it.
    followUnfollowButton.setOnClickListener(null);
    followUnfollowButton = null;
    toolbarFollowUnfollowIcon.setOnClickListener(null);
    toolbarFollowUnfollowIcon = null;
    skillsPassportViewAll.setOnClickListener(null);
    skillsPassportViewAll = null;
    badgeViewAll.setOnClickListener(null);
    badgeViewAll = null;
    profileBackIcon.setOnClickListener(null);
    profileBackIcon = null;

    // The parent unbind runs last, mirroring the constructor, where the parent bound first.
    super.unbind();
  }
}
