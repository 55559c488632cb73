/*
 * Supplies GetPathwaySmartBitePresenter instances to Dagger from providers of GetCard and
 * ContentAnalyticsUseCase. The constructor and create only keep the providers, and use cases are
 * requested only when a presenter is built.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPathwaySmartBitePresenter_Factory implements Factory<GetPathwaySmartBitePresenter> {
  private final Provider<GetCard> cardUseCaseProvider;

  private final Provider<ContentAnalyticsUseCase> analyticsUseCaseProvider;

  @Override
  public GetPathwaySmartBitePresenter get() {
    return newInstance();
  }

  public GetPathwaySmartBitePresenter_Factory(
      Provider<GetCard> cardUseCaseProvider,
      Provider<ContentAnalyticsUseCase> analyticsUseCaseProvider) {
    assert cardUseCaseProvider != null;
    this.cardUseCaseProvider = cardUseCaseProvider;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  /**
   * Argument order follows the presenter constructor, card use case first and analytics second.
   * Each call asks both providers and builds a new presenter.
   */
  public GetPathwaySmartBitePresenter newInstance() {
    return new GetPathwaySmartBitePresenter(cardUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static Factory<GetPathwaySmartBitePresenter> create(
      Provider<GetCard> cardUseCaseProvider,
      Provider<ContentAnalyticsUseCase> analyticsUseCaseProvider) {
    return new GetPathwaySmartBitePresenter_Factory(cardUseCaseProvider, analyticsUseCaseProvider);
  }
}
