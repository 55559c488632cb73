/*
 * Dagger factory that builds ContentAnalyticPresenter from the two use-case providers.
 * DaggerContentAnalyticsComponent leaves it unscoped, so each get() creates a presenter. Any
 * sharing of the use cases comes from how their own providers are scoped.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new ContentAnalyticPresenter, so every fragment holds its own.
 */
public final class ContentAnalyticPresenter_Factory implements Factory<ContentAnalyticPresenter> {
  /**
   * Provider of the list use case; in the content analytics component it is a ScopedProvider, so
   * every presenter receives the same instance.
   */
  private final Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;
  private final Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

  /**
   * The asserts check the providers only when assertions are enabled; a null otherwise fails on
   * the first get().
   */
  public ContentAnalyticPresenter_Factory(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider) {
    assert getContentAnalyticListUseCaseProvider != null;
    this.getContentAnalyticListUseCaseProvider = getContentAnalyticListUseCaseProvider;
    assert getContentAnalyticCountUseCaseProvider != null;
    this.getContentAnalyticCountUseCaseProvider = getContentAnalyticCountUseCaseProvider;
  }

  @Override
  public ContentAnalyticPresenter get() {
    // The list use case is passed first, matching the constructor's parameter order; both
    // providers are asked on every call.
    return new ContentAnalyticPresenter(getContentAnalyticListUseCaseProvider.get(), getContentAnalyticCountUseCaseProvider.get());
  }

  /**
   * Static factory used by the component's initialize(); it forwards to the constructor.
   */
  public static Factory<ContentAnalyticPresenter> create(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider) {
    return new ContentAnalyticPresenter_Factory(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider);
  }
}
