/*
 * Runs the home screen: a toolbar, a side drawer and a bottom navigation of up to four tabs (home
 * feed, discover, groups, channels), whose presence, order and labels come from the loaded
 * organization's mobile menu settings. onCreate binds views, builds the Dagger component, reads
 * deep-link extras and asks for the current user. The user callback asks for the organization, and
 * initWithOrganization then builds the branding, the bottom menu, the sheets and the learning
 * data. Most methods share the mutable user and organization fields, which stay null until those
 * loads finish, so they read them with fallbacks such as organization id 0. EventBus events and
 * delayed Handler runnables drive the card action sheet, the download sheet, the notification
 * badge and the group banners.
 */
package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.support.annotation.RawRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService
import com.galvatro.draggablePanel.DraggableListener
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.browser.manager.BrowserApiManager
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter
import com.galvatro.feature.home.presenter.NotificationCountPresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.notification.event.NotificationUpdateEvent
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.CardActionService
import com.galvatro.service.CommonSchedulerHelper
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AnimationUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetBehavior
import com.galvatro.view.CustomBottomSheetDialog
import com.media.controller.AudioPlayerService
import com.newrelic.agent.android.NewRelic
import de.greenrobot.event.EventBus
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The activity implements the listener interfaces of every tab, drawer and list fragment it hosts,
 * so those fragments call back here. Most callbacks end in a navigator call, a presenter request
 * or an EventBus post of a card update.
 */
