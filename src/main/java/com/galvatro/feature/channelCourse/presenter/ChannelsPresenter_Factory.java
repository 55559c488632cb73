/*
 * Builds a ChannelsPresenter by taking one instance from each of four use-case providers at the
 * moment get() runs, so whether those use cases are shared depends on the providers it was given.
 */
package com.galvatro.feature.channelCourse.presenter;

import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ChannelsPresenter on every get(). Sharing one presenter is left to the scoped
 * provider that wraps this factory.
 */
public final class ChannelsPresenter_Factory implements Factory<ChannelsPresenter> {
  /**
   * Providers rather than instances are stored, so the use cases are resolved when get() runs, not
   * when the factory is created.
   */
  private final Provider<GetChannelList> getChannelListUseCaseProvider;

  private final Provider<FollowChannel> followChannelUseCaseProvider;

  private final Provider<UnFollowChannel> unFollowChannelUseCaseProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  public ChannelsPresenter_Factory(
      Provider<GetChannelList> getChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException in get().
    assert getChannelListUseCaseProvider != null;
    this.getChannelListUseCaseProvider = getChannelListUseCaseProvider;
    assert followChannelUseCaseProvider != null;
    this.followChannelUseCaseProvider = followChannelUseCaseProvider;
    assert unFollowChannelUseCaseProvider != null;
    this.unFollowChannelUseCaseProvider = unFollowChannelUseCaseProvider;
    assert getChannelFollowersUseCaseProvider != null;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
  }

  @Override
  public ChannelsPresenter get() {
    // The arguments follow the constructor's parameter order: channel list, follow, unfollow, then
    // followers.
    return new ChannelsPresenter(
        getChannelListUseCaseProvider.get(),
        followChannelUseCaseProvider.get(),
        unFollowChannelUseCaseProvider.get(),
        getChannelFollowersUseCaseProvider.get());
  }

  /**
   * Static entry point that the component calls; it does the same as the constructor.
   */
  public static Factory<ChannelsPresenter> create(
      Provider<GetChannelList> getChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
    return new ChannelsPresenter_Factory(
        getChannelListUseCaseProvider,
        followChannelUseCaseProvider,
        unFollowChannelUseCaseProvider,
        getChannelFollowersUseCaseProvider);
  }
}
