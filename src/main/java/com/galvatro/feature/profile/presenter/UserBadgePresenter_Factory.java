/*
 * Supplies UserBadgePresenter instances for Dagger. On each get it takes one badge use case and
 * one card use case from the stored providers and passes them to the presenter constructor in that
 * order. create is a static shorthand for the constructor. Nothing is cached, so each get returns
 * a new presenter.
 */
package com.galvatro.feature.profile.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBadgePresenter_Factory implements Factory<UserBadgePresenter> {
  private final Provider<UserBadgeUseCase> userBadgeUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  public UserBadgePresenter_Factory(
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider, Provider<GetCard> getCardProvider) {
    // The asserts run only when assertions are enabled, so otherwise a null provider first fails
    // with a NullPointerException inside createPresenter.
    assert userBadgeUseCaseProvider != null;
    this.userBadgeUseCaseProvider = userBadgeUseCaseProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public UserBadgePresenter get() {
    return createPresenter();
  }

  public UserBadgePresenter createPresenter() {
    // The argument order follows the constructor: the badge use case first, the card use case
    // second.
    return new UserBadgePresenter(userBadgeUseCaseProvider.get(), getCardProvider.get());
  }

  public static Factory<UserBadgePresenter> create(
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider, Provider<GetCard> getCardProvider) {
    return new UserBadgePresenter_Factory(userBadgeUseCaseProvider, getCardProvider);
  }
}
