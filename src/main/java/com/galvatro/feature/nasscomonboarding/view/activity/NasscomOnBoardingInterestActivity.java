/*
 * Hosts the onboarding interest fragments: on creation it reads the screen type and an optional
 * taxonomy topic from the intent, builds the onboarding component, then loads the logged-in user
 * and that user's organization before adding a fragment. The topic decides which fragment appears,
 * the top-level list or the nested one. Fragments reach back through the listener methods for the
 * user, organization, topic, source screen and session manager, and ask it to go home once
 * interests are saved.
 */
package com.galvatro.feature.nasscomonboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NasscomOnBoardingInterestActivity extends BaseActivity implements HasComponent, NasscomOnBoardingInterestFragment.NasscomOnBoardingInterestListener, NasscomOnBoardingNestedInterestFragment.NasscomOnBoardingNestedInterestListener {

    /**
     * Built in initComponent and handed to fragments through getComponent.
     */
    private OnBoardingComponent onBoardingComponent;

    private Context context;
    private User user;
    private Organization organization;
    private String screenType;
    private TaxonomyTopics taxonomyTopics;

    @BindColor(R.color.wef_primary_color) int mPrimaryColor;

    private Unbinder unbinder;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NasscomOnBoardingInterestActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        // Binding must run before the status bar color is set, since it fills mPrimaryColor.
        unbinder = ButterKnife.bind(this);
        context = this;
        screenType = getIntent().getStringExtra("screen_type");
        Bundle bundle = getIntent().getBundleExtra(EdPresentationConstant.bundleKey);
        if (bundle != null) {
            // Without a bundle or this key, taxonomyTopics stays null and the top-level interest
            // fragment is shown.
            if (bundle.containsKey(EdPresentationConstant.taxonomyTopic)) {
                taxonomyTopics = (TaxonomyTopics) bundle.getSerializable(EdPresentationConstant.taxonomyTopic);
            }
        }
        ActionBarUtil.setStatusBarColor(this, mPrimaryColor);
        // The component is built before loading starts, so it already exists when a fragment is
        // added from a callback.
        initComponent();
        loadLoggedUser();
    }

    private void loadLoggedUser() {

        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Get Logged User onError ==>> " + e.getMessage());
                }
                // A failed user lookup still shows a fragment, with user and organization left
                // null.
                showFragment();
            }

            @Override
            public void onSuccess(User user) {
                // A null user is not stored, yet the chain still moves on to the organization
                // lookup.
                if (user != null) {
                    GalvaTroApplication.updateUser(user);
                    NasscomOnBoardingInterestActivity.this.user = user;
                }
                // The organization lookup runs only after the user step because it reads
                // user.organizationId.
                loadOrganization();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Get get LoggedInUser Organization onError ==>> " + e.getMessage());
                }
                // Both outcomes end in showFragment, so this load path adds one fragment; on error
                // organization stays null.
                showFragment();
            }

            @Override
            public void onSuccess(Organization organization) {
                NasscomOnBoardingInterestActivity.this.organization = organization;
                showFragment();
            }
        }, user.organizationId);
    }

    private void initComponent() {
        DaggerOnBoardingComponent.Builder componentBuilder = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule());
        onBoardingComponent = componentBuilder.build();
    }

    private void showFragment() {
        // Example: opened with a taxonomy topic in the bundle, the nested fragment is added;
        // opened without one, the top-level fragment is added.
        if (taxonomyTopics == null) {
            addFragment(R.id.fragment_container, NasscomOnBoardingInterestFragment.newInstance());
        } else {
            addFragment(R.id.fragment_container, NasscomOnBoardingNestedInterestFragment.newInstance());
        }
    }

    public OnBoardingComponent getOnBoardingComponent() {
        return onBoardingComponent;
    }

    @Override
    public void onTopicNextSelected(TaxonomyTopics taxonomyTopics, String sourceScreen) {
        mOnBoardingNavigator.openCustomOnBoardingInterestWithTopics(context, taxonomyTopics, sourceScreen);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen; the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Object getComponent() {
        return getOnBoardingComponent();
    }

    @Override
    public TaxonomyTopics getTaxonomyTopics() {
        return taxonomyTopics;
    }

    @Override
    public String getSourceScreen() {
        return screenType;
    }

    @Override
    public void onInterestsSaved() {
        // Uses the user loaded at startup.
        mBaseNavigator.navigateToHome(context, user);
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
    public void saveUser(User user) {
        // Success and failure lead to the same result: go home and close this screen.
        mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                navigateHomeAndFinish();
            }

            @Override
            public void onError(Throwable error) {
                navigateHomeAndFinish();
            }
        }, user);
    }

    private void navigateHomeAndFinish() {
        // Navigates with the user field loaded at startup, not the user passed to saveUser.
        mBaseNavigator.navigateToHome(context, user);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate did not reach the bind call.
        if (unbinder != null) unbinder.unbind();
    }
}
