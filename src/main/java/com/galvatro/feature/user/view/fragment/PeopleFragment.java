/*
 * Shows a paged list of users in a RecyclerView and picks the data source from notificationType.
 * Channel mode asks the presenter for the followers of channelId, other modes ask for the current
 * user's users, and the followers-notification mode shows only the preloaded users, with no remote
 * loading and no pull-to-refresh. The presenter answers through showUsers, showFollowers,
 * showEmptyState or showOfflineError, and showUsers advances the shared offset so the adapter's
 * load-more callback and pull-to-refresh both feed loadPeople. Follow changes made in a row come
 * back as FollowUnFollowUserEvent, which updates or removes that row. Loading needs onCreate
 * (listener, current user) and injection in onActivityCreated to have run first.
 */
package com.galvatro.feature.user.view.fragment;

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
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.event.SyncFollowerUsersEvent;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.di.components.UserComponent;
import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.feature.user.view.PeopleListView;
import com.galvatro.feature.user.view.adapter.PeopleAdapter;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

/**
 * Lists people for one mode, chosen by its notificationType, and pages through them by
 * offset. Followers-notification mode shows only the preloaded users.
 */
public class PeopleFragment extends LoadDataFragment implements PeopleListView {

    /**
     * Set by newInstance on each instance.
     */
    private String notificationType;
    /**
     * Users from the NotificationItem passed to newInstance; they are deduplicated and shown at
     * once in setupRecyclerView, and they are the only content in followers-notification mode.
     */
    private List<User> preloadedUsers;
    /**
     * Page id from newInstance, sent to the presenter only in channel mode.
     */
    private int channelId;
    /**
     * Set in onCreate only when the hosting activity implements PeopleFragmentListener, and
     * otherwise null, in which case currentUser also stays null.
     */
    private PeopleFragmentListener listener;
    private PeopleAdapter adapter;
    /**
     * Cleared when a page comes back empty or loading is not possible, so onLoadMore stops asking;
     * set again whenever a page has users.
     */
    private boolean canLoadMore = true;
    private Unbinder unbinder;
    private Context context;
    private User currentUser;
    public int pageSize = 10;
    /**
     * offset counts users already received, not pages: after pages of 10 and 4 users it is 14, and
     * reloadFirstPage puts it back to 0.
     */
    public int offset = 0;
    /**
     * Callbacks from PeopleAdapter rows: paging, follow requests, session access, follow-state
     * changes and role selection.
     */
    private PeopleAdapter.OnItemClickListener itemClickListener = new PeopleAdapter.OnItemClickListener() {
        @Override
        public void onLoadMore() {
            // Does nothing before the adapter exists or after an empty page has ended paging.
            if (adapter != null && canLoadMore) {
                adapter.showLoadMore();
                loadPeople();
            }
        }

        @Override
        public Single<ResponseResult> requestFollowChange(User user, boolean follow) {
            // With no current user, 0 is sent as the uid; notificationType goes along so the
            // presenter knows which list the request comes from.
            if (follow) {
                return mPeoplePresenter.followUser(user.id, currentUser != null ? currentUser.uid : 0, notificationType);
            } else {
                return mPeoplePresenter.unFollowUser(user.id, currentUser != null ? currentUser.uid : 0, notificationType);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }

        @Override
        public void onUserUpdated(User user) {
            // The change is posted on the default EventBus rather than applied here;
            // onEventMainThread below is this fragment's handler for it.
            FollowUnFollowUserEvent event = new FollowUnFollowUserEvent();
            event.user = user;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onRoleSelected(String role) {
        	// The selected role is only shown as a message.
        	PeopleFragment.this.showMessage(role);
        }
    };

    @BindView(R.id.people_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;

    @BindView(R.id.people_list)
    RecyclerView mPeopleList;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindString(R.string.people_followers_empty_view_message)
    String mPeopleFollowersEmptyViewMessage;

    @BindString(R.string.people_following_empty_view_message)
    String mPeopleFollowingEmptyViewMessage;

    @BindString(R.string.people_suggested_empty_view_message)
    String mPeopleSuggestedEmptyViewMessage;

    @Inject
    EventBus mEventBus;

    @Inject
    PeoplePresenter mPeoplePresenter;

    /**
     * Implemented by the hosting activity: it supplies the session manager and current user and
     * receives the follower total from showFollowers.
     */
    public interface PeopleFragmentListener {
        SessionManagerService getSessionManager();
        User getCurrentUser();
        void onFollowersCountChanged(int followersCount);
    }

    /**
     * The arguments go into the new fragment's fields, not a Bundle.
     */
    public static PeopleFragment newInstance(String notificationType, NotificationItem notificationItem, int pageId) {
        // A null notificationType makes loadPeople return without loading anything.
        PeopleFragment fragment = new PeopleFragment();
        fragment.notificationType = notificationType;
        // A null notificationItem leaves preloadedUsers null, so nothing is preloaded.
        if(notificationItem != null){
            fragment.preloadedUsers = notificationItem.users;
        }
        fragment.channelId = pageId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof PeopleFragmentListener) {
            listener = (PeopleFragmentListener) context;
        }
        if(listener != null) {
            currentUser = listener.getCurrentUser();
        }
        // Organization id 0 is the fallback when no current user is known; the same fallback picks
        // the refresh colour and the snack bar styling.
        setOrganizationId(currentUser!=null ? currentUser.organizationId : 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_feature_people_list, container, false);
        // Binding must come before setupRecyclerView and the swipe setup, which use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // Followers-notification mode has only preloaded users, so pull-to-refresh is turned off.
        if (notificationType != null && notificationType.equalsIgnoreCase("notification_type_user_followers")) {
            mSwipeListLayout.setEnabled(false);
        }
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mSwipeListLayout.setOnRefreshListener(() -> refreshData());
        return view;
    }

    /**
     * Helper method to refresh the data
     */
    private void refreshData() {
        // When offline, the spinner started by the swipe is stopped at once instead of waiting for
        // a response.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideRefreshing();
        } else {
            reloadFirstPage();
        }
    }

    void reloadFirstPage() {
        // With offset at 0, the next showUsers clears the adapter before appending, so the list is
        // replaced rather than extended.
        offset = 0;
        loadPeople();
    }

    void hideRefreshing() {
        // The view may already be unbound when a response arrives, hence the null check.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();

        // The loading indicator shows only when online, but loadPeople runs either way.
        if(SystemUtil.isInternetAvailable(context))
            showLoading();

        // Load people data
        loadPeople();
    }

    private void loadPeople() {
        // Loading stops when the presenter is not yet injected, there is no current user, or the
        // mode is unset or followers-notification; the adapter check makes this a no-op before the
        // view exists.
        if ((currentUser == null || mPeoplePresenter == null) ||
                (notificationType == null || notificationType.equalsIgnoreCase("notification_type_user_followers"))) {
            if (adapter != null) {
                canLoadMore = false;
                hideLoading();
                adapter.removeLoadMoreIfPresent();
            }
            return;
        }
        if("channel_detail_screen_type".equalsIgnoreCase(notificationType)){
            // Channel mode passes offset before pageSize, plus whether the swipe spinner is
            // currently showing.
            mPeoplePresenter.loadChannelFollowers(channelId,offset, pageSize, mSwipeListLayout.isRefreshing());
        }else {
            // Here pageSize comes before offset; the last flag is true only in followers mode.
            mPeoplePresenter.loadUsers(currentUser.uid, pageSize, offset, SystemUtil.isInternetAvailable(context), notificationType.equalsIgnoreCase(EdDataConstant.peopleFollowersType));
        }
    }

    private void injectDependencies() {
        UserComponent userComponent = getComponent(UserComponent.class);
        userComponent.inject(this);
        // setView must follow injection so the presenter's callbacks reach this fragment.
        mPeoplePresenter.setView(this);
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);
        mPeopleList.setLayoutManager(mLayoutManager);
        // The adapter starts empty, and pages are appended by showUsers.
        adapter = new PeopleAdapter(getActivity(), mPeopleList, new ArrayList<>(), notificationType, currentUser);
        adapter.setItemClickListener(itemClickListener);
        mPeopleList.setAdapter(adapter);
        if (preloadedUsers!=null && preloadedUsers.size()>0) {
            // The HashSet drops users that are equal under User's equals and hashCode; the list
            // then follows the set's iteration order, not the notification's order.
            HashSet<User> hashSet = new HashSet<>(preloadedUsers);
            preloadedUsers = new ArrayList<>(hashSet);
            adapter.appendUsers(preloadedUsers);
        }
    }

