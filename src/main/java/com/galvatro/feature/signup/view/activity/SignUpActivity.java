/*
 * Hosts the sign-up screen. onCreate reads the organization and deep-link payload from the intent,
 * configures FacebookSdk from an environment properties file, builds the sign-up component,
 * injects, and sets up the toolbar, which in turn adds SignUpFragment. The fragment calls back
 * through SignUpListener. Email sign-up goes to login or email sign-up depending on whether the
 * organization blocks sign-up, and onUserAuthenticated fetches onboarding data to choose
 * onboarding, home or home with the payload. trackSignUp records analytics and resets preferences
 * along those routes, and the organization and payload fields are shared by all the callbacks.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.facebook.FacebookSdk;

import java.util.Properties;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity class to show Sign UP screen
 */
public class SignUpActivity extends BaseActivity implements HasComponent, SignUpFragment.SignUpListener {

    /**
     * Instance Variables
     */
    private Unbinder unbinder;
    /**
     * Set to this activity in onCreate and used by the helpers that take a Context.
     */
    private Context context;

    /**
     * Component variables
     */
    private SignUpComponent component;
    /**
     * Created in setupFragment. onActivityResult forwards to it, so it must exist before any
     * result arrives.
     */
    private SignUpFragment signUpFragment;

    /**
     * Instance variables
     */
    private Organization organization;
    /**
     * Null when the intent carries no "deepLinkPayload" extra. The routing in onUserAuthenticated
     * checks for that.
     */
    private DeeplinkPayload deeplinkPayload;

    /**
     * Butter Knife
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Passed through toHexColor as the toolbar color.
     */
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;

    @BindString(R.string.launcher_btnText_signup)
    String mSignUpTitle;


    /**
     * Generate Intent for SignUpActivity
     *
     * */
    public static Intent createIntent(Context context) {
        // Adds no extras, so organization and deeplinkPayload read as null in onCreate.
        return new Intent(context, SignUpActivity.class);
    }


    /**
     *  Initialize Activity
     *
     * **/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // calls superclass
        super.onCreate(savedInstanceState);

        // sets a view
        setContentView(R.layout.activity_signup);

        // initializes butterknife
        unbinder = ButterKnife.bind(this);
        context = this;

        // get the organization
        organization = (Organization) getIntent().getSerializableExtra("organization");
        // getSerializableExtra returns null for a missing key. The toolbar and openUrl fall back
        // to id 0 in that case.
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");

        // initializes the FacebookSdk
        initFacebookSdk();

        // initializes components
        initComponent();

        // injects the dependencies to this class
        getApplicationComponent().inject(this);

