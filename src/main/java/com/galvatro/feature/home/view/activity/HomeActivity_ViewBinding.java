/*
 * Looks up the views of the home screen's layout and stores them in fields of a HomeActivity,
 * wires three click handlers, and preloads colors, pixel sizes, drawables and strings into that
 * activity. The constructor does all binding in one pass, and unbind later detaches it. Between
 * those two calls this binder and the activity share state: the activity's view fields point into
 * the layout, and the binder keeps its own references to the three clickable views so it can
 * remove their listeners. Any layout missing one of the required ids makes construction fail
 * rather than leaving a null field behind.
 */
package com.galvatro.feature.home.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.draggablePanel.DraggablePanel;
import com.galvatro.view.NonSwipeableViewPager;

/**
 * Butter Knife style binder for HomeActivity: one instance per bound activity, created after the
 * layout exists and unbound at most once, since a second unbind call throws.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * Kept so unbind can clear this view's click listener, which otherwise would keep referencing
   * the activity through the anonymous listener.
   */
  private View secondaryActionButton;

  /**
   * Same purpose as secondaryActionButton, for the primary action button of the post-creation
   * view.
   */
  private View primaryActionButton;

  /**
   * The retry button has no matching activity field, so this reference is the only handle unbind
   * has to remove its listener.
   */
  private View retryButton;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every view field from source, attaches the click handlers, then reads resources through
   * source's context. The views are looked up before the listeners are attached, so if an id is
   * missing, construction stops with an exception naming the field. In that case no listener has
   * been attached for the views after it.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that also gets a click listener, so the same instance can be
    // cast into a field and kept for unbind.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent from source,
    // and also throws if the view found has a type other than the one given. The quoted text only
    // fills in the error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBottomSheetForLanguageChange = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheetForLanguageChange'", RelativeLayout.class);
    target.mLanguageChangeMessageView = Utils.findRequiredViewAsType(source, R.id.are_you_sure_text, "field 'mLanguageChangeMessageView'", AppCompatTextView.class);
    target.mLanguageChangeNowView = Utils.findRequiredViewAsType(source, R.id.signout_ok, "field 'mLanguageChangeNowView'", AppCompatTextView.class);
    target.mLanguageChangeLaterView = Utils.findRequiredViewAsType(source, R.id.signout_cancel, "field 'mLanguageChangeLaterView'", AppCompatTextView.class);
    target.mVoiceSearchSpinner = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mVoiceSearchSpinner'", RelativeLayout.class);
    target.mRetryErrorMessage = Utils.findRequiredViewAsType(source, R.id.retry_error_message, "field 'mRetryErrorMessage'", AppCompatTextView.class);
    target.mCoordinatorLayoutMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayoutMainContent'", CoordinatorLayout.class);
    target.mCobrandingLogoImageView = Utils.findRequiredViewAsType(source, R.id.cobranding_logo, "field 'mCobrandingLogoImageView'", AppCompatImageView.class);
    target.mRetryRLView = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryRLView'", RelativeLayout.class);
    target.mAlexChatIcon = Utils.findRequiredViewAsType(source, R.id.alex_chat_icon, "field 'mAlexChatIcon'", AppCompatImageView.class);
    target.mSkillCoinIcon = Utils.findRequiredViewAsType(source, R.id.skill_coin_icon, "field 'mSkillCoinIcon'", AppCompatImageView.class);
    // Plain findRequiredView is used where the field is typed as View, so no cast is needed; it
    // still throws if the id is missing.
    target.mViewContentDownloadProgressSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_content_download_progress_sheet, "field 'mViewContentDownloadProgressSheet'");
    target.mFrameLayoutProgressbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_layoutOfflineProgress_barWrapper, "field 'mFrameLayoutProgressbar'", FrameLayout.class);
    target.mProgressBarBottomSheetLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_layoutOfflineProgress_bar, "field 'mProgressBarBottomSheetLoader'", ProgressBar.class);
    target.mTextViewProgressTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_title, "field 'mTextViewProgressTitle'", TextView.class);
    target.mTextViewProgressSubtitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_subTitle, "field 'mTextViewProgressSubtitle'", TextView.class);
    target.mImageViewRedirect = Utils.findRequiredViewAsType(source, R.id.imageView_layoutOfflineProgress_redirect, "field 'mImageViewRedirect'", ImageView.class);
    target.mTextViewRetry = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_retry, "field 'mTextViewRetry'", TextView.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_cancel, "field 'mTextViewCancel'", TextView.class);
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCardActionProgressDialogView = Utils.findRequiredView(source, R.id.layout_homeActivity_creating_post_view, "field 'mCardActionProgressDialogView'");
    target.mBottomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.home_activity_bottom_container, "field 'mBottomLayoutContainer'", ConstraintLayout.class);
    target.mCreatePostLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCreatePostLottieAnimationView'", LottieAnimationView.class);
    target.mCreatePostMessageView = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCreatePostMessageView'", AppCompatTextView.class);
    // The description mentions both the field and the click method, so an error for a missing id
    // points at both uses of this view.
    view = Utils.findRequiredView(source, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn' and method 'clickOnSecondaryAction'");
    // castView reuses the already found view instead of searching again, and fails with a
    // described error if it is not an AppCompatTextView.
    target.mCreatePostSecondaryActionBtn = Utils.castView(view, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn'", AppCompatTextView.class);
    // Stored before the listener is set, so this binder holds the exact instance that unbind later
    // clears.
    secondaryActionButton = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the final constructor parameter target, not the field, so the listener still
        // reaches the activity even after this.target is nulled; only removing the listener in
        // unbind stops that.
        target.clickOnSecondaryAction();
      }
    });
    target.mMediaBottomSheetBackgroundOverlayContainer = Utils.findRequiredView(source, R.id.media_bottom_sheet_overlay_container, "field 'mMediaBottomSheetBackgroundOverlayContainer'");
    // Bound the same way as the secondary button: one lookup serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn' and method 'clickOnPrimaryAction'");
    target.mCreatePostPrimaryActionBtn = Utils.castView(view, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn'", AppCompatTextView.class);
    primaryActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnPrimaryAction();
      }
    });
    // DraggablePanel is an app-specific view type. The lookup fails if the view at this id is not
    // of that type, or of a subclass of it.
    target.mVideoDraggablePanel = Utils.findRequiredViewAsType(source, R.id.home_draggable_panel, "field 'mVideoDraggablePanel'", DraggablePanel.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Only the click method is named in the description because nothing in the activity stores
    // this view.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onButtonRetryClick'");
    retryButton = view;
    // Handlers are tied to these views for the binder's lifetime; after unbind the retry view no
    // longer calls onButtonRetryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonRetryClick();
      }
    });
    // Resources come from the source view's context, which for the one-argument constructor is the
    // activity window's context, so themed and localized values match the displayed layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int and applies the context's theme on
    // platforms that support themed color lookup.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.color_light_gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize converts the resource to whole pixels for the current screen density.
    // For example, a 8dp value at density 2.0 gives 16 pixels. A nonzero size never rounds down to
    // 0; it comes out as at least 1 pixel.
    target.mBottomSheetControllerBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_65dp);
    target.mBottomSheetControllerSideMargin = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mFloatingVideoTopLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_220dp);
    target.mFloatingVideoBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_150dp);
    target.mDynamicElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mFloatingVideoDefaultMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each drawable is loaded once here, so the activity can switch menu icons later without
    // reading resources again.
    target.mHomeMenuSearch = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mHomeMenuBack = ContextCompat.getDrawable(context, R.drawable.search_back_icon);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mQRCodeMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_qr_code_scan);
    target.mCourseDownloadMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_view_download_course);
    target.mNotificationBellMenuDrawable = ContextCompat.getDrawable(context, R.drawable.notification_bell);
    target.mLanguageChangeIcon = ContextCompat.getDrawable(context, R.drawable.ic_language_change);
    target.mPodCastExplorerIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_headphone);
    target.mChatBotDrawable = ContextCompat.getDrawable(context, R.drawable.chatbot);
    // Strings are read once at bind time in the current locale. Text the activity builds from
    // these fields will not follow a locale change unless binding runs again.
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mApiErrorMessageStr = res.getString(R.string.api_unavailable_error_message);
    target.mChannelLabel = res.getString(R.string.channels_label);
    target.mMyStr = res.getString(R.string.my_string);
    target.mScreenLabelAll = res.getString(R.string.screen_label_all);
    // Reads the same resource as mChannelLabel, so editing channels_label changes both fields.
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mLangaugeChangeString = res.getString(R.string.language_change_alert_message);
    target.mYesString = res.getString(R.string.yes);
    target.mNoString = res.getString(R.string.no);
    target.mStringDownloadComplete = res.getString(R.string.download_complete);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mVideostreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mScheduleAmaCardNotFound = res.getString(R.string.schedule_ama_card_not_found);
    target.mInvalidLinkUrl = res.getString(R.string.invalid_link_url);
    target.mMicrophonePermissionNeeded = res.getString(R.string.microphone_permission_needed);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mUnableDismissSuccessfullMessage = res.getString(R.string.unable_dismiss_successfully);
    target.mVersionDeprecationTitleStr = res.getString(R.string.alert);
    target.mVersionDeprecationMsgStr = res.getString(R.string.version_deprection_msg);
    target.mOkayStr = res.getString(R.string.okay);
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
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    target.mCancelLabelStr = res.getString(R.string.cancel_label);
    target.mRetryLabelStr = res.getString(R.string.btn_text_retry);
    target.mViewPostStr = res.getString(R.string.view_post_label);
    target.mCreateLabelText = res.getString(R.string.snack_bar_create_label);
    target.mEditLabelText = res.getString(R.string.snack_bar_edit_label);
    target.mSharingLabelStr = res.getString(R.string.snack_bar_sharing_label);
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
    target.mMarkedAsCompleteSuccessMessage = res.getString(R.string.marked_as_complete_msg);
    target.mMarkedAsInCompleteSuccessMessage = res.getString(R.string.mark_as_incomplete_title);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    // Same resource as mCancelLabelStr, loaded into a second field.
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.pressBackAgain = res.getString(R.string.press_back_again);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mOk = res.getString(R.string.ok);
    target.mSorryLabel = res.getString(R.string.sorry_label);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Clears the references this binder created. It nulls the activity's view fields and detaches
   * all three click listeners. Color, dimension, drawable and string fields are left as they are.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared right away, and the rest of the method
    // works on the captured reference.
    HomeActivity target = this.target;
    // A second unbind call finds the field already null and throws, so bindings are released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view field is touched, so an exception thrown later in this method still
    // leaves the binder marked as unbound.
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be garbage collected even if the
    // activity object lives on. Code in the activity that reads these fields after unbind sees
    // null.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mBottomSheetForLanguageChange = null;
    target.mLanguageChangeMessageView = null;
    target.mLanguageChangeNowView = null;
    target.mLanguageChangeLaterView = null;
    target.mVoiceSearchSpinner = null;
    target.mRetryErrorMessage = null;
    target.mCoordinatorLayoutMainContent = null;
    target.mCobrandingLogoImageView = null;
    target.mRetryRLView = null;
    target.mAlexChatIcon = null;
    target.mSkillCoinIcon = null;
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
    target.mLayoutMediaBottomSheet = null;
    target.mCardActionProgressDialogView = null;
    target.mBottomLayoutContainer = null;
    target.mCreatePostLottieAnimationView = null;
    target.mCreatePostMessageView = null;
    target.mCreatePostSecondaryActionBtn = null;
    target.mMediaBottomSheetBackgroundOverlayContainer = null;
    target.mCreatePostPrimaryActionBtn = null;
    target.mVideoDraggablePanel = null;
    target.mProgressBar = null;

    // Listeners are removed from the stored views, not through the activity fields, because those
    // fields were just nulled above and the retry button never had one.
    secondaryActionButton.setOnClickListener(null);
    secondaryActionButton = null;
    primaryActionButton.setOnClickListener(null);
    primaryActionButton = null;
    // Clears the last listener and reference, so after this call the binder holds nothing from the
    // layout or the activity.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
