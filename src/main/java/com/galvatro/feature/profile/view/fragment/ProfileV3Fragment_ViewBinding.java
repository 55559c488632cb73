/*
 * Wires a profile screen's layout into a ProfileV3Fragment: the constructor looks up each required
 * view in the given view tree, stores it in the fragment's field, attaches click listeners that
 * forward to the fragment's handler methods, and fills string and drawable fields from the app
 * resources. The parent binding runs first, so its own views are in place before these are
 * resolved. The views that carry listeners are also kept in this object's fields, so unbind can
 * detach those listeners after clearing the fragment's view fields. The bound fragment reference
 * doubles as the "still bound" flag that unbind checks and clears.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;

/**
 * Holds only the state unbind needs to undo the constructor's work: the bound fragment and every
 * view that was given a click listener.
 */
public class ProfileV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind runs; unbind treats null as "already cleared" and
   * throws rather than unbinding twice.
   */
  private ProfileV3Fragment target;

  /**
   * Each of these view fields refers to a view whose click listener this binding set, so unbind
   * can reset that listener to null.
   */
  private View leaderBoardContainerView;

  private View myGroupContainerView;

  private View scoreValueView;

  private View scoreLabelView;

  private View followingValueView;

  private View followingLabelView;

  private View followerValueView;

  private View followerLabelView;

  /**
   * From here to the last field, the views have no matching field on the fragment; they exist only
   * as click targets, so this binding keeps the sole reference to them.
   */
  private View signedIntoContainerView;

  private View profileSettingsIconView;

  private View toolbarSettingsIconView;

  private View profileEditIconView;

  private View toolbarProfileEditIconView;

  private View myDownloadContainerView;

  @UiThread
  public ProfileV3Fragment_ViewBinding(final ProfileV3Fragment target, View source) {
    // Lets the parent binding set up its own fields and listeners on the same fragment and view
    // tree before this class adds the profile-specific ones.
    super(target, source);
    this.target = target;

    // The context and resources of the source view are reused at the end of the constructor to
    // load the drawable and strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mProfileCenterContainer = Utils.findRequiredViewAsType(source, R.id.profile_center_container, "field 'mProfileCenterContainer'", ConstraintLayout.class);
    View view;
    // Views that need both a field and a click handler are first fetched as plain views, then
    // cast, so one lookup serves both and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.leader_board_container, "field 'mLeaderBoardContainer' and method 'OnClickLeaderBoardButton'");
    target.mLeaderBoardContainer = Utils.castView(view, R.id.leader_board_container, "field 'mLeaderBoardContainer'", ConstraintLayout.class);
    // Keeping the view here is what lets unbind later remove the listener set just below.
    leaderBoardContainerView = view;
    // The listener calls the captured constructor parameter, not this.target, so clearing
    // this.target in unbind does not stop it; unbind instead removes the listener from the view.
    // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
    // click in the same frame is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickLeaderBoardButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mygroup_container, "field 'mMyGroupContainer' and method 'OnClickMyGroupButton'");
    target.mMyGroupContainer = Utils.castView(view, R.id.mygroup_container, "field 'mMyGroupContainer'", ConstraintLayout.class);
    myGroupContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMyGroupButton();
      }
    });
    // These three are Group views, which control visibility of several views at once; they only
    // get fields, not listeners.
    target.mFollowerContainer = Utils.findRequiredViewAsType(source, R.id.follower_layout, "field 'mFollowerContainer'", Group.class);
    target.mFollowingContainer = Utils.findRequiredViewAsType(source, R.id.following_layout, "field 'mFollowingContainer'", Group.class);
    target.mScoreContainer = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'mScoreContainer'", Group.class);
    target.mLearningTopicsTV = Utils.findRequiredViewAsType(source, R.id.learning_topics_TV, "field 'mLearningTopicsTV'", AppCompatTextView.class);
    target.mLearningTopicsRV = Utils.findRequiredViewAsType(source, R.id.learning_topics_RV, "field 'mLearningTopicsRV'", RecyclerView.class);
    target.mLearningTopicsEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyMyLearningTV = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'mEmptyMyLearningTV'", AppCompatTextView.class);
    target.mAddTopicsTV = Utils.findRequiredViewAsType(source, R.id.add_topics_text_view, "field 'mAddTopicsTV'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.profile_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mProfileToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mProfileToolbar'", Toolbar.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileBannerImage = Utils.findRequiredViewAsType(source, R.id.profile_banner_image, "field 'mProfileBannerImage'", AppCompatImageView.class);
    target.mToolbarProfileIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_icon, "field 'mToolbarProfileIcon'", AppCompatImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mOrganizationName = Utils.findRequiredViewAsType(source, R.id.organization_name, "field 'mOrganizationName'", AppCompatTextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mToolbarProfileName = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_name, "field 'mToolbarProfileName'", AppCompatTextView.class);
    target.mToolbarProfileDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'mToolbarProfileDesignation'", AppCompatTextView.class);
    target.mProfileDesignation = Utils.findRequiredViewAsType(source, R.id.profile_designation, "field 'mProfileDesignation'", AppCompatTextView.class);
    // ReadMoreTextView comes from the app's own view package, so the layout must use that exact
    // class at this id or the type check throws.
    target.mProfileBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'mProfileBio'", ReadMoreTextView.class);
    // Both the score number and its label call OnClickScoreButton: a tap on score_value or on
    // score_label reaches the same handler, and each view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.score_value, "field 'mScoreValue' and method 'OnClickScoreButton'");
    target.mScoreValue = Utils.castView(view, R.id.score_value, "field 'mScoreValue'", AppCompatTextView.class);
    scoreValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickScoreButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.score_label, "field 'mScoreLabel' and method 'OnClickScoreButton'");
    target.mScoreLabel = Utils.castView(view, R.id.score_label, "field 'mScoreLabel'", AppCompatTextView.class);
    scoreLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickScoreButton();
      }
    });
    // Following and follower values and labels follow the same pattern as score, each pair sharing
    // one handler.
    view = Utils.findRequiredView(source, R.id.following_value, "field 'mFollowingValue' and method 'OnClickFollowingButton'");
    target.mFollowingValue = Utils.castView(view, R.id.following_value, "field 'mFollowingValue'", AppCompatTextView.class);
    followingValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFollowingButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.following_label, "field 'mFollowingLabel' and method 'OnClickFollowingButton'");
    target.mFollowingLabel = Utils.castView(view, R.id.following_label, "field 'mFollowingLabel'", AppCompatTextView.class);
    followingLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFollowingButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.follower_value, "field 'mFollowerValue' and method 'OnClickFollowerButton'");
    target.mFollowerValue = Utils.castView(view, R.id.follower_value, "field 'mFollowerValue'", AppCompatTextView.class);
    followerValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFollowerButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.follower_label, "field 'mFollowerLabel' and method 'OnClickFollowerButton'");
    target.mFollowerLabel = Utils.castView(view, R.id.follower_label, "field 'mFollowerLabel'", AppCompatTextView.class);
    followerLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFollowerButton();
      }
    });
    target.mLeaderboardLabelTV = Utils.findRequiredViewAsType(source, R.id.leaderboard_label_tv, "field 'mLeaderboardLabelTV'", AppCompatTextView.class);
    target.mMyGroupLabelTV = Utils.findRequiredViewAsType(source, R.id.mygroup_label_tv, "field 'mMyGroupLabelTV'", AppCompatTextView.class);
    target.mMyDownloadsLabelTV = Utils.findRequiredViewAsType(source, R.id.mydownloads_label_tv, "field 'mMyDownloadsLabelTV'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Only a method is bound here, so the view is kept solely in signedIntoContainerView and never
    // written to the fragment.
    view = Utils.findRequiredView(source, R.id.signed_into_container_cl, "method 'onClickOrganizationNameRV'");
    signedIntoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrganizationNameRV();
      }
    });
    // The settings icon in the profile header and the one in the toolbar both route to
    // onClickSettingsButton, so the same action is reachable in either bar state.
    view = Utils.findRequiredView(source, R.id.profile_settings_icon, "method 'onClickSettingsButton'");
    profileSettingsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_settings_icon, "method 'onClickSettingsButton'");
    toolbarSettingsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingsButton();
      }
    });
    // The edit icons repeat the settings pattern: the header and toolbar copies both call
    // onClickEditProfileButton.
    view = Utils.findRequiredView(source, R.id.profile_edit_icon, "method 'onClickEditProfileButton'");
    profileEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditProfileButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_profile_edit_icon, "method 'onClickEditProfileButton'");
    toolbarProfileEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditProfileButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mydownload_container, "method 'OnClickMyDownloadesButton'");
    myDownloadContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMyDownloadesButton();
      }
    });

    // Resource values are loaded once at bind time from the source view's context, after all views
    // are wired; the fragment reads them as plain fields.
    target.mUpdateBoxIcon = ContextCompat.getDrawable(context, R.drawable.ic_launcher);
    // All of these are single string lookups, so a renamed or removed string id causes a
    // resource-not-found failure during binding.
    target.mMyLearningTopicsStr = res.getString(R.string.my_learning_topics);
    target.mMyLearningTopicsEmpty = res.getString(R.string.my_learning_topics_empty);
    target.mLeaderboardTitleStr = res.getString(R.string.leaderboard_title);
    target.mMyGroupStr = res.getString(R.string.profile_my_contents_groups);
    target.mMyDownloadsStr = res.getString(R.string.course_download_view_title);
    target.mFollowingStr = res.getString(R.string.following_button_text);
    target.mFollowerStr = res.getString(R.string.profile_screen_followers);
    target.mScoreStr = res.getString(R.string.leaderboard_user_score);
    target.mHyphenStr = res.getString(R.string.hyphen);
    target.mCancelStr = res.getString(R.string.cancel);
    target.mAppName = res.getString(R.string.app_name);
    target.mAppIsAvailableOnPlayStoreMessage = res.getString(R.string.app_is_available_on_play_store_message);
    target.mAppIsNotAvailableOnPlayStoreMessage = res.getString(R.string.app_is_not_available_on_play_store_message);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mStringOkay = res.getString(R.string.okay);
    target.mContactToTeamAdministratorMessage = res.getString(R.string.contact_to_team_administrator_message);
  }

  @Override
  public void unbind() {
    ProfileV3Fragment target = this.target;
    // A second call finds target null and throws, so each binding can be cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, the binding is already
    // marked as cleared.
    this.target = null;

    // Only the view fields are set to null; the string and drawable fields filled by the
    // constructor stay on the fragment.
    target.mProfileCenterContainer = null;
    target.mLeaderBoardContainer = null;
    target.mMyGroupContainer = null;
    target.mFollowerContainer = null;
    target.mFollowingContainer = null;
    target.mScoreContainer = null;
    target.mLearningTopicsTV = null;
    target.mLearningTopicsRV = null;
    target.mLearningTopicsEmptyViewContainer = null;
    target.mEmptyMyLearningTV = null;
    target.mAddTopicsTV = null;
    target.mCoordinatorLayout = null;
    target.mSwipeListLayout = null;
    target.mViewPager = null;
    target.mProfileToolbar = null;
    target.mProfileIcon = null;
    target.mProfileBannerImage = null;
    target.mToolbarProfileIcon = null;
    target.mAppBarLayout = null;
    target.mOrganizationName = null;
    target.mProfileName = null;
    target.mToolbarProfileName = null;
    target.mToolbarProfileDesignation = null;
    target.mProfileDesignation = null;
    target.mProfileBio = null;
    target.mScoreValue = null;
    target.mScoreLabel = null;
    target.mFollowingValue = null;
    target.mFollowingLabel = null;
    target.mFollowerValue = null;
    target.mFollowerLabel = null;
    target.mLeaderboardLabelTV = null;
    target.mMyGroupLabelTV = null;
    target.mMyDownloadsLabelTV = null;
    target.mTabLayout = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the
    // fragment no longer holds a listener that calls back into it.
    leaderBoardContainerView.setOnClickListener(null);
    leaderBoardContainerView = null;
    myGroupContainerView.setOnClickListener(null);
    myGroupContainerView = null;
    scoreValueView.setOnClickListener(null);
    scoreValueView = null;
    scoreLabelView.setOnClickListener(null);
    scoreLabelView = null;
    followingValueView.setOnClickListener(null);
    followingValueView = null;
    followingLabelView.setOnClickListener(null);
    followingLabelView = null;
    followerValueView.setOnClickListener(null);
    followerValueView = null;
    followerLabelView.setOnClickListener(null);
    followerLabelView = null;
    // The method-only views are cleared here too, since this object holds their only reference
    // from the binding.
    signedIntoContainerView.setOnClickListener(null);
    signedIntoContainerView = null;
    profileSettingsIconView.setOnClickListener(null);
    profileSettingsIconView = null;
    toolbarSettingsIconView.setOnClickListener(null);
    toolbarSettingsIconView = null;
    profileEditIconView.setOnClickListener(null);
    profileEditIconView = null;
    toolbarProfileEditIconView.setOnClickListener(null);
    toolbarProfileEditIconView = null;
    myDownloadContainerView.setOnClickListener(null);
    myDownloadContainerView = null;

    // Runs after this class's cleanup, the mirror of the constructor calling super first, so the
    // parent binding's own fields are released last.
    super.unbind();
  }
}
