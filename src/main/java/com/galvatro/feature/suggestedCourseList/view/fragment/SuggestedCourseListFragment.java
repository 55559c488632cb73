/*
 * Shows a paged, pull-to-refresh list of suggested courses for the user supplied by the host
 * activity, and lets that user open or enroll in a course. The presenter is injected and attached
 * in onActivityCreated, after which loadCourses asks it for one page. Results come back through
 * showCourses, hideLoadMoreProgress and onLoadFailed. The paging state in pageNumber, hasMoreItems
 * and reloading is shared by the refresh handler, the adapter's load-more callback and
 * showCourses. Load-more appends a placeholder progress row to the adapter's list, and the next
 * result removes it. Enrollment changes arrive as UpdateCourseEnrollEvent on the event bus.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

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
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView;
import com.galvatro.feature.suggestedCourseList.view.adapter.SuggestedCourseListAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

public class SuggestedCourseListFragment extends LoadDataFragment implements SuggestedCourseListView {


    /**
     * Value given to the type field of a placeholder PromotionalCourse that marks the loading row
     * appended during load-more; hideLoadMoreProgress checks it before removing the last row.
     */
    public static final String PROGRESS_TYPE = "progress";
    public static final String SUGGESTED_COURSE_HEADER = "suggested_course_header";

    @Inject
    EventBus mEventBus;

    @Inject
    SuggestedCourseListPresenter mSuggestedCourseListPresenter;

    @BindView(R.id.discover_see_more_recycler_view)
    RecyclerView mSuggestedCourseRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeCourseList;

    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mDdiscoverEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mDiscoverEmptyView;

    @BindString(R.string.profile_screen_my_courses_no_courses_message)
    String mSuggestedNoCoursesMesssage;

    @BindView(R.id.discover_see_more_list_fragment)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Host activity, captured in onCreate and used for resources, connectivity checks and stored
     * colours.
     */
    private Context context;
    /**
     * Base URL read from the environment properties in onCreateView; it stays null until then and
     * is passed to every load and enroll request.
     */
    private String apiEndpoint;

    private SuggestedCourseListAdapter adapter;
    /**
     * True while a pull-to-refresh request is outstanding; it is passed to the presenter and the
     * adapter, and showCourses clears it when the result arrives.
     */
    private boolean reloading = false;
    /**
     * Set to false once a page comes back shorter than pageSize, which stops onLoadMore from
     * adding a progress row or requesting more.
     */
    private boolean hasMoreItems = true;
    private int pageSize = 10;
    /**
     * One-based page to request next; it advances only after a full page arrives, and reload
     * resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Host activity cast to the callback interface; it is null when the activity does not
     * implement it, and loadCourses then never requests data.
     */
    private SuggestedCourseListListener listener;

    private User user;
    private Unbinder unbinder;

    public static SuggestedCourseListFragment newInstance() {
        return new SuggestedCourseListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SuggestedCourseListListener)
            listener = (SuggestedCourseListListener) context;
        // The user comes from the host; without one, the organization id falls back to 0 here and
        // in the colour and snackbar lookups.
        if (listener != null) {
            user = listener.getUser();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        // Views must be bound before setupRecyclerView and the swipe layout setup touch them.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        mSwipeCourseList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, a refresh shows the snackbar and stops the spinner at once instead
                // of issuing a request.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showSnackBar();
                    hideRefreshing();
                    return;
                }
                reload();
            }
        });

        // The endpoint comes from the environment properties file under the key
        // savannah.api.endpoint.key; loadCourses, first run from onActivityCreated, finds it set
        // because onCreateView runs before that.
        apiEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");

        return view;
    }

    /**
     * This method resets the paging state and reloads the data.
     */
    void reload() {
        pageNumber = 1;
        // With pageNumber back at 1, showCourses skips removing a progress row, and the reloading
        // flag lets an empty result clear the old rows.
        reloading = true;
        hasMoreItems = true;
        loadCourses();
    }

    @Override
    public void onLoadFailed() {
        showSnackBar();
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * This method hides the swiped progress loader
     */
    void hideRefreshing() {
        if (mSwipeCourseList != null && mSwipeCourseList.isRefreshing()) {
            mSwipeCourseList.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before loadCourses, which does nothing while the presenter is still
        // null.
        injectDependencies();
        loadCourses();
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mSuggestedCourseRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; the fragment later adds and removes rows directly
        // in the list from getCourses and sends the change notifications itself.
        adapter = new SuggestedCourseListAdapter(context,
                mSuggestedCourseRecyclerView,
                new ArrayList<PromotionalCourse>(),
                user);
        adapter.setOnCourseItemClickListener(courseItemClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mSuggestedCourseRecyclerView.setAdapter(adapter);
    }

    private void injectDependencies() {
        getComponent(SuggestedCourseComponent.class).inject(this);
        mSuggestedCourseListPresenter.attachView(this);
    }

    private void loadCourses() {
        // Skips the request silently when the presenter is not yet injected, the host lacks the
        // listener interface, or no user is known.
        if (mSuggestedCourseListPresenter != null && listener != null && user != null) {
            mSuggestedCourseListPresenter.loadSuggestedCourses(apiEndpoint, pageNumber, user.uid, pageSize, reloading);
        }
    }

    @Override
    public void showCourses(List<PromotionalCourse> courses) {
        // Drop the trailing progress item added by load more
        if (pageNumber > 1) {
            List<PromotionalCourse> data = adapter.getCourses();
            // Any page after the first was requested through onLoadMore, so the last row is taken
            // to be the progress row without checking its type.
            data.remove(data.size() - 1);
            adapter.notifyItemRemoved(data.size());
        }
        if (courses != null && courses.size() != 0) {
            mDdiscoverEmptyViewContainer.setVisibility(View.GONE);
            adapter.addCourses(courses, reloading);
            reloading = false;
            adapter.finishLoadingMore();
            // Example with pageSize 10: a page of 10 courses moves pageNumber from 1 to 2 and
            // keeps paging on; a page of 7 leaves pageNumber unchanged and sets hasMoreItems to
            // false, so no further load-more starts.
            if (courses.size() >= pageSize) {
                pageNumber += 1;
                hasMoreItems = true;
            } else {
                hasMoreItems = false;
            }
        } else {
            // An empty result on a refresh clears the rows already shown; an empty result on
            // load-more leaves the list, pageNumber and hasMoreItems as they are.
            if (reloading && adapter.getCourses() != null) {
                adapter.getCourses().clear();
                adapter.notifyDataSetChanged();
            }
            reloading = false;
            // The empty-state message appears only when no rows remain, for example after a first
            // load or a refresh that returned nothing.
            if (adapter.getCourses() != null && adapter.getCourses().size() < 1) {


                mDdiscoverEmptyViewContainer.setVisibility(View.VISIBLE);
                mDiscoverEmptyView.setText(mSuggestedNoCoursesMesssage);
            }
        }
        hideRefreshing();
    }

    @Override
    public void hideLoadMoreProgress() {
        hideRefreshing();
        // Unlike showCourses, this removes the last row only when its type marks it as the
        // progress row, so a call with no load-more pending keeps the data intact.
        List<PromotionalCourse> list = adapter.getCourses();
        if (list != null && list.size() > 0) {
            PromotionalCourse promotionalCourse = list.get(list.size() - 1);
            if (promotionalCourse.type != null && promotionalCourse.type.equals(PROGRESS_TYPE)) {
                list.remove(list.size() - 1);
                adapter.notifyItemRemoved(list.size());
            }
            adapter.finishLoadingMore();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so later onStart calls find the fragment still
        // registered; the check avoids a second register, which EventBus rejects. The second
        // argument is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mSuggestedCourseListPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuggestedCourseListPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops presenter callbacks from reaching the views that unbind is about to
        // null out.
        super.onDestroyView();
        if (mSuggestedCourseListPresenter != null)
            mSuggestedCourseListPresenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * EventBus calls this on the main thread for each UpdateCourseEnrollEvent; events without a
     * course are ignored.
     */
    public void onEventMainThread(UpdateCourseEnrollEvent event) {
        if (event.course != null) {
            adapter.updateCourseEnrollStatus(event.course);
        }
    }

    /**
     * Callbacks the adapter uses for row clicks and enrollment; onCourseClicked and
     * getSessionManager expect the host to implement SuggestedCourseListListener.
     */
    private SuggestedCourseListAdapter.OnCourseItemClickListener courseItemClickListener = new SuggestedCourseListAdapter.OnCourseItemClickListener() {
        @Override
        public void onCourseClicked(PromotionalCourse course) {
            listener.onCourseSelected(course);
        }

        @Override
        public void enrollCourse(final SingleSubscriber subscriber, final int courseId) {
            if (user != null) {
                // Enrollment sends the user's email and names along with the course id; with no
                // user, the request is not made and nothing here signals the subscriber.
                EnrollPromotionalCourseParameters enrollPromotionalCourseParameters = new EnrollPromotionalCourseParameters();
                enrollPromotionalCourseParameters.email = user.email;
                enrollPromotionalCourseParameters.firstName = user.firstName;
                enrollPromotionalCourseParameters.lastName = user.lastName;
                mSuggestedCourseListPresenter.enrollCourse(subscriber, apiEndpoint, courseId, enrollPromotionalCourseParameters);
            }
        }

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }

        @Override
        public void showMessage(final String message) {
            SuggestedCourseListFragment.this.showMessage(message);
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }
    };

    /**
     * Each load-more appends a placeholder row typed PROGRESS_TYPE, then requests pageNumber,
     * which showCourses already advanced after the last full page.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMoreItems) {
                final List<PromotionalCourse> list = adapter.getCourses();
                PromotionalCourse course = new PromotionalCourse();
                course.type = PROGRESS_TYPE;
                list.add(course);
                // The insert notification is posted to the RecyclerView's queue so it runs after
                // the current callback rather than inside it; list.size() - 1 is then the index of
                // the appended placeholder.
                mSuggestedCourseRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(list.size() - 1);
                    }
                });
                loadCourses();
            }
        }
    };

    /**
     * The host activity implements this to handle course selection and to supply the user and the
     * session manager.
     */
    public interface SuggestedCourseListListener {
        void onCourseSelected(PromotionalCourse course);

        User getUser();

        SessionManagerService getSessionManager();
    }
}
