package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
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
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class HomeV2Activity : BaseActivity(),
        HasComponent,
        AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener,
        CurateChannelContentListener,
        DiscoverFragment.DiscoverListener,
        FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener,
        HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener,
        HomeV2View,
        GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener,
        TeamActivityFragment.TeamActivityListener,
        TodayLearningFragment.TodayListListener,
        UnseenNotificationCountView,
        UserAssignmentListFragment.UserAssignmentListener {

    /**
     * @constant REQUEST_CODE_FIRST, REQUEST_CODE_SECOND, REQUEST_CODE_THIRD, REQUEST_CODE_FOURTH
     */
    companion object {
        const val REQUEST_CODE_FIRST: Int = 1000
        const val REQUEST_CODE_SECOND: Int = 2000
        const val REQUEST_CODE_THIRD: Int = 3000
        const val REQUEST_CODE_FOURTH: Int = 4000

    }

    private lateinit var mContext: Context

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.contact_to_team_administrator_message)
    lateinit var mContactToTeamAdministratorMessage: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String

    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase


    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    private var unbinder: Unbinder? = null

    private lateinit var homeComponent: HomeComponent

    private lateinit var menuItemOne: MenuItem

    private var user: User? = null

    private var card: Card? = null

    private var sourceSearchQuery: String? = null

    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null
    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var channelListFragment: ChannelListV2Fragment? = null

    /**
     * Order matters: dependencies are injected and presenters bound before the user load starts,
     * so every presenter field is set by the time a result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_v2)
        mContext = this
        initDependencies()
        setupToolbar()
        handleDeepLinkIntent()
        loadCurrentUser()
        handleSessionExpiry()
        startCommonScheduler()
        initFragments()

    }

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
        // This fills the @BindString fields; it must run before any of those labels is read, or
        // the lateinit access throws.
        unbinder = ButterKnife.bind(this)
        homeComponent = DaggerHomeComponent.builder().activityModule(activityModule()).
                appModule(appModule()).build()
        activityModule().inject(this)
        // Each presenter gets this activity as its view, so its callbacks (organization, credits,
        // user, unseen count) are delivered here.
        mHomeV2Presenter.setView(this)
        mNotificationCountPresenter.setView(this)
        mAssignmentPresenter.setView(this)

    }

    private fun loadCurrentUser() {
        mSessionManagerService?.refreshSession(object : SingleSubscriber<Any>() {
            override fun onSuccess(value: Any) {
                // The result is cast straight to User; any other value type throws
                // ClassCastException here.
                user = value as User
                // The user is saved in the field and in the application before the refresh calls
                // below run.
                GalvaTroApplication.updateUser(user!!)
                refreshToolbarState()
                refreshDrawerState()
                refreshNotificationState()
                refreshBottomBarState()
                mHomeV2Presenter?.loadCandidatesKey(mContext, user!!)
                // The two zeros and true are passed as they stand for the first unseen-count load.
                mNotificationCountPresenter?.loadUnseenCount(user!!.uid, 0, 0, true)

                // The update dialog is checked only when the app-version setting is enabled for
                // the user's organization; a null organization id is sent as 0 to the store check.
                if (user != null && PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.ANDROID_APP_VERSION, user!!.organizationId)) {
                    showUpdateAppDialog(LaunchDarklyManager.isAppAvailableOnPlayStore(mContext, user?.organizationId
                            ?: 0), LaunchDarklyManager.getLaunchDarklyPermission(mContext, user!!, "forceAppUpdate"))
                }
                // Runs refreshAfterDelay one second (1000 ms) after a successful refresh, on the
                // looper of the thread that created this Handler.
                Handler().postDelayed({
                    refreshAfterDelay()
                }, 1000)

            }

            // On failure the error is only logged: user stays null and none of the refresh steps
            // above run.
            override fun onError(error: Throwable) {
                Timber.e("User Error:${error.message}")
            }

        })


        // This presenter load is started whether or not the session refresh succeeds.
        mHomeV2Presenter.loadCurrentUser()

    }

    /**
     * Getting smart card data for source search
     */
    private fun getSourceSmartCard() {
        // Nothing is requested when offline or before a user is loaded; both callbacks ignore the
        // result.
        if (SystemUtil.isInternetAvailable(mContext)) {
            user?.let { user ->
                mSourceContentSmartSearchUseCase.execute(object : SingleSubscriber<Any>() {
                    override fun onSuccess(value: Any) {
                    }

                    override fun onError(error: Throwable) {
                    }
                }, sourceSearchQuery, 1000, 0, null, user.id, user.uid)
            }
        }
    }

    /**
     * Loads the organization
     */
    private fun fetchHomeData() {
        // Passing null; the presenter answers through orgnizationRequestCallback.
        mHomeV2Presenter.loadOrganization(null)
    }

    override fun orgnizationRequestCallback(organization: Organization?, status: Boolean) {
        // A successful response with a null organization does nothing; only a failed one falls
        // back to loadOrganizationInfo.
        if (status){
            organization?.let {
                initWithOrganization(it)
            }
        }else{
            loadOrganizationInfo()
        }
    }

    override fun updateCurrentUser(user: User?) {
        if (user != null) {
            // Roles and permissions are copied onto the user already held, only if one exists; a
            // null incoming user changes nothing.
            this.user?.roles = user.roles
            this.user?.permissions = user.permissions
            // The incoming user is passed on, and both outcomes are ignored.
            mSessionManagerService?.fetchUser(object : SingleSubscriber<Any>() {
                override fun onSuccess(value: Any) {
                }

                override fun onError(error: Throwable) {
                }
            }, user)
        }
    }

    override fun onCreditsLoaded(result: ContinuousLearningCredits?) {
        // A null result keeps the previously cached credits and sends nothing to the EventBus.
        if (result != null) {
            continuousLearningCredits = result
            EventBus.getDefault().post(result)
        }

    }

    override fun onCreditsFailed(error: Throwable?) {
        // Failures are logged only when logging is enabled and otherwise dropped.
        if (EdDataConstant.LOG_ENABLED) {
            Timber.e("onClcDataFailed${error?.message}")
        }
    }

}
