/*
 * Shows a paged list of external course items for the current user in a pull-to-refresh
 * RecyclerView, with an empty-state message when nothing is loaded. The hosting activity supplies
 * the user and receives course selections; the injected presenter fetches pages from an endpoint
 * read from environment properties and hands them back through showCourseItems. The fields page,
 * isLoading and hasMore are shared by reload, the adapter's load-more callback and
 * showCourseItems: load-more appends a progress placeholder item, and the next page's delivery
 * removes it before adding new items. Lifecycle order matters: onCreate resolves the user,
 * onCreateView binds views and reads the endpoint, and onActivityCreated injects the presenter and
 * starts the first load.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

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
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView;
import com.galvatro.feature.homeCustomTab.view.adapter.HomeCustomTabListAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeCustomTabFragment extends LoadDataFragment implements HomeCustomTabView {
    /**
     * Type value of the placeholder item appended to the end of the list while the next page is
     * loading.
     */
    public static final String PROGRESS_TYPE = "progress";
    /**
     * Bundle key that keeps the design flag across fragment recreation; onCreate reads it back,
     * falling back to the value newInstance set directly on the field.
     */
    private static final String ARG_IS_V5_DESIGN = "is_v5_design";

    //Views
    @BindView(R.id.user_assignment_list_container)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.user_assignment_list_recycler_view)
    RecyclerView mUserAssignmentListRV;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyAssignmentContainer;
    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyCardListTitle;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyCardListDescription;

    @BindString(R.string.no_home_custom_content_title)
    String mNoHomeCustomContentTitle;

    @BindString(R.string.no_home_custom_content_message)
    String mNoHomeCustomContentMessage;

    @BindColor(R.color.background_default_color)
    public int mDefaultBackgroundColor;

    @Inject
    HomeCustomTabPresenter mHomeCustomTabPresenter;

    private HomeCustomTabFragmentListener listener;
    private Unbinder unbinder;
    private HomeCustomTabListAdapter adapter;
    private Context context;
    private User user;
    private boolean isLoading;
    /**
     * Next page to request, 1-based; it advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * A page shorter than this marks the end of the data, for example 12 items against 20 sets
     * hasMore to false.
     */
    private int pageSize = 20;
    /**
     * Gates onLoadMore; reload sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Organization of the current user, or 0 when there is no user; used for the refresh spinner
     * colour.
     */
    private int organizationId;

    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;
    private boolean isV5Design;
    private String externalCourseEndpoint;

    public HomeCustomTabFragment() {
    }

    public interface HomeCustomTabFragmentListener {
        void onCourseSelected(ExternalLMSCourseItem externalCourseItem, String screenType);
        User getUser();
    }

    public static HomeCustomTabFragment newInstance(boolean isV5Design) {
        HomeCustomTabFragment fragment = new HomeCustomTabFragment();
        fragment.isV5Design = isV5Design;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_V5_DESIGN, isV5Design);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isV5Design = getArguments().getBoolean(ARG_IS_V5_DESIGN, isV5Design);
        }
        // The activity serves as both context and listener; if it does not implement the listener
        // interface, user stays null and loadCourses never requests anything.
        context = getActivity();
        if (context instanceof HomeCustomTabFragment.HomeCustomTabFragmentListener) {
            this.listener = (HomeCustomTabFragment.HomeCustomTabFragmentListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
        }
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_assignment_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mCoordinatorLayout.setBackgroundColor(isV5Design ? mHomeV5DesignDefaultColor:mDefaultBackgroundColor);

        // Read each time the view is created; this is the endpoint that every presenter request in
        // loadCourses uses.
        externalCourseEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context))
                .get("home.tab.external.course.api.endpoint.key");

        setupRecyclerView();
        // The spinner takes the organization's stored primary colour, which must be a string
        // Color.parseColor accepts.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::onRefresh);
        return rootView;
    }

    private void onRefresh() {
        // When offline, the spinner is stopped here because no load will arrive to call
        // hideLoading.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            hideLoading();
        } else {
            reload();
        }
    }

    /**
     * Restarts paging from the first page; items already in the adapter are not cleared here, and
     * isLoading is passed to the adapter with the next delivery.
     */
    void reload() {
        page = 1;
        isLoading = true;
        hasMore = true;
        loadCourses();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();

        // Only warns; initialize has already called loadCourses whether or not a connection
        // exists.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        }
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mUserAssignmentListRV.setLayoutManager(layoutManager);
        // The adapter starts empty and gets the user resolved in onCreate; the click listener is a
        // field initialized at construction, so it is ready here.
        adapter = new HomeCustomTabListAdapter(getActivity(), mUserAssignmentListRV, new ArrayList<>(), user);
        adapter.setClickListener(adapterClickListener);
        mUserAssignmentListRV.setAdapter(adapter);
    }

    private void initialize() {
        // The presenter is null until this injection, so attachView and any load must follow it.
        getComponent(HomeComponent.class).inject(this);
        mHomeCustomTabPresenter.attachView(this);
        // isLoading is set only when online, so onResume right after this skips a duplicate
        // reload; when offline it stays false.
        if (SystemUtil.isInternetAvailable(context)) {
            isLoading = true;
            if (mHomeCustomTabPresenter != null) {
                showLoading();
            }
        }

        loadCourses();
    }

    private void loadCourses() {
        if (user != null) {
            // Requests the json format for the current page; the result comes back through
            // showCourseItems.
            mHomeCustomTabPresenter.loadExternalCourseItems(externalCourseEndpoint, "json", user.id, page);
        }
    }

    public int getCourseCount() {
        // Returns the adapter's scroll offset, or 0 before the view has built the adapter.
        return adapter != null ? adapter.getScrollOffset() : 0;
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    public void hideLoading() {
        // Also stops the pull-to-refresh spinner, then clears isLoading so onResume may reload
        // again.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        super.hideLoading();
        isLoading = false;
    }

    @Override
    public void showCourseItems(List<ExternalLMSCourseItem> externalLMSCourseItems) {
        try {
            // After the first delivery page is at least 2, so a load-more placeholder may sit at
            // the end; it is removed and the removal is notified at its old index, which equals
            // the new size.
            if (page > 1) { // exclude progress view model after loading page == 1
                List<ExternalLMSCourseItem> externalLMSCourseItemList = adapter.getItems();
                if (externalLMSCourseItemList != null && externalLMSCourseItemList.size() > 0) {
                    ExternalLMSCourseItem externalLMSCourseItem = externalLMSCourseItemList.get(externalLMSCourseItemList.size() - 1);
                    if (externalLMSCourseItem.type != null && externalLMSCourseItem.type.equals(PROGRESS_TYPE)) {
                        externalLMSCourseItemList.remove(externalLMSCourseItemList.size() - 1);
                        adapter.notifyItemRemoved(externalLMSCourseItemList.size());
                    }
                    adapter.resetLoading();
                }
            }

            // Empty or null pages add nothing and leave page unchanged.
            if (externalLMSCourseItems != null && externalLMSCourseItems.size() > 0) {
                adapter.addItems(externalLMSCourseItems, isLoading);
                adapter.resetLoading();
                page++;
            }
            updateEmptyState();
            hideLoading();
            // A null response falls to the else branch and keeps hasMore true.
            if (externalLMSCourseItems != null && externalLMSCourseItems.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

        } catch (Exception e) {
            // Exceptions are swallowed and logged only when logging is enabled.
            if (EdDataConstant.enableLog) Timber.e("Exception caught in renderExternalLMSCourseItemList ==>> " + e.getMessage());
        }
    }

    private void updateEmptyState() {
        if (mEmptyAssignmentContainer != null) {
            // The empty message appears only for a non-null list with zero items; a null list
            // hides the container.
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() < 1) {
                mEmptyAssignmentContainer.setVisibility(View.VISIBLE);
                mEmptyCardListTitle.setText(mNoHomeCustomContentTitle);
                mEmptyCardListDescription.setText(mNoHomeCustomContentMessage);
            } else {
                mEmptyAssignmentContainer.setVisibility(View.GONE);
            }
        }
    }

    public void showSnackBar() {
        // Uses organization 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,user != null ?
                user.organizationId : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment while online and idle refetches from the first page.
        if (context != null && SystemUtil.isInternetAvailable(context) && !isLoading) {
            reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomeCustomTabPresenter != null) {
            // Paired with dispose in onDestroyView; pausing only stops the presenter, it keeps it
            // attached.
            mHomeCustomTabPresenter.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields, so later callbacks see null views; hideLoading and
            // updateEmptyState check for this.
            unbinder.unbind();
        }
        if (mHomeCustomTabPresenter != null) {
            mHomeCustomTabPresenter.dispose();
        }
    }

    private HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener adapterClickListener =
            new HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener() {

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public void onItemClick(ExternalLMSCourseItem externalCourseItem, String screenType) {
            // Forwards the tapped item and screen type to the hosting activity.
            listener.onCourseSelected(externalCourseItem, screenType);
        }

        @Override
        public void onLoadMore() {
            // Ignored once a short page has set hasMore to false.
            if (hasMore) {
                // peek internet connection status
                if (!SystemUtil.isInternetAvailable(context)) {
                    showSnackBar();
                } else {
                    List<ExternalLMSCourseItem> externalLMSCourseItemList = adapter.getItems();
                    ExternalLMSCourseItem externalLMSCourseItem = new ExternalLMSCourseItem();
                    externalLMSCourseItem.type = PROGRESS_TYPE;
                    // The placeholder goes straight into the list the adapter returns;
                    // showCourseItems finds and removes it by its type on the next page.
                    externalLMSCourseItemList.add(externalLMSCourseItem);
                    // Deferred with post so the insert notification runs after the RecyclerView
                    // callback that triggered load-more returns.
                    mUserAssignmentListRV.post(() -> notifyItemAdded(externalLMSCourseItemList));
                    loadCourses();
                }
            }
        }

        /**
         * Notifies the adapter that an item was appended at the end of the list.
         */
        private void notifyItemAdded(List<ExternalLMSCourseItem> externalLMSCourseItemList) {
            adapter.notifyItemInserted(externalLMSCourseItemList.size() - 1);
        }
    };

    /**
     * Reacts only to a scroll-to-top event whose screen name matches "courses", ignoring case.
     */
    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if ((scrollTopViewEvent != null) && (scrollTopViewEvent.screenName != null) &&
                    (scrollTopViewEvent.screenName.equalsIgnoreCase("courses"))) {
                refreshCourseCount();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    private void refreshCourseCount() {
        // Only scrolls the adapter's list to the top; no count is changed.
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }
}
