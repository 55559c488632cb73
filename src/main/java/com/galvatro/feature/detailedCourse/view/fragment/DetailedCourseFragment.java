/*
 * Shows one course's detail screen: header image, title and instructors, a menu of content
 * entries, an enroll button and a last-accessed row. Course data comes from the CourseMetaData
 * given to newInstance. onCreate takes the session manager, user and organization from a host
 * activity that implements DetailedCourseListener. onCreateView binds views, injects the
 * presenters, then builds the header and the menu, and the menu asks for the course structure when
 * the user is enrolled in an active course. Presenter results return through the view callbacks,
 * which store the structure on course and then fetch and insert the last-accessed section; menu
 * taps and launches go to the listener, and enrolling posts EventBus events.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.DetailedCourseView;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.detailedCourse.view.adapter.DetailedCourseContentAdapter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements both view interfaces so the two injected presenters can report back to it;
 * injectDependencies registers the fragment as each presenter's view.
 */
public class DetailedCourseFragment extends LoadDataFragment implements DetailedCourseView,
        CoursesListView  {

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;
    /**
     * Set to the host activity in onCreate; every later Context use (network checks, properties,
     * images, snackbars) reads it, so a call before onCreate sees null.
     */
    private Context context;

    /**
     * Filled by DetailedCourseFragment_MembersInjector only when the host is a
     * DetailedCourseActivity that supplies a CourseComponent; otherwise it stays null, which
     * loadCourseInfo and onDestroy check for.
     */
    @Inject
    GetCoursePresenter mGetCoursePresenter;
    @Inject
    LearningQueuePresenter mLearningQueuePresenter;

    /**
     * Rebuilt each time setUpCourseContentList runs, so a rebuilt menu replaces the previous
     * adapter along with any last-accessed data set on it.
     */
    DetailedCourseContentAdapter contentAdapter;

    @BindView(R.id.detailed_course_body_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Enroll color shows before enrolling and is restored after a failed request; the enrolled
     * color below shows as soon as the button is tapped.
     */
    @BindColor(R.color.pink) int mEnrollBtnBgColor;
    @BindColor(R.color.green) int mEnrolledBtnBgColor;

    @BindView(R.id.detailed_card_scroll_view)
    ScrollView mCourseScrollView;

    @BindView(R.id.course_image)
    AppCompatImageView mCourseImage;

    @BindView(R.id.course_title)
    AppCompatTextView mCourseTitle;

    @BindView(R.id.user_recycler_view)
    RecyclerView mCourseInstructorRecyclerView;

    CourseInstructorAdapter instructorAdapter;

    @BindView(R.id.course_content_label)
    AppCompatTextView mCourseContentLabel;

    @BindView(R.id.course_content_list)
    RecyclerView mCourseContentRecyclerView;

    /**
     * The enroll button: visible only for an active course the user is not enrolled in.
     */
    @BindView(R.id.enroll_button)
    AppCompatButton mCourseEnrollRL;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeCourseInfo;

    @BindString(R.string.snackbar_message_course_info_data_unavailable)
    String mCourseInfoDataUnavailableSnackBarMsg;

    /**
     * These public labels double as menu entries, and contentListener picks an action by comparing
     * the tapped title with them, so each must differ from the others.
     */
    @BindString(R.string.description_label)
    public String mCourseDescriptionLabel;

    @BindString(R.string.detailedcourse_label_courseware)
    public String mCourseWareLabel;

    @BindString(R.string.detailedcourse_label_course_forum)
    public String mCourseForumLabel;

    @BindString(R.string.detailedcourse_label_course_content)
    String mDetailedCourseLabelCourseContent;

    /**
     * Title of the row that showLastAccessedItem places at position 0 of the menu.
     */
    @BindString(R.string.detailedcourse_label_last_accessed)
    String mLastAccessedLabel;

    /**
     * The only menu entry for a course whose end date is not in the future.
     */
    @BindString(R.string.detailedcourse_label_not_active)
    String mCourseNotActiveLabel;

    @BindString(R.string.promotion_course_enroll)
    String mPromotionalCourseEnroll;

    @BindString(R.string.promotion_course_enrolled)
    String mPromotionalCourseEnrolled;

    @BindString(R.string.paid_courses_not_enroll_msg)
    public String mNotEnrollMsg;

    /**
     * The course detail entity last given to newInstance; a fragment the framework re-creates
     * starts from it.
     */
    private static CourseMetaData lastCourseMetaData;

    /**
     * This fragment's course detail entity.
     */
    private CourseMetaData courseMetaData = lastCourseMetaData;

    /**
     * Static; newInstance sets it from the metadata id and only trackScreenView reads it. A null
     * argument keeps the previous value, and matchCourseInList changing courseMetaData.id does not
     * update it.
     */
    private static int courseId;

    /**
     * Whether to force fetching the course info from the server.
     */
    private boolean forceRefresh = false;

    /**
     * ApiEndpoint to fetch the course content.
     */
    private String apiEndpoint;

    /**
     * Taken from the listener in onCreate; it is null when the host is not a
     * DetailedCourseListener, and then loading, enrolling and the offline launch check are
     * skipped.
     */
    private User user;

    private Organization organization;

    /**
     * Built from courseMetaData in setUpHeader; it later receives the course structure and the id
     * set by matchCourseInList, and it is what every listener call passes on.
     */
    private Course course;

    /**
     * From the listener; used for the offline course-info check and to save the enroll status.
     */
    SessionManagerService sessionManager;

    DetailedCourseListener listener;

    /**
     * Dispatches menu taps by matching the title text against the label strings; a title that
     * matches none of them, such as the not-active label, does nothing.
     */
    DetailedCourseContentAdapter.CourseContentAdapterListener contentListener = new DetailedCourseContentAdapter.CourseContentAdapterListener() {
        @Override
        public void onContentClicked(String title) {

            if (mCourseWareLabel.equals(title)) {
                if (listener != null) {
                    listener.openCourseware(course);
                }
            } else if (mCourseForumLabel.equals(title)) {
                // The forum entry goes through openCourse, which checks connectivity and stored
                // course info before launching.
                openCourse(course);
            } else if (mCourseDescriptionLabel.equals(title)) {
                if (listener != null) {
                    listener.openCourseDescription(course);
                }
            }
        }

        @Override
        public void onLastAccessedClicked(String sectionId) {
            // The section id is the one passed to setLastAccessedData in showLastAccessedItem.
            if (listener != null) {
                listener.openCourseSection(course, sectionId);
            }
        }
    };

    /**
     * A null argument leaves courseId unchanged.
     */
    public static DetailedCourseFragment newInstance(CourseMetaData courseMetaData) {
        DetailedCourseFragment fragment = new DetailedCourseFragment();
        // The field initializer has already copied the previous static value into courseMetaData;
        // this assignment replaces it before the static is updated.
        fragment.courseMetaData = courseMetaData;
        lastCourseMetaData = courseMetaData;
        if (courseMetaData != null) {
            courseId = courseMetaData.id;
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is the only source for the listener; a host that does not implement
        // DetailedCourseListener leaves listener, sessionManager, user and organization null.
        context = getActivity();

        if (context instanceof DetailedCourseListener) {
            listener = (DetailedCourseListener) getActivity();
        }
        if (listener != null) {
            sessionManager = listener.getSessionManager();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // With no user, 0 is passed; the refresh color and the offline snackbar use the same
        // fallback.
        int organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    /**
     * Inflates the layout and sets up the course views.
     *
     * @param inflater           Inflater to render the fragment's UI Components
     * @param container          Parent View Group that will contain the fragment's UI
     * @param savedInstanceState Previous UI State Info.
     * @return the inflated view
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detailed_course_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read from the environment properties file each time the view is created; every presenter
        // call passes this value.
        apiEndpoint = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");

        // The first load forces a server fetch only when internet is available; offline,
        // loadCourseInfo passes false.
        forceRefresh = SystemUtil.isInternetAvailable(context);
        // Injection must come before setUpCourseContentList, which calls loadCourseInfo and needs
        // mGetCoursePresenter.
        injectDependencies();
        // The instructor adapter must exist before setUpHeader fills it with the course's
        // instructors.
        setUpInstructorList();
        // The header runs before the menu because it creates course, which the menu listener and
        // the structure callback use.
        setUpHeader();
        setUpCourseContentList();
        // The spinner tint parses the stored primary color for the user's organization, or for 0
        // without a user; Color.parseColor throws if the stored value is not a parsable color.
        mSwipeCourseInfo.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeCourseInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a pull stops the spinner at once; online, it forces a server reload,
                // and showCourseStructureWithSync hides the spinner when the result arrives.
                if (!EdDomainUtility.isNetworkAvailable(context)) {
                    showOfflineSnackBar();
                    hideRefreshIndicator();
                } else {
                    forceReloadCourse();
                }
            }
        });
        return view;
    }

    /**
     * Fills the image, title and instructors from courseMetaData; null metadata leaves course
     * null. Any exception is only logged, and only when logging is enabled, so the header can stay
     * partly filled.
     */
    private void setUpHeader() {
        try{
            if (courseMetaData != null) {
                if (courseMetaData.image != null || courseMetaData.logoUrl != null) {
                    // logoUrl wins over image: with both set, the logo is loaded.
                    String courseImageUrl = courseMetaData.logoUrl != null ? courseMetaData.logoUrl : courseMetaData.image;
                    courseImageUrl = PresentationUtility.addHttpsScheme(courseImageUrl);
                    ImageUtil.getInstance().loadImage(context, courseImageUrl,
                            mCourseImage, false);
                }
                if (mCourseTitle != null) {
                    if (courseMetaData.name != null) {
                        mCourseTitle.setText(courseMetaData.name);
                    }
                }

                // course is created here and nowhere else in this class, so later callbacks depend
                // on setUpHeader having run with non-null metadata.
                course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);
                // Instructors show only when the list is non-empty and the organization's config
                // does not hide them; otherwise the list is set to GONE.
                if (course.instructors != null && course.instructors.size() > 0 && !CustomTabConfigUtil.isHideCourseInstructorEnabled(organization)) {
                    mCourseInstructorRecyclerView.setVisibility(View.VISIBLE);
                    instructorAdapter.setInstructors(course.instructors);
                } else {
                    mCourseInstructorRecyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in setUpHeader: "+e);
            }
        }
    }

    private void setUpInstructorList() {
        mCourseInstructorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        instructorAdapter = new CourseInstructorAdapter(context, new ArrayList<>());
        mCourseInstructorRecyclerView.setAdapter(instructorAdapter);
    }

    /**
     * Builds the menu and the enroll button from courseMetaData; it runs from onCreateView and
     * again after a successful enroll. Null metadata throws at the first check, the catch swallows
     * it, and no adapter is set.
     */
    private void setUpCourseContentList() {
        try {
            ArrayList<String> courseMenuModuleList = new ArrayList<>();
            // A course is expired when its end date is set and not in the future; a course with no
            // end date counts as active. An expired course gets only the not-active entry and no
            // structure fetch.
            if (courseMetaData.endDate != null && !DateTimeUtil.isFutureDate(courseMetaData.endDate)) {
                courseMenuModuleList.add(mCourseNotActiveLabel);
            } else {
                mCourseContentLabel.setText(mDetailedCourseLabelCourseContent);
                // Starts the structure fetch, which runs only for an enrolled user.
                loadCourseInfo();
                // Courseware appears only while the user is enrolled and has not completed the
                // course, forums depend on the organization's forums setting, and the description
                // always comes last. For example, enrolled, incomplete and forums on gives
                // courseware, forum, description.
                if (courseMetaData.isUserEnrolled && !courseMetaData.isUserCourseCompleted) {
                    courseMenuModuleList.add(mCourseWareLabel);
                }
                if (CustomTabConfigUtil.isSettingVisible(organization, "forums")) {
                    courseMenuModuleList.add(mCourseForumLabel);
                }

                courseMenuModuleList.add(mCourseDescriptionLabel);
            }
            mCourseContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            contentAdapter = new DetailedCourseContentAdapter(getActivity(), courseMenuModuleList, mLastAccessedLabel);
            contentAdapter.setListener(contentListener);
            mCourseContentRecyclerView.setAdapter(contentAdapter);

            // The same expiry test decides the button: expired or enrolled hides it; otherwise it
            // shows the enroll text and color and enrolls on tap.
            if (courseMetaData.endDate != null && !DateTimeUtil.isFutureDate(courseMetaData.endDate)) {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.GONE);
                }
            } else if (courseMetaData.isUserEnrolled) {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.GONE);
                }

            } else {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.VISIBLE);
                    mCourseEnrollRL.setText(mPromotionalCourseEnroll);
                    mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor);
                    mCourseEnrollRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enrollInPromotionalCourse();
                        }
                    });
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setUpCourseContentList ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Force refresh the course.
     */
    void forceReloadCourse() {
        // forceRefresh stays true afterwards, so later loadCourseInfo calls, such as the one after
        // enrolling, also force a server fetch.
        forceRefresh = true;
        loadCourseInfo();
    }

    /**
     * Stops the swipe refresh indicator.
     */
    void hideRefreshIndicator() {
        if ((mSwipeCourseInfo != null) && (mSwipeCourseInfo.isRefreshing())) {
            mSwipeCourseInfo.setRefreshing(false);
        }
    }

    /**
     * Reload the learning queue courses once the course is enrolled.
     */
    private void addToLearningQueue() {
        // Runs only while courseMetaData.id equals its savannahCourseId and the user is enrolled;
        // otherwise nothing is reloaded.
        if ((mLearningQueuePresenter != null) && (user != null) && (courseMetaData != null) &&
                (courseMetaData.id == courseMetaData.savannahCourseId) &&
                (courseMetaData.isUserEnrolled)) {
            mLearningQueuePresenter.loadCourses(user.uid, user.id, true, apiEndpoint);
        }
    }

    /**
     * Looks this course up by savannahCourseId and copies the matching entry's id into
     * courseMetaData and course. The enrolled list is searched first and the teaching list only if
     * that finds nothing; the completed list is always searched, so a match there overwrites an
     * earlier one.
     */
    @Override
    public void showCourseTypes(CourseTypes courseTypes) {
        boolean found = false;
        if (courseTypes != null) {
            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                found = matchCourseInList(courseTypes.enrolledCoursesList);
            }
            if (!found) {
                if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                    matchCourseInList(courseTypes.teachingCoursesList);
                }
            }
            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                matchCourseInList(courseTypes.completedCoursesList);
            }
        }
    }

    /**
     * Skips null entries and stops at the first entry whose savannahCourseId equals this course's.
     * It returns false and changes nothing when courseMetaData or course is null or no entry
     * matches.
     */
    private boolean matchCourseInList(List<CourseMetaData> metaDataList) {
        boolean found = false;
        for (CourseMetaData metaData : metaDataList) {
            if (metaData != null && courseMetaData != null && course != null && metaData.savannahCourseId == courseMetaData.savannahCourseId) {
                found = true;
                courseMetaData.id = metaData.id;
                course.id = metaData.id;
                break;
            }
        }
        return found;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackScreenView();
    }

    /**
     * Called When the fragment's View has been detached from the Activity.
     */
    @Override
    public void onDestroyView() {
        // Only the view bindings are released here; the presenters stay subscribed until
        // onDestroy.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either presenter may be null when injection was skipped.
        if (mGetCoursePresenter != null) {
            mGetCoursePresenter.unsubscribe();
        }
        if (mLearningQueuePresenter != null) {
            mLearningQueuePresenter.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inject all dependencies via Dagger.
     */
    private void injectDependencies() {
        // Only a DetailedCourseActivity host with a CourseComponent injects; any other host leaves
        // both presenters null, so no course data is fetched.
        if (getActivity() instanceof DetailedCourseActivity && getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).inject(this);
            // Registering the fragment as each presenter's view is what routes results back to the
            // callbacks below.
            mGetCoursePresenter.setDetailedCourseView(this);
            mLearningQueuePresenter.setView(this);
        }
    }

    /**
     * Load course info from server.
     */
    private void loadCourseInfo() {
        try {
            // Fetches the structure by savannahCourseId only for an enrolled user with an injected
            // presenter. In every other case it just stops the spinner, so a pull on a course the
            // user is not enrolled in ends at once.
            if (courseMetaData.isUserEnrolled && mGetCoursePresenter != null && user != null) {
                mGetCoursePresenter.fetchCourseStructure(apiEndpoint, courseMetaData.savannahCourseId, forceRefresh, user.uid);
            } else {
                hideRefreshIndicator();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in loadCourseInfo: "+e);
            }
        }
    }

    @Override
    public void showCourseStructureWithSync(CourseStructure courseStructure, boolean isSyncDone) {
        try {
            hideRefreshIndicator();
            if (course != null && courseStructure != null) {
                course.courseStructure = courseStructure;
            }
            loadLastAccessedItem(isSyncDone);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setCourseStructure ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem) {
        boolean found = false;
        try {
            if (lastAccessedCourseItem != null && courseMetaData != null && !courseMetaData.isUserCourseCompleted &&
                    contentAdapter != null && lastAccessedCourseItem.lastVisitedModuleId != null && course != null && course.courseStructure != null
                    && course.courseStructure.chapters != null && course.courseStructure.chapters.size() > 0) {
                for (CourseChapter courseChapter : course.courseStructure.chapters) {
                    if (!found && courseChapter.sequentials != null && courseChapter.sequentials.size() > 0) {
                        innerLoop:
                        for (CourseSequential courseSequential : courseChapter.sequentials) {
                            if (!found && courseSequential.id != null &&
                                    courseSequential.id.equalsIgnoreCase(lastAccessedCourseItem.lastVisitedModuleId)) {
                                found = true;
                                contentAdapter.setLastAccessedData(courseSequential.name, courseSequential.id);
                                List<String> courseMenuModuleList = contentAdapter.getContentTitles();
                                String header = courseMenuModuleList.get(0);
                                // If the top title already equals the label, it is reset in place,
                                // so repeated calls, for example from each onResume, do not stack
                                // duplicate rows; otherwise the label is inserted above the
                                // existing entries.
                                if (header != null && header.equalsIgnoreCase(mLastAccessedLabel)) {
                                    courseMenuModuleList.set(0, mLastAccessedLabel);
                                    contentAdapter.notifyItemChanged(0);
                                } else {
                                    courseMenuModuleList.add(0, mLastAccessedLabel);
                                    contentAdapter.notifyItemInserted(0);
                                }
                                contentAdapter.notifyDataSetChanged();
                            } else if (found) {
                                break innerLoop;
                            }
                        }
                    } else if (found) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showLastAccessedCourseItem ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showCourseContent() {
        // Shows the course-info-unavailable snackbar, and only while the layout and context exist.
        if (mCoordinatorLayout != null && context != null) {
            SnackBarUtil.showSnackBar(context, mCoordinatorLayout, mCourseInfoDataUnavailableSnackBarMsg, true, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the last-accessed item on every resume of an incomplete course, with isSyncDone
        // true. If no structure is stored yet, showLastAccessedItem finds no chapters and changes
        // nothing.
        if (courseMetaData != null && !courseMetaData.isUserCourseCompleted) {
            loadLastAccessedItem(true);
        }
    }

    private void loadLastAccessedItem(boolean isSyncDone) {
        try {
            // Requires internet, a user with a positive uid whose organization host name is not
            // the excluded one, and an enrolled course. If courseMetaData or the presenter is
            // null, the call throws and the catch logs it.
            if (SystemUtil.isInternetAvailable(context) && user != null &&
                    !"exampleorg".equalsIgnoreCase(user.organizationHostName) &&
                    user.uid > 0 && courseMetaData.isUserEnrolled) {
                mGetCoursePresenter
                        .fetchLastAccessedCourseItem(apiEndpoint, courseMetaData.savannahCourseId, user.uid, isSyncDone);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getastAccessedCourseItem ==>> "
                        + e.getMessage());
            }
        }
    }

    private void openCourse(final Course selected) {
        // Offline with a user: asks sessionManager.isCourseInfoExists with the course id and user uid,
        // and launches only on a true result. An error does nothing. Online, the course launches
        // directly when its id is positive.
        if (!EdDomainUtility.isNetworkAvailable(context) && user !=null) {
            sessionManager.isCourseInfoExists(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isValid) {
                    if (isValid) {
                        if (selected != null && selected.id > 0) {
                            listener.launchCourse(selected);
                        }
                    } else {
                        showOfflineSnackBar();
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            }, selected.id, user.uid);
        } else {
            // This branch also covers being offline with no user, since the offline check needs
            // user.uid.
            if (selected != null && selected.id > 0) {
                listener.launchCourse(selected);
            }
        }
    }

    /**
     * Enrolls by savannahCourseId with the user's email and names. The button switches to the
     * enrolled text and color before the request and switches back if it fails.
     */
    private void enrollInPromotionalCourse() {
        try {
            if (listener != null && user != null && courseMetaData != null) {
                EnrollPromotionalCourseParameters enrollPromotionalCourseParameters = new EnrollPromotionalCourseParameters();
                enrollPromotionalCourseParameters.email = user.email;
                enrollPromotionalCourseParameters.firstName = user.firstName;
                enrollPromotionalCourseParameters.lastName = user.lastName;
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setText(mPromotionalCourseEnrolled);
                    mCourseEnrollRL.setBackgroundColor(mEnrolledBtnBgColor);
                }
                // Metadata that is already enrolled gets the enrolled button look but sends no
                // request.
                if (!courseMetaData.isUserEnrolled) {
                    mGetCoursePresenter.enrollPromotionalCourse(new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // Success marks the metadata enrolled before rebuilding the menu, so
                            // setUpCourseContentList hides the button, adds courseware and starts
                            // the structure fetch; addToLearningQueue also checks this flag.
                            courseMetaData.isUserEnrolled = true;
                            mCourseEnrollRL.setVisibility(View.GONE);
                            setUpCourseContentList();
                            addToLearningQueue();
                            // Update Promotional course
                            updatePromotionalEnrollStatus(PromotionalCourseEntityDataMapper.toPromotionalCourse(courseMetaData));

                            /**
                             * Notify Channel Course screen, about the course enroll event.
                             */
                            UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                            // The channel event gets a freshly mapped PromotionalCourse, while the
                            // course event below carries the metadata object itself.
                            updateCourseEnrollEvent.course = PromotionalCourseEntityDataMapper.toPromotionalCourse(courseMetaData);
                            EventBus.getDefault().post(updateCourseEnrollEvent);

                            /**
                             * Notify about the updated course.
                             */
                            UpdateCourseEvent updateCourseEvent = new UpdateCourseEvent();
                            updateCourseEvent.course = courseMetaData;
                            EventBus.getDefault().post(updateCourseEvent);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Exception caught while Enrolling the course ==>> " + error.getMessage());
                            }
                            showError(error.getMessage());

                            if (mCourseEnrollRL != null) {
                                mCourseEnrollRL.setText(mPromotionalCourseEnroll);
                                mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor);
                            }
                        }
                    }, apiEndpoint, courseMetaData.savannahCourseId, enrollPromotionalCourseParameters);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while Enrolling the course ==>> " + e.getMessage());
            }
        }
    }

    private void showOfflineSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user != null ? user.organizationId : 0);
    }

    private void trackScreenView() {
        // Logs with the static courseId, which comes from the latest newInstance call with
        // non-null metadata and may not be this fragment's course.
        AmplitudeUtil.logViewCourse("learn_taba",  courseId);
    }

    /**
     * Update promotion course status.
     *
     * @param promotionalCourse
     */
    private void updatePromotionalEnrollStatus(PromotionalCourse promotionalCourse) {
        // Saves the enrolled course for user.uid and only logs the outcome; the call is skipped
        // when there is no session manager or no user.
        if ((sessionManager != null) && (promotionalCourse != null) && user != null) {
            sessionManager.savePromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Promotional Course Enroll Status updated.");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, promotionalCourse, user.uid);
        }
    }

    /**
     * Custom listener for launch course.
     */
    public interface DetailedCourseListener {
        /**
         * Implemented by the host activity. onCreate reads the three getters once, and the other
         * methods receive the course built in setUpHeader.
         */
        SessionManagerService getSessionManager();

        User getUser();

        Organization getOrganization();

        void launchCourse(Course course);

        void openCourseware(Course course);

        void openCourseDescription(Course course);

        void openCourseSection(Course course, String sectionId);
    }


}
