package com.galvatro.feature.homeV2.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import butterknife.BindString
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.view.BaseActivity

/**
 * The class implements each fragment's nested listener interface, so this one instance can be
 * handed to any of those fragments as its callback. The suppression covers deprecation warnings
 * across the whole class body.
 */
@Suppress("DEPRECATION")
class HomeV2Activity : BaseActivity(),HasComponent<HomeV2Component>,
    AssignmentView, ChannelListV2Fragment.ChannelListV2FragmentListener,
    CurateChannelContentListener, DiscoverFragment.DiscoverListener,
    FeaturedCardListFragment.FeaturedCardListListener, FeedListFragment.FeedListListener,
    HomeFeedFragment.HomeFeedFragmentListener,
    UnseenNotificationCountView, HomeCustomTabFragment.HomeCustomTabFragmentListener,
    HomeTabFragmentListener,
    HomeV2View,
    GroupTabV2Fragment.GroupTabV2FragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    SearchAllFragment.SearchAllFragmentListener,
    TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener {

    /**
     * ButterKnife fills these strings when binding runs. Until then, reading any of them throws
     * UninitializedPropertyAccessException. They stay lateinit rather than private because the
     * generated binder assigns the fields directly, and lateinit exposes a non-private backing
     * field.
     */
    @BindString(R.string.sorry_label)
    lateinit var mSorryLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.press_back_again)
    lateinit var pressBackAgain: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    @BindString(R.string.okay)
    lateinit var mStringOkay: String

    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.toast_battery_optimisation_deny_message)
    lateinit var mStringBatteryOptimisationDenyMessage: String

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    @BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String

    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String

    @BindString(R.string.pending_text)
    lateinit var mStringPending: String

    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    private var textView: AppCompatTextView? = null
    private var appCompatImageView: AppCompatImageView? = null

    private var isFlagSet = false
    private var isStateChanged = false
    private var isHandled = false
    private var exitPressedOnce = false

    private var savedTag: String? = null
    private var savedTitle: String? = null
    private var savedSubtitle: String? = null

    /**
     * Both parameters are nullable, so any logic added here must handle a null context or intent.
     */
    private val mNetworkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Each of these stays null until assigned, so any post or removal through uiHandler needs a
     * null check on both the handler and the runnable.
     */
    private var hideRunnable: Runnable? = null
    private var hideSheetRunnable: Runnable? = null
    private var uiHandler: Handler?            = null
    private  var cardRunnable: Runnable?       = null
    private  var pendingRunnable: Runnable?    = null
    private  var callbackAction: Runnable?     = null



    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var smartBiteScore: SmartBiteScore? = null

    /**
     * Null here means no filter list has been set yet, which is a different state from an empty
     * list.
     */
    private var filterModels: List<BottomSheetFilterModel> ?= null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var filterBottomSheetAdapter: FilterBottomSheetAdapter? = null
    /**
     * Star-projected because the sheet's view type isn't fixed here. State can still be read and
     * set, since those calls don't use the type parameter.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * An object expression must implement every abstract member, so this empty body compiles only
     * while HomeFilterOptionListener declares none or provides defaults for all of them.
     */
    private val mFilterOptionSelectedListener = object : HomeFilterOptionListener {
    }
    /**
     * SimpleDrawerListener supplies empty implementations of every drawer callback, so nothing
     * happens on drawer events until one is overridden here.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
    }
    /**
     * Returning true accepts every tap, so the tapped item is always shown as selected; returning
     * false would leave the selection unchanged.
     */
    private val navigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { true }

}
