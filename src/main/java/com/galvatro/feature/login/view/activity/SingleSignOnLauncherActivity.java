/*
 * Hosts the single sign-on fragment and takes it from launch to the post-login screen. onCreate
 * keeps the intent's data URI, injects dependencies and asks the session manager for the current
 * user. Whether that lookup succeeds or fails, the callback builds the login DI component and then
 * adds SingleSignOnLauncherFragment. The fragment calls back through the listener methods for the
 * SAML cookie parsed from the launch URI, the user and the session service. When it reports
 * success, onSingleSignOnSuccess fetches onboarding data and routes either into onboarding or,
 * after login tracking, to home.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Set;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SingleSignOnLauncherActivity extends BaseActivity implements HasComponent,SingleSignOnLauncherFragment.SingleSignOnListener {

    /**
     * Stays null until the session-user callback runs, so getComponent returns null before that
     * point. The fragment is added only after the component is built.
     */
    private LoginComponent mComponent;

    /**
     * Read once in onCreate from the intent's data and parsed only when getResponseCookie is
     * called. It is null when the activity was started without a URI, for example through
     * createIntent.
     */
    private Uri mLaunchUri;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Unbinder unbinder;
    private User mUser;
    private Context mContext;

    @Override
    public Object getComponent() {
        return getLoginComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SingleSignOnLauncherActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_sign_on_launcher);
        // This must follow setContentView so that the toolbar exists in the inflated layout when
        // it is bound.
        unbinder = ButterKnife.bind(this);
        mContext = this;

        mLaunchUri = getIntent().getData();

        // Supplies mSessionManagerService and the navigators used later. It must run before
        // loadSessionUser, which checks that service.
        getApplicationComponent().inject(this);
        loadSessionUser();
    }

    private void loadSessionUser() {
        // When the service is null, nothing further happens here: no component is built and no
        // fragment is shown.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    mUser = user;
                    // When no user is returned, 0 is passed as the organization id.
                    ActionBarUtil.setupActionBar(mContext, mToolbar, null, true, true, null, mUser != null ? mUser.organizationId : 0);
                    // The component is built before the fragment is added, so it already exists
                    // when the fragment is attached.
                    createLoginComponent();
                    showSignInFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // The error path does the same setup without a user. mUser stays null and the
                    // toolbar is not configured through ActionBarUtil.
                    createLoginComponent();
                    showSignInFragment();
                }
            });
        }
    }

    private void createLoginComponent() {
        mComponent = DaggerLoginComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();

    }

    private void showSignInFragment() {
        addFragment(R.id.fragment_single_sign_on_container, SingleSignOnLauncherFragment.newInstance());
    }

    public LoginComponent getLoginComponent() {
        return mComponent;
    }

    @Override
    public void onSingleSignOnSuccess(User user, Organization organization) {
        // Stores the signed-in user application-wide before the onboarding request starts.
        GalvaTroApplication.updateUser(user);
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData data) {
                if (EdDataConstant.enableLog)
                    Timber.d("GetOnBoardingInitialData onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(data));
                PresentationUtility.saveBooleanPreference(mContext, "show.change.password.flag", false);
                // The onboarding data is attached to the user and persisted through the session
                // manager before any navigation.
                user.onBoardingInitialData = data;
                mSessionManagerService.updateUser(user);
                // Null data or completed onboarding tracks the login and goes home. Incomplete
                // onboarding routes into onboarding with source "email", and trackLogin is not
                // called on that path.
                if (data != null) {
                    if (!data.onBoardingCompleted) {
                        mOnBoardingNavigator.routeOnBoarding(mContext, data, "email", user,organization);
                    } else {
                        trackLogin(user,organization);
                        mBaseNavigator.navigateToHome(mContext, user);
                    }
                } else {
                    trackLogin(user,organization);
                    mBaseNavigator.navigateToHome(mContext, user);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog)
                    Timber.e("GetOnBoardingInitialData onError ==>> " + error.getMessage());
                // A failed onboarding fetch does not block sign-in. The login is still tracked and
                // the user is sent home.
                trackLogin(user, organization);
                mBaseNavigator.navigateToHome(mContext, user);
            }
        });
    }

    /**
     * Reports the login to the analytics helpers with auth type "email", resets three stored
     * preferences and saves the organization's colors. Any exception is logged and swallowed, so
     * the navigation that follows still happens.
     */
    public void trackLogin(User user, Organization org) {
        try {
            final String AUTH_TYPE_EMAIL = "email";
            AmplitudeUtil.identifyUser(user, AUTH_TYPE_EMAIL, org);
            CleverTapUtil.getInstance(mContext).trackLoginUser(user, org);
            GoogleAnalyticsUtil.trackLogin(AUTH_TYPE_EMAIL);
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(mContext);
            preferenceUtil.putBoolean("prescreen.enabled", false);
            preferenceUtil.putString("access.google.calendar", null);
            preferenceUtil.putString("accountName", null);
            PresentationUtility.saveOrgColors(mContext, org);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    /**
     * Returns null when there is no launch URI or when the URI fails the scheme, host or parameter
     * checks in parseSamlCookie.
     */
    @Override
    public String getResponseCookie() {

        // Parse the SAML data from the URI if provided internally
        String cookieTxt = parseSamlCookie(mLaunchUri);

        return cookieTxt;
    }

    /**
     * Parse SAML cookies out of callback URI string
     *
     * @param responseUri A URI from a valid callback string
     *
     * @return String cookies
     */
    private String parseSamlCookie(Uri responseUri) {

        String response = null;

        if (responseUri != null) {
            // The expected host comes from a string resource, so the accepted host can differ
            // between builds.
            String authHost = getString(R.string.login_saml_host);

            try {
                Set<String> params = responseUri.getQueryParameterNames();
                // The scheme must be one the sign-in screens send as native_scheme and the host the
                // configured SAML host; otherwise the result is null even if a cookie parameter exists.
                if (Arrays.asList("exampleapp", "learningapp", "skillsetedcastapp").contains(responseUri.getScheme()) && authHost.equals(responseUri.getHost())) {
                    if (params.contains("cookie")) {
                        response = responseUri.getQueryParameter("cookie");
                        if (EdDataConstant.enableLog)
                            Timber.d("SAML cookie received");
                    }
                }
            } catch (UnsupportedOperationException exception) {

                Timber.e("The URI is not an Sign in SAML URI", exception.getMessage());
            }
        }

        return response;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return mUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, and the null check covers a destroy that happens before it
        // was assigned.
        if(unbinder != null) unbinder.unbind();
    }
}
