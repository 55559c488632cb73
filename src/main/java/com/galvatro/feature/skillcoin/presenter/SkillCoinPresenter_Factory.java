/*
 * Dagger factory for SkillCoinPresenter. create() wraps a WalletUseCase provider, and get() asks
 * that provider again on every call. Whether two presenters share one use case therefore depends
 * only on how that provider is scoped.
 */
package com.galvatro.feature.skillcoin.presenter;

import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SkillCoinPresenter with the wallet use case the provider gives then.
 */
public final class SkillCoinPresenter_Factory implements Factory<SkillCoinPresenter> {
  private final Provider<WalletUseCase> walletUseCaseProvider;

  public SkillCoinPresenter_Factory(Provider<WalletUseCase> walletUseCaseProvider) {
    // The assert only runs when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert walletUseCaseProvider != null;
    this.walletUseCaseProvider = walletUseCaseProvider;
  }

  @Override
  public SkillCoinPresenter get() {
    return new SkillCoinPresenter(walletUseCaseProvider.get());
  }

  public static Factory<SkillCoinPresenter> create(Provider<WalletUseCase> walletUseCaseProvider) {
    return new SkillCoinPresenter_Factory(walletUseCaseProvider);
  }
}
