/*
 * Fills the injected fields of SignUpConfirmAuthTokenFragment for Dagger. The create factory
 * builds the injector from the base-class injector and two providers. injectMembers first runs the
 * LoadDataFragment injector so inherited fields are filled, then gives the presenter and use-case
 * fields a value from each provider. Those fields are package-visible or public, so this class in
 * the same package can set them directly.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpConfirmAuthTokenFragment_MembersInjector
    implements MembersInjector<SignUpConfirmAuthTokenFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider;
  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public SignUpConfirmAuthTokenFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    // These asserts run only when the JVM enables assertions; with them off, a null argument is
    // stored and fails later in injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert launchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public void injectMembers(SignUpConfirmAuthTokenFragment instance) {
    // A null fragment fails at once with a clear message rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    instance.mSignUpConfirmAuthenticationTokenPresenter = presenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

  public static MembersInjector<SignUpConfirmAuthTokenFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new SignUpConfirmAuthTokenFragment_MembersInjector(
        loadDataFragmentInjector, presenterProvider, launchDarklyUseCaseProvider);
  }
}
