/*
 * Hosts the login screen for an organization taken from the launching intent, together with an
 * optional deep-link payload. onCreate initializes the Facebook SDK from environment properties,
 * builds the login component, injects fields, sets up the toolbar and then adds either
 * NewLoginFragment or LoginFragment. The fragment reports back through the LoginListener methods.
 * On login success the user is stored, onboarding data is fetched, and the result decides between
 * onboarding, home with the deep-link payload, or plain home. Activity results are passed down to
 * the fragment, and Up from a deep-link launch reverts the REST API service before closing.
 */
package com.galvatro.feature.login.view.activity;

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
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.facebook.FacebookSdk;
import com.google.gson.GsonBuilder;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements HasComponent, LoginFragment.LoginListener, NewLoginFragment.LoginListener {

    /**
     * Kept because initFragment runs later, through setupToolbar, and needs to tell a fresh start
     * (null) from a recreation.
     */
    protected Bundle savedInstanceState;
    private Context context;
    private LoginComponent loginComponent;
    /**
     * Read from the launching intent. When present, it changes post-login routing for the
     * ama_invite path and makes the Up button revert the REST API service.
     */
    private DeeplinkPayload deeplinkPayload;
    /**
     * Only one of loginFragment and newLoginFragment is ever set, and only on a fresh start;
     * onActivityResult forwards to whichever is non-null.
     */
    private LoginFragment loginFragment;
    private Organization organization;
    private NewLoginFragment newLoginFragment;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;
    @BindString(R.string.launcher_btnText_signin)
    String mHeaderTitleStr;
    @BindColor(R.color.new_sign_up_background)
    int mSignUpBackGroundColor;
    private User user;

    /**
     * Gives fragments the login component; it stays null until initComponent runs in onCreate.
     */
    @Override
    public Object getComponent() {
        return getLoginComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        context = this;
        this.savedInstanceState = savedInstanceState;
        // Both extras may be absent. A null organization selects LoginFragment and passes
        // organization id 0 to the toolbar.
        organization = (Organization) getIntent().getSerializableExtra("organization");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        initFacebookSdk();
        // The component is built before setupToolbar adds a fragment, so a fragment calling
        // getComponent receives a built component rather than null.
        initComponent();
        // Injection has to come before any use of injected fields, such as
        // mRestApiServiceRequestUseCase in revertRestApiService or onDestroy.
        getApplicationComponent().inject(this);
        setupToolbar();
    }

    private void setupToolbar() {
        // The organization id, or 0 when there is no organization, is passed to ActionBarUtil
        // together with the hex form of the sign-up background color.
        ActionBarUtil.setupActionBar(context,
                mToolbar, mHeaderTitleStr,
                true, true, PresentationUtility.toHexColor(mSignUpBackGroundColor),
                organization != null ? organization.id : 0);

        // Fragment setup is tied to toolbar setup, so the fragment is added only after the toolbar
        // is configured.
        initFragment();
    }

    private void initComponent() {
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void initFragment() {
        try {
            // On recreation the fragment manager restores the earlier fragment, so adding one here
            // again would stack a second copy.
            if (savedInstanceState == null) {
                // NewLoginFragment is chosen only for an organization that is a special host org,
                // or that has special onboarding enabled for its host name and id. Every other
                // case, including no organization, gets LoginFragment.
                if (organization != null && (PresentationUtility.isSpecialHostOrg(organization, context)
                        || PresentationUtility.isSpecialOnboardingEnabled(organization.hostName, organization.id, context))) {
                    newLoginFragment = NewLoginFragment.newInstance();
                    addFragment(R.id.fragment_login_container, newLoginFragment);
                } else {
                    loginFragment = LoginFragment.newInstance();
                    addFragment(R.id.fragment_login_container, loginFragment);
                }
            }
        } catch (IllegalStateException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in initializeFragment ==>> " + e.getMessage());
            }
        }
    }

    private void initFacebookSdk() {
        // The SDK is initialized first and unconditionally. The app id and name then come from the
        // environment properties file, under the keys facebook.app.id and facebook.app.name.
        FacebookSdk.sdkInitialize(this);
        try {
            final Properties properties = EdDomainUtility.loadProperties(this, EdDomainUtility.getEnvironmentPropertiesFile(this));
            final String appName = (String) properties.get("facebook.app.name");
            FacebookSdk.setApplicationId((String) properties.get("facebook.app.id"));
            FacebookSdk.setApplicationName(appName);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in initializeFacebookSdk ==>> " + e.getMessage());
            }
        }
    }

    public LoginComponent getLoginComponent() {
        return loginComponent;
    }

    @Override
    public void openPrivacyPolicy(final String url, final String title) {
        // Whether the link opens as external is decided from the URL.
        BrowserNavigator.openBrowser(context, url, title, PresentationUtility.isFilestackOrDynamedUrl(url), organization != null ? organization.id : 0);
        // Applied right after the browser screen is started, so it animates that switch.
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    @Override
    public void onLoginSuccess(final String authType, final User user) {
        GalvaTroApplication.updateUser(user);
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                if (EdDataConstant.enableLog) {
                    Timber.d("GetOnBoardingInitialData onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
                }
                // Org colors and the session user are saved before any navigation. The onboarding
                // data is attached to the user even when it is null.
                PresentationUtility.saveOrgColors(context, organization);
                user.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.updateUser(user);
                if (onBoardingInitialData != null) {
                    // Unfinished onboarding takes priority over any deep link: with
                    // onBoardingCompleted false the user goes to onboarding even when an
                    // ama_invite payload is present.
                    if (!onBoardingInitialData.onBoardingCompleted) {
                        navigateOnBoarding(onBoardingInitialData, authType, user);
                    } else if (!onBoardingInitialData.onBoardingCompleted
                            && deeplinkPayload != null && !deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
                        navigateOnBoarding(onBoardingInitialData, authType, user);
                    } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
                        mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
                    } else if (organization != null && user.consumerRedirectUrl != null && PresentationUtility.isWebUrl(user.consumerRedirectUrl)
                            && (PresentationUtility.isSpecialHostOrg(organization, context) || PresentationUtility.isAnyKnownDomain(organization.hostName))) {
                        //Save user's consumerRedirectUrl to SharedPreferences
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id, user.consumerRedirectUrl).apply();

                        if (mBaseNavigator != null) {
                            mBaseNavigator.navigateToHome(context, user);
                        }
                    } else {
                        mBaseNavigator.navigateToHome(context, user);
                    }
                } else {
                    // Without onboarding data the onboarding check is skipped, and only home with
                    // the ama_invite payload or plain home remain.
                    if (deeplinkPayload != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
                        mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
                    } else
                        mBaseNavigator.navigateToHome(context, user);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + error.getMessage());
                }
                if (deeplinkPayload != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
                    PresentationUtility.saveOrgColors(context, organization);
                    mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
                } else {
                    PresentationUtility.saveOrgColors(context, organization);
                    mBaseNavigator.navigateToHome(context, user);
                }
            }
        });
    }

    private void navigateOnBoarding(OnBoardingInitialData onBoardingInitialData, String authType, User user) {
        // Passes the organization held by this activity to the onboarding route, together with the
        // auth type and user.
        mOnBoardingNavigator.routeOnBoarding(this, onBoardingInitialData, authType, user, organization);
    }

    @Override
    public void navigateToEmailLogin(Organization organization) {
        // Navigates with the organization from the launching intent, plus any deep-link payload.
        mBaseNavigator.navigateToLoginWithEmail(this, this.organization, deeplinkPayload);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void goToSignUp(Organization organization) {
        BaseNavigator.navigateToSignUpViaUserInfo(context, organization);
    }

    @Override
    public void onSsoSelected(Organization organization) {
        mBaseNavigator.navigateToEnterpriseSso(context, organization, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginFragment != null)
            loginFragment.onActivityResult(requestCode, resultCode, data);

        if (newLoginFragment != null)
            newLoginFragment.onActivityResult(requestCode, resultCode, data);
    }

    public void revertRestApiService() {
        // Does nothing when injection left the use case null. Results are only logged, and errors
        // are logged even when enableLog is off.
        if (mRestApiServiceRequestUseCase != null) {
            mRestApiServiceRequestUseCase.execute(new DefaultSubscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Reverted Rest API Service onCompleted ==>> ");
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    Timber.e("Reverted Rest API Service onError ==> " + e.getMessage());
                }

                @Override
                public void onNext(final Boolean isDefaultRestApiService) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Reverted Rest API Service onNext: " + isDefaultRestApiService);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {

                // Up from a deep-link launch first reverts the REST API service, then closes the
                // screen. Other menu items go to the superclass.
                if (deeplinkPayload != null) {
                    revertRestApiService();
                }
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops revertRestApiService callbacks after the activity is gone. Unbinding
        // then clears the bound toolbar.
        if (mRestApiServiceRequestUseCase != null) {
            mRestApiServiceRequestUseCase.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
