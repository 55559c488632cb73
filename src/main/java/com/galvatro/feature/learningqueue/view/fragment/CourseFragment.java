/*
 * Shows the signed-in user's courses in one of two layouts, chosen by the host activity. Under
 * HomeActivity or CourseListActivity, the presenter's CourseTypes result is split into teaching,
 * enrolled and completed sections shown by CourseTypeAdapter. Under any other host, the result is
 * flattened into one swipeable CourseAdapter list of courses that have lectures. onCreate takes
 * the user from the host listener, and onActivityCreated injects dependencies, sets this fragment
 * as the presenter's view and starts the first load, which comes back through showCourseTypes. The
 * shared courses list is edited by swipe, delete, undo and TaskUpdateEvent handling, so its
 * indices must stay in step with the adapter's positions.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.course.event.SyncCoursesEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.learningqueue.view.adapter.CourseAdapter;
import com.galvatro.feature.learningqueue.view.adapter.CourseTypeAdapter;
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CourseFragment extends LoadDataFragment implements CoursesListView,
        CourseAdapter.CoursesAdapterListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Icon for the empty state on the download screen, set by updateDownloadEmptyState.
     */
    @BindDrawable(R.drawable.ic_download_cloud)
    Drawable mEmptyDownloadIcon;
    @BindString(R.string.profile_screen_my_courses_nocourse_message)
    public String mNoCourseMessageDescriptionString;
    @BindString(R.string.offline_label_course_info_data_not_available)
    public String mCourseInfoDataNotAvailable;

    @BindView(R.id.courses_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_to_refresh_course)
    SwipeRefreshLayout mSwipeRefreshCourse;
    @BindView(R.id.courses_list)
    RecyclerView mCoursesRecyclerView;
    @BindView(R.id.course_empty_container)
    ConstraintLayout mCourseEmptyView;
    @BindView(R.id.no_course_message_title)
    AppCompatTextView mNoCourseMessageTitleTextView;
    @BindView(R.id.no_course_message_description)
    AppCompatTextView mNoCourseMessageDescription;
    @BindString(R.string.no_registered_courses_message)
    public String mNoCoursesTextStr;
    @BindView(R.id.empty_icon)
    AppCompatImageView mCourseDownloadEmptyImage;
    @BindString(R.string.undo_text)
    String mUndoText;
    @BindString(R.string.download_empty_title)
    String mDownloadEmptyTitle;
    @BindString(R.string.download_empty_description)
    String mDownloadEmptyDescription;
    @Inject
    LearningQueuePresenter mLearningQueuePresenter;
    @Inject
    EventBus mEventBus;
    /**
     * Taken from the host listener in onCreate; it stays null when the host does not implement
     * CourseFragmentListener.
     */
    SessionManagerService sessionManagerService;
    private Context context;
    private Unbinder unbinder;
    private User user;
    private CourseFragmentListener listener;
    /**
     * Read in onCreateView from the environment properties and passed to every presenter load; it
     * is null until onCreateView runs.
     */
    private String apiEndpoint;
    private CourseAdapter courseAdapter;
    /**
     * Backs CourseAdapter in the download layout; swipe and delete callbacks remove by position,
     * so an index here must equal the adapter position.
     */
    private List<CourseMetaData> courses;
    /**
     * True only for the duration of a refreshCourses call; loadCourses passes it to the presenter
     * and uses it to pick the offline snackbar path.
     */
    private boolean refreshing = false;
    /**
     * Set by the undo action and read when the snackbar is dismissed to decide whether downloaded
     * files are deleted; each new removal resets it, so overlapping snackbars share one flag.
     */
    private boolean undoRequested = false;
    private CourseTypeAdapter courseTypeAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Clicks on a section item go to openCourse, which calls onCourseOpen with a null source,
     * while CourseAdapter clicks go to onCourseSelected instead.
     */
    private CourseTypeAdapter.CoursesAdapterListener courseTypeListener = new CourseTypeAdapter
            .CoursesAdapterListener() {
        @Override
        public void onCourseClicked(CourseMetaData course) {
            openCourse(course);
        }
    };

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here; later type checks on context decide which
        // layout showCourseTypes builds.
        this.context = getActivity();
        if (this.context instanceof CourseFragmentListener) {
            this.listener = (CourseFragmentListener) context;
        }
        if (listener != null) {
            this.user = listener.getUser();
            this.sessionManagerService = listener.getSessionManagerService();
        }
        // Organization id falls back to 0 when the host supplied no user.
        setOrganizationId(this.user != null ? this.user.organizationId : 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courses_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        //Theme
        mSwipeRefreshCourse.setColorSchemeColors(Color.parseColor(PresentationUtility.
                getStoredPrimaryColor(context, this.user != null ? this.user.organizationId : 0)));

        // Pull-to-refresh is turned off on the download screen, so refreshCourses is reached there
        // only through UpdateCourseEvent.
        if (getActivity() instanceof CourseDownloadViewActivity) {
            mSwipeRefreshCourse.setEnabled(false);
        }

        //set for swipe refresh
        mSwipeRefreshCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCourses();
            }
        });

        // Endpoint looked up by key in the environment properties file; a missing key gives null,
        // which is passed on to the presenter as is.
        apiEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");
        return view;
    }

    /**
     * The flag is raised only around the synchronous loadCourses call, so the presenter sees true
     * as its refresh argument and the flag is already false again when results arrive.
     */
    void refreshCourses() {
        refreshing = true;
        loadCourses();
        refreshing = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, before onStart, so mEventBus is set by the time onStart
        // registers with it.
        setUpCourses();
    }

    private void setUpCourses() {
        // HomeActivity hosts use HomeComponent for injection; every other host uses
        // CourseComponent.
        if (getActivity() instanceof HomeActivity) {
            getComponent(HomeComponent.class).inject(this);
        } else {
            getComponent(CourseComponent.class).inject(this);
        }

        courses = new ArrayList<>();
        // The view is attached before loading so the presenter's result can reach showCourseTypes.
        mLearningQueuePresenter.setView(this);
        setUpRecyclerView();
        loadCourses();

    }

    private void loadCourses() {
        // Offline with a refresh in progress: no presenter call, a no-internet snackbar and the
        // spinner stopped. Offline without a refresh, such as the first load or a sync event,
        // still goes to the presenter. With no user, nothing is loaded and the spinner is left as
        // it is.
        if (!SystemUtil.isInternetAvailable(context) && refreshing) {
            refreshing = false;
            showSyncSnackBar();
            finishRefresh();

        } else if (user != null) {
            mLearningQueuePresenter.loadCourses(user.uid, user.id, refreshing, apiEndpoint);
        }
    }

    private void setUpRecyclerView() {
        mCoursesRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The section adapter starts empty and is the first adapter in both layouts; the download
        // layout swaps it for a CourseAdapter in showCourseTypes.
        courseTypeAdapter = new CourseTypeAdapter(context, new ArrayList<CourseTypes>());
        courseTypeAdapter.setListener(courseTypeListener);
        mCoursesRecyclerView.setAdapter(courseTypeAdapter);
    }

    @Override
    public void showCourseTypes(CourseTypes courseTypes) {
        if (context instanceof HomeActivity || context instanceof CourseListActivity) {
            // Sections are replaced only when at least one of the three lists has items; otherwise
            // the earlier sections stay and only the refresh and empty state are updated.
            if (courseTypes != null && ((courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0)
                    || (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0)
                    || (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0))) {
                ArrayList<CourseTypes> data = new ArrayList<CourseTypes>();
                // Sections appear in the order teaching, enrolled, completed, and addCourseType
                // skips empty lists, so a user with only completed courses gets a single section.
                addCourseType(data, "teachingCoursesList", courseTypes.teachingCoursesList);
                addCourseType(data, "enrolledCoursesList", courseTypes.enrolledCoursesList);
                addCourseType(data, "completedCoursesList", courseTypes.completedCoursesList);
                courseTypeAdapter.setCourseTypes(data);
            }
            refreshing = false;
            finishRefresh();
        } else {
            // The download layout builds a new adapter on each result, so the courses field and
            // the adapter are replaced together.
            courses = collectCoursesWithLectures(courseTypes);
            courseAdapter = new CourseAdapter(this.context, courses, "course_view_download");
            courseAdapter.setListener(this);
            if (mCoursesRecyclerView != null) {
                mCoursesRecyclerView.setAdapter(courseAdapter);
                // The touch helper is created once, for left swipes only, and attached again to
                // the same RecyclerView on later results.
                if (itemTouchHelper == null) {
                    ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0,
                            ItemTouchHelper.LEFT, this);
                    itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
                }
                itemTouchHelper.attachToRecyclerView(mCoursesRecyclerView);
                if (courses != null && courses.size() == 0) {
                    updateDownloadEmptyState();
                }
            }
        }
    }

    /**
     * Walks completed, then enrolled, then teaching courses, mapping each entry to a Course,
     * skipping those that map to null, and keeping the populated metadata only when lecturesCount
     * is above 0. For example, completed [A with 3 lectures] and enrolled [B with 0, C with 2]
     * give [A, C]. A course present in two lists is added twice.
     */
    private List<CourseMetaData> collectCoursesWithLectures(CourseTypes courseTypes) {
        List<CourseMetaData> courses = new ArrayList<>();
        if (courseTypes != null) {
            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                for (CourseMetaData metaData : courseTypes.completedCoursesList) {
                    Course courseData = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (courseData != null) {
                        CourseMetaData courseMetaData = CourseUtil.populateCourseMetaData(context, courseData.id, metaData);
                        if (courseMetaData.lecturesCount > 0) {
                            courses.add(courseMetaData);
                        }
                    }
                }
            }

            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                for (CourseMetaData metaData : courseTypes.enrolledCoursesList) {
                    Course courseData = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (courseData != null) {
                        CourseMetaData courseMetaData = CourseUtil.populateCourseMetaData(context, courseData.id, metaData);
                        if (courseMetaData.lecturesCount > 0) {
                            courses.add(courseMetaData);
                        }
                    }
                }
            }

            if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                for (CourseMetaData metaData : courseTypes.teachingCoursesList) {
                    Course courseData = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (courseData != null) {
                        CourseMetaData courseMetaData = CourseUtil.populateCourseMetaData(context, courseData.id, metaData);
                        if (courseMetaData.lecturesCount > 0) {
                            courses.add(courseMetaData);
                        }
                    }
                }
            }
        }
        return courses;
    }

    @Override
    public void onCourseClicked(CourseMetaData courseMetaData) {
        if (listener != null) {
            listener.onCourseSelected(courseMetaData);

        }
    }

    @Override
    public void onCourseDeleteClicked(CourseMetaData courseMetaData) {
        // Position comes from indexOf, so it depends on how CourseMetaData compares for equality.
        removeCourseWithUndo(courseMetaData, courses.indexOf(courseMetaData));
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The swipe position is used directly as the index into courses, relying on list and
        // adapter being in step.
        removeCourseWithUndo(courses.get(position), position);
    }

    /**
     * The row is removed at once, but downloaded files are deleted only when the snackbar is
     * dismissed without undo. Undo puts the same item back at its old position and rebinds the
     * whole list.
     */
    private void removeCourseWithUndo(CourseMetaData courseMetaData, int position) {
        undoRequested = false;
        courses.remove(position);
        courseAdapter.notifyItemRemoved(position);
        // Mapped after removal only for the name in the message and the id used when the snackbar
        // closes.
        final Course course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);
        Snackbar.make(mCoursesRecyclerView, course.name + " Deleted", Snackbar.LENGTH_LONG)
                .setAction(mUndoText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        undoRequested = true;
                        courses.add(position, courseMetaData);
                        courseAdapter.notifyDataSetChanged();
                        updateDownloadEmptyState();
                    }
                }).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Dismissal also fires after an undo click, so the flag is what keeps the files in
                // that case.
                if (!undoRequested) {
                    CourseUtil.deleteDownloadedFiles(context, course.id);
                }
            }
        }).show();
        // Removing the last row switches to the download empty state.
        updateDownloadEmptyState();
    }

    /**
     * Section-layout empty state, driven by the section adapter's item count rather than by the
     * courses list.
     */
    private void updateEmptyState() {
        try {
            if (courseTypeAdapter != null && courseTypeAdapter.getItemCount() < 1) {
                mCourseEmptyView.setVisibility(View.VISIBLE);

                if (mNoCourseMessageDescriptionString != null && mNoCourseMessageDescription != null) {
                    mNoCourseMessageDescription.setText(mNoCourseMessageDescriptionString);
                }
                mNoCourseMessageTitleTextView.setText(mNoCoursesTextStr);

            } else {
                mCourseEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // failures while updating the empty view are ignored
        }

    }

    /**
     * Download empty state: swaps in the download icon and both texts when the list is empty, and
     * hides the empty view otherwise.
     */
    private void updateDownloadEmptyState() {
        if (courses != null && courses.size() == 0) {
            mCourseEmptyView.setVisibility(View.VISIBLE);
            mCourseDownloadEmptyImage.setImageDrawable(mEmptyDownloadIcon);
            mNoCourseMessageTitleTextView.setText(mDownloadEmptyTitle);
            mNoCourseMessageDescription.setText(mDownloadEmptyDescription);
        } else {
            mCourseEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps one list in its own CourseTypes, tagged with the type name and filling only the
     * matching field; a null or empty list adds nothing. The name is matched ignoring case.
     */
    private void addCourseType(ArrayList<CourseTypes> coursesData, String type, List<CourseMetaData> coursesList) {
        if (coursesList != null && coursesList.size() > 0) {
            CourseTypes courseTypes = new CourseTypes();
            courseTypes.type = type;
            if (type.equalsIgnoreCase("enrolledCoursesList")) {
                courseTypes.enrolledCoursesList = coursesList;
            }
            if (type.equalsIgnoreCase("teachingCoursesList")) {
                courseTypes.teachingCoursesList = coursesList;
            }
            if (type.equalsIgnoreCase("completedCoursesList")) {
                courseTypes.completedCoursesList = coursesList;
            }
            coursesData.add(courseTypes);
        }

    }

    /**
     * Stops the spinner only if it is running, then re-checks the section-layout empty view in
     * every case.
     */
    void finishRefresh() {
        if (mSwipeRefreshCourse != null && mSwipeRefreshCourse.isRefreshing()) {
            mSwipeRefreshCourse.setRefreshing(false);
        }
        updateEmptyState();
    }

    private void openCourse(CourseMetaData courseMetaData) {
        if (listener != null) {
            listener.onCourseOpen(courseMetaData, null);

        }
    }


    private void showSyncSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * A sync event reloads without forcing a refresh, so the offline snackbar path is not taken.
     */
    public void onEventMainThread(SyncCoursesEvent event) {
        try {
            int courseCount = event.count;
            loadCourses();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Reloads the courses as a forced refresh.
     *
     * @param event
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            refreshCourses();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removes a deleted course or refreshes downloaded lecture counts on the download screen.
     *
     * @param event the task update
     */
    public void onEventMainThread(TaskUpdateEvent event) {
        // Acts only on successful task events while the host is the download screen.
        if (event != null && event.success && getActivity() instanceof CourseDownloadViewActivity) {
            if (courses != null && courses.size() > 0) {
                for (CourseMetaData course : courses) {
                    Course courseData = CourseEntityDataMapper.toCourseFromMetaData(course);
                    if (courseData != null) {
                        // Matches the mapped Course id with the course id that the event names.
                        if (course != null && courseData.id == event.courseId) {
                            if ("delete_course_task".equalsIgnoreCase(event.taskType)) {
                                int index = courses.indexOf(course);
                                // The loop breaks right after removal, because continuing the
                                // for-each over a list that was just changed would throw
                                // ConcurrentModificationException.
                                courses.remove(index);
                                courseAdapter.notifyItemRemoved(index);
                                updateDownloadEmptyState();
                                break;
                            } else if ("update_downloaded_lecture_count"
                                    .equalsIgnoreCase(event.taskType)) {
                                // A lecture-count update rebinds the whole list and keeps looping,
                                // so it runs once for each entry whose id matches.
                                courseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        // onStart runs again after every stop while unregistering happens only in onDestroy, so
        // the check prevents registering twice; 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            // Registration spans from onStart to onDestroy, so events can still arrive between
            // onDestroyView and onDestroy.
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLearningQueuePresenter != null) {
            // The presenter's subscription is cancelled along with the view, before the bound
            // views are cleared.
            mLearningQueuePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Must be implemented by the host activity; without it, user stays null and loadCourses never
     * calls the presenter.
     */
    public interface CourseFragmentListener {
        void onCourseSelected(CourseMetaData courseMetaData);

        void onCourseOpen(CourseMetaData courseMetaData, String source);

        SessionManagerService getSessionManagerService();

        User getUser();
    }
}
