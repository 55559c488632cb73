/*
 * Hosts one CourseFragment in a shared container and serves as its listener, giving it the user
 * and the session service and sending chosen courses to the course screen. onCreate builds the
 * course component first, so getComponent already returns it when a fragment asks. The toolbar and
 * the fragment are set up only once the user lookup has finished, successfully or not. The lookup
 * is read straight from the intent or fetched asynchronously from the session.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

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
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Lists the courses that have downloaded lectures (CourseFragment in its download mode). A course
 * opens in the course screen's "course_view_download" mode, which shows only what is on the device.
 * The user comes as the "user" extra, or from the session when the extra is missing.
 */
public class CourseDownloadViewActivity extends BaseActivity
        implements HasComponent<CourseComponent>, CourseFragment.CourseFragmentListener {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared again when onDestroy unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.course_download_screen_title)
    String mDownloadScreenTitle;

    /**
     * Holds this activity, used as the Context for toolbar setup and navigation.
     */
    private Context context;
    private Unbinder unbinder;
    private CourseComponent courseComponent;
    /**
     * Null until it is set from the intent or the session, and still null if the session lookup
     * fails.
     */
    private User user;

    public static Intent newIntent(Context context) {
        return new Intent(context, CourseDownloadViewActivity.class);
    }

    @Override
    public CourseComponent getComponent() {
        return courseComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        unbinder = ButterKnife.bind(this);
        courseComponent = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // getSerializableExtra returns null when there is no "user" extra, which sends the
        // activity to the session lookup.
        user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            showDownloads();
        } else {
            loadUser();
        }
    }

    /**
     * Until the callback arrives, neither the toolbar nor the fragment is set up.
     */
    private void loadUser() {
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User currentUser) {
                user = currentUser;
                showDownloads();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                // On an error the list is still shown, with a null user, so the screen does not
                // stay blank.
                showDownloads();
            }
        });
    }

    private void showDownloads() {
        // The organization id falls back to 0 when no user could be loaded, as after a session
        // error.
        ActionBarUtil.setupActionBar(context, mToolbar, mDownloadScreenTitle, true, true, null,
                user != null ? user.organizationId : 0);
        // After a configuration change the FragmentManager restores the existing fragment, so this
        // check avoids adding a second CourseFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, CourseFragment.newInstance());
        }
    }

    @Override
    public void onCourseSelected(CourseMetaData courseMetaData) {
        if (courseMetaData != null) {
            // A null course is ignored rather than opening the course screen with nothing to show.
            CourseNavigator.startNewDetailedCourse(context, courseMetaData, "course_view_download");
        }
    }

    @Override
    public void onCourseOpen(CourseMetaData courseMetaData, String source) {
        // The source argument is dropped; every open from this list uses the download mode.
        onCourseSelected(courseMetaData);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        // Part of the listener contract; returns the session service this class inherits.
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        // May return null before the session lookup finishes or after it fails.
        return user;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow simply closes this activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, to replace the default exit
        // animation.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the unbind if binding never happened; unbind clears the bound toolbar field.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
