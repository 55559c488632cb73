/*
 * Runs the login screen's sign-in and reuses a stored session when it matches the incoming
 * credentials. handleAuthInfo loads the session manager from the view and calls verifySession,
 * which reads the current user and its cache; a match calls view.onSignInSuccess, and anything
 * else goes to processAuthInfo. When the view has an organization, processAuthInfo first points
 * the REST service at that organization's endpoint; it then copies the credentials into fields
 * that loginWithToken or loginWithPassword read. A successful login sets the JWT header, saves the
 * session and fetches LaunchDarkly flags, and only after the flags return does it hand the user to
 * the view. attachView must run before any other method, because nearly every method uses view or
 * context.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Login User Presenter
 * Manage communication between views and Model
 */
@PerActivity
public class LoginUserPresenter {

    /**
     * Every use case held here is unsubscribed in destroy. loginUser serves token (social) logins
     * and loginUserWithPassword serves the email and password path.
     */
    private final LoginUser loginUser;
    private final LoginUserWithPassword loginUserWithPassword;
    private final RestApiServiceRequest restApiServiceRequest;
    private final SendMagicLinkToLogin sendMagicLinkToLogin;
    private final LaunchDarklyUseCase launchDarklyUseCase;
    /**
     * Null until loadSessionManager runs. handleAuthInfo calls it before verifySession, and
     * saveSession depends on it having been set.
     */
    SessionManagerService sessionManager;
    /**
     * Starts as "email". A social login overwrites it with the auth provider, and getProvider
     * returns the current value.
     */
    private String provider = "email";
    private LoginUserView view;
    /**
     * Credential fields copied from AuthInfo by processAuthInfo and read later by the login
     * methods and LoginUserSubscriber, so they hold only the latest attempt.
     */
    private String socialAccessTokenOrEmail;
    /**
     * Boxed and null until processAuthInfo sets it. LoginUserSubscriber tests it, so it must be
     * set before any login subscriber fires.
     */
    private Boolean socialLogin;
    private String socialUserId;
    private String accessTokenOrEmail;
    private String providerOrPassword;
    private boolean termsConditionAccepted;
    private Context context;
    /**
     * Set from the view in processAuthInfo and read by LaunchDarklyDataSubscriber to decide
     * whether to register a flag-change listener.
     */
    private Organization organization;

    @Inject
    public LoginUserPresenter(@Named("loginUser") LoginUser loginUser,
                              @Named("loginUserWithPassword") LoginUserWithPassword loginUserWithPassword,
                              @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                              SendMagicLinkToLogin sendMagicLinkToLogin,
                              @Named("LaunchDarklyUseCase") LaunchDarklyUseCase launchDarklyUseCase) {
        this.loginUser = loginUser;
        this.loginUserWithPassword = loginUserWithPassword;
        this.restApiServiceRequest = restApiServiceRequest;
        this.sendMagicLinkToLogin = sendMagicLinkToLogin;
        this.launchDarklyUseCase = launchDarklyUseCase;
    }

