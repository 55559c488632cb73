/*
 * Shows a paged list of the users behind one engagement type (bookmarks, comments, likes,
 * completes or views) of one content item, with pull-to-refresh and load-more. loadPage asks the
 * injected presenter for a page, and the presenter answers through showUsers. showUsers merges
 * that page into the adapter's list, advances offset and clears hasMore when a page comes back
 * short. The adapter callback, reload and showUsers share the paging state in offset, hasMore,
 * loadingMore and refreshing. setListener must run before onCreate so the user is known.
 * analyticsType and contentId must be set before the view is created, because setupRecyclerView
 * already loads the first page.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContentAnalyticsAllTabFragment extends LoadDataFragment implements ContentAnalyticView {

    /**
     * Type given to the placeholder row that is appended while the next page loads; showUsers
     * finds that row by its current value of -1, not by this type.
     */
    public static final String progressType = "progress";
    /**
     * Set by createTab to the instance it builds, so it holds the most recently created tab.
     */
    public ContentAnalyticsAllTabFragment tabFragment;

    @BindView(R.id.content_analytics_all_tab_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.content_analytics_all_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;

    private Context context;

    private User user;
    private String analyticsType;
    public String contentId;
    /**
     * Number of users asked for per request; any page shorter than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Count of users received so far, sent as the start of the next page; reload resets it to 0,
     * e.g. after pages of 10 and 10 it is 20.
     */
    private int offset = 0;
    /**
     * loadingMore is true from an end-of-list request until its showUsers; refreshing is passed to
     * the presenter and, when no load-more is pending, makes showUsers clear the old list first.
     */
    private boolean loadingMore, refreshing;
    private boolean hasMore = true;

    @Inject
    ContentAnalyticPresenter mContentAnalyticPresenter;

    @BindView(R.id.empty_textView_title)
    AppCompatTextView mEmptyTextViewTitle;

    @BindView(R.id.empty_textView_msg)
    AppCompatTextView mEmptyTextViewMsg;

    @BindString(R.string.content_analytics_empty_title)
    String mContentAnalyticsEmptyTitle;

    @BindString(R.string.content_analytics_empty_title_bookmark)
    String mContentAnalyticsEmptyTitleBookmark;

    @BindString(R.string.content_analytics_empty_title_comment)
    String mContentAnalyticsEmptyTitleComment;

    @BindString(R.string.content_analytics_empty_title_like)
    String mContentAnalyticsEmptyTitleLike;

    @BindString(R.string.content_analytics_empty_title_completes)
    String mContentAnalyticsEmptyTitleCompletes;

    @BindString(R.string.content_analytics_empty_title_view)
    String mContentAnalyticsEmptyTitleView;

    private ContentAnalyticsAdapter adapter;

    private Unbinder unbinder;

    private ContentAnalyticsAllTabFragmentListener listener;
    /**
     * Static, so one object is shared by every instance of this fragment and overwritten each time
     * a user click listener is built.
     */
    public static AmplitudeEventParameters amplitudeParameters;


    private ContentAnalyticsAdapter.ContentAnalyticsAdapterListener adapterListener = new ContentAnalyticsAdapter.ContentAnalyticsAdapterListener() {


        @Override
        public UserOnClickListener getUserOnClickListener(Context context, SessionManagerService sessionManagerService, User user, String userId) {
            // Created on first use; each call then overwrites the same four fields before the
            // object is handed to the new listener.
            if(amplitudeParameters==null){
                amplitudeParameters = new AmplitudeEventParameters();}
            amplitudeParameters.eventName = "view_user";
            amplitudeParameters.wherePageClass = "content_analytics";
            amplitudeParameters.whereId = userId;
            amplitudeParameters.objectId = user.id;

            // Passes the clicked user together with this fragment's own user taken from the host
            // listener.
            return new UserOnClickListener(context, sessionManagerService, user,
                    ContentAnalyticsAllTabFragment.this.user,null, amplitudeParameters);
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            // setListener must have been called before the adapter asks for this, or listener is
            // null here.
            return listener.getSessionManager();
        }

        @Override
        public void onEndReached() {
            if (adapter != null) {
                // Only asks for more while the last page was full; once hasMore is false, reaching
                // the end does nothing.
                if (hasMore) {
                    final List<User> users = adapter.getUsers();
                    User user =  new User();
                    user.type = progressType;
                    // The -1 marker is what showUsers checks to remove this placeholder once the
                    // page arrives.
                    user.current = -1;
                    users.add(user);
                    // The insert notification is posted to the RecyclerView's queue instead of
                    // being sent inside this adapter callback.
                    mRecyclerView.post(new Runnable() {
                        public void run() {
                            adapter.notifyItemInserted(users.size() - 1);
                        }
                    });

                    // Set before loadPage so showUsers appends this page even if refreshing is
                    // still true.
                    loadingMore = true;
                    // Requests the next page from the current offset, e.g. offset 10 after a first
                    // page of 10.
                    loadPage();
                }
            }
        }
    };

    /*
      Creates new instance of this fragment
     */
    public ContentAnalyticsAllTabFragment createTab(String analyticsType, String contentId) {
        // Builds a fresh fragment and assigns analyticsType and contentId on it directly; the
        // fragment this is called on gets only the analyticsType.
        tabFragment = new ContentAnalyticsAllTabFragment();
        tabFragment.analyticsType = analyticsType;
        this.analyticsType = analyticsType;
        tabFragment.contentId = contentId;
        return tabFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        // If no listener was set before this point, user stays null and organization id 0 is used
        // for colours and the snack bar.
        if(listener!=null) {
            user = listener.getUser();
        }

        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_analytics_all_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before setupRecyclerView: its loadPage does nothing while the presenter is
        // still null.
        injectDependencies();
        setupRecyclerView();
       mSwipeListLayout.setColorSchemeColors(Color.parseColor(
               PresentationUtility.getStoredPrimaryColor(context,user != null ? user.organizationId : 0)));
        // A pull gesture goes through refreshData, which checks connectivity before reloading.
        mSwipeListLayout.setOnRefreshListener(this::refreshData);
        return view;
    }

    private void refreshData() {
        // When offline, shows the snack bar and stops the spinner without requesting anything.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideRefreshing();
        } else {
            reload();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has already requested the first page; a later showUsers
        // then sees refreshing and clears the list before filling it.
        if (SystemUtil.isInternetAvailable(context)) {
            refreshing = true;
        }
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user != null ? user.organizationId : 0);
    }

    void reload() {
        // reset paging and load the first page again
        offset = 0;
        hasMore = true;
        // Makes showUsers replace the list instead of appending, unless loadingMore is still set.
        refreshing = true;

        loadPage();
    }

    // Hide Pull-To-Refresh indicator
    private void hideRefreshing() {
        // The layout may already be unbound, so it is checked for null first; the flag is reset
        // either way.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
        refreshing = false;
    }


    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Create adapter and add to the recycler view
        adapter = new ContentAnalyticsAdapter(context, mRecyclerView,
                analyticsType,
                new ArrayList<>(), user);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(adapterListener);
        // First request, at offset 0.
        loadPage();
    }


    /**
     * Must be called before onCreate, which reads the user from it, and before the adapter asks
     * for the session manager.
     */
    public void setListener(ContentAnalyticsAllTabFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the empty-state title and a type-specific message when the adapter has no users,
     * otherwise hides both; any exception is only logged.
     */
    private void updateEmptyView() {
        try {
            if (mEmptyTextViewTitle == null || mEmptyTextViewMsg == null)
                return;

            // A null list is treated as non-empty, so the empty views are hidden.
            if (adapter.getUsers() != null && adapter.getUsers().size() < 1) {
                mEmptyTextViewTitle.setVisibility(View.VISIBLE);
                mEmptyTextViewMsg.setVisibility(View.VISIBLE);
                mEmptyTextViewTitle.setText(mContentAnalyticsEmptyTitle);
                // Matching here is exact-case; an unknown type shows the title but leaves the
                // message text as it was.
                if (analyticsType != null) {
                    switch (analyticsType){
                        case "bookmarks":
                            mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleBookmark);
                            break;
                        case "comments":
                            mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleComment);
                            break;
                        case "likes":
                            mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleLike);
                            break;
                        case "completes":
                            mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleCompletes);
                            break;
                        case "views":
                            mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleView);
                            break;
                    }

                }
            } else  {
                mEmptyTextViewTitle.setVisibility(View.GONE);
                mEmptyTextViewMsg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("Exception caught in handleEmptyScreen ==> " + e.getMessage());
        }
    }

    /**
     * Maps the plural tab type to the singular action name the presenter expects, ignoring case; a
     * null presenter or type, or an unmatched type, sends no request.
     */
    private void loadPage() {
        if(mContentAnalyticPresenter!=null && analyticsType!=null){
            if(analyticsType.equalsIgnoreCase("bookmarks")){
                // contentId is passed through String.valueOf, so a null id is sent as the text
                // "null".
                mContentAnalyticPresenter.getContentAnalyticUsers(String.valueOf(contentId),
                    "bookmark",pageSize, offset,refreshing);
            }else if(analyticsType.equalsIgnoreCase("comments")){
                mContentAnalyticPresenter.getContentAnalyticUsers(String.valueOf(contentId),
                    "comment",pageSize, offset,refreshing);
            }else if(analyticsType.equalsIgnoreCase("likes")){
                mContentAnalyticPresenter.getContentAnalyticUsers(String.valueOf(contentId),
                    "like",pageSize, offset,refreshing);
            }else if(analyticsType.equalsIgnoreCase("completes")){
                mContentAnalyticPresenter.getContentAnalyticUsers(String.valueOf(contentId),
                    "mark_as_complete",pageSize, offset,refreshing);
            }else if(analyticsType.equalsIgnoreCase("views")){
                mContentAnalyticPresenter.getContentAnalyticUsers(String.valueOf(contentId),
                    "view",pageSize, offset,refreshing);
            }
        }
    }

    private void injectDependencies() {
        // Picks the injection component by host activity; both branches attach the presenter to
        // this view.
        if (getActivity() instanceof HomeActivity) {
            getComponent(HomeComponent.class).inject(this);
            mContentAnalyticPresenter.attachView(this, context);
        } else {
            getComponent(ContentAnalyticsComponent.class).inject(this);
            mContentAnalyticPresenter.attachView(this, context);
        }
    }

    /**
     * Example: 10 users plus placeholder, page of 10 arrives: placeholder removed, 20 users,
     * offset 10 to 20. A page of 3 then makes offset 23 and sets hasMore to false.
     */
    @Override
    public void showUsers(List<User> users) {
        // Saved before clearing, so the refresh check below still knows this page came from
        // load-more.
        boolean wasLoadingMore = loadingMore;
        loadingMore = false;
        List<User> usersFromAdapter = adapter.getUsers();
        // Drops the trailing placeholder row added by onEndReached.
        if(usersFromAdapter != null && usersFromAdapter.size() > 0) {
            User user = usersFromAdapter.get(usersFromAdapter.size() - 1);
            if(user != null && user.current == -1) {
                usersFromAdapter.remove(usersFromAdapter.size() - 1);
                adapter.notifyItemRemoved(usersFromAdapter.size());
            }
        }

        if (users != null && users.size() > 0) {
            // A refresh that is not a load-more replaces the list instead of appending.
            if(refreshing && !wasLoadingMore){
                adapter.clearUsers();
            }

            if (usersFromAdapter != null && usersFromAdapter.size() > 0) {
                usersFromAdapter.addAll(users);
            }else{
                // With an empty adapter list, the incoming list itself is handed to the adapter.
                usersFromAdapter = users;
            }
            adapter.setUsers(usersFromAdapter);
            adapter.resetLoading();
        }

        // An empty page also ends paging (0 is below pageSize) but leaves the adapter list
        // unchanged, so an empty first page shows the empty view.
        if(users!=null){
            offset += users.size();
            if (users.size() < pageSize) {
                hasMore = false;
            }
        }

        // Runs for every response, including null, so the spinner stops and the empty state is
        // updated.
        hideRefreshing();
        updateEmptyView();
    }

    /**
     * Counts are not used by this tab.
     */
    @Override
    public void showAnalyticCount(ContentAnalyticCount analyticCount) {

    }

    /**
     * Detaches the presenter and releases the view bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mContentAnalyticPresenter!=null){
            mContentAnalyticPresenter.detachView();
        }
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * Supplied by the host through setListener; provides the user and the session manager.
     */
    public interface ContentAnalyticsAllTabFragmentListener {
        User getUser();
        SessionManagerService getSessionManager();
    }
}
