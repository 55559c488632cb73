/*
 * Lists organizations for either login or sign-up, as chosen by the sign_up_screen extra, which
 * defaults to login. onCreate builds the login component, injects, and asks the session manager
 * for the current user. The toolbar and LoginToOrgFragment are set up only once that lookup
 * returns, on success or error, so nothing is shown if the session service is null. The
 * organization the fragment picks is routed to sign-up, with the cached user, or to login. A
 * listener the fragment registers is told on Up or Back before the screen closes.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginToOrgActivity extends BaseActivity implements HasComponent, LoginToOrgFragment.LoginToOrgListener {

    private LoginComponent loginComponent;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.launcher_btnText_signin)
    String mHeaderTitleStr;
    /*Sign Up string*/
    @BindString(R.string.launcher_btnText_signup)
    String mHeaderTitleStrSignUp;
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;
    /* Variable to check if this screen is for SignUp or Login.*/
    private boolean signUpScreen;
    /* Variable to cache loggedIn User. */
    private User user;
    private Unbinder unbinder;
    private Context context;
    /**
     * Held so onDestroy can unsubscribe it, which stops a late result from configuring the toolbar
     * or adding a fragment to a destroyed activity.
     */
    private SingleSubscriber<User> sessionSubscriber;

    /**
     * Set through setActivityListener and possibly never set, so each use checks for null.
     */
    LoginToOrgActivityListener listener;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginToOrgActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, because the toolbar title and fragment choice both depend
        // on it.
        signUpScreen = getIntent().getBooleanExtra("sign_up_screen", false);
        setContentView(R.layout.activity_login_to_org);
        unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        getApplicationComponent().inject(this);
        loadUser();
    }

    @Override
    public Object getComponent() {
        return getLoginComponent();
    }

    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(sessionSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // The returned user may be null, in which case the toolbar gets organization
                    // id 0.
                    LoginToOrgActivity.this.user = user;
                    ActionBarUtil.setupActionBar(context, mToolbar,
                            signUpScreen ? mHeaderTitleStrSignUp : mHeaderTitleStr,
                            true,
                            true,
                            PresentationUtility.toHexColor(mToolbarColor),
                            LoginToOrgActivity.this.user != null ? LoginToOrgActivity.this.user.organizationId : 0);
                    showLoginToOrgFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    ActionBarUtil.setupActionBar(context, mToolbar,
                            signUpScreen ? mHeaderTitleStrSignUp : mHeaderTitleStr,
                            true,
                            true,
                            PresentationUtility.toHexColor(mToolbarColor),
                            LoginToOrgActivity.this.user != null ? LoginToOrgActivity.this.user.organizationId : 0);
                    showLoginToOrgFragment();

                }
            });
        }
    }

    @Override
    public void selectOrganization(Organization organization) {
        if (signUpScreen) {
            // Sign-up carries the cached user, which is null if the session lookup failed or has
            // not returned yet.
            mBaseNavigator.navigateToSignUp(this, organization, false, null, user);
        } else
            mBaseNavigator.navigateToLogin(this, organization, false, null);
    }

    @Override
    public void setActivityListener(LoginToOrgActivityListener loginToOrgActivityListener) {
        this.listener = loginToOrgActivityListener;
    }

    private void initComponent() {
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showLoginToOrgFragment() {
        // The flag is passed into the fragment so its list serves the same mode as this screen.
        addFragment(R.id.fragment_login_to_org_container, LoginToOrgFragment.newInstance(signUpScreen));
    }

    public LoginComponent getLoginComponent() {
        return loginComponent;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The listener is notified before finish, here and in onBackPressed alike.
                if (listener != null) {
                    listener.onClose();
                }
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onClose();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before super.onDestroy so no session callback runs during or after
        // teardown; unbinding then clears the toolbar.
        if (sessionSubscriber != null) {
            sessionSubscriber.unsubscribe();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface LoginToOrgActivityListener {
        void onClose();
    }
}