    /**
     * Caches the view's context. saveSession, showError and the subscribers use that context, so
     * this must be called first.
     */
    public void attachView(@NonNull LoginUserView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    public void loadSessionManager() {
        this.sessionManager = view.getSessionManagerService();
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Each use case is null-checked and unsubscribed, so a presenter whose work was cut short
     * still releases every subscription.
     */
    public void destroy() {
        if (loginUser != null) {
            loginUser.unsubscribe();
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }
        if (sendMagicLinkToLogin != null) {
            sendMagicLinkToLogin.unsubscribe();
        }
        if (launchDarklyUseCase != null) {
            launchDarklyUseCase.unsubscribe();
        }
        if (loginUserWithPassword != null) {
            loginUserWithPassword.unsubscribe();
        }
    }

    /**
     * Entry point for an incoming login. The organization is used only in verifySession, to
     * compare with the stored user's organization id.
     */
    public void handleAuthInfo(AuthInfo authInfo, Organization organization) {

        showProgress();
        this.loadSessionManager();
        verifySession(authInfo, organization);

    }

    /**
     * Reads the organization from the view, not from a parameter, and keeps it in the field for
     * the flag subscriber.
     */
    public void processAuthInfo(AuthInfo authInfo) {

        this.organization = view.getOrganization();

        if (this.organization != null) {

            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            // A non-null homePage wins and goes through replaceHttpWithHttps; otherwise the
            // endpoint is built from the organization's hostName.
            if (this.organization.homePage != null) {
                restAPIServiceParameters.endpoint = PresentationUtility.replaceHttpWithHttps(this.organization.homePage);
            } else {
                restAPIServiceParameters.endpoint = EdDataUtility.getSubdomainUrl(context, this.organization.hostName);
            }

            if (EdDataConstant.enableLog) {
                Timber.d("Updating the endpoint ==>> " + restAPIServiceParameters.endpoint);
            }

            // The login starts only inside onSuccess, after the REST service has been set up with
            // this endpoint. On error, progress is hidden and the error is shown through
            // showError.
            restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {

                    if (EdDataConstant.enableLog) {
                        Timber.d("Initialize Rest API Service onError ==> " + e.getMessage());
                    }
                    hideProgress();
                    showError(new DefaultErrorBundle((Exception) e));

                }

                @Override
                public void onSuccess(Boolean bool) {

                    if (EdDataConstant.enableLog) {
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    }

                    // Only a true result continues to a login.
                    if (bool) {
                        socialLogin = authInfo.socialLogin;
                        // The social branch takes token, provider and user id. The other branch
                        // takes email, password and the terms flag, then logs in with a password.
                        if (socialLogin) {
                            socialAccessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                            provider = authInfo.authProviderOrPassword;
                            socialUserId = authInfo.authUserId;
                            startSocialLogin();
                        } else {
                            accessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                            providerOrPassword = authInfo.authProviderOrPassword;
                            termsConditionAccepted = authInfo.isTermsConditionAcceptedRequired;
                            startPasswordLogin();
                        }

                    }

                }
            }, restAPIServiceParameters);
        } else {
            // Without an organization, the same credential split runs at once, without
            // re-initialising the REST service.
            socialLogin = authInfo.socialLogin;
            if (socialLogin) {
                socialAccessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                provider = authInfo.authProviderOrPassword;
                socialUserId = authInfo.authUserId;
                startSocialLogin();
            } else {
                accessTokenOrEmail = authInfo.authAccessTokenOrEmail;
                providerOrPassword = authInfo.authProviderOrPassword;
                termsConditionAccepted = authInfo.isTermsConditionAcceptedRequired;
                startPasswordLogin();
            }
        }

    }

    /**
     * Turns off PubNub push notifications, builds a cache from the user and token, and stores the
     * session under the view's organization. The flags are fetched only after the session is
     * stored.
     */
    private void saveSession(User loggedInUser, String authToken) {

        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
        Cache cache = EdDataUtility.createCache(loggedInUser, authToken);
        sessionManager.updateSession(loggedInUser, cache, this.view.getOrganization());
        this.initLaunchDarkly(this.view.getOrganization(), loggedInUser);
    }

    /**
     * Builds the LaunchDarkly user from the organization and the email, which stays null when user
     * is null. The API endpoint and SDK key come from the environment properties file. The result
     * goes to LaunchDarklyDataSubscriber, which is what finally shows the user.
     */
    public void initLaunchDarkly(Organization organization, User user) {

        String email = null;

        if (user != null) {
            email = user.email;
        }
        LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, email);

