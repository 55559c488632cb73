/*
 * Shows one group's detail screen: a header with name, description, image, leaders and accept,
 * join or decline buttons, a horizontal row of content-count chips, and either a two-page tab
 * pager or a single embedded content fragment, depending on the organization's team-activity flag.
 * onCreate reads the user, organization and team from the host activity's listener. onCreateView
 * binds views and wires the app bar and pull-to-refresh. onActivityCreated builds the adapters,
 * injects the presenters, requests data and builds the tabs. The presenter answers through the
 * GroupDetailsViewV2 callbacks, which rebind the header and post EventBus events; injection in
 * onActivityCreated comes before onStart, which needs the injected bus.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupContentV2Adapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailedTabPagerAdapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupLeaderV2Adapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.ShimmerFrameLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import kotlin.jvm.JvmField

/**
 * Receives the presenter's results through GroupDetailsViewV2. The host activity must implement
 * GroupDetailsV2Listener; otherwise every listener lookup and callback here quietly does nothing.
 */
class GroupDetailedV2Fragment : BaseFragment(), GroupDetailsViewV2 {

    /**
     * Top margin given to the tab strip while the app bar is fully expanded; it is reset to zero
     * when the bar collapses.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var m16DpDimen: Float = 0.toFloat()

    /**
     * Painted behind the header views while placeholders are shown; hideShimmer later removes
     * these backgrounds.
     */
    @BindColor(R.color.shimmer_default_background_color)
    @JvmField
    var mShimmerBackgroundColor: Int = 0
    /**
     * Either a new pager page (team activity enabled) or the fragment already in the layout
     * (disabled); setupTabs hands the carousel tabs to it in both cases.
     */
    private var contentFragment: GroupDetailedV2ContentFragment? = null
    @BindView(R.id.appBarLayout_groupDetailsV2)
    lateinit var mAppBarLayout: AppBarLayout
    @BindView(R.id.collapsingToolbarLayout_groupDetailsV2)
    lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.toolBar_groupDetailsV2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.appCompatTextView_groupDetailsV2_toolBarTitle)
    lateinit var mToolBarTitle: AppCompatTextView
    @BindView(R.id.coordinatorLayout_groupDetailsV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupName)
    lateinit var mGroupName: AppCompatTextView
    @BindView(R.id.readMoreTextView_groupDetailsV2Header_descriptionTextView)
    lateinit var mGroupDesc: ReadMoreTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText)
    lateinit var mGroupLeader: AppCompatTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupLeaderName)
    lateinit var mGroupLeaderName: AppCompatTextView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mGroupImage: AppCompatImageView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mGroupImageBlur: AppCompatImageView
    @BindView(R.id.appCompatButton_groupDetailsV2Header_acceptButton)
    lateinit var mAcceptButton: AppCompatButton
    @BindView(R.id.appCompatButton_groupDetailsV2Header_declineButton)
    lateinit var mDeclineButton: AppCompatButton
    @BindView(R.id.swipeRefreshLayout_groupDetailsV2)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout
    @BindView(R.id.shimmerFragmentLayout_groupDetailsV2)
    lateinit var mShimmerFragmentLayout: ShimmerFrameLayout
    @BindView(R.id.tabLayout_groupDetailsV2)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.recycleView_groupDetailsV2Header_groupContentRV)
    lateinit var mGroupContentRV: RecyclerView
    @BindView(R.id.view_groupDetailsV2_horizontalLineView)
    lateinit var mHorizontalLineView: View
    @BindView(R.id.view_groupDetailsV2Header_horizontalLineViewBottom)
    lateinit var mHorizontalLineView1: View
    @BindView(R.id.viewPager_groupDetailsV2)
    lateinit var mViewPager: ViewPager
    @BindView(R.id.recyclerView_groupDetailsV2Header_groupLeaderRV)
    lateinit var mGroupLeaderRV: RecyclerView
    @BindView(R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon)
    lateinit var mMandatoryGroupLockImageView: AppCompatImageView
    @BindView(R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon)
    lateinit var mLeaderBoardImageView: AppCompatImageView
    @BindView(R.id.view_groupDetailsV2_shimmerEffectView)
    lateinit var mShimmerEffectButtonView: View
    @BindView(R.id.appCompatImageView_groupDetailsV2_threeDotMore)
    lateinit var mMoreOption: AppCompatImageView
    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter
    @BindView(R.id.frameLayout_groupDetailsV2_groupContentTabFrameLayout)
    lateinit var mGroupDetailedContentFrameLayout: FrameLayout
    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter
    /**
     * Null until setupToolbar reads the host's support action bar.
     */
    private var actionBar: ActionBar? = null
    /**
     * Null when the host activity does not implement GroupDetailsV2Listener.
     */
    private var listener: GroupDetailsV2Listener? = null
    /**
     * Set once in onCreate to the host activity; dialogs, colors and finishing the screen all go
     * through it.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Seeded by the host, then replaced with fresher data by bindTeamItem each time a team is
     * bound.
     */
    private var teamItem: TeamListItem? = null
    /**
     * Stays 0 if the host supplies no team; every presenter call, navigation and tab page uses
     * this id.
     */
    private var teamId: Int = 0
    /**
     * False for the first load. A pull-to-refresh sets it to true and nothing here resets it, so
     * every later loadGroupDetails passes true.
     */
    private var forceReload: Boolean = false
    private var leaderAdapter: GroupLeaderV2Adapter? = null
    private var contentAdapter: GroupContentV2Adapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Text shown in the toolbar only while the app bar is collapsed.
     */
    private var groupTitle: String? = null
    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    /**
     * True when the team is a pending invite and false when it is offered for joining. It selects
     * which presenter call the accept button makes, and it keeps its old value when
     * updateActionButtons hides the buttons.
     */
    private var accepted: Boolean = false

    /**
     * Backing list of the content chips. loadCarouselTabs rebuilds it with Members first, and
     * GroupDetailsEventV2 events then append or update entries.
     */
    private var carousels: ArrayList<GroupCarouselsTab> = ArrayList()
    /**
     * Last state applied by the offset listener, so applyAppBarState runs only on a change.
     * Because it starts at IDLE, the first callback at offset 0 applies EXPANDED.
     */
    private var appBarState = State.IDLE
    /**
     * Kept so that setupTabs can remove the previous listener before adding a new one, which stops
     * listeners from piling up on every refresh.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Rebuilt from empty on every onTeamLoaded; while it is empty, the more icon is hidden and
     * showOptionsSheet shows nothing.
     */
    private var bottomSheetItems: ArrayList<CreateBottomSheetItem> = ArrayList()
    /**
     * Sheet items are identified by their icon resource id, so the branch is chosen by the
     * drawable of the tapped row; unknown ids do nothing.
     */
    private val onItemClickListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            when (imageId) {

                // Opens the create-group screen in edit mode for this team.
                R.drawable.bottom_sheet_edit -> {
                    BaseNavigator.navigateToCreateGroup(context, EdPresentationConstant.ScreenType.editGroupScreen, teamId)
                    bottomSheetDialog?.dismiss()
                }

                // The sheet is dismissed before the confirmation dialog is shown. Confirming calls
                // joinOrLeaveGroup with false, which means leave, and the outcome arrives in
                // onJoinResult.
                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    // The message is formatted with the current team name, and 0 is passed as the
                    // organization id when there is no user.
                    DialogBuilderUtil.showLeaveAndDeleteGroupDialog(context, mLeaveGroupStr, String.format(mLeaveGroupMessageStr, teamItem?.name), mLeaveStr, mCancel, user?.organizationId ?: 0, DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                        mGroupDetailsV2Presenter?.joinOrLeaveGroup(teamId, false)
                    })
                }

                // Confirming asks the presenter to delete the team; the outcome arrives in
                // onDeleteResult.
                R.drawable.bottom_sheet_delete -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveAndDeleteGroupDialog(context, mConfirmStr, String.format(mDeleteGroupMessage, teamItem?.name), mYesStr, mCancel, user?.organizationId ?: 0, DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                        mGroupDetailsV2Presenter?.deleteGroup(teamId)
                    })
                }
            }
        }
    }
    /**
     * Routes taps on the header chips. The checks run in order, so a custom carousel is matched by
     * its type before any check on the label.
     */
    private val contentAdapterListener = object : GroupContentV2Adapter.GroupContentV2AdapterListener {
        override fun onClickItem(item: GroupCarouselsTab) {
            // Chips with a zero or negative count ignore taps.
            if (item.total > 0) {
                // A custom Channels carousel passes its own id to the host, while a custom Cards
                // carousel opens insights filtered by its carousel id.
                if (item.type != null && item.custom_carousel && "Channels".equals(item.type, ignoreCase = true)) {
                    listener?.onChannelsCarouselClick(teamId, item.default_label, item.id.toString())
                } else if (item.type != null && item.custom_carousel && "Cards".equals(item.type, ignoreCase = true)) {
                    BaseNavigator.navigateToInsights(getContext(), false, item.id.toString(), item.default_label, "group_details_screen_type", item.default_label, user?.id ?: 0, null, false)
                } else if ("Channels".equals(item.default_label, ignoreCase = true)) {
                    listener?.onChannelsCarouselClick(teamId, item.default_label, null)
                } else if (mMembersStr.equals(item.default_label, ignoreCase = true)) {
                    listener?.onTabSelected("group_details_screen_type", teamId)
                } else if ("Featured".equals(item.default_label, ignoreCase = true)) {
                    BaseNavigator.navigateToInsights(getContext(), false, teamId.toString(), item.default_label, "group_details_screen_type", item.default_label, user?.id ?: 0, null, false)
                } else if ("Assigned".equals(item.default_label, ignoreCase = true)) {
                    listener?.onCarouselTabClick("group_details_screen_type", "assigned", teamId)
                } else if ("Shared".equals(item.default_label, ignoreCase = true)) {
                    listener?.onCarouselTabClick("group_details_screen_type", "shared", teamId)
                }

            }
        }
    }
    /**
     * These strings, like the views above, are filled by ButterKnife.bind in onCreateView, so
     * reading them earlier throws an uninitialized lateinit error.
     */
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String
    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String
    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String
    @BindString(R.string.decline_group_message)
    lateinit var mDeclineGroupMessage: String
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.yes)
    lateinit var mYesStr: String
    @BindString(R.string.leave)
    lateinit var mLeaveStr: String
    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String
    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String
    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String
    @BindString(R.string.group_details_tab_title_team_feed)
    lateinit var mTeamFeedTab: String
    @BindString(R.string.group_details_tab_title_content)
    lateinit var mContentTab: String
    @BindString(R.string.private_group)
    lateinit var mPrivateGroup: String

    @BindString(R.string.group_member_text)
    lateinit var mMembersStr: String

    @BindString(R.string.accept)
    lateinit var mAcceptStr: String

    @BindString(R.string.join_string)
    lateinit var mJoinStr: String

    /**
     * Each of these messages is a format string filled in with the team name through
     * String.format.
     */
    @BindString(R.string.accept_decline_group_fail_message)
    lateinit var mStringAcceptDeclineFailMessage: String

    @BindString(R.string.join_group_message)
    lateinit var mStringJoinedMessage: String

    @BindString(R.string.join_group_fail_message)
    lateinit var mStringJoinedFailMessage: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String
    /**
     * Injected in loadInitialData and used only to register and unregister this fragment; posts go
     * through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Corner radius applied to both accept and decline button drawables.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    var mDimen8Dp: Float = 0.toFloat()

    @BindColor(R.color.background_default_color)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mDeleteFailureMessage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity is captured once here and used as the context for the rest of the
        // fragment's life.
        context = activity

        val activity = activity
        // Every lookup below stays null when the host does not implement the listener.
        listener = if (activity is GroupDetailsV2Listener) activity else null
        user = listener?.getCurrentUser()
        organization = listener?.provideOrganization()
        sessionManager = listener?.provideSessionManager()
        teamItem = listener?.getTeamItem()
    }

    /**
     * Binds views and wires the app bar and refresh behaviour; data loading waits until
     * onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.group_detailed_v2_fragment, container, false)
        // Must run before any bound view, string, color or dimension is read below.
        unbinder = ButterKnife.bind(this, v)

        // Without a team from the host, teamId keeps its default of 0.
        if (teamItem != null) {
            teamId = teamItem!!.id
        }

        // The stored primary color string is parsed into an int; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user?.organizationId ?: 0))
        // The toolbar title and the more icon use the contrasting text color, so they stay
        // readable on the themed bar.
        mToolBarTitle.setTextColor(ActionBarUtil.getContrastingTextColor(context, null, user?.organizationId ?: 0))

        mMoreOption.setColorFilter(ActionBarUtil.getContrastingTextColor(context, null, user?.organizationId ?: 0))

        // The offset is classified as 0 → EXPANDED, |offset| ≥ totalScrollRange → COLLAPSED, and
        // anything else → IDLE. With a range of 400, an offset of -400 is collapsed and -150 is
        // idle. Refresh is enabled only at offset 0, so a pull gesture does not compete with
        // collapsing the bar.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mSwipeRefreshView.isEnabled = verticalOffset == 0

            if (verticalOffset == 0) {
                if (appBarState != State.EXPANDED) {
                    applyAppBarState(State.EXPANDED)
                }
                appBarState = State.EXPANDED
            } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (appBarState != State.COLLAPSED) {
                    applyAppBarState(State.COLLAPSED)
                }
                appBarState = State.COLLAPSED
            } else {
                if (appBarState != State.IDLE) {
                    applyAppBarState(State.IDLE)
                }
                appBarState = State.IDLE
            }
        })

        mSwipeRefreshView.setColorSchemeColors(themeColor)

        // When offline, only a no-network snackbar is shown; otherwise a full reload runs, and
        // onTeamLoaded later stops the spinner.
        mSwipeRefreshView.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (!SystemUtil.isInternetAvailable(getContext())) {
                    showNoNetworkSnackBar()
                } else {
                    reloadTeamData()
                }
            }
        })

        // setupToolbar casts the host to AppCompatActivity, so the host must be one.
        setupToolbar()
        bindClickListeners()

        return v
    }

    /**
     * Adjusts the toolbar title and the tab strip's top margin. The margin is changed only if the
     * tab layout's params are LinearLayout.LayoutParams.
     */
    private fun applyAppBarState(appBarState: State) {
        val `object` = mTabLayout.layoutParams
        val params = if (`object` is LinearLayout.LayoutParams) `object` else null
        when (appBarState) {
            GroupDetailedV2Fragment.State.EXPANDED -> {
                // A single space blanks the title while the header is visible and already shows
                // the name.
                mToolBarTitle.text = " "
                params?.setMargins(0, m16DpDimen.toInt(), 0, 0)
                mTabLayout.layoutParams = params
            }
            // Shows the group name in the toolbar and removes the tab margin; IDLE keeps whatever
            // the last state applied.
            GroupDetailedV2Fragment.State.COLLAPSED -> {
                mToolBarTitle.text = groupTitle
                params?.setMargins(0, 0, 0, 0)
                mTabLayout.layoutParams = params
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the header with placeholders while details load: texts are cleared, backgrounds
     * painted, buttons hidden, and each adapter given four empty items in loading mode.
     */
    private fun showShimmerPlaceholders() {

        mGroupName.text = ""
        mGroupDesc.text = ""
        mGroupLeader.text = ""
        mGroupLeaderName.text = ""

        mGroupImage.setImageResource(0)
        mGroupImage.setBackgroundColor(mShimmerBackgroundColor)
        mGroupName.setBackgroundColor(mShimmerBackgroundColor)
        mGroupDesc.setBackgroundColor(mShimmerBackgroundColor)
        mGroupLeader.setBackgroundColor(mShimmerBackgroundColor)
        mGroupLeaderName.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.visibility = View.VISIBLE
        mAcceptButton.visibility = View.GONE
        mDeclineButton.visibility = View.GONE

        // The adapters exist only after onActivityCreated has run setupContentAdapter and
        // setupLeaderAdapter; before that, these blocks are skipped.
        if (contentAdapter != null) {
            val groupCarouselsTabs = ArrayList<GroupCarouselsTab>()
            contentAdapter!!.clear()
            contentAdapter!!.setShimmerActive(true)
            groupCarouselsTabs.add(GroupCarouselsTab())
            groupCarouselsTabs.add(GroupCarouselsTab())
            groupCarouselsTabs.add(GroupCarouselsTab())
            groupCarouselsTabs.add(GroupCarouselsTab())
            contentAdapter!!.setCarouselTabs(groupCarouselsTabs)
        }

        if (leaderAdapter != null) {
            val users = ArrayList<User>()
            users.add(User())
            users.add(User())
            users.add(User())
            users.add(User())
            leaderAdapter!!.clearUsers()
            leaderAdapter!!.setLoading(true)
            leaderAdapter!!.setUsers(users)
        }

        // Runs until hideShimmer stops it from onTeamLoaded.
        mShimmerFragmentLayout.startShimmerAnimation()
    }

    /**
     * Undoes showShimmerPlaceholders: the shimmer stops and the painted backgrounds are removed.
     */
    private fun hideShimmer() {

        mShimmerFragmentLayout.stopShimmerAnimation()

        // Setting null removes whatever background the view had, not just the shimmer color.
        ViewCompat.setBackground(mGroupName, null)
        ViewCompat.setBackground(mGroupDesc, null)
        ViewCompat.setBackground(mGroupImage, null)
        ViewCompat.setBackground(mGroupLeader, null)
        ViewCompat.setBackground(mGroupLeaderName, null)
        ViewCompat.setBackground(mShimmerEffectButtonView, null)
        mShimmerEffectButtonView.visibility = View.GONE

        // The placeholder chips are cleared here; bindTeamItem refills the adapter through
        // loadCarouselTabs right after.
        if (contentAdapter != null) {
            contentAdapter!!.clear()
        }
    }

    /**
     * Themes the buttons through their backgrounds, which are changed only when they are
     * GradientDrawables. Accept gets a theme-colored fill and stroke; decline gets a white fill
     * with a theme-colored 1px stroke and text.
     */
    private fun applyAcceptDeclineStyle() {

        val acceptDrawable = mAcceptButton.background as? GradientDrawable
        acceptDrawable?.setColor(themeColor)
        acceptDrawable?.setStroke(1, themeColor)
        acceptDrawable?.cornerRadius = mDimen8Dp

        val declineDrawable = mDeclineButton.background as? GradientDrawable
        declineDrawable?.setStroke(1, themeColor)
        declineDrawable?.setColor(Color.WHITE)
        declineDrawable?.cornerRadius = mDimen8Dp

        mDeclineButton.setTextColor(themeColor)
        // The bottom divider starts hidden; updateActionButtons shows it when a button is visible.
        mHorizontalLineView1.visibility = View.INVISIBLE
    }

    /**
     * Each action button is disabled on tap so it cannot fire twice; the matching result callback
     * enables it again.
     */
    private fun bindClickListeners() {
        mMoreOption.setOnClickListener { showOptionsSheet() }
        mLeaderBoardImageView.setOnClickListener { teamItem?.let { listener?.onTeamClicked(it) } }
        mMandatoryGroupLockImageView.setOnClickListener { showSnackBar(mPrivateGroup) }
        mAcceptButton.setOnClickListener {
            mAcceptButton.isEnabled = false
            // For a pending invite this sends an acceptance; otherwise it sends a join, because
            // !accepted is true there.
            if (accepted) {
                mGroupDetailsV2Presenter.acceptOrDeclineGroupInvite(teamId, accepted)
            } else {
                mGroupDetailsV2Presenter.joinOrLeaveGroup(teamId, !accepted)
            }
        }
        // Decline always answers the invite negatively, and the result arrives in
        // onAcceptDeclineResult.
        mDeclineButton.setOnClickListener {
            mDeclineButton.isEnabled = false
            mGroupDetailsV2Presenter.acceptOrDeclineGroupInvite(teamId, false)
        }
    }

    /**
     * A fresh sheet view and dialog are built on every call, and only when the item list is
     * non-empty. The RecyclerView lookup uses !!, so the layout must contain bottom_sheet_rv.
     */
    fun showOptionsSheet() {
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        val rv: RecyclerView = sheetView.findViewById(R.id.bottom_sheet_rv)!!
        rv.setHasFixedSize(true)
        rv.layoutManager = WrapContentLinearLayoutManager(context)
        if (bottomSheetItems.size > 0) {
            val adapter = GroupDetailsBottomSheetAdapter(bottomSheetItems)
            adapter.setOnItemClickListenerNonNull(onItemClickListener)
            rv.adapter = adapter
            // The dialog is kept in a field so the item-click handler can dismiss it.
            bottomSheetDialog = context?.let { BottomSheetDialog(it) }
            bottomSheetDialog?.setContentView(sheetView)
            bottomSheetDialog?.show()
        }
    }

    /**
     * Configures the host's action bar with an up arrow and hides the collapsing layout's own
     * title in favour of the custom title view.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupActionBar(getContext(), mToolbar, null, true, true, null, user?.organizationId ?: 0)

        // Throws ClassCastException if the host is not an AppCompatActivity.
        actionBar = (getContext() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        mCollapsingToolbarLayout.title = " "
        // Needed so that onOptionsItemSelected receives the up-arrow tap.
        setHasOptionsMenu(true)
    }


    /**
     * Order matters here. The adapters are built first so the loading placeholders have somewhere
     * to go, loadInitialData injects the presenters and event bus, and the tabs are built last
     * from the host's team.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContentAdapter()
        setupLeaderAdapter()
        loadInitialData()
        setupTabs(teamItem)
    }

    /**
     * Pull-to-refresh path. It forces the reload flag, reloads details and analytics, and rebuilds
     * the tabs from the current teamItem, which may already have been replaced by bindTeamItem.
     */
    private fun reloadTeamData() {
        forceReload = true

        loadGroupDetails()
        loadTeamFeed()
        setupTabs(teamItem)
    }

    private fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), user?.organizationId ?: 0)
    }

    /**
     * Builds a new pager adapter on each call. It has two pages when team activity is enabled and
     * none otherwise, in which case the embedded content fragment is shown instead. With no
     * organization, neither branch runs and the pager gets an empty adapter.
     */
    private fun setupTabs(item: TeamListItem?) {

        val pagerAdapter = context?.run { GroupDetailedTabPagerAdapter(childFragmentManager, this, user?.organizationId ?: 0) }

        mViewPager.setPageTransformer(false, FadePageTransformer())

        val list = ArrayList<GroupCarouselsTab>()
        // Carousels come from the argument and fall back to an empty list when it is null.
        val carouselTabs = item?.carousels ?: list

        // Team admin or sub-admin status of the current team is passed to the team feed page.
        val hasPermission = if (teamItem != null) teamItem?.isTeamAdmin == true || teamItem?.isTeamSubAdmin == true else false

        organization?.let {
            if (it.enableTeamActivity) {
                mGroupDetailedContentFrameLayout.visibility = View.GONE
                mTabLayout.visibility = View.VISIBLE
                mViewPager.visibility = View.VISIBLE
                contentFragment = GroupDetailedV2ContentFragment.newInstance()

                pagerAdapter?.addPage(contentFragment!!, mContentTab)
                pagerAdapter?.addPage(GroupDetailsTeamFeedFragment().newInstance(teamId, true, hasPermission), mTeamFeedTab)
            } else {
                // The layout must contain this fragment id, because the plain cast throws if it is
                // missing or of another type.
                contentFragment = childFragmentManager.findFragmentById(R.id.fragment_groupDetailsV2_groupContentTabFragment) as GroupDetailedV2ContentFragment
                mGroupDetailedContentFrameLayout.visibility = View.VISIBLE
                mTabLayout.visibility = View.GONE
                mViewPager.visibility = View.GONE
            }
            // Both branches above assign contentFragment, so it is set whenever the organization
            // exists.
            contentFragment!!.setGroupCarouselsTabs(carouselTabs, teamId)
        }

        mViewPager.adapter = pagerAdapter
        mTabLayout.setupWithViewPager(mViewPager)

        // Styles the tabs with the first page selected; onPageSelected restyles them as the page
        // changes.
        pagerAdapter?.decorateTabs(0, mTabLayout)

        // Removes the previous rebuild's listener so page changes are handled only once.
        pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (mTabLayout != null) {
                    pagerAdapter?.decorateTabs(position, mTabLayout)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { mViewPager.addOnPageChangeListener(it) }
    }

    /**
     * Injection must happen before the presenter or event bus is touched, and setDetailsView must
     * come before any load so the results reach this fragment.
     */
    private fun loadInitialData() {
        getComponent(GroupDetailsComponent::class.java).inject(this)
        mGroupDetailsV2Presenter.setDetailsView(this)
        // When opened from a notification, the invitation is loaded instead of the plain details.
        // Analytics tracking runs in both cases.
        if ("notification_screen_type".equals(listener?.getScreenType(), ignoreCase = true)) {
            loadByNotification()
        } else {
            loadGroupDetails()
        }
        loadTeamFeed()
    }

    private fun loadByNotification() {
        mGroupDetailsV2Presenter.loadGroupAcceptInvitation(teamId)
    }

    /**
     * Placeholders are shown first; onTeamLoaded hides them when the presenter replies.
     */
    private fun loadGroupDetails() {
        showShimmerPlaceholders()
        mGroupDetailsV2Presenter.loadGroupDetails(teamId, forceReload)
    }

    /**
     * If the presenter returns no team, the header is rebound from the current teamItem, so
     * placeholders never stay on screen.
     */
    override fun onTeamLoaded(group: TeamListItem?) {

        hideShimmer()
        applyAcceptDeclineStyle()
        // Stops the refresh spinner and rebuilds the sheet items after binding, so they reflect
        // the newly bound team.
        if (group != null) {
            bindTeamItem(group)
        } else if (teamItem != null) {
            bindTeamItem(teamItem)
        }
        mSwipeRefreshView.isRefreshing = false
        bottomSheetItems.clear()
        setupBottomSheetItems()
    }

    /**
     * Edit and Delete need group-content permission plus an organization admin, team admin or
     * sub-admin. Leave needs a non-pending team where the user is a member, admin or sub-admin.
     * For example, a plain member of a non-mandatory team gets only Leave, so the more icon is
     * shown.
     */
    private fun setupBottomSheetItems() {
        if (teamItem != null) {
            if (UserPermissionUtil.canManageGroupContent(user) && (UserPermissionUtil.isAdmin(user) || teamItem?.isTeamAdmin == true || teamItem?.isTeamSubAdmin == true)) {
                bottomSheetItems.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                bottomSheetItems.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
            }
            // Disable leave group option if group is mandatory
            if (!teamItem!!.isPending && (teamItem!!.isMember || teamItem!!.isTeamSubAdmin || teamItem!!.isTeamAdmin) && !teamItem!!.isMandatory) {
                bottomSheetItems.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        // more Option menu visibility change
        mMoreOption.visibility = if (bottomSheetItems.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * The forceRefresh argument is not used; the forceReload field decides the reload mode.
     */
    override fun onRefreshRequested(forceRefresh: Boolean) {
        loadGroupDetails()
    }

    /**
     * Replaces teamItem but leaves teamId unchanged. The order is: header texts, images, leaders,
     * buttons, chips, then the carousels are posted on the bus.
     */
    private fun bindTeamItem(group: TeamListItem?) {
        if (group == null) {
            return
        }
        this.teamItem = group

        if (teamItem!!.isPrivate) {
            mMandatoryGroupLockImageView.visibility = View.VISIBLE
        } else {
            mMandatoryGroupLockImageView.visibility = View.GONE
        }

        mGroupName.text = teamItem!!.name
        groupTitle = teamItem!!.name
        mGroupDesc.text = teamItem!!.description

        // Prefers the medium image, then the small one, and finally null when the image set is
        // missing.
        val urlImage = if (teamItem!!.imageUrls != null && teamItem!!.imageUrls.medium != null)
            teamItem!!.imageUrls.medium
        else
            if (teamItem!!.imageUrls != null) teamItem!!.imageUrls.small else null

        val url = PresentationUtility.addHttpsScheme(urlImage)

        // The same URL fills the sharp thumbnail and the blurred background behind it.
        ImageUtil.getInstance().loadImage(getContext(), url, mGroupImage, false)
        ImageUtil.getInstance().loadBlurredImage(context, url, mGroupImageBlur, user)

        setupLeaders(teamItem)
        updateActionButtons(teamItem)
        loadCarouselTabs(teamItem)

        // The GroupDetailsEventV2 handler in this class acts only when carouselsTab is set, so an
        // event that carries just the list changes nothing here.
        val carousels = teamItem?.carousels
        if (carousels != null) {
            postCarousels(carousels)
        }
    }

    /**
     * Three cases. A pending invite shows Accept and Decline. A public team where the user is not
     * pending, a member, an admin or a sub-admin shows Join only. Anything else, including a
     * private non-member team, hides both buttons.
     */
    private fun updateActionButtons(teamItem: TeamListItem?) {

        if (teamItem != null) {

            if (teamItem.isPending) {
                mAcceptButton.text = mAcceptStr
                mAcceptButton.visibility = View.VISIBLE
                mDeclineButton.visibility = View.VISIBLE
                mHorizontalLineView1.visibility = View.VISIBLE
                accepted = true
            } else if (!teamItem.isPending && !teamItem.isPrivate && !teamItem.isMember && !teamItem.isTeamAdmin && !teamItem.isTeamSubAdmin) {
                mAcceptButton.text = mJoinStr
                mAcceptButton.visibility = View.VISIBLE
                mDeclineButton.visibility = View.GONE
                accepted = false
                mHorizontalLineView1.visibility = View.VISIBLE
            } else {
                mAcceptButton.visibility = View.GONE
                mDeclineButton.visibility = View.GONE
                mHorizontalLineView1.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Rebuilds the chips with Members first, using the member count, followed by the team's
     * non-custom carousels. Custom carousels are left out here and are added later through
     * GroupDetailsEventV2. For example, [Featured (built-in), X (custom)] becomes [Members,
     * Featured].
     */
    private fun loadCarouselTabs(item: TeamListItem?) {
        if (item == null || contentAdapter == null) {
            return
        }

        // Switches the adapter from placeholder mode to real data before the new tabs are set.
        contentAdapter!!.setShimmerActive(false)

        this.carousels.clear()
        val membersTab = GroupCarouselsTab()
        membersTab.default_label = mMembersStr
        membersTab.total = item.membersCount
        addCarousel(membersTab)

        val carousels = item.carousels
        if (carousels != null && carousels.size > 0) {
            for (carousel in carousels) {
                if (!carousel.custom_carousel) {
                    addCarousel(carousel)
                }
            }
        }

        contentAdapter!!.setCarouselTabs(this.carousels)
    }

    /**
     * Under EventBus's onEventMainThread naming, this is delivered on the main thread. A custom
     * tab is appended without checking for an existing entry; a built-in tab only updates the
     * count of entries with the same label.
     */
    @SuppressWarnings("unused")
    fun onEventMainThread(event: GroupDetailsEventV2) {
        val groupCarouselsTab = event.carouselsTab

        if (groupCarouselsTab != null) {
            if (groupCarouselsTab.custom_carousel) {
                addCarousel(groupCarouselsTab)
            } else {
                updateCarousel(groupCarouselsTab)
            }

            if (contentAdapter != null) {
                contentAdapter!!.setCarouselTabs(carousels)
            }
        }
    }

    private fun addCarousel(carousel: GroupCarouselsTab) {
        carousels.add(carousel)
    }

    /**
     * Matches entries by label, ignoring case, and copies the new total to every match. Writing
     * through set during iteration is not a structural change, so it does not throw
     * ConcurrentModificationException.
     */
    private fun updateCarousel(carousel: GroupCarouselsTab) {
        var i = 0
        for (carouselsTab in carousels) {
            if (carouselsTab.default_label.equals(carousel.default_label, true)) {
                carouselsTab.total = carousel.total
                carousels[i] = carouselsTab
            }
            i++
        }
    }

    /**
     * The up arrow finishes the host activity instead of popping a back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                val activity = context as? Activity
                activity?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * IDLE means the app bar is partly scrolled, between expanded and collapsed.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Merges owners and sub-admins into one list and writes a role onto each user object taken
     * from the team. For 2 owners and 1 sub-admin, size is 3: the leaders text is formatted with 3
     * and the single-name label is hidden. With exactly one leader, that leader's name is shown.
     */
    private fun setupLeaders(item: TeamListItem?) {

        val users = ArrayList<User>()
        var size = 0
        if (item != null && item.owners != null && !item.owners.isEmpty()) {
            size = item.owners.size
            for (u in item.owners) {
                u.role = "owner"
                users.add(u)
            }
        }
        if (item != null && item.subAdmins != null && !item.subAdmins.isEmpty()) {
            size += item.subAdmins.size
            for (u in item.subAdmins) {
                u.role = "admin"
                users.add(u)
            }
        }

        if (size == 1) {
            mGroupLeaderName.text = users[0].name
            mGroupLeaderName.visibility = View.VISIBLE
        } else {
            mGroupLeaderName.visibility = View.GONE
        }

        // With no leaders, both the label and the list are hidden, and the adapter keeps whatever
        // it held before.
        if (size > 0) {
            val leadersString = resources.getString(R.string.group_leaders_string)
            val groupLeaderText = String.format(leadersString, size)
            mGroupLeader.text = groupLeaderText

            if (leaderAdapter != null) {
                leaderAdapter!!.clearUsers()
                leaderAdapter!!.setLoading(false)
                leaderAdapter!!.setUsers(users)
            }

            mGroupLeader.visibility = View.VISIBLE
            mGroupLeaderRV.visibility = View.VISIBLE
        } else {
            mGroupLeader.visibility = View.GONE
            mGroupLeaderRV.visibility = View.GONE
        }
    }

    /**
     * The adapter stays null when there is no context, in which case the RecyclerView gets a null
     * adapter.
     */
    private fun setupContentAdapter() {
        contentAdapter = getContext()?.run { GroupContentV2Adapter(this) }
        contentAdapter?.setListener(contentAdapterListener)
        mGroupContentRV.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mGroupContentRV.adapter = contentAdapter
        mGroupContentRV.visibility = View.VISIBLE
        mHorizontalLineView.visibility = View.VISIBLE
    }

    private fun setupLeaderAdapter() {
        // The leader adapter needs both a context and a user. Without a user it stays null, and
        // setupLeaders and the placeholders skip it.
        val layoutManager: LinearLayoutManager?
        leaderAdapter = getContext()?.let { ctx -> user?.let { GroupLeaderV2Adapter(ctx, it) } }

        layoutManager = LinearLayoutManager(mGroupLeaderRV.context, LinearLayoutManager.HORIZONTAL, false)
        mGroupLeaderRV.layoutManager = layoutManager
        mGroupLeaderRV.adapter = leaderAdapter
    }

    /**
     * Public entry points that forward card actions to the presenters with no change in this
     * fragment's state.
     */
    fun unpromoteCard(card: Card) {
        mGroupDetailsV2Presenter.unPromoteCard(card)
    }

    fun promoteCard(card: Card) {
        mGroupDetailsV2Presenter.promoteCard(card)
    }

    /**
     * The completion payload is built from the context and the card before being handed to the
     * mark-as-complete presenter.
     */
    fun markCardComplete(card: Card?) {
        mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card))
    }

    fun markCardIncomplete(card: Card?) {
        mMarkAsCompletePresenter.markCardIncomplete(card)
    }

    /**
     * Returns the presenter's Single with the type fixed to "Card"; the caller must subscribe for
     * the request to run.
     */
    fun toggleBookmark(card: Card, isBookmarked: Boolean): Single<ResponseResult>? {
        return mGroupDetailsV2Presenter.toggleBookmark(card.id, "Card", isBookmarked)
    }

    /**
     * Contract the host activity provides. Its lookups are read once, in onCreate; its click
     * callbacks are called on every tap.
     */
    interface GroupDetailsV2Listener {
        fun onTeamClicked(team: TeamListItem?)

        fun onChannelsCarouselClick(groupId: Int?, label: String?, carouselId: String?)

        fun onTabSelected(sourceType: String?, teamId: Int?)

        fun onCarouselTabClick(sourceType: String?, type: String?, groupId: Int?)

        fun provideSessionManager(): SessionManagerService?

        fun getCurrentUser(): User?

        fun provideOrganization(): Organization?

        fun getTeamItem(): TeamListItem?

        fun getScreenType(): String?
    }

    override fun onProgressUpdate(isVisible: Boolean, progress: Int) {

    }

    /**
     * The accept button is hidden only after a successful join, and it is re-enabled in every
     * case. A successful join shows a message and posts the team. A successful leave posts a LEAVE
     * model event and closes the screen with the exit animation.
     */
    override fun onJoinResult(joining: Boolean, success: Boolean) {
        mAcceptButton.visibility = if (joining && success) View.GONE else View.VISIBLE
        mAcceptButton.isEnabled = true

        if (!success) {
            val message = String.format(mStringJoinedFailMessage, teamItem?.name)
            showSnackBar(message)
        } else if (joining && success) {
            val message = String.format(mStringJoinedMessage, teamItem?.name)
            showSnackBar(message)
            if (teamItem != null) {
                postTeamEvent(teamItem)
            }
        } else if (!joining && success) {
            if (teamItem != null) {
                postGroupModelEvent(teamItem, GroupModelEvent.GroupAction.LEAVE)
            }
        }

        // overridePendingTransition right after finish sets the animation for this closing
        // activity.
        if (!joining && success) {
            val activity = context as? Activity
            activity?.finish()
            val activity1 = context as? Activity
            activity1?.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    /**
     * Success hides both buttons whether the invite was accepted or declined; failure shows both
     * again with an error. Both success paths post the team on the bus.
     */
    override fun onAcceptDeclineResult(accepting: Boolean, success: Boolean) {
        mAcceptButton.visibility = if (success) View.GONE else View.VISIBLE
        mDeclineButton.visibility = if (!success) View.VISIBLE else View.GONE
        mAcceptButton.isEnabled = true
        mDeclineButton.isEnabled = true

        if (!success) {
            val message = String.format(mStringAcceptDeclineFailMessage, teamItem?.name)
            showSnackBar(message)
        } else if (accepting && success) {
            val message = String.format(mStringJoinedMessage, teamItem?.name)
            showSnackBar(message)
            if (teamItem != null) {
                postTeamEvent(teamItem)
            }
        } else if (!accepting && success) {
            val message = String.format(mDeclineGroupMessage, teamItem?.name)
            showSnackBar(message)
            if (teamItem != null) {
                postTeamEvent(teamItem)
            }

        }

    }

    /**
     * On success, a DELETE model event is posted before the screen closes; on failure, only a
     * generic error snackbar is shown.
     */
    override fun onDeleteResult(success: Boolean) {
        if (success) {
            postGroupModelEvent(teamItem, GroupModelEvent.GroupAction.DELETE)

            val activity = context as? Activity
            activity?.finish()

            val activity1 = context as? Activity
            activity1?.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)

        } else {
            showSnackBar(mDeleteFailureMessage)
        }
    }

    /**
     * Wraps the team in a GroupDetailsEventV2 with no carouselsTab, so the handler in this class
     * ignores it.
     */
    private fun postTeamEvent(teamItem: TeamListItem?) {
        val groupDetailsEventV2 = GroupDetailsEventV2()
        groupDetailsEventV2.teamListItem = teamItem
        EventBus.getDefault().post(groupDetailsEventV2)
    }

    /**
     * Broadcasts a team change, with the given action, to the default bus.
     */
    private fun postGroupModelEvent(teamItem: TeamListItem?, action: GroupModelEvent.GroupAction) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.team = teamItem
        groupModelEvent.action = action
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * All user feedback goes through this helper, anchored to the coordinator layout.
     */
    private fun showSnackBar(message: String?) {
        SnackBarUtil.showHtmlSnackBar(context, mCoordinatorLayout, message)
    }

    /**
     * The guard is needed because onStart runs each time the screen returns, while unregistering
     * happens only in onDestroy. The second argument is the subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Cancels the presenter's subscriptions and stops bus delivery when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGroupDetailsV2Presenter.unsubscribeAll()
        mEventBus.unregister(this)
    }


    /**
     * Only EDIT events are handled: the header is rebound with the edited team and a message is
     * shown. The LEAVE and DELETE events this fragment posts are ignored here.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.EDIT == event.action) {
            bindTeamItem(event.team)
            showSnackBar(mGroupUpdatedMessage)
        }
    }

    /**
     * Sends only a content-analytics call with the team id as a string and the type "Team".
     */
    private fun loadTeamFeed() {
        mGroupDetailsV2Presenter.trackContentAnalytics(teamId.toString(), "Team")
    }

    /**
     * Publishes the team's carousel list on the default bus.
     */
    private fun postCarousels(carouselsObject: List<GroupCarouselsTab>) {
        val groupDetailsEventV2 = GroupDetailsEventV2()
        groupDetailsEventV2.carousels = carouselsObject
        EventBus.getDefault().post(groupDetailsEventV2)
    }

    /**
     * Takes no arguments; all data comes from the host activity through GroupDetailsV2Listener.
     */
    companion object {
        fun newInstance(): GroupDetailedV2Fragment {
            return GroupDetailedV2Fragment()
        }
    }

}
