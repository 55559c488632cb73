/*
 * Dagger factory for the presenter: it holds one provider per use case, and each get builds a new
 * presenter from fresh provider values. It passes the pathway-list use case first and the add use
 * case second, to match the constructor.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter;

import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSmartBiteToPathwayPresenter_Factory implements Factory<AddSmartBiteToPathwayPresenter> {
  private final Provider<GetAddablePathwayListUseCase> addablePathwayListProvider;

  private final Provider<AddSmartBiteToPathwayUseCase> addSmartBiteUseCaseProvider;

  public AddSmartBiteToPathwayPresenter_Factory(
      Provider<GetAddablePathwayListUseCase> addablePathwayListProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteUseCaseProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later, on get.
    assert addablePathwayListProvider != null;
    this.addablePathwayListProvider = addablePathwayListProvider;
    assert addSmartBiteUseCaseProvider != null;
    this.addSmartBiteUseCaseProvider = addSmartBiteUseCaseProvider;
  }

  @Override
  public AddSmartBiteToPathwayPresenter get() {
    return new AddSmartBiteToPathwayPresenter(
        addablePathwayListProvider.get(), addSmartBiteUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without resolving them.
   */
  public static Factory<AddSmartBiteToPathwayPresenter> create(
      Provider<GetAddablePathwayListUseCase> addablePathwayListProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteUseCaseProvider) {
    return new AddSmartBiteToPathwayPresenter_Factory(
        addablePathwayListProvider, addSmartBiteUseCaseProvider);
  }
}
