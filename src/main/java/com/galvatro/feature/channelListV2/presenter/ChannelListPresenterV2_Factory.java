/*
 * Produces a new ChannelListPresenterV2 on each get() call by resolving five use-case providers
 * and passing the results, by position, to the presenter's constructor. The five cover the channel
 * list, followers, follow, unfollow and smart search. The factory holds no state beyond those
 * providers. Unlike the module factories, it does no null checking on what the providers return.
 */
package com.galvatro.feature.channelListV2.presenter;

import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListPresenterV2_Factory
    implements Factory<ChannelListPresenterV2> {
  private final Provider<GetChannelList> getChannelListProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;

  public ChannelListPresenterV2_Factory(
      Provider<GetChannelList> getChannelListProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider) {
    // The asserts guard construction only when assertions are enabled; otherwise a null provider
    // fails on the first get().
    assert getChannelListProvider != null;
    this.getChannelListProvider = getChannelListProvider;
    assert getChannelFollowersUseCaseProvider != null;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert channelSmartSearchUseCaseProvider != null;
    this.channelSmartSearchUseCaseProvider = channelSmartSearchUseCaseProvider;
  }

  @Override
  public ChannelListPresenterV2 get() {
    // The argument order must match the presenter constructor's parameter order. Each get()
    // resolves every provider anew, so whether use cases are shared between presenters depends on
    // how those providers are scoped.
    return new ChannelListPresenterV2(
        getChannelListProvider.get(),
        getChannelFollowersUseCaseProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        channelSmartSearchUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static Factory<ChannelListPresenterV2> create(
      Provider<GetChannelList> getChannelListProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider) {
    return new ChannelListPresenterV2_Factory(
        getChannelListProvider,
        getChannelFollowersUseCaseProvider,
        followChannelProvider,
        unFollowChannelProvider,
        channelSmartSearchUseCaseProvider);
  }
}
