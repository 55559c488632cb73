/*
 * Shows the user's groups as one paged list, with joined groups first and invited groups below an
 * invited heading, plus a filter sheet, a toolbar search and per-group edit, delete and leave
 * options. The host activity supplies the user, organization and screen type in onCreate;
 * onActivityCreated injects the presenter, builds the list and starts loading. loadTeams shows
 * skeleton rows and asks the presenter for a page, and the presenter answers through the
 * GroupTabV2View callbacks. showIndividuals replaces the skeletons, and on an unfiltered first
 * page it chains loadMoreTeams, while showTeams inserts the invited heading and rows. Each batch
 * then requests member snippets, which showGroupMember patches into matching rows. Paging and mode
 * state (offset, refreshing, hasMoreItems, the filter flags and searchMode) is shared by all of
 * these paths, so every fresh load goes through restartLoading or resetAndLoad to zero it first.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupListFilterModel
import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupList.view.fragment.GroupListFilterOptionBottomSheetDialog
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.presenter.GroupTabV2Presenter
import com.galvatro.feature.homeV2.view.GroupTabV2View
import com.galvatro.feature.homeV2.view.adapter.GroupTabV2Adapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

/**
 * Fragment that displays joined and invited groups
 */
@Suppress("UNCHECKED_CAST")
class GroupTabV2Fragment : LoadDataFragment(), GroupTabV2View {

    override fun showGroupListError() {

    }

    /**
     * One list holds joined rows, the invited heading, invited rows, skeleton placeholders and the
     * trailing paging progress row.
     */
    @BindView(R.id.joined_group_rv)
    lateinit var mJoinedGroupRv: RecyclerView