class HomeV2Activity : BaseActivity(), HasComponent<HomeComponent>, AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener,
        DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener, HomeV2View, GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener, TeamActivityFragment.TeamActivityListener,
        TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener {

    /**
     * The request codes must stay distinct, because onActivityResult can tell one result from
     * another only by this number. Being const, they are copied into every caller at compile time,
     * so changing one means recompiling those callers. They also serve as the bottom navigation
     * item ids: FIRST is the home tab, SECOND discover, THIRD group and FOURTH channel.
     */
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000

        /**
         * setupBottomMenu adds the menu items with these ids, while selectBottomTab and
         * updateMenuVisibility match against the REQUEST_CODE_* values and a literal 4000, so all
         * three sets must keep equal values or tab clicks would show no fragment.
         */
        const val HOME_TAB_ID = 1000
        const val DISCOVER_TAB_ID = 2000
        const val GROUP_TAB_ID = 3000
        const val CHANNEL_TAB_ID = 4000

        /**
         * Builds an explicit intent with no extras. A caller that wants a deep link handled adds a
         * DeeplinkPayload under "deepLinkPayload", or strings under "deep_link_type" and
         * "deep_link_identifier", which handleDeepLinkExtras reads in onCreate.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent =
                Intent(context, HomeV2Activity::class.java)
    }

    /**
     * Filled by getApplicationComponent().inject in initDependencies. Registered in onStart and
     * unregistered only in onDestroy, so events keep reaching this activity while it is stopped.
     * The posts made in this class go through EventBus.getDefault(), not through this field.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set to this in onCreate before any other step. Being lateinit, it throws if any callback
     * reads it before onCreate.
     */
    private lateinit var mContext: Context

    /**
     * Root of the card action sheet. Status 0 of a CardActionDataEvent shows it, and
     * hideCardActionProgressDialog collapses it and then hides it.
     */
    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView : LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView : AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn : AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCreatePostSecondaryActionBtn : AppCompatTextView

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    @Inject
    lateinit var mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase

    //endregion

    //region Inject objects
    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    private var screenTypeKey: String? = null

    private var extrasMap: HashMap<*, *>? = null

    /**
     * Holds the card taken from the last "download_start" offline event. Its title, or its message
     * when the title is empty, fills the download sheet subtitle.
     */
    private var card: Card? = null

    /**
     * Stays null until the session manager returns the current user in loadCurrentUser. Until
     * then, most calls fall back to organization id 0 or uid 0, and several actions are skipped.
     */
    private var user: User? = null

    /**
     * Set only by initWithOrganization. The bottom menu, the tab labels, the wallet check and the
     * discover deep link read it, so these do nothing useful before it is set.
     */
    private var organization: Organization? = null

    /**
     * Built in initDependencies and returned through HasComponent.getComponent, so the hosted
     * fragments can inject from it. It is lateinit, so any read before onCreate throws.
     */
    private lateinit var homeComponent: HomeComponent

    /**
     * Returned by ButterKnife.bind in initDependencies and released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView : BottomNavigationView

    /**
     * Null until onCreateOptionsMenu inflates the menu. Every use is null-safe, so visibility or
     * icon updates made before that leave this item untouched.
     */
    private var notificationMenuItem: MenuItem? = null

    private var searchMenuItem: MenuItem? = null

    // endregion

    // region Bind Views
    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindString(R.string.version_deprection_msg)
    lateinit var mVersionDeprecationMsgStr: String

    @BindString(R.string.alert)
    lateinit var mVersionDeprecationTitleStr: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    @BindString(R.string.pending_text)
    lateinit var mStringPending: String

    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String

    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String

    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.okay)
    lateinit var mStringOkay: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String

    @BindString(R.string.toast_battery_optimisation_deny_message)
    lateinit var mStringBatteryOptimisationDenyMessage: String

    /**
     * String resource for the battery optimisation dialog message
     */
    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    /**
     * String resource for the battery optimisation dialog title
     */
    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    /**
     * String resource for the battery optimisation dialog positive button
     */
    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    /**
     * String resource for the battery optimisation dialog negative button
     */
    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    // endregion

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    //endregion

    //region public member variables
    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable : View

    // endregion private variables

    // region view variables
    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet : View

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel : TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader : ProgressBar

    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var  mTextViewProgressTitle : TextView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry : TextView

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable : TextView

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView : View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView : AppCompatTextView

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mFloatingVideoDefaultMargin: Int = 0

    @BindColor(R.color.color_light_gray)
    @JvmField
    var mLightGrayColor: Int = 0

    @BindColor(R.color.transparent_color)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    private var isInitialized: Boolean = false

    private var isLoading: Boolean = false

    @BindDimen(R.dimen.dimen_220dp)
    @JvmField
    var mFloatingVideoTopLayoutHeight: Int = 0

    @BindDimen(R.dimen.dimen_150dp)
    @JvmField
    var mFloatingVideoBottomMargin: Int = 0

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mDynamicElevation: Int = 0

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    /**
     * Created once in initFragments. showTabFragment adds it under its class name the first time
     * the home tab is picked, and only shows or hides it after that.
     */
    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null

    /**
     * Created on first use by scheduleNotificationHide. It runs callbackAction to hide the group
     * banner, and onDestroy removes that callback.
     */
    private var uiHandler: Handler?            = null

    /**
     * Holds a deep-link type from the launch extras until the bottom menu exists. setupBottomMenu
     * replays it through handleDeepLink, and handleDeepLinkType sets it back to null once it is
     * handled.
     */
    private var savedTitle: String? = null

    /**
     * The deep-link identifier paired with savedTitle. It is set only when the launch extras carry
     * a type.
     */
    private var savedSubtitle: String? = null

    private var discoverFragment: DiscoverFragment? = null

    private var isUpdated: Boolean = false

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.published_content_success_msg)
    lateinit var mPublishLabelStr: String

    @BindString(R.string.snack_bar_sharing_label)
    lateinit var mSharingLabelStr: String

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    @BindString(R.string.snack_bar_create_label) lateinit var mCreateLabelText: String

    @BindString(R.string.snack_bar_edit_label)
    lateinit var mEditLabelText: String

    @BindString(R.string.assign_error_message)
    lateinit var mCardAssignFailureMessage: String

    @BindString(R.string.assign_success_message)
    lateinit var mCardAssignSuccessMessage: String

    @BindString(R.string.card_shared_unsuccessfully)
    lateinit var mCardSharedFailureMessage: String

    @BindString(R.string.card_shared_successfully)
    lateinit var mCardSharedSuccessfullyMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String

    @BindString(R.string.sorry_label)
    lateinit var mSorryLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String

    /**
     * Bound to the same string resource as mChannelsLabel. It is passed as the page type whenever
     * openChannelList is called from a deep link.
     */
    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound:String

    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String

    @BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @BindString(R.string.contact_to_team_administrator_message)
    lateinit var mContactToTeamAdministratorMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.my_learning_topics)
    lateinit var mMyLearningTopicsStr: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mMyGroupsText: String

    @BindString(R.string.channels_header)
    lateinit var mMyChannelLabel: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.view_post_label)
    lateinit var mViewPostStr: String

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindDrawable(R.drawable.notification_bell)
    lateinit var mNotificationBellMenuDrawable: Drawable

    @BindDrawable(R.drawable.search_back_icon)
    lateinit var mHomeMenuBack: Drawable

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mHomeMenuSearchDrawable: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mHomeMenuChannelDrawable : Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    @BindString(R.string.press_back_again)
    lateinit var pressBackAgain: String

    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    // region Bind Resources
    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    /**
     * The bell image inside the notification item's action view. updateMenuIcons tints it with the
     * organization's colour.
     */
    private var toolbarIconView: AppCompatImageView? = null

    // region private variables
    private var continuousLearningCredits: ContinuousLearningCredits? = null

    private var actionBar: ActionBar? = null

    /**
     * Set true when a card action starts (status 0) and false when the sheet is dismissed.
     * updateBottomSheetVisibility reads it through isCardActionCancelled and gives the card action
     * sheet priority over the media and download sheets while it is true.
     */
    private var cardActionCancelled: Boolean = false

    private var filterBottomSheetAdapter: FilterBottomSheetAdapter? = null

    /**
     * Behaviour of the media bottom sheet. setupMediaBottomSheet assigns it only when the media
     * fragment is in the layout; otherwise it stays null and the delayed expand does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * The channel filter dialog, built once by setUpBottomSheet when the organization loads.
     * Before that, showBottomSheet finds it null and shows nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Filled by initFilterModels with three entries: all, my and suggested channels. Only the
     * first starts selected.
     */
    private var filterModels: MutableList<BottomSheetFilterModel>? = null

    //endregion

    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    private var toolbarTitleView: AppCompatTextView? = null

    private  var pendingRunnable: Runnable?    = null

    /**
     * The last score received by smartBiteScoreCallback, handed to fragments through
     * getSmartBiteScore. A null result leaves the old value in place.
     */
    private var smartBiteScore: SmartBiteScore? = null

    //endregion

    //region Getter
    override fun getComponent(): HomeComponent {
        // Returns the component built in initDependencies, so it must not be called before
        // onCreate.
        return getHomeComponent()
    }

    //endregion

    //region Interface variables
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {

        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }

        // When the drawer closes, its container is put back to the main drawer fragment, so the
        // organization switcher shown by onSwitchOrgClicked never stays in place for the next
        // opening.
        override fun onDrawerClosed(drawerView: View) {
            replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
        }

        override fun onDrawerOpened(drawerView: View) {

        }
    }

    /**
     * Returning true lets BottomNavigationView mark the tapped item as selected. The switch of
     * fragment, toolbar and FAB happens in selectBottomTab(MenuItem).
     */
    private val navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object :
        BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            selectBottomTab(menuItem)
            return true
        }
    }

    /**
     * Created in initFragments and shown for the item with the group tab id. updateMenuVisibility
     * also tells it to show or hide its own menu items.
     */
    private var groupTabFragment: GroupTabV2Fragment? = null

    /**
     * Created in initFragments and shown for the channel tab. The filter dialog's choice is
     * forwarded to it through applyFilter.
     */
    private var channelListFragment: ChannelListV2Fragment? = null

    /**
     * The last CardActionDataEvent received, kept so that the sheet's secondary button can retry
     * the same action or open its card.
     */
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null

    /**
     * Replaced by a new Handler each time updateNoInternetSheet shows the "internet available"
     * banner. It carries hideRunnable.
     */
    private var handler: Handler? = null

    /**
     * Posted once by scheduleRefresh, 30 seconds after the user loads. run does not post itself
     * again, so the PubNub subscription is attempted only once per scheduleRefresh call.
     */
    private var cardRunnable: Runnable = object : Runnable {
        override fun run() {
            // Copies the mutable property to a local so the null check still holds at the call.
            // Nothing is subscribed unless a user is set and PUBNUB_CHANNELS_SUBSCRIBED holds.
            val user = user
            if (user != null && EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED) {
                mHomeV2Presenter?.subscribePubnubChannels(
                    mContext,
                    user.uid,
                    true,
                    user.organizationId
                )
            }
        }
    }

    /**
     * Created by scheduleRefresh to delay cardRunnable. onDestroy removes that runnable, so a
     * subscription does not start after the activity is gone.
     */
    private var cardHandler: Handler? = null

    /**
     * Clears cardActionCancelled before collapsing the sheet. Without that, the
     * updateBottomSheetVisibility call made after the collapse animation would see an action still
     * in progress and show the card action sheet again.
     */
    private var hideSheetRunnable: Runnable = object : Runnable {
        override fun run() {
            cardActionCancelled = false
            hideCardActionProgressDialog()
        }
    }

    private var hideSheetHandler: Handler? = null

    private var networkHandler: Handler? = null

    /**
     * Upper limit for the badge text. updateNotificationBadge shows 99 for any count above it, for
     * example 150 shows "99".
     */
    private val fixedValue = 99

    /**
     * Posted 5000 ms after updateNoInternetSheet shows the "internet available" banner, so the
     * banner hides by itself.
     */
    private var hideRunnable: Runnable = object : Runnable {
        override fun run() {
            val mViewInternetAvailable = mViewInternetAvailable
            if (mViewInternetAvailable != null) {
                mViewInternetAvailable.visibility = View.GONE
            }
        }
    }

    /**
     * Called by the filter adapter when a row is tapped. It marks the row as selected, closes the
     * dialog and passes the same filter type, which may be null, to the channel list fragment.
     */
    private val mFilterOptionSelectedListener = object : HomeFilterOptionListener {
        override fun onFilterSelected(filterType: Int?) {
            filterBottomSheetAdapter?.setSelectedFilter(filterType)
            bottomSheetDialog?.dismiss()
            channelListFragment?.applyFilter(filterType)
        }
    }

    private var pendingFlag: Boolean = false

    private var stateFlag: Boolean = false

    private var viewPostStr: String? = null

    /**
     * Posted by scheduleNotificationHide 3000 ms after a group event. The banner's OK button
     * removes it before hiding the banner itself.
     */
    private var callbackAction: Runnable = object : Runnable {
        override fun run() {
            animateHideGroupNotification()
        }
    }

    private var dismissTimerHandler: Handler? = null

    private var downloadProgressHandler: Handler? = null

    private var textView: AppCompatTextView? = null

    private var appCompatImageView: AppCompatImageView? = null

    private var isFlagSet = false

    private var isStateChanged = false

    private var isHandled = false

    private var exitPressedOnce = false

    private var savedTag: String? = null

    /**
     * The order matters. ButterKnife needs the content view, so setContentView comes first. The
     * presenters must be injected before loadCurrentUser. handleDeepLinkExtras runs before any
     * user exists, so an invite payload is parked in pendingDeeplinkPayload until the user
     * callback runs. initFragments only creates the instances; nothing is added until a tab is
     * selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_v2)
        mContext = this
        initDependencies()
        setupToolbar()
        handleDeepLinkExtras()
        loadCurrentUser()
        handleSessionExpiry()
        startCommonScheduler()
        initFragments()

    }

    /**
     * Each tab fragment is created once here and kept in a field. showTabFragment adds it by tag
     * on its first selection and only hides and shows it after that, so a tab keeps its state
     * across switches.
     */
    private fun initFragments() {
        homeFeedTabFragment = HomeFeedTabV2Fragment.newInstance()
        discoverFragment = DiscoverFragment.newInstance()
        groupTabFragment = GroupTabV2Fragment.newInstance()
        channelListFragment = ChannelListV2Fragment.newInstance()
        navigationDrawerFragment = NavigationDrawerHomeV2Fragment.newInstance()
    }

    /**
     * Depency Injection
     */
    private fun initDependencies() {
        // Binds views and resources before injection. It then builds the home component for the
        // fragments, injects this activity and gives the three presenters this view, so their
        // results come back through the callbacks below.
        unbinder = ButterKnife.bind(this)
        homeComponent = DaggerHomeComponent.builder().applicationComponent(getApplicationComponent()).
                activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
        mHomeV2Presenter.setView(this)
        mNotificationCountPresenter.setView(this)
        mAssignmentPresenter.setView(this)

    }

    /**
     * Two loads start here. The session manager's user sets this.user and starts the rest of the
     * setup. The presenter's loadCurrentUser answers through currentUserCallback, which only
     * copies roles and permissions onto a user that is already loaded.
     */
    private fun loadCurrentUser() {
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<Any>() {
            override fun onSuccess(value: Any) {
                // Once the user is stored, the callback refreshes the menu icons and the drawer
                // avatar, schedules the PubNub subscription 30 s ahead, asks for the organization,
                // and loads the candidates key and the unseen notification count.
                user = value as User
                GalvaTroApplication.updateUser(user!!)
                updateMenuIcons()
                refreshDrawerState()
                scheduleRefresh()
                fetchHomeData()
                mHomeV2Presenter?.loadCandidatesKey(mContext, user!!)
                mNotificationCountPresenter?.loadUnseenCount(user!!.uid, 0, 0, true)
                // The parked invite is cleared before it is replayed. handleDeeplinkPayload now
                // finds a user, so it does not park the invite again.
                pendingDeeplinkPayload?.let {
                    pendingDeeplinkPayload = null
                    handleDeeplinkPayload(it)
                }

                // The update dialog appears only when the ANDROID_APP_VERSION feature is enabled
                // for the user's organization. Its two flags come from LaunchDarklyManager for
                // that organization.
                if (user != null && PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.ANDROID_APP_VERSION, user!!.organizationId)) {
                    showUpdateAppDialog(LaunchDarklyManager.isAppAvailableOnPlayStore(mContext, user?.organizationId
                            ?: 0), LaunchDarklyManager.getLaunchDarklyPermission(mContext, user!!, "forceAppUpdate"))
                }
                // The SSO redirect URL is read one second after the user loads, on a fresh Handler
                // that is not kept in any field.
                Handler().postDelayed({
                    consumeSSORedirectURLIfAny()
                }, 1000)

            }

            override fun onError(error: Throwable) {
                Timber.e("User Error:${error.message}")
            }

        })


        // Its result arrives through currentUserCallback, not through the subscriber above.
        mHomeV2Presenter.loadCurrentUser()

    }

    /**
     * Getting smart card data for source search
     */
    private fun getSourceSmartCard() {
        // Runs only when the network is up and a user is loaded. orgConfigValue is passed as the
        // search URL, so this call is meant to run after initWithOrganization has set it; the
        // result is not used here.
        if (SystemUtil.isInternetAvailable(mContext)) {
            user?.let { user ->
                mSourceContentSmartSearchUseCase.execute(object : SingleSubscriber<Any>() {
                    override fun onSuccess(value: Any) {
                    }

                    override fun onError(error: Throwable) {
                    }
                }, orgConfigValue, 1000, 0, null, user.id, user.uid)
            }
        }
    }

    /**
     * Loads the organization
     */
    private fun fetchHomeData() {
        // Passing null asks the presenter for the organization. The answer comes back through
        // orgnizationRequestCallback.
        mHomeV2Presenter.loadOrganization(null)
    }

    /**
     * A successful request with a non-null organization builds the screen. A successful request
     * with a null organization does nothing. A failed request falls back to the organization
     * stored by the session manager, through loadOrganizationInfo.
     */
    override fun orgnizationRequestCallback(organization: Organization?, status: Boolean) {
        if (status){
            organization?.let {
                initWithOrganization(it)
            }
        }else{
            loadOrganizationInfo()
        }
    }

    /**
     * Does nothing when the presenter's user is null. Otherwise it copies the fresh roles and
     * permissions onto the loaded user, if there is one, and saves the presenter's user object,
     * not this.user, through the session manager.
     */
    override fun currentUserCallback(user: User?) {
        if (user != null) {
            this.user?.roles = user.roles
            this.user?.permissions = user.permissions
            mSessionManagerService?.updateUser(object : SingleSubscriber<Any>() {
                override fun onSuccess(value: Any) {
                }

                override fun onError(error: Throwable) {
                }
            }, user)
        }
    }

    /**
     * A non-null result is kept for getContinuousLearningCredits and broadcast on the default
     * EventBus for any listening fragment. A null result keeps the previous value and posts
     * nothing.
     */
    override fun userClcDataCallback(result: ContinuousLearningCredits?) {
        if (result != null) {
            continuousLearningCredits = result
            EventBus.getDefault().post(result)
        }

    }

    override fun userClcDataErrorCallback(error: Throwable?) {
        if (EdDataConstant.enableLog) {
            Timber.e("onClcDataFailed${error?.message}")
        }
    }

    private var orgConfigValue: String? = null

    override fun smartBiteScoreErrorCallback(throwable: Throwable?) {
        if (EdDataConstant.enableLog) {
            Timber.e("onUserScoreDataFailed${throwable?.message}")
        }
    }

    /**
     * The score is kept for getSmartBiteScore and wrapped in an UpdateSmartBiteScoreEvent for
     * subscribers. A null score posts nothing.
     */
    override fun smartBiteScoreCallback(smartBiteScore: SmartBiteScore?) {
        if (smartBiteScore != null) {
            val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
            this.smartBiteScore = smartBiteScore
            updateSmartBiteScoreEvent.smartBiteScore = smartBiteScore
            EventBus.getDefault().post(updateSmartBiteScoreEvent)
        }
    }

    /**
     * On success, the insight id is broadcast so that lists can drop the card. On failure, only a
     * message is shown and no event is posted.
     */
    override fun dismissCardCallback(insightId: String?, success: Boolean) {
        if (success) {
            val insightDismissEvent = InsightDismissEvent()
            insightDismissEvent.insightId = insightId
            insightDismissEvent.screenType = "home_today_learning_screen_type"
            EventBus.getDefault().post(insightDismissEvent)
        } else {
            showMessage(mUnableDismissSuccessMessage)
        }
    }

    /**
     * The fallback used when the presenter request fails. It asks the session manager for the
     * stored organization by the user's organization id, or by 0 when there is no user, and errors
     * are only logged.
     */
    private fun loadOrganizationInfo() {
        mSessionManagerService?.getOrganization(object : SingleSubscriber<Organization>() {
            override fun onSuccess(value: Organization) = initWithOrganization(value)

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog)
                    Timber.e("getOrganizationInfo API error callback from database${error.message}")
            }
        }, user?.organizationId ?: 0)
    }

    // Reads a deep link payload, or a deep link type and identifier, from the launch intent.
    private fun handleDeepLinkExtras() {
        val extras: Bundle? = intent.extras
        if (extras != null) {
            // A DeeplinkPayload takes precedence and is handled at once. Otherwise the type and
            // identifier are only stored, because the tabs they may select do not exist until
            // setupBottomMenu runs and replays them. An identifier without a type is ignored.
            val deepLinkPayload = extras.getSerializable("deepLinkPayload")
            val deepLinkType = extras.getSerializable("deep_link_type")
            val deepLinkIdentifier = extras.getSerializable("deep_link_identifier")
            if (deepLinkPayload is DeeplinkPayload) {
                handleDeeplinkPayload(deepLinkPayload)
            } else if (deepLinkType != null) {
                savedTitle = deepLinkType.toString()
                if (deepLinkIdentifier != null) {
                    savedSubtitle = deepLinkIdentifier.toString()
                }
            }
        }
    }

    /**
     * Can run only once both the user and the organization are known. The organization is stored
     * first because orgConfigValue, the branding, the bottom menu and the sheets all read it.
     * isNoInternetSheetReady is set only after setupNoInternetSheet, so network broadcasts that
     * arrive earlier are ignored.
     */
    private fun initWithOrganization(organization: Organization) {
        this.organization = organization
        // Computed before getSourceSmartCard, which passes it on as the search URL.
        orgConfigValue = PresentationUtility.getPremiumContentApiUrl(mContext, user, this.organization)
        getSourceSmartCard()
        mHomeV2Presenter.loadDefaultSource(mContext, user, this.organization)
        fetchUserTeams()
        PresentationUtility.saveOrgColors(mContext, organization)
        PresentationUtility.updateGaTrackingId(organization.configs)

        setupBranding()
        setupBottomMenu()
        initFilterModels()
        setupNavigationDrawer()
        setupNoInternetSheet()
        setupDownloadProgressSheet()
        setupVideoDraggablePanel()
        // Both views get the same 4dp elevation, so they draw above siblings with a lower
        // elevation.
        ViewCompat.setElevation(mVideoDraggablePanel, mDynamicElevation.toFloat())
        ViewCompat.setElevation(mMediaBottomSheetBackgroundOverlayContainer, mDynamicElevation.toFloat())
        initDraggablePanel()
        setupMediaBottomSheet()
        isNoInternetSheetReady = true
        updateNoInternetSheet()
        sendTimeZoneToPresenter()
        handlePayWallScreenDisplay()
        // Pushy registration is tied to the user's organization. The battery check runs only while
        // the preference is still at its default of true, and checkBatteryOptimisationPermission
        // writes false first, so the check happens at most once.
        user?.let { user ->
            PushyPushNotificationImpl.register(mContext, user.organizationId)
            if (PreferenceUtil.getInstance(mContext).getBoolean("is_first_battery_optimization_check", true)) {
                checkBatteryOptimisationPermission()
            }
        }
        mSessionManagerService?.saveOrganization(organization)
        initData()
    }

    /**
     * Shared by initWithOrganization and onRefresh. Both loads check the learning-hours feature
     * flag themselves.
     */
    private fun initData() {
        loadLearningCredits()
        loadUserScore()
    }

    /**
     * Needs the learning-hours feature and a loaded user. The credits come back through
     * userClcDataCallback or userClcDataErrorCallback.
     */
    private fun loadLearningCredits() {
        if (isLearningHoursProfileEnabled()) {
            user?.let { user ->
                mHomeV2Presenter.loadUserClcData(user.uid, true)
            }
        }
    }

    /**
     * The same gate as loadLearningCredits. The score comes back through smartBiteScoreCallback,
     * keyed by the user's id and organization id.
     */
    private fun loadUserScore() {
        if (isLearningHoursProfileEnabled()) {
            user?.let { user ->
                val id = user.id
                mHomeV2Presenter.loadSmartBiteScore(id, user.organizationId, true)
            }
        }
    }

    /**
     * Reads the flag for the user's organization, or for organization 0 when no user is loaded
     * yet.
     */
    private fun isLearningHoursProfileEnabled(): Boolean {
        val flag = LaunchDarklyManager.MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3
        return PresentationUtility.isFeatureEnabledInSettings(mContext, flag, user?.organizationId ?: 0)
    }

    /**
     * Any exception from the paywall check or from navigation is reported to NewRelic and
     * swallowed, so initWithOrganization goes on with the rest of the setup.
     */
    private fun handlePayWallScreenDisplay() {
        try {
            if (OrganizationUtil.isPayWallEnabled(mContext, organization, user) && mBaseNavigator != null) {
                mBaseNavigator.navigateToPayWall(mContext)
            }
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handlePayWallScreenDisplay ==>> %s ", e.message)
            }
        }
    }

    /**
     * Puts the main drawer fragment in the drawer container. The drawer listener and
     * closeOrganizationSwitcher put the same instance back.
     */
    private fun setupNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    /**
     * The default title is turned off because applyTabState writes each tab's label into its own
     * text view and sets the co-branding icon in the toolbar.
     */
    private fun setupToolbar() {
        setSupportActionBar(mHomeV2ToolBar)
        actionBar = supportActionBar
        actionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * The status bar and toolbar take the organization's stored primary colour. The co-branding
     * logo is hidden when the organization has none, or when the user's host name is "www" in any
     * case; otherwise it loads over https. Tapping the avatar opens the drawer.
     */
    private fun setupBranding() {
        val statusBarColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId
                ?: 0))

        ActionBarUtil.setStatusBarColor((mContext as Activity), statusBarColor)

        PresentationUtility.applyToolbarColor(mContext as Activity, mHomeV2ToolBar, user?.organizationId ?: 0)

        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(getCurrentUser()), mHomeV2NavDrawerIcon, true)

        if (getCurrentOrganization()?.coBrandingLogo == null || "www".equals(user?.organizationHostName, true)) {
            mHomeV2ToolbarIcon.visibility = View.GONE
        } else {
            ImageUtil.getInstance().loadImage(mContext, PresentationUtility.replaceHttpWithHttps(getCurrentOrganization()?.coBrandingLogo), mHomeV2ToolbarIcon, false)
        }
        mHomeV2NavDrawerIcon.setOnClickListener { mHomeV2DrawerLayout.openDrawer(Gravity.START) }
        mHomeV2DrawerLayout.addDrawerListener(drawerListener)
    }

    /**
     * Only the string form, "deep_link_type" with an optional "deep_link_identifier", is read
     * here. A serialized DeeplinkPayload in a new intent is not handled.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getStringExtra("deep_link_type") != null) {
            handleDeepLink(intent.getStringExtra("deep_link_type"), intent.getStringExtra("deep_link_identifier"))
        }
    }

    /**
     * Example: type "discover" with no identifier selects the discover tab when it is visible;
     * type "me" with no identifier does nothing, because without an identifier only the discover
     * selection is tried.
     */
    private fun handleDeepLink(deepLinkType: String?, deepLinkIdentifier: String?) {
        if (deepLinkIdentifier != null) {
            handleDeepLinkType(deepLinkType, deepLinkIdentifier)
        } else {
            deepLinkType?.let { deepLink -> selectDiscoverTab(deepLink) }
        }
    }

    /**
     * All matches ignore case. For example, ("me", "skill-coins") opens the skill coin screen only
     * when the organization is loaded and has a wallet, and ("channels", "channels") opens the
     * all-channels list. Both saved fields are cleared afterwards, so setupBottomMenu does not
     * replay a link already handled.
     */
    private fun handleDeepLinkType(deepLinkType: String?, deepLinkIdentifier: String?) {
        if (deepLinkType != null && deepLinkIdentifier != null) {
            if ("me".equals(deepLinkType, true)) {
                when {
                    deepLinkIdentifier.equals(mChannelsLabel, true) -> openChannelList("channels", true, mChannelLabel, "channel_list_screen_type", R.string.my_channels_label)
                    "me".equals(deepLinkIdentifier, true) -> BaseNavigator.navigateToProfile(mContext)
                    "skill-coins".equals(deepLinkIdentifier, true) -> {
                        organization?.run { if (PresentationUtility.hasWallet(this)) BaseNavigator.navigateToSkillCoin(mContext) }
                    }
                }
            } else if ("channels".equals(deepLinkType, true)) {
                when {
                    deepLinkIdentifier.equals(mMyStr, true) -> openChannelList("channels", true, mChannelLabel, "channel_list_screen_type", R.string.my_channels_label)
                    deepLinkIdentifier.equals(mScreenLabelAll, true) -> openChannelList("channels", true, mChannelLabel, "channel_list_screen_type", R.string.all_channels_label)
                    "channels".equals(deepLinkIdentifier, true) -> openChannelList("channels", true, mChannelLabel, "channel_list_screen_type", R.string.all_channels_label)
                }
            } else if ("discover".equals(deepLinkType, true)) {
                selectDiscoverTab(deepLinkType)
            }
            savedTitle = null
            savedSubtitle = null
        }
    }

    private fun selectDiscoverTab(tabName: String) {
        // A tab name other than "discover" (any case) returns before the organization is read. For
        // "discover", the tab is selected by its item id only when the organization's discover
        // setting is loaded and visible.
        if (tabName.equals("discover", true) && organization?.mobile?.topMenu?.discover?.visible == true) {
            mHomeV2BottomNavigationView.selectedItemId = DISCOVER_TAB_ID
        }
    }

    /**
     * Set once setupBottomMenu has filled the menu and applied the tint.
     */
    private var isBottomMenuSetUp = false

    /**
     * An invite payload that arrived before the user was loaded.
     */
    private var pendingDeeplinkPayload: DeeplinkPayload? = null

    /**
     * pageId is a string resource id that the callers use to pick the all-channels or my-channels
     * title. The organization id falls back to 0 when no user is loaded.
     */
    private fun openChannelList(channelType: String, isFeature: Boolean, pageType: String, sourceId: String, pageId: Int) {
        BaseNavigator.navigateToChannelList(mContext, isFeature, pageType, sourceId, user?.organizationId ?: 0, pageId)
    }

    /**
     * Payloads with a template type take one of two routes: the listed types go to
     * handleDeepLinkNavigation with their $deeplink_path and id, and "ama_invite" goes to the
     * invite branch. Other template types are ignored. For example, "daily-digest" with path
     * "card" and id "42" calls loadCardInfo("42"). Without a template type, only the
     * join_organization path, or a path holding "insights" or "video_streams", is acted on.
     */
    private fun handleDeeplinkPayload(deeplinkPayload: DeeplinkPayload?) {
        deeplinkPayload?.let { deeplinkPayload ->
            if (deeplinkPayload.template_type != null) {
                if ("card".equals(deeplinkPayload.template_type, ignoreCase = true) || "channel".equals(deeplinkPayload.template_type, ignoreCase = true) || "User".equals(deeplinkPayload.template_type, ignoreCase = true) ||
                        "assignment-card".equals(deeplinkPayload.template_type, ignoreCase = true) || "weekly-activity".equals(deeplinkPayload.template_type, ignoreCase = true) || "follow-batch-email".equals(deeplinkPayload.template_type, ignoreCase = true) ||
                        "daily-digest".equals(deeplinkPayload.template_type, ignoreCase = true))
                    handleDeepLinkNavigation(deeplinkPayload.`$deeplink_path`, deeplinkPayload.deeplink_id)
                else if ("ama_invite".equals(deeplinkPayload.template_type, ignoreCase = true)) {
                    // Invites for the current organization open the livestream, others switch organization first
                    if (user == null) {
                        pendingDeeplinkPayload = deeplinkPayload
                        return
                    }
                    // When the invite's host name matches the current organization, ignoring case,
                    // the user follows the inviter and the livestream opens by deeplink id. Any
                    // other host goes to getOrganizationCollection to switch accounts.
                    if (deeplinkPayload.host_name != null && user != null && deeplinkPayload.host_name.equals(user?.organizationHostName, ignoreCase = true)) {
                        user?.let { mHomeV2Presenter?.followUser(deeplinkPayload.inviter_id, it.uid, "livestream_viewer_screen_type_follow") }
                        handleDeepLinkNavigation("show_livestream", deeplinkPayload.deeplink_id)
                        return
                    }
                    getOrganizationCollection(deeplinkPayload)
                }
            } else if ("join_organization".equals(deeplinkPayload.`$deeplink_path`, ignoreCase = true)) {
                mBaseNavigator.navigateToSignUpViaDeeplink(this@HomeV2Activity, deeplinkPayload, false)
            } else
                deeplinkPayload.`$deeplink_path`?.let { if (it.contains("insights") || it.contains("video_streams")) mHomeV2Presenter?.loadCardInfo(deeplinkPayload.INSIGHT_ID.toString()) }
        }
    }

    /**
     * An empty id does nothing. A non-numeric id for the channel, course, forum post or User paths
     * throws NumberFormatException in toInt or parseInt, and the catch below logs and swallows it.
     * Both "channel" and "course" open a Channel built from the id. An unknown path is ignored.
     */
    private fun handleDeepLinkNavigation(deeplinkPath: String?, deeplinkId: String) {
        try {
            deeplinkPath?.let { path ->
                if (deeplinkId.isNotEmpty())
                    when (path) {
                        "channel" -> {
                            val channel = Channel()
                            channel.id = deeplinkId.toInt()
                            channel.type = "deeplink"
                            openChannel(channel, EdDataConstant.suggestedChannelType)
                        }

                        "card" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "course" -> {
                            val channel = Channel()
                            channel.id = deeplinkId.toInt()
                            channel.type = "deeplink"
                            openChannel(channel, EdDataConstant.suggestedChannelType)
                        }

                        "show_forum_post" -> {
                            var courseMetaData = CourseMetaData()
                            courseMetaData.id = Integer.parseInt(deeplinkId)
                            openCourse(courseMetaData, "show_forum_post")
                        }

                        "show_livestream" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "show_pathway" -> {
                            if (mHomeV2Presenter != null)
                                mHomeV2Presenter.loadCardInfo(deeplinkId)
                        }

                        "User" -> {
                            val mProfileEventParametersToPush = AmplitudeEventParameters()
                            mProfileEventParametersToPush.eventName = "view_user"
                            mProfileEventParametersToPush.wherePageClass = "home_taba"
                            mProfileEventParametersToPush.objectId = deeplinkId.toInt()
                            mProfileEventParametersToPush.objectInfluencer = true
                            ProfileNavigator.openUserProfile(mContext, user?.organizationId ?: 0, deeplinkId.toInt(), false, "notification_type_user_followers", mProfileEventParametersToPush)
                        }
                    }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.d("Exception caught in handleDeepLinkingNavigation " + e.message)
            }
        }
    }

    /**
     * Looks through the users returned by the session manager for the first one whose
     * organizationHostName equals the payload host exactly, with case counting, unlike the
     * current-organization check. With no loaded user, no list or no match, nothing happens.
     */
    private fun getOrganizationCollection(deeplinkPayload: DeeplinkPayload?) {
        deeplinkPayload?.let {
            mSessionManagerService?.getUsers(object : SingleSubscriber<List<User>>() {

                override fun onSuccess(organizationList: List<User>?) {
                    val currentUser = user
                    if (currentUser != null && organizationList != null && organizationList.isNotEmpty()) {
                        for (organizationUser in organizationList) {
                            if (organizationUser.organizationHostName == deeplinkPayload.host_name) {
                                switchUser(organizationUser, currentUser)
                                break
                            }
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    Timber.e("fetch org collection from realm onError" + error.message)
                }
            }, true)
        }
    }

    /**
     * The endpoint is the user's organization home page moved to https when it exists, or else the
     * subdomain URL built from the host name. Only a true result goes on to load the organization
     * from the deep link.
     */
    fun requestRestApiService(deeplinkPayload: DeeplinkPayload) {
        val restAPIServiceParameters = RestAPIServiceParameters()
        restAPIServiceParameters.endpoint = if (user?.organizationHomePage != null) PresentationUtility.replaceHttpWithHttps(user?.organizationHomePage) else EdDataUtility.getSubdomainUrl(mContext, user?.organizationHostName)
        mRestApiServiceRequestUseCase.execute(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                if (result!!) {
                    mHomeV2Presenter?.loadOrganizationFromDeeplink(mContext, mBaseNavigator, deeplinkPayload)
                }
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + throwable.message)
                }
            }
        }, restAPIServiceParameters)
    }

    /**
     * The switch takes two saves: the current user is marked 0, and only if that succeeds is the
     * selected user marked 1. Only after both does it turn off PubNub push, subscribe Pushy to the
     * new organization, clear the stored calendar account, cancel downloads and return to
     * reception. A failed or false first save changes nothing else.
     */
    fun switchUser(selectedUser: User, currentUser: User) {
        currentUser.current = 0
        mSessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {

            override fun onSuccess(success: Boolean?) {
                if (EdDataConstant.enableLog) {
                    Timber.d("updateLoggedInUser onNext ==>> " + success!!)
                }
                if (success!!) {
                    selectedUser.current = 1
                    mSessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(success: Boolean?) {
                            if (success!!) {
                                val publisher = PubNubMessagingService.getInstance(applicationContext)
                                publisher.disableAllPushNotifications()
                                PushyPushNotificationImpl.subscribeToOrganization(mContext, selectedUser.organizationId)
                                EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = true
                                val preferencesUtil = PreferenceUtil.getInstance(mContext)
                                preferencesUtil.putString("access.google.calendar", null)
                                preferencesUtil.putString("accountName", null)
                                PresentationUtility.saveOrgColors(mContext, organization)
                                mDownloadManagerService.cancelAllDownloads(mContext)
                                BaseNavigator.navigateToReception(mContext, false)
                                GalvaTroApplication.updateUser(selectedUser)
                            }
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("update selected user onError ==>> " + error.message)
                            }
                        }
                    }, selectedUser)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("update current user onError ==>> " + error.message)
                }
            }

        }, currentUser)
    }

    /**
     * Each visible tab is added with its configured index as the menu order, so the items are
     * sorted by it. The group and channel tabs both use the channels index, but at most one of
     * them is ever added. Selecting the first item fires the listener and shows that tab. An empty
     * menu leaves no tab shown. The saved deep link is replayed only now that the tabs exist.
     */
    private fun setupBottomMenu() {
        mHomeV2BottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        val menu = mHomeV2BottomNavigationView.menu
        var isDomainTypePOrQ = PresentationUtility.isDomainTypePOrQ(organization?.hostName)
        if (organization?.mobile?.topMenu?.home != null && organization?.mobile?.topMenu?.home?.visible == true) {
            menu.add(Menu.NONE, HOME_TAB_ID, organization?.mobile?.topMenu?.home?.index ?: 0, "").setIcon(if (isDomainTypePOrQ) mLearnTabIcon else mHomeTabIcon)
        }
        if (organization?.mobile?.topMenu?.discover != null && organization?.mobile?.topMenu?.discover?.visible == true) {
            menu.add(Menu.NONE, DISCOVER_TAB_ID, organization?.mobile?.topMenu?.discover?.index ?: 0, "").setIcon(mDiscoverTabIcon)
        }
        if (shouldShowGroupTab()) {
            menu.add(Menu.NONE, GROUP_TAB_ID, organization?.mobile?.topMenu?.channels?.index ?: 0, "")?.setIcon(mGroupTabIcon)
        }
        if (shouldShowChannelTab()) {
            menu.add(Menu.NONE, CHANNEL_TAB_ID, organization?.mobile?.topMenu?.channels?.index
                    ?: 0, "")?.setIcon(mChannelTabIcon)
        }
        val iconTint = createBottomTabTintList()
        mHomeV2BottomNavigationView.itemIconTintList = iconTint
        isBottomMenuSetUp = true
        if (menu.size() > 0) {
            val item = menu.getItem(0)
            mHomeV2BottomNavigationView.selectedItemId = item.itemId
        }
        handleDeepLink(savedTitle, savedSubtitle)
    }

    /**
     * With groups on and my-channels visible, the channel tab needs the channels top menu. With
     * groups off, my-channels alone decides. shouldShowGroupTab covers exactly the other cases
     * with groups on, so the two are never both true.
     */
    private fun shouldShowChannelTab(): Boolean = (isGroupEnabled() && isChannelTabEnabled() && isDiscoverTabEnabled()) || (!isGroupEnabled() && isChannelTabEnabled())

    /**
     * Example: groups on, my-channels visible and the channels top menu hidden gives the group tab
     * and no channel tab. Groups on with my-channels hidden gives the group tab whatever the top
     * menu says.
     */
    private fun shouldShowGroupTab(): Boolean = (isGroupEnabled() && isChannelTabEnabled() && !isDiscoverTabEnabled()) || (isGroupEnabled() && !isChannelTabEnabled())

    // Unchecked tab icons are grey, the checked one takes the organization's primary color
    private fun createBottomTabTintList(): ColorStateList {
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
                Color.GRAY,
                PresentationUtility.getPrimaryColorForTv(mContext, user?.organizationId ?: 0)
        )
        return ColorStateList(states, colors)
    }

    private var pendingText: String? = null

    private var notificationBadgeView: AppCompatTextView? = null

    /**
     * Chooses the FAB's permission check and click target in applyTabState. HOME and DISCOVER
     * share the card creation path.
     */
    private enum class BottomTabName {
        HOME,
        DISCOVER,
        GROUP,
        CHANNEL
    }

    private var groupFilterMenuItem: MenuItem? = null

    /**
     * The item id, as a string, is stored on the bottom navigation view's tag, which
     * updateMenuVisibility reads. The body runs only when no fragment is tagged with that id
     * string. For the home and discover tabs, the toolbar shows the logo only when the configured
     * index is 0; otherwise, with index 2 or no index, it shows the resolved label.
     */
    private fun selectBottomTab(item: MenuItem) {
        val fragmentTag = item.itemId.toString()
        mHomeV2BottomNavigationView.tag = fragmentTag
        supportFragmentManager.findFragmentByTag(fragmentTag) ?: run {
            when (item.itemId) {
                REQUEST_CODE_FIRST -> {
                    val topMenu = organization?.mobile?.topMenu?.home
                    val index = topMenu?.index
                    homeFeedTabFragment?.let {
                        showTabFragment(it, HomeFeedTabV2Fragment::class.java.simpleName)
                        val imageViewVisibility = if (index == null || index != 0) View.GONE else View.VISIBLE
                        val textViewVisibility = if (index == null || index != 0) View.VISIBLE else View.GONE
                        val label = CustomTabConfigUtil.resolveMenuLabel(mContext, topMenu)

                        applyTabState(imageViewVisibility, textViewVisibility, label, BottomTabName.HOME, mCreateContentFabIcon)
                    }
                }

                REQUEST_CODE_SECOND -> {
                    val discoverMenu = organization?.mobile?.topMenu?.discover
                    val indexDiscover = discoverMenu?.index
                    discoverFragment?.let {
                        showTabFragment(it, DiscoverFragment::class.java.simpleName)
                        val imageViewVisibility = if (indexDiscover == null || indexDiscover != 0) View.GONE else View.VISIBLE
                        val textViewVisibility = if (indexDiscover == null || indexDiscover != 0) View.VISIBLE else View.GONE

                        val label = CustomTabConfigUtil.resolveMenuLabel(mContext, discoverMenu)
                        applyTabState(imageViewVisibility, textViewVisibility, label, BottomTabName.DISCOVER, mCreateContentFabIcon)
                    }
                }

                REQUEST_CODE_THIRD -> {
                    groupTabFragment?.let {
                        showTabFragment(it, GroupTabV2Fragment::class.java.simpleName)
                        applyTabState(View.GONE, View.VISIBLE, mMyGroupsText, BottomTabName.GROUP, mCreateGroupFabIcon)
                    }
                }

                // Channel tab
                4000 -> {
                    channelListFragment?.let {
                        showTabFragment(it, ChannelListV2Fragment::class.java.simpleName)
                        applyTabState(View.GONE, View.VISIBLE, mMyChannelLabel, BottomTabName.CHANNEL, mCreateChannelFabIcon)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Sets the toolbar logo and label, refreshes which menu items show, and then configures the
     * FAB. Group and channel tabs check their own create permission; the others need card
     * management and the organization's create setting. The click listener is replaced on every
     * call, so the FAB always acts for the last tab applied.
     */
    private fun applyTabState(imageViewVisibility: Int, textViewVisibility: Int, label: String, tab: BottomTabName, fabIcon: Drawable) {
        mHomeV2ToolbarIcon.visibility = imageViewVisibility
        mHomeV2ToolbarTextView.visibility = textViewVisibility
        mHomeV2ToolbarTextView.text = label
        mHomeV2ToolbarTextView.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, organization?.id ?: 0))

        updateMenuVisibility()

        mFloatingActionButton.setImageDrawable(fabIcon)
        when (tab) {
            BottomTabName.GROUP -> {
                if (UserPermissionUtil.canCreateGroup(user))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }

            BottomTabName.CHANNEL -> {
                if (UserPermissionUtil.canCreateChannel(user))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }

            else -> {
                if (UserPermissionUtil.canManageCard(getCurrentUser()) && CustomTabConfigUtil.isCreateEnabled(getCurrentOrganization()))
                    reshowFab()
                else
                    mFloatingActionButton.hide()
            }
        }
        mFloatingActionButton.backgroundTintList =
            ColorStateList.valueOf(PresentationUtility.getPrimaryColorForTv(mContext, user?.organizationId ?: 0))
        mFloatingActionButton.setOnClickListener {
            when (tab) {
                BottomTabName.GROUP -> BaseNavigator.navigateToCreateGroup(mContext, null, 0)
                BottomTabName.CHANNEL -> BaseNavigator.navigateToCreateChannel(mContext, "create", null)
                else -> CardNavigator.openCardCreation(mContext, null, getScreenTypeKey(), null)
            }
        }
    }

    /**
     * hide followed by show leaves the FAB visible after a tab switch, whatever state it was in
     * before.
     */
    private fun reshowFab() {
        mFloatingActionButton.hide()
        mFloatingActionButton.show()
    }

    /**
     * Hides the current primary navigation fragment, then adds the new one under its tag on its
     * first use or shows it later. It then makes that fragment primary so the next call knows what
     * to hide. commitAllowingStateLoss lets a switch after onSaveInstanceState, for example one
     * caused by an EventBus event, go through without throwing.
     */
    private fun showTabFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val currentPrimaryNavigationFragment = fragmentManager.primaryNavigationFragment
        if (currentPrimaryNavigationFragment != null)
            fragmentTransaction.hide(currentPrimaryNavigationFragment)

        var currentFragment = fragmentManager.findFragmentByTag(tag)
        if (currentFragment == null) {
            currentFragment = fragment
            fragmentTransaction.add(R.id.frameLayout_homeV2_container, fragment, tag)
        } else
            fragmentTransaction.show(currentFragment)

        fragmentTransaction.setPrimaryNavigationFragment(currentFragment)
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * An open drawer is closed first, so back does not leave the screen until the drawer is shut.
     */
    override fun onBackPressed() {
        if (mHomeV2DrawerLayout.isDrawerOpen(Gravity.START))
            onNavigationActionDone()
        else
            super.onBackPressed()
    }

    /**
     * The notification item uses a custom action view, which gets its own click listener. A tap
     * resets the unseen count before opening the notifications screen. The icons are tinted here
     * as well, since the user may have loaded before the menu existed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_v2_menu, menu)
        searchMenuItem = menu?.findItem(R.id.homeV2MenuSearch)
        notificationMenuItem = menu?.findItem(R.id.homeV2MenuNotification)
        groupFilterMenuItem = menu?.findItem(R.id.homeV2MenuGroupFilter)
        notificationBadgeView = notificationMenuItem?.actionView?.findViewById(R.id.notification_badge)
        toolbarIconView = notificationMenuItem?.actionView?.findViewById(R.id.notification_bell)
        notificationMenuItem?.actionView?.setOnClickListener {
            refreshNotificationCount()
            mBaseNavigator.navigateToNotifications(this@HomeV2Activity)
        }
        // The user may have arrived before the menu existed: its icons are tinted now.
        updateMenuIcons()

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs on every menu invalidation, so the activity's items follow the selected tab.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateMenuVisibility()

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The tag holds the selected item id. Before any tab is chosen it is null and nothing changes.
     * For example, 3000 shows the group fragment's own items and hides the search, notification
     * and group filter items. For 1000 or 2000, search depends on the organization's "search"
     * setting.
     */
    private fun updateMenuVisibility() {
        val position = mHomeV2BottomNavigationView.tag?.toString()?.toInt()

        when (position) {
            REQUEST_CODE_FIRST, REQUEST_CODE_SECOND -> {
                searchMenuItem?.isVisible = CustomTabConfigUtil.isSettingVisible(organization, "search")
                notificationMenuItem?.isVisible = true
                groupFilterMenuItem?.isVisible = false

                channelListFragment?.hideMenuItems()
                groupTabFragment?.hideMenuItems()
            }

            REQUEST_CODE_THIRD -> {
                groupTabFragment?.showMenuItems()
                searchMenuItem?.isVisible = false
                notificationMenuItem?.isVisible = false
                groupFilterMenuItem?.isVisible = false

                channelListFragment?.hideMenuItems()
            }

            // Channel tab
            4000 -> {
                channelListFragment?.showMenuItems()
                searchMenuItem?.isVisible = false
                notificationMenuItem?.isVisible = false
                groupFilterMenuItem?.isVisible = false

                groupTabFragment?.hideMenuItems()
            }
        }
    }

    /**
     * Search opens smart search when MOBILE_SMART_SEARCH is on for the user's organization, and
     * plain search otherwise or when no user is loaded. That branch then falls through to super.
     * The channel filter item belongs to the channel tab's menu but is handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.homeV2MenuSearch -> {
                user?.let {
                    if (PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.MOBILE_SMART_SEARCH, it.organizationId)) {
                        BaseNavigator.navigateToSmartSearch(mContext, null, null)
                    } else {
                        BaseNavigator.navigateToSearch(mContext, null, null)
                    }
                } ?: BaseNavigator.navigateToSearch(mContext, null, null)
            }
            // The channel tab's filter opens this screen's filter sheet, whose choice the tab applies.
            R.id.menuItem_channelListV2_filter -> {
                showBottomSheet()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses organization id 0 until the organization loads, and is called again from the user
     * callback and from onCreateOptionsMenu. The bell is tinted only once its action view exists.
     */
    private fun updateMenuIcons() {
        ActionBarUtil.setMenuItemIcon(mContext, mHomeMenuSearchDrawable, searchMenuItem, organization?.id ?: 0)
        ActionBarUtil.setMenuItemIcon(mContext, mHomeMenuGroupDrawable, groupFilterMenuItem, organization?.id ?: 0)
        toolbarIconView?.let { ActionBarUtil.setImageViewTint(mContext, mNotificationBellMenuDrawable, it, organization?.id ?: 0) }
    }

    /**
     * Each flag is reset after its dialog shows, so the dialog appears once. The session-expired
     * flag wins: if both flags are true, the suspended flag stays set for a later launch. Any
     * Throwable is logged only when verbose logging is on.
     */
    private fun handleSessionExpiry() {
        try {
            val pref = PreferenceUtil.getInstance(mContext)
            val isSessionExpired = pref.getBoolean("show_session_expired_dialog", false)
            val isUserSuspended = pref.getBoolean("show_user_suspended_dialog", false)
            if (isSessionExpired) {
                DialogBuilderUtil.sessionExpiredDialog(mContext, 1)
                pref.putBoolean("show_session_expired_dialog", false)
            } else if (isUserSuspended) {
                DialogBuilderUtil.sessionExpiredDialog(mContext, 2)
                pref.putBoolean("show_user_suspended_dialog", false)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in handleSessionExpiry ==>> %s ", e.message)
        }
    }

    /**
     * Applies only on API 19 and below, and needs a loaded user. After the dialog is dismissed,
     * the activity finishes only when LaunchDarklyManager reports that lower versions are
     * deprecated for this user.
     */
    private fun showVersionDeprecationDialog() {
        user?.let {
            if (Build.VERSION.SDK_INT <= 19) {
                DialogBuilderUtil.createAlertDialog(mContext,
                    mVersionDeprecationTitleStr,
                    mVersionDeprecationMsgStr,
                    mOkayStr, null, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        if (LaunchDarklyManager.isLowerVersionSuportDeprecated(
                                mContext, user)) {
                            this@HomeV2Activity.finish()
                        }
                    }
                }, null, false, it.organizationId)
            }
        }
    }

    /**
     * Needs the scheduler setting and API 21 or above. Only the CommonSchedulerHelper constructor
     * runs, and no reference to it is kept.
     */
    private fun startCommonScheduler() {
        if (PresentationUtility.isSchedulerEnabled(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonSchedulerHelper(mContext)
        }
    }

    /**
     * The preference key includes the user id, so each account has its own stored URL. It runs
     * only for a positive user id and organization id, and fetches cookies for the URL on the io
     * scheduler. The subscriber removes the key only on success, so after a failure the URL is
     * tried again the next time this runs.
     */
    private fun consumeSSORedirectURLIfAny() {
        try {
            user?.let {
                if (it.id > 0) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
                    val ssoRedirectUrl = sharedPreferences.getString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + it.id, null)
                    if (PresentationUtility.hasText(ssoRedirectUrl) && it.organizationId > 0) {
                        val compositeSubscription = CompositeSubscription()
                        compositeSubscription.add(BrowserApiManager.getInstance(mContext).getCookies(mContext, ssoRedirectUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(SsoRedirectSubscriber(it, ssoRedirectUrl, compositeSubscription, this)));
                    }
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", e.message)
        }
    }

    /**
     * Loads the pathway smart bite for the card in every case, but plays the video only when a
     * user is loaded, because uid and organization id come from it.
     */
    override fun playMedia(card: Card?, position: Int) {
        card?.let {
            mGetPathwaySmartBitePresenter.loadPathwayCard(it.id, "Card")
            user?.let { it1 -> VideoNavigator.playCardVideo(this, card, position, it1.uid, it1.organizationId) }
        }
    }

    override fun openMediaCard(card: Card?) {
        card?.let { openCardScreen(it, getScreenTypeKey()) }
    }

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    /**
     * A null channel does nothing. A channel that does not allow follow shows the coming-soon
     * message instead of opening.
     */
    fun onChannelClicked(channel: Channel?, source: String?) {
        channel?.let {
            if (it.allowFollow) CardNavigator.openChannel(mContext, it, source, user?.organizationId ?: 0)
            else showMessage(mComingSoonLabel)
        }
    }

    /**
     * Only a new-tab request whose URL lacks the excluded domain opens in the in-app browser. Any
     * other link goes through PresentationUtility.openLink. source is not used.
     */
    fun openLink(linkUrl: String, title: String?, isNewTabProvided: Boolean, source: String?) {
        if (isNewTabProvided && !linkUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, linkUrl, title, isNewTabProvided, user?.organizationId ?: 0)
        } else {
            PresentationUtility.openLink(this, linkUrl, title, user?.organizationId ?: 0)
        }
    }

    override fun onCardAction(card: Card?, source: String?) {
        showCardOptionsBottomSheet(card, source)
    }

    /**
     * Unlike onChannelClicked, a null channel here also shows the coming-soon message.
     */
    override fun openChannel(channel: Channel?, source: String?) {
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(mContext, channel, source, user?.organizationId ?: 0)
        } else {
            showMessage(mComingSoonLabel)
        }
    }

    override fun openDeepLink(query: String?) {
        BaseNavigator.navigateToSearch(this, query, null)
    }

    override fun openCard(card: Card?, screenType: String?) {
        showCardDetail(card, screenType)
    }

    /**
     * The COURSE_NEW_SECTIONS_UI flag for the user's organization picks the course screen. A null
     * course does nothing.
     */
    override fun openCourse(courseData: CourseMetaData?, screenType: String?) {
        courseData?.let {
            if (PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user?.organizationId ?: 0))
                CourseNavigator.startNewDetailedCourse(mContext, courseData, screenType)
            else CourseNavigator.startDetailedCourse(mContext, courseData, screenType)
        }
    }

    /**
     * Follows the same browser rule as openLink, without a source argument.
     */
    fun openLinkDefault(linkUrl: String, title: String?, isNewTabProvided: Boolean) {
        if (isNewTabProvided && !linkUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, linkUrl, title, isNewTabProvided, user?.organizationId ?: 0)
        } else {
            PresentationUtility.openLink(this, linkUrl, title, user?.organizationId ?: 0)
        }
    }

    /**
     * The profile user is saved to the session cache first, and navigation happens only when that
     * save succeeds. isSameUser compares it with the logged-in user to open the own-profile view.
     */
    override fun openUserProfile(user: User?, screenType: String?, eventParameters: AmplitudeEventParameters?) {
        user?.let { userProfile ->
            mSessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isNewUser: Boolean?) {
                    if (EdDataConstant.enableVerboseLog) {
                        if (isNewUser!!) Timber.d("User saved in Cache")
                        else Timber.d("User already exists in Cache")
                    }
                    val loggedInUser = this@HomeV2Activity.getCurrentUser()
                    ProfileNavigator.openUserProfile(mContext, this@HomeV2Activity.user?.organizationId ?: 0, userProfile.id,
                        EdDataUtility.isSameUser(loggedInUser, userProfile), screenType, eventParameters)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableVerboseLog) Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
                }

            }, userProfile)
        }
    }

    fun openDiscover(contentType: String?) {
        mDiscoverNavigator.openSuggestedStreams(this, "", contentType)
    }

    override fun openTrending(title: String?) {
        BaseNavigator.navigateToInsights(this, true, null, null, "discover", "trending", user?.id ?: 0, title, false)
    }

    /**
     * The card is saved first; a false or failed save opens nothing. An "upcoming" stream opens
     * the livestream viewer and a "live" one opens the card screen, both compared without case.
     * Otherwise the floating panel is used when enabled. Failing that, the HLS recording plays
     * through VideoUtil when the organization allows video playback, or through playCardVideo with
     * organization 0.
     */
    override fun playVideoStream(card: Card?) {
        card?.let {
            mSessionManagerService?.saveCard(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    if (result!!) {
                        if (it.videoStream.status.equals("upcoming", ignoreCase = true)) {
                            VideoNavigator.openLiveStreamViewer(mContext, it)
                        } else if (it.videoStream.status.equals("live", ignoreCase = true)) {
                            openCardScreen(it, "home_feed_screen_type")
                        } else if (this@HomeV2Activity.isFloatingVideoEnabled()) {
                            mVideoDraggablePanel.visibility = View.VISIBLE
                            mVideoDraggablePanel.bringToFront()
                            // The panel's elevation is set to the top layout height, far above the
                            // 4dp used elsewhere, so it draws over the rest of the screen.
                            ViewCompat.setElevation(mVideoDraggablePanel, mFloatingVideoTopLayoutHeight.toFloat())
                            mVideoDraggablePanel.setFragmentManager(supportFragmentManager)
                            val topFragment =
                                FloatingVideoTopFragment.newInstance(it)
                            val bundle = Bundle()
                            bundle.putSerializable("card", it)
                            topFragment.arguments = bundle
                            mVideoDraggablePanel.setTopFragment(topFragment, "TopFragment")
                            mVideoDraggablePanel.setBottomFragment(FloatingVideoBottomFragment(), "BottomFragment")
                            mVideoDraggablePanel.setTopViewHeight(mFloatingVideoTopLayoutHeight)
                            mVideoDraggablePanel.setClickToMaximizeEnabled(true)
                            mVideoDraggablePanel.setTopFragmentMarginBottom(mFloatingVideoBottomMargin)
                            mVideoDraggablePanel.setTopFragmentMarginRight(mFloatingVideoDefaultMargin)
                            mVideoDraggablePanel.initializeView()
                            mVideoDraggablePanel.maximize()
                            mVideoDraggablePanel.minimize()
                        } else {
                            if (OrganizationUtil.isVideoPlaybackEnabled(mContext, organization)) {
                                VideoUtil.playMp4Video(mContext, it.videoStream?.recording?.hlsLocation, it.message, it.id)
                            } else {
                                VideoNavigator.playCardVideo(mContext, it, 0, user?.uid ?: 0, 0)
                            }
                        }
                    } else {
                        if (EdDataConstant.enableVerboseLog)
                            Timber.d("Got False from the addCard ")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableVerboseLog)
                        Timber.e("executed onError of the Addcard " + error.message)
                }
            }, it)
        }
    }

    /**
     * A nested class, not an inner one, so it keeps only the context and user it is given. It
     * unsubscribes the composite on both outcomes, and removes the stored redirect URL only on
     * success.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal class SsoRedirectSubscriber(private val user: User,
                                         private val ssoRedirectUrl: String?,
                                         private val compositeSubscription: CompositeSubscription,
                                         private val context: Context) : SingleSubscriber<Any?>() {
        override fun onSuccess(value: Any?) {
            removeRedirectUrl()
            compositeSubscription.unsubscribe()
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableVerboseLog) Timber.e(error.message)
            compositeSubscription.unsubscribe()
        }

        private fun removeRedirectUrl() {
            try {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                sharedPreferences.edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id).apply()
            } catch (ex: Exception) {
                if (EdDataConstant.enableVerboseLog) Timber.e("Unable to remove Redurect sso url from SharedPreferences")
            }

        }
    }

    override fun getActivityToolbar(): Toolbar? {
        return mHomeV2ToolBar
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    fun getHomeComponent(): HomeComponent {
        return homeComponent
    }

    override fun openSuggestedCourses(title: String?) {
        mDiscoverNavigator.openSuggestedCourses(this, title)
    }

    /**
     * With a channel id, the suggested channels screen opens. Without one, the channel list opens
     * with discoverId as its page type.
     */
    fun openDiscoverItem(context: Context?, hideOptions: Boolean, discoverId: String?, channelId: String?) {
        if (channelId != null) {
            mDiscoverNavigator.openSuggestedChannels(context, "discover_tab_screen_type", 0, discoverId, channelId)
        } else {
            BaseNavigator.navigateToChannelList(context, false, discoverId, "discover_tab_screen_type", user?.organizationId ?: 0, 0)
        }
    }

    /**
     * openCarouselCards passes title in two argument positions, and the user id falls back to 0
     * when there is no user.
     */
    override fun openCarouselCards(carouselId: String?, title: String?) {
        // title is passed in two argument positions. The user id falls back to 0 when there
        // is no user.
        BaseNavigator.navigateToInsights(this, false, carouselId, title, "discover", "carouselcard", user?.id ?: 0, title, false)
    }

    fun openDiscoverTab(screenType: String?, currentSectionId: String?, currentChannelId: String?) {
        mDiscoverNavigator.openSuggestedInfluencers(this, "discover_tab_screen_type", 0, screenType, null, currentSectionId, currentChannelId)
    }

    override fun openPathwayList(type: String?, title: String?) {
        mDiscoverNavigator.openPathwayList(this, "discover_tab_screen_type", type, 0, title, null)
    }

    /**
     * The URL is chosen in this order: the course's deeplink_url, then course.url, and with
     * neither the invalid-link message shows. It is opened with new-tab false, so it always goes
     * through PresentationUtility.openLink.
     */
    override fun onCourseSelected(course: ExternalLMSCourseItem?, screenType: String?) {
        course?.let { externalLMSCourse ->
            val course_url: String? = if (externalLMSCourse.deeplink_url != null) {
                externalLMSCourse.deeplink_url
            } else {
                if (externalLMSCourse.course != null && externalLMSCourse.course.url != null) {
                    externalLMSCourse.course.url
                } else {
                    null
                }
            }

            if (course_url != null) {
                openLink(course_url, externalLMSCourse.name, false, null)
            } else {
                showMessage(mInvalidLinkUrl)
            }
        }
    }

    /**
     * The promotional course is mapped to CourseMetaData and opened with no screen type, so the
     * same feature flag picks the course screen.
     */
    override fun openCourse(course: PromotionalCourse?) {
        course?.let { promotionalCourse ->
            openCourse(PromotionalCourseEntityDataMapper.toMetaData(promotionalCourse), null)
        }
    }

    override fun openPremiumContentWithSource(premiumContent: PremiumContent, currentSectionId: String?) {
        BaseNavigator.navigateToSearch(mContext, currentSectionId, premiumContent.id)
    }

    override fun openPremiumContent(content: PremiumContent?) {
        mBaseNavigator?.navigateToFeaturedProvider(mContext, content?.id, content?.display_name)
    }

    /**
     * Both notification events carry an unseen count that sets the badge directly.
     */
    fun onEventMainThread(event: SyncNotificationsEvent?) {
        event?.let { syncNotificationsEvent ->
            updateNotificationBadge(syncNotificationsEvent.unseenCount)
        }
    }

    fun onEventMainThread(event: NotificationUpdateEvent?) {
        event?.let { notificationUpdateEvent ->
            updateNotificationBadge(notificationUpdateEvent.unseenCount)
        }
    }

    /**
     * Resets the server's unseen count at the current UTC time, then reloads the count. The result
     * reaches the badge through showUnseenNotificationCount.
     */
    private fun refreshNotificationCount() {
        mNotificationCountPresenter.resetUnseenCount(DateTimeUtil.getCurrentUtcIsoTimestamp())

        user?.let { mNotificationCountPresenter.loadUnseenCount(it.uid, 0, 0, true) }
    }

    /**
     * Zero or a negative count hides the badge. For example 5 shows "5" and 250 shows "99". Before
     * the menu exists the badge view is null and nothing changes, although updateMenuVisibility
     * still runs.
     */
    private fun updateNotificationBadge(count: Int) {

        if (count > 0) {

            var notificationCount: Int? = count
            if (notificationCount != null) {
                notificationCount = if (notificationCount > fixedValue) {
                    fixedValue
                } else {
                    notificationCount
                }
            }

            if (notificationBadgeView != null) {
                notificationBadgeView?.text = notificationCount?.toString()
            }

            if (notificationBadgeView != null) {
                notificationBadgeView?.visibility = View.VISIBLE
            }
        } else {
            if (notificationBadgeView != null) {
                notificationBadgeView?.visibility = View.GONE
            }
        }
        updateMenuVisibility()
    }

    /**
     * A new Handler is made on each call, and cardRunnable runs 30,000 ms later.
     */
    private fun scheduleRefresh() {
        cardHandler = Handler()
        cardHandler?.postDelayed(cardRunnable, (30 * 1000).toLong())
    }

    // A card's three-dot on the feed lists shows its options sheet.
    override fun navigateToCard(card: Card?, screenType: String?) {
        showCardOptionsBottomSheet(card, screenType)
    }

    /**
     * A null card opens nothing. The session manager is passed on to the card navigator.
     */
    private fun openCardScreen(card: Card?, screenType: String?) {
        card?.let {
            CardNavigator.openCard(mContext, it, screenType, user, null, mSessionManagerService)
        }
    }

    override fun openCardDetail(card: Card?) {
        showCardDetail(card, "home_feed_screen_type")
    }

    override fun onCardOpened(card: Card?) {
        showCardDetail(card, getScreenTypeKey())
    }

    fun openCardInCurrentScreen(card: Card?) {
        card?.let {
            CardNavigator.openCard(mContext, it, getScreenTypeKey(), user, null, mSessionManagerService)
        }
    }

    override fun openChannel(context: Context?, channel: Channel?, userId: String?) {
        BaseNavigator.navigateToChannelList(context, false, userId, "discover_tab_screen_type", user?.organizationId ?: 0, 0)
    }

    /**
     * Shared by most of the card-open callbacks. A null card shows the not-found message instead.
     */
    private fun showCardDetail(card: Card?, screenType: String?) {
        if (card != null) {
            openCardScreen(card, screenType)
        } else {
            if (EdDataConstant.enableLog)
                Timber.d("Card is null")
            showMessage(mExceptionMessageNotFound)
        }
    }

    /**
     * The flag is changed on the card object itself before the event is posted, so listeners
     * receive a card that already carries the new state.
     */
    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        card.isOfficial = isOfficial
        val cardUpdateState = if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        postCardUpdateEvent(card, cardUpdateState)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * A null card posts nothing. Otherwise every listener on the default EventBus gets the card
     * with the given state.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.state = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    override fun onTeamSelected(team: TeamListItem?) {
        BaseNavigator.navigateToGroupDetails(this, team, "group_details_screen_type", organization?.id ?: 0)
    }

    fun showToastMessageCallback(msg: String) {
        showMessage(msg)
    }

    /**
     * The switcher replaces the drawer content until closeOrganizationSwitcher or the drawer
     * closing puts the main fragment back.
     */
    override fun onSwitchOrgClicked() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, OrganizationSwitcherV2Fragment.newInstance())
    }

    override fun closeOrganizationSwitcher() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    override fun onOrganizationSwitched() = BaseNavigator.navigateToReception(this@HomeV2Activity, false)

    override fun onAddAccountClicked() {
        mBaseNavigator.navigateToLoginToOrg(this@HomeV2Activity, false)
    }

    override fun onNavigationActionDone() {
        mHomeV2DrawerLayout.closeDrawer(GravityCompat.START, true)
    }

    fun canCreateChannel(): Boolean = UserPermissionUtil.canCreateChannel(user)

    fun canCreateGroup(): Boolean = UserPermissionUtil.canCreateGroup(user)

    /**
     * Shows the FAB with the group icon only when asked and when the user may create groups. The
     * tint here comes from the stored primary colour string, not from getPrimaryColorForTv as in
     * applyTabState.
     */
    fun setCreateGroupFabVisible(isVisible: Boolean) {
        if (isVisible && UserPermissionUtil.canCreateGroup(user)) {
            mFloatingActionButton.apply {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId
                        ?: 0)))
                setImageDrawable(mCreateGroupFabIcon)
                show()
            }
        } else {
            mFloatingActionButton.hide()
        }
    }

    /**
     * The channel counterpart of setCreateGroupFabVisible, gated by the channel create permission.
     */
    override fun setFabVisible(isVisible: Boolean) {
        if (isVisible && UserPermissionUtil.canCreateChannel(user)) {
            mFloatingActionButton.apply {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId
                        ?: 0)))
                setImageDrawable(mCreateChannelFabIcon)
                show()
            }
        } else {
            mFloatingActionButton.hide()
        }
    }

    fun showResultMessage(actionSuccess: Boolean, message: String?) {
        if (actionSuccess)
            showMessage(message)
        else
            showMessage(mSomeThingWentWrong)
    }

    fun getNotificationCount(): Int = 0

    override fun cardDetailRequestCallback(card: Card?, screenType: String?) {
        openCardScreen(card, screenType)
    }

    // An unrecognised action type yields null, which clears the acknowledgement text. Share and
    // assign failures each show their own message.
    private fun setCreatePostMessage(saveActionType: String, success: Boolean) {
        val message: String? = when (saveActionType) {
            "card_action_type_create" -> if (success) mPostCreatedSuccessLabel else mPostCreatedFailedLabel
            "card_action_type_edit" -> if (success) mPostUpdatedSuccessLabel else mPostUpdatedFailedLabel
            "card_action_type_share" -> if (success) mCardSharedSuccessfullyMessage else mCardSharedFailureMessage
            "card_action_type_assign" -> if (success) mCardAssignSuccessMessage else mCardAssignFailureMessage
            else -> null
        }

        mCreatePostMessageView.text = message
    }

    // state: 0 = in progress, 1 = failed, 2 = succeeded
    private fun setCreatePostState(state: Int, action: String?) {
        when (state) {
            0 -> {
                mCreatePostPrimaryActionBtn.visibility = View.INVISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.GONE
                setCreatePostMessageForAction(action!!)
                playLottieAnimation(R.raw.loading_action_animation, true)
            }

            1 -> {
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mCancelLabelStr
                mCreatePostSecondaryActionBtn.text = mRetryLabelStr

                // The generic create-failed label is set first, and setCreatePostMessage then
                // replaces it with the label for the action type; an unknown type clears the text.
                mCreatePostMessageView.text = mPostCreatedFailedLabel
                playLottieAnimation(R.raw.failed_action_animation, false)
                setCreatePostMessage(action!!, false)
            }

            2 -> {
                // The View Post button is made visible only for create and edit. For share and
                // assign it keeps its earlier visibility, which is GONE after state 0.
                if ("card_action_type_create".equals(action, ignoreCase = true) || "card_action_type_edit".equals(action, ignoreCase = true)) {
                    mCreatePostSecondaryActionBtn.visibility = View.VISIBLE
                }
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mOkayStr
                mCreatePostSecondaryActionBtn.text = mViewPostStr
                setCreatePostMessage(action!!, true)
                playLottieAnimation(R.raw.success_action_animation, false)
            }
        }
    }

    /**
     * Sets the in-progress label for the four known action types. Any other type leaves message
     * null and clears the text.
     */
    private fun setCreatePostMessageForAction(action: String) {
        var message: String? = null
        when (action) {
            "card_action_type_create" -> message = mCreateLabelText
            "card_action_type_edit" -> message = mEditLabelText
            "card_action_type_share" -> message = mSharingLabelStr
            "card_action_type_assign" -> message = mAssignText
        }
        mCreatePostMessageView.text = message
    }

    /**
     * Loading a new animation replaces the previous one. Only the in-progress animation loops; the
     * success and failure ones play once.
     */
    private fun playLottieAnimation(@RawRes lottieId: Int, loop: Boolean) {
        mCreatePostLottieAnimationView.setAnimation(lottieId)
        mCreatePostLottieAnimationView.loop(loop)
        mCreatePostLottieAnimationView.playAnimation()
    }

    /**
     * A new Handler is made on each call, and the sheet hides 5000 ms later unless a button is
     * tapped first.
     */
    private fun startDismissTimer() {
        dismissTimerHandler = Handler()
        dismissTimerHandler!!.postDelayed(hideSheetRunnable, 5000)
    }

    /**
     * The collapse runs from the current height to 0 over 500 ms. The saved height is restored
     * once it ends, and onCardActionProgressDialogHidden then hides the view and picks which sheet
     * shows.
     */
    private fun hideCardActionProgressDialog() {
        val heightBefore = mCardActionProgressDialogView.height
        AnimationUtil.animateHeight(mCardActionProgressDialogView, heightBefore, 0, 500, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // restore the height so the sheet can be shown again later
                mCardActionProgressDialogView.layoutParams.height = heightBefore
                onCardActionProgressDialogHidden()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private val isCardActionCancelled: Boolean
        get() = cardActionCancelled

    /**
     * Computed on every read, so each call to updateBottomSheetVisibility asks the system again
     * whether the service is running.
     */
    private val isOfflineDownloadServiceRunning: Boolean
        get() = SystemUtil.isServiceRunning(mContext, OfflineAccessDownloadService::class.java)

    private val isAudioPlayerServiceRunning: Boolean
        get() = SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java)

    private val isNoInternet: Boolean
        get() = !SystemUtil.isInternetAvailable(mContext)

    /**
     * Priority from highest: offline, a card action in progress, audio playing, then an offline
     * download running. For example, offline with audio playing shows only the no-internet sheet.
     * When none of these holds, every visibility is left as it was.
     */
    private fun updateBottomSheetVisibility() {
        if (isNoInternet) {
            mLayoutMediaBottomSheet.visibility = View.GONE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.VISIBLE
        } else if (isCardActionCancelled) {
            mCardActionProgressDialogView.visibility = View.VISIBLE
            mLayoutMediaBottomSheet.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.GONE
        } else if (isAudioPlayerServiceRunning) {
            mLayoutMediaBottomSheet.visibility = View.VISIBLE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.GONE
        } else if (isOfflineDownloadServiceRunning) {
            mLayoutMediaBottomSheet.visibility = View.GONE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.VISIBLE
            mViewNoInternetSheet.visibility = View.GONE
        }
    }

    /**
     * For a retry request it sends the action again. Otherwise it opens the action's card and
     * hides the sheet at once, without the collapse animation.
     */
    @OnClick(R.id.creating_post_secondary_action_btn)
    internal fun clickOnSecondaryAction() {
        if (cardActionDataEvent != null) {
            if (cardActionDataEvent!!.isRetryRequest) {
                retryCardAction()
            } else {
                showCardDetail(cardActionDataEvent!!.card, "home_v2_screen_type")
                mCardActionProgressDialogView.visibility = View.GONE
            }
        }
    }

    /**
     * Removes the pending auto-hide before collapsing, so the collapse does not run twice.
     */
    @OnClick(R.id.creating_post_primary_action_btn)
    internal fun clickOnPrimaryAction() {
        cardActionCancelled = false
        dismissTimerHandler?.removeCallbacks(hideSheetRunnable)
        hideCardActionProgressDialog()
    }

    /**
     * Starts CardActionService again with the saved action and the whole event as its request. The
     * service's new events drive the sheet from state 0 once more.
     */
    private fun retryCardAction() {
        if (cardActionDataEvent != null) {
            val cardActionService = Intent(mContext.applicationContext, CardActionService::class.java)
            cardActionService.putExtra("card_action", cardActionDataEvent!!.action)
            cardActionService.putExtra("request_param", cardActionDataEvent as Serializable?)
            mContext.startService(cardActionService)
        }
    }

    /**
     * The event is stored whatever its status. On status 2, the curator dialog is shown first, the
     * looping animation stops, the success state is set and the 5 s timer starts. Status 0 sets
     * the in-progress flag before updateBottomSheetVisibility, so the card action sheet wins over
     * the media and download sheets. Status 1 with restricted content hides the sheet and shows a
     * dialog, with no timer.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        if (cardActionDataEvent != null) {
            this.cardActionDataEvent = cardActionDataEvent
            // Status 0 shows the progress view; statuses 1 and 2 finish the card action
            when (this.cardActionDataEvent?.status) {
                2 -> {
                    val isCuratorChannel = cardActionDataEvent.isCuratorChannel
                    showCuratorChannelMessageAlertDialog(isCuratorChannel, cardActionDataEvent.action)
                    mCreatePostLottieAnimationView.cancelAnimation()
                    setCreatePostState(2, cardActionDataEvent.action)
                    startDismissTimer();
                }
                0 -> {
                    mCardActionProgressDialogView.visibility = View.VISIBLE
                    setCreatePostState(0, cardActionDataEvent.action)
                    cardActionCancelled = true
                    updateBottomSheetVisibility()
                }
                1 -> {
                    mCreatePostLottieAnimationView.cancelAnimation()
                    if (cardActionDataEvent.isContentRestricted && mContext != null && !(mContext as Activity).isFinishing) {
                        mCardActionProgressDialogView.visibility = View.GONE
                        DialogBuilderUtil.createAlertDialog(mContext, mSorryLabel, mUnAuthorisedContentMsg, mOkayStr, null, { _, _ ->
                        }, null, true, organization?.id ?: 0)
                    } else {
                        setCreatePostState(1, cardActionDataEvent.action)
                        startDismissTimer();
                    }

                }
            }
        }
    }

    /**
     * Shown only when a post created in a curator channel succeeds. The dialog's button only
     * closes it.
     */
    private fun showCuratorChannelMessageAlertDialog(isCuratorChannel: Boolean, action: String) {

        if (isCuratorChannel && "card_action_type_create".equals(
                action,
                ignoreCase = true
            )
        ) {
            DialogBuilderUtil.createAlertDialog(
                mContext,
                null,
                mCuratorChannelContentSuccessfulMessage,
                mOk,
                null,
                { dialog, which -> },
                null,
                true,
                organization?.id ?: 0
            )
        }
    }

    /**
     * The actions are handled as follows. "download_start" shows an indeterminate bar and the
     * card's title or message. "download_progress_update" switches to a 0–100 bar; for example 45
     * sets the bar to 45 and formats the title with "45%". "download_complete_all_with_fail" shows
     * the failed count from event.progress and the retry and cancel buttons. Events with an empty
     * action are ignored.
     */
    fun onEventMainThread(event: OfflineAccessUpdateEvent?) {
        if (event != null && PresentationUtility.hasText(event.action)) {
            when (event.action) {
                "download_start" -> {
                    mViewContentDownloadProgressSheet.visibility = View.VISIBLE
                    mTextViewRetry.visibility = View.INVISIBLE
                    mTextViewCancel.visibility = View.INVISIBLE
                    mImageViewRedirect.visibility = View.VISIBLE
                    mFrameLayoutProgressbar.visibility = View.VISIBLE
                    mProgressBarBottomSheetLoader.visibility = View.VISIBLE
                    mProgressBarBottomSheetLoader.isIndeterminate = true
                    try {
                        card = event.card
                    } catch (e: Exception) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_START==>>>" + e.message)
                    }

                    mTextViewProgressTitle.text = mStringDownloading

                    if (PresentationUtility.hasText(card?.title)) {
                        mTextViewProgressSubtitle.text =
                            MarkDownToHtmlUtil.htmlToMarkdown(card?.title)
                    } else {
                        mTextViewProgressSubtitle.text =
                            MarkDownToHtmlUtil.htmlToMarkdown(card?.message)
                    }
                }
                "download_progress_update" -> {
                    try {
                        event.card?.let { cardDetail ->
                            if (downloadProgressHandler != null && pendingRunnable != null) {
                                pendingRunnable?.let { downloadProgressHandler?.removeCallbacks(it) }
                                downloadProgressHandler = null
                                pendingRunnable = null
                            }
                            run {
                                // The sheet is shown again and its subtitle filled when it was
                                // hidden, for example by onStop, or when the subtitle is empty.
                                if (mViewContentDownloadProgressSheet.visibility == View.GONE
                                    || !PresentationUtility.hasText(
                                        mTextViewProgressSubtitle.text.toString()
                                    )
                                ) {
                                    mViewContentDownloadProgressSheet.visibility = View.VISIBLE
                                    mTextViewProgressSubtitle.text =
                                        MarkDownToHtmlUtil.htmlToMarkdown(
                                            if (PresentationUtility.hasText(
                                                    cardDetail.title
                                                )
                                            ) cardDetail.title else cardDetail.message
                                        )
                                }

                            }
                            mProgressBarBottomSheetLoader.isIndeterminate = false
                            mProgressBarBottomSheetLoader.max = 100
                            mProgressBarBottomSheetLoader.progress = cardDetail.downloadProgress
                            mTextViewProgressTitle.text = String.format(
                                mStringDownloadingTaskText,
                                cardDetail.downloadProgress.toString() + "%"
                            )
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_PROGRESS_UPDATE==>>>" + e.message)
                    }

                }
                "download_complete_all_with_fail" -> {
                    try {
                        mTextViewProgressTitle.text = mStringDownloadFailed
                        mTextViewProgressSubtitle.text =
                            String.format(mStringFailedCount, event.progress)
                        mTextViewRetry.visibility = View.VISIBLE
                        mTextViewCancel.visibility = View.VISIBLE
                        mImageViewRedirect.visibility = View.GONE
                        mFrameLayoutProgressbar.visibility = View.GONE
                    } catch (e: Exception) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_COMPLETE_ALL_WITH_FAIL==>>>" + e.message)
                    }

                }
                "download_complete_all" -> showDownloadCompleteSheet()
            }
        }
    }

    private var flag: Boolean = false

    private var mHandler: Handler? = null

    // endregion view variables

    // region private methods
    private fun showDownloadCompleteSheet() {
        if (mViewContentDownloadProgressSheet != null) {

            mTextViewProgressTitle.text = mStringDownloadComplete
            mTextViewProgressSubtitle.text = ""
            mHandler = Handler()
            mProgressBarBottomSheetLoader.isIndeterminate = false
            mProgressBarBottomSheetLoader.progress = 100 // Main Progress
            if (mHandler != null) {

                (mHandler as Handler).postDelayed(object : Runnable {
                    override fun run() {
                        val height = mViewContentDownloadProgressSheet.height
                        // collapse the sheet, then restore its height once hidden
                        AnimationUtil.animateHeight(mViewContentDownloadProgressSheet, height, 0, 500, true, object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animator: Animator) {
                                mViewContentDownloadProgressSheet.layoutParams.height = height
                                resetDownloadProgressSheet()
                                mHandler = null
                                pendingRunnable = null
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationStart(animator: Animator) {
                            }
                        })

                    }
                }, 3000)
            }
        }
    }

    /**
     * Both the indeterminate and the progress drawables take the stored primary colour. Tapping
     * the sheet opens the offline screen. Retry restarts the pending downloads for the user's uid,
     * and Cancel only hides the sheet.
     */
    private fun setupDownloadProgressSheet() {

        val color: Int = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId ?: 0))
        mProgressBarBottomSheetLoader.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mProgressBarBottomSheetLoader.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);


        mViewContentDownloadProgressSheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BaseNavigator.navigateToOffline(mContext)
            }
        })

        mTextViewRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                user?.let {

                    val offlineAccessHelper = OfflineAccessHelper(mContext, user?.uid ?: 0)
                    offlineAccessHelper.retryPendingDownloads()

                }
            }
        })

        mTextViewCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewContentDownloadProgressSheet.visibility = View.GONE
            }
        })


    }

    /**
     * The no-wifi icon is tinted white. With MOBILE_OFFLINE_ACCESS on, the sheet offers the
     * offline content screen; otherwise it shows the settings message and opens the system
     * settings when tapped. In that second case the title keeps its layout default.
     */
    private fun setupNoInternetSheet() {
        if (mDrawableNoWifi != null) {
            mDrawableNoWifi.setColorFilter(PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        }
        if (mImageViewNoWifi != null) {
            mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        }
        if (mImageViewNextIcon != null) {
            mImageViewNextIcon.setImageDrawable(mDrawableNext);
        }

        if (PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, user?.organizationId ?: 0)) {

            if (mTextViewNoInternetTitle != null) {
                mTextViewNoInternetTitle.text = mStringOfflineTitle
            }
            if (mTextViewNoInternetSubTitle != null) {
                mTextViewNoInternetSubTitle.text = mStringOfflineMessage
            }
            mViewNoInternetSheet.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    BaseNavigator.navigateToOffline(mContext)
                }
            })
        } else {
            if (mTextViewNoInternetSubTitle != null) {
                mTextViewNoInternetSubTitle.text = mStringSnackbarSettingMessage
            }
            mViewNoInternetSheet.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SystemUtil.openSystemSettings(mContext)
                }
            })

        }
    }

    private fun showInternetAvailableMessage() {
        if (mTextViewInternetAvailable != null) {
            mTextViewInternetAvailable.text = mStringInternetAvailable
        }
    }

    /**
     * When Pushy is enabled for the organization, the presenter gets PushyPushNotificationImpl's
     * default time zone; otherwise it gets the zone from getTimeZone.
     */
    private fun sendTimeZoneToPresenter() {

        if (mHomeV2Presenter != null) {
            val zoneId: String
            if (PushyPushNotificationImpl.isPushyEnabled(mContext, user?.organizationId ?: 0)) {
                zoneId = PushyPushNotificationImpl.DEFAULT_TIME_ZONE
            } else {
                zoneId = PushyPushNotificationImpl.getTimeZone()
            }

            mHomeV2Presenter.updateTimeZone(zoneId)

        }
    }

    // region methods
    /**
     * This method asks for the battery optimisation permission.
     */
    private fun checkBatteryOptimisationPermission() {
        PreferenceUtil.getInstance(mContext).putBoolean("is_first_battery_optimization_check", false)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PushyPushNotificationImpl.isPushyEnabled(mContext, user?.organizationId ?: 0)) {
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        if ("com.example.customerapp".equals(packageName, ignoreCase = true)) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        } else {
                            val positiveClickListener = DialogInterface.OnClickListener { di, i ->
                                val intent = Intent()
                                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                                startActivity(intent)
                            }

                            val negativeClickListener = DialogInterface.OnClickListener { di, i -> showToast(mStringBatteryOptimisationDenyMessage) }

                            DialogBuilderUtil.createAlertDialog(mContext,
                                mStringBatteryOptimisationDialogTitle,
                                mStringBatteryOptimisationDialogMessage,
                                mStringBatteryOptimisationDialogPositive,
                                mStringBatteryOptimisationDialogNegative,
                                positiveClickListener, negativeClickListener, false, user?.organizationId ?: 0)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred in checkBatteryOptimisationPermission ==>> " + e.message);
            }
        }
    }

    /**
     * Set true in initWithOrganization right after the sheets are set up.
     */
    private var isNoInternetSheetReady = false

    private var isStopped = false

    private var pendingDeepLinkType: String? = null

    // Refreshes the connectivity sheets whenever the network state changes.
    private val networkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNoInternetSheet()
        }
    }

    /**
     * Does nothing unless isNoInternetSheetReady is set. The "internet available" banner appears only on a change
     * from offline to online, when the no-internet sheet was showing. Going online while that
     * sheet is hidden leaves both views as they are.
     */
    private fun updateNoInternetSheet() {
        if (isNoInternetSheetReady) {
            if (SystemUtil.isInternetAvailable(mContext)) {
                if (mViewNoInternetSheet.visibility == View.VISIBLE) {
                    mViewNoInternetSheet.visibility = View.GONE
                    mViewInternetAvailable.visibility = View.VISIBLE

                    handler = Handler()

                    // The banner hides 5000 ms later through hideRunnable.
                    handler?.postDelayed(hideRunnable, 5000)
                }
            } else {
                mViewNoInternetSheet.visibility = View.VISIBLE
                mViewInternetAvailable.visibility = View.GONE
            }
        }
    }

    private fun setupVideoDraggablePanel() {
        mVideoDraggablePanel?.setDraggableListener(object : DraggableListener {
            override fun onMaximized() {
            }

            override fun onMinimized() {
            }

            // onClosedToRight calls this method too, so closing to either side ends the same way.
            override fun onClosedToLeft() {
                // Closing the panel stops the video, then removes the floating fragments and hides
                // the panel.
                val fragmentTop = supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
                fragmentTop?.stopPlayback()
                clearVideoPanel()
            }

            override fun onClosedToRight() {
                onClosedToLeft()
            }

            override fun onDragStart() {

            }

            override fun onDragEnd() {

            }
        })
    }

    /**
     * Each floating fragment is removed in its own transaction, and the panel's views are then
     * cleared and the panel hidden, so the next float builds it again.
     */
    private fun clearVideoPanel() {
        val fragmentTop = supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
        val fragmentBottom = supportFragmentManager.findFragmentByTag("BottomFragment") as FloatingVideoBottomFragment?

        if (fragmentTop != null) {
            supportFragmentManager.beginTransaction().remove(fragmentTop).commit()
        }
        if (fragmentBottom != null) {
            supportFragmentManager.beginTransaction().remove(fragmentBottom).commit()
        }

        mVideoDraggablePanel.removeAllViews()
        mVideoDraggablePanel.visibility = View.GONE
    }

    /**
     * Everything here depends on the media fragment being in the layout. Without it, no behaviour
     * or listener is set. Any exception, such as a failed cast, is only logged.
     */
    private fun setupMediaBottomSheet() {
        try {
            val fragmentBottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            if (fragmentBottomSheet != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet)
                fragmentBottomSheet.setBottomSheetBehavior(bottomSheetBehavior)
                fragmentBottomSheet.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onMediaReset() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                            // isStopped is true only between onStop and onStart, so the sheet
                            // auto-expands only while the activity is started. Outside that
                            // window, a reset just makes the sheet visible and leaves it
                            // collapsed.
                            if (!isStopped) {
                                val mHandler = Handler()
                                // The 10 ms delay lets the sheet expand after the visibility
                                // change has been applied.
                                mHandler.postDelayed(object : Runnable {
                                    override fun run() {
                                        if (bottomSheetBehavior != null) {
                                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                                        }
                                    }
                                }, 10)
                                if (mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                                    mMediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        }
                    }

                    override fun onClosed() {
                        mLayoutMediaBottomSheet.visibility = View.GONE
                        mMediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                    }

                    override fun getSessionManagerService(): SessionManagerService {
                        return mSessionManagerService
                    }

                    override fun onSlide(slideOffset: Float) {
                        val layout = mBottomBarContainer
                        if (layout != null) {
                            // The bottom bar moves down in proportion to the sheet's slide. With a
                            // bar height of 120 px, slideOffset = 0.5 moves it 60 px. slideOffset = 0 leaves it in
                            // place and slideOffset = 1 moves it by its full height.
                            val height = layout.height * slideOffset
                            AnimationUtil.animateTranslationY(layout, height, 0)
                        }
                    }

                    override fun getUser(): User? {
                        return this@HomeV2Activity.user
                    }

                })

                fragmentBottomSheet.setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    override fun onExpanded() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                            mMediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                        }
                    }

                    override fun onCollapsed() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.visibility == View.VISIBLE) {
                            mMediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                        }
                    }

                    override fun onDragging() {
                        if (mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                            mMediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                        }
                    }
                })
            }
        } catch (expection: Exception) {
            if (EdDataConstant.enableLog)
                Timber.d("Exception inside setupMediaBottomSheet : $expection")
        }
    }

    /**
     * The guard keeps a second onStart from registering the activity twice, since it is
     * unregistered only in onDestroy. The number 10 is the registration priority. The network
     * receiver is registered on every start and removed in onStop.
     */
    override fun onStart() {
        super.onStart()
        // Clearing isStopped here lets onMediaReset auto-expand the media sheet again once the
        // activity is visible.
        isStopped = false
        if (!mEventBus!!.isRegistered(this)) {
            mEventBus!!.register(this, 10)
        }

        if (mContext != null) {
            registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * The update button appears only when the first flag is true and Google Play services are
     * available; it opens the app's store listing. When the second flag is true, either button
     * finishes the activity, and the dialog passes false for the cancelable argument; when it is
     * false, the dialog passes true.
     */
    private fun showUpdateAppDialog(isForceUpdateAvailable: Boolean, isAppAvailableOnPlayStore: Boolean) {
        if (mContext != null) {
            try {
                val isUpdateButtonEnabled = isForceUpdateAvailable && PresentationUtility.isGooglePlayServicesAvailable(mContext)
                val message = if (isUpdateButtonEnabled) mAppIsAvailableOnPlayStoreMessage else mAppIsNotAvailableOnPlayStoreMessage
                val positiveLabel = if (isUpdateButtonEnabled) mUpdateStr else mStringOkay
                val negativeLabel = if (isUpdateButtonEnabled) mCancelStr else null

                val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    if (isUpdateButtonEnabled) {
                        // Opens this app's store listing
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    }
                    if (isAppAvailableOnPlayStore) finish()
                }

                val negativeListener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        if (isAppAvailableOnPlayStore) finish()
                    }
                }
                DialogBuilderUtil.createAlertDialog(
                        mContext, mAppName,
                        message,
                        positiveLabel,
                        negativeLabel,
                        positiveListener, negativeListener,
                        !isAppAvailableOnPlayStore, user?.organizationId ?: 0)

            } catch (e: Exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught while showUpdateAppDialog ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * The menu options come from the screen type. Each listener method hands the action to the
     * matching presenter. Mark as incomplete asks for confirmation before calling the presenter,
     * and removeInterest does nothing.
     */
    private fun showCardOptionsBottomSheet(card: Card?, screenType: String?) {
        card?.let {
            val menuOptions = buildCardMenuOptions(screenType)
            val dialog = CustomBottomSheetDialog(mContext, card, screenType, user, organization, mSessionManagerService,
                    menuOptions, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                override fun dismissCard(card: Card) {
                    mHomeV2Presenter.dismissCard(card.id)
                }

                override fun promoteCard(card: Card) {
                    mHomeV2Presenter.promoteCard(card)
                }

                override fun showMessage(message: String) {
                    this@HomeV2Activity.showMessage(message)
                }

                override fun deleteCard(card: Card, deleteMessage: String?) {
                    user?.let {
                        mHomeV2Presenter.deleteCard(card.id, it.uid, false, deleteMessage)
                    }
                }

                override fun dismissAssignment(card: Card) {
                    mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, mContext)
                }

                override fun bookmarkCard(card: Card, bookmarked: Boolean): Single<ResponseResult>? {
                    return mHomeV2Presenter.updateBookmark(card, bookmarked)
                }

                override fun publishCard(cardId: String): Single<ResponseResult>? {
                    return mHomeV2Presenter.publishPathway(cardId)
                }

                override fun unpromoteCard(card: Card) {
                    mHomeV2Presenter.unPromoteCard(card)
                }

                override fun removeInterest(card: Card) {

                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    dialog.dismissSheet()
                }

                override fun markAsIncomplete(card: Card?) {
                    val positiveListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            mHomeV2Presenter.markAsIncomplete(card)
                        }
                    }
                    DialogBuilderUtil.createAlertDialog(mContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, positiveListener, null, true, 0)
                }

                override fun onOptionSelected(message: String) {
                    showMessage(message)
                }

            })
            dialog.showSheet()
        }
    }

    /**
     * equals(screenType, false) is case-sensitive and accepts null, so a null screen type gives an empty
     * list. For example, "discover_tab_screen_type" gives ["bookmark"] and
     * "home_today_learning_screen_type" gives ["dismiss"]. Any other value gives [].
     */
    private fun buildCardMenuOptions(screenType: String?): List<String> {
        val menuOptions = ArrayList<String>()

        // "featuredproviders" also gives ["bookmark"]. No screen type gives both options.
        if ("discover_tab_screen_type".equals(screenType, false) ||
                "featuredproviders".equals(screenType, false)) {
            menuOptions.add("bookmark")
        }

        if ("home_today_learning_screen_type".equals(screenType, false)) {
            menuOptions.add("dismiss")
        }

        return menuOptions
    }

    /**
     * The download sheet is hidden while the activity is stopped. A later progress event or
     * updateBottomSheetVisibility can show it again.
     */
    override fun onStop() {
        super.onStop()
        // Setting isStopped stops onMediaReset from expanding the media sheet while the activity is
        // stopped. It is cleared again in onStart.
        isStopped = true
        if (networkBroadcastReceiver != null) {
            if (mContext != null)
                mContext.unregisterReceiver(networkBroadcastReceiver)
        }
        mViewContentDownloadProgressSheet.visibility = View.GONE
    }

    /**
     * Views are unbound and the EventBus listener removed. The pending hide, dismiss, PubNub and
     * banner runnables, and everything on mHandler, are dropped so none of them runs after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mEventBus.unregister(this)
        handler?.removeCallbacks(hideRunnable)
        dismissTimerHandler?.removeCallbacks(hideSheetRunnable)
        cardHandler?.removeCallbacks(cardRunnable)
        uiHandler?.removeCallbacks(callbackAction)
        mHandler?.removeCallbacksAndMessages(null)
        mAssignmentPresenter.onDestroy()
    }

    /**
     * A refresh reloads only the learning credits and the score, not the user or the organization.
     */
    override fun onRefresh() {
        initData()
    }

    override fun getScreenType(): String? {
        return EdPresentationConstant.ScreenType.homeScreenV2
    }

    override fun getContinuousLearningCredits(): ContinuousLearningCredits? {
        return continuousLearningCredits
    }

    override fun getSmartBiteScore(): SmartBiteScore? {
        return smartBiteScore
    }

    /**
     * The drawer avatar is reloaded only for events sent from the edit profile screen that carry a
     * user.
     */
    fun onEventMainThread(event: UserUpdateEvent?) {
        if (event != null) {
            if (event.user != null && EdDataConstant.editProfileScreen.equals(event.screen, ignoreCase = true)) {
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(event.user), mHomeV2NavDrawerIcon, true)
            }
        }
    }

    /**
     * Without an organization the group feature counts as off, which also hides the group tab.
     */
    private fun isGroupEnabled(): Boolean {
        return organization?.let { CustomTabConfigUtil.isMeTabStatVisible(it, "group") } ?: false
    }

    private fun fetchUserTeams() {
        mHomeV2Presenter.loadGroupLeaderBoard(user?.uid ?: 0, 10, 0)
    }

    /**
     * The preference key ends with the user's uid, so each account keeps its own flag, for example
     * "is_group_available_for_assign_preference_57" for uid 57. It is true only for a non-null
     * result with a total above 0.
     */
    override fun groupCallback(teamsAndIndividuals: TeamsAndIndividuals?) {
        PreferenceUtil.getInstance(mContext).putBoolean(
                "is_group_available_for_assign_preference_${user?.uid}", (teamsAndIndividuals != null && teamsAndIndividuals.total > 0))
    }

    /**
     * Create and edit set fixed texts. Delete and leave format the team name, or "" when it is
     * null, into the string and render it through Html.fromHtml. A delete or leave event without a
     * team changes no text, but the hide is still scheduled.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        when {
            event.action == GroupModelEvent.GroupAction.CREATE -> {
                mGroupNotificationView.visibility = View.VISIBLE
                mGroupNotificationMessageView.text = mGroupCreatedSuccessfully
            }
            event.action == GroupModelEvent.GroupAction.EDIT -> {
                mGroupNotificationView.visibility = View.VISIBLE
                mGroupNotificationMessageView.text = mGroupUpdatedMessage
            }
            event.action == GroupModelEvent.GroupAction.DELETE -> {
                event.team?.let { item ->
                    mGroupNotificationView.visibility = View.VISIBLE
                    val finalString = String.format(mGroupDeleteSuccessfully, item.name ?: "")
                    mGroupNotificationMessageView.text = Html.fromHtml(finalString)
                }
            }
            event.action == GroupModelEvent.GroupAction.LEAVE -> {
                event.team?.let { item ->
                    mGroupNotificationView.visibility = View.VISIBLE
                    val finalString: String = String.format(mLeaveGroupMessage, item.name ?: "")
                    mGroupNotificationMessageView.text = Html.fromHtml(finalString)
                }
            }
        }
        scheduleNotificationHide()
    }

    /**
     * The pending hide is removed before a new one is posted, so events in a burst restart the
     * window. For example, events at 0 s and 2 s hide the banner at 5 s.
     */
    private fun scheduleNotificationHide() {
        if (uiHandler == null) uiHandler = Handler()
        uiHandler?.removeCallbacks(callbackAction)
        uiHandler?.postDelayed(callbackAction, 3000)
    }

    /**
     * The banner's height is animated to 0 over 300 ms. Once it ends, the height is restored and
     * the banner hidden, ready for the next group event.
     */
    private fun animateHideGroupNotification() {
        // To hide the notification the view, store it's height in temp variable and set
        // original layout height to 0 (i.e. minHeight)
        val tempHeight = mGroupNotificationView.height
        AnimationUtil.animateHeight(mGroupNotificationView, tempHeight, 0, 300, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                mGroupNotificationView.layoutParams.height = tempHeight
                mGroupNotificationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Cancels the timed hide so the animation runs only once.
     */
    @OnClick(R.id.ok_action_btn)
    internal fun hideGroupNotificationOk() {
        uiHandler?.removeCallbacks(callbackAction)
        animateHideGroupNotification()
    }

    /**
     * All channels starts selected. Building the dialog right after filling the list gives the
     * adapter these three models.
     */
    private fun initFilterModels() {
        filterModels = ArrayList()
        val model1 = BottomSheetFilterModel(R.string.all_channels_label, true)
        val model2 = BottomSheetFilterModel(R.string.my_channels_label, false)
        val model3 = BottomSheetFilterModel(R.string.suggested_channels_label, false)
        filterModels?.run {
            add(model1)
            add(model2)
            add(model3)
        }
        setUpBottomSheet()
    }

    /**
     * design_bottom_sheet is the container BottomSheetDialog places the content in. Setting its
     * background replaces the default square corners with the rounded drawable.
     */
    private fun setUpBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(mContext)
        val view = View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)
        bottomSheetDialog?.setContentView(view)
        val bottomSheet = bottomSheetDialog?.window?.findViewById(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
        filterBottomSheetAdapter = FilterBottomSheetAdapter(mContext, filterModels)
        filterBottomSheetAdapter?.setListener(mFilterOptionSelectedListener)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = filterBottomSheetAdapter
    }

    /**
     * Does nothing until setUpBottomSheet has built the dialog.
     */
    private fun showBottomSheet() {
        bottomSheetDialog?.run {
            this.show()
        }
    }

    /**
     * Despite the name, this reads whether my-channels is visible in the organization's settings.
     */
    private fun isChannelTabEnabled(): Boolean {
        return CustomTabConfigUtil.isMyChannelsVisible(organization)
    }

    /**
     * Despite the name, this reads whether the channels top menu is visible.
     */
    private fun isDiscoverTabEnabled(): Boolean {
        return CustomTabConfigUtil.isChannelsTopMenuVisible(organization)
    }

    /**
     * GROUP and CHANNEL select those tabs. If the tab is not in the menu, nothing changes.
     */
    fun onEventMainThread(event: HomeV2UpdateEvent) {
        when (event.selectedTab) {
            HomeV2UpdateEvent.SelectTabAction.GROUP -> selectBottomTab(REQUEST_CODE_THIRD)
            HomeV2UpdateEvent.SelectTabAction.CHANNEL -> selectBottomTab(REQUEST_CODE_FOURTH)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Looks for the item with the given id. Setting isChecked does not fire the selection
     * listener, so the MenuItem overload is called directly to switch fragment and toolbar. The
     * tint is applied again first.
     */
    private fun selectBottomTab(action: Int) {
        val menu = mHomeV2BottomNavigationView.menu
        val size = menu.size()
        for (index in 0 until size) {
            val menuItem = menu.getItem(index)
            if (menuItem != null && menuItem.itemId == action) {
                mHomeV2BottomNavigationView.itemIconTintList = createBottomTabTintList()
                menuItem.isChecked = true
                val item = menu.getItem(index)
                selectBottomTab(item)
                break
            }
        }
    }

    fun getFeedTitle(): String? {
        return null
    }

    fun getDescription(): String? {
        return null
    }

    fun onCardAction(card: Card?, action: String?, screenName: String?) {

    }

    override fun onCardAction(card: Card?, action: String?, bookMarkStatus: Boolean, screenName: String?) {

    }

    fun getNotificationTitle(): String? {
        return null
    }

    override fun onListReset(count: Int) {

    }

    override fun showUnseenNotificationCount(unseenNotificationCount: Int) {
        updateNotificationBadge(unseenNotificationCount)
    }

    override fun onCardSelected(card: Card?) {

    }

    /**
     * The screen type attached to cards opened or created from this activity.
     */
    fun getScreenTypeKey(): String {
        return "home_v2_screen_type"
    }

    /**
     * Called after an assignment is dismissed. The posted UpdateCardEvent carries the card with no
     * state set.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val event = UpdateCardEvent()
        event.card = card
        EventBus.getDefault().post(event)
    }

    fun showAssignmentMessage(message: String?) {
        showMessage(message)
    }

    fun onResultReceived(isRefreshed: Boolean, totalSize: Int, screenTitle: String?) {

    }

    fun onNoContent() {

    }

    fun onMessageDismissed(message: String?) {

    }

    /**
     * Reloads the drawer avatar from the loaded user; it is called once the user arrives.
     */
    private fun refreshDrawerState() {
        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), mHomeV2NavDrawerIcon, true)
    }

    /**
     * The panel stays hidden until a video is floated in it.
     */
    private fun initDraggablePanel() {
        mVideoDraggablePanel.visibility = View.GONE
    }

    /**
     * Returns false, so playVideoStream always takes one of the non-floating branches.
     */
    private fun isFloatingVideoEnabled(): Boolean = false

    /**
     * Called once the collapse animation ends. Hiding the view before updateBottomSheetVisibility
     * lets another sheet take its place.
     */
    private fun onCardActionProgressDialogHidden() {
        mCardActionProgressDialogView.visibility = View.GONE
        updateBottomSheetVisibility()
    }

    /**
     * Puts the sheet back to hidden, empty and indeterminate, ready for the next "download_start".
     */
    private fun resetDownloadProgressSheet() {
        mViewContentDownloadProgressSheet.visibility = View.GONE
        mTextViewProgressTitle.text = ""
        mTextViewProgressSubtitle.text = ""
        mProgressBarBottomSheetLoader.progress = 0
        mProgressBarBottomSheetLoader.isIndeterminate = true
    }

    /**
     * On success, a Card carrying only the deleted id is posted with DELETE_EVENT, so lists can
     * remove it by id.
     */
    override fun deleteCardCallback(success: Boolean, cardId: String?) {
        if (success) {
            val card = Card()
            card.id = cardId
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    override fun getCurrentUser(): User? = user

    override fun getCurrentOrganization(): Organization? = organization

    override fun getLoggedInUser(): User? = user

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    override fun getToolbar(): Toolbar? = mHomeV2ToolBar

    override fun getTabType(): String = getScreenTypeKey()

    override fun shouldSelectChannelTab(): Boolean = shouldShowChannelTab()

    override fun shouldSelectGroupTab(): Boolean = shouldShowGroupTab()

    override fun onGroupSelected(item: TeamListItem?) {
        onTeamSelected(item)
    }

    /**
     * While the group search is open the toolbar shows only the search view.
     */
    override fun setToolbarDisplayed(displayed: Boolean) {
        val visibility = if (displayed) View.VISIBLE else View.GONE
        mHomeV2NavDrawerIcon.visibility = visibility
        mHomeV2ToolbarTextView.visibility = visibility
    }

    override fun onCardRemoved(card: Card?) {
        postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
    }

    override fun onCardUpdated(card: Card?) {
        postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.UPDATE_ALL)
    }

    override fun onCardRated(card: Card?, screenType: String?) {
        postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_RATING)
    }

    override fun shareCard(card: Card?, screenType: String?) {
        card?.let { CardNavigator.openShareAssignCard(mContext, it.id, screenType) }
    }

    override fun shareCard(card: Card?) {
        shareCard(card, getScreenTypeKey())
    }

    /**
     * The title argument is used as the URL, carouselId as the page title and saveIntoRecent as
     * the new-tab flag. A null title opens nothing.
     */
    override fun openWebPage(context: Context?, saveIntoRecent: Boolean, title: String?, carouselId: String?) {
        title?.let { openLinkDefault(it, carouselId, saveIntoRecent) }
    }

    /**
     * title is passed on as the list type and carouselId as the list title, with type last.
     */
    override fun openCarousel(title: String?, type: String?, carouselId: String?) {
        mDiscoverNavigator.openPathwayList(this, "discover_tab_screen_type", title, 0, carouselId, type)
    }

    /**
     * topics is passed on as the search query and searchPageType as the navigator's third
     * argument.
     */
    override fun openSearch(topics: String?, searchEndPoint: String?, showSpinner: Boolean, searchPageType: String?) {
        BaseNavigator.navigateToSearch(this, topics, searchPageType)
    }

    override fun searchKeyword(keyword: String?) {
        BaseNavigator.navigateToSearch(this, keyword, null)
    }

    override fun logEvent(eventName: String?) {
        GoogleAnalyticsUtil.trackScreenView(eventName)
    }

    override fun handleCardAction(card: Card?, wherePageClassId: String?) {
        showCardOptionsBottomSheet(card, wherePageClassId)
    }

    override fun openPostDetail(postId: String?, title: String?, isReportedByMe: Boolean, wherePageClass: String?) {
        CardNavigator.openDetailedCard(mContext, postId, 0, null, wherePageClass)
    }

    /**
     * openCardAtPosition and openCardAt both go to playMedia with the same position.
     */
    override fun openCardAtPosition(card: Card?, position: Int) {
        playMedia(card, position)
    }

    override fun openCardAt(card: Card?, position: Int) {
        playMedia(card, position)
    }

    override fun openCardInScreen(card: Card?, whereScreen: String?) {
        showCardDetail(card, whereScreen)
    }

    override fun openCardFromScreen(card: Card?, screenName: String?) {
        showCardDetail(card, screenName)
    }

    override fun onCardItemClick(feedCard: Card?, position: Int) {
        showCardDetail(feedCard, getScreenTypeKey())
    }

    override fun onVideoStreamStart(feedCard: Card?) {
        playVideoStream(feedCard)
    }

    override fun onUserClick(feedUser: User?, where: String?, amplitudeEventParameters: AmplitudeEventParameters?) {
        openUserProfile(feedUser, where, amplitudeEventParameters)
    }

    /**
     * cardValue is opened as the URL and cardType used as its title. A null value opens nothing.
     */
    override fun openResource(cardType: String?, cardValue: String?, newTab: Boolean, nav_from: String?) {
        cardValue?.let { openLink(it, cardType, newTab, nav_from) }
    }

    /**
     * isInternalizationUrl is passed on as the new-tab flag, so it picks between the in-app
     * browser and PresentationUtility.openLink.
     */
    override fun openAssignment(url: String?, title: String?, isInternalizationUrl: Boolean) {
        url?.let { openLink(it, title, isInternalizationUrl, null) }
    }

    /**
     * The home screen has no search of its own: the search list loads the source search cards.
     */
    override fun getSearchKeyword(): String? = null

    /**
     * Null until initWithOrganization computes the premium content URL.
     */
    override fun getSearchUrl(): String? = orgConfigValue

    override fun getContentFilter(): String? = null

    /**
     * Each request runs the source search again, subject to the same network and user checks.
     */
    override fun onLoadRequested() {
        getSourceSmartCard()
    }

    override fun onContentAction(objectId: String?, objectType: String?, add: Boolean, where: String?) {
        if (EdDataConstant.enableLog) Timber.d("onContentAction $objectType $objectId $add $where")
    }

    override fun onCardTracked(card: Card?, objClass: String?, subClass: String?) {
        if (EdDataConstant.enableLog) Timber.d("onCardTracked ${card?.id} $objClass $subClass")
    }

    /**
     * The bottom bar slides away while the list scrolls down and comes back when it scrolls up.
     */
    override fun onTabChanged(isScrollDown: Boolean, scrollPos: Int, tabType: String?) {
        val translation = if (isScrollDown) mBottomBarContainer.height.toFloat() else 0f
        AnimationUtil.animateTranslationY(mBottomBarContainer, translation, 0)
    }
}
