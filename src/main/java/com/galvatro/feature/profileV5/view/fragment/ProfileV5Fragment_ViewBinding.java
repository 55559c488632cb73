/*
 * Connects ProfileV5Fragment to its inflated layout, starting from the root view passed in. Each
 * required view found under that root is cast to its declared class and stored in a fragment
 * field. Debounced click listeners are attached that forward to fragment methods, and strings,
 * drawables, colors and one integer are then loaded from resources. Several views share a handler,
 * so the collapsed toolbar and the expanded header each offer back, edit and follow actions that
 * reach the same fragment method. unbind may run once per binding and undoes the view and listener
 * work.
 */
package com.galvatro.feature.profileV5.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds the views, click handlers and resources of ProfileV5Fragment. unbind reverses the view
 * and listener part; the resource values stay on the target.
 */
public class ProfileV5Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here marks this binding as
   * already spent.
   */
  private ProfileV5Fragment target;

  /**
   * Each of these 14 fields holds a view that received a click listener and exists only so unbind
   * can detach it. Four of them, the two count titles, the skills passport icon and the learning
   * goal empty-view button, have no matching fragment field.
   */
  private View viewIvProfileV5HeaderBackArrow;

  private View viewIvProfileV5ToolbarBackArrow;

  private View viewIvProfileV5HeaderProfileEdit;

  private View viewIvProfileV5ToolbarEditProfile;

  private View viewTvProfileV5HeaderUserFollowingCount;

  private View viewTvProfileV5HeaderFollowingCountTitle;

  private View viewTvProfileV5HeaderUserFollowerCount;

  private View viewTvProfileV5HeaderFollowerCountTitle;

  private View viewBadgeViewAll;

  private View viewSkillsPassportViewAll;

  private View viewIvProfileV5SkillsPassportViewAll;

  private View viewBtnProfileV5HeaderFollowUnfollow;

  private View viewIvProfileV5ToolbarFollowUnfollow;

  private View viewBtnProfileV5SkillsLearningGoalEmptyView;

  /**
   * There is no one-argument form: source must be the fragment's inflated root, and every id below
   * is looked up beneath it. A missing id or a view of another class throws at that lookup,
   * leaving earlier fields assigned and later ones untouched.
   */
  @UiThread
  public ProfileV5Fragment_ViewBinding(final ProfileV5Fragment target, View source) {
    this.target = target;

    // Reused for each clickable element: it is found, cast into the target field where one exists,
    // stored in the matching binding field for unbind, and then given its listener.
    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_profileV5Fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_profileV5Fragment, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profileV5Fragment, "field 'mToolbar'", Toolbar.class);
    // When a view serves both a field and a method, the description names both, so a failed lookup
    // reports every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow' and method 'onClickBackArrow'");
    target.mIvToolbarBackArrow = Utils.castView(view, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow'", AppCompatImageView.class);
    viewIvProfileV5ToolbarBackArrow = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. A tap on
    // any bound view ignores taps on the others until the main thread has run once more, so rapid
    // taps on back and edit fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the fragment strongly until unbind sets this view's listener to null.
        target.onClickBackArrow();
      }
    });
    target.mIvToolbarUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Toolbar_userImage, "field 'mIvToolbarUserImage'", AppCompatImageView.class);
    target.mTvToolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Toolbar_userName, "field 'mTvToolbarUserName'", AppCompatTextView.class);
    target.mTvToolbarUserDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'mTvToolbarUserDesignation'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_editProfile, "field 'mIvProfileEditToolbar' and method 'onClickEditProfileButton'");
    target.mIvProfileEditToolbar = Utils.castView(view, R.id.iv_profileV5Toolbar_editProfile, "field 'mIvProfileEditToolbar'", AppCompatImageView.class);
    viewIvProfileV5ToolbarEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditProfileButton();
      }
    });
    // The toolbar follow icon and the header follow button at btn_profileV5Header_followUnfollow
    // both call onFollowUnFollowClick, so that method handles the action whichever of the two is
    // visible.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mIvToolbarFollowUnfollow = Utils.castView(view, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow'", AppCompatImageView.class);
    viewIvProfileV5ToolbarFollowUnfollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowUnFollowClick();
      }
    });
    // Bound as a plain View because only its generic View behavior is used through this field.
    target.mViewHeaderToolbar = Utils.findRequiredViewAsType(source, R.id.view_profileV5Header_expandedToolbarBg, "field 'mViewHeaderToolbar'", View.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userName, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userDesignation, "field 'mTvDesignation'", AppCompatTextView.class);
    // The bio uses the app's ReadMoreTextView, so the layout must declare that class at this id or
    // the typed lookup throws.
    target.mTvBio = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userBio, "field 'mTvBio'", ReadMoreTextView.class);
    // The count and its title at tv_profileV5Header_followingCountTitle both reach
    // onClickFollowingCount: a tap on the number or on the label has the same effect.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount' and method 'onClickFollowingCount'");
    target.mTvFollowingCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount'", AppCompatTextView.class);
    viewTvProfileV5HeaderUserFollowingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowingCount();
      }
    });
    // Same pairing for followers: the count here and its title bound near the end both call
    // onClickFollowerCount.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount' and method 'onClickFollowerCount'");
    target.mTvFollowerCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    viewTvProfileV5HeaderUserFollowerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowerCount();
      }
    });
    target.mTvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScore, "field 'mTvUserScore'", AppCompatTextView.class);
    target.mTvUserScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScoreTitle, "field 'mTvUserScoreTitle'", AppCompatTextView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerImage, "field 'mIvBannerImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mBtnHeaderFollowUnfollow = Utils.castView(view, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow'", AppCompatButton.class);
    viewBtnProfileV5HeaderFollowUnfollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowUnFollowClick();
      }
    });
    // The header edit icon mirrors the toolbar one and calls the same onClickEditProfileButton.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_profileEdit, "field 'mIvProfileEditHeader' and method 'onClickEditProfileButton'");
    target.mIvProfileEditHeader = Utils.castView(view, R.id.iv_profileV5Header_profileEdit, "field 'mIvProfileEditHeader'", AppCompatImageView.class);
    viewIvProfileV5HeaderProfileEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditProfileButton();
      }
    });
    target.mIvProfileHeaderFollowing = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_following, "field 'mIvProfileHeaderFollowing'", AppCompatImageView.class);
    // Header back arrow; it shares onClickBackArrow with the toolbar arrow bound earlier.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow' and method 'onClickBackArrow'");
    target.mIvHeaderBackArrow = Utils.castView(view, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow'", AppCompatImageView.class);
    viewIvProfileV5HeaderBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    target.mBioDivider = Utils.findRequiredViewAsType(source, R.id.view_profileV5Header_userBioDivider, "field 'mBioDivider'", View.class);
    target.mTvTopicsLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_topicsLabel, "field 'mTvTopicsLabel'", AppCompatTextView.class);
    target.mRvTopicsList = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Header_topicsList, "field 'mRvTopicsList'", RecyclerView.class);
    target.mSeekBarClcHours = Utils.findRequiredViewAsType(source, R.id.sb_profileV5Fragment_clcHours, "field 'mSeekBarClcHours'", AppCompatSeekBar.class);
    target.mTvLearningGoalTarget = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_learningGoalValue, "field 'mTvLearningGoalTarget'", AppCompatTextView.class);
    target.mTvSeekBarThumbLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_seekbarThumbLabel, "field 'mTvSeekBarThumbLabel'", AppCompatTextView.class);
    target.mLearningGoalEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'mLearningGoalEmptyView'", ConstraintLayout.class);
    target.mCardLearningGoals = Utils.findRequiredViewAsType(source, R.id.card_profileV5Fragment_learningGoals, "field 'mCardLearningGoals'", MaterialCardView.class);
    // The three Group views let the fragment switch the visibility of a set of header views with a
    // single field.
    target.mGroupUserFollowing = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowing, "field 'mGroupUserFollowing'", Group.class);
    target.mGroupUserFollower = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowers, "field 'mGroupUserFollower'", Group.class);
    target.mGroupUserScore = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userScore, "field 'mGroupUserScore'", Group.class);
    target.mClClcHourWrapper = Utils.findRequiredViewAsType(source, R.id.cl_profileV5Fragment_clcHoursWrapper, "field 'mClClcHourWrapper'", ConstraintLayout.class);
    target.mAddSkills = Utils.findRequiredViewAsType(source, R.id.add_skills, "field 'mAddSkills'", AppCompatTextView.class);
    target.mSkillsPassportContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportContainer'", ConstraintLayout.class);
    target.mPathwayBadgeCardView = Utils.findRequiredViewAsType(source, R.id.badge_item_container_cl, "field 'mPathwayBadgeCardView'", ConstraintLayout.class);
    target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);
    // The text link here and the icon at iv_profileV5_skills_passport_viewAll both open the skills
    // passport list through onSkillsPassportViewAllClick.
    view = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'onSkillsPassportViewAllClick'");
    target.mSkillsPassportViewAll = Utils.castView(view, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);
    viewSkillsPassportViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillsPassportViewAllClick();
      }
    });
    target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
    target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
    target.mPathwayBadgesText = Utils.findRequiredViewAsType(source, R.id.badge_header_title, "field 'mPathwayBadgesText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.badge_view_all, "field 'mBadgeViewAll' and method 'onBadgeViewAllClick'");
    target.mBadgeViewAll = Utils.castView(view, R.id.badge_view_all, "field 'mBadgeViewAll'", AppCompatTextView.class);
    viewBadgeViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeViewAllClick();
      }
    });
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badge_list_rv, "field 'mBadgeRecyclerView'", RecyclerView.class);
    target.mBadgeProgressBar = Utils.findRequiredViewAsType(source, R.id.badge_progress_bar, "field 'mBadgeProgressBar'", ProgressBar.class);
    // The empty view for the badge section is stored under mContentEmptyView rather than a
    // badge-named field.
    target.mContentEmptyView = Utils.findRequiredViewAsType(source, R.id.badge_empty_view_container, "field 'mContentEmptyView'", CardView.class);
    target.mBadgeEmptyTitle = Utils.findRequiredViewAsType(source, R.id.badge_empty_message, "field 'mBadgeEmptyTitle'", AppCompatTextView.class);
    target.mRvHorizontalCarousel = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Fragment_carousels, "field 'mRvHorizontalCarousel'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_profileV5Fragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // No field for this title: only its click is wired, and the view is kept in the binding so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_followingCountTitle, "method 'onClickFollowingCount'");
    viewTvProfileV5HeaderFollowingCountTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowingCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_followerCountTitle, "method 'onClickFollowerCount'");
    viewTvProfileV5HeaderFollowerCountTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowerCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profileV5_skills_passport_viewAll, "method 'onSkillsPassportViewAllClick'");
    viewIvProfileV5SkillsPassportViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillsPassportViewAllClick();
      }
    });
    // Only the empty-state button of the learning goal section calls onLearningGoalEmptyViewClick;
    // no other bound view does.
    view = Utils.findRequiredView(source, R.id.btn_profileV5_skills_learningGoal_emptyView, "method 'onLearningGoalEmptyViewClick'");
    viewBtnProfileV5SkillsLearningGoalEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearningGoalEmptyViewClick();
      }
    });

    // Resources are resolved once through the source view's context, after all views are bound.
    // These fields hold values read at bind time and are not refreshed later unless the fragment
    // is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSkillsPassportHeaderStr = res.getString(R.string.skills_passport_header);
    target.mPathwayBadgesStr = res.getString(R.string.pathway_badges);
    target.mUnlockBadgesTitle = res.getString(R.string.unlock_badge_by_completion_of_pathway);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringTargetClc = res.getString(R.string.profile_learning_goals_hrs_target_value);
    target.mStringHour = res.getString(R.string.clc_hour_text);
    target.mStringMinute = res.getString(R.string.clc_min_text);
    target.mStringHyphen = res.getString(R.string.hyphen);
    target.mStringSkills = res.getString(R.string.learning_skills);
    // ContextCompat picks the drawable lookup suited to the running API level and applies the
    // context's theme.
    target.mDrawableEditIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_edit);
    target.mDrawableFollowIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_follow);
    target.mDrawableFollowingIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_following);
    // Colors are stored as resolved ARGB ints, not resource ids.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // Read as a plain int from an integer resource.
    target.mInteger22 = res.getInteger(R.integer.integer_22);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mStringMyLearningGoals = res.getString(R.string.my_learning_topics);
    target.mStringViewAll = res.getString(R.string.view_all_label);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mAddSkillsStr = res.getString(R.string.onboarding_expertise_header);
    target.mOk = res.getString(R.string.ok);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mStringSomethingWentWrongPleaseTryAgain = res.getString(R.string.some_thing_wrong_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mEmptySkillsMessage = res.getString(R.string.empty_skills_message);
  }

  /**
   * Callers must invoke this on the UI thread and at most once. Afterwards every view field listed
   * below is null on the fragment, so fragment code that runs later must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileV5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are cleared in the same order the constructor set them, which makes a missing
    // line easy to spot when a binding is added.
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mIvToolbarBackArrow = null;
    target.mIvToolbarUserImage = null;
    target.mTvToolbarUserName = null;
    target.mTvToolbarUserDesignation = null;
    target.mIvProfileEditToolbar = null;
    target.mIvToolbarFollowUnfollow = null;
    target.mViewHeaderToolbar = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvDesignation = null;
    target.mTvBio = null;
    target.mTvFollowingCount = null;
    target.mTvFollowerCount = null;
    target.mTvUserScore = null;
    target.mTvUserScoreTitle = null;
    target.mIvBannerImage = null;
    target.mBtnHeaderFollowUnfollow = null;
    target.mIvProfileEditHeader = null;
    target.mIvProfileHeaderFollowing = null;
    target.mIvHeaderBackArrow = null;
    target.mBioDivider = null;
    target.mTvTopicsLabel = null;
    target.mRvTopicsList = null;
    target.mSeekBarClcHours = null;
    target.mTvLearningGoalTarget = null;
    target.mTvSeekBarThumbLabel = null;
    target.mLearningGoalEmptyView = null;
    target.mCardLearningGoals = null;
    target.mGroupUserFollowing = null;
    target.mGroupUserFollower = null;
    target.mGroupUserScore = null;
    target.mClClcHourWrapper = null;
    target.mAddSkills = null;
    target.mSkillsPassportContainer = null;
    target.mPathwayBadgeCardView = null;
    target.mSkillsPassportHeaderTitle = null;
    target.mSkillsPassportViewAll = null;
    target.mSkillsPassportProgressBar = null;
    target.mSkillsPassportListRV = null;
    target.mSkillsPassportEmptyViewContainer = null;
    target.mSkillsPassportEmptyViewMessage = null;
    target.mPathwayBadgesText = null;
    target.mBadgeViewAll = null;
    target.mBadgeRecyclerView = null;
    target.mBadgeProgressBar = null;
    target.mContentEmptyView = null;
    target.mBadgeEmptyTitle = null;
    target.mRvHorizontalCarousel = null;
    target.mSwipeRefreshLayout = null;

    // Each of the 14 clickable views loses its listener, which drops that listener's reference to
    // the fragment, and then the binding releases its own reference to the view. These fields are
    // all non-null here because the constructor finished.
    viewIvProfileV5HeaderBackArrow.setOnClickListener(null);
    viewIvProfileV5HeaderBackArrow = null;
    viewIvProfileV5ToolbarBackArrow.setOnClickListener(null);
    viewIvProfileV5ToolbarBackArrow = null;
    viewIvProfileV5HeaderProfileEdit.setOnClickListener(null);
    viewIvProfileV5HeaderProfileEdit = null;
    viewIvProfileV5ToolbarEditProfile.setOnClickListener(null);
    viewIvProfileV5ToolbarEditProfile = null;
    viewTvProfileV5HeaderUserFollowingCount.setOnClickListener(null);
    viewTvProfileV5HeaderUserFollowingCount = null;
    viewTvProfileV5HeaderFollowingCountTitle.setOnClickListener(null);
    viewTvProfileV5HeaderFollowingCountTitle = null;
    viewTvProfileV5HeaderUserFollowerCount.setOnClickListener(null);
    viewTvProfileV5HeaderUserFollowerCount = null;
    viewTvProfileV5HeaderFollowerCountTitle.setOnClickListener(null);
    viewTvProfileV5HeaderFollowerCountTitle = null;
    viewBadgeViewAll.setOnClickListener(null);
    viewBadgeViewAll = null;
    viewSkillsPassportViewAll.setOnClickListener(null);
    viewSkillsPassportViewAll = null;
    viewIvProfileV5SkillsPassportViewAll.setOnClickListener(null);
    viewIvProfileV5SkillsPassportViewAll = null;
    viewBtnProfileV5HeaderFollowUnfollow.setOnClickListener(null);
    viewBtnProfileV5HeaderFollowUnfollow = null;
    viewIvProfileV5ToolbarFollowUnfollow.setOnClickListener(null);
    viewIvProfileV5ToolbarFollowUnfollow = null;
    viewBtnProfileV5SkillsLearningGoalEmptyView.setOnClickListener(null);
    // After this line the binding holds no views and no fragment, and only the resource values
    // remain on the target.
    viewBtnProfileV5SkillsLearningGoalEmptyView = null;
  }
}
