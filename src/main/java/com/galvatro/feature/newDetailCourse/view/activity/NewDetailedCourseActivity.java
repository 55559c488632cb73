/*
 * Hosts the course detail fragment and runs the asynchronous chain that prepares it. onCreate
 * reads the "course" metadata and "courseScreenType" extras and builds the Dagger course
 * component. loadUser, loadOrganization and loadCourseId then each start the next one from their
 * success callback, and initFragment runs at the end. A failure anywhere in the chain shows a
 * generic message and stops it, so no fragment is added. The fragment reads the user,
 * organization, session service and view mode back through the listener, and its callbacks become
 * navigation, course caching and download-menu visibility.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewDetailedCourseActivity extends BaseActivity
    implements HasComponent,
    NewDetailedCourseFragment.NewDetailedCourseListener {

  /**
   * Course passed in the intent; it may be null, and its id is overwritten once the stored id is
   * resolved.
   */
  private CourseMetaData courseMetaData;
  private Unbinder unbinder;
  private CourseComponent courseComponent;
  private Context context;
  private String screenType;
  /**
   * Set in loadCourseId and 0 until then; it is sent along when content items are opened.
   */
  private int courseId;
  private User user;
  private Organization organization;
  private MenuItem downloadMenuItem;

  /**
   * ButterKnife.bind in onCreate fills these from resources before any callback can call
   * showMessage.
   */
  @BindString(R.string.course_enroll_failed_message) String mCourseEnrollFailedMessage;
  @BindString(R.string.some_thing_wrong_message) String mSomeThingWentWrongMessage;

  @Override public Object getComponent() {
    return getCourseComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, NewDetailedCourseActivity.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_common_no_actionbar);
    context = this;
    unbinder = ButterKnife.bind(this);
    courseMetaData = (CourseMetaData) getIntent().getSerializableExtra("course");
    screenType = getIntent().getStringExtra("courseScreenType");
    // Built before loadUser starts, so getComponent already returns it by the time the chain adds
    // the fragment.
    initComponent();
    loadUser();
  }

  private void loadUser() {
    mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
      @Override public void onSuccess(User user) {
        NewDetailedCourseActivity.this.user = user;
        // The status bar takes the header color stored for the user's organization, using id 0
        // when the user is null.
        ActionBarUtil.setStatusBarColor(NewDetailedCourseActivity.this, Color.parseColor(
            PresentationUtility.getStoredHeaderColor(context,
                NewDetailedCourseActivity.this.user != null ? NewDetailedCourseActivity.this.user.organizationId : 0)));
        // loadOrganization reads user.organizationId, so it must run only after user is set here.
        loadOrganization();
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("Unable to get user from session manager " + error.getMessage());
        }
        showMessage(mSomeThingWentWrongMessage);
      }
    });
  }

  private void loadOrganization() {
    mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
      @Override public void onSuccess(Organization organization) {
        NewDetailedCourseActivity.this.organization = organization;
        loadCourseId();
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
        }
        showMessage(mSomeThingWentWrongMessage);
      }
    }, user.organizationId);
  }

  private void loadCourseId() {
    if (courseMetaData != null) {
      // countTeamMembers is called with the Savannah course id, and a positive result becomes the
      // course id. For example, a result of 42 sets both courseId and courseMetaData.id to 42, so
      // the fragment sees 42. A result of 0, with courseMetaData.id 0 and Savannah id 17, gives
      // courseId 17.
      mSessionManagerService.countTeamMembers(new SingleSubscriber<Integer>() {
        @Override public void onSuccess(Integer integer) {
          if (integer > 0) {
            courseId = integer;
            courseMetaData.id = integer;
          } else if (courseMetaData != null) {
            // No stored id: use the course's own id, else its Savannah id
            courseId = courseMetaData.id > 0 ? courseMetaData.id : courseMetaData.savannahCourseId;
          }
          // In forum-post mode, a minimal Course with only an id and a title goes to
          // onCourseLoaded, which opens the forum posts when the user is enrolled; the fragment is
          // added in either mode.
          if (screenType != null && screenType.equalsIgnoreCase("show_forum_post")) {
            Course course = new Course();
            course.id = courseId;
            course.courseTitle = courseMetaData.name;
            course.courseDescription = "";
            onCourseLoaded(course);
          }
          initFragment();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception in getCourseIdFromDatabase : " + error.getMessage());
          }
          showMessage(mSomeThingWentWrongMessage);
        }
      }, courseMetaData.savannahCourseId);
    } else {
      showMessage(mSomeThingWentWrongMessage);
    }
  }

  private void initComponent() {
    courseComponent = DaggerCourseComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  public CourseComponent getCourseComponent() {
    return courseComponent;
  }

  /**
   * Exceptions while adding the fragment are caught and shown as the generic message.
   */
  private void initFragment() {
    try {
      addFragment(R.id.fragment_container, NewDetailedCourseFragment.newInstance(courseMetaData));
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception in initializeFragment : " + e.getMessage());
      }
      showMessage(mSomeThingWentWrongMessage);
    }
  }

  /**
   * A new intent changes only the screen type; courseMetaData is not read again, and a fresh
   * fragment is built from the current metadata and added.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    screenType = intent.getStringExtra("courseScreenType");
    initFragment();
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  /**
   * Forum posts open only when the metadata marks the user as enrolled; otherwise, including when
   * the metadata is null, the enroll-failed message is shown.
   */
  @Override public void onCourseLoaded(Course course) {
    if (courseMetaData != null && courseMetaData.isUserEnrolled) {
      mCourseNavigator.openForumPosts(this, course);
    } else {
      showMessage(mCourseEnrollFailedMessage);
    }
  }

  /**
   * The course is cached through the session service and the outcome is only logged; a null course
   * is ignored.
   */
  @Override public void onCourseChanged(Course course) {
    if (course != null) {
      mSessionManagerService.saveCourse(new SingleSubscriber<Boolean>() {
        @Override public void onSuccess(Boolean aBoolean) {
          if (EdDataConstant.enableLog) {
            Timber.d("Course cached ==>> " + aBoolean);
          }
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Course not cached ==>> " + error.getMessage());
          }
        }
      }, course);
    }
  }

  /**
   * Opens the item with the resolved local courseId and the Savannah id; courseId is still 0 if
   * loadCourseId has not finished.
   */
  @Override public void onContentItemOpened(CourseContentItem contentItem) {
    if (courseMetaData != null && contentItem != null) {
      mCourseNavigator.openNewCourseContentItem(context, contentItem.id, courseId,
          courseMetaData.savannahCourseId);
    }
  }

  @Override public void onDescriptionClicked() {
    if (mCourseNavigator != null && courseMetaData != null) {
      // Prefers the Savannah description and falls back to the metadata description when that is
      // null.
      String description = courseMetaData.savannahCourseDescription != null
          ? courseMetaData.savannahCourseDescription
          : courseMetaData.description;
      mCourseNavigator.openNewCourseDescription(context, description, courseMetaData.name);
    }
  }

  @Override public void onVisitFullCourseClicked() {
    // Starts a new detailed course screen for the same metadata in "course_view_screen" mode.
    CourseNavigator.startNewDetailedCourse(context, courseMetaData, "course_view_screen");
  }

  @Override public String getViewMode() {
    return screenType;
  }

  /**
   * The download item is hidden when the menu is created and shown only while the fragment reports
   * the app bar as shown.
   */
  @Override public void onAppBarStateChanged(boolean show) {
    if (show) {
      downloadMenuItem.setVisible(true);
    } else {
      downloadMenuItem.setVisible(false);
    }
  }

  @Override public User getUser() {
    return user;
  }

  @Override public Organization getOrganization() {
    return organization;
  }

  private void downloadCourse() {
    mCourseNavigator.openCourseDownloadView(context, user);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.new_detailed_course_menu, menu);
    downloadMenuItem = menu.findItem(R.id.action_view_download);
    ActionBarUtil.setMenuItemIcon(context, downloadMenuItem.getIcon(), downloadMenuItem,
        user != null ? user.organizationId : 0);
    downloadMenuItem.setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_view_download:
        // Opens the download view for the current user, who may still be null if loadUser has not
        // finished.
        downloadCourse();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
