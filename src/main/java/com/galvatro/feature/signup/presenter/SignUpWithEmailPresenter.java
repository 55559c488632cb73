/*
 * Drives the email sign-up screen. attachView must come first, because every path uses the view
 * and the cached context. initializeWithEmail either sends the confirmation email at once or, when
 * the view has an organization, first points the REST service at that organization's endpoint.
 * Each use case reports back through an inner SingleSubscriber that toggles the view's loading
 * state, reports a boolean through showResult and may turn the error into text. signUpByUserInfo
 * and sendMagicLink are separate entry points with their own use cases, and release unsubscribes
 * all four use cases.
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
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SignUpWithEmailPresenter {

    /**
     * Instance Variables
     */
    private Context context;
    /**
     * Holds the address that sendConfirmationEmail reads. It is set only just before signUp runs,
     * so it stays null until initializeWithEmail reaches that point.
     */
    private String email;
    /**
     * Null until attachView. Every sign-up path calls methods on it, so the view must be attached
     * before any public call except release.
     */
    private SignUpwithEmailUserView view;

    /**
     * Use cases
     */
    private final RestApiServiceRequest restApiServiceRequest;
    private final SignUpUserConfirmationEmail signUpUserConfirmationEmail;
    private final SendMagicLinkToLogin sendMagicLinkToLogin;
    private final UserSignupViaEmailUseCase userSignupViaEmailUseCase;


    /**
     * Constructor
     */
    @Inject
    public SignUpWithEmailPresenter(@Named("signUpWithEmail") SignUpUserConfirmationEmail signUpUserConfirmationEmail, @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                                    @Named("userSignupViaEmailUseCase") UserSignupViaEmailUseCase userSignupViaEmailUseCase, SendMagicLinkToLogin sendMagicLinkToLogin) {
        // Each use case is stored as passed in. The three @Named parameters are resolved by
        // qualifier, while SendMagicLinkToLogin is resolved by type alone.
        this.signUpUserConfirmationEmail = signUpUserConfirmationEmail;
        this.restApiServiceRequest = restApiServiceRequest;
        this.sendMagicLinkToLogin = sendMagicLinkToLogin;
        this.userSignupViaEmailUseCase = userSignupViaEmailUseCase;
    }

    /**
     * Attach View
     *
     * @param view A {@link SignUpwithEmailUserView} instance
     */
    public void attachView(@NonNull SignUpwithEmailUserView view) {
        this.view = view;
        // Cached here because showErrorMessage reads resources through it, so any error callback
        // needs attachView to have run.
        context = this.view.context();
    }

    private void showLoading() {
        this.view.showLoading();
    }

    private void hideLoading() {
        this.view.hideLoading();
    }


    public void onStart() {
    }


    public void onStop() {
    }


    /**
     * Release Resources
     */
    public void release() {
        // Calls unsubscribe on each of the four use cases. The fields are final and set in the
        // constructor, so the null checks only matter if null was injected.
        if (signUpUserConfirmationEmail != null) {
            signUpUserConfirmationEmail.unsubscribe();
        }

        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }

        if (sendMagicLinkToLogin != null) {
            sendMagicLinkToLogin.unsubscribe();
        }

        if (userSignupViaEmailUseCase != null) {
            userSignupViaEmailUseCase.unsubscribe();
        }
    }


    /**
     * Initialize user with email
     *
     * @param email
     */
    public void initializeWithEmail(final String email) {

        // Debug output, including the raw email address, appears only when enableLog is on.
        if (EdDataConstant.enableLog) {
            Timber.d("called initializeWithEmail !");
            Timber.d("Email===> " + email);
        }

        // A non-null organization sends the flow through the endpoint step before signUp. A null
        // one skips straight to signUp.
        Organization organization = view.getOrganization();
        if (organization != null) {

            // sign up to an organization: point the REST service at its endpoint first
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

            String endpoint = "";
            // homePage wins when present and is passed through replaceHttpWithHttps. Otherwise the
            // URL comes from getSubdomainUrl with the hostName. For example, homePage null and
            // hostName set gives the subdomain URL.
            if (organization.homePage != null) {
                endpoint = PresentationUtility.replaceHttpWithHttps(organization.homePage);
            } else {
                endpoint = EdDataUtility.getSubdomainUrl(view.context(), organization.hostName);
            }
            restAPIServiceParameters.endpoint = endpoint;

            restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Only true continues to signUp. A false result ends the flow with no view
                    // update.
                    if (aBoolean) {
                        // The email is stored only after the endpoint is in place, so the
                        // confirmation request goes to the organization's service.
                        SignUpWithEmailPresenter.this.email = email;
                        signUp();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Initialize Rest API Service onError ==> " + e.getMessage());
                    }

                    // Reports failure and shows a mapped message. The cast requires the Throwable
                    // to be an Exception.
                    hideLoading();
                    showResult(false);
                    showErrorMessage(new DefaultErrorBundle((Exception) e));
                }
            }, restAPIServiceParameters);
        } else {

            // no organization: sign up directly
            SignUpWithEmailPresenter.this.email = email;
            signUp();
        }
    }

    /**
     * Function to initialize signUp with Email
     */
    private void signUp() {
        // Loading is shown before the confirmation request, and SignUpUserSubscriber hides it on
        // either outcome.
        showLoading();
        sendConfirmationEmail();
    }


    private void showErrorMessage(ErrorBundle errorBundle) {
        if (EdDataConstant.enableLog) {
            Timber.d("called showErrorMessage !");
        }

        String errorMessage = "";
        // A NotFoundException gets the dedicated sign-up string from resources. Any other
        // exception is turned into text by ErrorMessageFactory.
        if(errorBundle.getException() instanceof NotFoundException) {
            errorMessage = context.getResources().getString(R.string.signup_email_error_not_found);
        } else {
            errorMessage = ErrorMessageFactory.create(view.context(), errorBundle.getException());
        }

        // Logged at error level whatever enableLog says.
        Timber.e("errorMessage ===> " + errorMessage);
        this.view.showError(errorMessage);
    }


    private void showResult(boolean result) {
        this.view.showResult(result);
    }


    /**
     * Send Confirmation email
     */
    private void sendConfirmationEmail() {
        // Sends the stored email, so this must only run after initializeWithEmail has set it.
        this.signUpUserConfirmationEmail.execute(new SignUpUserSubscriber(), email);
    }


    public void signUpByUserInfo(UpdateProfileParameters updateProfileParameters) {
        // Independent of initializeWithEmail. It shows loading, and SignUpByUserInfoSubscriber
        // hides it on both outcomes.
        showLoading();
        this.userSignupViaEmailUseCase.execute(new SignUpByUserInfoSubscriber(), updateProfileParameters);
    }


    /**
     * Subscriber to get the response of Execute a Use Case
     */
    final class SignUpUserSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {

            if (EdDataConstant.enableLog) {
                Timber.d("called onNext of SignUpUserSubscriber !");
            }
            showResult(true);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("Throwable e ===> " + e.getMessage());
            hideLoading();

            showResult(false);
            // A message is shown only when the view has an organization. Without one, the view
            // gets only showResult(false).
            if (view.getOrganization() != null) {
                showErrorMessage(new DefaultErrorBundle((Exception) e));
            }
        }
    }


    /**
     * Subscriber to get the response for SignUp User with user info use case
     */
    final class SignUpByUserInfoSubscriber extends SingleSubscriber<ResponseResult> {

        @Override
        public void onSuccess(ResponseResult responseResult) {

            if (EdDataConstant.enableLog) {
                Timber.d("called onNext of SignUpUserSubscriber !");
            }

            // A successful response can still count as failure. The status is compared
            // case-insensitively with the literal, so "email has already been taken" gives
            // showError plus showResult(false). A null response or any other status gives
            // showResult(true).
            if (responseResult != null && "Email has already been taken".equalsIgnoreCase(responseResult.status) && view != null) {
                view.showError("Email has already been taken");
                showResult(false);
            } else {
                showResult(true);
            }
            // Runs after either branch, so loading ends whatever the status.
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("Throwable e ===> " + e.getMessage());

            hideLoading();
            showResult(false);
            // Every failure here shows a message, unlike SignUpUserSubscriber, which needs an
            // organization first.
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }


    /**
     * Subscriber for the magic link request
     */
    final class SendMagicLinkToLoginSubscriber extends SingleSubscriber<ResponseResult> {

        @Override
        public void onSuccess(ResponseResult responseResult) {
            hideLoading();
            showResult(true);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();

            showResult(false);
            // A message is shown only when an organization exists and isSignUpBlocked returns true
            // for it. Otherwise the view gets just showResult(false).
            if (view.getOrganization() != null && PresentationUtility.isSignUpBlocked(view.getOrganization())) {
                showErrorMessage(new DefaultErrorBundle((Exception) e));
            }
        }
    }

    public void sendMagicLink(String email) {
        // Runs the magic-link use case for the given address. Loading is not shown first, though
        // the subscriber hides it on either outcome.
        sendMagicLinkToLogin.execute(new SendMagicLinkToLoginSubscriber(), email);
    }
}
