package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetDialog
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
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
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.view.BaseActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject

class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener,
        CurateChannelContentListener, DiscoverFragment.DiscoverListener,
        FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener,
        UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener, HomeV2View,
        GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener,
        TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener {

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View


    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var filterModels: MutableList<BottomSheetFilterModel>? = null
    private var filterBottomSheetAdapter: FilterBottomSheetAdapter? = null
    private var uiHandler: Handler? = null
    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var smartBiteScore: SmartBiteScore? = null
    private var homeFeedTabFragment: HomeFeedTabV2Fragment? = null
    private var groupTabFragment: GroupTabV2Fragment? = null
    private var handler: Handler? = null
    private var cardHandler: Handler? = null
    private var handler2: Handler? = null
    private var cardRunnable: Runnable? = null
    private var hideSheetRunnable: Runnable? = null
    private val networkBroadcastReceiver: BroadcastReceiver
    private var hideRunnable: Runnable? = null
    private val filterOptionListener: FilterBottomSheetAdapterListener
    private var callbackAction: Runnable? = null
    private lateinit var mContext: Context
    private var actionBar: ActionBar? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var unbinder: Unbinder? = null


    /**
     * Pending runnables are removed so that none of them touch views after the activity is gone.
     * The bus registration is dropped so that no further events reach this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mEventBus.unregister(this)
        handler?.removeCallbacks(hideRunnable)
        handler2?.removeCallbacks(hideSheetRunnable)
        cardHandler?.removeCallbacks(cardRunnable)
        uiHandler?.removeCallbacks(callbackAction)
        mAssignmentPresenter.onDestroy()
    }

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
     * EventBus delivers to onEventMainThread methods on the main thread, so the views can be
     * updated directly.
     */
    fun onEventMainThread(event: UserUpdateEvent?) {
        if (event != null) {
            // The avatar reloads only for updates from the edit-profile screen, matched without
            // regard to case. Updates from other screens, or without a user, are ignored.
            if (event.user != null && EdDataConstant.editProfileScreen.equals(event.screenName, ignoreCase = true)) {
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(event.user), mHomeV2NavDrawerIcon, true)
            }
        }
    }

    private fun isGroupEnabled(): Boolean {
        // Groups count as disabled while no organization is loaded.
        return organization?.let { CustomTabConfigUtil.isMeTabStatVisible(it, "group") } ?: false
    }

    private fun fetchUserTeams() {
        // With no user loaded the request is made for uid 0.
        mHomeV2Presenter.loadGroupLeaderBoard(user?.uid ?: 0, 10, 0)
    }

    override fun saveGroupAvailability(teamsAndIndividuals: TeamsAndIndividuals?) {
        // The flag is stored per user. With a null user the key ends in the text "null". It is
        // true only when at least one team or individual was returned, so a null result stores
        // false.
        PreferenceUtil.getInstance(mContext).putBoolean(
                "is_group_available_for_assign_preference_${user?.uid}", (teamsAndIndividuals != null && teamsAndIndividuals.total > 0))
    }

    fun onEventMainThread(event: GroupModelEvent) {
        // CREATE and EDIT always show the banner. DELETE and LEAVE show it only when the event
        // carries a team, and a team with no name is formatted as an empty string.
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
                    // The delete and leave messages are parsed as HTML, so markup in those string
                    // resources is rendered rather than shown as text.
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
        // The auto-hide is scheduled for every action, even when no banner was shown.
        scheduleNotificationHide()
    }

    private fun scheduleNotificationHide() {
        uiHandler = Handler()
        // callbackAction runs 3000 ms later on the main thread, unless it is removed first.
        uiHandler?.postDelayed(callbackAction, 3000)
    }

    private fun animateHideGroupNotification() {
        // To hide the notification the view, store it's height in temp variable and set
        // original layout height to 0 (i.e. minHeight)
        val tempHeight = mGroupNotificationView.height
        AnimationUtil.animateHeight(mGroupNotificationView, tempHeight, 0, 300, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The original height is restored after collapsing to 0. Otherwise the next banner
                // would become visible with zero height.
                mGroupNotificationView.layoutParams.height = tempHeight
                mGroupNotificationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    @OnClick(R.id.appCompatTextView_homeActivity_groupNotification_ok)
    internal fun hideGroupNotificationOk() {
        // The pending auto-hide is cancelled so that the collapse animation does not run a second
        // time after a manual dismiss.
        uiHandler?.removeCallbacks(callbackAction)
        animateHideGroupNotification()
    }

    private fun initFilterModels() {
        // The list order is the display order. Only the first entry, "all channels", starts
        // selected.
        filterModels = ArrayList()
        val model1 = BottomSheetFilterModel(R.string.all_channels_label, true)
        val model2 = BottomSheetFilterModel(R.string.my_channels_label, false)
        val model3 = BottomSheetFilterModel(R.string.suggested_channels_label, false)
        filterModels?.run {
            add(model1)
            add(model2)
            add(model3)
        }
        // This must run after the list is built, because the adapter is created around
        // filterModels.
        setUpBottomSheet()
    }

    private fun setUpBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(mContext)
        val view = View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)
        bottomSheetDialog?.setContentView(view)
        // design_bottom_sheet is the container inside the support library's BottomSheetDialog. The
        // safe cast means the rounded background is simply skipped if that container is not found.
        val bottomSheet = bottomSheetDialog?.window?.findViewById(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
        filterBottomSheetAdapter = FilterBottomSheetAdapter(mContext, filterModels)
        filterBottomSheetAdapter?.setListener(filterOptionListener)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = filterBottomSheetAdapter
    }

    private fun showBottomSheet() {
        // This does nothing until setUpBottomSheet has created the dialog.
        bottomSheetDialog?.run {
            this.show()
        }
    }

    private fun isChannelTabEnabled(): Boolean {
        return CustomTabConfigUtil.isMyChannelsVisible(organization)
    }

    private fun isDiscoverTabEnabled(): Boolean {
        return CustomTabConfigUtil.isChannelsTopMenuVisible(organization)
    }

    fun onEventMainThread(event: HomeV2UpdateEvent) {
        when (event.selectedTab) {
            // The request-code constants double as bottom-navigation item ids. GROUP maps to 3000
            // and CHANNEL to 4000.
            HomeV2UpdateEvent.SelectTabAction.GROUP -> selectBottomTab(REQUEST_CODE_THIRD)
            HomeV2UpdateEvent.SelectTabAction.CHANNEL -> selectBottomTab(REQUEST_CODE_FOURTH)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * action is a menu item id, not an index. If no item has that id, nothing changes.
     */
    private fun selectBottomTab(action: Int) {
        val menu = mHomeV2BottomNavigationView.menu
        val size = menu.size()
        for (index in 0 until size) {
            val menuItem = menu.getItem(index)
            if (menuItem != null && menuItem.itemId == action) {
                // The tint list is reapplied before the item is checked, so the highlighted state
                // matches the new selection.
                mHomeV2BottomNavigationView.itemIconTintList = getBottomNavigationTintList()
                menuItem.isChecked = true
                val item = menu.getItem(index)
                selectBottomTab(item)
                break
            }
        }
    }

    override fun getFeedTitle(): String? {
        return null
    }

    override fun getDescription(): String? {
        return null
    }

    override fun onCardAction(card: Card?, action: String?, screenName: String?) {

    }

    override fun onCardActionWithFlag(card: Card?, action: String?, bookMarkStatus: Boolean, screenName: String?) {

    }

    override fun getNotificationTitle(): String? {
        return null
    }

    override fun onCountChanged(count: Int) {

    }

    override fun showUnseenNotificationCount(unseenNotificationCount: Int) {
        updateNotificationBadge(unseenNotificationCount)
    }

    override fun onCardSelected(card: Card?) {

    }

    override fun getScreenTypeKey(): String {
        return "home_v2_screen_type"
    }

    override fun onDismissAssignmentSuccess(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val event = UpdateCardEvent()
        event.card = card
        // This posts on EventBus.getDefault(), not on the injected mEventBus, so only subscribers
        // registered on the default bus receive it.
        EventBus.getDefault().post(event)
    }

    override fun showAssignmentMessage(message: String?) {
        showMessage(message)
    }

    override fun onResultReceived(isRefreshed: Boolean, totalSize: Int, screenTitle: String?) {

    }

    override fun onNoContent() {

    }

    override fun onMessageDismissed(message: String?) {

    }

    private enum class BottomTabName {
        HOME,
        DISCOVER,
        GROUP,
        CHANNEL
    }

    companion object {

        /**
         * These values are compared against bottom-navigation menu item ids in selectBottomTab, so
         * they must stay equal to the ids in the menu resource.
         */
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
        const val REQUEST_CODE_FOURTH = 4000

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, HomeV2Activity::class.java)
    }
}
