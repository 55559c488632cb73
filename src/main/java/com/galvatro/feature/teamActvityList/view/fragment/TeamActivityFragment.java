/*
 * Hosts a pull-to-refresh list of team activity entries for the current user, loading them page by
 * page through an injected presenter and showing each page through showTeamActivities. The host
 * activity must implement TeamActivityListener to supply the user and session manager and to open
 * cards; without it no user is set and nothing loads. Paging state (offset, hasMore, isLoading)
 * lives here, while the adapter tracks scrolling and asks for more through adapterListener.
 * Dependencies are injected in onActivityCreated and the first page is requested right after.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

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

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.teamActvityList.di.components.TeamActivityComponent;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;
import com.galvatro.feature.teamActvityList.view.adapter.TeamActivityAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TeamActivityFragment extends LoadDataFragment implements TeamActivityView {

    public static final String PROGRESS_TYPE = "progress";
    /**
     * Holds the instance most recently created by newInstance.
     */
    private static TeamActivityFragment instance;

    @Inject
    TeamActivityPresenter mTeamActivityPresenter;
    @BindView(R.id.activity_list_rv)
    RecyclerView mActivityListRV;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @BindView(R.id.no_group_found_message)
    AppCompatTextView mNoGroupFoundMessage;
    @BindView(R.id.activity_list_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @Inject
    EventBus mEventBus;
    @BindColor(R.color.background_default_color)
    public int mDefaultBackgroundColor;
    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;

    private Unbinder unbinder;
    private Context context;
    private TeamActivityAdapter adapter;
    private boolean hasMore;
    private boolean isLoading = false;
    /**
     * Count of entries received so far; it is sent as the start of the next page and reset to 0 by
     * reloadData.
     */
    private int offset = 0;
    private int pageSize = 10;
    private User user;
    private int organizationId;
    private boolean homeV5Design;
    private String screenType = "";

    TeamActivityListener listener;
    SessionManagerService sessionManager;
    /**
     * Routes adapter callbacks back into this fragment's presenter, snackbar and paging logic.
     */
    private TeamActivityAdapter.TeamActivityAdapterListener adapterListener = new TeamActivityAdapter.TeamActivityAdapterListener() {
        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }

        @Override
        public void onItemClick(int id, String type) {
            // Only an entry that links a card opens one; others link a group or a comment.
            if (mTeamActivityPresenter != null && "Card".equalsIgnoreCase(type)) {
                mTeamActivityPresenter.loadCard(id);
            }
        }

        @Override
        public void onLoadMore() {
            // Once a page has come back empty, hasMore is false, so reaching the end of the list
            // adds no spinner and sends no request.
            if (adapter != null && hasMore) {
                adapter.addProgressItem();
                loadActivities();
            }
        }
    };

    public static TeamActivityFragment newInstance(String from, boolean homeV5Design) {
        instance = new TeamActivityFragment();
        Bundle args = new Bundle();
        args.putString("screen_type", from);
        args.putBoolean("home_v5_design", homeV5Design);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as set by newInstance, because getArguments is dereferenced
        // directly.
        screenType = getArguments().getString("screen_type", "");
        homeV5Design = getArguments().getBoolean("home_v5_design");
        context = getActivity();
        // The user and session manager come only from a host that implements TeamActivityListener;
        // otherwise user stays null and organizationId falls back to 0.
        if (context instanceof TeamActivityListener)
            listener = (TeamActivityListener) context;
        if (listener != null) {
            sessionManager = listener.getSessionManager();
            user = listener.getUser();
        }
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_activity_list_fragment, container, false);
        // Binding must come first, because the lines after it use the bound views and colors.
        unbinder = ButterKnife.bind(this, view);
        mCoordinatorLayout.setBackgroundColor(homeV5Design ? mHomeV5DesignDefaultColor : mDefaultBackgroundColor);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        // Builds the adapter before any page arrives, so pages delivered after this point find one
        // in place.
        setupRecyclerView();
        // The refresh spinner takes the organization's stored primary color, which must be a
        // string that Color.parseColor accepts.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::refreshData);
        return view;
    }

    private void refreshData() {
        // When offline, the spinner is stopped at once, because no response will arrive to stop
        // it.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            mSwipeNotificationList.setRefreshing(false);
        } else {
            reloadData();
        }
    }

    void reloadData() {
        // An offset of 0 makes the next showTeamActivities clear the list instead of removing a
        // progress row, and isLoading true is passed on to the presenter for this request.
        hasMore = true;
        isLoading = true;
        offset = 0;
        loadActivities();
    }

    void stopRefreshing() {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    public void scrollToTop() {
        if (adapter != null)
            adapter.scrollToTop();
    }

    @Override
    public void showTeamActivities(List<TeamActivityItem> activities) {
        stopRefreshing();
        if (adapter != null) {
            // A first page replaces the list; a later page first removes the spinner row that
            // onLoadMore added.
            if (offset == 0) {
                adapter.clearItems();
            } else
                adapter.removeProgressItem();
        }
        if (activities != null && activities.size() > 0) {
            // Example: a first page of 10 sets offset to 10 and a next page of 4 brings it to 14;
            // an empty page sets hasMore to false and leaves offset unchanged.
            offset += activities.size();
            hasMore = true;
            if (adapter != null) {
                // The adapter's scroll trigger is re-armed only when a page has entries; after an
                // empty page it stays off.
                adapter.resetLoadingState();
                adapter.addItems(activities);
            }
        } else
            hasMore = false;
        // reset isLoading
        isLoading = false;

        // The empty-state message shows only when the adapter holds no rows, with spinner rows
        // counted as rows.
        if (adapter != null && adapter.getItemCount() < 1)
            mNoGroupFoundMessage.setVisibility(View.VISIBLE);
        else
            mNoGroupFoundMessage.setVisibility(View.GONE);

    }

    @Override
    public void showCard(Card card) {
        if (listener != null && card != null) {
            // Opens the card under a fixed screen name that identifies this list.
            listener.openCardFromScreen(card, "team_activity_screen_type");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before the load, because loadActivities needs the presenter and does
        // nothing without it.
        injectDependencies();
        loadActivities();
    }

    private void injectDependencies() {
        // The component depends on where the fragment is shown; any other screen type injects
        // nothing, which leaves the presenter and the event bus null.
        if (screenType.equalsIgnoreCase("team_activity_screen_type")) {
            getComponent(TeamActivityComponent.class).inject(this);
        } else if (screenType.equalsIgnoreCase("home_feed_screen_type")) {
            getComponent(HomeComponent.class).inject(this);
        }
        if (mTeamActivityPresenter != null) {
            mTeamActivityPresenter.setView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null) {
            if (!mEventBus.isRegistered(this)) {
                // Registers with priority 10, and skips a second registration when onStart runs
                // again after the fragment comes back into view.
                mEventBus.register(this, 10);
            }
        }
    }

    private void loadActivities() {
        // Sends a request only when there is a presenter and a user with a positive id, asking for
        // pageSize entries starting at offset.
        if (mTeamActivityPresenter != null && user != null && user.id > 0) {
            mTeamActivityPresenter.loadTeamActivityList(user.uid, pageSize, offset, isLoading);
        }
    }

    public int getTotalScrollY() {
        return adapter != null ? adapter.getTotalScrollY() : 0;
    }

    /**
     * EventBus calls this on the main thread for each ScrollTopViewEvent; only events whose screen
     * name is "teamactivity", in any letter case, scroll the list.
     */
    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if (scrollTopViewEvent != null && scrollTopViewEvent.screenName != null
                    && scrollTopViewEvent.screenName.equalsIgnoreCase("teamactivity")) {
                scrollToTop();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }


    private void setupRecyclerView() {
        showLoading();
        // The layout manager is set before the adapter is built, because the adapter's constructor
        // takes it from the RecyclerView for its scroll listener.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mActivityListRV.setLayoutManager(layoutManager);
        // The adapter starts from a new empty list, which it then owns and changes.
        adapter = new TeamActivityAdapter(context, mActivityListRV, new ArrayList<>(), user);
        adapter.setListener(adapterListener);
        mActivityListRV.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter, the event subscription and the view bindings are all released together
        // with the view.
        if (mTeamActivityPresenter != null) {
            mTeamActivityPresenter.destroy();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    public void showSnackBar() {
        // Falls back to organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    public interface TeamActivityListener {
        void openCardFromScreen(Card card, String screenName);

        SessionManagerService getSessionManager();

        User getUser();
    }
}
