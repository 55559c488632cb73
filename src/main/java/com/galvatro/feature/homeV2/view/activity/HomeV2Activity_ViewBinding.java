/*
 * Binds a HomeV2Activity to its layout. The constructor looks up every required view in the given
 * root and writes it into the activity's fields. It wires three click targets to activity methods,
 * then resolves colors, pixel sizes, drawables and strings from the root's context into further
 * fields. The binding holds the activity and the three clickable views until unbind, which nulls
 * the view fields, detaches the listeners and marks itself cleared. Binding must happen on the UI
 * thread after the activity's content view exists, and unbind may run only once per binding.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.draggablePanel.DraggablePanel;

public final class HomeV2Activity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: it is non-null from construction until unbind and null
   * afterwards, so a second unbind is refused.
   */
  private HomeV2Activity target;

  /**
   * Kept only so unbind can remove this view's click listener; the target also holds the same
   * view, cast, as mCreatePostSecondaryActionBtn.
   */
  private View secondaryActionView;

  private View primaryActionView;

  /**
   * Unlike the other two click views, this one has no matching field on the target, so this
   * reference is the only handle unbind has for clearing its listener.
   */
  private View okActionView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found; calling this before the content view is set makes the first required
   * lookup throw.
   */
  @UiThread
  public HomeV2Activity_ViewBinding(HomeV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeV2Activity_ViewBinding(final HomeV2Activity target, View source) {
    this.target = target;

    // Reused for each click target, which needs the untyped view for its listener and a retained
    // reference as well as the typed field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text is what that error message names.
    target.mVideoDraggablePanel = Utils.findRequiredViewAsType(source, R.id.draggablePanel_HomeV2, "field 'mVideoDraggablePanel'", DraggablePanel.class);
    // Bound as a plain View, so no type check happens for this container.
    target.mMediaBottomSheetBackgroundOverlayContainer = Utils.findRequiredView(source, R.id.view_homeV2_mediaBottomSheetOverlayContainer, "field 'mMediaBottomSheetBackgroundOverlayContainer'");
    target.mHomeV2DrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_HomeV2, "field 'mHomeV2DrawerLayout'", DrawerLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeV2_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeV2_activityBottomContainer, "field 'mBottomBarContainer'", ConstraintLayout.class);
    target.mHomeV2ToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_homeV2, "field 'mHomeV2ToolBar'", Toolbar.class);
    target.mHomeV2NavDrawerIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_navDrawerUserIcon, "field 'mHomeV2NavDrawerIcon'", AppCompatImageView.class);
    target.mHomeV2ToolbarTextView = Utils.findRequiredViewAsType(source, R.id.textView_homeV2_toolBarText, "field 'mHomeV2ToolbarTextView'", AppCompatTextView.class);
    target.mHomeV2ToolbarIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_toolBarIcon, "field 'mHomeV2ToolbarIcon'", AppCompatImageView.class);
    target.mHomeV2BottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView_homeV2, "field 'mHomeV2BottomNavigationView'", BottomNavigationView.class);
    target.mCreatePostLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCreatePostLottieAnimationView'", LottieAnimationView.class);
    target.mCreatePostMessageView = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCreatePostMessageView'", AppCompatTextView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn' and method 'clickOnSecondaryAction$presentation_skillsetAppRelease'");
    // castView checks the already-found view against AppCompatTextView; the field and the listener
    // below share this one view object.
    target.mCreatePostSecondaryActionBtn = Utils.castView(view, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn'", AppCompatTextView.class);
    secondaryActionView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call. The anonymous listener
    // captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSecondaryAction$presentation_skillsetAppRelease();
      }
    });
    // Same pattern as the secondary button: a typed field, a retained view and a debounced
    // listener that calls the primary-action method.
    view = Utils.findRequiredView(source, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn' and method 'clickOnPrimaryAction$presentation_skillsetAppRelease'");
    target.mCreatePostPrimaryActionBtn = Utils.castView(view, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn'", AppCompatTextView.class);
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPrimaryAction$presentation_skillsetAppRelease();
      }
    });
    // Sheet containers (create-post progress, download progress, no internet, internet available,
    // group notification) are bound as untyped Views, while the views around them get concrete
    // types.
    target.mCardActionProgressDialogView = Utils.findRequiredView(source, R.id.layout_homeActivity_creating_post_view, "field 'mCardActionProgressDialogView'");
    target.mViewContentDownloadProgressSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_content_download_progress_sheet, "field 'mViewContentDownloadProgressSheet'");
    // These lookups search the whole root rather than the sheet views bound just above, so each id
    // must be unique in the hierarchy for the intended view to be found.
    target.mFrameLayoutProgressbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_layoutOfflineProgress_barWrapper, "field 'mFrameLayoutProgressbar'", FrameLayout.class);
    target.mProgressBarBottomSheetLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_layoutOfflineProgress_bar, "field 'mProgressBarBottomSheetLoader'", ProgressBar.class);
    target.mTextViewProgressTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_title, "field 'mTextViewProgressTitle'", TextView.class);
    target.mTextViewProgressSubtitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_subTitle, "field 'mTextViewProgressSubtitle'", TextView.class);
    target.mImageViewRedirect = Utils.findRequiredViewAsType(source, R.id.imageView_layoutOfflineProgress_redirect, "field 'mImageViewRedirect'", ImageView.class);
    target.mTextViewRetry = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_retry, "field 'mTextViewRetry'", TextView.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_cancel, "field 'mTextViewCancel'", TextView.class);
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    // The no-internet icon views are bound here; the drawables later stored in mDrawableNoWifi and
    // mDrawableNext are only held in fields and are not applied to them in this binding.
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mGroupNotificationView = Utils.findRequiredView(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'");
    target.mGroupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'mGroupNotificationMessageView'", AppCompatTextView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton_homeV2, "field 'mFloatingActionButton'", FloatingActionButton.class);
    // This view is found only for its click method. No field is assigned, so its type is never
    // checked, and only okActionView keeps it.
    view = Utils.findRequiredView(source, R.id.ok_action_btn, "method 'hideGroupNotificationOk$presentation_skillsetAppRelease'");
    okActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideGroupNotificationOk$presentation_skillsetAppRelease();
      }
    });
    // Resources are resolved through the root view's context, so values follow that context's
    // configuration and theme at bind time; they are read once here and not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors come back as packed ARGB ints through ContextCompat, which also works on API levels
    // where Context.getColor is unavailable.
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.color_light_gray);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize converts to whole pixels using the display density, rounding and
    // keeping any nonzero size at least one pixel. For example, a 4dp dimension at density 2.0
    // gives 8 pixels, and a 220dp one at density 3.0 gives 660.
    target.mDynamicElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mFloatingVideoTopLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_220dp);
    target.mFloatingVideoBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_150dp);
    target.mFloatingVideoDefaultMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each getDrawable call returns a Drawable for the current context; these are stored for later
    // use and are not attached to any view by this binding.
    target.mHomeMenuBack = ContextCompat.getDrawable(context, R.drawable.search_back_icon);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mNotificationBellMenuDrawable = ContextCompat.getDrawable(context, R.drawable.notification_bell);
    target.mHomeMenuSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    target.mHomeMenuGroupDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mHomeMenuChannelDrawable = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    target.mCreateContentFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_content_fab);
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mCreateChannelFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mHomeTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_tab_v2_normal);
    target.mLearnTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_learn_tab_v2);
    target.mDiscoverTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_discover_tab_v2_normal);
    target.mGroupTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_tab_v2_normal);
    // nav_ic_channel is loaded twice, once into mHomeMenuChannelDrawable above and once here into
    // mChannelTabIcon, so the two fields hold separately obtained Drawable objects.
    target.mChannelTabIcon = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    // Strings are read once, in the context's current locale. Several fields below are filled from
    // the same resource (okay, cancel_label, channels_label), so each such pair starts with equal
    // text.
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mMyLearningTopicsStr = res.getString(R.string.my_learning_topics);
    target.mMyGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mMyChannelLabel = res.getString(R.string.channels_header);
    target.mVersionDeprecationTitleStr = res.getString(R.string.alert);
    target.mVersionDeprecationMsgStr = res.getString(R.string.version_deprection_msg);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOk = res.getString(R.string.ok);
    target.mCancelLabelStr = res.getString(R.string.cancel_label);
    target.mRetryLabelStr = res.getString(R.string.btn_text_retry);
    target.mViewPostStr = res.getString(R.string.view_post_label);
    target.mCreateLabelText = res.getString(R.string.snack_bar_create_label);
    target.mEditLabelText = res.getString(R.string.snack_bar_edit_label);
    target.mSharingLabelStr = res.getString(R.string.snack_bar_sharing_label);
    target.mPublishLabelStr = res.getString(R.string.published_content_success_msg);
    target.mAssignText = res.getString(R.string.assign_this_title);
    target.mCardAssignSuccessMessage = res.getString(R.string.assign_success_message);
    target.mCardAssignFailureMessage = res.getString(R.string.assign_error_message);
    target.mCardSharedSuccessfullyMessage = res.getString(R.string.card_shared_successfully);
    target.mCardSharedFailureMessage = res.getString(R.string.card_shared_unsuccessfully);
    target.mPostCreatedSuccessLabel = res.getString(R.string.create_forum_post_successful_message);
    target.mPostUpdatedSuccessLabel = res.getString(R.string.create_forum_post_updated_message);
    target.mPostCreatedFailedLabel = res.getString(R.string.create_forum_post_failed_message);
    target.mPostUpdatedFailedLabel = res.getString(R.string.create_forum_post_update_failed_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.pressBackAgain = res.getString(R.string.press_back_again);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mSorryLabel = res.getString(R.string.sorry_label);
    target.mStringDownloadComplete = res.getString(R.string.download_complete);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringDownloadingTaskText = res.getString(R.string.downloading_task_text);
    target.mStringPending = res.getString(R.string.pending_text);
    target.mStringDownloadFailed = res.getString(R.string.download_failed_text);
    target.mStringFailedCount = res.getString(R.string.failed_count_text);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringBatteryOptimisationDialogTitle = res.getString(R.string.dialog_battery_optimisation_title);
    target.mStringBatteryOptimisationDialogMessage = res.getString(R.string.dialog_battery_optimisation_message);
    target.mStringBatteryOptimisationDialogPositive = res.getString(R.string.dialog_battery_optimisation_positive);
    target.mStringBatteryOptimisationDialogNegative = res.getString(R.string.dialog_battery_optimisation_negative);
    target.mStringBatteryOptimisationDenyMessage = res.getString(R.string.toast_battery_optimisation_deny_message);
    target.mAppName = res.getString(R.string.app_name);
    target.mAppIsAvailableOnPlayStoreMessage = res.getString(R.string.app_is_available_on_play_store_message);
    target.mAppIsNotAvailableOnPlayStoreMessage = res.getString(R.string.app_is_not_available_on_play_store_message);
    target.mUpdateStr = res.getString(R.string.profile_update);
    // Same resource as mOkayStr.
    target.mStringOkay = res.getString(R.string.okay);
    target.mCancelStr = res.getString(R.string.cancel);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    // Same resource as mCancelLabelStr.
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mInvalidLinkUrl = res.getString(R.string.invalid_link_url);
    target.mChannelLabel = res.getString(R.string.channels_label);
    // Both mChannelLabel and mChannelsLabel read channels_label, unlike mMyChannelLabel, which
    // reads channels_header.
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mMyStr = res.getString(R.string.my_string);
    target.mScreenLabelAll = res.getString(R.string.screen_label_all);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mContactToTeamAdministratorMessage = res.getString(R.string.contact_to_team_administrator_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
  }

  /**
   * Releases the activity's view references and the listeners that capture it; the resolved
   * colors, sizes, drawables and strings stay in the activity's fields.
   */
  @Override
  public void unbind() {
    HomeV2Activity target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referencing the activity and any later unbind call hits
    // the check above.
    this.target = null;

    // Only fields assigned from views are nulled, in the same order they were bound; any field
    // left out here would keep a view reachable from the activity.
    target.mVideoDraggablePanel = null;
    target.mMediaBottomSheetBackgroundOverlayContainer = null;
    target.mHomeV2DrawerLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mBottomBarContainer = null;
    target.mHomeV2ToolBar = null;
    target.mHomeV2NavDrawerIcon = null;
    target.mHomeV2ToolbarTextView = null;
    target.mHomeV2ToolbarIcon = null;
    target.mHomeV2BottomNavigationView = null;
    target.mCreatePostLottieAnimationView = null;
    target.mCreatePostMessageView = null;
    target.mCreatePostSecondaryActionBtn = null;
    target.mCreatePostPrimaryActionBtn = null;
    target.mCardActionProgressDialogView = null;
    target.mViewContentDownloadProgressSheet = null;
    target.mFrameLayoutProgressbar = null;
    target.mProgressBarBottomSheetLoader = null;
    target.mTextViewProgressTitle = null;
    target.mTextViewProgressSubtitle = null;
    target.mImageViewRedirect = null;
    target.mTextViewRetry = null;
    target.mTextViewCancel = null;
    target.mViewNoInternetSheet = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;
    target.mGroupNotificationView = null;
    target.mGroupNotificationMessageView = null;
    target.mFloatingActionButton = null;

    // Removing each listener drops the anonymous listener and, with it, the view's reference to
    // the activity. These three fields are non-null here because a constructor that failed would
    // never have produced a binding to unbind.
    secondaryActionView.setOnClickListener(null);
    secondaryActionView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    okActionView.setOnClickListener(null);
    okActionView = null;
  }
}