        int versionCode = EdDomainUtility.getVersionCode(context);
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));

        String apiUrl = (String) properties.get("launch.darkly.services.api.endpoint.key");
        String sdkKey = (String) properties.get("launchdarkly.sdk.key");

        // When no LaunchDarkly user is built, an empty string is passed in place of its URL-safe
        // Base64 form.
        launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user), apiUrl, launchDarklyLDUser != null ? launchDarklyLDUser.getAsUrlSafeBase64() : "",
                sdkKey, versionCode);

    }

    private void startSocialLogin() {
        showProgress();
        loginWithToken();
    }

    private void startPasswordLogin() {
        showProgress();
        loginWithPassword();
    }

    private void showProgress() {
        view.showLoading();
    }

    private void hideProgress() {
        view.hideLoading();
    }

    /**
     * Offline exceptions get the dedicated offline error. Any other error becomes a message from
     * ErrorMessageFactory, which is replaced by the closed-signup message whenever the view's
     * organization has signup blocked, whatever the original error was.
     */
    private void showError(final ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(this.context, errorBundle.getException());
            if (view.getOrganization() != null && PresentationUtility.isSignUpBlocked(view.getOrganization())) {
                errorMessage = context.getString(R.string.organization_closed_signup_error_message);
            }
            view.showError(errorMessage);
        }
    }

    private void showLoggedInUser(final User loggedInUser) {
        view.onUserReady(loggedInUser);
    }

    /**
     * A new subscriber is made for each call; it reads the provider field as it stands at that
     * moment.
     */
    private void loginWithToken() {
        loginUser.execute(new LoginUserSubscriber(), socialAccessTokenOrEmail, provider);
    }

    /**
     * Sends email, password and the terms flag captured by processAuthInfo.
     */
    private void loginWithPassword() {
        loginUserWithPassword.execute(new LoginUserSubscriber(), accessTokenOrEmail, providerOrPassword, termsConditionAccepted);
    }

    /**
     * The subscriber hides the progress and re-enables login on both success and error.
     */
    public void sendMagicLink(String email) {
        showProgress();
        sendMagicLinkToLogin.execute(new SendMagicLinkToLoginSubscriber(), email);

    }

    public String getProvider() {
        return this.provider;
    }

    /**
     * A stored session counts only if both the current user and its cache load. A failed user load
     * falls back to a fresh login, while a failed cache load shows an error instead.
     */
    private void verifySession(final AuthInfo authInfo, final Organization org) {
        this.sessionManager.loadCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                // Only uid and oid are set; this cache is just the key for loadCache().
                Cache cache = new Cache();
                cache.uid = user.id;
                cache.oid = user.organizationId;
                sessionManager.loadCache(new SingleSubscriber<Cache>() {
                    @Override
                    public void onSuccess(Cache value) {
                        // The stored session is reused when the social provider and user id match,
                        // otherwise when the email matches, and the organization is the same.
                        boolean isCurrentSession = false;
                        // With no stored cache, the session is never reused.
                        if (value == null) {
                            isCurrentSession = false;
                        } else {
                            // The social comparison needs all four ids non-null. The provider must
                            // match exactly, and the user id matches ignoring case, so "AbC"
                            // matches a stored "abc".
                            if (authInfo.socialLogin && authInfo.authProviderOrPassword != null && authInfo.authUserId != null
                                    && value.authProvider != null && value.authUserId != null) {
                                if (authInfo.authProviderOrPassword.equals(value.authProvider)
                                        && authInfo.authUserId.equalsIgnoreCase(value.authUserId)
                                        && user.organizationId == org.id) {
                                    isCurrentSession = true;
                                } else {
                                    isCurrentSession = false;
                                }
                            } else {
                                if (user.email != null && authInfo.authAccessTokenOrEmail != null
                                        && user.email.equalsIgnoreCase(authInfo.authAccessTokenOrEmail)
                                        && user.organizationId == org.id) {
                                    isCurrentSession = true;
                                } else {
                                    isCurrentSession = false;
                                }
                            }
                        }
                        // On a match, the view is told sign-in succeeded and no login request is
                        // made.
                        if (isCurrentSession) {
                            view.onSignInSuccess();
                        } else {
                            processAuthInfo(authInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A cache load failure ends the flow here with an error and does not fall
                        // back to processAuthInfo.
                        showError(new DefaultErrorBundle((Exception) error));
                    }
                }, cache);
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("Get Logged User onError ==>> " + error.getMessage());
                // A failure to load the current user is treated as having no session.
                processAuthInfo(authInfo);
            }
        });
    }

    /**
     * Handles both token and password logins; socialLogin decides which AuthInfo is attached to
     * the user.
     */
    @Instrumented
    final class LoginUserSubscriber extends SingleSubscriber<User> {

        private LoginUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {

            // Prints the whole user as pretty JSON, only when logging is enabled.
            if (EdDataConstant.enableLog) {
                Timber.d("called  onNext of LoginUserSubscriber !");
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String userJson;
                if (!(gson instanceof Gson)) {
                    userJson = gson.toJson(user);
                } else {
                    userJson = GsonInstrumentation.toJson(gson, user);
                }
                Timber.d(userJson);
            }

            // Attaches only the non-blank values. For provider "p1" and socialUserId "  ", the
            // AuthInfo carries the provider only. If both are blank, user.authInfo is left as the
            // server returned it.
            if (socialLogin) {
                boolean isProviderExists = false;
                boolean isSocialUserExists = false;

                if (provider != null && !provider.trim().isEmpty()) {
                    isProviderExists = true;
                } else {
                    isProviderExists = false;
                }

                if (socialUserId != null && !socialUserId.trim().isEmpty()) {
                    isSocialUserExists = true;
                } else {
                    isSocialUserExists = false;
                }

                if (isSocialUserExists || isProviderExists) {
                    AuthInfo authInfo = new AuthInfo();
                    if (isProviderExists) {
                        authInfo.authProviderOrPassword = provider;
                    }

                    if (isSocialUserExists) {
                        authInfo.authUserId = socialUserId;
                    }
                    user.authInfo = authInfo;
                }
            } else {
                // For a non-blank email, the AuthInfo's provider field is filled with the
                // "org.domainname" property value, not the password.
                boolean isUserWithPasswordLogin = false;
                if (accessTokenOrEmail != null && !accessTokenOrEmail.trim().isEmpty()) {
                    isUserWithPasswordLogin = true;
                } else {
                    isUserWithPasswordLogin = false;
                }
                Properties loggedInProperties = EdDomainUtility.loadProperties(context,
                        EdDomainUtility.getEnvironmentPropertiesFile(context));
                if (isUserWithPasswordLogin) {
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.authProviderOrPassword = (String) loggedInProperties.get("org.domainname");
                    user.authInfo = authInfo;
                }
            }

            if (EdDataConstant.enableLog) {
                Timber.d("User Logged in: " + user.name);
            }

            // The JWT header is added before saveSession, so the LaunchDarkly request that follows
            // runs after the header is set.
            view.setLoginEnabled(true);
            restApiServiceRequest.addAccessTokenHeader(user.jwtToken);
            saveSession(user, user.jwtToken);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.d("called  onError of LoginUserSubscriber !");
                Timber.d("Throwable e ==> " + error.getMessage());
            }

            hideProgress();
            // For UnauthorizedException, the raw message is compared, ignoring case, with the
            // inactive-account string. A match opens the session dialog; any other message is
            // shown as it is.
            if (error instanceof UnauthorizedException) {

                String message = error.getMessage();
                String inactiveAccountMessage = null;
                // With no context the comparison string stays null, the match fails, and the
                // message is shown directly.
                if (LoginUserPresenter.this.context != null) {
                    inactiveAccountMessage = LoginUserPresenter.this.context.
                            getResources().getString(R.string.login_failed_account_not_activated_msg);
                }

                if (message != null && message.equalsIgnoreCase(inactiveAccountMessage)) {
                    DialogBuilderUtil.sessionExpiredDialog(context, 2);

                } else {
                    view.showError(message);
                }

            } else {
                showError(new DefaultErrorBundle((Exception) error));
            }

            // Login is re-enabled on every error path, after the error has been shown.
            view.setLoginEnabled(true);
        }

    }

    /**
     * On success the view moves to its next step. Both outcomes hide progress and re-enable login.
     */
    final class SendMagicLinkToLoginSubscriber extends SingleSubscriber<ResponseResult> {

        private SendMagicLinkToLoginSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            hideProgress();
            view.showNextStep();
            view.setLoginEnabled(true);
        }

        @Override
        public void onError(Throwable exception) {
            hideProgress();
            showError(new DefaultErrorBundle((Exception) exception));
            view.setLoginEnabled(true);
        }
    }

    /**
     * Holds the logged-in user so it can be passed to the view once the flag request finishes.
     */
    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private User user;

        public LaunchDarklyDataSubscriber(User user) {
            this.user = user;
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog)
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
            // A flag fetch failure does not block the login; the user is still handed to the view.
            showLoggedInUser(user);
        }

        @Override
        public void onSuccess(LaunchDarklyFlags response) {
            if (response != null) {
                // The listener is registered only when processAuthInfo found an organization on
                // the view.
                if (organization != null) {
                    LaunchDarklyManager.setLaunchDarklyFlagChangeListener(response, organization.id);
                }
                showLoggedInUser(user);
            }

        }
    }
}
