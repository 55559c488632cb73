/*
 * Copies one wallet use case and one payment use case from their providers into a
 * PaymentCommonWorkFlow. After injection both fields are set, so the workflow's methods call the
 * use cases rather than reporting an error.
 */
package com.galvatro.feature.payment.misc;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the wallet and payment use cases; PaymentCommonWorkFlow has no injected supertype.
 */
public final class PaymentCommonWorkFlow_MembersInjector implements MembersInjector<PaymentCommonWorkFlow> {
  private final Provider<WalletUseCase> walletUseCaseProvider;
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentCommonWorkFlow_MembersInjector(Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    // Checked only when assertions are enabled.
    assert walletUseCaseProvider != null;
    this.walletUseCaseProvider = walletUseCaseProvider;
    assert paymentUseCaseProvider != null;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  @Override
  public void injectMembers(PaymentCommonWorkFlow instance) {
    // A null workflow is refused before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletUseCase = walletUseCaseProvider.get();
    instance.paymentUseCase = paymentUseCaseProvider.get();
  }

  /**
   * Static factory that takes the same two providers as the constructor.
   */
  public static MembersInjector<PaymentCommonWorkFlow> create(Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentCommonWorkFlow_MembersInjector(walletUseCaseProvider, paymentUseCaseProvider);
  }
}
