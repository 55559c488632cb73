package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.view.ViewCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.view.MenuItem
import android.view.View
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.browser.manager.BrowserApiManager
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.CommonSchedulerHelper
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.view.BaseActivity
import javax.inject.Inject
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
    ChannelListV2Fragment.ChannelListV2FragmentListener,
    CurateChannelContentListener,
    DiscoverFragment.DiscoverListener,
    FeaturedCardListFragment.FeaturedCardListListener,
    FeedListFragment.FeedListListener,
    HomeFeedFragment.HomeFeedFragmentListener,
    UnseenNotificationCountView,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    HomeTabFragmentListener,
    HomeV2View,
    GroupTabV2Fragment.GroupTabV2FragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    SearchAllFragment.SearchAllFragmentListener,
    TeamActivityFragment.TeamActivityListener,
    TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener {

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mHomeMenuSearchDrawable: Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    @BindDrawable(R.drawable.notification_bell)
    lateinit var mNotificationBellMenuDrawable: Drawable

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField var mFloatingVideoDefaultMargin: Int = 0

    @BindDimen(R.dimen.dimen_220dp)
    @JvmField var mFloatingVideoTopLayoutHeight: Int = 0

    @BindDimen(R.dimen.dimen_150dp)
    @JvmField var mFloatingVideoBottomMargin: Int = 0

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.alert)
    lateinit var mVersionDeprecationTitleStr: String

    @BindString(R.string.version_deprection_msg)
    lateinit var mVersionDeprecationMsgStr: String

    private var menuItemOne: MenuItem? = null
    private var menuItemThree: MenuItem? = null
    private var user: User? = null
    private var organization: Organization? = null
    private lateinit var mContext: Context
    private var toolbarIconView: AppCompatImageView? = null
    private var actionBar: ActionBar? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var continuousLearningCredits: ContinuousLearningCredits? = null

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item or any other id falls through to the superclass. Search uses smart search
        // only when a user is present and the flag is on for that user's organization. Otherwise
        // it opens plain search.
        when (item?.itemId) {
            R.id.homeV2MenuSearch -> {
                user?.let {
                    if (PresentationUtility.isFeatureEnabled(mContext, LaunchDarklyManager.MOBILE_SMART_SEARCH, it.organizationId)) {
                        BaseNavigator.navigateToSmartSearch(mContext, null, null)
                    } else {
                        BaseNavigator.navigateToSearch(mContext, null, null)
                    }
                } ?: BaseNavigator.navigateToSearch(mContext, null, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateMenuIcons() {
        // Without an organization, every icon is tinted with organization id 0.
        ActionBarUtil.tintMenuItemIcon(mContext, mHomeMenuSearchDrawable, menuItemOne, organization?.id ?: 0)
        ActionBarUtil.tintMenuItemIcon(mContext, mHomeMenuGroupDrawable, menuItemThree, organization?.id ?: 0)
        ActionBarUtil.tintImageViewIcon(mContext, mNotificationBellMenuDrawable, toolbarIconView, organization?.id ?: 0)
    }

    private fun handleSessionExpiry() {
        try {
            val pref = PreferenceUtil.getInstance(mContext)
            val isSessionExpired = pref.getBoolean("show_session_expired_dialog", false)
            val isUserSuspended = pref.getBoolean("show_user_suspended_dialog", false)
            // Expiry takes priority over suspension. Each call shows at most one dialog and clears
            // only the flag for that dialog, so a pending suspension flag survives until a later
            // call.
            if (isSessionExpired) {
                DialogBuilderUtil.showSessionDialog(mContext, 1)
                pref.putBoolean("show_session_expired_dialog", false)
            } else if (isUserSuspended) {
                DialogBuilderUtil.showSessionDialog(mContext, 2)
                pref.putBoolean("show_user_suspended_dialog", false)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in handleSessionExpiry ==>> %s ", e.message)
        }
    }

    private fun showVersionDeprecationDialog() {
        user?.let {
            // The dialog appears only on API 19 and older, and only when a user is present.
            // Dismissing it closes the activity only if lower-version support is flagged as
            // deprecated for this user.
            if (Build.VERSION.SDK_INT <= 19) {
                DialogBuilderUtil.showAlertDialog(mContext,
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

    private fun startCommonScheduler() {
        // Both conditions must hold: the scheduler preference and Lollipop or newer. The helper is
        // created for its constructor's effect, and the instance is not kept.
        if (PresentationUtility.isSchedulerEnabled(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonSchedulerHelper(mContext)
        }
    }

    /**
     * Runs only for a stored user with id > 0. The redirect URL is stored per user, and it is
     * consumed only when the organization id is also > 0.
     */
    private fun consumeSSORedirectURLIfAny() {
        try {
            user?.let {
                if (it.id > 0) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
                    // The key is the prefix plus the user id, so user 42 reads
                    // "SSO_LOGIN_CONSUMER_REDIRECT_URL_42". It must stay identical to the key
                    // removed in SsoRedirectSubscriber.
                    val ssoRedirectUrl = sharedPreferences.getString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + it.id, null)
                    if (PresentationUtility.isNotEmpty(ssoRedirectUrl) && it.organizationId > 0) {
                        // The subscription is handed to the subscriber, which unsubscribes it
                        // after either terminal event. Nothing else keeps a reference to it.
                        val compositeSubscription = CompositeSubscription()
                        compositeSubscription.add(BrowserApiManager.getInstance(mContext).consumeRedirectUrl(mContext, ssoRedirectUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(SsoRedirectSubscriber(it, ssoRedirectUrl, compositeSubscription, this)));
                    }
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", e.message)
        }
    }

    override fun openCardVideo(card: Card?, position: Int) {
        card?.let {
            // The presenter is asked for the card even when no user is loaded. Only the video
            // navigation below depends on the user.
            mGetPathwaySmartBitePresenter.getPathwaySmartBite(it.id, "Card")
            user?.let { it1 -> VideoNavigator.navigateToVideoCard(this, card, position, it1.uid, it1.organizationId) }
        }
    }

    override fun openCard(card: Card?) {
        card?.let { CardNavigator.navigateToCard(mContext, it) }
    }

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun onChannelClicked(channel: Channel?, source: String?) {
        channel?.let {
            // A null channel does nothing here. openChannel instead shows the coming-soon message
            // for null.
            if (it.allowFollow) CardNavigator.navigateToChannel(mContext, it, source, user?.organizationId ?: 0)
            else showComingSoonMessage(mComingSoonLabel)
        }
    }

    override fun openLink(linkUrl: String, title: String?, isNewTabProvided: Boolean, source: String?) {
        // The in-app browser is used only when a new tab was requested and the URL does not
        // contain the excluded host string. Every other link goes through openUrl. openLinkDefault
        // applies the same rule.
        if (isNewTabProvided && !linkUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, linkUrl, title, isNewTabProvided, user?.organizationId ?: 0)
        } else {
            PresentationUtility.openUrl(this, linkUrl, title, user?.organizationId ?: 0)
        }
    }

    override fun onCardSelected(card: Card?, source: String?) {
        showCardOptionsBottomSheet(card, source)
    }

    override fun openChannel(channel: Channel?, source: String?) {
        if (channel != null && channel.allowFollow) {
            CardNavigator.navigateToChannel(mContext, channel, source, user?.organizationId ?: 0)
        } else {
            showComingSoonMessage(mComingSoonLabel)
        }
    }

    override fun openSearch(query: String?) {
        BaseNavigator.navigateToSearchQuery(this, query)
    }

    override fun openCardWithScreenType(card: Card?, screenType: String) {
        showCardDetail(card, screenType)
    }

    override fun openCourse(courseData: CourseMetaData?, screenType: String?) {
        courseData?.let {
            // The new course sections screen is chosen per organization. With no user, the flag is
            // checked for organization 0.
            if (PresentationUtility.isFeatureEnabled(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user?.organizationId ?: 0))
                CourseNavigator.navigateToCourseSections(mContext, courseData, screenType)
            else CourseNavigator.navigateToCourse(mContext, courseData, screenType)
        }
    }

    override fun openLinkDefault(linkUrl: String, title: String?, isNewTabProvided: Boolean) {
        if (isNewTabProvided && !linkUrl.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, linkUrl, title, isNewTabProvided, user?.organizationId ?: 0)
        } else {
            PresentationUtility.openUrl(this, linkUrl, title, user?.organizationId ?: 0)
        }
    }

    override fun openProfile(user: User?, screenType: String?, eventParameters: AmplitudeEventParameters?) {
        user?.let { userProfile ->
            mSessionManagerService?.addUser(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isNewUser: Boolean?) {
                    if (EdDataConstant.featureFlagA) {
                        if (isNewUser!!) Timber.d("User saved in Cache")
                        else Timber.d("User already exists in Cache")
                    }
                    val loggedInUser = this@HomeV2Activity.getCurrentUser()
                    // The lambda parameter shadows the field, so the organization comes from the
                    // activity's logged-in user. isSameUser decides whether the profile opens as
                    // the user's own.
                    ProfileNavigator.navigateToProfile(mContext, this@HomeV2Activity.user?.organizationId ?: 0, userProfile.id,
                        EdDataUtility.isSameUser(loggedInUser, userProfile), screenType, eventParameters)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.featureFlagA) Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
                }

            }, userProfile)
        }
    }

    override fun openDiscover(contentType: String?) {
        mDiscoverNavigator.navigateToDiscover(this, "", contentType)
    }

    override fun openTrendingDiscover(source: String?) {
        // With no user, id 0 is passed.
        BaseNavigator.navigateToListing(this, true, null, null, "discover", "trending", user?.id ?: 0, source, false)
    }

    override fun addCard(card: Card?) {
        card?.let {
            // The card is cached first, and it is opened only when the cache reports true. The
            // branches are checked in order: upcoming, live, floating panel, direct HLS playback,
            // then the plain video screen. Status matching ignores case.
            mSessionManagerService?.addCard(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    if (result!!) {
                        if (it.videoStream.status.equals("upcoming", ignoreCase = true)) {
                            VideoNavigator.navigateToVideoStream(mContext, it.id, true)
                        } else if (it.videoStream.status.equals("live", ignoreCase = true)) {
                            openLiveStreamCard(it, "home_feed_screen_type")
                        } else if (this@HomeV2Activity.isFloatingVideoEnabled()) {
                            // The panel is made visible and raised above siblings before it is
                            // configured. The elevation reuses the top layout height in pixels.
                            draggablePanel.visibility = View.VISIBLE
                            draggablePanel.bringToFront()
                            ViewCompat.setElevation(draggablePanel, mFloatingVideoTopLayoutHeight.toFloat())
                            // The fragment manager must be set before the fragments are assigned
                            // to the panel.
                            draggablePanel.setFragmentManager(supportFragmentManager)
                            val topFragment =
                                FloatingVideoTopFragment.newInstance(it)
                            val bundle = Bundle()
                            bundle.putSerializable("card", it)
                            // Assigning arguments replaces any bundle already on the fragment, so
                            // the card is stored again under "card".
                            topFragment.arguments = bundle
                            draggablePanel.setTopFragment(topFragment, "TopFragment")
                            draggablePanel.setBottomFragment(FloatingVideoBottomFragment(), "BottomFragment")
                            draggablePanel.setTopViewHeight(mFloatingVideoTopLayoutHeight)
                            draggablePanel.setClickToMaximizeEnabled(true)
                            draggablePanel.setTopFragmentMarginBottom(mFloatingVideoBottomMargin)
                            draggablePanel.setTopFragmentMarginRight(mFloatingVideoDefaultMargin)
                            draggablePanel.h()
                            draggablePanel.f()
                            draggablePanel.n()
                        } else {
                            // Direct playback is checked against the stored organization, which
                            // may be null here.
                            if (OrganizationUtil.isDirectVideoPlaybackEnabled(mContext, organization)) {
                                VideoUtil.playHlsVideo(mContext, it.videoStream?.recording?.hlsLocation, it.message, it.id)
                            } else {
                                VideoNavigator.navigateToVideo(mContext, it.id)
                            }
                        }
                    } else {
                        if (EdDataConstant.featureFlagA)
                            Timber.d("Got False from the addCard ")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.featureFlagA)
                        Timber.e("executed onError of the Addcard " + error.message)
                }
            }, it)
        }
    }

    /**
     * Removes the stored redirect URL only after the call succeeds. On error the key stays, so the
     * URL is tried again the next time consumeSSORedirectURLIfAny runs.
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
            if (EdDataConstant.featureFlagA) Timber.e(error.message)
            compositeSubscription.unsubscribe()
        }

        private fun removeRedirectUrl() {
            try {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Builds the same per-user key as consumeSSORedirectURLIfAny. apply() writes in
                // the background, so the removal may not be on disk yet when onSuccess returns.
                sharedPreferences.edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id).apply()
            } catch (ex: Exception) {
                if (EdDataConstant.featureFlagA) Timber.e("Unable to remove Redurect sso url from SharedPreferences")
            }

        }
    }

    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
    }
}
