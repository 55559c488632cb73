/*
 * Dagger members injector for SignUpViaDeeplinkFragment. It first runs the LoadDataFragment
 * injector on the instance, then fills the presenter and LaunchDarkly use case fields from their
 * providers. The providers are queried on each injection, so the bindings behind them decide
 * whether instances are shared.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViaDeeplinkFragment_MembersInjector implements MembersInjector<SignUpViaDeeplinkFragment> {

  @Override
  public void injectMembers(SignUpViaDeeplinkFragment instance) {
    injectFields(instance);
  }

  private final MembersInjector<LoadDataFragment> parentInjector;


  public SignUpViaDeeplinkFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector, Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider, Provider<LaunchDarklyUseCase> mLaunchDarklyUseCaseProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectFields.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert signUpToOrgPresenterProvider != null;
    this.signUpToOrgPresenterProvider = signUpToOrgPresenterProvider;
    assert mLaunchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = mLaunchDarklyUseCaseProvider;
  }

  private final Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public static MembersInjector<SignUpViaDeeplinkFragment> create(
      MembersInjector<LoadDataFragment> parentInjector, Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider,  Provider<LaunchDarklyUseCase> mLaunchDarklyUseCaseProvider) {
    return new SignUpViaDeeplinkFragment_MembersInjector( 
    parentInjector, signUpToOrgPresenterProvider, mLaunchDarklyUseCaseProvider);
  }

  public void injectFields(SignUpViaDeeplinkFragment instance) {
    if (instance == null) {
      // Null instances are rejected before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so base-class members are in place before the subclass
    // fields.
    parentInjector.injectMembers(instance);
    // Each get() returns whatever the provider's binding supplies, a fresh or a shared object.
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

}
