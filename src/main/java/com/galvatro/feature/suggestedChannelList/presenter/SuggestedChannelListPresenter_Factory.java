/*
 * Builds SuggestedChannelListPresenter instances from six use-case providers held since
 * construction. Each get() asks every provider for a value and passes the six results to the
 * presenter constructor. The static create method is just another way to call the constructor; it
 * returns the Factory interface type, so a caller such as a component can wrap the result, for
 * example in a caching provider.
 */
package com.galvatro.feature.suggestedChannelList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SuggestedChannelListPresenter on every get(); the providers are passed in the
 * order of the presenter's constructor.
 */
public final class SuggestedChannelListPresenter_Factory implements Factory<SuggestedChannelListPresenter> {
  private final Provider<GetSuggestedChannelList> getSuggestedChannelListUseCaseProvider;

  private final Provider<FollowChannel> followChannelUseCaseProvider;

  private final Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private final Provider<UnFollowChannel> unFollowChannelUseCaseProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListUseCaseProvider;

  /**
   * The asserts below only run when the JVM has assertions enabled. Otherwise a null provider is
   * stored as it is and shows up later as a NullPointerException inside get().
   */
  public SuggestedChannelListPresenter_Factory(
      Provider<GetSuggestedChannelList> getSuggestedChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListUseCaseProvider) {
    assert getSuggestedChannelListUseCaseProvider != null;
    this.getSuggestedChannelListUseCaseProvider = getSuggestedChannelListUseCaseProvider;
    assert followChannelUseCaseProvider != null;
    this.followChannelUseCaseProvider = followChannelUseCaseProvider;
    assert getGroupChannelListUseCaseProvider != null;
    this.getGroupChannelListUseCaseProvider = getGroupChannelListUseCaseProvider;
    assert unFollowChannelUseCaseProvider != null;
    this.unFollowChannelUseCaseProvider = unFollowChannelUseCaseProvider;
    assert getFollowingChannelListUseCaseProvider != null;
    this.getFollowingChannelListUseCaseProvider = getFollowingChannelListUseCaseProvider;
    assert getCarouselsChannelListUseCaseProvider != null;
    this.getCarouselsChannelListUseCaseProvider = getCarouselsChannelListUseCaseProvider;
  }

  @Override
  public SuggestedChannelListPresenter get() {
    // Providers are queried in field order on every call. Whether presenters from two calls share
    // use-case objects depends only on the providers passed in: a caching provider returns the
    // same object to both, and a plain factory returns a new one each time.
    return new SuggestedChannelListPresenter(
        getSuggestedChannelListUseCaseProvider.get(),
        followChannelUseCaseProvider.get(),
        getGroupChannelListUseCaseProvider.get(),
        unFollowChannelUseCaseProvider.get(),
        getFollowingChannelListUseCaseProvider.get(),
        getCarouselsChannelListUseCaseProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor and adds no checks of its
   * own.
   */
  public static Factory<SuggestedChannelListPresenter> create(
      Provider<GetSuggestedChannelList> getSuggestedChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListUseCaseProvider) {
    return new SuggestedChannelListPresenter_Factory(
        getSuggestedChannelListUseCaseProvider,
        followChannelUseCaseProvider,
        getGroupChannelListUseCaseProvider,
        unFollowChannelUseCaseProvider,
        getFollowingChannelListUseCaseProvider,
        getCarouselsChannelListUseCaseProvider);
  }
}
