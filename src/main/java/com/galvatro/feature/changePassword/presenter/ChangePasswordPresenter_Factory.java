package com.galvatro.feature.changePassword.presenter;

import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new presenter from the provider's current value; any
 * scoping is applied by the component that holds this factory.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  public ChangePasswordPresenter_Factory(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    assert changePasswordUseCaseProvider != null;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return new ChangePasswordPresenter(changePasswordUseCaseProvider.get());
  }

  public static Factory<ChangePasswordPresenter> create(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    return new ChangePasswordPresenter_Factory(changePasswordUseCaseProvider);
  }
}
