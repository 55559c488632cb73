/*
 * Shows the details of a course passed as CourseMetaData in the "course" intent extra. onCreate
 * starts a chain of calls: loadUser, then loadOrganization, then loadCourseId, then initFragment.
 * A failure to load the user or the organization still moves on to the course id step. The course
 * id is resolved before the fragment is added. The fragment calls back through the listener
 * methods, and the navigation ones first save the course to the session and then open the
 * courseware, a section, the description or the forum.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity to view course details
 */

public class DetailedCourseActivity extends BaseActivity
        implements HasComponent, DetailedCourseFragment.DetailedCourseListener {

    @BindString(R.string.detailedcourse_screen_title)
    String mDetailedCourseScreenTitle;
    @BindString(R.string.course_enroll_failed_message)
    String mCourseEnrollFailedMessage;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read from the intent and handed to the fragment; loadCourseId may overwrite its id before
     * the fragment is created.
     */
    private CourseMetaData metaData;
    private int courseId;
    /**
     * The value "show_forum_post" makes loadCourseId call launchCourse right away.
     */
    private String screenType;
    private Unbinder unbinder;
    private CourseComponent component;
    private Context context;
    private User user;
    private Organization organization;

    @Override
    public Object getComponent() {
        return getCourseComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, DetailedCourseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        unbinder = ButterKnife.bind(this);
        initComponent();
        // Extras are read before loadUser starts the chain because loadCourseId and initFragment
        // use metaData.
        readIntentExtras();
        loadUser();
    }

    /**
     * On success this sets up the toolbar with the organization id (0 for a null user) and
     * continues with the organization. On error the toolbar is not set up, and the chain skips
     * straight to the course id. Nothing loads if mSessionManagerService is null.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    DetailedCourseActivity.this.user = user;
                    ActionBarUtil.setupActionBar(DetailedCourseActivity.this.context, mToolbar, mDetailedCourseScreenTitle, true, true, null,
                            DetailedCourseActivity.this.user != null ? DetailedCourseActivity.this.user.organizationId : 0);
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    loadCourseId();
                }
            });
        }
    }

    /**
     * Both outcomes continue to loadCourseId; after an error organization stays null, and
     * getOrganization returns that null.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    DetailedCourseActivity.this.organization = organization;
                    loadCourseId();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    loadCourseId();
                }
            }, user.organizationId);
        }
    }

    /**
     * Queried with metaData.savannahCourseId. A positive result becomes courseId and is written
     * into metaData.id. Otherwise the positive metaData.id is used, or failing that
     * savannahCourseId; for example a result of 0, metaData.id 0 and savannahCourseId 57 give
     * courseId 57.
     */
    private void loadCourseId() {
        mSessionManagerService.countTeamMembers(new SingleSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer id) {
                if (id > 0) {
                    courseId = id;
                    // metaData is updated before initFragment, so the fragment is created with the
                    // resolved id.
                    metaData.id = id;
                } else {
                    courseId = metaData.id > 0 ? metaData.id : metaData.savannahCourseId;
                }
                // Builds a minimal Course with the resolved id, the meta data name and an empty
                // description; the fragment is still added afterwards.
                if (screenType != null && screenType.equalsIgnoreCase("show_forum_post")) {
                    Course course = new Course();
                    course.id = courseId;
                    course.courseTitle = metaData.name;
                    course.courseDescription = "";
                    launchCourse(course);
                }
                initFragment();
            }

            // On error the metaData course id is used and the fragment is still shown.
            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception in getCourseIdFromDatabase : " + error.getMessage());
                courseId = metaData.id > 0 ? metaData.id : metaData.savannahCourseId;
                initFragment();
            }
        }, metaData.savannahCourseId);
    }

    private void readIntentExtras() {
        metaData = (CourseMetaData) getIntent().getSerializableExtra("course");
        screenType = getIntent().getStringExtra("courseScreenType");
    }

    /**
     * Exceptions from adding the fragment are logged and not rethrown, which leaves the screen
     * without a fragment.
     */
    private void initFragment() {
        try {
            addFragment(R.id.fragment_common_container, DetailedCourseFragment.newInstance(metaData));
        } catch(Exception ex) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception in initializeFragment : " + ex.getMessage());
        }
    }

    private void initComponent() {
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public CourseComponent getCourseComponent() {
        return component;
    }

    @Override
    public void openCourseDescription(Course course) {
        if (course != null) {
            // Passes the resolved courseId rather than the id held in the course.
            mCourseNavigator.openCourseDescription(this, course, courseId);
        }
    }

    /**
     * The course is saved to the session first because CoursewareActivity reads it back from there
     * by id. Navigation happens when the save reports true or fails with an error; a result of
     * false opens nothing.
     */
    @Override
    public void openCourseware(Course course) {
        if (course != null && mSessionManagerService != null) {
            mSessionManagerService.saveCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean cached) {
                    if (EdDataConstant.enableLog)
                        Timber.d("Course cached ==>> " + cached);
                    if (cached) {
                        mCourseNavigator.openCourseware(context, courseId);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Course not cached ==>> " + error.getMessage());
                    mCourseNavigator.openCourseware(context, courseId);
                }
            }, course);
        }
    }

    /**
     * Follows the same save-then-navigate rules as openCourseware, but opens the given section of
     * the courseware.
     */
    @Override
    public void openCourseSection(Course course, String sectionId) {
        if (course != null) {
            mSessionManagerService.saveCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean cached) {
                    if (EdDataConstant.enableLog)
                        Timber.d("Course cached ==>> " + cached);
                    if (cached) {
                        List<CourseChapter> chapters = course.courseStructure.chapters;
                        mCourseNavigator.openCoursewareSequentialItem(context, sectionId, courseId);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Course not cached ==>> " + error.getMessage());
                    mCourseNavigator.openCoursewareSequentialItem(context, sectionId, courseId);
                }
            }, course);
        }
    }

    @Override
    public void launchCourse(Course course) {
        // Enrollment comes from the intent meta data; a null metaData also shows the failure
        // message.
        if (metaData != null && metaData.isUserEnrolled) {
            mCourseNavigator.openForumPosts(this, course);
        } else {
            showMessage(mCourseEnrollFailedMessage);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
       return organization;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Home closes this screen and marks the event as handled.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
