/*
 * Runs the flow that joins a user to an organization from a welcome token. It points the REST
 * service at an endpoint built from the organization host, trades the token for a cookie,
 * reconfigures the service with that cookie, then fetches an access token and the current user,
 * and finally logs into the organization and stores the session. Results go to whichever view is
 * attached; wherever a callback checks both, SignUpToOrgView wins over the onboarding view. An
 * attach method must run before signUpToOrg, because endpoint building reads context. If the first
 * configuration fails, initRestApiForOrg loads onboarding data and the organization instead.
 */
package com.galvatro.feature.signup.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.constant.ErrorCode;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.signup.view.SignUpToOrgView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SignUpToOrgPresenter {

    /**
     * Called twice in the flow: for the organization lookup in initRestApiForOrg and for the final
     * sign-up in executeSignUp, each time with a host name.
     */
    private final LoginToOrganization loginToOrganization;

    /**
     * Configured up to three times per flow (join endpoint, cookie, organization fallback), and it
     * also receives the access token header before the user is fetched.
     */
    private final RestApiServiceRequest restApiServiceRequest;
    private final GetAccessFromJoinUrl getAccessFromJoinUrl;
    private final GetAccessToken getAccessToken;
    /**
     * Not final and package-visible; it is filled from whichever view is attached, and stays null
     * when neither view is set, so the session update in SignUpToOrgSubscriber is skipped.
     */
    SessionManagerService sessionManagerService;
    private final LaunchDarklyUseCase launchDarklyUseCase;
    /**
     * Both views may be set at once; showToastMessage, initSessionManager, GetOrganization and
     * SignUpToOrgSubscriber prefer this one.
     */
    private SignUpToOrgView view;
    private GenpactOnBoardingView genpactView;
    /**
     * Overwritten by whichever attach method runs last, and null until one runs; endpoint building
     * and the messaging service read it.
     */
    private Context context;
    /**
     * These three are written by signUpToOrg and read later by asynchronous callbacks, so a second
     * signUpToOrg call changes what pending callbacks use.
     */
    private String orgHostName;
    private String welcomeToken;
    private boolean loginLanding;
    private GetCurrentUser getCurrentUser;
    private final GetOnBoardingInitialData getOnBoardingInitialData;

    /**
     * No view is attached here, so context stays null until attachView or attachGenpactView is
     * called.
     */
    @Inject
    public SignUpToOrgPresenter(@Named("loginToOrganization") LoginToOrganization loginToOrganization,
                         @Named("initializeRestApiService") RestApiServiceRequest
                                 restApiServiceRequest, GetAccessFromJoinUrl
                                 getAccessFromJoinUrl, @Named("getAccessToken") GetAccessToken
                                 getAccessToken, @Named("getCurrentUser") GetCurrentUser getCurrentUser,
                         @Named("LaunchDarklyUseCase") LaunchDarklyUseCase launchDarklyUseCase,
                         @Named("getOnBoardingInitialData") GetOnBoardingInitialData getOnBoardingInitialData) {
        this.loginToOrganization = loginToOrganization;
        this.restApiServiceRequest = restApiServiceRequest;
        this.getAccessFromJoinUrl = getAccessFromJoinUrl;
        this.getAccessToken = getAccessToken;
        this.getCurrentUser = getCurrentUser;
        this.launchDarklyUseCase = launchDarklyUseCase;
        this.getOnBoardingInitialData = getOnBoardingInitialData;
    }

    public void attachView(@NonNull SignUpToOrgView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    public void attachGenpactView(GenpactOnBoardingView view) {
        this.genpactView = view;
        this.context = this.genpactView.getActivityContext();
    }

    /**
     * Any Throwable from the view call is caught, so a failing view cannot throw out of the
     * subscriber callback that reports the error; it is logged only when enableLog is set.
     */
    private void showToastMessage(String msg) {
        try {
            if (view != null) {
                view.showToast(msg);
            } else if (genpactView != null) {
                genpactView.onErrorMessage(msg);
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showToastMessage ==>> %s ", throwable.getMessage());
            }
        }
    }

    public void onStart() {
        // Nothing to do
    }

    public void onStop() {
        // Nothing to do
    }

    /**
     * Asks each of the seven injected use cases to unsubscribe; the null checks only matter if the
     * injector supplied null.
     */
    public void unsubscribeAll() {
        if (loginToOrganization != null) {
            loginToOrganization.unsubscribe();
        }

        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }

        if (getAccessFromJoinUrl != null) {
            getAccessFromJoinUrl.unsubscribe();
        }

        if (getAccessToken != null) {
            getAccessToken.unsubscribe();
        }

        if (getCurrentUser != null) {
            getCurrentUser.unsubscribe();
        }

        if (launchDarklyUseCase != null) {
            launchDarklyUseCase.unsubscribe();
        }

        if (getOnBoardingInitialData != null) {
            getOnBoardingInitialData.unsubscribe();
        }
    }

    public void initSessionManager() {
        if (view != null) {
            sessionManagerService = view.getSessionManagerService();
        } else if (genpactView != null) {
            sessionManagerService = genpactView.getSessionManager();
        }
    }

    /**
     * organization must be non-null. Its host name is kept for the fallback path and the final
     * login, while token and loginLanding go to the join request.
     */
    public void signUpToOrg(Organization organization, String token, boolean loginLanding, String baseDomain) {
        this.orgHostName = organization.hostName;
        welcomeToken = token;
        this.loginLanding = loginLanding;

        // The host, token and landing flag are already stored in fields at this point, because the
        // later callbacks read them from there rather than from parameters.
        initRestApiForJoin(welcomeToken, baseDomain);
    }

    private void fetchAccessToken() {
        this.getAccessToken.executeGetAccessToken(new GetAccessTokenSubscriber());
    }

    private void fetchUser(String token) {
        this.getCurrentUser.execute(new GetUserSubscriber(token));
    }

    /**
     * Runs outside the sign-up chain, and its result goes to LaunchDarklyDataSubscriber. On
     * success that subscriber reads organization.id, so organization must be non-null there.
     */
    public void fetchLaunchDarklyFlags(Organization organization, String launchDarklyUrl, String userKey,
                                       String sdkKey, int currentVersion) {

        this.launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(organization), launchDarklyUrl, userKey,
                sdkKey, currentVersion);
    }

    private void initRestApiWithCookies(String cookie) {
        // Captures the session manager before the user is fetched; SignUpToOrgSubscriber reads it
        // again anyway.
        initSessionManager();

        RestAPIServiceParameters params = new RestAPIServiceParameters();
        // An empty or null cookie leaves params.cookies at its default, and the service is still
        // reconfigured.
        if (PresentationUtility.hasText(cookie))
            params.cookies = cookie;

        this.restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                hideLoading();
                showError(new DefaultErrorBundle((Exception) e));
            }

            @Override
            public void onSuccess(Boolean value) {
                // The third step: the access token is requested only after the cookie
                // configuration succeeds.
                fetchAccessToken();
            }
        }, params);
    }

    /**
     * Endpoint precedence is the org host under an explicit baseDomain, then the org subdomain URL,
     * then "api.endpoint.key" from the environment properties file.
     */
    private void initRestApiForJoin(String welcomeToken, String baseDomain) {
        // Only SignUpToOrgView shows loading; the onboarding view gets no loading signal along
        // this path.
        showLoading();

        RestAPIServiceParameters params = new RestAPIServiceParameters();
        // Example: baseDomain "x" gives buildApiUrl(context, orgHostName, "x") even when the host
        // is empty; no baseDomain with host "acme" gives getSubdomainUrl(context, "acme"); with
        // neither, the properties file supplies the endpoint.
        if (PresentationUtility.hasText(baseDomain)) {
            params.endpoint = EdDataUtility.buildApiUrl(context, orgHostName, baseDomain);
        } else {
            if (PresentationUtility.hasText(orgHostName)) {
                params.endpoint = EdDataUtility.getSubdomainUrl(context, orgHostName);
            } else {
                params.endpoint = (String) EdDomainUtility.loadProperties(context,
                        EdDomainUtility.getEnvironmentPropertiesFile(context)).get("api.endpoint.key");
            }
        }

        this.restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }

                hideLoading();
                showError(new DefaultErrorBundle((Exception) e));

                // After the error is shown, the flow switches to the organization-only path with
                // the stored host, which skips the join, cookie and user steps.
                initRestApiForOrg(orgHostName);
            }

            @Override
            public void onSuccess(Boolean value) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + value);
                }

                // The join request uses the stored token and landing flag, and its String result
                // comes back as the cookie in GetAccessFromJoinUrlSubscriber.
                getAccessFromJoinUrl.execute(new GetAccessFromJoinUrlSubscriber(), welcomeToken, loginLanding);
            }
        }, params);
    }

    /**
     * Uses the same endpoint fallback as the join path, minus the explicit base domain. On success it
     * requests onboarding data and the organization side by side.
     */
    public void initRestApiForOrg(String orgHostName) {
        RestAPIServiceParameters params = new RestAPIServiceParameters();
        // The parameter shadows the orgHostName field, and the lookup at the end of this method
        // passes this parameter, not the stored field.
        if (orgHostName != null && !orgHostName.isEmpty()) {
            params.endpoint = EdDataUtility.getSubdomainUrl(context, orgHostName);
        } else {
            params.endpoint = (String) EdDomainUtility.loadProperties(context,
                    EdDomainUtility.getEnvironmentPropertiesFile(context)).get("api.endpoint.key");
        }

        this.restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                showError(new DefaultErrorBundle((Exception) e));
                // The onboarding view receives a null organization, the same signal
                // GetOrganization.onError sends, so it hears back on both failure points.
                if (genpactView != null)
                    genpactView.onOrganizationLoaded(null);
            }

            @Override
            public void onSuccess(Boolean value) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + value);
                }

                // Both requests are started one after the other without waiting, and nothing here
                // orders their results.
                getOnBoardingInitialData.getOnBoardingInitialData(new OnBoardingInitialDataSubscriber());
                loginToOrganization.execute(new GetOrganization(), orgHostName);
            }
        }, params);
    }

    /**
     * The last step of the join chain: it logs into the host stored by signUpToOrg and hands user
     * and token to the subscriber for the session update.
     */
    private void executeSignUp(User user, String token) {
        this.loginToOrganization.execute(new SignUpToOrgSubscriber(user, token), orgHostName);
    }

    private void showLoading() {
        if (this.view != null) {
            this.view.showLoading();
        }
    }

    private void hideLoading() {
        if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Errors reach only SignUpToOrgView; with just the onboarding view attached, nothing is shown.
     */
    private void showError(ErrorBundle errorBundle) {
        if (this.view == null) {
            return;
        }
        String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
        this.view.showError(errorMessage);
    }

    /**
     * Dereferences view directly, so callers check it for null first.
     */
    private void showOrganization(Organization organization) {
        this.view.showOrganization(organization);
    }

    /**
     * Used only by initRestApiForOrg; unlike SignUpToOrgSubscriber, it neither updates the session
     * nor changes loading state.
     */
    class GetOrganization extends SingleSubscriber<Organization> {

        private GetOrganization() {
        }

        @Override
        public void onSuccess(Organization organization) {
            if (view != null)
                view.showOrganizationDetails(organization);
            else if (genpactView != null) {
                genpactView.onOrganizationLoaded(organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetOrganization Error ==>> " + e);
            }
            if (genpactView != null) {
                genpactView.onOrganizationLoaded(null);
            }
        }
    }

    /**
     * Holds the user and JWT from GetUserSubscriber until the organization login returns.
     */
    final class SignUpToOrgSubscriber extends SingleSubscriber<Organization> {

        private User user;
        private String token;

        SignUpToOrgSubscriber(User user, String token) {
            this.user = user;
            this.token = token;
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("SignUpToOrgSubscriber onError ==> " + e.getMessage());
            }
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(Organization organization) {
            if (EdDataConstant.enableLog) {
                Timber.d("SignUpToOrgSubscriber onNext ==> " + new GsonBuilder().setPrettyPrinting().create().toJson
                        (organization));

            }

            if (user != null) {
                // Reads the session manager again from the preferred view, so a view attached
                // after initSessionManager ran is still used.
                if (view != null)
                    sessionManagerService = view.getSessionManagerService();
                else if (genpactView != null)
                    sessionManagerService = genpactView.getSessionManager();

                if (sessionManagerService != null) {
                    // Disable pubnub push notifications
                    PubNubMessagingService.getInstance(context.getApplicationContext())
                            .disableAllPushNotifications();
                    sessionManagerService.updateSession(user,
                            EdDataUtility.createCache(user, token), organization);
                }
            }

            // The organization is shown before loading is hidden; with no view attached, only
            // hideLoading runs, and it does nothing.
            if (view != null)
                showOrganization(organization);
            else if (genpactView != null) {
                genpactView.onOrganizationLoaded(organization);
            }
            hideLoading();
        }
    }

    final class GetAccessTokenSubscriber extends SingleSubscriber<AccessToken> {

        private GetAccessTokenSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showToastMessage(EdDataUtility.getAdminContactMessage(ErrorCode.ACCESS_TOKEN_ERROR));
        }

        @Override
        public void onSuccess(AccessToken accessToken) {
            // A null AccessToken gives a null token, which is still passed both to the header and
            // to fetchUser.
            String token = accessToken != null ? accessToken.token : null;
            restApiServiceRequest.addAccessTokenHeader(token);
            fetchUser(token);
        }
    }

    final class GetUserSubscriber extends SingleSubscriber<User> {
        String token;

        public GetUserSubscriber(String token) {
            this.token = token;
        }

        @Override
        public void onSuccess(User user) {
            // Both a user and a token with text are required. The token is copied into
            // user.jwtToken, and then onboarding data and the sign-up start together.
            if (user != null && PresentationUtility.hasText(token)) {
                user.jwtToken = token;
                getOnBoardingInitialData.getOnBoardingInitialData(new OnBoardingInitialDataSubscriber());
                executeSignUp(user, user.jwtToken);
            } else {
                hideLoading();
                // Failures on this path show an admin-contact message with a specific ErrorCode
                // rather than going through showError.
                showToastMessage(EdDataUtility.getAdminContactMessage(ErrorCode.INVALID_USER_ERROR));
            }

        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showToastMessage(EdDataUtility.getAdminContactMessage(ErrorCode.CURRENT_USER_ERROR));
        }
    }

    final class GetAccessFromJoinUrlSubscriber extends SingleSubscriber<String> {

        private GetAccessFromJoinUrlSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("GetAccessFromJoinUrlSubscriber onError ==> " + e.getMessage());
            }
            hideLoading();
            showToastMessage(EdDataUtility.getAdminContactMessage(ErrorCode.JOIN_URL_ERROR));
        }

        /**
         * The returned string is used as the cookie for the next REST configuration.
         */
        @Override
        public void onSuccess(String cookie) {
            // The fourth step: the cookie goes into a new REST configuration, which then leads on
            // to fetching the access token.
            initRestApiWithCookies(cookie);
        }
    }

    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private Organization organization;

        public LaunchDarklyDataSubscriber(Organization organization) {
            this.organization = organization;
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + throwable.getMessage());
            }
            // On error, and on success with non-null flags, the onboarding view is told onboarding
            // is skipped; null flags do nothing at all.
            if (genpactView != null)
                genpactView.onOnboardingSkipped();
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            if (launchDarklyFlags != null) {
                // The flag listener is keyed by the organization id captured when the request was
                // made.
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
                if (genpactView != null)
                    genpactView.onOnboardingSkipped();
            }
        }
    }

    /**
     * Can be started from both initRestApiForOrg and GetUserSubscriber. It forwards the data, or
     * null on error, only to the onboarding view.
     */
    final class OnBoardingInitialDataSubscriber extends SingleSubscriber<OnBoardingInitialData> {

        private OnBoardingInitialDataSubscriber() {
        }

        @Override
        public void onError(Throwable throwable) {
            if (genpactView != null)
                genpactView.onInitialDataLoaded(null);
            if (EdDataConstant.enableLog) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> " + throwable.getMessage());
            }
        }

        @Override
        public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
            if (genpactView != null)
                genpactView.onInitialDataLoaded(onBoardingInitialData);
            if (EdDataConstant.enableLog) {
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> "
                        + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
            }
        }
    }
}
