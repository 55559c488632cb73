/*
 * Supplies ProfileV3Presenter instances for Dagger. On each get it takes one score use case and
 * one user use case from the stored providers and passes them to the presenter constructor in that
 * order. create is a static shorthand for the constructor. Nothing is cached, so every get returns
 * a new presenter.
 */
package com.galvatro.feature.profile.presenter;

import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileV3Presenter_Factory implements Factory<ProfileV3Presenter> {
  private final Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private final Provider<GetUser> getUserProvider;

  public ProfileV3Presenter_Factory(
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider, Provider<GetUser> getUserProvider) {
    // The asserts run only when assertions are enabled, so otherwise a null provider shows up as a
    // NullPointerException on the first get.
    assert getSmartBiteScoreProvider != null;
    this.getSmartBiteScoreProvider = getSmartBiteScoreProvider;
    assert getUserProvider != null;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public ProfileV3Presenter get() {
    return createPresenter();
  }

  public ProfileV3Presenter createPresenter() {
    // The argument order follows the constructor: the score use case first, the user use case
    // second.
    return new ProfileV3Presenter(getSmartBiteScoreProvider.get(), getUserProvider.get());
  }

  public static Factory<ProfileV3Presenter> create(
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider, Provider<GetUser> getUserProvider) {
    return new ProfileV3Presenter_Factory(getSmartBiteScoreProvider, getUserProvider);
  }
}
