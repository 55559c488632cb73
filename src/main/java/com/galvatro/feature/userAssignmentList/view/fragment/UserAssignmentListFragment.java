/*
 * Shows the signed-in user's assignments as a paged, filterable list that can be refreshed by
 * swiping, and keeps that list in step with events posted on the bus. After the view is built,
 * onViewCreated injects the presenter and loads the first page. The presenter reports back through
 * showAssignments, showRetry and showCard. The fields offset, hasMorePages and statusFilters hold
 * the paging and filter state that each request is built from; refresh, filter changes and bus
 * events reset or adjust them. The host activity must implement UserAssignmentListener, which
 * supplies the user, the organization and the session manager, and is asked to open cards, courses
 * and links.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncHomeAssignmentCountEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.view.OnLoadMoreListener;
import com.galvatro.feature.userAssignmentList.view.UserAssignmentListView;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userAssignmentList.view.adapter.UserAssignmentListAdapter;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserAssignmentListFragment extends LoadDataFragment implements UserAssignmentListView {

    /**
     * Marks the temporary row added to the end of the list while the next page loads;
     * showAssignments and showRetry look for this type on the last item and remove that row.
     */
    public static final String PROGRESS_ASSIGNABLE_TYPE = "progress";
    /**
     * Static, so it is shared by every instance of this fragment; it is set when a list item is
     * clicked and must be non-null for markAssignmentStarted to act.
     */
    public static Assignment selectedAssignment;
    public static int selectedAssignmentPosition = -1;
    @BindView(R.id.tv_userAssignmentList_filter) AppCompatTextView mTextViewCurrentFilter;
    @BindView(R.id.user_assignment_list_recycler_view) RecyclerView mUserAssignmentListRV;
    @Inject
    UserAssignmentPresenter mUserAssignmentPresenter;
    @BindView(R.id.empty_view_container) RelativeLayout mEmptyAssignmentContainer;
    @BindView(R.id.empty_view_message) AppCompatTextView mEmptyViewText;
    @BindView(R.id.empty_view_message1) AppCompatTextView mNoAssignmentTextView;
    @BindView(R.id.empty_icon) AppCompatImageView mEmptyIcon;
    @BindView(R.id.user_assignment_list_container) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeNotificationList;
    @Inject EventBus mEventBus;
    @BindString(R.string.assignment_filter_all) public String mStringFilterAll;
    @BindString(R.string.assignment_filter_not_started) public String mStringFilterNotStarted;
    @BindString(R.string.assignment_filter_in_progress) public String mStringFilterInProgress;
    @BindString(R.string.assignment_filter_completed) public String mStringFilterCompleted;
    @BindString(R.string.assignment_filter_not_available) public String mStringFiltersNotAvailable;
    @BindString(R.string.assignment_empty_list_not_started) public String mStringEmptyNotStartedMessage;
    @BindString(R.string.assignment_empty_list_in_progress) public String mStringEmptyInProgressMessage;
    @BindString(R.string.assignment_empty_list_completed) public String mStringEmptyCompletedMessage;
    @BindColor(R.color.background_default_color) public int mDefaultBackgroundColor;
    @BindColor(R.color.white_shade) public int mHomeV5DesignDefaultColor;
    @BindString(R.string.user_assign_start) public String mAssignStartText;
    @BindString(R.string.user_assign_started) public String mAssignmentStarted;
    @BindString(R.string.user_assign_completed) public String mAssignmentCompleted;
    @BindString(R.string.user_assign_complete) public String mAssignCompleteText;
    @BindString(R.string.video_resource_error_message) public String mVideoResourceErrorMessage;
    @BindString(R.string.videostream_resource_recording_error_message) public String mVideoStreamRecordingResourceErrorMessage;
    @BindString(R.string.notification_new_assignments_title) public String mNewNotificationTitle;
    @BindString(R.string.assignments_no_message) public String mNoAssignmentStr;
    @BindString(R.string.assignments_no_description) public String mNoAssignmentDescStr;
    @BindString(R.string.notification_video_stream_scheduled_stream) public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.notification_view_assignments) public String mNotificationViewAssignment;
    /**
     * Taken from the listener in initData and used by onCardClicked to look up a card before
     * asking the presenter for it.
     */
    SessionManagerService sessionManager;
    private UserAssignmentListener listener;
    private UserAssignmentListAdapter adapter;
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Passed to the presenter with each load; it is re-read after each response and forced to true
     * by resetAndLoad, whose caller has just confirmed a connection.
     */
    private boolean isOnline;
    /**
     * Filter entries are kept at fixed positions: 0 All, 1 Not started, 2 In progress, 3
     * Completed. updateEmptyView, addAssignment and markAssignmentStarted read the selection state
     * by these indexes.
     */
    private List<UserAssignmentFilterModel> filterModels;
    /**
     * Status values sent with each request; "All" sends all three.
     */
    private ArrayList<String> statusFilters;
    private int organizationId;
    /**
     * Applies the filter picked in the bottom sheet dialog.
     */
    private UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener filterItemListener =
            this::applyFilter;
    private Unbinder unbinder;
    /**
     * Cleared while a page request is in flight and again when a page comes back shorter than
     * pageSize, so load-more stops asking.
     */
    private boolean hasMorePages = true;
    private int pageSize = 10;
    /**
     * Number of assignments already shown; it is the start index of the next page request.
     */
    private int offset = 0;
    /**
     * When true, the next first page (offset 0) also posts the total assignment count.
     * showAssignments then clears it, so the count is posted once per selection of "All".
     */
    private boolean isAllFilterSelected;
    private boolean isHomeV5Design;
    private UserAssignmentListAdapter.OnAssignmentItemClickListener itemClickListener =
            new UserAssignmentListAdapter.OnAssignmentItemClickListener() {

                @Override
                public void onNoNetwork() {
                    showNoInternetSnackBar();
                }

                @Override
                public User getCurrentUser() {
                    return user;
                }

                @Override
                public Organization getOrganization() {
                    return organization;
                }

                @Override
                public void onCourseClicked(CourseMetaData course, String screenType) {
                    if(listener != null) {
                        listener.openCourse(course, screenType);
                    }
                }

                @Override
                public void onCardClicked(String cardId) {
                    // Tries the session manager first; if the card is not found or the lookup
                    // fails, it is fetched through the presenter, but only when online. Offline,
                    // the click has no visible effect.
                    sessionManager.getCard(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            if (card != null) {
                                listener.openCard(card, EdPresentationConstant.ScreenType.userAssignment);
                            } else {
                                if (SystemUtil.isInternetAvailable(context)) {
                                    mUserAssignmentPresenter.loadCard(cardId);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("executed onError of the getCard " + e.getMessage());
                            }
                            if (SystemUtil.isInternetAvailable(context)) {
                                mUserAssignmentPresenter.loadCard(cardId);
                            }
                        }
                    }, cardId);
                }

                @Override
                public void onAssignmentClicked(int position, Assignment assignment) {
                    // Records the clicked item so that a later card-started event can update it.
                    UserAssignmentListFragment.selectedAssignment = assignment;
                    UserAssignmentListFragment.selectedAssignmentPosition = position;
                }

                @Override
                public SessionManagerService getSessionManager() {
                    return listener.getSessionManager();
                }

                @Override
                public void onLinkClicked(String link, String title, boolean isInternalizationUrl) {
                    listener.openAssignment(link, title, isInternalizationUrl);
                }

                @Override
                public void onListEmpty() {
                    updateEmptyView();
                }
            };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more is ignored unless another page is expected. Offline, it only shows the
            // snack bar, and hasMorePages stays true so a later scroll can try again.
            if (hasMorePages) {
                if (!SystemUtil.isInternetAvailable(context)) {
                    showNoInternetSnackBar();
                }
                else if(hasMorePages) {
                    // placeholder item shown as a progress row while the next page loads
                    Assignment item = new Assignment();
                    item.assignable = new Card();
                    item.assignableId = PROGRESS_ASSIGNABLE_TYPE;
                    item.assignableType = PROGRESS_ASSIGNABLE_TYPE;

                    adapter.addAssignment(item);
                    loadAssignments();
                    // Blocks further load-more calls until showAssignments sets the flag again
                    // from the response size.
                    hasMorePages = false;
                }
            }

        }
    };

    /**
     * The design flag is stored on the instance directly, not in arguments, so it chooses the
     * background colour only for this instance.
     */
    public static UserAssignmentListFragment newInstance(boolean isHomeV5Design) {
        UserAssignmentListFragment fragment = new UserAssignmentListFragment();
        fragment.isHomeV5Design = isHomeV5Design;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is taken as the listener if it implements UserAssignmentListener.
        // Without it, user stays null and loadAssignments never sends a request.
        context = getActivity();
        if (context instanceof UserAssignmentListener) {
            listener = (UserAssignmentListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // With no user, 0 is used as the organization id for the colour and the snack bar.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_assignment_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mCoordinatorLayout.setBackgroundColor(isHomeV5Design ?
                mHomeV5DesignDefaultColor : mDefaultBackgroundColor);
        isOnline = SystemUtil.isInternetAvailable(context);
        setupRecyclerView();
        // Tints the refresh spinner with the primary colour stored for this organization;
        // Color.parseColor throws if that stored value is not a colour string.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::handleRefresh);
        return view;
    }

    /**
     * Offline, the spinner is stopped at once because no request will end it.
     */
    private void handleRefresh() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
            updateRefreshState();
        } else {
            resetAndLoad();
        }
    }

    /**
     * Does not clear the adapter; the rows are replaced when showAssignments receives a response
     * with offset 0.
     */
    void resetAndLoad() {
        offset = 0;
        isOnline = true;
        hasMorePages = true;
        if(listener != null) {
            listener.onListReset(0);
        }
        loadAssignments();
    }

    @Override
    public void showOfflineError() {
        showNoInternetSnackBar();
    }

    public void showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Called after every response or failure, so it also refreshes the cached connectivity flag
     * for the next request.
     */
    void updateRefreshState() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        isOnline = SystemUtil.isInternetAvailable(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter and bound views exist before the first load.
        initData();

        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetSnackBar();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mUserAssignmentListRV.setLayoutManager(layoutManager);
        adapter = new UserAssignmentListAdapter(getActivity(), mUserAssignmentListRV, new ArrayList<>(), user);
        adapter.setItemClickListener(itemClickListener);
        adapter.setLoadMoreListener(loadMoreListener);
        mUserAssignmentListRV.setAdapter(adapter);
        mTextViewCurrentFilter.setText(mStringFilterAll);
    }

    private void initData() {
        // The component is chosen by the host activity type. Injection must happen before setView
        // and before the presenter or event bus is used.
        if (getActivity() instanceof UserAssignmentListActivity) {
            getComponent(UserAssignmentComponent.class).inject(this);
        } else {
            getComponent(HomeComponent.class).inject(this);
        }

        mUserAssignmentPresenter.setView(this);
        // Needs a non-null listener; the host must implement UserAssignmentListener.
        sessionManager = listener.getSessionManager();
        offset = 0;
        initFilters();
        loadAssignments();
    }

    /**
     * Starts with "All" selected, so all three statuses are requested and the first page posts the
     * count event.
     */
    private void initFilters() {
        statusFilters = new ArrayList<>();
        statusFilters.add("assigned");
        statusFilters.add("started");
        statusFilters.add("completed");
        isAllFilterSelected = true;
        filterModels = new ArrayList<>();
        UserAssignmentFilterModel filterModelAll =
                new UserAssignmentFilterModel(mStringFilterAll, 0, -1, true);
        filterModels.add(0, filterModelAll);
        UserAssignmentFilterModel filterModelNotStarted =
                new UserAssignmentFilterModel(mStringFilterNotStarted, 1, -1, false);
        filterModels.add(1, filterModelNotStarted);
        UserAssignmentFilterModel filterModelInProgress =
                new UserAssignmentFilterModel(mStringFilterInProgress, 2, -1, false);
        filterModels.add(2, filterModelInProgress);
        UserAssignmentFilterModel filterModelCompleted =
                new UserAssignmentFilterModel(mStringFilterCompleted, 3, -1, false);
        filterModels.add(3, filterModelCompleted);
    }

    /**
     * lazy loading of assignments
     */
    private void loadAssignments() {
        // No request is made without a user.
        if (user != null) {
            // The full-screen loader appears only for an empty list and not during a swipe
            // refresh, which already shows its own spinner. For paging, the progress row serves
            // instead.
            if (adapter.getAssignments().size() == 0) {
                if (!mSwipeNotificationList.isRefreshing()) {
                    showLoading();
                }
                mEmptyAssignmentContainer.setVisibility(View.GONE);
            }

            mUserAssignmentPresenter.loadAssignments(user.uid, statusFilters,
                    pageSize, offset, isOnline);
        }
    }

    /**
     * Returns the adapter's scroll offset, or 0 before the adapter is created in onCreateView.
     */
    public int getAdapterItemCount() {
        return adapter != null ? adapter.getScrollOffset() : 0;
    }

    @Override
    public void showAssignments(AssignmentCollection assignmentCollection) {
        try {
            hideLoading();
            List<Assignment> assignmentList = adapter.getAssignments();
            // Runs before offset is advanced, so sendAssignmentCountEvent still sees offset 0 for
            // the first page.
            if (isAllFilterSelected) {
                sendAssignmentCountEvent(assignmentCollection);
                isAllFilterSelected = false;
            }
            // Only a later page can follow a progress row; the row is dropped before the new items
            // are appended.
            if (assignmentList.size() > 0 && offset != 0) {
                // last element is a progress, remove
                Assignment lastItem = assignmentList.get(assignmentList.size() - 1);
                if (PROGRESS_ASSIGNABLE_TYPE.equalsIgnoreCase(lastItem.assignableType)) {
                    adapter.removeAssignment(lastItem);
                }
            }

            if (assignmentCollection != null && assignmentCollection.assignments != null && assignmentCollection.assignments.size() > 0) {
                // The old rows are cleared only once data for the first page arrives, so a refresh
                // keeps the old list visible until then.
                if (offset == 0) {
                    adapter.clearAssignments();
                }
                adapter.addAssignments(assignmentCollection.assignments);
                // Example with pageSize 10: a first page of 10 items makes offset 10 and
                // hasMorePages true; a next page of 4 makes offset 14 and hasMorePages false,
                // since 4 < 10.
                offset += assignmentCollection.assignments.size();
                hasMorePages = assignmentCollection.assignments.size() >= pageSize;
            } else {
                if (offset == 0) {
                    adapter.clearAssignments();
                }
                hasMorePages = false;
            }

            updateEmptyView();
            updateRefreshState();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderUserAssignmentList ==>> " + e.getMessage());
            }
        }
    }

    private void sendAssignmentCountEvent(AssignmentCollection assignmentCollection) {
        if (assignmentCollection != null && offset == 0) {
            // Posts on the default bus, not on the injected mEventBus.
            EventBus bus = EventBus.getDefault();
            SyncHomeAssignmentCountEvent event = new SyncHomeAssignmentCountEvent();
            event.assignmentCount = assignmentCollection.assignmentCount;
            bus.post(event);
        }
    }

    private void updateEmptyView() {
        if (mEmptyAssignmentContainer != null) {
            // The empty state is shown only when the adapter holds no rows. Its description
            // depends on the selected filter (index 1, 2 or 3); otherwise the general text is
            // used.
            if (adapter != null && adapter.getAssignments() != null && adapter.getAssignments().size() < 1) {
                mEmptyAssignmentContainer.setVisibility(View.VISIBLE);
                mUserAssignmentListRV.setVisibility(View.GONE);
                String noAssignmentDesc = mNoAssignmentDescStr;
                if (filterModels.get(1).isSelected()) {
                    noAssignmentDesc = mStringEmptyNotStartedMessage;
                } else if (filterModels.get(2).isSelected()) {
                    noAssignmentDesc = mStringEmptyInProgressMessage;
                } else if (filterModels.get(3).isSelected()) {
                    noAssignmentDesc = mStringEmptyCompletedMessage;
                }
                mEmptyIcon.setVisibility(View.GONE);
                mEmptyViewText.setText(mNoAssignmentStr);
                mNoAssignmentTextView.setText(noAssignmentDesc);
                // Under "All", an empty list hides the filter label.
                if (filterModels != null && filterModels.get(0).isSelected()) {
                    mTextViewCurrentFilter.setVisibility(View.GONE);
                } else {
                    mTextViewCurrentFilter.setVisibility(View.VISIBLE);
                }
            } else {
                mEmptyAssignmentContainer.setVisibility(View.GONE);
                mTextViewCurrentFilter.setVisibility(View.VISIBLE);
                mUserAssignmentListRV.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showRetry() {
        updateRefreshState();
        updateEmptyView();
        List<Assignment> assignmentList = adapter.getAssignments();
        if (assignmentList != null && assignmentList.size() > 0) {
            Assignment lastItem = assignmentList.get(assignmentList.size() - 1);
            if (lastItem.assignableType != null && lastItem.assignableType.equals(PROGRESS_ASSIGNABLE_TYPE)) {
                adapter.removeAssignment(lastItem);
            }
        }
    }

    @Override
    public void showCard(Card card) {
        listener.openCard(card, EdPresentationConstant.ScreenType.userAssignment);
    }

    /**
     * Under "All", the changed assignment is updated in place. Under any other filter it is
     * removed, and offset is set to the rows that remain so the next page does not skip items.
     */
    public void addAssignment(Assignment assignment) {
        if (filterModels != null && filterModels.get(0).isSelected()) {
            adapter.updateAssignmentState(assignment);
        } else {
            adapter.removeAssignment(assignment);
            offset = adapter.getAssignments().size();
        }
    }

    /**
     * Changes at most the first assignment whose assignableId matches the card id, ignoring case.
     * The loop stops right after that change, so iteration never goes on once a row may have been
     * removed.
     */
    private void markAssignmentStarted(String id) {
        if (adapter != null && selectedAssignment != null && PresentationUtility.hasText(id)) {
            List<Assignment> assignments = adapter.getAssignments();
            if (assignments != null) {
                for (Assignment assignment : assignments) {
                    if (id.equalsIgnoreCase(assignment.assignableId)) {
                        // Under "Not started", a started item is removed. Otherwise it is marked
                        // started with the current ISO time and redrawn at the same index.
                        if (filterModels != null && filterModels.get(1).isSelected()) {
                            adapter.removeAssignment(assignment);
                            offset = adapter.getAssignments().size();
                        } else {
                            assignment.state = Assignment.TYPE_STARTED;
                            assignment.startedAt = DateTimeUtil.getCurrentIsoDateTime();
                            adapter.replaceAssignment(assignment,
                                    assignments.indexOf(assignment));
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10 on the injected bus. The check avoids registering twice
            // when the fragment starts again.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on pause, while its subscriptions are released and the bus is
        // unregistered only in onDestroy, so events still arrive while the fragment is stopped.
        if (mUserAssignmentPresenter != null) {
            mUserAssignmentPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserAssignmentPresenter != null) {
            mUserAssignmentPresenter.unsubscribe();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    @OnClick(R.id.tv_userAssignmentList_filter)
    public void onClickFilter() {
        // Filtering needs a network request, so offline only a message is shown.
        if (SystemUtil.isInternetAvailable(context)) {
            showFilterDialog();
        } else {
            showMessage(mStringFiltersNotAvailable);
        }
    }

    private void showFilterDialog() {
        UserAssignmentFilterOptionBottomSheetDialog dialog = new UserAssignmentFilterOptionBottomSheetDialog(
                context, filterModels);
        dialog.setItemListener(filterItemListener);
        dialog.show();
    }

    /**
     * page is the index of the chosen filter and matches the filterModels positions. The list from
     * the dialog replaces filterModels. Any other index leaves statusFilters empty and the label
     * text null.
     */
    private void applyFilter(List list, int page) {
        filterModels = list;
        statusFilters.clear();
        String selectedFilter = null;
        switch (page) {
            case 0:
                selectedFilter = mStringFilterAll;
                statusFilters.add("assigned");
                statusFilters.add("started");
                statusFilters.add("completed");
                isAllFilterSelected = true;
                break;
            case 1:
                selectedFilter = mStringFilterNotStarted;
                statusFilters.add("assigned");
                isAllFilterSelected = false;
                break;
            case 2:
                selectedFilter = mStringFilterInProgress;
                statusFilters.add("started");
                isAllFilterSelected = false;
                break;
            case 3:
                selectedFilter = mStringFilterCompleted;
                statusFilters.add("completed");
                isAllFilterSelected = false;
                break;
        }
        mTextViewCurrentFilter.setText(selectedFilter);
        // The list is cleared and offset reset to request page one for the new statuses. The
        // presenter is unsubscribed first so a response for the old filter does not land in the
        // cleared list.
        adapter.clearAssignments();
        offset = 0;
        mUserAssignmentPresenter.unsubscribe();
        loadAssignments();
    }

    private void reloadFromStart() {
        offset = 0;
        hasMorePages = true;
        loadAssignments();
    }

    /**
     * A positive count means the list changed as a whole and is reloaded from the start; otherwise
     * a single assignment, if present, is updated or removed.
     */
    public void onEventMainThread(SyncUserAssignmentsEvent syncUserAssignmentsEvent) {
        if (syncUserAssignmentsEvent.count > 0) {
            reloadFromStart();
        } else {
            if (syncUserAssignmentsEvent.assignment != null) {
                addAssignment(syncUserAssignmentsEvent.assignment);
            }
        }
    }

    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if (scrollTopViewEvent != null && scrollTopViewEvent.screenName != null &&
                    scrollTopViewEvent.screenName.equalsIgnoreCase("myassignments")) {
                refreshAdapter();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(UpdateCardEvent cardEvent) {
        // A dismissed card removes its assignment by card id. A started card updates the matching
        // row through markAssignmentStarted. Events without a card id are ignored.
        if (cardEvent != null && UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT == cardEvent.state &&
                cardEvent.card != null && PresentationUtility.hasText(cardEvent.card.id)) {
            if (adapter != null) {
                adapter.removeAssignmentById(cardEvent.card.id);
            }
        } else if (cardEvent != null && UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT == cardEvent.state &&
                cardEvent.card != null && PresentationUtility.hasText(cardEvent.card.id)) {
            markAssignmentStarted(cardEvent.card.id);
        }
    }

    /**
     * Contract the host activity must fulfil; onCreate reads the user and organization from it,
     * and initData reads the session manager.
     */
    public interface UserAssignmentListener {
        void openCard(Card card, String screenType);

        void openCourse(CourseMetaData course, String screenType);

        void openAssignment(String url, String title, boolean isInternalizationUrl);

        void onListReset(int count);

        SessionManagerService getSessionManager();

        User getUser();
        Organization getOrganization();
    }

}
