/*
 * Screen that lists organizations and lets the user switch between them. onCreate binds views,
 * then asks the session manager for the current user. When that request finishes, with or without
 * success, the switcher fragment is added. The fragment talks back through the listener methods:
 * it gets the session manager and the loaded user, and it asks to navigate. The organization
 * component is built in onCreate and handed out through getComponent.
 */
package com.galvatro.feature.organization.view.activity;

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
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.organization.di.components.DaggerOrganizationComponent;
import com.galvatro.feature.organization.di.components.OrganizationComponent;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity to display different organizations and select one to switch
 */
public class OrganizationSwitcherActivity extends BaseActivity implements HasComponent, OrganizationSwitcherFragment.OrganizationSwitcherListener {

    /**
     * Bare intent with no extras, since this screen reads everything from the session manager.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OrganizationSwitcherActivity.class);
    }
    
    @BindString(R.string.people_organizationswitcher_title)
    String mSwitchAccountStr;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private OrganizationComponent component;

    private Unbinder unbinder;
    private Context context;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);

        // Kept so the anonymous callback can pass this activity to ActionBarUtil.
        context = this;

        // Asynchronous. The toolbar and fragment are set up only inside the callback, so they
        // depend on mSwitchAccountStr and mToolbar being bound first.
        loadUser();

        initComponent();
    }

    private void loadUser() {
        // If there is no session manager service, no callback runs, so neither the action bar
        // setup nor the fragment happens.
        if (mSessionManagerService != null)
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    OrganizationSwitcherActivity.this.user = user;
                    ActionBarUtil.setupActionBar(
                            context,
                            OrganizationSwitcherActivity.this.mToolbar,
                            mSwitchAccountStr,
                            true,
                            true,
                            null,
                            OrganizationSwitcherActivity.this.user != null ? OrganizationSwitcherActivity.this.user.organizationId : 0);
                    // The fragment is added only after user is set, so getSelectedUser returns the
                    // loaded value from then on.
                    showSwitcherFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // The fragment is still shown on failure. In that case user stays null and the
                    // action bar is not set up.
                    showSwitcherFragment();
                }
            });
    }

    private void initComponent() {
        // Built from the application component and the activity module that BaseActivity supplies.
        component = DaggerOrganizationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showSwitcherFragment() {
        addFragment(R.id.fragment_common_container, OrganizationSwitcherFragment.newInstance());
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation matches the one used for the toolbar home button.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }


    @Override
    public void navigateToAddOrganization() {
        mBaseNavigator.navigateToLoginToOrg(this, false);
    }

    public OrganizationComponent getOrganizationComponent() {
        return component;
    }

    @Override
    public Object getComponent() {
        return getOrganizationComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow closes the screen with the same transition as the back
            // button.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void navigateToReception() {
        BaseNavigator.navigateToReception(this, false);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getSelectedUser() {
        // Returns null until the session callback has delivered a user, and also if loading
        // failed.
        return user;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared switcher flag every time this screen comes to the foreground.
        EdDomainConstant.organizationSwitcherFlag = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate may not have reached the bind call.
        if (unbinder != null) unbinder.unbind();
    }
}
