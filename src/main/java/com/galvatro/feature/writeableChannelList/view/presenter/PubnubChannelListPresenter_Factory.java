/*
 * Asks its provider for a use case each time get builds a presenter, so the presenter holds
 * whatever instance that provider yields.
 */
package com.galvatro.feature.writeableChannelList.view.presenter;

import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PubnubChannelListPresenter. Every get() builds a new presenter; the
 * application component wraps it in a scoped provider.
 */
public final class PubnubChannelListPresenter_Factory implements Factory<PubnubChannelListPresenter> {
  private final Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

  public PubnubChannelListPresenter_Factory(Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider shows up as an
    // exception in get.
    assert getPubnubChannelListUseCaseProvider != null;
    this.getPubnubChannelListUseCaseProvider = getPubnubChannelListUseCaseProvider;
  }

  @Override
  public PubnubChannelListPresenter get() {
    return new PubnubChannelListPresenter(getPubnubChannelListUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static Factory<PubnubChannelListPresenter> create(Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider) {
    return new PubnubChannelListPresenter_Factory(getPubnubChannelListUseCaseProvider);
  }
}
