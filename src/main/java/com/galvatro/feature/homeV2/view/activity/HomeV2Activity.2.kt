package com.galvatro.feature.homeV2.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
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
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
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

/**
 * Implements the listener interface of every fragment it hosts, so those fragments report back
 * through this one activity.
 */
class HomeV2Activity : BaseActivity(), HomeV2View, AssignmentView, HasComponent,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    DiscoverFragment.DiscoverListener,
    CurateChannelContentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    TodayLearningFragment.TodayListListener,
    GroupTabV2Fragment.GroupTabV2FragmentListener,
    FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener,
    SearchAllFragment.SearchAllFragmentListener,
    UserAssignmentListFragment.UserAssignmentListener,
    ChannelListV2Fragment.ChannelListV2FragmentListener,
    HomeFeedFragment.HomeFeedFragmentListener,
    TeamActivityFragment.TeamActivityListener,
    HomeTabFragmentListener,
    UnseenNotificationCountView {

    //region Object
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000
    }
    //endregion

    //region private member variables
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var filterBottomSheetAdapter: FilterBottomSheetAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Must be assigned before cardRunnable runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var homeComponent: HomeComponent? = null
    //endregion

    //region public member variables
    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    /**
     * These views are filled in by ButterKnife binding. Reading any of them before the bind throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    //endregion

    //region Getter
    override fun getComponent(): Any {
        // Returns the component typed as Any, so callers must cast it to HomeComponent.
        return getHomeComponent()
    }
    //endregion

    //region Inject objects
    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    @Inject
    lateinit var mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase


    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    private var actionBar: ActionBar? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    //endregion

    //region Interface variables
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {

        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }

        override fun onDrawerClosed(drawerView: View) {
            // Runs on every close, not on open, so the drawer fragment is shown again each time
            // the drawer shuts.
            showFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
        }

        override fun onDrawerOpened(drawerView: View) {

        }
    }

    private val navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object :
        BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            selectBottomTab(menuItem)
            // Returning true lets BottomNavigationView highlight the tapped item. Returning false
            // would leave the previous item shown as selected.
            return true
        }
    }
    //endregion

    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null
    private var menuItemOne: MenuItem? = null
    private var menuItemTwo: MenuItem? = null
    private var menuItemThree: MenuItem? = null
    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var discoverFragment: DiscoverFragment? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var channelListFragment: ChannelListV2Fragment? = null
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null
    private var pendingRunnable: Runnable? = null
    private var handler: Handler? = null

    private var cardRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Copies the mutable property to a local so the null check still holds at the call.
            // Nothing is subscribed unless a user is set and logging is enabled.
            val user = user
            if (user != null && EdDataConstant.loggingEnabled) {
                mHomeV2Presenter?.subscribePubnubChannels(
                    mContext,
                    user.uid,
                    true,
                    user.organizationId
                )
            }
        }
    }
    private var cardHandler: Handler? = null

    private var hideSheetRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Clears the cancelled flag before hiding, so the next card action does not start out
            // marked as cancelled.
            cardActionCancelled = false
            hideCardActionProgressDialog()
        }
    }
    private var hideSheetHandler: Handler? = null

    private val mNetworkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every broadcast delivered here refreshes the sheet. The intent's action is not
            // checked.
            updateNoInternetSheet()
        }
    }
    private var networkHandler: Handler? = null
    private val fixedValue = 99

    private var hideRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Copies the mutable property to a local for the smart cast. When it is null, nothing
            // is hidden.
            val mViewInternetAvailable = mViewInternetAvailable
            if (mViewInternetAvailable != null) {
                mViewInternetAvailable.visibility = View.GONE
            }
        }
    }

    /**
     * Marks the chosen filter in the adapter, then dismisses the sheet, then filters the channel
     * list. If channelListFragment is null, the selection and dismissal still happen but no filter
     * is applied.
     */
    private val mFilterOptionSelectedListener = object : FilterBottomSheetAdapterListener {
        override fun onFilterSelected(filterType: Int?) {
            filterBottomSheetAdapter?.selectFilter(filterType)
            bottomSheetDialog?.dismiss()
            channelListFragment?.applyFilter(filterType)
        }
    }

    private var pendingFlag: Boolean = false
    private var cardActionCancelled: Boolean = false
    private var stateFlag: Boolean = false
    private var viewPostStr: String? = null

    /**
     * Only hides the group notification with its animation; it carries no state of its own.
     */
    private var callbackAction: Runnable = object : Runnable {
        override fun run() {
            animateHideGroupNotification()
        }
    }
}
