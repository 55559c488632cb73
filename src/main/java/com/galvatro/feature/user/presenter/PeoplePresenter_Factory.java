/*
 * Dagger factory that builds a PeoplePresenter from five providers, one for each use case the
 * presenter takes. The constructor keeps the providers, and create is a static shortcut to that
 * constructor. Each get call builds a new presenter, asking every provider again, so whether the
 * use cases are shared depends on those providers. Keeping one presenter per activity is left to
 * whatever holds this factory.
 */
package com.galvatro.feature.user.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeoplePresenter_Factory implements Factory<PeoplePresenter>{
  private final Provider<GetFollowingUserList> followingUsersProvider;

  private final Provider<GetFollowerUserList> followersProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetChannelFollowersUseCase> channelFollowersProvider;

  public PeoplePresenter_Factory(
      Provider<GetFollowingUserList> followingUsersProvider,
      Provider<GetFollowerUserList> followersProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails only when get calls it.
    assert followingUsersProvider != null;
    this.followingUsersProvider = followingUsersProvider;
    assert followersProvider != null;
    this.followersProvider = followersProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert channelFollowersProvider != null;
    this.channelFollowersProvider = channelFollowersProvider;
  }

  @Override
  public PeoplePresenter get() {
    // Providers are read in the presenter's constructor order: following, followers, follow,
    // unfollow, then channel followers.
    return new PeoplePresenter(
        followingUsersProvider.get(),
        followersProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        channelFollowersProvider.get());
  }

  public static Factory<PeoplePresenter> create(
      Provider<GetFollowingUserList> followingUsersProvider,
      Provider<GetFollowerUserList> followersProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersProvider) {
    // Wraps the same five providers in a new factory. Nothing is cached between calls.
    return new PeoplePresenter_Factory(
        followingUsersProvider,
        followersProvider,
        followUserProvider,
        unFollowUserProvider,
        channelFollowersProvider);
  }

}
