/*
 * Builds ShareBadgePresenter instances for Dagger. Each get() call creates a new presenter from
 * whatever use case the provider returns at that moment, so the factory holds no presenter itself.
 */
package com.galvatro.feature.cardcompletionUI.presenter;

import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareBadgePresenter_Factory implements Factory<ShareBadgePresenter> {
  private final Provider<AnalyticsShareBadgeUseCase> useCaseProvider;

  public ShareBadgePresenter_Factory(Provider<AnalyticsShareBadgeUseCase> useCaseProvider) {
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ShareBadgePresenter get() {
    return newShareBadgePresenter();
  }

  public ShareBadgePresenter newShareBadgePresenter() {
    return new ShareBadgePresenter(useCaseProvider.get());
  }

  /**
   * Static entry point in place of the constructor. It returns the Factory interface type.
   */
  public static Factory<ShareBadgePresenter> create(Provider<AnalyticsShareBadgeUseCase> useCaseProvider) {
    return new ShareBadgePresenter_Factory(useCaseProvider);
  }
}
