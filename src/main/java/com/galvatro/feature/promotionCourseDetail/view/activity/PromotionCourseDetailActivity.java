/*
 * Hosts the promotional course detail screen. It reads the course from the launching intent,
 * builds the screen's component, then asks the session manager for the current user, and only
 * after that answer places the detail fragment in the common container. The fragment reaches the
 * component, the user and the session manager through this activity's getters.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity;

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
import com.galvatro.feature.promotionCourseDetail.components.DaggerPromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Detail screen of one promotional course, passed as the "promotional_course" extra. The user is
 * loaded first, because the fragment reads it for the enrollment request.
 */
public class PromotionCourseDetailActivity extends BaseActivity
        implements HasComponent<PromotionCourseComponent>, PromotionCourseDetailFragment.PromotionCourseDetailFragmentListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.promotion_course_detail_screen_title)
    String mScreenTitle;

    private Context context;
    private Unbinder unbinder;
    private PromotionCourseComponent component;
    private PromotionalCourse promotionalCourse;
    private User user;
    private SingleSubscriber<User> userSubscriber;

    /**
     * Adds no extras, so the caller must put the course under "promotional_course" itself; without
     * it the course given to the fragment is null.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PromotionCourseDetailActivity.class);
    }

    /**
     * Null until onCreate has run initComponent.
     */
    @Override
    public PromotionCourseComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        unbinder = ButterKnife.bind(this);
        // Read before the user load starts, so the course is already set when either callback
        // shows the fragment.
        promotionalCourse = (PromotionalCourse) getIntent().getSerializableExtra("promotional_course");
        // The component must exist before loadUser, because its callbacks add the fragment that
        // uses it.
        initComponent();
        loadUser();
    }

    private void initComponent() {
        component = DaggerPromotionCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Both callbacks end in showCourseFragment, so the fragment appears whether or not a user was
     * found; on error the user stays null and the toolbar is not set up.
     */
    private void loadUser() {
        userSubscriber = new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User currentUser) {
                user = currentUser;
                // A null user still gets a toolbar, set up with organization id 0.
                ActionBarUtil.setupActionBar(context, mToolbar, mScreenTitle, true, true, null,
                        user != null ? user.organizationId : 0);
                showCourseFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                showCourseFragment();
            }
        };
        mSessionManagerService.getCurrentUser(userSubscriber);
    }

    private void showCourseFragment() {
        PromotionCourseDetailFragment fragment = PromotionCourseDetailFragment.createInstance();
        fragment.setCourse(promotionalCourse);
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    /**
     * Null until the session lookup succeeds, and it stays null if the lookup failed.
     */
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button finishes without the custom exit animation that onBackPressed
        // applies.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops a late user result from adding a fragment to an activity that
        // is being destroyed.
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        super.onDestroy();
        // Bindings are released after super, and only if bind ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
