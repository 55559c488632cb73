/*
 * Lists the user's groups a page at a time in a RecyclerView, with pull to refresh, a paging
 * callback from the adapter and a filter between all groups and pending ones. The host activity
 * supplies the user and session manager through GroupListListener. After injection, the presenter
 * loads a page and calls back showGroupList, which appends rows. When pendingOnly is false, it
 * also asks for each group's member details, which arrive group by group in showGroupMember.
 * offset, hasMorePages, refreshRequested and pendingOnly are shared by the loading, response and
 * filter code, and decide whether a request clears the list or extends it behind a progress row.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.GroupListFilterModel;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupList.di.components.GroupListComponent;
import com.galvatro.feature.groupList.presenter.GroupListPresenter;
import com.galvatro.feature.groupList.view.GroupListView;
import com.galvatro.feature.groupList.view.activity.GroupListActivity;
import com.galvatro.feature.groupList.view.adapter.GroupListAdapter;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

/**
 * Paged group list. Each request asks for pageSize items starting at offset, and results are
 * appended to the adapter. The filter switches pendingOnly, and a filter change restarts paging
 * from 0.
 */
public class GroupListFragment extends LoadDataFragment implements GroupListView {

    @BindString(R.string.group_empty_message)
    public String mEmptyMessage;

    @BindString(R.string.assignment_filter_not_available)
    public String mStringFiltersNotAvailable;

    @Inject
    GroupListPresenter mGroupListPresenter;

    @BindView(R.id.group_list_rv)
    RecyclerView mGroupListRV;

    @BindView(R.id.empty_view_container)
    RelativeLayout mNoGroupViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mNoGroupFoundMessage;

