/*
 * Runs social-login sign-up. signUp reads the session manager and the view's organization. With an
 * organization it first re-points the REST service and starts the sign-up only when initialization
 * reports true; without one it starts at once. A successful sign-up whose email domain the
 * organization allows gets its JWT set as the access-token header, replaces the session and is
 * shown, and any other result hides progress and shows an error. token, provider and organization
 * are kept in fields because later callbacks read them, and setView must come before signUp
 * because it caches the context.
 */
package com.galvatro.feature.signup.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.signup.view.SignUpView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter for social-login sign-up (login token and provider name). It points the REST
 * service at the organization's host if there is one, signs up, checks the email domain against
 * the organization and stores the session.
 */
@PerActivity
public class SignUpPresenter {

    private final SignUpUser signUpUser;
    private final RestApiServiceRequest restApiServiceRequest;
    /**
     * Set only just before startSignUp, so requestSignUpUser sends the pair from the latest signUp
     * call.
     */
    private String token, provider;
    private SessionManagerService sessionManager;
    private Context context;
    private SignUpView view;
    /**
     * Captured in signUp and read by the email-domain check and the session update; it is null
     * when the view has no organization.
     */
    private Organization organization;

    @Inject
    public SignUpPresenter(@Named("signUpUser") SignUpUser signUpUser,
                           @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest) {
        this.signUpUser = signUpUser;
        this.restApiServiceRequest = restApiServiceRequest;
    }

    /**
     * The context is cached here once, so it belongs to the view passed in the last setView call.
     */
    public void setView(@NonNull SignUpView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    public void onStart() {

    }

    public void onPause() {

    }

    private void showProgress() {
        this.view.showLoading();
    }

    private void hideProgress() {
        this.view.hideLoading();
    }

    /**
     * When the view's organization has sign-up blocked, the closed-sign-up text replaces the
     * factory message, which is still logged first.
     */
    private void showError(ErrorBundle error) {
        String errorMessage = ErrorMessageFactory.create(this.context, error.getException());
        if (EdDataConstant.enableLog) {
            Timber.d(" errorMessage ===> " + errorMessage);
        }

        if (this.view.getOrganization() != null && PresentationUtility.isSignUpBlocked(this.view.getOrganization())) {
            errorMessage = context.getString(R.string.organization_closed_signup_error_message);
        }

        this.view.showError(errorMessage);
    }

    /**
     * signUp calls this itself, so callers need not call it beforehand.
     */
    public void loadSessionManager() {
        this.sessionManager = this.view.getSessionManagerService();
    }

    public void onStop() {
        if (this.signUpUser != null) {
            this.signUpUser.unsubscribe();
        }

        if (this.restApiServiceRequest != null) {
            this.restApiServiceRequest.unsubscribe();
        }
    }

    public void signUp(final String token, final String provider) {
        loadSessionManager();
        organization = this.view.getOrganization();
        if (organization != null) {
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            // The organization's home page is preferred, rewritten from http to https; a null
            // homePage falls back to the subdomain URL built from hostName.
            restAPIServiceParameters.endpoint = organization.homePage != null ? PresentationUtility.replaceHttpWithHttps(organization.homePage) : EdDataUtility.getSubdomainUrl(context, organization.hostName);

            restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean responseStatus) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    }

                    // A false result stores nothing and starts no sign-up, so the view gets
                    // neither progress nor an error.
                    if (responseStatus) {
                        SignUpPresenter.this.token = token;
                        SignUpPresenter.this.provider = provider;

                        startSignUp();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Initialize Rest API Service onError ==> " + error.getMessage());
                    }
                    // Progress has not been shown yet on this path, so there is nothing to hide.
                    showError(new DefaultErrorBundle((Exception) error));
                }
            }, restAPIServiceParameters);
        } else {
            this.token = token;
            this.provider = provider;

            startSignUp();
        }
    }

    private void startSignUp() {
        showProgress();
        requestSignUpUser();
    }

    /**
     * Push notifications are turned off before the session is switched to the new user, whose
     * cache holds responseToken rather than user.jwtToken.
     */
    private void onUserAuthenticated(User user, String responseToken) {
        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
        sessionManager.updateSession(user, EdDataUtility.createCache(user, responseToken), organization);
        showUser(user);
    }

    private void showUser(User user) {
        this.view.showUser(user);
    }

    private void requestSignUpUser() {
        // Reads the token and provider fields, which signUp set before this point.
        this.signUpUser.execute(new SignUpUserSubscriber(), token, provider);
    }

    /**
     * Null until signUp has stored a provider.
     */
    public String getProvider() {
        return provider;
    }

    @Instrumented
    final class SignUpUserSubscriber extends SingleSubscriber<User> {
        private SignUpUserSubscriber() {}

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        // keep the auth token out of the log
                        return "jwtToken".equals(field.getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();
                Timber.d("SignUpUserSubscriber onNext ==>> " + gson.toJson(user));
            }

            // A null user fails this check before its email is read.
            if (user != null && PresentationUtility.isEmailDomainAllowed(user.email, organization)) {
                String jwtToken = null;
                // A blank token is turned into null before it reaches addAccessTokenHeader and the
                // session cache.
                if (user.jwtToken != null && !user.jwtToken.trim().isEmpty()) {
                    jwtToken = user.jwtToken;
                }

                // The header gets the same token, possibly null, that is cached with the session.
                restApiServiceRequest.addAccessTokenHeader(jwtToken);
                onUserAuthenticated(user, jwtToken);
            } else {
                // Progress was shown by startSignUp, so each failure path hides it before showing
                // the error.
                hideProgress();
                view.showError(context.getString(R.string.invalid_email_domain_errormsg));
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("SignUpUserSubscriber onError ==>> " + error.getMessage());
            }
            hideProgress();
            showError(new DefaultErrorBundle((Exception) error));
        }
    }
}
