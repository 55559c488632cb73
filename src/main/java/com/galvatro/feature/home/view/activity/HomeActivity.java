/*
 * Runs the main tabbed home screen and serves as the shared callback target for the fragments it
 * hosts. Startup is a chain: onCreate binds views and injects fields, fetchCurrentUser stores the
 * user, the organization comes from the network or from the saved copy, and permissions are
 * refreshed. Only then does setupTabs build the pager, finish with onUserReady and apply any
 * pending deep link. Fragment callbacks mostly funnel into a few helpers (openCard, openResource,
 * playMedia, navigateToCard, playVideoStream) that hand off to navigators. EventBus events,
 * registered in onStart, drive the notification badge, the assignment tab counts and the bottom
 * overlays, and updateSheetsVisibility decides which overlay shows.
 */
package com.galvatro.feature.home.view.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.ChangeLanguageEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.draggablePanel.DraggableListener;
import com.galvatro.draggablePanel.DraggablePanel;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.browser.manager.BrowserApiManager;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment;
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment;
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.DaggerHomeComponent;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.home.presenter.CardPushNotificationPresenter;
import com.galvatro.feature.home.presenter.FollowUserPresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.home.view.PushNotificationListenerView;
import com.galvatro.feature.home.view.UnseenNotificationCountView;
import com.galvatro.feature.home.view.adapter.CreateBottomSheetAdapter;
import com.galvatro.feature.home.view.adapter.HomeTabPagerAdapter;
import com.galvatro.feature.homeCustomTab.view.QuickReturnFooterBehavior;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.notification.event.NotificationUpdateEvent;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.profile.view.ProfileV3Listener;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.settings.view.adapter.LanguageListAdapter;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.user.ProfileListener;
import com.galvatro.feature.writeableChannelList.view.presenter.PubnubChannelListPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.service.CommonSchedulerHelper;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.BrowserPreferenceUtility;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FadePageTransformer;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.MediaPlayerManager;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.VideoUtil;
import com.galvatro.util.VoiceUtil;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.gson.GsonBuilder;
import com.media.controller.AudioPlayerService;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Most interface methods below are thin forwards, so the behavior lives in a handful of shared
 * helpers. Changing openCard, openResource, playMedia, navigateToCard or playVideoStream changes
 * every callback that forwards to it. The user, organization and session manager this activity
 * holds are what those fragments read back through the getter callbacks.
 */