    @BindView(R.id.tv_groupList_filter)
    AppCompatTextView mTextViewCurrentFilter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.group_list_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.assign_success_message)
    String mAssignSuccessMessage;

    @BindString(R.string.assign_error_message)
    String mNotAssignSuccessMessage;

    @BindString(R.string.ok)
    String mStringOk;

    @BindString(R.string.group_list_filter_my_group)
    String mStringMyGroup;

    @BindString(R.string.group_list_filter_pending_group)
    String mStringPendingGroup;

    SessionManagerService sessionManager;
    /**
     * Set only when the host activity is a GroupListActivity; otherwise user stays null and
     * loadGroups never requests anything.
     */
    GroupListListener listener;
    private Context context;
    private User user;

    /**
     * Refers to the adapter's item list after the first non-empty page; null until then.
     */
    private List<TeamListItem> teamList;
    /**
     * Built on the first filter click and then replaced by the list the dialog hands back, so the
     * chosen option carries over between openings.
     */
    private List<GroupListFilterModel> filterModels;

    private GroupListAdapter groupListAdapter;
    private Unbinder unbinder;
    /**
     * Also set from the launch argument, so the first load asks the presenter for a refresh;
     * cleared when a first-page or refresh response arrives.
     */
    private boolean refreshRequested = false;
    private int organizationId;

    private int offset = 0;
    private int pageSize = 10;
    private int memberPageSize = 10;

    private boolean pendingOnly = false;
    /**
     * Becomes false once a response returns fewer than pageSize groups; loadGroups then does
     * nothing until a refresh or filter change resets it.
     */
    private boolean hasMorePages = true;

    /**
     * Marks the placeholder row appended while a later page loads; showGroupList removes the last
     * row only if it carries this type.
     */
    public static final String PROGRESS_TYPE = "progress";

    /**
     * The flag is stored under pull_to_refresh, and onCreateView reads it into refreshRequested.
     */
    public static GroupListFragment newInstance(boolean isPushNotification) {

        GroupListFragment fragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putBoolean("pull_to_refresh", isPushNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        if (context instanceof GroupListActivity) {
            listener = (GroupListActivity) context;
        }

        if (listener != null) {
            sessionManager = listener.getSessionManager();
            user = listener.getUser();
        }

        // Falls back to 0 when no user is available; this id picks the colours used by the
        // spinner, snackbar and dialogs.
        organizationId = (user != null) ? user.organizationId : 0;

        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.group_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        if (args != null && args.containsKey("pull_to_refresh")) {
            refreshRequested = args.getBoolean("pull_to_refresh");
        }

        setupRecyclerView();

        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));

        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped at once and no request is made.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showSnackBar();
                    mSwipeNotificationList.setRefreshing(false);
                    return;
                }
                refreshGroups();
            }
        });

        return rootView;
    }

    /**
     * Resets paging to the first page so loadGroups clears the adapter. hasMorePages must be reset
     * too, or a list that had reached its end would never reload.
     */
    void refreshGroups() {
        refreshRequested = true;
        offset = 0;
        hasMorePages = true;
        loadGroups();
    }

    void hideRefreshIndicator() {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before loadGroups, which does nothing while the presenter is null;
        // the adapter was already created in onCreateView.
        injectDependencies();
        loadGroups();
    }

    private void injectDependencies() {
        if (getComponent(GroupListComponent.class) != null) {
            getComponent(GroupListComponent.class).inject(this);
        }

        if (mGroupListPresenter != null) {
            mGroupListPresenter.setView(this);
        }
    }

    private void loadGroups() {
        // Skipped when there is no presenter, no user or no further page, so onLoadMore calls
        // after the last page do nothing.
        if (mGroupListPresenter != null && user != null && hasMorePages) {

            groupListAdapter.setLoading(true);

            // A first page or refresh clears the rows and calls destroy on the presenter before
            // the new request. A later page instead appends a progress row to the end of the list.
            if (refreshRequested || offset == 0) {
                groupListAdapter.clearItems();
                mGroupListPresenter.destroy();
            } else {
                TeamListItem pMessage = new TeamListItem();
                pMessage.type = PROGRESS_TYPE;
                final List<TeamListItem> dataList = groupListAdapter.getItems();
                dataList.add(pMessage);
                // The insertion notice is posted to the RecyclerView, so it runs on a later pass
                // of the UI thread and not inside the current call.
                mGroupListRV.post(() -> notifyProgressInserted(dataList));
            }

            mGroupListPresenter.loadGroupList(user.uid,
                    pageSize,
                    offset,
                    null,
                    refreshRequested,
                    null,
                    false,
                    pendingOnly);
        }
    }

    private void notifyProgressInserted(List<TeamListItem> dataList) {
        // The progress row is the last element: with 10 rows plus the placeholder, the insert is
        // reported at position 10.
        groupListAdapter.notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Collects the id of every group in the page and requests their members in one call, passing
     * memberPageSize and offset 0.
     */
    private void loadMemberDetails(List<TeamListItem> teamList) {
        if (mGroupListPresenter != null && teamList != null) {
            List<Integer> groupIdList = new ArrayList<>();
            for (TeamListItem teamDetail : teamList) {
                groupIdList.add(teamDetail.id);
            }

            mGroupListPresenter.loadGroupMembers(groupIdList, memberPageSize, 0, false);
        }
    }

    /**
     * Any exception from setVisibility is caught, and it is logged only when logging is enabled.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            try {
                view.setVisibility(visibility);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in handleViewVisibility " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void showGroupList(TeamsAndIndividuals teamsAndIndividuals) {
        mTextViewCurrentFilter.setVisibility(View.VISIBLE);

        groupListAdapter.setLoading(false);
        // For a first page or refresh, only the flag is cleared; there is no progress row, because
        // loadGroups cleared the list instead of appending one.
        if (refreshRequested || offset == 0) {
            refreshRequested = false;
        } else {
            final List<TeamListItem> dataList = groupListAdapter.getItems();
            // The placeholder appended by loadGroups should be the last row; it is removed only
            // when its type matches PROGRESS_TYPE, ignoring case.
            int progressViewHolderIndex = dataList.size() - 1;
            TeamListItem progressItem = dataList.get(progressViewHolderIndex);
            if (PROGRESS_TYPE.equalsIgnoreCase(progressItem.type)) {
                dataList.remove(progressViewHolderIndex);
                groupListAdapter.notifyItemRemoved(progressViewHolderIndex);
            }
        }

        hideRefreshIndicator();

        if (teamsAndIndividuals == null
                || teamsAndIndividuals.teams == null
                || teamsAndIndividuals.teams.size() <= 0) {
            // An empty response leaves hasMorePages unchanged, and shows the empty view only if
            // the adapter holds no rows.
            showEmptyState();
        } else {

            // A full page means more may follow: with pageSize 10, a page of 10 keeps paging on,
            // while a page of 7 stops it.
            hasMorePages = (teamsAndIndividuals.teams.size() == pageSize);

            setViewVisibility(mGroupListRV, View.VISIBLE);
            setViewVisibility(mNoGroupViewContainer, View.GONE);

            // Member details are fetched only when pendingOnly is false.
            if (!pendingOnly) {
                loadMemberDetails(teamsAndIndividuals.teams);
            }

            // teamList refers to the adapter's rows, so showGroupMember searches every loaded page.
            groupListAdapter.addItems(teamsAndIndividuals.teams);
            this.teamList = groupListAdapter.getItems();

            // offset becomes the row count after the append: after two full pages of 10 it is 20,
            // the offset of the next request.
            offset = groupListAdapter.getItemCount();
        }
    }

    /**
     * Rows already loaded stay visible when a later page comes back empty.
     */
    private void showEmptyState() {
        if (mNoGroupFoundMessage != null
                && groupListAdapter != null
                && groupListAdapter.getItemCount() == 0) {
            mNoGroupFoundMessage.setText(mEmptyMessage);
            setViewVisibility(mGroupListRV, View.GONE);
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE);
        }
    }

    @Override
    public void showGroupMember(GroupMemberDetail groupMemberDetail) {
        // With no groups loaded or no member detail, the list is hidden and the empty message is
        // shown instead.
        if (teamList != null && teamList.size() > 0
                && groupMemberDetail != null && groupListAdapter != null) {
            int index = -1;
            Iterator<TeamListItem> iterator = teamList.iterator();
            boolean found = false;

            // Linear search by group id. index ends at the first match, for example 2 when the
            // third row matches, and that is also the adapter position because teamList is the
            // adapter's list.
            while (iterator.hasNext()) {
                TeamListItem teamListItem = iterator.next();
                index = index + 1;
                if (teamListItem.id == groupMemberDetail.groupId) {
                    found = true;
                    break;
                }
            }

            if (found) {
                TeamListItem item = teamList.get(index);
                item.groupMemberDetail = groupMemberDetail;
                item.isLoadingCompleted = true;
                teamList.set(index, item);
                // Only the matching row is redrawn, with the list passed as the change payload.
                groupListAdapter.notifyItemChanged(index, teamList);
            }
        } else {
            if (mNoGroupFoundMessage != null) {
                mNoGroupFoundMessage.setText(mEmptyMessage);
            }
            setViewVisibility(mGroupListRV, View.GONE);
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE);
        }
    }

    @Override
    public void updateGroupStatus(boolean isSuccess, int groupId) {
    }

    @Override
    public void showMembersError() {

    }

    private void setupRecyclerView() {
        hideRetry();
        // The filter label starts at the my-groups option and stays hidden until showGroupList
        // makes it visible on the first response.
        mTextViewCurrentFilter.setText(mStringMyGroup);
        mTextViewCurrentFilter.setVisibility(View.GONE);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        mGroupListRV.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts empty; user comes from onCreate, which runs before this.
        groupListAdapter = new GroupListAdapter(context, new ArrayList<TeamListItem>(), mGroupListRV, user);
        groupListAdapter.setListener(adapterListener);
        mGroupListRV.setAdapter(groupListAdapter);
    }

    private GroupListAdapter.GroupListAdapterListener adapterListener = new GroupListAdapter.GroupListAdapterListener() {
        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public void onNetworkUnavailable() {
            showSnackBar();
        }

        @Override
        public void onGroupClicked(TeamListItem item) {
            if (listener != null) {
                listener.onGroupSelected(item);
            }
        }

        // loadGroups ignores this call once hasMorePages is false.
        @Override
        public void onLoadMore() {
            loadGroups();
        }

        @Override
        public Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean isJoined) {
            return mGroupListPresenter.joinLeaveGroup(groupId, isJoined);
        }

        @Override
        public Single respondToInvite(int groupId, boolean isConfirmed) {
            return mGroupListPresenter.acceptGroupInvite(groupId, isConfirmed);
        }

        @Override
        public void showMessage(String title, String message) {
            // The dialog has a single OK button, which only dismisses it.
            int organizationId = (user != null) ? user.organizationId : 0;
            DialogBuilderUtil.createAlertDialog(context,
                    title,
                    message,
                    mStringOk,
                    null,
                    (dialog, which) -> dialog.dismiss(),
                    null,
                    true,
                    organizationId);
        }

        @Override
        public void onListEmpty() {
            showEmptyState();
        }
    };

    /**
     * function to show snackBar with no internet connection message
     */
    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, (user != null) ? user.organizationId : 0);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    @OnClick(R.id.tv_groupList_filter)
    public void onClickFilter() {
        // Filtering needs a connection, because choosing a filter starts a new load.
        if (SystemUtil.isInternetAvailable(context)) {
            showFilterDialog();
        } else {
            showMessage(mStringFiltersNotAvailable);
        }
    }

    private void showFilterDialog() {

        // Models are created once: index 0 is my groups, selected at first, and index 1 is pending
        // groups.
        if (filterModels == null) {
            filterModels = new ArrayList<>();

            GroupListFilterModel groupListFilterModel = new GroupListFilterModel(mStringMyGroup, 0, -1, true);
            filterModels.add(0, groupListFilterModel);

            groupListFilterModel = new GroupListFilterModel(mStringPendingGroup, 1, -1, false);
            filterModels.add(1, groupListFilterModel);
        }

        GroupListFilterOptionBottomSheetDialog groupFilterOptionBottomSheetDialog = new GroupListFilterOptionBottomSheetDialog(context, filterModels);
        groupFilterOptionBottomSheetDialog.setFilterItemListener(filterItemListener);
        groupFilterOptionBottomSheetDialog.show();
    }

    private GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener filterItemListener = new GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener() {
        @Override
        public void onFilterSelected(List<GroupListFilterModel> filterModels, int selectedIndex) {
            GroupListFragment.this.filterModels = filterModels;
            String mSelectedFilter = null;
            // Index 0 sets pendingOnly false and index 1 sets it true. Any other index leaves the
            // label null and pendingOnly unchanged.
            switch (selectedIndex) {
                case 0:
                    mSelectedFilter = mStringMyGroup;
                    pendingOnly = false;
                    break;
                case 1:
                    mSelectedFilter = mStringPendingGroup;
                    pendingOnly = true;
                    break;
            }

            mTextViewCurrentFilter.setText(mSelectedFilter);

            // Starting again at offset 0 makes loadGroups clear the old rows before requesting
            // under the new filter.
            offset = 0;
            hasMorePages = true;

            loadGroups();
        }
    };

    public interface GroupListListener {

        void onGroupSelected(TeamListItem team);

        SessionManagerService getSessionManager();

        User getUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls destroy on the presenter and unbinds the views; a later onCreateView binds them
        // again.
        if (mGroupListPresenter != null) {
            mGroupListPresenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
