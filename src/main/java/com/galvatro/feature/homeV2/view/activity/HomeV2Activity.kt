package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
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
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter
import com.galvatro.feature.home.presenter.NotificationCountPresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Implements one listener interface per hosted fragment type, plus the presenter views it serves.
 * Dropping an interface here removes that set of callbacks from the activity.
 */
class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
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
     * so changing one means recompiling those callers.
     */
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000

        @JvmStatic
        fun newIntent(context: Context): Intent =
                Intent(context, HomeV2Activity::class.java)
    }

    /**
     * Set by the injector, not by ButterKnife. Reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mEventBus: EventBus

    private var mContext: Context? = null

    /**
     * This is lateinit because ButterKnife assigns it only when binding runs after the layout is
     * set. Reading it before that, or after the unbinder clears it, throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCreatePostSecondaryActionBtn: AppCompatTextView

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    @Inject
    lateinit var mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    private var screenTypeKey: String? = null
    /**
     * Star-projected, so entries read from this map come out as Any? and need a cast before use.
     */
    private var extrasMap: HashMap<*, *>? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var homeComponent: HomeComponent? = null

    // keeps the Unbinder reference of the bound views
    private var unbinder: Unbinder? = null

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    private var notificationMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null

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

    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mFloatingVideoDefaultMargin: Int = 0

    /**
     * Receives the resolved ARGB colour value, not the resource id. It stays 0 until binding runs,
     * and 0 also reads as fully transparent black, so an unbound value does not fail visibly.
     */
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

    /**
     * Uses the same pixel conversion, e.g. 220dp becomes 440 on a density-2.0 screen. It is still
     * 0 until the views are bound.
     */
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

    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var uiHandler: Handler? = null
    private var savedTitle: String? = null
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

    @BindString(R.string.snack_bar_create_label)
    lateinit var mCreateLabelText: String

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
     * Bound to the same resource as mChannelsLabel, so both always hold identical text.
     */
    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    /**
     * Bound to the same resource as mCancelLabel, so both always hold identical text.
     */
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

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

    /**
     * Bound to the same resource as mStringOkay, so both always hold identical text.
     */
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

    /**
     * Loaded from the same resource as mHomeMenuChannelDrawable. Drawables from one resource share
     * their constant state, so changing the tint or alpha of one without mutate() can change the
     * other as well.
     */
    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    private var toolbarIconView: AppCompatImageView? = null
    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var actionBar: ActionBar? = null
    private var cardActionCancelled = false
    private var filterBottomSheetAdapter: FilterBottomSheetAdapter? = null
    /**
     * Star-projected, so only members that do not take the sheet's view type can be called through
     * this reference.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var filterModels: List<BottomSheetFilterModel>? = null
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null
    private var toolbarTitleView: AppCompatTextView? = null
    private var pendingRunnable: Runnable? = null
    private var smartBiteScore: SmartBiteScore? = null
}
