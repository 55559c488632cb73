/*
 * Supplies FollowUserPresenter instances to Dagger from providers of FollowUser and
 * RemoveAllCache. The constructor and create only store the two providers, so no use case is
 * requested until a presenter is built.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.user.interactor.FollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUserPresenter_Factory implements Factory<FollowUserPresenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<RemoveAllCache> removeAllCacheProvider;

  @Override
  public FollowUserPresenter get() {
    return newInstance();
  }

  public FollowUserPresenter_Factory(
      Provider<FollowUser> followUserProvider,
      Provider<RemoveAllCache> removeAllCacheProvider) {
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert removeAllCacheProvider != null;
    this.removeAllCacheProvider = removeAllCacheProvider;
  }

  /**
   * The providers are asked in the presenter constructor's parameter order, FollowUser first and
   * then RemoveAllCache, and a new presenter is built on every call.
   */
  public FollowUserPresenter newInstance() {
    return new FollowUserPresenter(followUserProvider.get(), removeAllCacheProvider.get());
  }

  public static Factory<FollowUserPresenter> create(
      Provider<FollowUser> followUserProvider,
      Provider<RemoveAllCache> removeAllCacheProvider) {
    return new FollowUserPresenter_Factory(followUserProvider, removeAllCacheProvider);
  }
}