    /**
     * Its refresh listener either shows the offline snackbar or calls resetAndLoad.
     */
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.coordinateLayout_groupTabV2)
    lateinit var mCoordinateLayoutGroupTabV2: CoordinatorLayout

    /**
     * Made visible only when the My group or Invited filter is chosen, showing that filter's
     * label.
     */
    @BindView(R.id.appCompatTextView_groupTabV2_filterText)
    lateinit var mAppCompatTextViewGroupTabV2FilterText: AppCompatTextView

    /**
     * Hidden while a filter or search is active and on the pending-group screen; shown again for
     * All groups.
     */
    @BindView(R.id.group_groupTabV2_header_group)
    lateinit var mGroupTabV2HeaderGroup: Group

    @BindView(R.id.appCompatImageView_groupTabV2_headerImage)
    lateinit var mAppCompatImageViewGroupTabV2HeaderImage: AppCompatImageView

    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.yes)
    lateinit var mYesStr: String
    @BindString(R.string.group_list_filter_my_group)
    lateinit var mStringMyGroup: String
    @BindString(R.string.invited_group_label)
    lateinit var mInvitedString: String
    @BindString(R.string.all_groups_text)
    lateinit var mAllGroupString: String
    @BindString(R.string.search_group_hint)
    lateinit var mSearchHintLabel: String
    /**
     * Both menu drawables are replaced by tinted copies in onCreateView, before
     * onCreateOptionsMenu sets them as icons.
     */
    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable
    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable
    @BindColor(R.color.gray)
    @JvmField
    var mSearchViewHintColor: Int = 0
    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.leave)
    lateinit var mLeave: String
    @BindString(R.string.group_empty_message)
    lateinit var mEmptyMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String
    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String
    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String
    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String
    @BindColor(R.color.transparent_color)
    @JvmField
    var mTransparentColor: Int = 0
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0
    @BindView(R.id.empty_view_message)
    lateinit var mNoGroupFoundMessage: AppCompatTextView
    @BindView(R.id.empty_view_container)
    lateinit var mNoGroupViewContainer: RelativeLayout
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0
    @BindString(R.string.ok)
    lateinit var mStringOk: String

    /**
     * Attached to this view in injectDependencies; every load result comes back through the
     * overridden GroupTabV2View methods.
     */
    @Inject
    lateinit var mGroupTabV2TabV2Presenter: GroupTabV2Presenter
    /**
     * Registered in onStart and unregistered in onDestroy; both are guarded with isInitialized
     * because injection happens only in onActivityCreated.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set in onCreateView and released in onDestroy.
     */
    lateinit var mButterKnifeUnBinder: Unbinder

    /**
     * Holds the host activity, assigned in onCreate and used wherever a Context is needed.
     */
    private var context: Context? = null
    private var adapter: GroupTabV2Adapter? = null
    /**
     * Null when the activity does not implement GroupTabV2FragmentListener; user then stays null
     * too, and loadTeams sends no request.
     */
    private var listener: GroupTabV2FragmentListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    /**
     * Starts as the skeleton list, but showIndividuals reassigns it to adapter.getItems(), so it
     * can then hold every adapter row, not only joined groups.
     */
    private var joinedTeamList: MutableList<TeamListItem>? = null
    /**
     * The latest invited page from showTeams; showGroupMember uses positions in this list for
     * updateInvitedItem.
     */
    private var invitedTeamList: MutableList<TeamListItem>? = null
    /**
     * Start of the next page. showIndividuals sets it to adapter.itemCount, so it counts every row
     * the adapter holds, not just teams returned.
     */
    private var offset: Int = 0
    /**
     * True during pull-to-refresh; makes loadTeams and showIndividuals treat the request as a
     * first page, and showIndividuals clears it.
     */
    private var refreshing: Boolean = false
    /**
     * Created lazily by showFilterDialog, then replaced with the list the dialog returns, so the
     * chosen option stays selected next time.
     */
    private var filterModels: MutableList<GroupListFilterModel>? = null
    /**
     * Together with isMyGroupFilter: both false means All groups. The pending-group screen sets
     * only this one.
     */
    private var isInvitedFilter: Boolean = false
    private var isMyGroupFilter: Boolean = false
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var screenType: String? = null
    /**
     * When true, retry, refresh and restartLoading call the search request instead of the group
     * list.
     */
    private var searchMode: Boolean = false
    private var searchQuery: String? = null
    /**
     * Set whenever the options sheet opens; edit, leave and delete act on it, and it is the team
     * carried by the posted event.
     */
    private var selectedTeam: TeamListItem? = null
    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchTextView: AutoCompleteTextView? = null
    /**
     * Page size for member snippets in loadMemberDetails, while pageSize sizes each group-list
     * page.
     */
    private val initialPageSize = 10
    private val pageSize = 10
    /**
     * Cleared when a page returns fewer than pageSize teams; loadTeams does nothing while it is
     * false.
     */
    private var hasMoreItems = true

    /**
     * Callback for Group adapter
     */
    private val adapterListener = object : GroupTabV2Adapter.GroupListV2AdapterListener {
        // The title is dropped; only the message reaches the snackbar, and a null message shows
        // nothing.
        override fun onError(title: String?, message: String?) {
            showMessage(message)
        }

        override fun onOptionsClick(item: TeamListItem?) {
            showGroupOptions(item)
        }

        override fun onGroupClick(item: TeamListItem?) {
            listener?.onGroupSelected(item)
        }

        // The adapter gets the presenter's Single directly, so it subscribes and reacts to the
        // join or accept result itself.
        override fun onJoinOrAccept(teamId: Int, join: Boolean, accept: Boolean): Single<ResponseResult> {
            return mGroupTabV2TabV2Presenter.joinOrAcceptInvite(teamId, join, accept)
        }

        override fun onTrimPreview() {
            trimTeamPreview()
        }

        // Retries the current page at the current offset instead of resetting it.
        override fun onRetry() {
            if (searchMode) loadSearchResults() else loadTeams()
        }

        // Reloads from offset 0 after the adapter reports a data change.
        override fun onDataChanged() {
            restartLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // When the activity does not implement the listener, organization, user and screenType
        // remain null.
        if (context is GroupTabV2FragmentListener) {
            listener = context as GroupTabV2FragmentListener?
            organization = listener?.getOrganization()
            user = listener?.getUser()
            screenType = listener?.getScreenType()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must precede any loading, because loadTeams and restartLoading call the injected
        // presenter.
        injectDependencies()
        joinedTeamList = ArrayList()
        invitedTeamList = ArrayList()
        setupRecyclerView()
        // The pending-group screen shows invited groups only, with the filter label and header
        // hidden; other screens start at offset 0 with the unfiltered load.
        if (EdPresentationConstant.ScreenType.pendingGroupScreen == screenType) {
            mAppCompatTextViewGroupTabV2FilterText.visibility = View.GONE
            mGroupTabV2HeaderGroup.visibility = View.GONE
            isInvitedFilter = true
            isMyGroupFilter = false
            restartLoading()
        } else {
            loadTeams()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.group_tab_v2_fragment, container, false)
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        // Icons are tinted with the organization's contrasting text color; organization id 0 is
        // used when there is no user.
        mFilterDrawable = DrawableUtil.tintDrawable(mFilterDrawable,
                ActionBarUtil.getContrastingTextColor(context, null,
                                user?.organizationId ?: 0))
        mSearchDrawable = DrawableUtil.tintDrawable(mSearchDrawable,
                ActionBarUtil.getContrastingTextColor(context, null,
                        user?.organizationId ?: 0))
        // Without this call, onCreateOptionsMenu is not invoked and the search and filter items
        // never appear.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Injects required components
     */
    private fun injectDependencies() {
        getComponent(HomeComponent::class.java).inject(this)
        // Gives the presenter this fragment as the target for its view callbacks.
        mGroupTabV2TabV2Presenter.attachView(this)
    }

    /**
     * Initialize recycler view
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = WrapContentLinearLayoutManager(getContext())
        mJoinedGroupRv.layoutManager = linearLayoutManager
        // The adapter receives the RecyclerView itself as well as the user, and its callbacks
        // arrive through adapterListener.
        adapter = GroupTabV2Adapter(getContext(), user, mJoinedGroupRv)
        adapter?.setListener(adapterListener)
        mJoinedGroupRv.adapter = adapter
        // Color.parseColor throws IllegalArgumentException if the stored primary color is not a
        // parseable color string.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                user?.organizationId ?: 0)))
        //Add swipe to refresh listener
        mSwipeNotificationList.setOnRefreshListener {
            // While offline, no request is made and the spinner is stopped right away.
            if (!SystemUtil.isInternetAvailable(context)) {
                showSnackBar()
                mSwipeNotificationList.isRefreshing = false
            } else {
                resetAndLoad()
            }
        }
    }

    /**
     * Adds loading placeholders: a joined heading, a joined item, an invited heading
     * when no filter is applied, and one more item.
     */
    private fun addLoadingPlaceholders() {
        // A fresh list is built each time. With no filter it has four rows (joined heading, item,
        // invited heading, item); with a filter it has three.
        joinedTeamList = ArrayList()

        //Joined Heading skeleton
        val joinedHeader = TeamListItem()
        joinedHeader.isLoading = true
        joinedTeamList?.add(joinedHeader)

        // Joined skeletons
        val joinedItem1 = TeamListItem()
        joinedItem1.isLoading = true
        joinedTeamList?.add(joinedItem1)

        if (!isInvitedFilter && !isMyGroupFilter) {
            //Invited Heading skeleton
            val invitedHeader = TeamListItem()
            // Only the invited heading skeleton gets a type; the other placeholders carry just
            // isLoading.
            invitedHeader.type = invitedType
            invitedHeader.isLoading = true
            joinedTeamList?.add(invitedHeader)
        }

        // Invited skeletons
        val joinedItem2 = TeamListItem()
        joinedItem2.isLoading = true
        joinedTeamList?.add(joinedItem2)
        adapter?.setItems(joinedTeamList)
    }

    /**
     * Executed when internet connection is lost
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinateLayoutGroupTabV2, context, user?.organizationId ?: 0)
    }

    override fun onStart() {
        super.onStart()
        // The isInitialized guard avoids UninitializedPropertyAccessException if injection has not
        // run yet.
        if (this::mEventBus.isInitialized) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        }
    }

    /**
     * Resets all data and loads teams. This is used for pull to refresh
     */
    private fun resetAndLoad() {
        refreshing = true
        offset = 0
        hasMoreItems = true
        if (searchMode) {
            performSearch(searchQuery)
            // A null query or one of length 0–1 makes performSearch send nothing, so the spinner
            // is stopped here; for longer queries it keeps running until a response handler calls
            // stopRefreshing.
            if ((searchQuery?.length ?: 0) <= 1) stopRefreshing()
        } else loadTeams()
    }

    /**
     * Loads team list from server. Appropriate filters are applied.
     */
    private fun loadTeams() {
        // Once a short page has cleared hasMoreItems, this returns without a request until
        // restartLoading or resetAndLoad sets the flag again.
        if (hasMoreItems) {
            adapter?.setLoading(true)
            // A first page or a refresh clears the adapter and cancels outstanding presenter work,
            // so a late answer to an earlier request cannot land in the new list, then shows
            // skeletons.
            if (refreshing || offset == 0) {
                adapter?.resetItems()
                mGroupTabV2TabV2Presenter.unsubscribeAll()
                addLoadingPlaceholders()
            } else {
                // A later page adds a progress row at the end. For example, 12 rows become 13, and
                // the insert is notified at index 12.
                val item = TeamListItem()
                item.type = progressType
                val items = adapter?.getItems()
                items?.add(item)
                adapter?.notifyItemInserted((items?.size ?: 0) - 1)
            }
            // With no user, nothing is requested, though the adapter is left in its loading state.
            user?.let {
                mGroupTabV2TabV2Presenter.loadGroupList(it.uid, pageSize, offset, null, refreshing, null,
                        false, isInvitedFilter)
            }
        }
    }

    /**
     * Uses the same uid, pageSize and offset as loadTeams but passes true as the last argument
     * where loadTeams passes isInvitedFilter. It is called only from showIndividuals on an
     * unfiltered, non-search first page.
     */
    private fun loadMoreTeams() {
        user?.let {
            mGroupTabV2TabV2Presenter.loadGroupList(it.uid, pageSize, offset, null, refreshing, null,
                    false, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mEventBus.isInitialized) {
            if (mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
        }
        // Cancels presenter requests before the views are unbound on the next line.
        mGroupTabV2TabV2Presenter.unsubscribeAll()
        mButterKnifeUnBinder.unbind()
    }

    /**
     * Loads team member details
     * @param list List of teams
     * @param groupType type of group
     */
    private fun loadMemberDetails(list: List<TeamListItem>?, groupType: String?) {
        // A null list sends no request. Ids keep list order, and the groupType tag lets
        // showGroupMember send each answer back to the joined or invited rows.
        list?.let {
            val teams = ArrayList<Int>()
            for (item in it) {
                teams.add(item.id)
            }
            mGroupTabV2TabV2Presenter.loadGroupMembers(teams, initialPageSize, 0, false, groupType)
        }
    }

    /**
     * Shows first snippet from group members api.
     * @param groupMemberDetail group member detail
     */
    override fun showGroupMember(groupMemberDetail: GroupMemberDetail?) {
        var index: Int
        // A missing list or detail ends the call without touching the adapter.
        if (invitedTeamList == null || groupMemberDetail == null || joinedTeamList == null) return
        // The answer's memberGroupType picks which list to search; a type that is neither joined
        // nor invited changes nothing.
        if (joinedTeamList!!.size > 0 && joinedType == groupMemberDetail.memberGroupType) {
            // The counter starts at -1 and is incremented before the id check, so it equals the
            // row's position; a match in the third row gives index 2. Only the first matching row
            // is updated.
            index = -1
            for (item in joinedTeamList!!) {
                index++
                if (item.id == groupMemberDetail.groupId) {
                    item.groupMemberDetail = groupMemberDetail
                    item.isLoadingCompleted = true
                    joinedTeamList!![index] = item
                    adapter?.updateItem(index, item)
                    break
                }
            }
        } else if (invitedTeamList!!.size > 0 && invitedType == groupMemberDetail.memberGroupType) {
            // Here index is a position within invitedTeamList, not within the adapter, and
            // updateInvitedItem receives it in that form.
            index = -1
            for (item in invitedTeamList!!) {
                index++
                if (item.id == groupMemberDetail.groupId) {
                    item.groupMemberDetail = groupMemberDetail
                    item.isLoadingCompleted = true
                    invitedTeamList!![index] = item
                    adapter?.updateInvitedItem(index, item)
                    break
                }
            }
        }
    }

    /**
     * Shows Joined group preview. Only shows 2 items and removes the rest.
     */
    fun trimTeamPreview() {
        // A null list does nothing. A list of 5 rows is trimmed to 2, and a list of 1 row stays at
        // 1.
        val size = joinedTeamList?.size
        size?.let {
            if (it > 2) {
                adapter?.trimTo(2)
            } else {
                adapter?.trimTo(it)
            }
        }
    }

    /**
     * Displays joined group list from server response.
     * Entire list of Groups is added to adapter.
     * @param teamsAndIndividuals Group List
     */
    override fun showIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        // With no joined list or a null response, the body is skipped and only the empty state is
        // refreshed.
        joinedTeamList?.let {
            if (teamsAndIndividuals == null) {
                return@let
            }
            adapter?.setLoading(false)
            // First-page path. unsubscribeAll runs before loadMoreTeams, so the chained request is
            // not cancelled, and offset is still 0 when it is sent because offset is updated only
            // at the end.
            if (refreshing || offset == 0) {
                adapter?.resetItems()
                mGroupTabV2TabV2Presenter.unsubscribeAll()
                refreshing = false
                if (searchMode || isInvitedFilter || isMyGroupFilter) {
                    // nothing to be done
                } else {
                    loadMoreTeams()
                }
            } else {
                // Later-page path: the trailing progress row is removed, matched by type ignoring
                // case. After removal, it.size equals its old index; for example, 13 rows become
                // 12 and the removal is notified at 12.
                val items = adapter?.getItems()
                items?.let {
                    if (it.size > 0 && progressType.equals(it[it.size -1].type, true)) {
                        it.removeAt(it.size - 1)
                        adapter?.notifyItemRemoved(it.size)
                    }
                }
            }
            stopRefreshing()
            setViewVisibility(mJoinedGroupRv, View.VISIBLE)
            setViewVisibility(mNoGroupViewContainer, View.GONE)
            adapter?.setTeams(teamsAndIndividuals.teams)
            val teams = teamsAndIndividuals.teams
            // Exactly pageSize teams means another page may exist. For example, 10 teams keep
            // paging on, 7 stop it, and a null list stops it.
            hasMoreItems = teams != null && teams.size == pageSize
            joinedTeamList = adapter?.getItems() ?: ArrayList()
            loadMemberDetails(teamsAndIndividuals.teams, joinedType)
            // Set from adapter.itemCount after setTeams, so headings and other rows the adapter
            // holds count toward the next offset.
            offset = adapter?.itemCount ?: 0
        }
        updateEmptyState()
    }

    /**
     * Performs search query.
     * If the entered search query is longer than one character,
     * data is refreshed with new results.
     * @param query search query
     */
    fun performSearch(query: String?) {
        // A null query is ignored entirely and does not overwrite searchQuery.
        query?.let {
            searchQuery = query
            // A query of more than one character clears the list and reloads from offset 0.
            // restartLoading searches only if searchMode is on; otherwise it reloads groups.
            if (query.length > 1) {
                setViewVisibility(mNoGroupViewContainer, View.GONE)
                adapter?.clear()
                restartLoading()
            } else {
                // For example, "a" shows the empty message over the existing list without clearing
                // it or making a request.
                mNoGroupFoundMessage.text = mEmptyMessage
                setViewVisibility(mNoGroupViewContainer, View.VISIBLE)
            }
        }
    }

    /**
     * Sets search status.
     * @param searchActive true for active search, false otherwise
     */
    fun setSearchActive(searchActive: Boolean) {
        searchMode = searchActive
        // The filter label is hidden in both directions because search and leaving search both
        // drop any filter.
        mAppCompatTextViewGroupTabV2FilterText.visibility = View.GONE
        // Entering search empties the list and cancels the group request; results wait for a
        // submitted query. Leaving search resets to All groups and reloads, and the list becomes
        // visible again when results or updateEmptyState arrive.
        if (searchActive) {
            clearAdapterList()
            mGroupTabV2TabV2Presenter.unsubscribeGroupList()
            mGroupTabV2HeaderGroup.visibility = View.GONE
        } else {
            setViewVisibility(mJoinedGroupRv, View.GONE)
            mGroupTabV2HeaderGroup.visibility = View.VISIBLE
            clearAdapterList()
            mGroupTabV2HeaderGroup.visibility = View.VISIBLE
            isInvitedFilter = false
            isMyGroupFilter = false
            restartLoading()
        }
    }

    /**
     * Displays list of invited groups.
     * An invited heading is inserted after the first two joined items, followed by the invited items.
     * @param teamsAndIndividuals group list from server
     */
    override fun showTeams(teamsAndIndividuals: TeamsAndIndividuals?) {
        joinedTeamList?.let {
            // Under the Invited filter, this response is handled as a normal page by
            // showIndividuals.
            if (isInvitedFilter) {
                showIndividuals(teamsAndIndividuals)
                return
            }
            // A null or empty invited list leaves the list as it is, with no heading and no
            // empty-state update.
            if (teamsAndIndividuals?.teams != null && teamsAndIndividuals.teams.size > 0) {
                //Add invited type header
                val invitedHeader = TeamListItem()
                invitedHeader.type = invitedType
                // The heading goes in at index 2 when there are more than two rows, and is
                // appended otherwise. With 5 rows, it becomes the third row.
                if (it.size > 2) {
                    it.add(2, invitedHeader)
                } else it.add(invitedHeader)
                // The adapter receives the invited total, the invited teams and the list with the
                // heading already inserted.
                invitedTeamList = teamsAndIndividuals.teams
                adapter?.setTotalCount(teamsAndIndividuals.total)
                adapter?.appendItems(teamsAndIndividuals.teams, it)
                //Invited items
                loadMemberDetails(teamsAndIndividuals.teams, invitedType)
                updateEmptyState()
            }
        }
    }

    /**
     * Shows Message
     * @param message message
     */
    override fun showMessage(message: String?) {
        message?.let {
            // The message is rendered as HTML in the snackbar.
            SnackBarUtil.showHtmlSnackBar(context, mCoordinateLayoutGroupTabV2, it)
        }
    }

    /**
     * Shows filter dialog for team list
     */
    fun showFilterDialog() {
        // Built once with positions 0–2 and All groups as the only preselected entry; later calls
        // reuse the list the dialog last returned.
        if (filterModels == null) {
            filterModels = ArrayList()
            val allGroup = GroupListFilterModel(mAllGroupString, 0, -1, true)
            filterModels?.add(0, allGroup)
            val myGroup = GroupListFilterModel(mStringMyGroup, 1, -1, false)
            filterModels?.add(1, myGroup)
            val invitedGroup = GroupListFilterModel(mInvitedString, 2, -1, false)
            filterModels?.add(2, invitedGroup)
        }
        val bottomSheetDialog = GroupListFilterOptionBottomSheetDialog(context, filterModels)
        bottomSheetDialog.setFilterItemListener(filterItemListener)
        bottomSheetDialog.show()
    }

    /**
     * Callback for bottom sheet
     */
    private val filterItemListener = GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener { list, itemPosition ->
        filterModels = list
        // Remains null for All groups, which clears the label text.
        var filterText: String? = null
        // 0 means All groups, 1 My group and 2 Invited. Any other position only stores the list
        // and clears the label. My group sets just isMyGroupFilter, which loadTeams does not send,
        // so it stops the invited heading skeleton and the chained loadMoreTeams.
        when (itemPosition) {
            0 -> {
                mAppCompatTextViewGroupTabV2FilterText.visibility = View.GONE
                mGroupTabV2HeaderGroup.visibility = View.VISIBLE
                isInvitedFilter = false
                isMyGroupFilter = false
                restartLoading()
            }
            1 -> {
                filterText = mStringMyGroup
                mAppCompatTextViewGroupTabV2FilterText.visibility = View.VISIBLE
                mGroupTabV2HeaderGroup.visibility = View.GONE
                isInvitedFilter = false
                isMyGroupFilter = true
                restartLoading()
            }
            2 -> {
                filterText = mInvitedString
                mAppCompatTextViewGroupTabV2FilterText.visibility = View.VISIBLE
                isInvitedFilter = true
                isMyGroupFilter = false
                mGroupTabV2HeaderGroup.visibility = View.GONE
                restartLoading()
            }
            else -> {
            }
        }
        mAppCompatTextViewGroupTabV2FilterText.text = filterText
    }

    /**
     * Shows options for groups
     * @param item team list item
     */
    @SuppressLint("InflateParams")
    fun showGroupOptions(item: TeamListItem?) {
        val inflater = layoutInflater
        // Inflated with a null parent because the view becomes the bottom sheet dialog's content.
        val bottomSheetContainer = inflater.inflate(R.layout.bottom_sheet_main, null)
        val optionRecyclerView = bottomSheetContainer.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        optionRecyclerView?.setHasFixedSize(true)
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        optionRecyclerView?.layoutManager = linearLayoutManager
        val bottomSheetItemList = ArrayList<CreateBottomSheetItem>()
        item?.let {
            selectedTeam = item
            // Edit and delete need manage-content permission plus organization-admin, team-admin
            // or team-sub-admin status.
            if (UserPermissionUtil.canManageGroupContent(user) &&
                    (UserPermissionUtil.isAdmin(user) || it.isTeamAdmin || it.isTeamSubAdmin)) {
                bottomSheetItemList.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                bottomSheetItemList.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
            }
            // Leave is offered to non-pending members, admins or sub-admins of a group that is not
            // mandatory.
            if (!it.isPending && (it.isMember || it.isTeamSubAdmin || it.isTeamAdmin) && !it.isMandatory) {
                bottomSheetItemList.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        // With no allowed options, no sheet appears, though selectedTeam has already been set.
        if (bottomSheetItemList.size > 0) {
            val bottomSheetAdapter = GroupDetailsBottomSheetAdapter(bottomSheetItemList)
            bottomSheetAdapter.setOnItemClickListenerNonNull(mOnItemClickListener)
            optionRecyclerView?.adapter = bottomSheetAdapter
            // No dialog is created when context is null.
            bottomSheetDialog = if (context != null) BottomSheetDialog(context!!) else null
            bottomSheetDialog?.setContentView(bottomSheetContainer)
            bottomSheetDialog?.show()
        }
    }

    /**
     * Callback for bottom sheet
     */
    private val mOnItemClickListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        // Each option is identified by its drawable id, so an icon in showGroupOptions must match
        // a branch here for the option to act.
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                // The sheet is closed first, then a confirmation uses the team name in the
                // message; confirming leaves the group by id, or by 0 with no selected team.
                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveAndDeleteGroupDialog(
                            context, mLeaveGroupStr, java.lang.String.format(mLeaveGroupMessageStr, selectedTeam?.name),
                            mLeave, mCancel, user?.organizationId ?: 0,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.cancel()
                                mGroupTabV2TabV2Presenter.leaveGroup(selectedTeam?.id ?: 0, false)
                            })
                }
                R.drawable.bottom_sheet_edit -> {
                    // Opens the create-group screen in edit mode for the selected id, or 0 with no
                    // selected team.
                    BaseNavigator.navigateToCreateGroup(context, EdPresentationConstant.ScreenType.editGroupScreen, selectedTeam?.id ?: 0)
                    bottomSheetDialog?.dismiss()
                }
                R.drawable.bottom_sheet_delete -> {
                    bottomSheetDialog?.dismiss()
                    // Delete asks for confirmation the same way, and onGroupDeleted handles the
                    // result.
                    DialogBuilderUtil.showLeaveAndDeleteGroupDialog(
                            context, mConfirmStr, java.lang.String.format(mDeleteGroupMessage, selectedTeam?.name),
                            mYesStr, mCancel, user?.organizationId ?: 0,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.cancel()
                                mGroupTabV2TabV2Presenter.deleteGroup(selectedTeam?.id ?: 0)
                            })
                }
                else -> {}
            }
        }
    }

    /**
     * Loads search results for Groups
     */
    private fun loadSearchResults() {
        // Pages at the current offset; with no query, nothing is requested, and uid 0 is used when
        // there is no user.
        searchQuery?.let {
            mGroupTabV2TabV2Presenter.searchGroups(user?.uid ?: 0, pageSize, offset, it)
        }
    }

    /**
     * Starts loading fresh data from server.
     */
    private fun restartLoading() {
        // Resetting offset to 0 makes loadTeams take its reset-and-skeleton path.
        offset = 0
        hasMoreItems = true
        if (searchMode) {
            searchQuery?.let {
                mGroupTabV2TabV2Presenter.searchGroups(user?.uid ?: 0, pageSize, offset, it)
            }
        } else {
            loadTeams()
        }
    }

    /**
     * Stops refreshing pull to refresh
     */
    private fun stopRefreshing() {
        mSwipeNotificationList.isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_channel_list_actvity, menu)
        // The icons set here are the tinted drawables from onCreateView.
        filterMenuItem = menu?.findItem(R.id.menuItem_channelList_filter)
        filterMenuItem?.setIcon(mFilterDrawable)
        searchMenuItem = menu?.findItem(R.id.menuItem_channelList_search)
        searchMenuItem?.setIcon(mSearchDrawable)
        // This local shadows the field; the field is passed explicitly below.
        val searchMenuItem = menu?.findItem(R.id.menuItem_channelList_search)
        // If the action view is not a SearchView, searchView becomes null and setupSearchView
        // changes nothing.
        searchView = searchMenuItem?.actionView as? SearchView
        setupSearchView()
        setupMenuExpandListener(this.searchMenuItem)
        // Each menu creation makes both items visible again, whatever hideMenuItems set earlier.
        showMenuItems()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the filter item is handled here, and the result from super is still returned for
        // every item.
        when (item?.itemId) {
            R.id.menuItem_channelList_filter -> {
                showFilterDialog()
            }
            else -> {
                // No Action
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides Menu items
     */
    fun hideMenuItems() {
        // Has no effect before onCreateOptionsMenu has stored the items.
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    /**
     * Shows menu items
     */
    fun showMenuItems() {
        searchMenuItem?.isVisible = true
        filterMenuItem?.isVisible = true
    }

    /**
     * Sets expand listener on menu item
     */
    private fun setupMenuExpandListener(searchMenuItem: MenuItem?) {
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Expanding search hides the filter item, turns the toolbar white, enters search mode
            // and asks the host to hide its toolbar; returning true lets the expansion go ahead.
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                filterMenuItem?.isVisible = false
                listener?.getToolbar()?.setBackgroundColor(mWhiteColor)
                setSearchActive(true)
                listener?.setToolbarDisplayed(false)
                return true
            }

            // Collapsing restores the host toolbar, the filter item and the organization's toolbar
            // colors, then leaves search mode, which reloads All groups.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                listener?.setToolbarDisplayed(true)
                filterMenuItem?.isVisible = true
                val toolbar = listener?.getToolbar()
                ActionBarUtil.applyToolbarColors(context, toolbar, true, null,
                        user?.organizationId ?: 0)
                setSearchActive(false)
                return true
            }
        })
    }

    /**
     * initializes search view
     */
    @Suppress("DEPRECATION")
    private fun setupSearchView() {
        // Searchable info is taken from the host activity's component; without a SearchManager
        // this step is skipped.
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchManager?.let {
            searchView?.setSearchableInfo(it.getSearchableInfo(activity?.componentName))
        }
        searchView?.queryHint = mSearchHintLabel
        // The field stays expanded, and the maximum width lets it fill the toolbar.
        searchView?.setIconifiedByDefault(false)
        searchView?.maxWidth = Int.MAX_VALUE

        // These lookups use the support SearchView's internal view ids; a missing view yields null
        // and its styling is skipped.
        searchTextView = searchView?.findViewById(R.id.search_src_text)
        searchTextView?.setHintTextColor(mSearchViewHintColor)

        val magImage = searchView?.findViewById(R.id.search_mag_icon) as ImageView?
        magImage?.setImageDrawable(null)
        val searchPlate = searchView?.findViewById(R.id.search_plate) as View?
        searchPlate?.setBackgroundColor(mTransparentColor)

        //Cross button color
        val cancelButton = searchView?.findViewById(R.id.search_close_btn) as ImageView?
        cancelButton?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)

        //Search button color
        val imgSearchViewButton = searchView?.findViewById(R.id.search_button) as ImageView?
        imgSearchViewButton?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)

        searchView?.findViewById<LinearLayout>(R.id.submit_area)?.background = null

        //Go button color
        val goImage = searchView?.findViewById(R.id.search_go_btn) as ImageView?
        goImage?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
        // The voice button is hidden, and the trailing submit area loses its background.
        searchView?.findViewById<ImageView>(R.id.search_voice_btn)?.visibility = View.GONE
        setupSearchListener()
    }

    /**
     * Attach query listener to search view
     */
    private fun setupSearchListener() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing alone does nothing; only a submitted query runs performSearch.
            override fun onQueryTextChange(s: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(searchQuery: String?): Boolean {
                performSearch(searchQuery)
                // Returning false leaves the SearchView's default submit action in place after
                // performSearch.
                return false
            }
        })
    }

    /**
     * Handles View visibility and catch Exception.
     */
    private fun setViewVisibility(contentView: View?, visibility: Int) {
        // A null view is ignored; exceptions are logged only when logging is enabled.
        try {
            contentView?.let { contentView.visibility = visibility }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleViewVisibility " + e.message)
            }
        }
    }

    /**
     * Removes group item from list
     * @param successful status of request
     * @param groupId id of the group whose row is removed
     */
    override fun onGroupLeft(successful: Boolean, groupId: Int) {
        if (successful) {
            // The event carries selectedTeam. If it reaches onEventMainThread, the list is also
            // reloaded.
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.LEAVE)
            // The row is removed by the group id the presenter returns, after the event is posted.
            adapter?.removeItem(groupId)
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Refreshes group list upon successfully deleting group
     * @param successful status of request
     * @param groupId id of the deleted group
     */
    override fun onGroupDeleted(successful: Boolean, groupId: Int) {
        // After a delete, the event is posted and the list reloads from offset 0.
        if (successful) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.DELETE)
            restartLoading()
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Posts group event on the default event bus
     * @param item group item
     */
    private fun postGroupEvent(item: TeamListItem?, action: GroupModelEvent.GroupAction) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.team = item
        groupModelEvent.action = action
        // Posts to the default bus, while this fragment registers with the injected mEventBus.
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * Updates empty state
     */
    private fun updateEmptyState() {
        // A null adapter makes this comparison false, so the list view stays visible.
        if (adapter?.itemCount == 0) {
            mNoGroupFoundMessage.text = mEmptyMessage
            setViewVisibility(mJoinedGroupRv, View.GONE)
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE)
        } else {
            setViewVisibility(mJoinedGroupRv, View.VISIBLE)
            setViewVisibility(mNoGroupViewContainer, View.GONE)
        }
    }

    /**
     * Clears adapter list
     */
    private fun clearAdapterList() {
        adapter?.clear()
    }

    /**
     * EventBus subscribers
     * @param event group model event
     */
    fun onEventMainThread(event: GroupModelEvent) {
        // Greenrobot EventBus delivers onEventMainThread on the main thread. Events with no team
        // are ignored, and any event with a team reloads from offset 0, whatever its action.
        event.team?.let {
            restartLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These strings are compared with TeamListItem.type and memberGroupType. Because they are
         * mutable vars, changing one affects every instance.
         */
        var progressType = "progress"
        var invitedType = "invited"
        var joinedType = "joined"
        var memberType = "member"

        /**
         * Creates GroupTabV2Fragment instance
         */
        fun newInstance(): GroupTabV2Fragment {
            return GroupTabV2Fragment()
        }
    }

    /**
     * The host activity implements this. The getters are read once in onCreate, the toolbar calls
     * follow search expand and collapse, and onGroupSelected follows a row tap.
     */
    interface GroupTabV2FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getScreenType(): String?
        fun getToolbar(): Toolbar?
        fun onGroupSelected(item: TeamListItem?) // Callback for group list item click
        fun setToolbarDisplayed(displayed: Boolean)
    }
}
