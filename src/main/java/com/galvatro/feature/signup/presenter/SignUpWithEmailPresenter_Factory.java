/*
 * Dagger Factory that builds a new SignUpWithEmailPresenter on every get() call. It takes one
 * value from each of four providers. The factory keeps the providers rather than instances, so
 * whether use cases are shared between presenters depends on their own bindings. create is a
 * static helper that returns the same kind of factory.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithEmailPresenter_Factory implements Factory<SignUpWithEmailPresenter> {
  private final Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider;

  private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  public SignUpWithEmailPresenter_Factory(
      Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    // These asserts run only when JVM assertions are on. Otherwise a null provider is stored and
    // fails later, at get().
    assert signUpUserConfirmationEmailProvider != null;
    this.signUpUserConfirmationEmailProvider = signUpUserConfirmationEmailProvider;
    assert restApiServiceRequestProvider != null;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    assert userSignupViaEmailUseCaseProvider != null;
    this.userSignupViaEmailUseCaseProvider = userSignupViaEmailUseCaseProvider;
    assert sendMagicLinkToLoginProvider != null;
    this.sendMagicLinkToLoginProvider = sendMagicLinkToLoginProvider;
  }

  @Override
  public SignUpWithEmailPresenter get() {
    // The arguments follow the presenter constructor's order: confirmation email, REST service,
    // signup via email, magic link. All four types differ, so swapping two would not compile.
    return new SignUpWithEmailPresenter(
        signUpUserConfirmationEmailProvider.get(),
        restApiServiceRequestProvider.get(),
        userSignupViaEmailUseCaseProvider.get(),
        sendMagicLinkToLoginProvider.get());
  }

  public static Factory<SignUpWithEmailPresenter> create(
      Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    // Delegates to the constructor. Each create call returns a new factory with no caching.
    return new SignUpWithEmailPresenter_Factory(
        signUpUserConfirmationEmailProvider,
        restApiServiceRequestProvider,
        userSignupViaEmailUseCaseProvider,
        sendMagicLinkToLoginProvider);
  }
}
