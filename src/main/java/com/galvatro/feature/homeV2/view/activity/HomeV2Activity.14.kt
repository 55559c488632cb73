package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Home screen that hosts the tab fragments. It implements each fragment's listener interface so
 * those fragments can call back into this activity.
 */
class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView, ChannelListV2Fragment.ChannelListV2FragmentListener,
    CurateChannelContentListener, DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener,
    FeedListFragment.FeedListListener, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView,
    HomeCustomTabFragment.HomeCustomTabFragmentListener, HomeTabFragmentListener, HomeV2View,
    GroupTabV2Fragment.GroupTabV2FragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, SearchAllFragment.SearchAllFragmentListener,
    TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener {

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    // region private variables
    private var continuousLearningCredits: ContinuousLearningCredits? = null

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the results of started activities
         * apart.
         */
        const val REQUEST_CODE_FIRST: Int = 1000
        const val REQUEST_CODE_SECOND: Int = 2000
        const val REQUEST_CODE_THIRD: Int = 3000
    }

    private lateinit var mContext: Context

    private var user: User? = null
    // endregion private variables

    // region view variables
    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    /**
     * String resource for the battery optimisation dialog title
     */
    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    /**
     * String resource for the battery optimisation dialog message
     */
    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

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

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    private var unbinder: Unbinder? = null
    private var flag: Boolean = false

    private var mHandler: Handler? = null
    // endregion view variables

    // region private methods
    private fun showDownloadCompleteSheet() {
        if (mViewContentDownloadProgressSheet != null) {

            mTextViewProgressTitle.text = mStringDownloadComplete
            mTextViewProgressSubtitle.text = ""
            // A new Handler is created on the calling thread's looper each time, replacing any
            // previous one. The delayed runnable therefore runs on that same thread.
            mHandler = Handler()
            // Indeterminate mode is turned off first so the bar draws the fixed value instead of
            // the spinner.
            mProgressBarBottomSheetLoader.isIndeterminate = false
            mProgressBarBottomSheetLoader.progress = 100 // Main Progress
            if (mHandler != null) {

                (mHandler as Handler).postDelayed(object : Runnable {
                    override fun run() {
                        // The height is read when the runnable fires, not when it is posted, so it
                        // reflects the sheet's laid-out size at collapse time.
                        val height = mViewContentDownloadProgressSheet.height
                        // collapse the sheet, then restore its height once hidden
                        AnimationUtil.animateHeight(mViewContentDownloadProgressSheet, height, 0, 500, true, object : Animator.AnimatorListener {
                            // These fields are cleared only when the animation ends. A cancelled
                            // animation leaves them set.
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

    private fun setupDownloadProgressSheet() {

        // With no user, organisation 0 is used. Color.parseColor throws on a malformed colour
        // string, and nothing here catches it.
        val color: Int = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId ?: 0))
        // Both drawables get the same SRC_IN tint, so the bar shows the organisation colour in
        // both indeterminate and determinate modes.
        mProgressBarBottomSheetLoader.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mProgressBarBottomSheetLoader.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);


        // Tapping anywhere on the sheet opens the offline screen. The retry and cancel views have
        // their own listeners and handle their own taps.
        mViewContentDownloadProgressSheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BaseNavigator.navigateToOffline(mContext)
            }
        })

        mTextViewRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry does nothing when no user is loaded.
                user?.let {

                    val offlineAccessHelper = OfflineAccessHelper(mContext, user?.uid ?: 0)
                    offlineAccessHelper.retryPendingDownloads()

                }
            }
        })

        mTextViewCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cancel only hides the sheet. Nothing here stops or clears pending downloads.
                mViewContentDownloadProgressSheet.visibility = View.GONE
            }
        })


    }

    private fun setupNoInternetSheet() {
        if (mDrawableNoWifi != null) {
            // White tint so the no-wifi icon shows against the sheet background.
            mDrawableNoWifi.setColorFilter(PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        }
        if (mImageViewNoWifi != null) {
            mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        }
        if (mImageViewNextIcon != null) {
            mImageViewNextIcon.setImageDrawable(mDrawableNext);
        }

        // The offline-access flag picks the sheet's wording and its tap target. If enabled, it
        // shows the offline title and message and opens the offline screen. If not, it shows the
        // settings message and opens system settings, and the title keeps whatever text it already
        // had.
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
     * Sends the fixed default zone when Pushy is enabled for the organisation. Otherwise it sends
     * the zone returned by getTimeZone. Organisation 0 is used when no user is loaded.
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
        // The flag is written as false before any check runs. It stays false even when the SDK,
        // Pushy or exemption checks stop early, or when a later step throws.
        PreferenceUtil.getInstance(mContext).putBoolean("is_first_battery_optimization_check", false)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        try {
            // Below Android O, nothing happens except the preference write above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PushyPushNotificationImpl.isPushyEnabled(mContext, user?.organizationId ?: 0)) {
                    // Prompts only when the app is not already exempt from battery optimisation.
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        // This is a case-insensitive match on the package name. The matching
                        // package asks the system directly, through a package: URI, for this app
                        // to be exempted. Every other package gets an in-app dialog whose positive
                        // button opens the general optimisation settings list.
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

                            val negativeClickListener = DialogInterface.OnClickListener { di, i -> showBatteryOptimisationDenied(stringBatteryOptimisationDenyMessage) }

                            DialogBuilderUtil.showAlertDialog(mContext,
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
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Error occurred in checkBatteryOptimisationPermission ==>> " + e.message);
            }
        }
    }

    // endregion methods
    // endregion private methods

}
