/*
 * Sets up the suggested course screen. onCreate binds the toolbar and header string, reads an
 * optional screen title from the intent, builds the per-activity component and then asks the
 * session service for the current user. The course list fragment is added only once that lookup
 * ends, so user already holds its final value, possibly null, when the fragment is added. The
 * toolbar's home button closes the activity.
 */
package com.galvatro.feature.suggestedCourseList.view.activity;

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
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedCourseList.di.components.DaggerSuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts SuggestedCourseListFragment, the "see all" list of the Discover course carousel, and gives
 * it the logged-in user and the session service. A selected course opens its detail screen.
 */
public class SuggestedCourseActivity extends BaseActivity implements HasComponent,
        SuggestedCourseListFragment.SuggestedCourseListListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.courses_header)
    String mCoursesHeader;

    /**
     * Null until onCreate builds it; the fragment reaches it through getComponent().
     */
    private SuggestedCourseComponent component;
    private Unbinder unbinder;
    private Context context;
    private String screenName;
    /**
     * Stays null when the session service is missing, when the lookup fails, or when the lookup
     * returns no user.
     */
    private User user;

    /**
     * Sets no extras, so screenName is null and the title falls back to the courses header.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SuggestedCourseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        // Null when the extra is absent; it is only used for the toolbar title.
        screenName = getIntent().getStringExtra("screen_name");
        // Built before the session lookup, so the fragment finds it through getComponent.
        initComponent();
        loadUser();
    }

    /**
     * Only the parent component and the activity module are supplied; build() creates the course
     * and user modules with defaults.
     */
    private void initComponent() {
        component = DaggerSuggestedCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * The fragment is added once the user lookup ends, successful or not; without a user it shows
     * nothing, as it needs the user id for its requests.
     */
    private void loadUser() {
        // Without a session service, the fragment is added straight away and the action bar is
        // never set up.
        if (mSessionManagerService == null) {
            addCourseListFragment();
            return;
        }
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User loggedInUser) {
                user = loggedInUser;
                // An empty or missing screen name falls back to mCoursesHeader, and a null user
                // passes organization id 0.
                ActionBarUtil.setupActionBar(context, mToolbar,
                        PresentationUtility.hasText(screenName) ? screenName : mCoursesHeader,
                        true, true, null, user != null ? user.organizationId : 0);
                addCourseListFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                // The fragment is still added, but the action bar is not set up on this path.
                addCourseListFragment();
            }
        });
    }

    private void addCourseListFragment() {
        addFragment(R.id.fragment_common_container, SuggestedCourseListFragment.newInstance());
    }

    public SuggestedCourseComponent getSuggestedCourseComponent() {
        return component;
    }

    @Override
    public Object getComponent() {
        return getSuggestedCourseComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCourseSelected(PromotionalCourse course) {
        // A null course or an absent navigator is ignored without any feedback.
        if (course != null && mCourseNavigator != null) {
            mCourseNavigator.openPromotionalCourseDetail(context, course);
        }
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
