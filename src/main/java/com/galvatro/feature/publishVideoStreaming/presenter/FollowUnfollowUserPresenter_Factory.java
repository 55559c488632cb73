/*
 * Supplies FollowUnfollowUserPresenter instances through Dagger's Factory interface. On every get
 * it asks its three providers for a follow, an unfollow and a user-lookup use case, and passes
 * them to the presenter's constructor in that order.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUnfollowUserPresenter_Factory implements Factory<FollowUnfollowUserPresenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetUser> getUserProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * fails when get first calls it.
   */
  public FollowUnfollowUserPresenter_Factory(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetUser> getUserProvider) {
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert getUserProvider != null;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public FollowUnfollowUserPresenter get() {
    return new FollowUnfollowUserPresenter(
        followUserProvider.get(), unFollowUserProvider.get(), getUserProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the arguments forwarded in the same order.
   */
  public static Factory<FollowUnfollowUserPresenter> create(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetUser> getUserProvider) {
    return new FollowUnfollowUserPresenter_Factory(
        followUserProvider, unFollowUserProvider, getUserProvider);
  }
}