        //Initialize Toolbar
        setupToolbar();
    }


    /**
     * Setup ToolBar of the app
     * */
    private void setupToolbar() {

        // setup the toolbar
        ActionBarUtil.setupActionBar(context, mToolbar, mSignUpTitle ,true, true, PresentationUtility.toHexColor(mToolbarColor), organization != null? organization.id: 0);

        // setup the fragment
        setupFragment();
    }


    /**
     * Setup the fragment SignUpFragment
     * */
    private void setupFragment() {

        // instantiates a fragment
        signUpFragment = SignUpFragment.newInstance();

        // adds the fragment to the specified container id
        addFragment(R.id.fragment_sign_up_container, signUpFragment);
    }


    /**
     *  Initializes the components
     * */
    private void initComponent() {
        // Built before setupToolbar adds the fragment, so the fragment can obtain it through
        // getComponent.
        component = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }


    /**
     *  Initializes the FacebookSdk
     * */
    private void initFacebookSdk() {

        // initializes the FacebookSdk first
        FacebookSdk.sdkInitialize(SignUpActivity.this);

        // Any failure loading the properties or reading the keys is caught. The SDK then stays
        // initialized without an explicit app id or name, and the error is logged only when
        // enableLog is on.
        try {

            // load the properties file
            Properties properties = EdDomainUtility.loadProperties(this,
                    EdDomainUtility.getEnvironmentPropertiesFile(this));

            // gets the app id from properties file
            final String FACEBOOK_APP_ID = properties.getProperty("facebook.app.id");

            // gets the app name from properties file
            final String FACEBOOK_APP_NAME = properties.getProperty("facebook.app.name");

            // sets the app id
            FacebookSdk.setApplicationId(FACEBOOK_APP_ID);

            // sets the app name
            FacebookSdk.setApplicationName(FACEBOOK_APP_NAME);

        } catch (Exception exception) {

            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in initializeFacebookSdk ==>> " + exception.getMessage());
            }

        }

    }


    /**
     * Callback for signing up with email
     *
     * */
    @Override
    public void onEmailSignUp() {
        // When sign-up is blocked, goes to login with the organization, a false flag and the
        // payload. Otherwise opens the email sign-up screen.
        if (PresentationUtility.isSignUpBlocked(organization)) {
            mBaseNavigator.navigateToLogin(this, organization, false, deeplinkPayload);
        } else {
            mOnBoardingNavigator.openSignUpWithEmail(this, organization, deeplinkPayload);
        }
    }


    /**
     * Opens the url link in WebView
     * */
    @Override
    public void openUrl(String url, String pageTitle) {
        // Uses organization id 0 when there is no organization. The result of
        // isFilestackOrDynamedUrl is passed to the browser as a flag, and the transition animation
        // is set right after opening it.
        BrowserNavigator.openBrowser(context, url, pageTitle, PresentationUtility.isFilestackOrDynamedUrl(url), organization != null ? organization.id : 0);
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }


    /** Callback After the user authenticated**/
    @Override
    public void onUserAuthenticated(final User user, final String signUpMethod, final Organization organization) {
        // The user is recorded before the onboarding request, and again before onboarding
        // navigation.
        GalvaTroApplication.updateUser(user);

        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                // Clears the change-password flag and attaches the onboarding data to the user
                // before any routing.
                PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", false);
                user.onBoardingInitialData =  onBoardingInitialData;
                if (mSessionManagerService != null) { mSessionManagerService.updateUser(user);  }
                if (onBoardingInitialData != null) {

                    // With data present, a payload whose path is not "ama_invite" goes home with
                    // the payload, even if onboarding is unfinished. A null payload or an
                    // "ama_invite" payload goes to onboarding when it is incomplete, or home when
                    // it is done.
                    if (deeplinkPayload != null && !"ama_invite".equalsIgnoreCase(deeplinkPayload.$deeplink_path)) {
                        trackSignUp(user, signUpMethod, organization);
                        mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
                    } else if (!onBoardingInitialData.onBoardingCompleted) {
                        GalvaTroApplication.updateUser(user);
                        // Passes the activity's own organization field. The other branches track
                        // with the organization given to this callback.
                        navigateToOnBoarding(onBoardingInitialData, signUpMethod, user, SignUpActivity.this.organization);
                    } else {
                        trackSignUp(user, signUpMethod, organization);
                        mBaseNavigator.navigateToHome(context, user);
                    }

                } else if (deeplinkPayload != null && "ama_invite".equalsIgnoreCase(deeplinkPayload.$deeplink_path)) {
                    trackSignUp(user, signUpMethod, organization);
                    mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
                } else {
                    trackSignUp(user, signUpMethod, organization);
                    mBaseNavigator.navigateToHome(context, user);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                // On failure, tracking still runs and the user goes home without onboarding.
                trackSignUp(user, signUpMethod, organization);
                mBaseNavigator.navigateToHome(context, user);
            }
        });

    }

    /**
     * Open on boarding and track the sign up
     **/
    private void navigateToOnBoarding(OnBoardingInitialData onBoardingInitialData, String signUpMethod, User user, Organization organization) {
        // Routing happens before tracking, so a failure inside tracking does not block navigation.
        mOnBoardingNavigator.routeOnBoarding(this, onBoardingInitialData, signUpMethod, user, organization);
        trackSignUp(user, signUpMethod, organization);
    }


    /**
     * Track signUp and reset related preferences
     **/
    public void trackSignUp(User user, String signUpMethod, Organization organization) {
        // All steps share one try block, so an exception stops the remaining steps and is logged
        // only when enableLog is on. CleverTapUtil receives the activity's organization field,
        // while the other steps use the parameter.
        try {
            AmplitudeUtil.identifyUser(user, signUpMethod, organization);
            CleverTapUtil.getInstance(context).trackLoginUser(user, this.organization);
            GoogleAnalyticsUtil.trackSignUpMethod(signUpMethod);
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("prescreen.enabled", false).apply();

            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            preferenceUtil.putString("access.google.calendar", null);
            preferenceUtil.putString("accountName", null);
            PresentationUtility.saveOrgColors(context,organization);
        } catch (Exception exp){
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + exp.getMessage());
            }
        }
    }

    /**
     * Get SignUp Component
     * */
    public SignUpComponent getSignUpComponent() {
        // Null until initComponent runs in onCreate.
        return component;
    }


    /**
     * Delegates activity results to the sign up fragment
     * */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The superclass runs first, then every result is forwarded to the fragment regardless of
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        // delegates this method to signUpFragment
        signUpFragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Get SignUp Component
     * */
    @Override
    public Object getComponent() {
        return getSignUpComponent();
    }


    /** Get organization object */
    @Override
    public Organization getOrganization() {
        return organization;
    }


    /** Get deeplinkpayload object  */
    @Override
    public DeeplinkPayload getDeeplinkPayload() {
        return deeplinkPayload;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Handles activity menu item selection
     * */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Only the home/up item finishes the activity. Every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public SessionManagerService getSessionManager() {
        // Same injected field that onUserAuthenticated null-checks before updating the user.
        return mSessionManagerService;
    }
}
