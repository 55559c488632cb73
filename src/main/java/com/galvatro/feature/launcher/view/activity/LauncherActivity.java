/*
 * Creates the launcher's dependency graph in onCreate, exposes it through getComponent, adds the
 * launcher fragment on a fresh start and turns each fragment callback into one mBaseNavigator call
 * with this activity as the context.
 */
package com.galvatro.feature.launcher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.launcher.di.components.DaggerLauncherComponent;
import com.galvatro.feature.launcher.di.components.LauncherComponent;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;
import com.galvatro.view.BaseActivity;

/**
 * The first screen for a visitor without a session. It hosts LauncherFragment, which loads the
 * organization, and routes the fragment's choices to log in, sign up, the organization picker or
 * the hidden developer screen.
 */
public class LauncherActivity extends BaseActivity implements HasComponent<LauncherComponent>, LauncherFragment.LauncherListener {

    /**
     * Rebuilt on every onCreate and held for the activity's lifetime; null until
     * initializeInjector has run.
     */
    private LauncherComponent launcherComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LauncherActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Runs on every onCreate, including after recreation, so getComponent returns a built
        // component once onCreate has finished, whether or not a new fragment is added.
        initializeInjector();
        // A restored activity already gets its LauncherFragment back from the fragment manager;
        // adding one again would put a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, LauncherFragment.newInstance());
        }
    }

    private void initializeInjector() {
        // Needs both the application-wide component and this activity's module; the launcher
        // bindings are layered on top of them.
        launcherComponent = DaggerLauncherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public LauncherComponent getComponent() {
        return launcherComponent;
    }

    @Override
    public void showOrganizationLogin(Organization mOrganization) {
        mBaseNavigator.navigateToLogin(this, mOrganization, false, null);
    }

    @Override
    public void openAccountFlow(boolean isCreateAccount) {
        // The flag is passed through unchanged, so one navigator route serves both the
        // create-account and the sign-in choice.
        mBaseNavigator.navigateToLoginToOrg(this, isCreateAccount);
    }

    @Override
    public void showOrganizationSignUp(Organization mOrganization) {
        mBaseNavigator.navigateToSignUp(this, mOrganization, false, null, null);
    }

    @Override
    public void onSecretGestureComplete() {
        mBaseNavigator.navigateToSecret(this, "launcher_screen");
    }
}
