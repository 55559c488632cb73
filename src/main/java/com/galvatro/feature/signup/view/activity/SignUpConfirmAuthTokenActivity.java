/*
 * Runs the screen opened from an email confirmation deep link. It builds the sign-up component,
 * injects its dependencies, looks up the current user, then sets up the toolbar and adds
 * SignUpConfirmAuthTokenFragment. The fragment reads the token through getStringExtra and reports
 * back through the listener methods. On onAuthenticated the activity loads onboarding data, stores
 * it on the user, and sends the user into onboarding or to the home screen, then records login
 * analytics. A missing token and a failed authentication both return the user to the reception
 * screen.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.google.gson.GsonBuilder;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the fragment's ConfirmAuthTokenListener, and as a HasComponent so the fragment can
 * reach the sign-up component through getComponent.
 */
public class SignUpConfirmAuthTokenActivity extends BaseActivity implements
        HasComponent, SignUpConfirmAuthTokenFragment.ConfirmAuthTokenListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;
    /**
     * Built in onCreate by initComponent, so getComponent and getSignUpComponent return null
     * before that point.
     */
    private SignUpComponent signUpComponent;
    private Unbinder unbinder;
    private Context context;
    /**
     * Set only once the user lookup completes, so it stays null until then; the null checks in
     * onAuthenticated guard against that.
     */
    private SignUpConfirmAuthTokenFragment authTokenFragment;
    /**
     * The launching intent's data URI, which can be null; in that case every getStringExtra call
     * returns null.
     */
    private Uri confirmationUri;
    private User user;

    @Override
    public Object getComponent() {
        return getSignUpComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignUpConfirmAuthTokenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_confirn_auth_token);
        unbinder = ButterKnife.bind(this);
        context = this;
        confirmationUri = getIntent().getData();
        initComponent();
        // Must run before fetchCurrentUser, which reads the injected mSessionManagerService.
        getApplicationComponent().inject(this);
        fetchCurrentUser();
    }

    private void fetchCurrentUser() {
        // When the service is null, neither the toolbar nor the fragment is set up.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User userProfile) {
                    user = userProfile;
                    ActionBarUtil.setupActionBar(context, mToolbar, null, true, true,
                            PresentationUtility.toHexColor(mToolbarColor), user != null ? user.organizationId : 0);
                    showConfirmAuthTokenFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // On error, user keeps its earlier value, which is null on the first lookup,
                    // so the organization id falls back to 0; the fragment is shown on both paths.
                    ActionBarUtil.setupActionBar(context, mToolbar, null, true, true,
                            PresentationUtility.toHexColor(mToolbarColor), user != null ? user.organizationId : 0);
                    showConfirmAuthTokenFragment();
                }
            });
        }
    }

    private void initComponent() {
        signUpComponent = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showConfirmAuthTokenFragment() {
        // Each call creates a new fragment instance and adds it to the container.
        authTokenFragment = SignUpConfirmAuthTokenFragment.newInstance();
        addFragment(R.id.fragment_sign_up_confirm_auth_token_container, authTokenFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.enableLog) {
            Timber.d("called onActivityResult !");
            Timber.d("requestCode: " + requestCode);
            Timber.d("resultCode: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment so that it receives the results of flows it
        // started.
        authTokenFragment.onActivityResult(requestCode, resultCode, data);
    }


    public SignUpComponent getSignUpComponent() {
        return signUpComponent;
    }


    @Override
    public void onAuthenticated(final User currentUser, final Organization organization) {

        // Loads onboarding data and then chooses where to go. Hiding the fragment's loading state
        // and recording login happen on both the success path and the error path.
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {

            @Override
            public void onSuccess(OnBoardingInitialData initialData) {

                if (authTokenFragment != null) {
                    authTokenFragment.hideLoading();
                }

                if (EdDataConstant.enableLog) {
                    Timber.d("GetOnBoardingInitialData onSuccess ==>> "
                            + new GsonBuilder().setPrettyPrinting().create().toJson(initialData));
                }

                // The flag is written only when both the data and its user are present; otherwise
                // the stored value is left as it was.
                if (initialData != null && initialData.user != null) {
                    PreferenceUtil.getInstance(context).putBoolean(
                            "show.change.password.flag",
                            initialData.user.passwordChangeable);
                }

                // Attached even when initialData is null, and saved through updateUser before any
                // navigation.
                currentUser.onBoardingInitialData = initialData;
                mSessionManagerService.updateUser(currentUser);

                // For example, onBoardingCompleted false routes into onboarding, while null data
                // or completed onboarding goes to home with a cleared back stack.
                if (initialData != null && !initialData.onBoardingCompleted) {
                    logEmailConfirmationEvent(currentUser, true);
                    PresentationUtility.saveOrgColors(context, organization);
                    mOnBoardingNavigator.routeOnBoarding(context, initialData,
                            "email", currentUser, organization);
                } else {
                    mBaseNavigator.navigateToHomeClearTop(context, currentUser);
                }

                // Runs after navigation on both branches. On the onboarding branch the
                // confirmation event is therefore logged twice, first with true and then with
                // false from trackLogin.
                trackLogin(currentUser, organization);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + error.getMessage());
                }
                if (authTokenFragment != null) {
                    authTokenFragment.hideLoading();
                }
                // On this path login is tracked before navigating, not after.
                trackLogin(currentUser, organization);
                mBaseNavigator.navigateToHomeClearTop(context, currentUser);
            }
        });
    }

    private void trackLogin(User currentUser, Organization organization) {
        // Catches every exception, so an analytics or preference failure cannot escape the
        // subscriber callback. On the error path this means the home navigation that follows still
        // runs.
        try {
            logEmailConfirmationEvent(currentUser, false);

            AmplitudeUtil.identifyUser(currentUser, "email", organization);

            CleverTapUtil cleverTapUtil = CleverTapUtil.getInstance(context);
            cleverTapUtil.trackLoginUser(currentUser, organization);

            GoogleAnalyticsUtil.trackLogin("email");

            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            // Resets these preferences on every email login.
            preferenceUtil.putBoolean("prescreen.enabled", false);
            preferenceUtil.putString("access.google.calendar", null);
            preferenceUtil.putString("accountName", null);

            PresentationUtility.saveOrgColors(context, organization);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void onMissingToken() {
        BaseNavigator.navigateToReception(this, true);
    }

    @Override
    public String getStringExtra(String name) {
        // The fragment asks for values by name, and they come from the deep link's query string
        // rather than from intent extras.
        return extractQueryParam(confirmationUri, name);
    }

    /*
     * Returns the value of the given query parameter when the URI is an email confirmation
     * deeplink, otherwise null.
     */
    private String extractQueryParam(Uri uri, String param) {
        String validToken = null;

        // Returns a value only when all the checks pass. For example, a URI with scheme
        // exampleapp, the host from email_confirmation_host, path "/email/confirmation" and query
        // "?token=abc" gives "abc" for "token". A path of "/confirm" or a missing parameter gives
        // null.
        if (uri != null) {
            String confirmationHost = getString(R.string.email_confirmation_host);
            try {
                String path = uri.getPath();
                Set<String> queryParamsNames = uri.getQueryParameterNames();

                if ("exampleapp".equals(uri.getScheme())
                        && confirmationHost.equals(uri.getHost())
                        && path != null
                        && path.contains("confirmation")
                        && queryParamsNames.contains(param)) {
                    validToken = uri.getQueryParameter(param);

                    if (EdDataConstant.enableLog) {
                        Timber.d("Token found in confirmation URI");
                    }
                }
            } catch (UnsupportedOperationException e) {
                Timber.e("The URI is not an email confirmation URI", e.getMessage());
            }
        }

        return validToken;
    }

    /**
     * Sends an analytics event only for a non-null user. The isOnboardingEnabled flag is recorded
     * as where.onboarding.
     */
    private void logEmailConfirmationEvent(final User user, boolean isOnboardingEnabled) {
        if (user != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action.type", "view");
                jsonObject.put("where.page_class", "onboarding");
                jsonObject.put("where.sub_class", "set_name_screen");
                jsonObject.put("object.class", "User");
                jsonObject.put("object.id", user.id);
                jsonObject.put("where.onboarding", isOnboardingEnabled);
            } catch (JSONException e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAmplitudeEmailConfirmationLinkEvent ==>> " + e.getMessage());
                }
            }
            AmplitudeUtil.trackEventWithProperties("entry_from_email_confirmation_link", jsonObject);
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void onAuthFailed() {
        // Goes to the same destination, with the same flag, as onMissingToken.
        BaseNavigator.navigateToReception(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
