/*
 * Shows a paged, pull-to-refresh list of users (group members, carousel entries built from cards,
 * or suggested users) and lets a group or global admin invite members by email or remove selected
 * ones. The host activity supplies the current user, organization, team and session manager
 * through SuggestedInfluencerListener. loadUsers picks the presenter request from screenType and
 * carouselType, and results come back through showInfluencers, showCards, showUsers and
 * showEmptyState, which fill the adapter and advance offset. offset, isFirstPage and hasMore are
 * paging state shared by those callbacks, pull-to-refresh, the event bus handlers and the
 * load-more listener, which appends a progress row that the next page response removes.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter;
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView;
import com.galvatro.feature.suggestedInfluencerList.view.adapter.SuggestedInfluencerListAdapter;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class SuggestedInfluencerListFragment extends LoadDataFragment implements SuggestedInfluencerListView {
    private Context context;
    private SuggestedInfluencerListener listener;
    private SuggestedInfluencerListAdapter adapter;
    /**
     * Marks the placeholder User that onLoadMore appends at the end of the list while a page
     * loads.
     */
    public static final String PROGRESS_TYPE = "progress";
    public static final String HEADER_TYPE = "suggested_influencer_header";
    /**
     * These four values are read from the fragment arguments that newInstance stores.
     */
    private String screenType;
    private String carouselType;
    private String carouselSource;
    private int groupId;
    /**
     * Passed to adapter.setUsers and loadCarouselData; responses set it true when they arrive at
     * offset 0 and false for later pages.
     */
    private boolean isFirstPage = false;
    /**
     * Gates onLoadMore; only showInfluencers clears it, on an empty page.
     */
    private boolean hasMore = true;
    /**
     * Group member and carousel requests ask for 10 items each, suggested users for 20.
     */
    private int groupPageSize = 10;
    private int pageSize = 20;
    /**
     * Counts items received so far, not pages: after two full pages of suggested users it is 40,
     * which becomes the offset of the next request.
     */
    private int offset = 0;

    /**
     * Static, so every instance shares one object; openProfile creates it on first use and
     * overwrites its fields each time.
     */
    public static AmplitudeEventParameters amplitudeParams;
    private User currentUser;
    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualLabel;
    @BindString(R.string.invite_success_msg)
    String mInviteSuccessMsg;
    @BindString(R.string.something_went_wrong)
    String mSomethingWentWrong;
    @BindDrawable(R.drawable.ic_user_invite)
    Drawable mIcUserInvite;
    @BindDrawable(R.drawable.ic_edit)
    Drawable mIcUserEdit;
    @BindString(R.string.remove)
    String mRemoveStr;
    @BindString(R.string.group_member_role_text)
    String mGroupMemberRoleStr;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.discover_see_more_recycler_view)
    RecyclerView mSuggestedInfluencerListRV;
    @BindView(R.id.discover_see_more_list_fragment)
    CoordinatorLayout mCoordinatorLayout;
    @Inject
    SuggestedInfluencerListPresenter mSuggestedInfluencerListPresenter;
    @Inject
    EventBus mEventBus;
    private Unbinder unbinder;
    SessionManagerService sessionManager;

    ShareAssignBottomSheetFragment shareAssignSheet;
    /**
     * Static list, reset to empty in setupRecyclerView and replaced by the sheet's list when a
     * selection is done.
     */
    public static List<String> selectedEmails;

    /**
     * The arguments go into the fragment's Bundle, so each instance keeps its own values.
     */
    public static SuggestedInfluencerListFragment newInstance(String screenType, int groupId, String carouselType, String
            carouselSource) {
        SuggestedInfluencerListFragment fragment = new SuggestedInfluencerListFragment();
        Bundle args = new Bundle();
        args.putString("screenType", screenType);
        args.putInt("groupId", groupId);
        args.putString("carouselType", carouselType);
        args.putString("carouselSource", carouselSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings stay null and groupId stays 0, so loadUsers takes the
        // suggested-users branch.
        Bundle args = getArguments();
        if (args != null) {
            screenType = args.getString("screenType");
            groupId = args.getInt("groupId");
            carouselType = args.getString("carouselType");
            carouselSource = args.getString("carouselSource");
        }
        // If the activity does not implement the listener, currentUser and organization stay null
        // and organization id 0 is used everywhere below.
        this.context = getActivity();
        if (context instanceof SuggestedInfluencerListener) {
            listener = (SuggestedInfluencerListener) context;
        }
        if (null != listener) {
            currentUser = listener.getCurrentUser();
            organization =listener.getOrganization();
        }
        setOrganizationId(currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read once per view and later passed to loadSuggestedUsers.
        onlyTeamEnabled = OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL,organization);
        // The fragment can outlive its view, and setupRecyclerView gives each new view an empty
        // adapter, so offset must start again from 0 to match.
        offset = 0;
        setupRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(() -> onRefresh());
        return view;
    }

    private void onRefresh() {
        // Offline, the spinner is stopped at once; otherwise it keeps spinning until a result
        // callback calls hideRefreshing.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideRefreshing();
            return;
        }
        resetAndLoad();
    }

    /**
     * isFirstPage true keeps loadUsers from calling showLoading over the swipe spinner, and the
     * response at offset 0 then replaces the list.
     */
    void resetAndLoad() {
        offset = 0;
        isFirstPage = true;
        hasMore = true;
        loadUsers();
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    void hideRefreshing() {
        // The null check covers calls that arrive after onDestroyView unbound the view fields.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first because loadUsers calls the presenter; the request is made
        // even offline, and only the snackbar follows.
        injectDependencies();
        loadUsers();
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            return;
        }
    }

    /**
     * Runs for each new view, so the list always starts empty; team is read here because the
     * options menu checks it.
     */
    private void setupRecyclerView() {
        initEmailList();
        team = listener.getTeam();
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mSuggestedInfluencerListRV.setLayoutManager(mLayoutManager);
        adapter = new SuggestedInfluencerListAdapter(getActivity(), mSuggestedInfluencerListRV,
                new ArrayList<>(), currentUser);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mSuggestedInfluencerListRV.setAdapter(adapter);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    private void injectDependencies() {
        getComponent(SuggestedInfluencerComponent.class).inject(this);
        // Gives the presenter this view so its results reach the show methods below.
        mSuggestedInfluencerListPresenter.attachView(this);
        sessionManager = listener.getSessionManager();
    }

    /**
     * Group screens page members by groupPageSize. The carousel type pages cards, and it needs
     * currentUser to be non-null because currentUser.id is read directly. Everything else pages
     * suggested users by pageSize. Without a user, 0 is sent as the uid.
     */
    private void loadUsers() {
        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
            mSuggestedInfluencerListPresenter.loadAllGroupMembers(groupId, groupPageSize, offset, true);
        } else {
            int uid = 0;
            if (null != currentUser) {
                uid = currentUser.uid;
            }
            if ("carouselUser".equalsIgnoreCase(carouselType)) {
                mSuggestedInfluencerListPresenter.loadCarouselData(currentUser.id, uid, carouselSource, isFirstPage, groupPageSize, offset);
            } else {
                // The full-screen loader is shown only for an initial load; a refresh already
                // shows the swipe spinner and later pages show the progress row.
                if (offset == 0 && !isFirstPage) {
                    showLoading();
                }
                mSuggestedInfluencerListPresenter.loadSuggestedUsers(pageSize, offset, true, uid, onlyTeamEnabled);
            }
        }
    }

    @Override
    public void showInfluencers(List<User> users) {
        // A later page follows onLoadMore, which appended the progress row as the last item, so it
        // is dropped first: with 20 users plus the row, index 20 is removed and reported.
        if (offset > 0) {
            List<User> suggestedInfluencerList = adapter.getUsers();
            suggestedInfluencerList.remove(suggestedInfluencerList.size() - 1);
            adapter.notifyItemRemoved(suggestedInfluencerList.size());
            isFirstPage = false;
        } else {
            isFirstPage = true;
        }
        // An empty page ends paging; on a first page, such as a refresh that returns nothing, the
        // old rows are cleared too.
        if (users == null || users.size() == 0) {
            hasMore = false;
            if (isFirstPage) {
                adapter.clearUsers();
                adapter.notifyDataSetChanged();
            }
            adapter.finishLoadMore();
            hideRefreshing();
            return;
        }
        adapter.setUsers(users, isFirstPage);
        adapter.finishLoadMore();
        hideRefreshing();
        // A page of 20 moves offset from 0 to 20; a short page of 7 then moves it to 27, and
        // paging continues until a page comes back empty.
        offset += users.size();
        hasMore = true;
        return;
    }

    @Override
    public void showEmptyState() {
        hideRefreshing();
        List<User> suggestedInfluencerList = adapter.getUsers();
        if (null != suggestedInfluencerList && suggestedInfluencerList.size() > 0) {
            User u = suggestedInfluencerList.get(suggestedInfluencerList.size() - 1);
            if (null != u.type && u.type.equals(PROGRESS_TYPE)) {
                suggestedInfluencerList.remove(suggestedInfluencerList.size() - 1);
                adapter.notifyItemRemoved(suggestedInfluencerList.size());
            }
            adapter.finishLoadMore();
        }
    }

    @Override
    public void showUsers(Boolean success, List<User> users) {
        if (success && null != users && users.size() > 0) {
            adapter.removeUsers(users);
            GroupDetailUpdateEvent event = new GroupDetailUpdateEvent();
            event.message = "remove_member";
            event.userIds = new ArrayList<>();
            for (User user : users) {
                event.userIds.add(user.id);
            }
            EventBus.getDefault().post(event);
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Reloads from offset 0 so the response replaces the list; an exception is only logged, and
     * only when EdDataConstant.enableLog is set.
     */
    public void onEventMainThread(SyncSuggestedEdCastersEvent syncSuggestedEdCastersEvent) {
        try {
            int n = syncSuggestedEdCastersEvent.count;
            offset = 0;
            hasMore = true;
            loadUsers();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating Suggested EdCasters count in UI ==>> " + e
                        .getMessage());
        }
    }

    /**
     * A follow state change made elsewhere updates the matching row; a null user is ignored.
     */
    public void onEventMainThread(FollowUnFollowUserEvent followUnFollowUserEvent) {
        User user = followUnFollowUserEvent.user;
        if (null != user) {
            adapter.updateUser(user);
        }
    }

    private void initEmailList() {
        selectedEmails = new ArrayList<>();
    }

    /**
     * Set only when onCreateOptionsMenu inflated the group menu, which needs the same admin check
     * that onOptionsItemSelected repeats before using them.
     */
    MenuItem inviteMenuItem;
    MenuItem editMenuItem;
    MenuItem removeMenuItem;
    TextView removeActionView;
    private TeamListItem team;
    private boolean onlyTeamEnabled;
    private Organization organization;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        /**
         * Add the option to Invite members to group
         * Show the Option to the group admin or Global admin
         */
        if (team != null && (team.isTeamAdmin || UserPermissionUtil.isAdmin(currentUser))) {
            inflater.inflate(R.menu.group_invite_remove_menu, menu);
            editMenuItem = menu.findItem(R.id.edit_menu_item);
            inviteMenuItem = menu.findItem(R.id.invite_user_menu_item);

            /**
             * Check where team admin is logged in.
             */
            if (team.isTeamAdmin) {
                ActionBarUtil.setMenuItemIcon(context, mIcUserInvite, inviteMenuItem, currentUser != null ? currentUser.organizationId : 0);
                inviteMenuItem.setVisible(true);
            }else {
                inviteMenuItem.setVisible(false);
            }

            // Remove stays hidden until the edit item switches the list into selection mode.
            removeMenuItem = menu.findItem(R.id.remove_user_menu_item);
            removeMenuItem.setVisible(false);
            ActionBarUtil.setMenuItemIcon(context, mIcUserInvite, inviteMenuItem, currentUser != null ? currentUser.organizationId : 0);
            ActionBarUtil.setMenuItemIcon(context, mIcUserEdit, editMenuItem, currentUser != null ? currentUser.organizationId : 0);

            // Tapping Remove sends the adapter's selected users to the presenter, and the result
            // returns through showUsers; with nothing selected the tap does nothing.
            removeActionView = ActionBarUtil.createMenuActionView(context, menu, mRemoveStr, R.id.remove_user_menu_item, new
                    View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getSelectedUsers() != null && adapter.getSelectedUsers().size() > 0)
                        mSuggestedInfluencerListPresenter.removeUsers(groupId, adapter.getSelectedUsers());
                }
            }, currentUser != null ? currentUser.organizationId : 0);
            removeActionView.setVisibility(View.GONE);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same condition as in onCreateOptionsMenu, so the menu fields used below were set when
        // the menu was built.
        if (team != null && (team.isTeamAdmin || UserPermissionUtil.isAdmin(currentUser))) {
            switch (item.getItemId()) {
                case R.id.invite_user_menu_item:
                    // The sheet reports the chosen emails back through selectionDoneListener.
                    shareAssignSheet = ShareAssignBottomSheetFragment.newInstance(
                            mIndividualLabel, "invite_group_screen", new ArrayList<>(), null,
                            null, null, groupId);
                    shareAssignSheet.setOnSelectionDoneListener(selectionDoneListener);
                    shareAssignSheet.show(getChildFragmentManager(), shareAssignSheet.getTag());
                    break;
                case R.id.edit_menu_item:
                    // Edit swaps the edit and invite items for Remove and puts the adapter into
                    // selection mode.
                    editMenuItem.setVisible(false);
                    inviteMenuItem.setVisible(false);
                    removeMenuItem.setVisible(true);
                    removeActionView.setVisibility(View.VISIBLE);
                    adapter.startSelectionMode();
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showInviteStatus(boolean isSuccess, InviteUserGroup invitation) {
        if (isSuccess) {
            showMessage(mInviteSuccessMsg);
        } else {
            showMessage(mSomethingWentWrong);
        }
    }


    @Override
    public void showCards(List<Card> cardList) {
        if (null != adapter) {
            if (offset == 0) {
                adapter.clearUsers();
                isFirstPage = true;
            } else {
                adapter.removeProgressItem();
                isFirstPage = false;
            }
            if (null != cardList && cardList.size() > 0) {
                List<User> userList = UserEntityDataMapper.mapCardsToUsers(cardList);
                if (userList != null && userList.size() != 0) {
                    adapter.setUsers(userList, isFirstPage);
                    adapter.finishLoadMore();
                    hasMore = true;
                    offset += cardList.size();
                }
            }
        }
        hideRefreshing();
    }

    private SuggestedInfluencerListAdapter.OnItemClickListener itemClickListener = new SuggestedInfluencerListAdapter
            .OnItemClickListener() {
        @Override
        public Single followUser(User user) {
            int uid = 0;
            if (null != currentUser) {
                uid = currentUser.uid;
            }
            return mSuggestedInfluencerListPresenter.followUser(user.id, uid);
        }

        @Override
        public Single unfollowUser(User user) {
            int uid = 0;
            if (null != currentUser) {
                uid = currentUser.uid;
            }
            return mSuggestedInfluencerListPresenter.unfollowUser(user.id, uid);
        }

        @Override
        public void openProfile(User user) {
            // The shared parameters are reused; eventName, page class, influencer flag and the
            // user's id are written before handing off to the activity.
            if (amplitudeParams == null) {
                amplitudeParams = new AmplitudeEventParameters();
            }
            amplitudeParams.eventName = "view_user";
            amplitudeParams.wherePageClass = "edcasterlista";
            amplitudeParams.objectInfluencer=true;
            amplitudeParams.objectId = user.id;
            listener.onViewUser(user, amplitudeParams);
        }

        @Override
        public void onLoginRequired() {
            showSnackBar();
        }

        @Override
        public void openRole(String role) {
            showMessage(role);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Offline, only the snackbar is shown and no progress row is added, so the next scroll
            // can try again.
            if (hasMore) {
                if (!SystemUtil.isInternetAvailable(context)) {
                    showSnackBar();
                } else {
                    final List<User> users = adapter.getUsers();
                    // placeholder row shown while the next page loads
                    User suggestedInfluencer = new User();
                    suggestedInfluencer.type = PROGRESS_TYPE;
                    users.add(suggestedInfluencer);
                    // The insert is posted because RecyclerView rejects adapter change notices
                    // while it is computing layout or scrolling, which is when load-more fires.
                    mSuggestedInfluencerListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(users.size() - 1);
                        }
                    });
                    // Requests the next page at the current offset; showInfluencers or showCards
                    // later removes the progress row.
                    loadUsers();
                }
            }
        }
    };

    /**
     * An invitation is sent only when the sheet reports MODE_USERS, the device is
     * online, and at least one email was picked. In any other case it does nothing.
     */
    private ShareAssignBottomSheetFragment.OnSelectionDoneListener selectionDoneListener = new
            ShareAssignBottomSheetFragment.OnSelectionDoneListener() {
                @Override
                public void onSelectionDone(int mode) {
                    if (mode == ShareAssignListAdapter.MODE_USERS) {
                        if (SystemUtil.isInternetAvailable(context)) {
                            if (null != mSuggestedInfluencerListPresenter) {
                                // Copies the sheet's static email list into this fragment's static
                                // field, then into a fresh list for the request, with the role
                                // taken from a string resource.
                                selectedEmails = ShareAssignBottomSheetFragment.selectedEmails;
                                if (null != selectedEmails && selectedEmails.size() > 0) {
                                    InviteUserGroup inviteRequest = new InviteUserGroup();
                                    inviteRequest.roles = mGroupMemberRoleStr;
                                    inviteRequest.emails = new ArrayList<>();
                                    inviteRequest.emails.addAll(selectedEmails);
                                    mSuggestedInfluencerListPresenter.sendInvitation(groupId, inviteRequest);
                                }
                            }
                        }
                    }
                }

                @Override
                public User getUser() {
                    return currentUser;
                }

                @Override
                public Organization getOrganization() {
                    return organization;
                }
            };

    @Override
    public void onStart() {
        super.onStart();
        if (null != mEventBus) {
            // EventBus rejects registering the same subscriber twice; registration with priority
            // 10 lasts until onDestroy, so events also arrive while stopped.
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the presenter runs only while the fragment is resumed.
        if (null != mSuggestedInfluencerListPresenter)
            mSuggestedInfluencerListPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mSuggestedInfluencerListPresenter)
            mSuggestedInfluencerListPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mEventBus) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mSuggestedInfluencerListPresenter) {
            // Presenter subscriptions end with the view, and unbinding nulls the view fields that
            // hideRefreshing checks.
            mSuggestedInfluencerListPresenter.unsubscribeAll();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * Host activities implement this to supply data and handle profile navigation.
     */
    public interface SuggestedInfluencerListener {
        void onViewUser(User user, AmplitudeEventParameters amplitudeEventParameters);

        SessionManagerService getSessionManager();

        TeamListItem getTeam();

        User getCurrentUser();

        Organization getOrganization();
    }
}
