/*
 * Runs the interest-selection step of onboarding. It reads the screen type, get-started flag and
 * deeplink payload from the intent, builds the dependency component, then fetches the current user
 * and only afterwards adds GenpactInterestFragment. The activity keeps the fetched user and
 * answers the fragment's callbacks. Those callbacks lead to the custom interest screen, to home,
 * or to closing the activity when onboarding ends from the profile screen.
 */
package com.galvatro.feature.genpactonboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts GenpactInterestFragment and acts as its listener. The OnBoardingComponent is exposed
 * through HasComponent from onCreate onwards.
 */
public class GenpactInterestActivity extends BaseActivity implements HasComponent, GenpactInterestFragment.GenpactInterestFragmentListener {

    private GenpactInterestFragment interestFragment;
    private Context context;
    private User user;
    private String screenType;
    private boolean isGetStarted;
    private DeeplinkPayload deeplinkPayload;
    private OnBoardingComponent onBoardingComponent;

    @Override
    public Object getComponent() {
        return getOnBoardingComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, GenpactInterestActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        this.context = this;
        // The three extras use the keys "screen_type", "is_get_started" and "hostname". A missing
        // flag defaults to false, and a missing string or payload stays null and is passed to the
        // fragment as is.
        this.screenType = getIntent().getStringExtra("screen_type");
        this.isGetStarted = getIntent().getBooleanExtra("is_get_started", false);
        this.deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("hostname");
        initComponent();
        loadUserAndSetup();
    }

    /**
     * The fragment is created only after getCurrentUser answers, on success and on
     * failure alike.
     */
    private void loadUserAndSetup() {
        // When the session manager field is null, no user request is made and no fragment is
        // added, so the container stays empty.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    GenpactInterestActivity.this.user = user;
                    initComponent();
                    showInterestFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // On failure the user field stays null, so getCurrentUser and onSkip hand null
                    // onward.
                    initComponent();
                    showInterestFragment();
                }
            });
        }
    }

    /**
     * Builds the component at most once. The calls from onCreate and from both getCurrentUser
     * callbacks return early after the first, so every caller gets the same instance.
     */
    private void initComponent() {
        if (onBoardingComponent != null) {
            return;
        }
        onBoardingComponent = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showInterestFragment() {
        this.interestFragment = GenpactInterestFragment.newInstance(screenType, isGetStarted, deeplinkPayload);
        replaceFragment(R.id.fragment_container, this.interestFragment);
    }

    /**
     * Built in onCreate.
     */
    public OnBoardingComponent getOnBoardingComponent() {
        return onBoardingComponent;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onContinue() {
        // Opens the custom interest screen with the same deeplink payload and screen type, passing
        // false, then finishes this activity.
        OnBoardingNavigator.openCustomInterest(context, deeplinkPayload, screenType, false);
        finish();
    }

    @Override
    public void onOnboardingFinished(String screenType) {
        // The match ignores case, so "FROM_PROFILE" also closes the screen. Any other value,
        // including null, goes back to the fragment, which needs showInterestFragment to have run
        // already.
        if ("from_profile".equalsIgnoreCase(screenType)) {
            finish();
        } else {
            this.interestFragment.initLaunchDarkly();
        }
    }

    @Override
    public void onSkip() {
        // Passes the stored user, which is null until getCurrentUser has answered successfully.
        mBaseNavigator.navigateToHomeClearTop(this.context, this.user);
    }

    @Override
    public User getCurrentUser() {
        return this.user;
    }
}