    /**
     * Shows a page of users and toggles the empty view.
     *
     * @param people       Page of user data.
     * @param updateCounts Whether the follower count is synced on the first page.
     */
    @Override
    public void showUsers(People people, boolean updateCounts) {
        hideRefreshing();
        if (people.users != null) {
            List<User> users = people.users;
            // The follower total is posted only for the first page (offset still 0) and only when
            // it is positive.
            if(updateCounts) {
                if (offset == 0 && people != null && people.total > 0) {
                    syncFollowerCount(people.total);
                }
            }
            // Offset 0 means a first load or a reload, so earlier rows are cleared before this
            // page is added.
            if (adapter != null && offset == 0) {
                adapter.clearUsers();
            }

            if (users != null && users.size() > 0) {
                // Example: offset 10 plus a page of 7 users gives 17; an empty page leaves offset
                // as it was and ends paging.
                offset += users.size();
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }

            if( adapter != null && users!=null ) {
                // The load-more footer is removed before appending, so it does not stay between
                // the old rows and the new ones.
                adapter.resetLoadingMore();
                adapter.removeLoadMoreIfPresent();
                adapter.appendUsers(users);
            }
        }
        if(mEmptyViewContainer!=null && mEmptyViewMessage!=null) {
            // The empty view shows whenever the adapter has no items after this page; for modes
            // other than following and followers, the message text is left as it was.
            if( adapter != null && adapter.getItemCount() < 1 ) {
                if (notificationType != null && notificationType.equalsIgnoreCase(EdDataConstant.peopleFollowingType)) {
                    mEmptyViewMessage.setText(mPeopleFollowingEmptyViewMessage);
                } else if (notificationType != null && notificationType.equalsIgnoreCase(EdDataConstant.peopleFollowersType)) {
                    mEmptyViewMessage.setText(mPeopleFollowersEmptyViewMessage);
                }
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewMessage.setText("");
                mEmptyViewContainer.setVisibility(View.GONE);
            }
        }
    }

