/*
 * Supplies GetInitialSearchResultPresenter instances to Dagger from a Provider of
 * InitialSearchResultUseCase. The provider is stored when the factory is created and is used only
 * when a presenter is built.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInitialSearchResultPresenter_Factory implements Factory<GetInitialSearchResultPresenter> {
  private final Provider<InitialSearchResultUseCase> searchUseCaseProvider;

  @Override
  public GetInitialSearchResultPresenter get() {
    return newInstance();
  }

  public GetInitialSearchResultPresenter_Factory(
      Provider<InitialSearchResultUseCase> searchUseCaseProvider) {
    assert searchUseCaseProvider != null;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  /**
   * Each call asks the provider again and constructs a new presenter; nothing is cached here.
   */
  public GetInitialSearchResultPresenter newInstance() {
    return new GetInitialSearchResultPresenter(searchUseCaseProvider.get());
  }

  public static Factory<GetInitialSearchResultPresenter> create(
      Provider<InitialSearchResultUseCase> searchUseCaseProvider) {
    return new GetInitialSearchResultPresenter_Factory(searchUseCaseProvider);
  }
}
