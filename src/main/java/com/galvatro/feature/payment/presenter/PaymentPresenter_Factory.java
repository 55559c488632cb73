/*
 * Gives Dagger a way to build PaymentPresenter. Each get() asks the provider for a PaymentUseCase
 * and constructs a new presenter with it, and create wraps a provider in a new factory.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<PaymentUseCase> useCaseProvider;

  public PaymentPresenter_Factory(Provider<PaymentUseCase> useCaseProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get().
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PaymentPresenter get() {
    return new PaymentPresenter(useCaseProvider.get());
  }

  public static Factory<PaymentPresenter> create(Provider<PaymentUseCase> useCaseProvider) {
    return new PaymentPresenter_Factory(useCaseProvider);
  }
}