    private void syncFollowerCount(int count) {
        // The total is posted on the default EventBus for its subscribers.
        EventBus eventBus = EventBus.getDefault();
        SyncFollowerUsersEvent syncFollowingUsersEvent = new SyncFollowerUsersEvent();
        syncFollowingUsersEvent.count = count;
        eventBus.post(syncFollowingUsersEvent);
    }

    @Override
    public void showEmptyState() {
        hideRefreshing();
        // The adapter is null before onCreateView; any exception here is logged only when logging
        // is enabled.
        try {
            adapter.removeLoadMoreIfPresent();
            adapter.resetLoadingMore();
        } catch (Exception e) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating UI on Failure ==>> "+e.getMessage());
        }
    }

    @Override
    public void showFollowers(Followers followers) {
       if(followers !=  null){
           // Wrapping followers in a People lets showUsers handle paging and the empty view;
           // updateCounts is false because the listener gets the total directly.
           People people = new People();
           people.total = followers.getTotal();
           people.users = followers.getFollowers();
           showUsers(people, false);
           if(listener != null)
               listener.onFollowersCountChanged(followers.getTotal());
       }
    }

    /**
     * Helper method to show snack bar for network error
     */
    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser!= null ? currentUser.organizationId : 0);
    }

    /**
     * Handles a network error by showing the snack bar
     */
    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with priority 10; the isRegistered check avoids registering twice when
        // onStart runs again before onDestroyView has unregistered.
        if(!mEventBus.isRegistered(this)){
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops presenter callbacks from reaching the views that unbind clears
        // below.
        if(mPeoplePresenter != null)
            mPeoplePresenter.unsubscribe();
        if(mEventBus != null){
            mEventBus.unregister(this);
        }
        if(unbinder!=null)
            unbinder.unbind();
    }

    public void onEventMainThread(FollowUnFollowUserEvent followUnFollowUserEvent) {
        try {
            if (followUnFollowUserEvent.user != null) {
                // In following mode, a user who is no longer followed leaves the list; otherwise
                // the row is refreshed with the new state. Exceptions, such as a null adapter
                // before the view exists, are only logged.
                if(EdDataConstant.peopleFollowingType.equalsIgnoreCase(notificationType) && !followUnFollowUserEvent.user.following){
                    adapter.removeUser(followUnFollowUserEvent.user);
                } else {
                    adapter.updateUser(followUnFollowUserEvent.user);
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception Caught while calling rest api for people ==>> "+e.getMessage());
        }
    }
    public void onEventMainThread(SyncFollowingUsersEvent syncUsers) {
        try {
            int following_count = syncUsers.count;
        } catch (Exception e) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating following Users count in UI ==>> "+e.getMessage());
        }
    }
    public void onEventMainThread(SyncFollowerUsersEvent syncFollowingUsersEvent) {
        try {
            int following_count = syncFollowingUsersEvent.count;
        } catch (Exception e) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating following Users count in UI ==>> "+e.getMessage());
        }
    }
}
