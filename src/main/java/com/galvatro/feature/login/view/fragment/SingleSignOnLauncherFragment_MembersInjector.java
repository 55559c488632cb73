/*
 * Dagger member injector for the sign-on fragment. It holds a provider for each of the two
 * injected fields and the parent LoadDataFragment injector. injectMembers first injects the
 * inherited members, then assigns a value from each provider directly into the fragment's fields,
 * and create is the static factory for building it.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleSignOnLauncherFragment_MembersInjector implements MembersInjector<SingleSignOnLauncherFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;
  private final Provider<SingleSignOnPresenter> mSingleSignOnPresenterProvider;

  public SingleSignOnLauncherFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> mSingleSignOnPresenterProvider) {
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert launchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    assert mSingleSignOnPresenterProvider != null;
    this.mSingleSignOnPresenterProvider = mSingleSignOnPresenterProvider;
  }

  @Override
  public void injectMembers(SingleSignOnLauncherFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so the parent's state is ready before the fragment's
    // own fields are set.
    loadDataFragmentInjector.injectMembers(instance);
    // Direct field assignment is why these fields in the fragment are not private.
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
    instance.mSingleSignOnPresenter = mSingleSignOnPresenterProvider.get();
  }

  public static MembersInjector<SingleSignOnLauncherFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> mSingleSignOnPresenterProvider) {
    return new SingleSignOnLauncherFragment_MembersInjector(
        loadDataFragmentInjector, launchDarklyUseCaseProvider, mSingleSignOnPresenterProvider);
  }
}
