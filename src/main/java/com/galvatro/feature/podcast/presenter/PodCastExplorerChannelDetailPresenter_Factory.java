/*
 * Dagger factory that builds a PodCastExplorerChannelDetailPresenter from two providers, one for
 * each constructor argument.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailPresenter_Factory
    implements Factory<PodCastExplorerChannelDetailPresenter> {
  private final Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider;
  private final Provider<GetChannelStreamCardList> channelCardListUseCaseProvider;

  public PodCastExplorerChannelDetailPresenter_Factory(
      Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelStreamCardList> channelCardListUseCaseProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, inside get.
    assert channelInfoUseCaseProvider != null;
    this.channelInfoUseCaseProvider = channelInfoUseCaseProvider;
    assert channelCardListUseCaseProvider != null;
    this.channelCardListUseCaseProvider = channelCardListUseCaseProvider;
  }

  @Override
  public PodCastExplorerChannelDetailPresenter get() {
    // Each call makes a new presenter and asks both providers for an instance at that moment.
    return new PodCastExplorerChannelDetailPresenter(
        channelInfoUseCaseProvider.get(), channelCardListUseCaseProvider.get());
  }

  public static Factory<PodCastExplorerChannelDetailPresenter> create(
      Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelStreamCardList> channelCardListUseCaseProvider) {
    // Just wraps the constructor, so the same assertion checks apply.
    return new PodCastExplorerChannelDetailPresenter_Factory(
        channelInfoUseCaseProvider, channelCardListUseCaseProvider);
  }
}