public class HomeActivity extends BaseActivity implements HasComponent, AssignmentView,
        ChannelsFragment.ChannelsFragmentListener,
        DiscoverChannelsFragment.ChannelsFragmentListener,
        CurateChannelContentListener,
        DiscoverFragment.DiscoverListener,
        EdBotFragment.EdBotFragmentListener,
        FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener,
        FloatingVideoTopFragment.FloatingVideoTopFragmentListener,
        PushNotificationListenerView,
        UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener,
        CourseFragment.CourseFragmentListener,
        LearningQueueFragment.LearningQueueListener,
        NotificationListFragment.NotificationListListener,
        PitchHomeCardListFragment.FragmentListener,
        ProfileV3Listener,
        SearchAllFragment.SearchAllFragmentListener,
        SuggestedChannelListFragment.SuggestedChannelListener,
        TeamActivityFragment.TeamActivityListener,
        TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener,
        InsightListListener, ProfileListener {

    /**
     * Static and created lazily, so every instance and every tab-change event share one
     * JSONObject. getTabChangeProperties overwrites its keys on each call and returns this same
     * object.
     */
    private static JSONObject amplitudeTabProperties;
    /**
     * Also serves as the Bundle key for the saved tab position, and as the empty search text sent
     * with the leaderboard group query.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Cap used by both badges. The toolbar bell shows Math.min(count, 99), so 150 unseen shows
     * "99". updateBadgeCount only writes the launcher badge for counts strictly below 99, so a
     * count of 99 or more leaves the launcher badge as it was.
     */
    private static final int MAX_BADGE_COUNT = 99;
    /**
     * Shown only on position 0 when that page is a home or discover tab. updateMenuAndTabs hides
     * it at the start of every pass, and onOrganizationLoaded chooses its image.
     */
    @BindView(R.id.cobranding_logo)
    AppCompatImageView mCobrandingLogoImageView;
    @BindDimen(R.dimen.dimen_65dp)
    int mBottomSheetControllerBottomMargin;
    @BindDimen(R.dimen.dimen_8dp)
    int mBottomSheetControllerSideMargin;
    /**
     * Raised elevation that onCreate gives the media overlay and the floating video panel so they
     * draw above the scrolling content.
     */
    @BindDimen(R.dimen.dimen_4dp)
    int mDynamicElevation;
    /**
     * Right margin that playVideoStream gives the floating video's top fragment.
     */
    @BindDimen(R.dimen.dimen_16dp)
    int mFloatingVideoDefaultMargin;
    /**
     * Bottom margin that playVideoStream gives the floating video's top fragment.
     */
    @BindDimen(R.dimen.dimen_150dp)
    int mFloatingVideoBottomMargin;
    /**
     * Used twice in playVideoStream: as the top view height of the floating video panel and as the
     * panel's elevation.
     */
    @BindDimen(R.dimen.dimen_220dp)
    int mFloatingVideoTopLayoutHeight;
    @BindString(R.string.assign_this_title)
    String mAssignText;
    @BindString(R.string.screen_label_all)
    String mScreenLabelAll;
    @BindString(R.string.channels_label)
    String mChannelsLabel;
    @BindString(R.string.api_unavailable_error_message)
    String mApiErrorMessageStr;
    @BindString(R.string.btn_text_retry)
    String mRetryLabelStr;
    @BindString(R.string.snack_bar_create_label)
    String mCreateLabelText;
    @BindString(R.string.snack_bar_edit_label)
    String mEditLabelText;
    @BindString(R.string.snack_bar_sharing_label)
    String mSharingLabelStr;
    @BindString(R.string.ok)
    String mOk;
    @BindString(R.string.view_post_label)
    String mViewPostStr;
    @BindString(R.string.setting_support_choose_language)
    String mChooseLanguageLabel;
    @BindString(R.string.create_forum_post_successful_message)
    String mPostCreatedSuccessLabel;
    @BindString(R.string.create_forum_post_failed_message)
    String mPostCreatedFailedLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @BindString(R.string.create_forum_post_updated_message)
    String mPostUpdatedSuccessLabel;
    @BindString(R.string.create_forum_post_update_failed_message)
    String mPostUpdatedFailedLabel;
    @BindView(R.id.main_content)
    CoordinatorLayout mCoordinatorLayoutMainContent;
    @BindString(R.string.you_are_offline)
    String mStringOfflineTitle;
    @BindString(R.string.offline_bottom_sheet_message)
    String mStringOfflineMessage;
    @BindString(R.string.downloading)
    String mStringDownloading;
    @BindString(R.string.pending_text)
    String mStringPending;
    @BindString(R.string.download_failed_text)
    String mStringDownloadFailed;
    @BindString(R.string.download_complete)
    String mStringDownloadComplete;
    @BindString(R.string.downloading_task_text)
    String mStringDownloadingTaskText;
    @BindString(R.string.toast_battery_optimisation_deny_message)
    String mStringBatteryOptimisationDenyMessage;
    @BindString(R.string.dialog_battery_optimisation_title)
    String mStringBatteryOptimisationDialogTitle;
    @BindString(R.string.dialog_battery_optimisation_message)
    String mStringBatteryOptimisationDialogMessage;
    @BindString(R.string.dialog_battery_optimisation_positive)
    String mStringBatteryOptimisationDialogPositive;
    @BindString(R.string.dialog_battery_optimisation_negative)
    String mStringBatteryOptimisationDialogNegative;
    @BindString(R.string.failed_count_text)
    String mStringFailedCount;
    @BindString(R.string.schedule_ama_card_not_found)
    String mScheduleAmaCardNotFound;
    /**
     * Kept so languageItemClickListener can close the dialog after a language is picked.
     * showLanguageDialog builds a new one on each call.
     */
    private AlertDialog languageDialog;
    @BindString(R.string.cancel_label)
    String mCancelLabelStr;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.curator_channel_content_successful_message)
    public String mCuratorChannelContentSuccessfulMessage;
    @BindString(R.string.okay)
    String mOkayStr;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_success_message)
    String mCardAssignSuccessMessage;
    @BindString(R.string.assign_error_message)
    String mCardAssignFailureMessage;
    @BindString(R.string.card_shared_successfully)
    String mCardSharedSuccessfullyMessage;
    @BindString(R.string.card_shared_unsuccessfully)
    String mCardSharedFailureMessage;
    @BindString(R.string.sorry_label)
    String mSorryLabel;
    @BindString(R.string.internet_available_message)
    String mStringInternetAvailable;
    @BindString(R.string.my_string)
    String mMyStr;
    @BindString(R.string.unable_dismiss_successfully)
    public String mUnableDismissSuccessfullMessage;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.marked_as_complete_msg)
    String mMarkedAsCompleteSuccessMessage;
    @BindString(R.string.mark_as_incomplete_title)
    String mMarkedAsInCompleteSuccessMessage;
    @BindString(R.string.exception_message_not_found)
    String mExceptionMessageNotFound;
    @BindString(R.string.version_deprection_msg)
    String mVersionDeprecationMsgStr;
    @BindString(R.string.alert)
    String mVersionDeprecationTitleStr;
    @BindString(R.string.invalid_link_url)
    String mInvalidLinkUrl;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    @BindString(R.string.videostream_resource_recording_error_message)
    String mVideostreamResourceRecordingErrorMessage;
    @BindString(R.string.press_back_again)
    String pressBackAgain;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mVoiceSearchSpinner;
    @BindView(R.id.rl_retry)
    RelativeLayout mRetryRLView;
    @BindView(R.id.retry_error_message)
    AppCompatTextView mRetryErrorMessage;
    @BindString(R.string.yes)
    String mYesString;
    @BindString(R.string.no)
    String mNoString;
    @BindDrawable(R.drawable.ic_no_wifi)
    Drawable mDrawableNoWifi;
    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mDrawableNext;
    @BindDrawable(R.drawable.chatbot)
    Drawable mChatBotDrawable;
    @BindDrawable(R.drawable.ic_qr_code_scan)
    Drawable mQRCodeMenuDrawable;
    @BindDrawable(R.drawable.ic_view_download_course)
    Drawable mCourseDownloadMenuDrawable;
    @BindDrawable(R.drawable.ic_menu_headphone)
    Drawable mPodCastExplorerIcon;
    @BindDrawable(R.drawable.notification_bell)
    Drawable mNotificationBellMenuDrawable;
    @BindDrawable(R.drawable.ic_language_change)
    Drawable mLanguageChangeIcon;
    @BindDrawable(R.drawable.search_back_icon)
    Drawable mHomeMenuBack;
    @BindDrawable(R.drawable.ic_search)
    Drawable mHomeMenuSearch;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.color_light_gray)
    int mLightGrayColor;
    @BindColor(R.color.transparent_color)
    int mTransparentColor;
    @BindString(R.string.microphone_permission_needed)
    String mMicrophonePermissionNeeded;
    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    ProgressBar mProgressBarBottomSheetLoader;
    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    FrameLayout mFrameLayoutProgressbar;
    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    ImageView mImageViewRedirect;
    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    TextView mTextViewCancel;
    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    ImageView mImageViewNoWifi;
    @BindView(R.id.textView_layoutNoInternet_title)
    TextView mTextViewNoInternetTitle;
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    TextView mTextViewNoInternetSubTitle;
    @BindString(R.string.setting_snackbar_message)
    String mStringSnackbarSettingMessage;
    @BindView(R.id.textView_layoutInternetAvailable_text)
    TextView mTextViewInternetAvailable;
    @BindView(R.id.textView_layoutOfflineProgress_title)
    TextView mTextViewProgressTitle;
    @BindView(R.id.textView_layoutOfflineProgress_retry)
    TextView mTextViewRetry;
    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    TextView mTextViewProgressSubtitle;
    @BindView(R.id.imageView_layoutNoInternet_next)
    ImageView mImageViewNextIcon;
    @BindView(R.id.creating_post_lottie_animation_view)
    LottieAnimationView mCreatePostLottieAnimationView;
    @BindView(R.id.creating_post_primary_action_btn)
    AppCompatTextView mCreatePostPrimaryActionBtn;
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    AppCompatTextView mCreatePostMessageView;
    @BindView(R.id.creating_post_secondary_action_btn)
    AppCompatTextView mCreatePostSecondaryActionBtn;
    @BindView(R.id.layout_homeActivity_creating_post_view)
    View mCardActionProgressDialogView;
    @BindView(R.id.skill_coin_icon)
    AppCompatImageView mSkillCoinIcon;
    @BindView(R.id.alex_chat_icon)
    AppCompatImageView mAlexChatIcon;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.layout_homeActivity_noInternet)
    View mViewNoInternetSheet;
    @BindView(R.id.layout_homeActivity_internetAvailable)
    View mViewInternetAvailable;
    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    View mViewContentDownloadProgressSheet;
    @BindView(R.id.layout_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    /**
     * Set from outside through setCourseDownloadShowListener. When it is set and the current page
     * is a learn tab, its answer decides the download menu item and overrides the
     * courseDownloadEnabled rule.
     */
    private IsCourseDownloadShowListener courseDownloadShowListener;
    /**
     * setupTabs turns paging off, so pages change only through setCurrentItem calls from tab
     * selection, deep links, back handling and state restore.
     */
    @BindView(R.id.home_view_pager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.bottom_sheet)
    RelativeLayout mBottomSheetForLanguageChange;
    @BindView(R.id.are_you_sure_text)
    AppCompatTextView mLanguageChangeMessageView;
    @BindView(R.id.signout_ok)
    AppCompatTextView mLanguageChangeNowView;
    @BindView(R.id.signout_cancel)
    AppCompatTextView mLanguageChangeLaterView;
    @BindString(R.string.language_change_alert_message)
    String mLangaugeChangeString;
    @BindView(R.id.media_bottom_sheet_overlay_container)
    View mMediaBottomSheetBackgroundOverlayContainer;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_activity_bottom_container)
    ConstraintLayout mBottomLayoutContainer;
    @BindView(R.id.home_draggable_panel)
    DraggablePanel mVideoDraggablePanel;
    @BindString(R.string.create_link_unauthorised_error_display_msg)
    String mUnAuthorisedContentMsg;
    @BindString(R.string.channels_label)
    String mChannelLabel;
    @Inject
    LoginToOrganization mGetOrganizationInfo;
    @Inject
    PubnubChannelListPresenter mPubnubChannelListPresenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @Inject
    FollowUserPresenter mFollowUserPresenter;
    @Inject
    GetCurrentUser mGetCurrentUserUseCase;
    @Inject
    BookmarkCard mBookmarkCardUseCase;
    @Inject
    PublishPathway mPublishPathwayUseCase;
    @Inject
    DismissCard mDismissCardUseCase;
    @Inject
    PromoteCardUseCase mPromoteCardUseCaseUseCase;
    @Inject
    UnBookmarkCard mUnBookmarkCardUseCase;
    @Inject
    UnPromoteCardUseCase mUnPromoteCardUseCaseUseCase;
    @Inject
    MarkUserContentCompletions mMarkUserContentCompletions;
    @Inject
    MarkUserContentInCompletions mMarkUserContentInCompletions;
    @Inject
    CardPushNotificationPresenter mCardPushNotificationPresenter;
    @Inject
    GetPathwaySmartBitePresenter mGetPathwaySmartBitePresenter;
    @Inject
    NotificationCountPresenter mNotificationCountPresenter;
    @Inject
    LoginToOrganization mLoginToOrganizationRequest;
    @Inject
    EventBus mEventBus;
    @Inject
    UpdateProfileInfo mUpdateProfileInfo;
    /**
     * Holds subscriptions that onDestroy clears. followInviteUser adds its follow request here
     * through unsubscribeFollow.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until fetchCurrentUser succeeds. Most lookups of per-organization colors, flags and
     * settings read user.organizationId from this field and use 0 when it is null.
     */
    private User user;
    /**
     * Assigned only in onOrganizationLoaded and only with a non-null value, so it stays null while
     * the organization request is pending or after it fails.
     */
    private Organization organization;
    /**
     * Built by initDagger before injection and handed to fragments through getComponent.
     */
    private HomeComponent homeComponent;
    /**
     * These menu item fields are assigned in onCreateOptionsMenu and stay null until the menu is
     * first inflated, which is why most visibility updates test them first.
     */
    private MenuItem notificationMenuItem;
    private MenuItem podcastMenuItem;
    private MenuItem searchMenuItem;
    private MenuItem qrMenuItem;
    private MenuItem downloadMenuItem;
    @Inject
    GetLeaderBoardGroupListUseCase mGetLeaderBoardGroupListUseCase;
    @BindString(R.string.search_hint_label)
    String mSearchHintLabel;
    /**
     * Last courses-tab flag from onCoursesTabSelected. updateMenuAndTabs shows the download item
     * on a learn page only while this is true.
     */
    private boolean courseDownloadEnabled;
    @Inject
    CandidatesKeyUseCase mCandidatesKeyUseCase;
    @Inject
    DefaultSourceUseCase mDefaultSourceUseCase;
    @Inject
    SourceContentSmartSearchUseCase mSourceContentSmartSearchUseCase;
    @Inject
    GetWritableChannelUseCase mGetWritableChannelUseCase;
    /**
     * Badge text inside the bell's custom action view. updateMenuAndTabs fills it from badgeCount.
     */
    private AppCompatTextView notificationBadgeView;
    /**
     * Stays null until setupMediaBottomSheet finds the media fragment. onBackPressed and
     * showLanguageChangeSheet both test it.
     */
    private BottomSheetBehavior mediaBottomSheetBehavior;
    private ActionBar actionBar;
    private Unbinder unbinder;
    /**
     * Created hidden in setupLanguageSheet. showLanguageChangeSheet expands it, and its buttons
     * hide it again.
     */
    private BottomSheetBehavior languageSheetBehavior;
    private String selectedTabType;
    /**
     * Set from outside through setHomeTabPagerAdapterListener. Tab select and reselect, card
     * deletion, topic clicks, deep-link tab lookup and back handling all go through it.
     */
    private HomeTabPagerAdapterListener tabPagerListener;
    /**
     * Built in setupTabs. It creates each tab's custom view and receives forwarded activity
     * results.
     */
    private HomeTabPagerAdapter tabPagerAdapter;
    /**
     * Tab configs for the current domain type, built in setupTabs. Code reads
     * customTabs.get(position) for a tab position, so the list order is treated as the tab order.
     */
    private List<CustomTabConfig> customTabs;
    /**
     * Position of the last non-create tab the user left, written by onTabUnselected. The
     * create-tab flow returns to it after opening the create screen. onTabSelected declares a
     * local variable with the same name, which hides this field inside that method.
     */
    private int lastTabPosition;
    /**
     * Always this activity, assigned in onCreate. Several calls cast it back to Activity to test
     * isFinishing.
     */
    private Context context;
    /**
     * Unseen notification count shown on the bell. updateBadgeCount sets it and openNotifications
     * zeroes it.
     */
    private int badgeCount = 0;
    private int selectedTabIndex = -1;
    /**
     * False until onUserReady finishes its setup. updateConnectivityState does nothing before
     * then, so connectivity broadcasts that arrive early leave the sheets untouched.
     */
    private boolean isInitialized = false;
    /**
     * Starts as an empty subscription so unsubscribeFollow never adds null to the composite.
     */
    private Subscription followSubscription = Subscriptions.empty();
    /**
     * The card the current flow acts on. The card options sheet, onCardSelected and the
     * download_start event write it; dismissInsight and navigateToCardAfterLogin read it. One
     * field serves all these flows, so a later write replaces the card an earlier flow set.
     */
    private Card selectedCard;
    /**
     * Screen type of the open card options sheet. dismissInsight sends it with the dismissed card.
     */
    private String sourceScreenType;
    /**
     * The create chooser sheet, kept so a second create request closes it instead of opening
     * another.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Mirrors the flag last passed to quickReturnBehavior.setEnabled: true whenever false was passed, false
     * whenever true was passed. toggleBottomContainer will not show the footer while this is true,
     * so every place that changes one must change the other.
     */
    private boolean isFooterLocked;
    /**
     * Premium content API URL worked out in onOrganizationLoaded. The smart search and default
     * source requests both send it.
     */
    private String searchKey;
    /**
     * Quick-return footer behavior installed on the bottom container. It is disabled while a sheet
     * or a download holds the footer in place and enabled again when the footer is released.
     */
    private QuickReturnFooterBehavior quickReturnBehavior;
    private boolean isFloatingVideoEnabled = false;
    /**
     * Deep link type and identifier from a launch intent that carries no DeeplinkPayload. They are
     * kept until setupTabs can apply them and cleared once handleDeepLinkTab or a matching
     * selectTabByType uses them.
     */
    private String pendingDeepLinkType;
    private String pendingDeepLinkId;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Kept with pubnubRunnable so onDestroy can cancel the delayed channel subscription.
     */
    private Handler pubnubHandler;
    private Runnable pubnubRunnable;
    /**
     * True between onStop and onStart. The media sheet skips its automatic expand while this is
     * set.
     */
    private boolean isStopped;
    /**
     * Audio-only setting for the organization, read again on each updateMenuAndTabs pass. It
     * decides the podcast menu item.
     */
    private boolean isAudioOnlyMode;
    /**
     * Handler, runnable and flag for the card action progress view. The flag makes
     * updateSheetsVisibility prefer that view; the runnable is the 5000 ms auto-hide after success
     * or failure.
     */
    private Handler cardActionHandler;
    private Runnable cardActionRunnable;
    private boolean cardActionInProgress;
    /**
     * Pending collapse of the download sheet after all downloads finish. A new progress update
     * cancels it and nulls both fields.
     */
    private Runnable downloadRunnable;
    private Handler downloadHandler;
    /**
     * Most recent CardActionDataEvent. The secondary button reads its isRetryRequest flag and
     * card, and retryCardAction resends it.
     */
    private CardActionDataEvent cardActionEvent;
    /**
     * Delayed hide of the back-online banner, cancelled in onDestroy.
     */
    private Handler internetHandler;
    private Runnable internetRunnable;
    /**
     * Language list loaded by showLanguageDialog. changeLanguage's success callback reads its
     * entries to save the channel id for the chosen language.
     */
    private LanguageListEntity languageList;
    /**
     * Passed to onListReset as the count argument; 0 redraws the current assignment tab without a
     * number.
     */
    private static final int NO_ASSIGNMENT_COUNT = 0;

    // Applies the language picked in the language dialog and closes the dialog
    LanguageListAdapter.OnItemClickListener languageItemClickListener = new LanguageListAdapter.OnItemClickListener() {
        @Override
        public void setLocale(LanguageListItemsEntity languageListItemsEntity) {
            try {
                // The profile update runs asynchronously, so the dialog closes at once, before the
                // server answers. Any exception thrown here is only logged, and only when logging
                // is on.
                changeLanguage(languageListItemsEntity);
                if (languageDialog != null && languageDialog.isShowing()) {
                    languageDialog.dismiss();
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in setLocale()");
                }
            }
        }
    };

    /**
     * Plain intent with no extras, so handleIntentExtras finds no deep link when the screen is
     * started this way.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView so every @BindView field finds its view. The spinner
        // shown next stays visible until setupTabs or showTabLoadError hides it.
        unbinder = ButterKnife.bind(this);
        mVoiceSearchSpinner.setVisibility(View.VISIBLE);
        // Sets a global flag in EdDomainConstant to false each time this screen is created.
        EdDomainConstant.featureFlagThree = false;
        setupToolbar();
        // Assigned after setupToolbar, which does not read it, and before injection and every
        // later step that does.
        context = this;
        // homeComponent is built for the fragments. This activity's own @Inject fields are filled
        // from the application component on the next line.
        initDagger();
        getApplicationComponent().inject(this);
        // Views and listeners are attached before fetchCurrentUser starts, so presenter callbacks
        // triggered by the startup chain have a target.
        mCardPushNotificationPresenter.setView(this);
        mGetPathwaySmartBitePresenter.setListener(this);
        mNotificationCountPresenter.setView(this);
        mAssignmentPresenter.setView(this);
        // No user is loaded yet, so the user check inside makes this call do nothing here.
        // fetchCurrentUser calls it again once the user is known.
        checkDeprecatedVersion();
        // Starts the chain that ends in setupTabs and onUserReady.
        fetchCurrentUser();
        startCommonScheduler();
        // Must run before any event or sheet callback touches quickReturnBehavior, which is null
        // until this call.
        setupQuickReturnFooter();
        // Shows the session-expired or suspended dialog that an earlier session left pending in
        // preferences.
        handleSessionExpiry();
        // Puts the language-change sheet in its hidden state before any ChangeLanguageEvent can
        // expand it.
        setupLanguageSheet();
        // Both overlays get a raised elevation so they draw over the content; playVideoStream raises the
        // video panel further when it shows a floating video.
        ViewCompat.setElevation(mMediaBottomSheetBackgroundOverlayContainer, mDynamicElevation);
        ViewCompat.setElevation(mVideoDraggablePanel, mDynamicElevation);
        // Only installs the drag listener; the panel stays empty until playVideoStream fills it.
        setupDraggablePanel();
    }


    private void setupQuickReturnFooter() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomLayoutContainer.getLayoutParams();
        quickReturnBehavior = new QuickReturnFooterBehavior(mBottomLayoutContainer.getContext(), null);
        // The behavior starts enabled and isFooterLocked starts false, so the pair agrees from the
        // outset; later code has to keep them in step.
        quickReturnBehavior.setEnabled(true);
        isFooterLocked = false;
        layoutParams.setBehavior(quickReturnBehavior);
    }


    /**
     * The title stays off until updateActionBarTitle turns it on for a tab that shows one.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * For domain type N on Lollipop or later, the up button becomes a language button. The
     * language icon is tinted with a color that contrasts with the org's bar, and
     * onOptionsItemSelected sends android.R.id.home to showLanguageDialog for the same domain
     * type.
     */
    private void updateHomeAsUp() {
        if (user != null && PresentationUtility.isDomainTypeN(user.organizationHostName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int iconColor = ActionBarUtil.getContrastingTextColor(context, null, user.organizationId);
            Drawable colorDrawable = ActionBarUtil.tintDrawable(mLanguageChangeIcon, iconColor);
            actionBar.setHomeAsUpIndicator(colorDrawable);

        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

    }

    /**
     * Loads the signed-in user and drives the rest of startup. An error here shows the retry view;
     * nothing further in the chain starts.
     */
    private void fetchCurrentUser() {
        // mSessionManagerService is inherited from BaseActivity. Its getCurrentUser answer starts
        // the rest of startup.
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {

            @Override
            public void onSuccess(User user) {
                // Stored first because every later step in this chain reads the field rather than
                // the parameter.
                HomeActivity.this.user = user;
                // Tints the spinner with the org's stored primary color, using organization id 0
                // when no user came back.
                if (mProgressBar != null)
                    mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, HomeActivity.this.user != null ? HomeActivity.this.user.organizationId : 0)),
                            PorterDuff.Mode.SRC_IN);
                if (HomeActivity.this.user != null) {
                    // The application-wide copy is refreshed only when a user came back.
                    GalvaTroApplication.updateUser(user);
                }
                // Second call, now with the user known. On API 19 or lower it shows the
                // deprecation dialog.
                checkDeprecatedVersion();
                // Continues the chain toward onOrganizationLoaded; the calls after it run
                // alongside that request.
                fetchOrganizationInfo();
                // Runs before the tabs exist, so a tab-type deep link is only stored as pending
                // here and applied at the end of setupTabs. A DeeplinkPayload is handled at once.
                handleIntentExtras();
                fetchCandidatesKey();
                // Delays the SSO cookie fetch by 1000 ms.
                new Handler().postDelayed(() -> consumeSsoRedirect(), 1000);
            }

            // Wraps consumeSsoRedirectUrl for the delayed lambda.
            private void consumeSsoRedirect() {
                consumeSsoRedirectUrl();
            }

            @Override
            public void onError(Throwable error) {
                // Any failure loading the user shows the retry view and stops the chain.
                // onButtonRetryClick restarts it from here.
                showTabLoadError(true);
            }

        });

    }

    /**
     * Reads three serializable extras. A DeeplinkPayload takes precedence and is handled at once.
     * Otherwise deep_link_type is kept as a string for setupTabs, along with deep_link_identifier
     * when a type is present; an identifier without a type is ignored.
     */
    private void handleIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable payload = extras.getSerializable("deepLinkPayload");
            Serializable deepLinkType = extras.getSerializable("deep_link_type");
            Serializable deepLinkIdentifier = extras.getSerializable("deep_link_identifier");

            if (payload instanceof DeeplinkPayload) {
                handleDeepLink((DeeplinkPayload) payload);
            } else {
                if (deepLinkType != null) {
                    pendingDeepLinkType = deepLinkType.toString();
                    if (deepLinkIdentifier != null)
                        pendingDeepLinkId = deepLinkIdentifier.toString();
                }
            }
        }
    }

    /**
     * Uses the SSO redirect URL saved in preferences to fetch the auth cookies needed by the web view.
     */
    private void consumeSsoRedirectUrl() {
        try {
            // Needs a positive user id because the preference key is per user: user id 42 reads
            // "SSO_LOGIN_CONSUMER_REDIRECT_URL_42".
            if (user != null && user.id > 0) {
                String key = "SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id;
                String ssoRedirectUrl = PreferenceManager.getDefaultSharedPreferences(context).
                        getString(key, null);

                // Nothing happens without a saved URL that has text, or without a positive
                // organization id, which the cookie store key uses.
                if (PresentationUtility.hasText(ssoRedirectUrl) && user.organizationId > 0) {
                    // This local composite hides the subscriptions field, so onDestroy's clear
                    // does not cover this request; each callback clears it instead.
                    CompositeSubscription subscriptions = new CompositeSubscription();
                    // Subscribed and observed on the io scheduler, so both callbacks run off the
                    // main thread. They touch only preferences and the cookie store.
                    subscriptions.add(BrowserApiManager.getInstance(context)
                            .getCookies(context, ssoRedirectUrl).subscribeOn(
                                    Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                            new SingleSubscriber<List<String>>() {

                                @Override
                                public void onSuccess(List<String> cookies) {
                                    // A null or empty cookie list stores nothing and leaves the
                                    // saved URL for a later run.
                                    if (cookies != null && cookies.size() > 0) {
                                        // The cookies are joined into one value. It is stored
                                        // under the organization id as AUTH cookies for the
                                        // redirect URL, but only when the joined value has
                                        // non-blank text.
                                        String cookieValue = BrowserUtility.joinCookies(cookies);

                                        if (cookieValue != null && TextUtils.getTrimmedLength(cookieValue) > 0) {
                                            BrowserUtility.storeCookies(context, String.valueOf(user.organizationId),
                                                    ssoRedirectUrl, cookieValue,
                                                    BrowserPreferenceUtility.CookiesType.AUTH);
                                            // The saved URL is removed only when BrowserUtility
                                            // reports the expected session cookie. Otherwise it
                                            // stays, and the fetch runs again after the next
                                            // successful user load.
                                            if (BrowserUtility.checkOKTASessionExists(cookies)) {
                                                String key = "SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id;
                                                PreferenceManager.getDefaultSharedPreferences(context)
                                                        .edit().remove(key).apply();
                                            }
                                        }
                                    }
                                    subscriptions.clear();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (EdDataConstant.enableLog) {
                                        Timber.e("initiateEmailPasswordLoginSSORequest onError ==>> %s ",
                                                e.getMessage());
                                    }
                                    subscriptions.clear();
                                }
                            }));
                }
            }
        } catch (Throwable throwable) {
            // Any throwable while reading preferences or starting the request is logged only, and
            // startup continues.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ",
                        throwable.getMessage());
            }
        }
    }

    /**
     * Needs both the scheduler setting and Lollipop or later. Constructing CommonSchedulerHelper
     * is the whole action; the instance is not kept.
     */
    private void startCommonScheduler() {
        if (PresentationUtility.isSchedulerEnabled(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new CommonSchedulerHelper(context);
        }

    }

    /**
     * Runs only on API 19 or lower with a loaded user. The OK button goes to onDeprecationOk.
     */
    private void checkDeprecatedVersion() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && user != null) {
            DialogBuilderUtil.createAlertDialog(context, mVersionDeprecationTitleStr, mVersionDeprecationMsgStr, mOkayStr,
                    null, (dialog, which) -> onDeprecationOk(dialog, which),
                    null, false, user.organizationId);
        }

    }

    /**
     * Always closes the dialog. The activity finishes only when LaunchDarklyManager reports that
     * older versions are unsupported for this user; otherwise the app carries on.
     */
    private void onDeprecationOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (LaunchDarklyManager.isLowerVersionSuportDeprecated(context, user)) {
            finish();
        }

    }

    /**
     * Waits 30000 ms before subscribing. The handler and runnable are stored so onDestroy can
     * remove the callback; a second call would replace both.
     */
    private void schedulePubnubSubscribe() {
        this.pubnubHandler = new Handler();
        this.pubnubHandler.postDelayed(pubnubRunnable = () -> subscribePubnubChannels(), 30000);
    }

    private void subscribePubnubChannels() {
        if (EdDataConstant.enableLog) {
            Timber.d("Handler for subscribing pubnub channels");
            Timber.d("EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED ===>" + EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED);
        }
        // Subscribes only when the global PUBNUB_CHANNELS_SUBSCRIBED flag is set and a user is
        // loaded. onDestroy releases the presenter.
        if (mPubnubChannelListPresenter != null && EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED && user != null) {
            mPubnubChannelListPresenter.subscribeChannels(context, user.uid, true, user.organizationId);
        }
    }

    /**
     * Final startup step, called from setupTabs. Network work runs only when online. The sheet and
     * listener setup always runs, and only after it is isInitialized set, so
     * updateConnectivityState can show the right sheet at once.
     */
    private void onUserReady() {
        if (SystemUtil.isInternetAvailable(context)) {
            fetchWritableChannels();
            fetchLeaderBoardGroups();
            schedulePubnubSubscribe();
            updateUserTimeZone();
            if (user != null) {
                PushyPushNotificationImpl.register(context, user.organizationId);
                // The first-check preference defaults to true. checkBatteryOptimisation writes
                // false before anything else, so the battery prompt appears at most once while
                // that preference is kept.
                boolean isFirst = PreferenceUtil.getInstance(context).getBoolean("is_first_battery_optimization_check", true);
                if (isFirst) {
                    checkBatteryOptimisation();
                }
            }
        }
        setupDownloadSheetListeners();
        setupNoInternetSheet();
        setupInternetAvailableText();
        setupMediaBottomSheet();
        // Set just before updateConnectivityState, which ignores calls while this is false.
        isInitialized = true;
        updateConnectivityState();
    }


    /**
     * Refreshes roles and permissions in the held user. The success, error and no-use-case paths
     * all end in setupTabs, so a failure here only leaves the old permissions in place.
     */
    private void fetchCurrentUserPermissions(Organization organization) {
        if (mGetCurrentUserUseCase != null) {
            mGetCurrentUserUseCase.execute(new SingleSubscriber<User>() {

                @Override
                public void onSuccess(User user) {
                    if (HomeActivity.this.user != null && user != null) {
                        // Only roles and permissions are copied; the rest of the stored user stays
                        // as loaded.
                        HomeActivity.this.user.roles = user.roles;
                        HomeActivity.this.user.permissions = user.permissions;
                        GalvaTroApplication.updateUser(HomeActivity.this.user);
                    }
                    setupTabs(organization);

                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("On error update User Permission");
                    }
                    setupTabs(organization);
                }
            });
        } else {
            setupTabs(organization);

        }
    }

    /**
     * Sends the default time zone constant when the push provider is enabled for the org,
     * otherwise the device time zone. The reply is only logged.
     */
    private void updateUserTimeZone() {
        try {
            if (this.mUpdateProfileInfo != null) {
                this.mUpdateProfileInfo.updateUserTimeZone(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if ("success".equalsIgnoreCase(responseResult.status)) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Handler for update User TimeZone channels");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("On error update User TimeZone On Server");
                        }
                    }
                }, PushyPushNotificationImpl.isPushyEnabled(context, user.organizationId) ? PushyPushNotificationImpl.DEFAULT_TIME_ZONE : PushyPushNotificationImpl.getTimeZone());
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred in updateUserTimeZoneOnServer ==>> " + exception.toString());
            }
        }
    }

    /**
     * Clears the first-check flag before anything can throw. The prompt needs API 26 or later, the
     * push provider enabled for the org, and the app not yet exempt from battery optimization.
     */
    private void checkBatteryOptimisation() {
        PreferenceUtil.getInstance(context)
                .putBoolean("is_first_battery_optimization_check", false);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && PushyPushNotificationImpl.isPushyEnabled(context, user.organizationId)
                    && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                // For one hard-coded package name the system exemption request opens directly.
                // Every other package sees this app's own dialog first.
                if ("com.example.partnerapp".equalsIgnoreCase(getPackageName())) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request action needs the app's own package as a package: URI.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else {
                    DialogBuilderUtil.createAlertDialog(context, mStringBatteryOptimisationDialogTitle, mStringBatteryOptimisationDialogMessage,
                            mStringBatteryOptimisationDialogPositive, mStringBatteryOptimisationDialogNegative,
                            (dialog, which) -> onBatteryPositive(dialog, which),
                            (dialog, which) -> onBatteryNegative(dialog, which),
                            false, user != null ? user.organizationId : 0);
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred in checkBatteryOptimisationPermission ==>> " + exception.toString());
            }
        }
    }

    /**
     * Opens the system's battery optimization list rather than the per-app request used above. The
     * dialog arguments are not read.
     */
    private void onBatteryPositive(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Declining only shows a message; the preference already stops later prompts.
     */
    private void onBatteryNegative(DialogInterface dialog, int which) {
        showMessage(mStringBatteryOptimisationDenyMessage);
    }

    /**
     * Builds the pager and tabs, then finishes startup through onUserReady and the pending deep
     * link. The whole body sits in one try, so an exception anywhere skips every later step,
     * including onUserReady, and is only logged.
     */
    private void setupTabs(Organization organization) {
        try {
            updateToolbarTheme();
            // A new adapter is built on every call, including after a retry.
            tabPagerAdapter = new HomeTabPagerAdapter(getSupportFragmentManager(), HomeActivity.this, user, organization, mAppBarLayout);
            if (user != null) {
                tabPagerAdapter.setUser(user);

                // Domain type picks the tab set: M gets the default tabs, K the pitch-mode tabs, L
                // the compact tabs, and any other host the top-menu tabs built with the user.
                if (PresentationUtility.isDomainTypeM(user.organizationHostName)) {
                    customTabs = CustomTabConfigUtil.buildDefaultTabs(context, organization);
                } else if (PresentationUtility.isDomainTypeK(user.organizationHostName)) {
                    customTabs = CustomTabConfigUtil.buildPitchModeTabs(context, organization);
                } else if (PresentationUtility.isDomainTypeL(user.organizationHostName)) {
                    customTabs = CustomTabConfigUtil.buildCompactTabs(context, organization);
                } else {
                    customTabs = CustomTabConfigUtil.buildTopMenuTabs(HomeActivity.this, organization, user);
                }

            }
            // With a null user or an empty list, customTabs is not passed to the adapter and may
            // stay null; several later lookups treat that as having no tabs.
            if (customTabs != null && customTabs.size() > 0) {
                tabPagerAdapter.setTabConfigs(customTabs);
            }
            showTabLoadError(false);
            if (mViewPager != null && mTabLayout != null) {
                mViewPager.setPageTransformer(false, new FadePageTransformer());
                mViewPager.setAdapter(tabPagerAdapter);
                // Keeps every other page alive: 5 tabs give a limit of 4, so switching tabs does
                // not tear down a page. With customTabs null the limit is 0, which ViewPager
                // raises to its minimum of 1.
                mViewPager.setOffscreenPageLimit(customTabs != null ? customTabs.size() - 1 : 0);
                // Swiping is off; only tab selection and code move between pages.
                mViewPager.setPagingEnabled(false);
                // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below
                // must be set after this call.
                mTabLayout.setupWithViewPager(mViewPager);
            }
            // Set font color for the tabs
            if (mTabLayout != null) {
                // Unselected tab text is gray, and the selected tab uses the org's stored
                // secondary color.
                mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredSecondaryColor(context, user != null ? user.organizationId : 0)));
                mTabLayout.setBackgroundColor(mWhiteColor);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                // Each tab gets a custom view from the adapter with count 0. Only index 0 is drawn
                // selected, matching the pager's first page.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    ViewGroup view = (ViewGroup) mTabLayout.getTabAt(i).getCustomView();
                    boolean isSelected = i == 0;
                    mTabLayout.getTabAt(i).setCustomView(tabPagerAdapter.createTabView(i, view, 0, isSelected));
                }
                // Index 0 hides the title, matching the first page.
                updateActionBarTitle(0);
                // The two listeners keep the pager and the tabs in step in both directions. The
                // tab listener also handles the create tab, which opens a screen instead of a
                // page.
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                mTabLayout.addOnTabSelectedListener(createTabSelectedListener(mViewPager));
            }
            // Applies menu and header visibility for page 0 now that customTabs exists.
            updateMenuAndTabsIfAny();

            if (mVoiceSearchSpinner != null) {
                mVoiceSearchSpinner.setVisibility(View.GONE);
            }
            // Runs only after the tabs exist, because its connectivity update looks up the create
            // tab's index.
            onUserReady();
            // Applies the deep link saved by handleIntentExtras now that tab lookups can succeed.
            handleDeepLinkPair(pendingDeepLinkType, pendingDeepLinkId);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while setUpTabs " + exception.getMessage());
            }
        }
    }

    /**
     * Does nothing unless all four views are bound. Either way the spinner hides; an error swaps
     * the pager for the retry panel, and success swaps them back.
     */
    private void showTabLoadError(boolean showError) {
        if (mViewPager != null && mRetryErrorMessage != null && mRetryRLView != null && mVoiceSearchSpinner != null) {
            if (showError) {
                mViewPager.setVisibility(View.GONE);
                mRetryErrorMessage.setText(mApiErrorMessageStr);
                mRetryRLView.setVisibility(View.VISIBLE);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                mRetryErrorMessage.setText(mApiErrorMessageStr);
                mRetryRLView.setVisibility(View.GONE);
            }
            mVoiceSearchSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 shows the bar without a title, a "me" tab hides the whole bar, a "create" tab shows
     * the bar without a title, and any other tab shows its label. With tabs home, discover,
     * create, me, index 1 shows the discover label and index 3 hides the bar. An index past the
     * list changes nothing.
     */
    private void updateActionBarTitle(int index) {
        try {
            if (customTabs != null && customTabs.size() > index) {
                String tabLabel = customTabs.get(index).label;
                if (getSupportActionBar() != null) {

                    if (index != 0 && !customTabs.get(index).type.equalsIgnoreCase("create") && !customTabs.get(index).type.equalsIgnoreCase("me")) {
                        getSupportActionBar().setTitle(tabLabel);
                        getSupportActionBar().setDisplayShowTitleEnabled(true);
                        getSupportActionBar().show();
                    } else {
                        if (customTabs.get(index).type.equalsIgnoreCase("me")) {
                            getSupportActionBar().hide();
                        } else {
                            getSupportActionBar().show();
                            getSupportActionBar().setDisplayShowTitleEnabled(false);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while setActionBarTitle " + exception.getMessage());
            }
        }
    }

    /**
     * Online, the organization comes from the login-to-organization request. Offline, or when that
     * request fails, the saved copy is used. Both paths end in onOrganizationLoaded.
     */
    private void fetchOrganizationInfo() {
        if (SystemUtil.isInternetAvailable(context)) {
            mGetOrganizationInfo.execute(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    onOrganizationLoaded(organization);

                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getOrganizationInfo API error callback from cloud" + error.getMessage());
                    }
                    loadOrganizationFromDb();
                }
            }, null);
        } else {
            loadOrganizationFromDb();
        }

    }

    /**
     * Saves the org's default-source flag. It sends searchKey, so it must run after
     * onOrganizationLoaded has set that field.
     */
    private void fetchDefaultSource() {
        if (mDefaultSourceUseCase != null) {
            mDefaultSourceUseCase.execute(new SingleSubscriber<DefaultSourceEnable>() {
                @Override
                public void onSuccess(DefaultSourceEnable defaultSourceEnable) {
                    if (defaultSourceEnable != null) {
                        PresentationUtility.saveDefaultSourceEnabled(context, defaultSourceEnable.defaultSourceEnabled, user.organizationId);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in getDefaultSourceEnable ==>> %s ", error.getMessage());
                    }
                }
            }, searchKey);
        }
    }

    /**
     * Saves the search candidates for the org when both the list and the user are present. Errors
     * are only logged.
     */
    private void fetchCandidatesKey() {
        if (mCandidatesKeyUseCase != null) {
            mCandidatesKeyUseCase.execute(new SingleSubscriber<CandidatesKey>() {
                @Override
                public void onSuccess(CandidatesKey candidatesKey) {
                    if (candidatesKey != null && candidatesKey.candidates != null && user != null) {
                        PresentationUtility.saveSearchCandidates(context, candidatesKey.candidates, user.organizationId);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in setCandidatesKey ==>> %s ", error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Both callbacks are empty, so this screen keeps nothing from the response. The request runs
     * only when online and with a user.
     */
    private void fetchSmartSearchResults() {
        if (SystemUtil.isInternetAvailable(context) && user != null) {
            mSourceContentSmartSearchUseCase.execute(new SingleSubscriber<List<PremiumContent>>() {

                @Override
                public void onSuccess(List<PremiumContent> premiumContents) {
                }

                @Override
                public void onError(Throwable error) {
                }
            }, searchKey, 1000, 0, null, user.id, user.uid);
        }

    }

    /**
     * Reads the saved organization by the user's organization id. A failure here comes after the
     * network path also failed or was skipped, and it shows the retry view.
     */
    private void loadOrganizationFromDb() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {

            @Override
            public void onSuccess(Organization organization) {
                onOrganizationLoaded(organization);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.getMessage());
                }
                showTabLoadError(true);
            }

        }, user.organizationId);
    }

    /**
     * Order matters: the org is stored and searchKey set before the requests that read them, and
     * the colors are saved before the status bar reads the stored header color. A null org shows
     * the retry view instead. Both cases end by invalidating the options menu.
     */
    private void onOrganizationLoaded(Organization organization) {
        if (organization != null) {
            this.organization = organization;
            // Needs both the user and the new organization; the two requests right after this read
            // searchKey.
            searchKey = PresentationUtility.getPremiumContentApiUrl(context, user, this.organization);
            fetchSmartSearchResults();
            fetchDefaultSource();
            updateHomeAsUp();
            GalvaTroApplication.updateUser(user);
            // Must come before setStatusBarColor below, which reads the color saved here.
            PresentationUtility.saveOrgColors(context, organization);
            PresentationUtility.updateGaTrackingId(organization.configs);
            ActionBarUtil.setStatusBarColor((Activity) context,
                    Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ? user.organizationId : 0)));
            // Logo choice has three outcomes. Hosts passing isDomainTypePOrQAlt get a bundled
            // logo. Other orgs with a co-branding logo get it loaded over https, unless the user's
            // host is "www". Everyone else has the view hidden.
            if (PresentationUtility.isDomainTypePOrQAlt(organization.hostName)) {
                ImageUtil.getInstance().loadResourceImage(context, R.drawable.nasscom_actionbar_logo, mCobrandingLogoImageView, false);
            } else if (organization.coBrandingLogo != null && !"www".equalsIgnoreCase(user.organizationHostName)) {
                String logoUrl = PresentationUtility.replaceHttpWithHttps(organization.coBrandingLogo);
                ImageUtil.getInstance().loadImage(context, logoUrl, mCobrandingLogoImageView, false);
            } else {
                if (mCobrandingLogoImageView != null) {
                    mCobrandingLogoImageView.setVisibility(View.GONE);
                }
            }
            // Runs before setupTabs on the first load, when customTabs is still null, so mainly
            // the hiding half of updateMenuAndTabs takes effect here.
            updateMenuAndTabs();
            // May navigate to the paywall screen while the rest of startup continues here.
            handlePayWallScreen();
            if (mSessionManagerService != null) {
                // Saves the org so loadOrganizationFromDb can use it later when offline.
                mSessionManagerService.saveOrganization(organization);
            }
            // Continues the chain: permissions, then setupTabs.
            fetchCurrentUserPermissions(organization);
            fetchNotificationCount();
        } else {
            showTabLoadError(true);
        }
        // invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu tints the icons with
        // this org's id and onPrepareOptionsMenu runs updateMenuAndTabs again.
        invalidateOptionsMenu();

    }


    /**
     * The count comes back through showUnseenNotificationCount on this view.
     */
    private void fetchNotificationCount() {
        if (mNotificationCountPresenter != null) {
            mNotificationCountPresenter.loadUnseenCount(user.uid, 0, 0, true);
        }
    }

    /**
     * Hides the error, shows the spinner and restarts the whole chain from the user load.
     */
    @OnClick(R.id.retry_button)
    void onButtonRetryClick() {
        showTabLoadError(false);
        mVoiceSearchSpinner.setVisibility(View.VISIBLE);
        fetchCurrentUser();
    }


    /**
     * Results without a data intent are dropped entirely: neither super nor the tab adapter sees
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            super.onActivityResult(requestCode, resultCode, intent);
            if (tabPagerAdapter != null)
                tabPagerAdapter.forwardActivityResult(requestCode, resultCode, intent);
        }

    }


    /**
     * Combines the application component with this activity's module; getComponent serves the
     * result to fragments.
     */
    private void initDagger() {
        homeComponent = DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Skips the update until the pager is bound.
     */
    private void updateMenuAndTabsIfAny() {
        if (mViewPager != null) {
            updateMenuAndTabs();
        }
    }

    /**
     * Icons are tinted for the org, or for id 0 before it loads. The bell uses a custom action
     * view, so its taps arrive through the click listener set here and never reach
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        searchMenuItem = menu.findItem(R.id.menu_search);
        notificationMenuItem = menu.findItem(R.id.menu_notification);
        qrMenuItem = menu.findItem(R.id.menu_scan_qr_code);
        downloadMenuItem = menu.findItem(R.id.menu_view_download);
        podcastMenuItem = menu.findItem(R.id.menu_podcast_explorer);
        ActionBarUtil.setMenuItemIcon(context, mHomeMenuSearch, searchMenuItem, organization != null ? organization.id : 0);
        ActionBarUtil.setMenuItemIcon(context, mQRCodeMenuDrawable, qrMenuItem, organization != null ? organization.id : 0);
        ActionBarUtil.setMenuItemIcon(context, mCourseDownloadMenuDrawable, downloadMenuItem, organization != null ? organization.id : 0);
        ActionBarUtil.setMenuItemIcon(context, mPodCastExplorerIcon, podcastMenuItem, organization != null ? organization.id : 0);
        View actionView = notificationMenuItem.getActionView();
        notificationBadgeView = (AppCompatTextView) actionView.findViewById(R.id.notification_badge);
        AppCompatImageView notificationBell = (AppCompatImageView)
                actionView.findViewById(R.id.notification_bell);
        ActionBarUtil.setImageViewTint(context, mNotificationBellMenuDrawable, notificationBell,
                organization != null ? organization.id : 0);
        actionView.setOnClickListener(v -> onNotificationBellClick(v));
        return super.onCreateOptionsMenu(menu);

    }

    private void onNotificationBellClick(View v) {
        openNotifications();
    }

    /**
     * Visibility is worked out again each time the menu is prepared, so any invalidation refreshes
     * it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenuAndTabs();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // For domain type N the up button opens the language picker, matching updateHomeAsUp;
            // elsewhere it acts as back.
            case android.R.id.home:
                if (user != null && PresentationUtility.isDomainTypeN(user.organizationHostName)) {
                    showLanguageDialog();
                } else {
                    this.onBackPressed();
                }
                return true;
            case R.id.menu_search:
                // The smart search flag for the org picks the new search screen; otherwise the
                // classic one opens.
                if (user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.MOBILE_SMART_SEARCH, user.organizationId)) {
                    BaseNavigator.navigateToSmartSearch(context, null, null);
                } else {
                    BaseNavigator.navigateToSearch(context, null, null);
                }
                return true;
            case R.id.menu_scan_qr_code:
                BaseNavigator.navigateToQrReader(context);
                return true;
            case R.id.menu_view_download:
                mCourseNavigator.openCourseDownloadView(context, user);
                return true;

            case R.id.menu_podcast_explorer:
                BaseNavigator.navigateToPodCastExplorer(context);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Navigates to the paywall when OrganizationUtil says it applies to this org and user.
     * Exceptions are reported to New Relic and logged.
     */
    public void handlePayWallScreen() {
        try {
            if (OrganizationUtil.isPayWallEnabled(context, organization, user)) {
                if (mBaseNavigator != null) {
                    mBaseNavigator.navigateToPayWall(context);
                }
            }
        } catch (Exception exception) {
            NewRelic.recordHandledException(exception);
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handlePayWallScreenDisplay ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * The session-expired flag takes precedence over the suspended flag. Each flag is reset once
     * its dialog shows, so the dialog appears once. The numbers 1 and 2 tell sessionExpiredDialog
     * which case it is.
     */
    public void handleSessionExpiry() {
        try {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            boolean isSessionExpired = preferenceUtil.getBoolean("show_session_expired_dialog", false);
            boolean isUserSuspended = preferenceUtil.getBoolean("show_user_suspended_dialog", false);

            if (isSessionExpired) {
                DialogBuilderUtil.sessionExpiredDialog(context, 1);
                preferenceUtil.putBoolean("show_session_expired_dialog", false);
            } else if (isUserSuspended) {
                DialogBuilderUtil.sessionExpiredDialog(context, 2);
                preferenceUtil.putBoolean("show_user_suspended_dialog", false);
            }

        } catch (Throwable t) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleSessionExpiry ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * Builds the display names and finds the current language. The saved code, "en" by default, is
     * matched against serverLanguageCode; on a match it is replaced by that entry's name, and the
     * entry's position becomes the checked item. With entries English "en" and French "fr" and
     * "fr" saved, language becomes French and initialIndex 1.
     */
    private void showLanguageDialog() {
        List<String> displayedlanguageList;
        languageList = DataUtils.loadDefaultLanguage(context, R.raw.hp_languages);
        if (languageList != null) {
            List<LanguageListItemsEntity> list = languageList.languageListItemsEntities;
            String language = PreferenceUtil.getInstance(context).getString("set.language", "en");
            int initialIndex = 0;
            displayedlanguageList = new ArrayList<>();
            if (list.size() > 0) {
                for (LanguageListItemsEntity languageListItemsEntity : list) {
                    if (language != null && language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                        language = languageListItemsEntity.name;
                        initialIndex = displayedlanguageList.size();
                    }
                    displayedlanguageList.add(languageListItemsEntity.name);
                }
            }

            // The adapter gets the display name as the current choice and reports picks through
            // languageItemClickListener, so the dialog's own choice listener is null.
            LanguageListAdapter dialogAdapter = new LanguageListAdapter(context, displayedlanguageList, language, list, user);
            dialogAdapter.setOnItemClickListener(languageItemClickListener);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(mChooseLanguageLabel);

            builder.setSingleChoiceItems(dialogAdapter, initialIndex, null);
            // Skipped when the activity is finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                languageDialog = builder.create();
                languageDialog.setCanceledOnTouchOutside(true);
                languageDialog.show();
            }
        }

    }

    /**
     * Sends the user's current name and handle with the new language code. On success the language
     * is saved locally only when the server echoes the same code, and the profile is replaced only
     * if one came back. The user is then stored and the app restarts from the reception screen. A
     * failure only shows the API error message.
     */
    private void changeLanguage(LanguageListItemsEntity languageListItemsEntity) {
        if (user != null) {
            final UpdateProfileParameters params = new UpdateProfileParameters();
            params.firstName = user.firstName;
            params.lastName = user.lastName;
            params.handle = user.handle;
            params.profileAttributes = new ProfileAttributes();
            params.profileAttributes.language = languageListItemsEntity.serverLanguageCode;
            mUpdateProfileInfo.updateProfileInfo(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user != null) {
                        if (user.profile != null && user.profile.language != null && languageListItemsEntity.serverLanguageCode.equalsIgnoreCase(user.profile.language)) {
                            DataUtils.saveChannelIdForLanguage(context, user.profile.language, languageList.languageListItemsEntities);
                            TranslationUtil.saveLanguage(context, languageListItemsEntity.serverLanguageCode);
                        }
                        HomeActivity.this.user.profile = user.profile == null ? HomeActivity.this.user.profile : user.profile;
                        UserData.getInstance().updateLoggedInUser(mSessionManagerService, HomeActivity.this.user);
                        BaseNavigator.navigateToReception(context, false);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    HomeActivity.this.showMessage(mApiErrorMessageStr);
                }
            }, user.id, user.organizationId, params);
        }
    }

    /**
     * Request code 111 is the microphone request. Only a denial is acted on, with a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 111 && !SystemUtil.isPermissionGranted(permissions, grantResults, android.Manifest.permission.RECORD_AUDIO)) {
            showMessage(mMicrophonePermissionNeeded);
        }
    }

    /**
     * Recolors the current title for the org's action bar color: black or white depending on the
     * ActionBarUtil.isLightColor test of that color. An empty title is left as is.
     */
    private void updateActionBarTitleColor() {
        try {
            CharSequence title = getSupportActionBar() != null ? getSupportActionBar().getTitle() : null;
            if (title != null) {
                // The span covers the whole title, so a five-character title gets a span from 0 to
                // 5.
                Spannable spannablACtionBarTitleText = new SpannableString(title.toString());
                if (PresentationUtility.hasText(spannablACtionBarTitleText.toString())) {
                    // Black text on a light header color, white text on a dark one.
                    int textColor = ActionBarUtil.isLightColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ? user.organizationId : 0))) ? Color.BLACK : Color.WHITE;
                    spannablACtionBarTitleText.setSpan(
                            new ForegroundColorSpan(textColor), 0,
                            spannablACtionBarTitleText.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    getSupportActionBar().setTitle(spannablACtionBarTitleText);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in changeActionBarItemColor %s " + e.getMessage());
            }
        }

    }

    /**
     * Applies the org's toolbar color once a user is loaded.
     */
    private void updateToolbarTheme() {
        if (user != null) {
            PresentationUtility.applyToolbarColor(HomeActivity.this, mToolbar,
                    user != null ? user.organizationId : 0);
        }
    }

    /**
     * Every select, unselect and reselect first stops any playing media. Tab positions beyond
     * customTabs are ignored.
     */
    private TabLayout.OnTabSelectedListener createTabSelectedListener(ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MediaPlayerManager.getInstance().stopIfPlaying();
                try {
                    if (customTabs != null && customTabs.size() > tab.getPosition() && mTabLayout != null) {
                        String type = customTabs.get(tab.getPosition()).type;
                        // Ordinary tabs switch the page without animation, refresh the menu and
                        // title, and redraw the tab's custom view as selected.
                        if (!type.equalsIgnoreCase("create")) {

                            // Local copy taken before setCurrentItem; it hides the field of the
                            // same name. When the selection came from a page change, the pager
                            // already shows this tab, the two positions match, and no navigation
                            // event is sent.
                            int lastTabPosition = viewPager.getCurrentItem();
                            viewPager.setCurrentItem(tab.getPosition(), false);
                            supportInvalidateOptionsMenu();
                            updateActionBarTitle(tab.getPosition());
                            // Detaches the current custom view before a new one is made for this
                            // tab with count 0.
                            removeTabCustomView(tab.getPosition());
                            TabLayout.Tab selectedTab = mTabLayout.getTabAt(tab.getPosition());
                            if (selectedTab != null && mTabLayout != null) {
                                View view = selectedTab.getCustomView();
                                if (view != null) {
                                    ViewParent viewParent = view.getParent();
                                    selectedTab.setCustomView(tabPagerAdapter.createTabView(tab.getPosition(), (ViewGroup) viewParent, 0, true));
                                }

                            }
                            // The listener must already be set through
                            // setHomeTabPagerAdapterListener. Otherwise the exception is caught
                            // below and only logged.
                            tabPagerListener.onTabSelect(tab);
                            GoogleAnalyticsUtil.trackScreenView(type);
                            switch (type) {
                                case "home":
                                    // Home and learn redraw the assignment tab without a count.
                                    // Home also logs a navigation event when the page really
                                    // changed.
                                    HomeActivity.this.onListReset(NO_ASSIGNMENT_COUNT);
                                    if (lastTabPosition != viewPager.getCurrentItem()) {
                                        AmplitudeUtil.trackEventWithProperties("navigation_feed", getTabChangeProperties(lastTabPosition));
                                    }
                                    break;
                                case "discover":
                                    if (lastTabPosition != viewPager.getCurrentItem()) {
                                        AmplitudeUtil.trackEventWithProperties("navigation_discover", getTabChangeProperties(lastTabPosition));
                                    }
                                    break;
                                case "learn":
                                    HomeActivity.this.onListReset(NO_ASSIGNMENT_COUNT);
                                    TabSelectedEvent tabSelectedEvent = new TabSelectedEvent();
                                    tabSelectedEvent.tabType = "learn";
                                    // Learn tabs are told through a TabSelectedEvent on the
                                    // default EventBus.
                                    EventBus.getDefault().post(tabSelectedEvent);
                                    break;
                                case "create":
                                    break;
                                // The me case has no break and falls into the channel case, which
                                // only breaks.
                                case "me":
                                    if (lastTabPosition != viewPager.getCurrentItem()) {
                                        AmplitudeUtil.trackEventWithProperties("navigation_me", getTabChangeProperties(lastTabPosition));
                                    }
                                case "channel":
                                    break;
                            }

                        } else {
                            // The create tab opens a create screen instead of a page, and only
                            // when online. 500 ms later restoreSelectedTab moves back to
                            // lastTabPosition. onTabUnselected set that field for the previous
                            // tab, because TabLayout reports the unselect before this select.
                            if (SystemUtil.isInternetAvailable(context)) {
                                viewPager.setCurrentItem(tab.getPosition(), false);
                                onCreateClicked();
                                new Handler().postDelayed(() -> restoreSelectedTab(), 500);
                            }
                        }
                    }
                } catch (Exception exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in onTabSelected ==>> " + exception.getMessage());
                    }
                }
            }

            // Redraws the previous tab as selected, moves the indicator back, logs the create
            // action and shows the previous page again.
            private void restoreSelectedTab() {
                removeTabCustomView(lastTabPosition);
                TabLayout.Tab lastTab = mTabLayout.getTabAt(lastTabPosition);
                if (lastTab != null) {
                    View view = lastTab.getCustomView();
                    if (view != null) {
                        ViewParent viewParent = view.getParent();
                        lastTab.setCustomView(tabPagerAdapter.createTabView(lastTabPosition, (ViewGroup) viewParent, 0, true));
                    }
                }
                mTabLayout.setScrollPosition(lastTabPosition, 0, true);
                showCreateFabLog();
                mViewPager.setCurrentItem(lastTabPosition, false);
            }


            // Leaving an ordinary tab records it in lastTabPosition and redraws it unselected.
            // Leaving the create tab redraws lastTabPosition unselected instead. Home and learn
            // tabs then get a TabUnSelectedEvent.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MediaPlayerManager.getInstance().stopIfPlaying();
                if (customTabs != null && customTabs.size() > tab.getPosition() && mTabLayout != null) {
                    String type = customTabs.get(tab.getPosition()).type;
                    if (!type.equalsIgnoreCase("create")) {
                        lastTabPosition = tab.getPosition();
                        removeTabCustomView(tab.getPosition());
                        TabLayout.Tab unselectedTab = mTabLayout.getTabAt(tab.getPosition());
                        if (unselectedTab != null) {
                            View view = unselectedTab.getCustomView();
                            if (view != null) {
                                ViewParent viewParent = view.getParent();
                                unselectedTab.setCustomView(tabPagerAdapter.createTabView(tab.getPosition(), (ViewGroup) viewParent, 0, false));
                            }
                        }
                    } else {
                        removeTabCustomView(lastTabPosition);
                        TabLayout.Tab lastTab = mTabLayout.getTabAt(lastTabPosition);
                        if (lastTab != null) {
                            View view = lastTab.getCustomView();
                            if (view != null) {
                                ViewParent viewParent = view.getParent();
                                lastTab.setCustomView(tabPagerAdapter.createTabView(lastTabPosition, (ViewGroup) viewParent, 0, false));
                            }
                        }
                    }
                    if ("home".equalsIgnoreCase(type)) {
                        notifyTabUnselected("home");

                    } else if ("learn".equalsIgnoreCase(type)) {
                        notifyTabUnselected("learn");
                    }

                }
            }


            // A repeat tap on create opens the create flow again and, 500 ms later, selects
            // lastTabPosition. Every reselect is forwarded to the tab pager listener.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                MediaPlayerManager.getInstance().stopIfPlaying();
                if (customTabs != null && customTabs.size() > tab.getPosition() && mTabLayout != null) {
                    CustomTabConfig customTabConfig = customTabs.get(tab.getPosition());
                    if (customTabConfig.type.equalsIgnoreCase("create")) {
                        if (SystemUtil.isInternetAvailable(context)) {
                            onCreateClicked();
                            new Handler().postDelayed(() -> selectCurrentTab(), 500);
                        }
                    }
                    tabPagerListener.onTabReselect(tab);
                }
            }

            // Unlike restoreSelectedTab, this calls select() on the previous tab, which runs the
            // full selection path above.
            private void selectCurrentTab() {
                TabLayout.Tab lastTab = mTabLayout.getTabAt(lastTabPosition);
                if (lastTab != null) {
                    lastTab.select();
                }
                mTabLayout.setScrollPosition(lastTabPosition, 0, true);
                mViewPager.setCurrentItem(lastTabPosition, false);

            }


        };
    }

    /**
     * Posts on the default EventBus with the given tab type.
     */
    private void notifyTabUnselected(String tabTypeIn) {
        TabUnSelectedEvent tabSelectedEvent = new TabUnSelectedEvent();
        tabSelectedEvent.tabType = tabTypeIn;
        EventBus.getDefault().post(tabSelectedEvent);
    }

    /**
     * Position of the first create tab, or -1 with no tabs or no create tab; tabs home, discover,
     * create give 2.
     */
    public int getCreateTabIndex() {
        int index = 0;
        if (customTabs != null && customTabs.size() > 0)
            for (CustomTabConfig customTabConfig : customTabs) {
                if ("create".equalsIgnoreCase(customTabConfig.type)) {
                    return index;
                }
                index++;
            }
        return -1;
    }

    /**
     * Fills the shared static object with the view action and the page class of the tab being
     * left. For a create or learn tab the class is null, and org.json's put with a null value
     * removes the key, so the event goes out without where.page_class.
     */
    private JSONObject getTabChangeProperties(int lastTabPosition) {
        if (amplitudeTabProperties == null) {
            amplitudeTabProperties = new JSONObject();
        }
        try {
            amplitudeTabProperties.put("action.type", "view");
            amplitudeTabProperties.put("where.page_class",
                    getAmplitudeTabPageClass(lastTabPosition));
        } catch (JSONException exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in getAmplitudeTabChangeEventProperties ==>> "
                        + exception.getMessage());
            }
        }
        return amplitudeTabProperties;
    }

    /**
     * Maps a tab type to an analytics page class. Home and unknown types give home_taba, discover
     * and me get their own classes, and create, learn and a position beyond the list give null.
     */
    private String getAmplitudeTabPageClass(int position) {
        String pageClass = null;
        if (customTabs != null && customTabs.size() > position) {
            CustomTabConfig customTabConfig = customTabs.get(position);
            switch (customTabConfig.type) {
                case "home":
                    pageClass = "home_taba";
                    break;
                case "discover":
                    pageClass = "discover_taba";
                    break;
                case "create":
                    break;
                case "learn":
                    break;
                case "me":
                    pageClass = "me_taba";
                    break;
                default:
                    pageClass = "home_taba";
                    break;
            }

        }
        return pageClass;
    }

    /**
     * Fixed properties for the create action, always reported as the home tab's bottom-right
     * floating action.
     */
    private void showCreateFabLog() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("action.type", "view");
            parameters.put("where.page_class", "home_taba");
            parameters.put("where.sub_class", "floating_action");
            parameters.put("where.column", "bottom_right");
        } catch (JSONException exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeFabNavigationEvent ==>> "
                        + exception.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("navigation_create_post", parameters);
    }

    /**
     * Handles three payload shapes. With a template type, the listed types open by deep link path
     * and id, an AMA invite is handled below, and other types are ignored. Without a template
     * type, a join_organization path opens sign-up when the org has a host name, and a path
     * containing insights or video_streams loads the insight by INSIGHT_ID.
     */
    private void handleDeepLink(DeeplinkPayload deeplinkPayload) {

        if (deeplinkPayload != null && deeplinkPayload.template_type != null) {

            if ("card".equalsIgnoreCase(deeplinkPayload.template_type) || "channel".equalsIgnoreCase(deeplinkPayload.template_type)
                    || "User".equalsIgnoreCase(deeplinkPayload.template_type)
                    || "assignment-card".equalsIgnoreCase(deeplinkPayload.template_type)
                    || "weekly-activity".equalsIgnoreCase(deeplinkPayload.template_type)
                    || "follow-batch-email".equalsIgnoreCase(deeplinkPayload.template_type)
                    || "daily-digest".equalsIgnoreCase(deeplinkPayload.template_type)) {
                handleDeepLinkPayload(deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);
            } else if ("ama_invite".equalsIgnoreCase(deeplinkPayload.template_type)) {
                // The invite counts as same-org only when its host name matches the user's
                // organization host, ignoring case; then the inviter is followed and the
                // livestream opens. Otherwise the stored accounts are searched.
                if (deeplinkPayload.host_name != null && user != null && deeplinkPayload.host_name
                        .equalsIgnoreCase(user.organizationHostName)) {
                    followInviteUser(deeplinkPayload.inviter_id);
                    handleDeepLinkPayload("show_livestream", deeplinkPayload.deeplink_id);
                } else {
                    fetchOrgsForDeepLink(deeplinkPayload);
                }
            }
        } else if (deeplinkPayload != null && "join_organization".equalsIgnoreCase(deeplinkPayload.$deeplink_path)) {
            if (deeplinkPayload.organization != null && deeplinkPayload.organization.hostName != null) {
                mBaseNavigator.navigateToSignUpViaDeeplink(HomeActivity.this, deeplinkPayload, false);
            }
        } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null
                && (deeplinkPayload.$deeplink_path.contains("insights") || deeplinkPayload
                .$deeplink_path.contains("video_streams"))) {
            if (mCardPushNotificationPresenter != null) {
                mCardPushNotificationPresenter.loadCard(String.valueOf(deeplinkPayload.INSIGHT_ID));
            }
        }
    }

    /**
     * Needs a path and a non-empty id. course and channel both open a deeplink-type channel.
     * course, channel, User and show_forum_post parse the id as an int, while card,
     * show_livestream and show_pathway load the card by the id string. Unknown paths do nothing.
     */
    private void handleDeepLinkPayload(String deepLinkPath, String id) {
        if (deepLinkPath != null && id != null && id.length() > 0) {
            switch (deepLinkPath) {
                case "card":
                    if (mCardPushNotificationPresenter != null) {
                        mCardPushNotificationPresenter.loadCard(id);
                    }
                    break;
                case "course": {
                    Channel channel = new Channel();
                    channel.id = Integer.parseInt(id);
                    channel.type = "deeplink";
                    openChannel(channel, EdDataConstant.pushNotificationSourceType);
                    break;
                }
                case "channel": {
                    Channel channel = new Channel();
                    channel.id = Integer.parseInt(id);
                    channel.type = "deeplink";
                    openChannel(channel, EdDataConstant.pushNotificationSourceType);
                    break;
                }
                case "User":
                    AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
                    amplitudeEventParameters.eventName = "view_user";
                    amplitudeEventParameters.wherePageClass = "home_taba";
                    amplitudeEventParameters.objectId = Integer.parseInt(id);
                    amplitudeEventParameters.objectInfluencer = true;
                    navigateToProfile(context, Integer.parseInt(id), false, "notification_type_user_followers",
                            amplitudeEventParameters);
                    break;
                case "show_forum_post":
                    CourseMetaData courseMetaData = new CourseMetaData();
                    courseMetaData.id = Integer.parseInt(id);
                    openCourse(courseMetaData, "show_forum_post");
                    break;
                case "show_livestream":
                    if (mCardPushNotificationPresenter != null) {
                        mCardPushNotificationPresenter.loadCard(String.valueOf(id));
                    }
                    break;
                case "show_pathway":
                    if (mCardPushNotificationPresenter != null) {
                        mCardPushNotificationPresenter.loadCard(String.valueOf(id));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Searches the stored accounts for one on the invite's host. A match switches to that account;
     * no match starts the organization login flow. A failure to read the accounts is only logged.
     */
    private void fetchOrgsForDeepLink(DeeplinkPayload deeplinkPayload) {
        mSessionManagerService.getUsers(new SingleSubscriber<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (EdDataConstant.enableLog) {
                    Timber.d("getOrganization onSuccess");
                }
                boolean userExists = false;
                for (User user : users) {
                    if (user != null && user.organizationHostName != null) {
                        if (user.organizationHostName.equalsIgnoreCase(deeplinkPayload.host_name)) {
                            userExists = true;
                            switchUser(user, HomeActivity.this.getUser());
                        }
                    }
                }
                if (!userExists) {
                    openOrganizationDeepLink(deeplinkPayload);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("getOrganization onError ==>> " + error.getMessage());
                }
            }
        }, true);
    }

    /**
     * Targets the user's organization home page over https, or the subdomain URL for the host name
     * when there is none. Only after the REST service reports true is the invited org looked up by
     * host name and the login screen opened with the payload.
     */
    private void openOrganizationDeepLink(DeeplinkPayload deeplinkPayload) {
        final RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = user.organizationHomePage != null ?
                PresentationUtility.normalizeToHttps(user.organizationHomePage) : EdDataUtility
                .getSubdomainUrl(context, user.organizationHostName);
        mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> ");
                }
                if (aBoolean) {
                    mLoginToOrganizationRequest.execute(new SingleSubscriber<Organization>() {
                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Initialize Rest API Service onNext ==>> " + error);
                            }
                        }

                        @Override
                        public void onSuccess(Organization organization) {
                            if (organization != null) {
                                mBaseNavigator.navigateToLogin(context, organization, false, deeplinkPayload);
                            }
                        }
                    }, deeplinkPayload.host_name);
                }
            }
        }, parameters);
    }

    /**
     * Two saves run in order: the current account is marked not current, then the chosen one is
     * marked current. Only when both succeed are caches, push subscriptions, the stored calendar
     * account values and downloads reset, and the app restarted at the reception screen. A failed
     * save stops the chain with a log, and the first save is not undone.
     */
    private void switchUser(final User selectedUser, final User currentUser) {
        currentUser.current = 0;
        mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("update current user onError ==>> " + error.getMessage());
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.enableLog) {
                    Timber.d("updateLoggedInUser onNext ==>> " + aBoolean);
                }
                if (aBoolean) {
                    selectedUser.current = 1;
                    if (EdDataConstant.enableLog) {
                        Timber.d("Selected User: " + selectedUser.name);
                        Timber.d("UID: " + selectedUser.uid);
                        Timber.d("Current Flag: " + selectedUser.current);
                    }
                    mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("update selected user onError ==>> " + error.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("updateLoggedInUser onNext ==>> " + aBoolean);
                            }
                            if (aBoolean) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Switching Organization and Navigating To Reception");
                                }
                                mFollowUserPresenter.clearCache();
                                PubNubMessagingService.getInstance(getApplicationContext()).disableAllPushNotifications();
                                PushyPushNotificationImpl.subscribeToOrganization(context, selectedUser.organizationId);
                                // Set true so the new session's delayed PubNub subscription runs.
                                EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = true;
                                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                                preferenceUtil.putString("access.google.calendar", null);
                                preferenceUtil.putString("accountName", null);
                                PresentationUtility.saveOrgColors(context, organization);
                                mDownloadManagerService.cancelAllDownloads(context);
                                BaseNavigator.navigateToReception(context, false);
                                GalvaTroApplication.updateUser(selectedUser);
                            }
                        }
                    }, selectedUser);
                }
            }
        }, currentUser);
    }

    /**
     * Follows the inviter on the io scheduler and reports on the main thread; the result is only
     * logged. unsubscribeFollow puts the subscription into subscriptions, so onDestroy clears it.
     */
    private void followInviteUser(int userId) {
        try {
            if (user != null) {
                followSubscription = mFollowUserPresenter.followUser(userId, user.uid,
                        "livestream_viewer_screen_type_follow")
                        .subscribeOn(
                                Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new SingleSubscriber<ResponseResult>() {

                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.d("FollowUnfollowUserPresenter : "
                                                    + responseResult.status);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("FollowUnfollowUserPresenter : " + error);
                                        }
                                    }
                                });
                unsubscribeFollow();
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("followInviteUser Exception : " + exception);
            }
        }
    }

    private void unsubscribeFollow() {
        if (subscriptions != null && followSubscription != null)
            subscriptions.add(followSubscription);
    }

    /**
     * Detaches a tab's custom view from its parent so a fresh one can be set. A missing tab, view
     * or parent is skipped.
     */
    private void removeTabCustomView(Integer position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                ViewParent viewParent = customView.getParent();
                if (viewParent != null)
                    ((ViewGroup) viewParent).removeView(customView);
            }
        }

    }

    /**
     * A fixed marker key and value are written before super. The selected tab position is written
     * after super, under the empty-string key, into the same Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
            if (mTabLayout != null) {
                outState.putInt(EMPTY_STRING, mTabLayout.getSelectedTabPosition());
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mViewPager != null && savedInstanceState != null) {
            // A Bundle without the key yields 0, the first page.
            mViewPager.setCurrentItem(savedInstanceState.getInt(EMPTY_STRING));
        }
    }

    /**
     * A search intent runs a voice search with its query extra. Any other intent with a
     * deep_link_type string extra is applied at once, unlike the launch intent, whose deep link
     * waits for setupTabs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            handleVoiceSearch(intent.getStringExtra("query"));
        } else {
            if (intent != null && intent.getStringExtra("deep_link_type") != null) {
                handleDeepLinkPair(intent.getStringExtra("deep_link_type"), intent.getStringExtra("deep_link_identifier"));
            }
        }

    }

    /**
     * An identifier sends the pair to handleDeepLinkTab, and a type alone just selects that tab.
     * With neither, nothing happens.
     */
    private void handleDeepLinkPair(String deepLinkType, String deepLinkIdentifier) {
        if (deepLinkIdentifier != null)
            handleDeepLinkTab(deepLinkType, deepLinkIdentifier);
        else if (deepLinkType != null)
            selectTabByType(deepLinkType);
    }

    /**
     * isMyChannels picks the user's own channels or the full list. The org id falls back to 0.
     */
    private void navigateToChannels(boolean isMyChannels, String label, String screenType) {
        if (mBaseNavigator != null) {
            BaseNavigator.navigateToChannelList(context, isMyChannels, label, screenType,
                    user != null ? user.organizationId : 0, 0);
        }
    }

    /**
     * Identifiers are compared with localized label strings. For me: the channels label opens the
     * me tab and the user's channels, "me" opens the me tab, and "skill-coins" opens skill coins
     * when the org has a wallet. For channels: the my label selects the channels tab and opens the
     * user's channels, and any other identifier opens the full list. For discover, the tab is
     * selected. The pending pair is cleared whatever matched.
     */
    private void handleDeepLinkTab(String deepLinkType, String deepLinkIdentifier) {
        if (deepLinkType != null && deepLinkIdentifier != null) {
            if (deepLinkType.equalsIgnoreCase("me")) {
                if (deepLinkIdentifier.equalsIgnoreCase(mChannelsLabel)) {
                    selectTabByType(deepLinkType);
                    navigateToChannels(true, mChannelLabel, "channel_list_screen_type");
                } else if (deepLinkIdentifier.equalsIgnoreCase("me")) {
                    selectTabByType(deepLinkType);
                } else if (deepLinkIdentifier.equalsIgnoreCase("skill-coins") && mSkillCoinIcon != null) {
                    if (organization != null && PresentationUtility.hasWallet(organization)) {
                        BaseNavigator.navigateToSkillCoin(context);
                    }
                }
            } else if (deepLinkType.equalsIgnoreCase("channels")) {
                if (deepLinkIdentifier.equalsIgnoreCase(mMyStr)) {
                    selectTabByType(deepLinkType);
                    navigateToChannels(true, mChannelLabel, "channel_list_screen_type");
                } else if (deepLinkIdentifier.equalsIgnoreCase(mScreenLabelAll)) {
                    navigateToChannels(false, mChannelLabel, "discover_tab_screen_type");
                } else {
                    navigateToChannels(false, mChannelLabel, "discover_tab_screen_type");
                }
            } else if (deepLinkType.equalsIgnoreCase("discover")) {
                selectTabByType(deepLinkType);
            }
            pendingDeepLinkType = null;
            pendingDeepLinkId = null;
        }
    }

    /**
     * Looks the type up in the tab pager listener's own tab list and moves to that config's index,
     * not its list position. Only the first match is used, and it clears the pending deep link.
     * With no listener or no match, nothing changes.
     */
    private void selectTabByType(String tabType) {
        if (tabType != null) {
            if (this.tabPagerListener != null) {

                List<CustomTabConfig> customTabs = tabPagerListener.getCustomTabs();
                if (customTabs != null && customTabs.size() > 0) {
                    for (CustomTabConfig customTabConfig : customTabs) {
                        if (tabType.equalsIgnoreCase(customTabConfig.type)) {
                            mViewPager.setCurrentItem(customTabConfig.index, false);
                            pendingDeepLinkType = null;
                            pendingDeepLinkId = null;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNext() {
        BaseNavigator.navigateToOrganizationSwitcher(HomeActivity.this);
    }

    @Override
    public void onSessionMessage(String selectedTabName, String selectedSubTabName) {
        BaseNavigator.navigateToInsights(HomeActivity.this, false, null, null, selectedTabName, selectedSubTabName, user != null ? user.id : 0, null, false);
    }

    @Override
    public void onOpen() {
        BaseNavigator.navigateToSettings(HomeActivity.this);
    }

    @Override
    public void logEvent(String eventName) {
        BaseNavigator.navigateToContentAnalytics(HomeActivity.this, eventName);
    }

    /**
     * The COURSE_NEW_SECTIONS_UI flag for the org picks the new course detail screen. A null
     * course does nothing.
     */
    @Override
    public void openCourse(CourseMetaData courseMetaData, String screenType) {
        if (courseMetaData != null) {
            if (user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId)) {
                CourseNavigator.startNewDetailedCourse(context, courseMetaData, screenType);
            } else {
                CourseNavigator.startDetailedCourse(context, courseMetaData, screenType);
            }
        }
    }

    @Override
    public void openAssignment(String url, String title, boolean isInternalizationUrl) {
        // The browser navigator is used only when isInternalizationUrl is set and the URL lacks
        // "sharepoint.com"; every other case goes through PresentationUtility.
        if (isInternalizationUrl && !url.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(HomeActivity.this, url, title, isInternalizationUrl, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(HomeActivity.this, url, title, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void openCourse(PromotionalCourse promotionalCourse) {
        // Converted through PromotionalCourseEntityDataMapper and opened with no screen type.
        if (promotionalCourse != null) {
            CourseMetaData courseMetaData = PromotionalCourseEntityDataMapper.toMetaData(promotionalCourse);
            openCourse(courseMetaData, null);
        }
    }


    @Override
    public void onCardUpdated(Card card) {
        if (card != null) {
            openCardNavigator(card, "home_feed_screen_type");
        }
    }

    /**
     * The card is saved to the session store first, and only a true result continues. An upcoming
     * stream opens the live streaming screen and a live one opens the card. Any other status uses
     * the floating panel when enabled, else plays the MP4 recording directly when video playback
     * is on and a recording exists, else opens the recording player.
     */
    @Override
    public void playVideoStream(final Card card) {
        if (card != null) {
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        if (card.videoStream.status.equalsIgnoreCase("upcoming")) {
                            VideoNavigator.openLiveStreaming(context, card.id, true);
                        } else if (card.videoStream.status.equalsIgnoreCase("live")) {
                            openCardNavigator(card, "home_feed_screen_type");
                        } else if (isFloatingVideoEnabled) {
                            mVideoDraggablePanel.setVisibility(View.VISIBLE);
                            mVideoDraggablePanel.bringToFront();
                            // Replaces the elevation set in onCreate with the top layout height
                            // value.
                            ViewCompat.setElevation(mVideoDraggablePanel, mFloatingVideoTopLayoutHeight);
                            mVideoDraggablePanel.setFragmentManager(getSupportFragmentManager());
                            FloatingVideoTopFragment topFragment = FloatingVideoTopFragment.newInstance(card);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("card", card);
                            topFragment.setArguments(bundle);
                            mVideoDraggablePanel.setTopFragment(topFragment, "TopFragment");
                            mVideoDraggablePanel.setBottomFragment(new FloatingVideoBottomFragment(), "BottomFragment");
                            mVideoDraggablePanel.setTopViewHeight(mFloatingVideoTopLayoutHeight);
                            mVideoDraggablePanel.setClickToMaximizeEnabled(true);
                            mVideoDraggablePanel.setTopFragmentMarginBottom(mFloatingVideoBottomMargin);
                            mVideoDraggablePanel.setTopFragmentMarginRight(mFloatingVideoDefaultMargin);
                            // Initialized, then maximized and minimized, so the panel ends
                            // minimized.
                            mVideoDraggablePanel.initializeView();
                            mVideoDraggablePanel.maximize();
                            mVideoDraggablePanel.minimize();

                        } else if (OrganizationUtil
                                .isVideoPlaybackEnabled(context, organization) && card.videoStream != null && card.videoStream.recording != null) {
                            VideoUtil.playMp4Video(context, card.videoStream.recording.hlsLocation, card.message, card.id);
                        } else {
                            VideoNavigator.openVideoRecordingPlayer(context, card.id);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the addCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the Addcard " + error.getMessage());
                    }
                }


            }, card);

        }

    }

    /**
     * Central card opener; passes the user and the session manager to CardNavigator.
     */
    private void openCardNavigator(Card card, String screenType) {
        CardNavigator.openCard(context, card, screenType, user, null, mSessionManagerService);
    }

    /**
     * A null card shows a not-found message instead of opening.
     */
    private void openCardIfPresent(Card card, String screenType) {
        if (card != null) {
            openCardNavigator(card, screenType);
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Card is null");
            }
            showMessage(mExceptionMessageNotFound);
        }
    }

    @Override
    public void openCard(Card card, String screenType) {
        openCardIfPresent(card, screenType);
    }

    @Override
    public void openDeepLink(String channelName) {
        mDiscoverNavigator.openSuggestedStreams(HomeActivity.this, "", channelName);
    }

    @Override
    public void openTrending(String title) {
        BaseNavigator.navigateToInsights(HomeActivity.this, true, null, null, "discover", "trending",
                user != null ? user.id : 0, title, false);
    }

    @Override
    public void openCarousel(String title, String type, String carouselId) {
        mDiscoverNavigator.openSuggestedInfluencers(HomeActivity.this,
                "discover_tab_screen_type", 0, title, null, type, carouselId);
    }

    @Override
    public void openSuggestedCourses(String title) {
        mDiscoverNavigator.openSuggestedCourses(HomeActivity.this, title);
    }

    @Override
    public void openPathwayList(String type, String title) {
        mDiscoverNavigator.openPathwayList(HomeActivity.this, "discover_tab_screen_type", type,
                0, title, null);
    }

    /**
     * Needs a non-blank screen type. The screen type goes to the search screen in the argument
     * other calls use for search text, together with the content id.
     */
    @Override
    public void openPremiumContentWithSource(PremiumContent premiumContent, String screenType) {
        if (mBaseNavigator != null && screenType != null && !screenType.trim().isEmpty()) {
            BaseNavigator.navigateToSearch(context, screenType, premiumContent.id);
        }

    }

    @Override
    public void openPremiumContent(PremiumContent premiumContent) {
        // Opens the featured provider by content id and display name.
        if (mBaseNavigator != null) {
            mBaseNavigator.navigateToFeaturedProvider(context, premiumContent.id, premiumContent.display_name);
        }
    }

    @Override
    public void openTeam(TeamListItem teamListItem) {
        BaseNavigator.navigateToGroupDetails(HomeActivity.this, teamListItem, "group_details_screen_type",
                user != null ? user.organizationId : 0);
    }

    /**
     * Records a card view when a card id is given, then chooses between the in-app browser and
     * PresentationUtility.openLink by the same rule as openAssignment.
     */
    @Override
    public void openResource(String courseUrl, String channelName, boolean isSharePoint, String cardID) {
        if (mGetPathwaySmartBitePresenter != null && cardID != null && cardID.length() > 0) {
            mGetPathwaySmartBitePresenter.recordCardView(cardID, "Card");

        }
        if (isSharePoint && !courseUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(HomeActivity.this, courseUrl, channelName, isSharePoint, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(HomeActivity.this, courseUrl, channelName, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void openChannel(Context context, Channel channel, String screenType) {
        // Only channels that allow following open; others show the coming-soon message.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);

        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void navigateToCard(Card card, String screenType) {
        // The new Card is replaced two lines later. The card and screen type are stored for the
        // options sheet callbacks, which read them later.
        selectedCard = new Card();
        sourceScreenType = screenType;
        selectedCard = card;
        showCardOptionsSheet(screenType);

    }

    @Override
    public void openWebPage(Context context, boolean saveIntoRecent, String title, String carouselId) {
        // A carousel id opens that carousel's suggested channels. Without one, the full channel
        // list opens under the given title.
        if (carouselId != null) {
            mDiscoverNavigator.openSuggestedChannels(context, "discover_tab_screen_type", 0, title, carouselId);
        } else {
            BaseNavigator.navigateToChannelList(context, false, title, "discover_tab_screen_type",
                    user != null ? user.organizationId : 0, 0);
        }
    }

    public void navigateToReception() {
        BaseNavigator.navigateToReception(HomeActivity.this, false);
    }

    @Override
    public void openMediaCard(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    /**
     * The sheet reads selectedCard and sourceScreenType, so navigateToCard must set them first.
     * Its callbacks send card actions to the use cases and events here.
     */
    private void showCardOptionsSheet(String screenType) {
        new CustomBottomSheetDialog(context, selectedCard, sourceScreenType, user,
                organization, mSessionManagerService, getBottomSheetOptions(screenType), new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog bottomSheetDialog) {
                bottomSheetDialog.dismissSheet();
            }

            @Override
            public void showMessage(String toastMessage) {
                HomeActivity.this.showMessage(toastMessage);
            }

            @Override
            public void dismissCard(Card card) {
                dismissInsight(sourceScreenType, card);
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
                // Both branches end in the same deleteCard call. In effect, deletion needs a
                // non-empty card id and a tab pager listener.
                if (card != null && card.id.length() > 0 && card.videoStream != null && tabPagerListener != null) {
                    tabPagerListener.deleteCard(card.id, deleteMessage);
                } else {
                    if (card != null && card.id.length() > 0 && tabPagerListener != null) {
                        tabPagerListener.deleteCard(card.id, deleteMessage);
                    }
                }
            }

            @Override
            public void removeInterest(Card card) {
                if (card != null) {
                    // Only cards with a topic name are passed on to the tab pager listener.
                    if (card.interestTopicName != null && !card.interestTopicName.isEmpty()) {
                        tabPagerListener.onTopicClick(card.interestTopicName, card.id);
                    }
                }

            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Returns a Single that has not been subscribed; the sheet subscribes to it. True
                // bookmarks the card, and false removes the bookmark.
                return isBookmarked ? mBookmarkCardUseCase.bookmark(String.valueOf(card.id), "Card") :
                        mUnBookmarkCardUseCase.removeBookmark(String.valueOf(card.id), "Card");
            }

            @Override
            public Single publishCard(String cardId) {
                return mPublishPathwayUseCase.requestPublish(cardId);
            }

            @Override
            public void promoteCard(final Card card) {

                try {
                    // On success the card is marked official, an UpdateCardEvent with state
                    // PROMOTE is posted and a message shows. Failures are only logged.
                    if (mPromoteCardUseCaseUseCase != null) {
                        mPromoteCardUseCaseUseCase.subscribe(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onSuccess(ResponseResult responseResult) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Promote successful");
                                }
                                card.isOfficial = true;
                                postCardUpdate(card, UpdateCardEvent.CardUpdateState.PROMOTE);
                                HomeActivity.this.showMessage(mCardSuccessfullyPromoted);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Promote onError ==>> " + error.getMessage());
                                }
                            }
                        }, card.id);
                    }
                } catch (Exception exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Promote Exception ==>> " + exception.getMessage());
                    }
                }
            }

            @Override
            public void unpromoteCard(final Card card) {
                try {
                    // Mirror of promoteCard: success clears isOfficial and posts state UN_PROMOTE.
                    if (mUnPromoteCardUseCaseUseCase != null) {
                        mUnPromoteCardUseCaseUseCase.executeUnpromote(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onSuccess(ResponseResult responseResult) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("UnPromote successful");
                                }
                                card.isOfficial = false;
                                postCardUpdate(card, UpdateCardEvent.CardUpdateState.UN_PROMOTE);
                                HomeActivity.this.showMessage(mCardSuccessfullyUnPromoted);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("UnPromote onError ==>> " + error.getMessage());
                                }
                            }
                        }, card.id);
                    }
                } catch (Exception exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UnPromote Exception ==>> " + exception.getMessage());
                    }
                }

            }

            @Override
            public void markAsIncomplete(final Card card) {
                // Asks for confirmation first, and only the positive button sends the request.
                // Success resets the card's completion state to initialized and posts an
                // UpdateCardEvent with CARD_COMPLETE_EVENT.
                DialogInterface.OnClickListener onPositiveButtonClick = (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            if (mMarkUserContentInCompletions != null) {
                                mMarkUserContentInCompletions.subscribe(new SingleSubscriber<MarkAsComplete>() {
                                    @Override
                                    public void onSuccess(MarkAsComplete markAsComplete) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.d("Mark as incomplete successful");
                                        }
                                        card.completionState = Assignment.TYPE_INITIALIZED;
                                        postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
                                        HomeActivity.this.showMessage(mMarkedAsInCompleteSuccessMessage);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("Mark as incomplete onError ==>> " + error.getMessage());
                                        }
                                    }
                                }, card.id);
                            }
                        } catch (Exception exception) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Mark as incomplete Exception ==>> " + exception.getMessage());
                            }
                        }
                    }
                };
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, onPositiveButtonClick, null, true, 0);
            }

            @Override
            public void onOptionSelected(String message) {
                HomeActivity.this.showToast(message);

            }

            @Override
            public void dismissAssignment(Card card) {
                // Passes the user id, or 0 without a user, to the assignment presenter.
                if (mAssignmentPresenter != null) {
                    mAssignmentPresenter.dismissAssignment(card, user != null ? user.id : 0, context);
                }
            }


        }).showSheet();
    }

    /**
     * Extra sheet options by screen type: discover, profile and featured providers add bookmark,
     * today-learning adds dismiss, and any other screen gets an empty list.
     */
    private List<String> getBottomSheetOptions(String currentScreenType) {
        List<String> options = new ArrayList<>();
        if ("discover_tab_screen_type".equalsIgnoreCase(currentScreenType)
                || "profile_screen_type".equalsIgnoreCase(currentScreenType) || "featuredproviders".equalsIgnoreCase(currentScreenType)) {
            options.add("bookmark");
        }
        if ("home_today_learning_screen_type".equalsIgnoreCase(currentScreenType)) {
            options.add("dismiss");
        }
        return options;
    }

    /**
     * Posts on the default EventBus with the given state. A null card posts nothing.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = updateState;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * The request uses selectedCard.id, read before selectedCard is replaced by an empty Card on
     * the last line; the success event carries the card argument's id. A non-success status shows
     * a message, and errors are logged.
     */
    private void dismissInsight(String screenType, Card card) {
        mDismissCardUseCase.execute(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.status.equalsIgnoreCase("success")) {
                    InsightDismissEvent insightDismissEvent = new InsightDismissEvent();
                    insightDismissEvent.insightId = card.id;
                    insightDismissEvent.screenType = screenType;
                    EventBus.getDefault().post(insightDismissEvent);
                } else {
                    HomeActivity.this.showMessage(mUnableDismissSuccessfullMessage);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("executed onError of the DismissCard " + error.getMessage());

            }
        }, selectedCard.id);
        selectedCard = new Card();
    }

    /**
     * Saves selectedCard before opening anything. Pack cards open the pathway detail; all other
     * types open the share and assign screen. selectedCard is read again inside the callback, so a
     * write to it in between changes which card opens.
     */
    private void navigateToCardAfterLogin() {
        if (selectedCard != null) {
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("executed onSuccess of the addCard ");
                    }
                    if (aBoolean) {
                        if ("pack".equalsIgnoreCase(selectedCard.cardType)) {
                            DiscoverNavigator.startDetailedPathway(context, selectedCard, null,
                                    EdPresentationConstant.ScreenType.shareCardScreen, user);
                        } else {
                            CardNavigator.openShareAssignCard(context, selectedCard.id, EdPresentationConstant.ScreenType.shareCardScreen);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the addCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e("executed onError of the Addcard " + error.getMessage());
                }
            }, selectedCard);
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Card is null");
            }
        }

    }

    @Override
    public void onCardSelected(Card card) {
        selectedCard = card;
        navigateToCardAfterLogin();
    }

    @Override
    public void searchKeyword(String source) {
        // Blank or null text opens nothing.
        if (mBaseNavigator != null && source != null && !source.trim().isEmpty()) {
            BaseNavigator.navigateToSearch(context, source, null);
        }
    }

    @Override
    public void onCardSaved(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    /**
     * Records the view and plays the card's video at the given position with the user's uid and
     * org. Without a user nothing plays, and a null card is only logged.
     */
    @Override
    public void playMedia(Card card, int position) {
        if (card != null) {
            if (mGetPathwaySmartBitePresenter != null) {
                mGetPathwaySmartBitePresenter.recordCardView(card.id, "Card");
            }
            if (user != null) {
                VideoNavigator.playCardVideo(this, card, position, user.uid, user.organizationId);
            }
        } else {
            Timber.e("card object is null");
        }


    }

    /**
     * Tries to save the post; on a false result it tries an update instead. The detail screen
     * opens after either write returns true, and errors are logged.
     */
    @Override
    public void showForumPost(final ForumPost forumPost) {
        if (forumPost != null) {
            mSessionManagerService.saveForumPost(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    if (EdDataConstant.enableLog) {
                        Timber.d("executed onSuccess of the addForumPost ");
                    }
                    if (aBoolean) {
                        mCourseNavigator.openForumPostDetail(context, forumPost);
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the addForumPost ");
                        }

                        mSessionManagerService.updateForumPost(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("executed onSuccess of the updateForumPost ");
                                }
                                if (aBoolean) {
                                    if (EdDataConstant.enableLog) {
                                        Timber.d("Got True from the updateForumPost ");
                                        // Pretty-prints the whole post with Gson, only when
                                        // logging is on.
                                        Timber.d((new GsonBuilder().setPrettyPrinting().create()).toJson(forumPost));
                                    }
                                    mCourseNavigator.openForumPostDetail(context, forumPost);
                                } else {
                                    if (EdDataConstant.enableLog) {
                                        Timber.d("Got False from the updateForumPost ");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                Timber.e("executed onError of the updateForumPost " + error.getMessage());
                            }
                        }, forumPost);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e("executed onError of the Addcard " + error.getMessage());
                }
            }, forumPost);
        }
    }

    @Override
    public void openNotificationDetail(NotificationItem notificationItem) {
        mBaseNavigator.navigateToFollowers(context, notificationItem);
    }

    /**
     * All four AMA card states open the card the same way, with the screen type they pass.
     */
    @Override
    public void showCard(Card card, String screenType) {
        openCardNavigator(card, screenType);
    }

    @Override
    public void showLiveCard(Card card, String screenType) {
        openCardNavigator(card, screenType);
    }

    @Override
    public void showUpcomingCard(Card card, String screenType) {
        openCardNavigator(card, screenType);
    }

    @Override
    public void showPastCard(Card card, String screenType) {
        openCardNavigator(card, screenType);
    }

    @Override
    public void showError() {
        showMessage(mScheduleAmaCardNotFound);
    }


    @Override
    public String getTabType() {
        return selectedTabType;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Prefers deeplink_url over course.url; with neither, an invalid-link message shows. The link
     * opens with isSharePoint false, so it always goes through PresentationUtility.openLink.
     */
    @Override
    public void onCourseSelected(ExternalLMSCourseItem externalLMSCourseItem, String screenType) {
        if (externalLMSCourseItem != null) {
            String link = null;
            if (externalLMSCourseItem.deeplink_url != null) {
                link = externalLMSCourseItem.deeplink_url;
            } else if (externalLMSCourseItem.course != null && externalLMSCourseItem.course.url != null) {
                link = externalLMSCourseItem.course.url;
            }

            if (link != null) {
                openResource(link, externalLMSCourseItem.name, false, null);
            } else {
                showMessage(mInvalidLinkUrl);
            }
        }


    }

    /**
     * Takes effect only once the menu exists. The item needs both the courses-tab flag and the org's
     * new-sections flag, while courseDownloadEnabled records the courses-tab flag alone.
     */
    @Override
    public void onCoursesTabSelected(boolean isCoursesTab) {
        if (downloadMenuItem != null) {
            downloadMenuItem.setVisible(isCoursesTab && user != null &&
                    PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId));
            courseDownloadEnabled = isCoursesTab;
        }

    }

    @Override
    public void openChannel(Channel channel, String screenType) {
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    /**
     * Caches the user before opening the profile. Whether the user was new or already cached, the
     * profile opens, with isMyProfile taken from comparing against the signed-in user. A cache
     * failure opens nothing.
     */
    @Override
    public void openUserProfile(final User user, final String screenType, final AmplitudeEventParameters eventParameters) {
        if (user != null) {
            mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (EdDataConstant.enableLog) {
                        if (aBoolean) {
                            Timber.d("User saved in Cache");
                        } else {
                            Timber.d("User already exists in Cache");
                        }
                    }
                    User currentUser = HomeActivity.this.getUser();
                    navigateToProfile(context, user.id,
                            EdDataUtility.isSameUser(currentUser, user), screenType, eventParameters);

                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Unable to add user in cache so could not able to retrieve user after " +
                                "navigation.");
                    }
                }
            }, user);
        }
    }

    /**
     * Checks run in order. Domain types K and L record a pitch. An org with the smart-bite create
     * type posts an insight. Any of the live stream, pitch or AMA types shows the chooser sheet.
     * Otherwise an insight post opens. Needs a user, and also organization for the last three
     * checks.
     */
    private void onCreateClicked() {
        if (user != null) {
            if (PresentationUtility.isDomainTypeK(user.organizationHostName)) {
                BaseNavigator.navigateToRecordPitch(context);
            } else if (PresentationUtility.isDomainTypeL(user.organizationHostName)) {
                BaseNavigator.navigateToRecordPitch(context);
            } else if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "create_smart_bite_type")) {
                mCardNavigator.openPostInsightWithCards(context, null, null, null, null);
            } else if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "live_stream_type") ||
                    CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "perfect_your_pitch_type") ||
                    CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "ama_type")) {
                showCreateBottomSheet();
            } else {
                mCardNavigator.openPostInsightWithCards(context, null, null, null, null);
            }
        }
    }

    /**
     * Returns whether a showing sheet was closed, which lets showCreateBottomSheet act as a
     * toggle.
     */
    private boolean dismissCreateSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            return true;
        } else {
            return false;
        }
    }


    private void showCreateBottomSheet() {
        if (dismissCreateSheet()) {
            return;
        }

        // The adapter builds its items from the org, and taps go to onCreateItemSelected.
        CreateBottomSheetAdapter bottomSheetAdapter = new CreateBottomSheetAdapter(organization, context);
        bottomSheetAdapter.setOnItemClickListener((holder, position) -> onCreateItemSelected(bottomSheetAdapter, holder, position));
        View rootView = View.inflate(context, R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.bottom_sheet_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(bottomSheetAdapter);

        // The dialog is created and shown only while the activity is not finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            // init the bottom sheet dialog
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(rootView);
            // show dialog with bottom sheet view
            bottomSheetDialog.show();
        }
    }

    /**
     * The item is identified by its image resource: live stream, AMA or video role play. Any other
     * item only closes the sheet.
     */
    private void onCreateItemSelected(CreateBottomSheetAdapter bottomSheetAdapter,
                                      CreateBottomSheetAdapter.ItemHolder holder, int position) {
        CreateBottomSheetItem bottomSheetItem =
                bottomSheetAdapter.getItems().get(position);
        switch (bottomSheetItem.getImageId()) {
            case R.drawable.create_live_stream:
                openLiveStreamCreate();
                break;
            case R.drawable.create_ama:
                openAmaCreate();
                break;
            case R.drawable.create_video_role_play:
                BaseNavigator.navigateToRecordPitch(context);
                break;
        }
        dismissCreateSheet();
    }

    private void openLiveStreamCreate() {
        VideoNavigator.openLiveStreaming(this, null, false);
    }

    private void openAmaCreate() {
        VideoNavigator.openScheduleStream(this, null);
    }

    @Override
    public void onCardAction(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCarouselCards(String carouselId, String title) {
        BaseNavigator.navigateToInsights(HomeActivity.this, false, carouselId, title, "discover",
                "carouselcard", user != null ? user.id : 0, title, false);
    }

    @Override
    public void onChannelAction(Channel channel, String sourceScreenType) {
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, sourceScreenType, user != null ? user.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    /**
     * Records the count, which the menu shows once the tabs exist. With tabs, a positive count below
     * 99 updates the launcher badge; 0 or less clears the launcher badge; the menu is refreshed for
     * any count.
     */
    private void updateBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        if (customTabs != null && customTabs.size() > 0) {
            if (badgeCount > 0) {
                if (badgeCount < MAX_BADGE_COUNT) {
                    boolean isSucess = ShortcutBadger.applyCount(context, badgeCount);
                    if (EdDataConstant.enableLog) {
                        if (isSucess) {
                            Timber.d("Badge Showned successfully");
                        } else {
                            Timber.d("=>>>Badge Showned UNsuccessfully");
                        }
                    }
                }
            } else {
                ShortcutBadger.removeCount(context);
            }
            updateMenuAndTabs();

        }

    }

    /**
     * Only home and learn tabs change, and only while either assignment setting is on for the org.
     * The tab on screen is redrawn with no number, and any other such tab is redrawn with count
     * when count is positive. With tabs home, discover, learn, page 0 showing and count 3, home is
     * redrawn plain and learn shows 3.
     */
    @Override
    public void onListReset(int count) {
        if (tabPagerListener != null && mTabLayout != null && tabPagerAdapter != null && mViewPager != null) {
            if (customTabs != null && customTabs.size() > 0 && user != null) {
                int index = 0;
                for (CustomTabConfig customTabConfig : customTabs) {
                    if ((customTabConfig.type.equalsIgnoreCase("learn") ||
                            customTabConfig.type.equalsIgnoreCase("home")) &&
                            (PresentationUtility.isFeatureEnabledInSettings(context, "is_my_assignment_enable_learn",
                                    user.organizationId) || PresentationUtility.isFeatureEnabledInSettings(context,
                                    "is_my_assignment_enable_feed", user.organizationId))) {
                        if (mTabLayout.getTabAt(index) != null && mViewPager.getCurrentItem() ==
                                index) {
                            ViewGroup tabView = (ViewGroup) mTabLayout.getTabAt((index)).getCustomView();
                            mTabLayout.getTabAt(index).setCustomView(tabPagerAdapter.createTabView(index,
                                    tabView, 0, mTabLayout.getTabAt(index).isSelected()));
                        } else if (count > 0) {
                            ViewGroup tabView = (ViewGroup) mTabLayout.getTabAt((index)).getCustomView();
                            mTabLayout.getTabAt(index).setCustomView(tabPagerAdapter.createTabView(index,
                                    tabView, count, mTabLayout.getTabAt(index).isSelected()));
                        }
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Resets the server-side unseen count as of the current UTC time, zeroes the local badge at
     * once and opens the notification list.
     */
    public void openNotifications() {
        if (mNotificationCountPresenter != null) {
            mNotificationCountPresenter.resetUnseenCount(DateTimeUtil.getCurrentUtcIsoTimestamp());
            badgeCount = 0;
            updateMenuAndTabs();
        }
        if (mBaseNavigator != null) {
            mBaseNavigator.navigateToNotifications(this);
        }
    }

    /**
     * The org id falls back to 0 without a user.
     */
    private void navigateToProfile(Context context, int userId, boolean isMyProfile,
                                   String screenType, AmplitudeEventParameters eventParameters) {
        ProfileNavigator.openUserProfile(context, user != null ? user.organizationId : 0, userId, isMyProfile,
                screenType, eventParameters);
    }


    /**
     * Only users allowed to share content ask for writable channels. Any channel in the answer
     * sets the org's POST_TO_CHANNEL flag to true. Nothing here sets it to false, and errors are
     * ignored.
     */
    private void fetchWritableChannels() {

        if (UserPermissionUtil.canShareContent(user)) {
            mGetWritableChannelUseCase.execute(new SingleSubscriber<List<Channel>>() {
                @Override
                public void onSuccess(List<Channel> channels) {
                    if (channels != null && channels.size() > 0) {
                        PresentationUtility.saveFlag(getApplicationContext(), LaunchDarklyManager.POST_TO_CHANNEL + "_" + user.organizationId, true);
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, 10, 0);
        }
    }

    /**
     * Stores, under the user's uid, whether any leaderboard group exists: true when total is above
     * 0, false on an empty answer or an error.
     */
    private void fetchLeaderBoardGroups() {
        final PreferenceUtil finalPreferenceUtil = PreferenceUtil.getInstance(context);
        mGetLeaderBoardGroupListUseCase.execute(new SingleSubscriber<TeamsAndIndividuals>() {
            @Override
            public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
                finalPreferenceUtil.putBoolean("is_group_available_for_assign_preference_" + user.uid,
                        (teamsAndIndividuals != null && teamsAndIndividuals.total > 0));

            }

            @Override
            public void onError(Throwable error) {
                finalPreferenceUtil.putBoolean("is_group_available_for_assign_preference_" + user.uid, false);
            }

        }, user.uid, 10, 0, EMPTY_STRING, true, "admin", null, true, true, false);

    }

    /**
     * Page 0 when the pager is not bound.
     */
    private int getCurrentTabIndex() {
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }


    /**
     * Hides every optional item and icon first, then turns on only those the current page needs,
     * so each call starts from the same state. The checks use absolute positions 0 and 1 as well
     * as tab types.
     */
    private void updateMenuAndTabs() {

        try {
            int tabIndex = getCurrentTabIndex();
            if (notificationMenuItem != null) {
                notificationMenuItem.setVisible(false);
            }
            if (qrMenuItem != null) {
                qrMenuItem.setVisible(false);
            }
            if (downloadMenuItem != null) {
                downloadMenuItem.setVisible(false);
            }

            if (mCobrandingLogoImageView != null) {
                mCobrandingLogoImageView.setVisibility(View.GONE);
            }

            if (mAlexChatIcon != null) {
                mAlexChatIcon.setVisibility(View.GONE);
            }
            if (mAlexChatIcon != null) {
                mAlexChatIcon.setImageDrawable(mChatBotDrawable);
            }

            if (mSkillCoinIcon != null) {
                mSkillCoinIcon.setVisibility(View.GONE);
            }
            // Audio-only mode is read from the org's settings on every pass.
            isAudioOnlyMode = user != null && PresentationUtility.isFeatureEnabledInSettings(context, "mobileAudioOnlyMode", user.organizationId);
            podcastMenuItem.setVisible(isAudioOnlyMode);

            if (customTabs != null && customTabs.size() > tabIndex) {
                boolean isHomeTab = "home".equalsIgnoreCase(customTabs.get(tabIndex).type);
                boolean isDiscoverTab = "discover".equalsIgnoreCase(customTabs.get(tabIndex).type);
                boolean isLearnTab = "learn".equalsIgnoreCase(customTabs.get(tabIndex).type);
                boolean isSearchSupported = organization != null &&
                        CustomTabConfigUtil.isSettingVisible(organization, "search");

                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(isHomeTab &&
                            PresentationUtility.isDomainTypeN(user != null ? user.organizationHostName : null));
                }
                // On home and discover pages, search follows the org's search setting, and outside
                // domain type N the back navigation icon appears when search is off. Podcasts show
                // only on home in audio-only mode.
                if (isHomeTab || isDiscoverTab) {

                    if (searchMenuItem != null) {
                        searchMenuItem.setVisible(isSearchSupported);
                    }

                    if (mToolbar != null && user != null && !PresentationUtility.isDomainTypeN(user.organizationHostName)) {
                        mToolbar.setNavigationIcon(!isSearchSupported ? mHomeMenuBack : null);
                    }

                    podcastMenuItem.setVisible(isHomeTab && isAudioOnlyMode);

                    // Position 0 gets the chat bot and skill coin icons when enabled, the bell
                    // with its badge when a user exists, and the co-branding logo.
                    if (tabIndex == 0) {
                        if (mAlexChatIcon != null && user != null && PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", user.id)) {
                            mAlexChatIcon.setVisibility(View.VISIBLE);
                            mAlexChatIcon.setOnClickListener(v -> this.onAlexChatClick(v));
                        }

                        if (mSkillCoinIcon != null && organization != null) {
                            if (PresentationUtility.hasWallet(organization)) {
                                mSkillCoinIcon.setVisibility(View.VISIBLE);
                                mSkillCoinIcon.setOnClickListener(v -> this.onSkillCoinClick(v));
                            }
                        }

                        if (notificationBadgeView != null && notificationMenuItem != null) {
                            if (user != null) {
                                notificationMenuItem.setVisible(true);
                                if (badgeCount > 0) {
                                    // Capped text: 42 shows "42" and 150 shows "99".
                                    notificationBadgeView.setText(String.valueOf(Math.min(badgeCount, MAX_BADGE_COUNT)));
                                    notificationBadgeView.setVisibility(View.VISIBLE);
                                } else {
                                    notificationBadgeView.setVisibility(View.GONE);
                                }

                            } else {
                                notificationMenuItem.setVisible(false);
                                notificationBadgeView.setVisibility(View.GONE);
                            }

                        }

                        if (mCobrandingLogoImageView != null) {
                            mCobrandingLogoImageView.setVisibility(View.VISIBLE);
                        }

                    } else if (tabIndex == 1) {
                        if (user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.QR_CODE, user.organizationId)) {
                            qrMenuItem.setVisible(true);
                        }
                    }

                } else {
                    // On other pages, a learn page shows the download item and hides search while
                    // courseDownloadEnabled is set, and podcasts are hidden.
                    if (searchMenuItem != null && downloadMenuItem != null && customTabs != null && courseDownloadEnabled
                            && customTabs.size() > tabIndex && isLearnTab) {
                        downloadMenuItem.setVisible(true);
                        searchMenuItem.setVisible(false);
                    }
                    podcastMenuItem.setVisible(false);
                }

                // When a course download listener is registered, a learn page follows its answer
                // instead and hides search.
                if (searchMenuItem != null && downloadMenuItem != null && courseDownloadShowListener != null && customTabs != null && isLearnTab) {
                    downloadMenuItem.setVisible(courseDownloadShowListener.isCourseDownloadShown());
                    searchMenuItem.setVisible(false);
                }

                // Recolors the title after any title change made above.
                updateActionBarTitleColor();
            }

        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error in setIntitialSearchResult" + exception.getMessage());
            }
        }

    }

    private void onAlexChatClick(View v) {
        BaseNavigator.navigateToEdBot(context);
    }

    private void onSkillCoinClick(View v) {
        if (mBaseNavigator != null) {
            BaseNavigator.navigateToSkillCoin(context);
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. This one forwards the
     * assignment count to the tabs.
     */
    public void onEventMainThread(SyncUserAssignmentsEvent syncUserAssignmentsEvent) {
        onListReset(syncUserAssignmentsEvent.count);
    }

    /**
     * Only successful tasks show a message. Assignment tasks and post-to-channel tasks each have
     * their own text; other types show none.
     */
    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        if (taskUpdateEvent != null && taskUpdateEvent.success) {
            if (taskUpdateEvent.taskType != null) {
                if (taskUpdateEvent.taskType.equals("assignment_task")) {
                    showMessage(mCardAssignSuccessMessage);
                } else if (taskUpdateEvent.taskType.equals("post_to_channel_task")) {
                    showMessage(mPostToChannelSuccessfulMsg);
                }
            }
        }
    }

    /**
     * Only events flagged as a language change type open the sheet.
     */
    public void onEventMainThread(ChangeLanguageEvent languageEvent) {
        if (languageEvent != null) {
            if (languageEvent.isChangeLanguageType) {
                showLanguageChangeSheet();
            }
        }
    }

    /**
     * Both notification events set the badge from their unseen count.
     */
    public void onEventMainThread(SyncNotificationsEvent syncNotificationsEvent) {
        if (syncNotificationsEvent != null) {
            updateBadgeCount(syncNotificationsEvent.unseenCount);
        }
    }

    public void onEventMainThread(NotificationUpdateEvent notificationEvent) {
        if (notificationEvent != null) {
            updateBadgeCount(notificationEvent.unseenCount);
        }
    }

    /**
     * Serves the home component to fragments that ask the activity for it.
     */
    @Override
    public Object getComponent() {
        return getHomeComponent();
    }

    public HomeComponent getHomeComponent() {
        return homeComponent;
    }

    public void setHomeTabPagerAdapterListener(HomeTabPagerAdapterListener tabPagerListener) {
        this.tabPagerListener = tabPagerListener;
    }

    public void setCourseDownloadShowListener(IsCourseDownloadShowListener isCourseDownloadShowListener) {
        this.courseDownloadShowListener = isCourseDownloadShowListener;
    }

    /**
     * Registers for events with priority 10 unless already registered, and registers the
     * connectivity receiver. EventBus stays registered until onDestroy, so the event handlers also
     * run while the screen is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        if (context != null) {
            context.registerReceiver(connectivityReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        // Unregistering a receiver that is not registered throws, so errors here are caught and
        // logged.
        try {
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while Unregistering Receiver");
            }
        }
        // The download sheet is hidden on every stop; the next download event shows it again.
        mViewContentDownloadProgressSheet.setVisibility(View.GONE);
    }

    /**
     * Cancels every pending handler callback, releases the presenters, unsubscribes the use cases,
     * clears subscriptions and unbinds the views. All of it sits in one try, so an exception in
     * one step skips the steps after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            if (mEventBus != null)
                mEventBus.unregister(this);
            if (internetHandler != null) {
                internetHandler.removeCallbacks(internetRunnable);
            }
            if (pubnubHandler != null) {
                this.pubnubHandler.removeCallbacks(this.pubnubRunnable);
            }
            if (cardActionHandler != null) {
                cardActionHandler.removeCallbacks(cardActionRunnable);
            }
            if (downloadHandler != null && downloadRunnable != null) {
                downloadHandler.removeCallbacks(downloadRunnable);
            }
            if (mGetPathwaySmartBitePresenter != null) {
                mGetPathwaySmartBitePresenter.release();
            }
            if (mPubnubChannelListPresenter != null) {
                mPubnubChannelListPresenter.release();
            }
            if (mCardPushNotificationPresenter != null) {
                mCardPushNotificationPresenter.release(this);
            }
            if (mNotificationCountPresenter != null) {
                mNotificationCountPresenter.dispose();
            }
            if (mGetOrganizationInfo != null) {
                mGetOrganizationInfo.unsubscribe();
            }
            if (mFollowUserPresenter != null) {
                mFollowUserPresenter.release();
            }
            if (mLoginToOrganizationRequest != null) {
                mLoginToOrganizationRequest.unsubscribe();
            }
            if (mGetWritableChannelUseCase != null) {
                mGetWritableChannelUseCase.unsubscribe();
            }
            if (mDismissCardUseCase != null) {
                mDismissCardUseCase.unsubscribe();
            }

            if (mGetLeaderBoardGroupListUseCase != null) {
                mGetLeaderBoardGroupListUseCase.unsubscribe();
            }
            if (mBookmarkCardUseCase != null) {
                mBookmarkCardUseCase.unsubscribe();
            }
            if (mUnBookmarkCardUseCase != null) {
                mUnBookmarkCardUseCase.unsubscribe();
            }
            if (mUpdateProfileInfo != null) {
                mUpdateProfileInfo.unsubscribe();
            }
            if (subscriptions != null) {
                subscriptions.clear();
            }

            if (unbinder != null)
                unbinder.unbind();
            if (mSessionUseCase != null) {
                mSessionUseCase.unsubscribe();
            }
            if (mAssignmentPresenter != null)
                mAssignmentPresenter.onDestroy();
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onDestroy ==>> " + exception.getMessage());
            }
        }
    }

    /**
     * True for 2000 ms after the first back press on a home feed at the top; a second press in
     * that window leaves.
     */
    boolean isBackPressedOnce = false;

    /**
     * Checks run in order. An expanded media sheet collapses. A page that is not home switches to
     * the home tab, or leaves when there is none. A home feed scrolled more than 10 asks to scroll
     * to the top. Only then does the double-press exit apply.
     */
    @Override
    public void onBackPressed() {
        if (mediaBottomSheetBehavior != null && mediaBottomSheetBehavior.getState() ==
                BottomSheetBehavior.STATE_EXPANDED) {
            mediaBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (customTabs != null && !customTabs.get(mViewPager.getCurrentItem()).type.equalsIgnoreCase("home")) {
                // Outside the home tab, back goes to the home tab first
                boolean isTabExist = false;
                int tabIndex = -1;
                for (CustomTabConfig customTabConfig : customTabs) {
                    tabIndex++;
                    if (mViewPager != null && "home".equalsIgnoreCase(customTabConfig.type)) {
                        // The home tab counts only if its position is within the adapter's page
                        // count.
                        if (tabPagerAdapter != null && tabPagerAdapter.getCount() > tabIndex) {
                            isTabExist = true;
                            mViewPager.setCurrentItem(tabIndex, false);
                            break;
                        }
                    }
                }
                if (!isTabExist) {
                    super.onBackPressed();
                }
                return;
            }
            if (tabPagerListener != null && tabPagerListener.getScrollOffset() > 10
                    && customTabs != null && (mViewPager != null)
                    && customTabs.get(mViewPager.getCurrentItem()).type
                    .equalsIgnoreCase("home")) {
                // Posted on the default EventBus with no screen name.
                ScrollTopViewEvent scrollTopViewEvent = new ScrollTopViewEvent();
                scrollTopViewEvent.screenName = null;
                EventBus.getDefault().post(scrollTopViewEvent);
                return;
            }
            if (isBackPressedOnce) {
                super.onBackPressed();
                return;
            }
            isBackPressedOnce = true;
            showMessage(pressBackAgain);
            // Clears the flag after 2000 ms; a press after that shows the message again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressedOnce = false;
                }
            }, 2000);
        }
    }


    /**
     * Blank queries are ignored. VoiceUtil strips the spoken prefix before the search screen
     * opens.
     */
    private void handleVoiceSearch(String searchKey) {
        if (mBaseNavigator != null && searchKey != null && !searchKey.trim().isEmpty()) {
            String cleanedStr = VoiceUtil.stripVoicePrefix(searchKey);
            BaseNavigator.navigateToSearch(context, cleanedStr, null);
        }
    }

    /**
     * Tints both the indeterminate and the progress drawables of the download bar with the org's
     * primary color, and wires the sheet, retry and cancel taps.
     */
    private void setupDownloadSheetListeners() {
        int themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        mProgressBarBottomSheetLoader.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mProgressBarBottomSheetLoader.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mViewContentDownloadProgressSheet.setOnClickListener(v -> onDownloadSheetClick(v));
        mTextViewRetry.setOnClickListener(v -> onDownloadRetryClick(v));
        mTextViewCancel.setOnClickListener(v -> onDownloadCancelClick(v));
    }

    private void onDownloadSheetClick(View v) {
        BaseNavigator.navigateToOffline(context);
    }

    /**
     * Retries pending downloads for the user's uid; without a user nothing happens.
     */
    private void onDownloadRetryClick(View v) {
        if (user != null) {
            new OfflineAccessHelper(context, user.uid).retryPendingDownloads();
        }
    }

    /**
     * Cancel only hides the sheet; downloads are not stopped here.
     */
    private void onDownloadCancelClick(View v) {
        mViewContentDownloadProgressSheet.setVisibility(View.GONE);
    }

    /**
     * Any event with an action locks the footer first, unknown actions included. Only the two
     * complete actions unlock it, so a progress update keeps it locked. download_start shows an
     * indeterminate bar and the card's title, or its message when the title has no text.
     */
    public void onEventMainThread(OfflineAccessUpdateEvent offlineAccessUpdateEvent) {
        if (offlineAccessUpdateEvent != null && PresentationUtility.hasText(offlineAccessUpdateEvent.action)) {
            quickReturnBehavior.setEnabled(false);
            isFooterLocked = true;
            switch (offlineAccessUpdateEvent.action) {
                case "download_start":
                    mViewContentDownloadProgressSheet.setVisibility(View.VISIBLE);
                    mTextViewRetry.setVisibility(View.INVISIBLE);
                    mTextViewCancel.setVisibility(View.INVISIBLE);
                    mImageViewRedirect.setVisibility(View.VISIBLE);
                    mFrameLayoutProgressbar.setVisibility(View.VISIBLE);
                    mProgressBarBottomSheetLoader.setVisibility(View.VISIBLE);
                    mProgressBarBottomSheetLoader.setIndeterminate(true);
                    try {
                        // Writes the shared selectedCard field, replacing any card a card options
                        // flow had set.
                        selectedCard = offlineAccessUpdateEvent.card;
                    } catch (Exception exception) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_START==>>>" + exception.getMessage());
                        }
                    }
                    mTextViewProgressTitle.setText(mStringDownloading);
                    if (selectedCard != null) {
                        mTextViewProgressSubtitle.setText(MarkDownToHtmlUtil.fromMarkdown(PresentationUtility.hasText(selectedCard.title)
                                ? selectedCard.title : selectedCard.message));
                    }
                    break;
                case "download_complete_all":
                    showDownloadComplete();
                    quickReturnBehavior.setEnabled(true);
                    isFooterLocked = false;
                    break;
                case "download_complete_all_with_fail":
                    try {
                        mTextViewProgressTitle.setText(mStringDownloadFailed);
                        int failedCount = offlineAccessUpdateEvent.count;
                        // The failed count fills the format string, for example 2 for two failed
                        // downloads.
                        mTextViewProgressSubtitle.setText(String.format(mStringFailedCount, failedCount));
                        mTextViewRetry.setVisibility(View.VISIBLE);
                        mTextViewCancel.setVisibility(View.VISIBLE);
                        mImageViewRedirect.setVisibility(View.GONE);
                        mFrameLayoutProgressbar.setVisibility(View.GONE);
                        quickReturnBehavior.setEnabled(true);
                        isFooterLocked = false;
                    } catch (Exception exception) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_COMPLETE_ALL_WITH_FAIL==>>>"
                                    + exception.getMessage());
                        }
                    }
                    break;
                case "download_progress_update":
                    try {
                        Card card = offlineAccessUpdateEvent.card;
                        if (card != null) {
                            // A new progress update cancels a pending collapse from an earlier
                            // complete event, so the sheet stays open while downloading.
                            if (downloadHandler != null && downloadRunnable != null) {
                                downloadHandler.removeCallbacks(downloadRunnable);
                                downloadHandler = null;
                                downloadRunnable = null;
                            }
                            // The subtitle is set again when the sheet was gone or already shows
                            // text.
                            if (mViewContentDownloadProgressSheet.getVisibility() == View.GONE
                                    || PresentationUtility.hasText(mTextViewProgressSubtitle.getText().toString())) {
                                mViewContentDownloadProgressSheet.setVisibility(View.VISIBLE);
                                mTextViewProgressSubtitle.setText(MarkDownToHtmlUtil.fromMarkdown(PresentationUtility.hasText(card.title)
                                        ? card.title : card.message));
                            }
                            // Progress becomes determinate on a 0 to 100 scale: downloadProgress
                            // 45 sets the bar to 45 and puts "45%" into the title's task text.
                            mProgressBarBottomSheetLoader.setIndeterminate(false);
                            mProgressBarBottomSheetLoader.setMax(100);
                            mProgressBarBottomSheetLoader.setProgress(card.downloadProgress);
                            mTextViewProgressTitle.setText(String.format(mStringDownloadingTaskText,
                                    card.downloadProgress + "%"));
                        }
                    } catch (Exception exception) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_PROGRESS_UPDATE==>>>"
                                    + exception.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the bar and schedules collapseDownloadSheet after 3000 ms. The handler and runnable
     * are kept so a new progress update or onDestroy can cancel it.
     */
    private void showDownloadComplete() {
        if (mViewContentDownloadProgressSheet != null) {
            mTextViewProgressTitle.setText(mStringDownloadComplete);
            mTextViewProgressSubtitle.setText("");
            downloadHandler = new Handler();
            mProgressBarBottomSheetLoader.setIndeterminate(false);
            mProgressBarBottomSheetLoader.setProgress(100);
            downloadHandler.postDelayed(downloadRunnable = () -> collapseDownloadSheet(), 3000);
        }
    }

    /**
     * Animates the height to 0 over 500 ms, then restores the measured height so the sheet can
     * reappear full size. updateSheetsVisibility then picks which bottom sheet shows.
     */
    private void collapseDownloadSheet() {
        int height = mViewContentDownloadProgressSheet.getHeight();
        AnimationUtil.animateHeight(mViewContentDownloadProgressSheet, height, 0, 500, true,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mCardActionProgressDialogView != null) {
                            mViewContentDownloadProgressSheet.getLayoutParams().height = height;
                            updateSheetsVisibility();
                            downloadHandler = null;
                            downloadRunnable = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    private void setupInternetAvailableText() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    /**
     * With the offline access flag on, the sheet explains offline mode and opens the offline
     * screen. Otherwise it points to settings and opens system settings. The wifi icon is tinted
     * white in both cases.
     */
    private void setupNoInternetSheet() {
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        if (user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS,
                user.organizationId)) {
            mTextViewNoInternetTitle.setText(mStringOfflineTitle);
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(v -> onOfflineSheetClick(v));
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(v -> onNoInternetSheetClick(v));
        }
    }

    private void onOfflineSheetClick(View v) {
        BaseNavigator.navigateToOffline(context);
    }

    private void onNoInternetSheetClick(View v) {
        SystemUtil.openSystemSettings(context);
    }

    /**
     * Nothing happens before isInitialized. Offline, the create tab's custom view becomes
     * clickable and the no-internet sheet shows. Online, the view is made non-clickable, and if
     * the no-internet sheet was showing it is swapped for the back-online banner for 5000 ms.
     */
    private void updateConnectivityState() {
        if (isInitialized) {
            if (SystemUtil.isInternetAvailable(context)) {
                // In case of network available case update the tab view state
                setTabClickable(false);
                if (mViewNoInternetSheet.getVisibility() == View.VISIBLE) {
                    mViewNoInternetSheet.setVisibility(View.GONE);
                    mViewInternetAvailable.setVisibility(View.VISIBLE);
                    this.internetHandler = new Handler();
                    // A new handler each time; the runnable field keeps only the latest for
                    // onDestroy.
                    this.internetHandler.postDelayed(internetRunnable = () -> hideInternetAvailable(), 5000);
                }
            } else {
                // In case of network not available case update the tab view state
                setTabClickable(true);
                mViewNoInternetSheet.setVisibility(View.VISIBLE);
                mViewInternetAvailable.setVisibility(View.GONE);
            }
        }
    }

    private void hideInternetAvailable() {
        if (mViewInternetAvailable != null) {
            mViewInternetAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the create tab. With no create tab or no custom view, nothing changes.
     */
    private void setTabClickable(boolean isTabClicakable) {
        int position = getCreateTabIndex();
        if (mTabLayout != null && position > -1) {
            TabLayout.Tab tab = mTabLayout.getTabAt(getCreateTabIndex());
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setClickable(isTabClicakable);
            }
        }
    }

    /**
     * Hideable, set collapsed then hidden with a peek height of 0, so the sheet starts fully off
     * screen.
     */
    private void setupLanguageSheet() {
        if (mBottomSheetForLanguageChange != null) {
            languageSheetBehavior = BottomSheetBehavior.from(mBottomSheetForLanguageChange);
            languageSheetBehavior.setHideable(true);
            languageSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            languageSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            languageSheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * Also needs the media sheet behavior, so it works only after setupMediaBottomSheet found its
     * fragment. Hides the tabs, expands the sheet and fills the message with the saved language's
     * local name, with "en" as the default code.
     */
    private void showLanguageChangeSheet() {
        if (context != null && languageSheetBehavior != null && mediaBottomSheetBehavior != null &&
                mTabLayout != null && mLangaugeChangeString != null && mNoString != null && mYesString != null) {
            mTabLayout.setVisibility(View.GONE);
            languageSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBottomSheetForLanguageChange.setOnClickListener(v -> onLanguageSheetClick(v));

            LanguageListEntity languageList = DataUtils.loadDefaultLanguage(context, R.raw.language_list);
            String language = PreferenceUtil.getInstance(context).getString("set.language", "en");
            String devicelanguage = TranslationUtil.toLocalLanguageName(language, languageList);
            mLanguageChangeMessageView.setText(String.format(mLangaugeChangeString, devicelanguage));
            mLanguageChangeLaterView.setText(mNoString);
            mLanguageChangeNowView.setText(mYesString);
            mLanguageChangeLaterView.setOnClickListener(v -> onLanguageLaterClick(v));
            mLanguageChangeNowView.setOnClickListener(v -> onLanguageNowClick(v));
        }
    }

    /**
     * Tapping the sheet hides it and brings the bottom container and the tabs back.
     */
    private void onLanguageSheetClick(View v) {
        languageSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        languageSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        languageSheetBehavior.setPeekHeight(0);
        mBottomLayoutContainer.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The later button hides the sheet and shows the tabs again without changing the language.
     */
    private void onLanguageLaterClick(View v) {
        if (mBottomSheetForLanguageChange != null) {
            languageSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            languageSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            languageSheetBehavior.setPeekHeight(0);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The now button restarts from the reception screen with true.
     */
    private void onLanguageNowClick(View v) {
        BaseNavigator.navigateToReception(context, true);
    }

    /**
     * Does nothing if the media fragment is missing. The fragment gets the sheet behavior and two
     * listeners. These lock or free the footer, show or hide the sheet and its overlay, and move
     * the bottom container while the sheet slides. Exceptions are only logged.
     */
    private void setupMediaBottomSheet() {
        try {

            MediaBottomSheetFragment fragment = (MediaBottomSheetFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_media_bottom_sheet);

            if (fragment != null) {

                mediaBottomSheetBehavior = CustomBottomSheetBehavior
                        .from(mLayoutMediaBottomSheet);
                fragment.setBottomSheetBehavior(mediaBottomSheetBehavior);
                fragment
                        .setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {

                            @Override
                            public void onMediaReset() {
                                // A media reset locks the footer. If the sheet was hidden, it
                                // shows the sheet and expands it 10 ms later, unless the screen is
                                // stopped.
                                quickReturnBehavior.setEnabled(false);
                                isFooterLocked = true;
                                if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                                    mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                                    if (!isStopped) {
                                        new Handler().postDelayed(() -> expandSheet(), 10);
                                        if (mMediaBottomSheetBackgroundOverlayContainer.getVisibility() == View.GONE) {
                                            mMediaBottomSheetBackgroundOverlayContainer.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }

                            private void expandSheet() {
                                if (mediaBottomSheetBehavior != null) {
                                    mediaBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }

                            @Override
                            public void onMediaLoaded() {
                                if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                                    mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                                }
                                quickReturnBehavior.setEnabled(false);
                                isFooterLocked = true;
                            }

                            @Override
                            public void onClosed() {
                                // Closing frees the footer and hides both the sheet and its
                                // overlay.
                                mLayoutMediaBottomSheet.setVisibility(View.GONE);
                                quickReturnBehavior.setEnabled(true);
                                isFooterLocked = false;
                                mMediaBottomSheetBackgroundOverlayContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public SessionManagerService getSessionManagerService() {
                                return mSessionManagerService;
                            }

                            @Override
                            public void onSlide(float slideOffset) {
                                if (mBottomLayoutContainer != null) {
                                    // Moves the bottom container down in proportion to the slide:
                                    // offset 0.5 on a 120 px container gives 60 px.
                                    float slideOffFactor = slideOffset * mBottomLayoutContainer.getHeight();
                                    AnimationUtil.animateTranslationY(mBottomLayoutContainer, slideOffFactor, 0);
                                }
                            }

                            @Override
                            public User getUser() {
                                return user;
                            }

                        });

                fragment.setExpandCollapseListener(new MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener() {
                    // The overlay shows while the sheet is expanded or dragged and hides when the
                    // sheet collapses.
                    @Override
                    public void onExpanded() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.getVisibility() == View.GONE) {
                            mMediaBottomSheetBackgroundOverlayContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCollapsed() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.getVisibility() == View.VISIBLE) {
                            mMediaBottomSheetBackgroundOverlayContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDragging() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.getVisibility() == View.GONE) {
                            mMediaBottomSheetBackgroundOverlayContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.d("Exception inside setupMediaBottomSheet : " + exception.toString());
            }
        }
    }

    /**
     * Public hook for hiding and showing the bottom container. Nothing changes while the audio
     * player service runs. Collapsing always slides the container down, and showing it again is
     * refused while isFooterLocked is set.
     */
    public void toggleBottomContainer(boolean collapse) {
        if (!SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
            if (collapse) {
                AnimationUtil.slideDownAndHide(mBottomLayoutContainer);
            } else {
                if (!isFooterLocked) {
                    AnimationUtil.slideUpAndShow(mBottomLayoutContainer);
                }
            }
        }

    }


    // status: 0 = in progress, 1 = failed, 2 = completed
    public void showCardActionState(int status, String actionType) {
        // 0 shows the working label and a looping animation with both buttons hidden. 1 shows
        // cancel and retry with the failure text. 2 shows OK, plus view post for create and edit,
        // with the success text.
        switch (status) {
            case 0:
                mCreatePostPrimaryActionBtn.setVisibility(View.INVISIBLE);
                mCreatePostSecondaryActionBtn.setVisibility(View.GONE);
                setCreatePostLabel(actionType);
                playAnimation(R.raw.loading_action_animation, true);
                break;
            case 1:
                mCreatePostPrimaryActionBtn.setVisibility(View.VISIBLE);
                mCreatePostSecondaryActionBtn.setVisibility(View.VISIBLE);
                mCreatePostPrimaryActionBtn.setText(mCancelLabelStr);
                mCreatePostSecondaryActionBtn.setText(mRetryLabelStr);
                mCreatePostMessageView.setText(mPostCreatedFailedLabel);
                playAnimation(R.raw.failed_action_animation, false);
                setCreatePostMessageFor(actionType, false);
                break;
            case 2:
                if ("card_action_type_create".equalsIgnoreCase(actionType) || "card_action_type_edit".equalsIgnoreCase(actionType)) {
                    mCreatePostSecondaryActionBtn.setVisibility(View.VISIBLE);
                }
                mCreatePostPrimaryActionBtn.setVisibility(View.VISIBLE);
                mCreatePostPrimaryActionBtn.setText(mOkayStr);
                mCreatePostSecondaryActionBtn.setText(mViewPostStr);
                setCreatePostMessageFor(actionType, true);
                playAnimation(R.raw.success_action_animation, false);
                break;
            default:
                break;
        }
    }


    /**
     * Plays a raw Lottie resource, looping only for the in-progress state.
     */
    private void playAnimation(@RawRes int animation, boolean isLoop) {
        if (mCreatePostLottieAnimationView != null) {
            mCreatePostLottieAnimationView.setAnimation(animation);
            mCreatePostLottieAnimationView.loop(isLoop);
            mCreatePostLottieAnimationView.playAnimation();
        }
    }

    /**
     * Picks the working label by action type; an unknown type sets null text.
     */
    private void setCreatePostLabel(String actionType) {
        String message = null;
        switch (actionType) {
            case "card_action_type_assign":
                message = mAssignText;
                break;
            case "card_action_type_create":
                message = mCreateLabelText;
                break;
            case "card_action_type_edit":
                message = mEditLabelText;
                break;
            case "card_action_type_share":
                message = mSharingLabelStr;
                break;
        }
        mCreatePostMessageView.setText(message);
    }

    /**
     * Picks the success or failure text for the action type; an unknown type sets null text.
     */
    private void setCreatePostMessageFor(String actionType, boolean isSuccess) {
        String message = null;
        switch (actionType) {
            case "card_action_type_assign":
                message = isSuccess ? mCardAssignSuccessMessage : mCardAssignFailureMessage;
                break;
            case "card_action_type_create":
                message = isSuccess ? mPostCreatedSuccessLabel : mPostCreatedFailedLabel;
                break;
            case "card_action_type_edit":
                message = isSuccess ? mPostUpdatedSuccessLabel : mPostUpdatedFailedLabel;
                break;
            case "card_action_type_share":
                message = isSuccess ? mCardSharedSuccessfullyMessage : mCardSharedFailureMessage;
                break;
        }
        mCreatePostMessageView.setText(message);
    }


    /**
     * A retry request sends the action again. Otherwise the created card opens and the progress
     * view hides, freeing the footer.
     */
    @OnClick(R.id.creating_post_secondary_action_btn)
    void clickOnSecondaryAction() {
        if (cardActionEvent != null) {
            if (cardActionEvent.isRetryRequest) {
                retryCardAction();
            } else {
                openCard(cardActionEvent.card, "home_feed_screen_type");
                mCardActionProgressDialogView.setVisibility(View.GONE);
                quickReturnBehavior.setEnabled(true);
                isFooterLocked = false;
            }
        }
    }


    /**
     * Clears the in-progress flag, frees the footer, cancels the auto-hide and hides the view. The
     * button is visible only in the failure and success states, and both schedule the timeout, so
     * cardActionHandler is set by then.
     */
    @OnClick(R.id.creating_post_primary_action_btn)
    void clickOnPrimaryAction() {
        cardActionInProgress = false;
        quickReturnBehavior.setEnabled(true);
        isFooterLocked = false;
        cardActionHandler.removeCallbacks(cardActionRunnable);
        hideCardActionSheet();
    }

    /**
     * Auto-hides the progress view after 5000 ms. Each call makes a new handler and replaces the
     * stored runnable.
     */
    private void scheduleCardActionTimeout() {
        cardActionHandler = new Handler();
        cardActionHandler.postDelayed(this.cardActionRunnable = () -> onCardActionTimeout(), 5000);
    }

    private void onCardActionTimeout() {
        cardActionInProgress = false;
        quickReturnBehavior.setEnabled(true);
        isFooterLocked = false;
        hideCardActionSheet();
    }

    /**
     * Animates the height to 0 over 500 ms, then restores the measured height so the view can
     * reappear full size. updateSheetsVisibility then chooses which sheet shows.
     */
    private void hideCardActionSheet() {
        int height = mCardActionProgressDialogView.getHeight();
        AnimationUtil.animateHeight(mCardActionProgressDialogView, height, 0, 500, true,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mCardActionProgressDialogView != null) {
                            mCardActionProgressDialogView.getLayoutParams().height = height;
                            updateSheetsVisibility();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Only one bottom sheet shows, by priority: no internet, then a card action in progress, then
     * audio playing, then downloading. If none applies, visibility is left as it was.
     */
    private void updateSheetsVisibility() {
        if (isNoInternet()) {
            mLayoutMediaBottomSheet.setVisibility(View.GONE);
            mCardActionProgressDialogView.setVisibility(View.GONE);
            mViewContentDownloadProgressSheet.setVisibility(View.GONE);
            mViewNoInternetSheet.setVisibility(View.VISIBLE);
        } else if (isCardActionInProgress()) {
            mCardActionProgressDialogView.setVisibility(View.VISIBLE);
            mLayoutMediaBottomSheet.setVisibility(View.GONE);
            mViewContentDownloadProgressSheet.setVisibility(View.GONE);
            mViewNoInternetSheet.setVisibility(View.GONE);
        } else if (isAudioPlaying()) {
            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
            mCardActionProgressDialogView.setVisibility(View.GONE);
            mViewContentDownloadProgressSheet.setVisibility(View.GONE);
            mViewNoInternetSheet.setVisibility(View.GONE);
        } else if (isDownloading()) {
            mLayoutMediaBottomSheet.setVisibility(View.GONE);
            mCardActionProgressDialogView.setVisibility(View.GONE);
            mViewContentDownloadProgressSheet.setVisibility(View.VISIBLE);
            mViewNoInternetSheet.setVisibility(View.GONE);
        }

    }

    private boolean isCardActionInProgress() {
        return cardActionInProgress;
    }

    private boolean isDownloading() {
        return SystemUtil.isServiceRunning(context, OfflineAccessDownloadService.class);
    }

    private boolean isAudioPlaying() {
        return SystemUtil.isServiceRunning(context, AudioPlayerService.class);
    }

    private boolean isNoInternet() {
        return !SystemUtil.isInternetAvailable(context);
    }

    /**
     * Starts CardActionService again with the same action and the whole stored event as
     * request_param.
     */
    private void retryCardAction() {
        if (cardActionEvent != null) {
            Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
            intent.putExtra("card_action", cardActionEvent.action);
            intent.putExtra("request_param", cardActionEvent);
            context.startService(intent);
        }
    }

    /**
     * Status 2 shows success and schedules the auto-hide. Status 1 shows failure and schedules it,
     * unless the content is restricted, in which case the view hides and a dialog explains. Status
     * 0 shows the view in progress and sets cardActionInProgress, so updateSheetsVisibility gives
     * it priority. Other values only store the event.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            cardActionEvent = cardActionDataEvent;
            if (cardActionEvent.status == 2) {
                showCuratorChannelMessage(cardActionDataEvent.isCuratorChannel, cardActionDataEvent.action);
                mCreatePostLottieAnimationView.cancelAnimation();
                showCardActionState(2, cardActionDataEvent.action);
                scheduleCardActionTimeout();
            } else if (cardActionEvent.status == 1) {
                mCreatePostLottieAnimationView.cancelAnimation();
                if (cardActionDataEvent.isContentRestricted && context != null && !((Activity) context).isFinishing()) {
                    mCardActionProgressDialogView.setVisibility(View.GONE);
                    DialogBuilderUtil.createAlertDialog(context, mSorryLabel, mUnAuthorisedContentMsg, mOkayStr,
                            null, (dialog, which) -> dismissDialog(dialog, which), null,
                            true, organization != null ? organization.id : 0);
                } else {
                    showCardActionState(1, cardActionDataEvent.action);
                    scheduleCardActionTimeout();
                }
            } else if (cardActionEvent.status == 0) {
                mCardActionProgressDialogView.setVisibility(View.VISIBLE);
                showCardActionState(0, cardActionDataEvent.action);
                cardActionInProgress = true;
                updateSheetsVisibility();
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Only posts created in curator channels get the dialog.
     */
    private void showCuratorChannelMessage(boolean isCuratorChannel, String action) {
        if (isCuratorChannel && "card_action_type_create".equalsIgnoreCase(action)) {
            DialogBuilderUtil.createAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk, null, (dialog, which) -> dismissDialog(dialog, which), null, true, organization != null ? organization.id : 0);
        }
    }

    /**
     * Closing the panel to either side removes the video, and starting a drag stops playback. The
     * end of a drag shows the footer and disables the quick-return behavior without changing
     * isFooterLocked.
     */
    private void setupDraggablePanel() {
        if (mVideoDraggablePanel != null) {
            mVideoDraggablePanel.setDraggableListener(new DraggableListener() {
                @Override
                public void onMaximized() {
                }

                @Override
                public void onMinimized() {
                }

                @Override
                public void onClosedToLeft() {
                    removeFloatingVideo();
                }

                @Override
                public void onClosedToRight() {
                    removeFloatingVideo();
                }

                @Override
                public void onDragStart() {
                    FloatingVideoTopFragment topFragment = (FloatingVideoTopFragment) getSupportFragmentManager()
                            .findFragmentByTag("TopFragment");
                    if (topFragment != null) {
                        topFragment.stopPlayback();
                    }
                }

                @Override
                public void onDragEnd() {
                    quickReturnBehavior.showFooter();
                    quickReturnBehavior.setEnabled(false);
                }
            });
        }
    }

    /**
     * Removes both floating video fragments by tag in separate transactions, empties and hides the
     * panel, and enables the quick-return behavior again.
     */
    private void removeFloatingVideo() {
        FloatingVideoTopFragment topFragment = (FloatingVideoTopFragment) getSupportFragmentManager()
                .findFragmentByTag("TopFragment");
        FloatingVideoBottomFragment bottomFragment = (FloatingVideoBottomFragment) getSupportFragmentManager()
                .findFragmentByTag("BottomFragment");

        if (topFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(topFragment).commit();
        }
        if (bottomFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(bottomFragment).commit();
        }
        if (mVideoDraggablePanel != null) {
            mVideoDraggablePanel.removeAllViews();
            mVideoDraggablePanel.setVisibility(View.GONE);
        }
        if (quickReturnBehavior != null) {
            quickReturnBehavior.setEnabled(true);
        }
    }

    @Override
    public void showUnseenNotificationCount(int count) {
        // The unseen count shows on the bell, as the notification events' counts do.
        updateBadgeCount(count);
    }

    @Override
    public void onLoadRequested() {
    }

    /**
     * Shows the dismiss success message and posts an UpdateCardEvent for the card with no state
     * set.
     */
    @Override
    public void showCard(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void onCardTracked(Card card, String objClass, String subClass) {
    }

    @Override
    public void onTabChanged(boolean isScrollDown, int scrollPos, String tabType) {
    }

    /**
     * Fixed answers to the fragment queries below: this host filters as the home feed, has no
     * group, category, search keyword, channel or search URL, and reports the bookmark screen
     * type.
     */
    @Override
    public String getContentFilter() {
        return "home_feed_screen_type";
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public void onCourseSelected(final CourseMetaData courseMetaData) {
    }

    @Override
    public String getCategoryId() {
        return null;
    }

    @Override
    public String getSearchKeyword() {
        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getScreenType() {
        return "bookmark_screen_type";
    }

    @Override
    public String getSearchUrl() {
        return null;
    }

    @Override
    public void onCardAction(Card card, String cardType, boolean isAllyFunT, String screenType) {
    }

    /**
     * Aliases that forward to the getters above for other fragment interfaces.
     */
    @Override
    public User getCurrentUser() {
        return getUser();
    }

    @Override
    public Organization getCurrentOrganization() {
        return getOrganization();
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return getSessionManager();
    }

    @Override
    public String getTabToSelect() {
        return getTabType();
    }

    /**
     * These callbacks all open the card with the screen name they pass.
     */
    @Override
    public void openCardInScreen(Card card, String whereScreen) {
        openCard(card, whereScreen);
    }

    @Override
    public void openCardFromScreen(Card card, String screenName) {
        openCard(card, screenName);
    }

    @Override
    public void openInsightScreen(Card card, String screenName) {
        openCard(card, screenName);
    }

    @Override
    public void onCardTypeSelected(Card card, String componentType) {
        openCard(card, componentType);
    }

    @Override
    public void onCardChoice(Card card, String type) {
        openCard(card, type);
    }

    @Override
    public void onCardAction(Card card, String screenType) {
        openCard(card, screenType);
    }

    /**
     * These callbacks all open the card options sheet with the screen type they pass.
     */
    @Override
    public void handleCardAction(Card card, String wherePageClassId) {
        navigateToCard(card, wherePageClassId);
    }

    @Override
    public void onCardMessage(Card card, String screenType) {
        navigateToCard(card, screenType);
    }

    @Override
    public void onCardRated(Card card, String screenType) {
        navigateToCard(card, screenType);
    }

    @Override
    public void openCardOptions(Card card, String source) {
        navigateToCard(card, source);
    }

    @Override
    public void shareCard(Card card, String screenType) {
        navigateToCard(card, screenType);
    }

    /**
     * These callbacks all play the card's media at the given position.
     */
    @Override
    public void openCardAt(Card card, int position) {
        playMedia(card, position);
    }

    @Override
    public void openCardAtPosition(Card card, int position) {
        playMedia(card, position);
    }

    @Override
    public void onCardClicked(Card card, int position) {
        playMedia(card, position);
    }

    @Override
    public void onCardItemClick(Card card, int position) {
        playMedia(card, position);
    }

    @Override
    public void playCardVideo(Card card, int position) {
        playMedia(card, position);
    }

    /**
     * Both start the video stream flow.
     */
    @Override
    public void openVideoStream(Card card) {
        playVideoStream(card);
    }

    @Override
    public void onVideoStreamStart(Card card) {
        playVideoStream(card);
    }

    /**
     * Opens the card with the home feed screen type.
     */
    @Override
    public void openCardDetail(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    /**
     * Both start the share flow through onCardSelected.
     */
    @Override
    public void shareCard(Card card) {
        onCardSelected(card);
    }

    @Override
    public void onCardOpened(Card card) {
        onCardSelected(card);
    }

    @Override
    public void onFloatingVideoClick(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onCardRemoved(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    /**
     * These callbacks all open a link through openResource.
     */
    @Override
    public void openContent(String url, String title, boolean isSharePoint, String cardId) {
        openResource(url, title, isSharePoint, cardId);
    }

    @Override
    public void openPostDetail(String url, String title, boolean isSharePoint, String cardId) {
        openResource(url, title, isSharePoint, cardId);
    }

    @Override
    public void onChatAction(String url, String title, boolean isSharePoint, String cardId) {
        openResource(url, title, isSharePoint, cardId);
    }

    @Override
    public void openCardLink(String url, String title, boolean isSharePoint, String cardId) {
        openResource(url, title, isSharePoint, cardId);
    }

    @Override
    public void onContentAction(String url, String title, boolean isSharePoint, String cardId) {
        openResource(url, title, isSharePoint, cardId);
    }

    /**
     * searchEndPoint and showSpinner are not passed on. topics becomes the search text and
     * searchPageType the third argument.
     */
    @Override
    public void openSearch(String topics, String searchEndPoint, boolean showSpinner, String searchPageType) {
        BaseNavigator.navigateToSearch(HomeActivity.this, topics, searchPageType);
    }

    @Override
    public void onTextSubmitted(String text) {
        searchKeyword(text);
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void onCourseOpen(CourseMetaData courseMetaData, String source) {
        openCourse(courseMetaData, source);
    }

    @Override
    public void onUserClick(User user, String screenType, AmplitudeEventParameters eventParameters) {
        openUserProfile(user, screenType, eventParameters);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Answers whether the course download item should show on a learn page; updateMenuAndTabs asks
     * it.
     */
    public interface IsCourseDownloadShowListener {
        boolean isCourseDownloadShown();
    }


    /**
     * Implemented by the tab pager side and set through setHomeTabPagerAdapterListener.
     * getCustomTabs serves deep-link tab lookups, getScrollOffset decides whether back scrolls to
     * the top first, and the other methods receive tab and card events.
     */
    public interface HomeTabPagerAdapterListener {
        void onTabSelect(TabLayout.Tab tab);

        void deleteCard(String cardId, String message);

        List<CustomTabConfig> getCustomTabs();

        void onTabReselect(TabLayout.Tab tab);

        void onTopicClick(String interestTopicName, String id);

        int getScrollOffset();

    }

    /**
     * Registered in onStart for connectivity changes and unregistered in onStop. Each broadcast
     * runs updateConnectivityState again.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateConnectivityState();
        }

    };
}
