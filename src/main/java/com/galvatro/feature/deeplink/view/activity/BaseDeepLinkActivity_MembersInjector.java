/*
 * Fills BaseDeepLinkActivity's injected fields. injectMembers first lets the BaseActivity injector
 * populate the inherited members, then sets mLaunchDarklyUseCase and mDeepLinkPresenter from their
 * providers, calling get() on each at injection time.
 */
package com.galvatro.feature.deeplink.view.activity;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDeepLinkActivity_MembersInjector implements MembersInjector<BaseDeepLinkActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<DeepLinkPresenter> deepLinkPresenterProvider;

  public BaseDeepLinkActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // as they are.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert launchDarklyUseCaseProvider != null;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    assert deepLinkPresenterProvider != null;
    this.deepLinkPresenterProvider = deepLinkPresenterProvider;
  }

  @Override
  public void injectMembers(BaseDeepLinkActivity instance) {
    // A null activity fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
    instance.mDeepLinkPresenter = deepLinkPresenterProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same three arguments.
   */
  public static MembersInjector<BaseDeepLinkActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider) {
    return new BaseDeepLinkActivity_MembersInjector(baseInjector, launchDarklyUseCaseProvider, deepLinkPresenterProvider);
  }
}
