/*
 * Builds an OfflineListPresenter by calling one OfflineContentUseCase provider three times, once
 * for each constructor argument. Whether the three calls return the same instance depends on that
 * provider's scope.
 */
package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineListPresenter_Factory implements Factory<OfflineListPresenter> {
  private final Provider<OfflineContentUseCase> cardListUseCaseProvider;

  public OfflineListPresenter_Factory(Provider<OfflineContentUseCase> cardListUseCaseProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert cardListUseCaseProvider != null;
    this.cardListUseCaseProvider = cardListUseCaseProvider;
  }

  @Override
  public OfflineListPresenter get() {
    return new OfflineListPresenter(
        cardListUseCaseProvider.get(),
        cardListUseCaseProvider.get(),
        cardListUseCaseProvider.get());
  }

  public static Factory<OfflineListPresenter> create(
      Provider<OfflineContentUseCase> cardListUseCaseProvider) {
    return new OfflineListPresenter_Factory(cardListUseCaseProvider);
  }
}
