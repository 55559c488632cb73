package com.galvatro.feature.homeV2.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.view.MenuItem
import android.view.View
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.draggablePanel.DraggableListener
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.AnimationUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetBehavior
import com.galvatro.view.CustomBottomSheetDialog
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import rx.Single
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeV2View, FeaturedCardListFragment.FeaturedCardListListener,
        HomeTabFragmentListener, DiscoverFragment.DiscoverListener, FeedListFragment.FeedListListener,
        CurateChannelContentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        ChannelListV2Fragment.ChannelListV2FragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
        AssignmentView, UserAssignmentListFragment.UserAssignmentListener, TodayLearningFragment.TodayListListener, GroupTabV2Fragment.GroupTabV2FragmentListener, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView, TeamActivityFragment.TeamActivityListener, HasComponent {

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.okay)
    lateinit var mStringOkay: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    private var handler: Handler? = null
    private var handler3: Handler? = null

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * When false, updateNoInternetSheet ignores every connectivity change.
     */
    private var flagOne = false
    /**
     * True from onStop until the next onStart.
     */
    private var flagH = false
    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private val fixedValue = 0
    private var pendingDeepLinkType: String? = null

    private lateinit var mContext: Context
    private var homeComponent: HomeComponent? = null

    // Refreshes the connectivity sheets whenever the network state changes.
    private val networkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNoInternetSheet()
        }
    }
    private var hideRunnable: Runnable? = null

    private var user: User? = null
    private var organization: Organization? = null

    private var menuItemOne: MenuItem? = null
    private var menuItemTwo: MenuItem? = null
    private var menuItemThree: MenuItem? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null

    /**
     * Does nothing unless flagOne is set. The "internet available" banner appears only on a change
     * from offline to online, when the no-internet sheet was showing. Going online while that
     * sheet is hidden leaves both views as they are.
     */
    private fun updateNoInternetSheet() {
        if (flagOne) {
            if (SystemUtil.isInternetAvailable(mContext)) {
                if (mViewNoInternetSheet.visibility == View.VISIBLE) {
                    mViewNoInternetSheet.visibility = View.GONE
                    mViewInternetAvailable.visibility = View.VISIBLE

                    handler = Handler()

                    // The banner is handed to hideRunnable after 5000 ms, which is 5 seconds. A
                    // new Handler is created on every offline-to-online change.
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
                clearVideoPanel()
            }

            override fun onMinimized() {
                clearVideoPanel()
            }

            override fun onClosed() {
                // Closing does not remove the floating fragments or hide the panel, unlike
                // maximize and minimize.
                val fragmentTop = supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
                fragmentTop?.a()
            }

            override fun onDragStart() {

            }

            override fun onDragEnd() {

            }

            override fun onDragging() {

            }
        })
    }

    /**
     * Both maximizing and minimizing tear the floating video down completely. The tags used here
     * must match the tags the fragments were added under, or they will not be found and removed.
     */
    private fun clearVideoPanel() {
        val fragmentTop = supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
        val fragmentBottom = supportFragmentManager.findFragmentByTag("BottomFragment") as FloatingVideoBottomFragment?

        if (fragmentTop != null) {
            // Each fragment is removed in its own transaction. commit() schedules the removal
            // instead of running it immediately.
            supportFragmentManager.beginTransaction().remove(fragmentTop).commit()
        }
        if (fragmentBottom != null) {
            supportFragmentManager.beginTransaction().remove(fragmentBottom).commit()
        }

        mVideoDraggablePanel.removeAllViews()
        mVideoDraggablePanel.visibility = View.GONE
    }

    private fun setupMediaBottomSheet() {
        try {
            // Every listener below is attached only when the media fragment is present in the
            // layout. Without it, bottomSheetBehavior stays null.
            val fragmentBottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            if (fragmentBottomSheet != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet)
                fragmentBottomSheet.setBottomSheetBehavior(bottomSheetBehavior)
                fragmentBottomSheet.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onMediaReset() {
                        if (layoutMediaBottomSheet.visibility == View.GONE) {
                            layoutMediaBottomSheet.visibility = View.VISIBLE
                            // flagH is true only between onStop and onStart, so the sheet
                            // auto-expands only while the activity is started. Outside that
                            // window, a reset just makes the sheet visible and leaves it
                            // collapsed.
                            if (!flagH) {
                                val mHandler = Handler()
                                // The expand request is posted 10 ms later instead of being
                                // applied at once. This way it runs on a later message-loop pass,
                                // after the sheet has switched from GONE to VISIBLE.
                                mHandler.postDelayed(object : Runnable {
                                    override fun run() {
                                        if (bottomSheetBehavior != null) {
                                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                                        }
                                    }
                                }, 10)
                                if (mediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                                    mediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onMediaLoaded() {
                        if (layoutMediaBottomSheet.visibility == View.GONE) {
                            layoutMediaBottomSheet.visibility = View.VISIBLE
                        }
                    }

                    override fun onClosed() {
                        layoutMediaBottomSheet.visibility = View.GONE
                        mediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                    }

                    override fun getSessionManagerService(): SessionManagerService {
                        return mSessionManagerService
                    }

                    override fun onSlide2(f: Float) {
                        val layout = bottomBarContainer
                        if (layout != null) {
                            // The bottom bar moves down in proportion to the sheet's slide. With a
                            // bar height of 120 px, f = 0.5 moves it 60 px. f = 0 leaves it in
                            // place and f = 1 moves it by its full height.
                            val height = layout.height * f
                            AnimationUtil.animateTranslationY(layout, height, 0)
                        }
                    }

                    override fun getUser(): User? {
                        return user
                    }

                })

                fragmentBottomSheet.setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    override fun onExpanded() {
                        if (mediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                            mediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                        }
                    }

                    override fun onCollapsed() {
                        if (mediaBottomSheetBackgroundOverlayContainer.visibility == View.VISIBLE) {
                            mediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                        }
                    }

                    override fun onDragging() {
                        if (mediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE) {
                            mediaBottomSheetBackgroundOverlayContainer.visibility = View.VISIBLE
                        }
                    }
                })
            }
        } catch (expection: Exception) {
            // Failures while wiring the sheet are swallowed. They are logged only when
            // IS_LOGGING_ENABLED is set; otherwise they leave no trace and the sheet stays
            // unwired.
            if (EdDataConstant.IS_LOGGING_ENABLED)
                Timber.d("Exception inside setupMediaBottomSheet : $expection")
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing flagH here lets onMediaReset auto-expand the media sheet again once the
        // activity is visible.
        flagH = false
        if (!mEventBus!!.c(this)) {
            mEventBus!!.a(this, 10)
        }

        // The receiver is registered here and unregistered in onStop. Keep both calls in this
        // matching pair of callbacks, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (mContext != null) {
            registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * The update button is offered only when a forced update exists and Play Services is
     * available. In every other case the dialog shows the "not available" message with a single
     * okay label.
     */
    private fun showUpdateAppDialog(isForceUpdateAvailable: Boolean, isAppAvailableOnPlayStore: Boolean) {
        if (mContext != null) {
            try {
                val isUpdateButtonEnabled = isForceUpdateAvailable && PresentationUtility.isGooglePlayServicesAvailable2(mContext)
                val message = if (isUpdateButtonEnabled) mAppIsAvailableOnPlayStoreMessage else mAppIsNotAvailableOnPlayStoreMessage
                val positiveLabel = if (isUpdateButtonEnabled) mUpdateStr else mStringOkay
                val negativeLabel = if (isUpdateButtonEnabled) mCancelStr else null

                val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    if (isUpdateButtonEnabled) {
                        // Opens this app's store listing
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    }
                    // When isAppAvailableOnPlayStore is true, either button closes the activity,
                    // whether or not the store listing was opened.
                    if (isAppAvailableOnPlayStore) finish()
                }

                val negativeListener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        if (isAppAvailableOnPlayStore) finish()
                    }
                }
                DialogBuilderUtil.showAlertDialog(
                        mContext, mAppName,
                        message,
                        positiveLabel,
                        negativeLabel,
                        positiveListener, negativeListener,
                        !isAppAvailableOnPlayStore, user?.organizationId ?: 0)

            } catch (e: Exception) {
                if (EdDataConstant.IS_LOGGING_ENABLED) {
                    Timber.e("Exception Caught while showUpdateAppDialog ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * A null card shows no sheet. The menu entries depend only on screenType.
     */
    private fun showCardOptionsBottomSheet(card: Card?, screenType: String?) {
        card?.let {
            val menuOptions = buildCardMenuOptions(screenType)
            val dialog = CustomBottomSheetDialog(mContext, card, screenType, user, organization, mSessionManagerService,
                    menuOptions, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                override fun onDismissCard(card: Card) {
                    homeV2Presenter?.dismissCard(card.id)
                }

                override fun onPromote(card: Card) {
                    homeV2Presenter?.promoteCard(card)
                }

                override fun onMessage(message: String) {
                    showMessage(message)
                }

                override fun onDeleteCard(card: Card, sourceType: String?) {
                    // A delete request is dropped when no user is loaded, because the user's uid
                    // is required.
                    user?.let {
                        homeV2Presenter?.deleteCard(card.id, it.uid, false, sourceType)
                    }
                }

                override fun onAssignmentDismiss(card: Card) {
                    // Uses uid 0 when no user is loaded.
                    assignmentPresenter?.dismissAssignment(card, user?.uid ?: 0, mContext)
                }

                override fun onBookmarkToggle(card: Card, bookmarked: Boolean): Single<ResponseResult>? {
                    return homeV2Presenter?.updateBookmark(card, bookmarked)
                }

                override fun onPathwayPublish(cardId: String): Single<ResponseResult>? {
                    return homeV2Presenter?.publishPathway(cardId)
                }

                override fun onUnPromote(card: Card) {
                    homeV2Presenter?.unPromoteCard(card)
                }

                override fun onCardOpened(card: Card) {

                }

                override fun onSheetDismissed(dialog: CustomBottomSheetDialog) {
                    dialog.b()
                }

                override fun onMarkAsIncomplete(card: Card?) {
                    // Marking a card incomplete needs confirmation. The presenter is called only
                    // from the positive button.
                    val positiveListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            homeV2Presenter.markAsIncomplete(card)
                        }
                    }
                    DialogBuilderUtil.showAlertDialog(mContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, positiveListener, null, true, 0)
                }

                override fun onToast(message: String) {
                    showMessage(message)
                }

            })
            dialog.a()
        }
    }

    /**
     * equals(s, false) is case-sensitive and accepts null, so a null screen type gives an empty
     * list. For example, "discover_tab_screen_type" gives ["bookmark"] and
     * "home_today_learning_screen_type" gives ["dismiss"]. Any other value gives [].
     */
    private fun buildCardMenuOptions(s: String?): List<String> {
        val menuOptions = ArrayList<String>()

        if ("discover_tab_screen_type".equals(s, false) ||
                "featuredproviders".equals(s, false)) {
            menuOptions.add("bookmark")
        }

        if ("home_today_learning_screen_type".equals(s, false)) {
            menuOptions.add("dismiss")
        }

        return menuOptions
    }

    override fun onStop() {
        super.onStop()
        // Setting flagH stops onMediaReset from expanding the media sheet while the activity is
        // stopped. It is cleared again in onStart.
        flagH = true
        if (networkBroadcastReceiver != null) {
            if (mContext != null)
                mContext.unregisterReceiver(networkBroadcastReceiver)
        }
        // The download progress sheet is hidden on every stop, so it never stays visible across a
        // restart.
        mViewContentDownloadProgressSheet.visibility = View.GONE
    }

    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000
    }
}
