/*
 * Drives the payment screen by forwarding each user action to one PaymentUseCase operation, each
 * with its own subscriber that routes the outcome to a matching PaymentView callback. There are
 * five flows: initiating and completing a payment, initiating and completing a wallet payment, and
 * cancelling, which calls checkTransaction and reports a boolean. Results are dropped while no
 * view is set. Errors reach the view only as the exception message, and only when the throwable is
 * non-null. The onStart, onStop and onDestroy hooks hold no logic.
 */
package com.galvatro.feature.payment.presenter;

import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.feature.payment.view.PaymentView;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class PaymentPresenter {

  /**
   * Replaced by each setView call. It is null before the first call, and every subscriber checks
   * it.
   */
  private PaymentView view;
  private final PaymentUseCase paymentUseCase;

  @Inject
  public PaymentPresenter(PaymentUseCase paymentUseCase) {
    this.paymentUseCase = paymentUseCase;
  }

  public void setView(@NonNull PaymentView view) {
    this.view = view;
  }

  public void onStart() {
  }

  public void onStop() {
  }

  /**
   * Each call builds a fresh subscriber because a SingleSubscriber serves one subscription. The
   * null check on the final field only guards against a null injected use case.
   */
  public void initiatePayment(String organizationId, String packageId, String inputType) {
    if (paymentUseCase != null) {
      paymentUseCase.createTransaction(new InitiatePaymentSubscriber(),
          organizationId, packageId, inputType);
    }
  }

  /**
   * Passes only the token to createSimpleTransaction; the outcome comes back through
   * showWalletPaymentCompleted or showWalletPaymentCompleteError.
   */
  public void completeWalletPayment(String stripeToken) {
    if (paymentUseCase != null) {
      paymentUseCase.createSimpleTransaction(new CompleteWalletPaymentSubscriber(),
          stripeToken);
    }
  }

  /**
   * Starts a wallet payment through submitTransaction with the token, package and input type; the
   * transaction comes back through showWalletPaymentInitiated.
   */
  public void initiateWalletPayment(String stripeToken, String packageId, String inputType) {
    if (paymentUseCase != null) {
      paymentUseCase.submitTransaction(new InitiateWalletPaymentSubscriber(),
          stripeToken, packageId, inputType);
    }
  }

  /**
   * Passes the earlier transaction id, the new transaction id and the token to confirmTransaction,
   * in that order.
   */
  public void completePayment(String transactionId, String newTransactionId, String stripeToken) {
    if (paymentUseCase != null) {
      paymentUseCase.confirmTransaction(new CompletePaymentSubscriber(),
          transactionId, newTransactionId, stripeToken);
    }
  }

  /**
   * Cancellation is carried out by checkTransaction on the id, and the Boolean it emits becomes
   * the argument of showCancelResult.
   */
  public void cancelPayment(String transactionId) {
    if (paymentUseCase != null) {
      paymentUseCase.checkTransaction(new CancelPaymentSubscriber(), transactionId);
    }
  }

  public void onDestroy() {
  }

  /**
   * Subscriber for cancel payment
   */
  final class CancelPaymentSubscriber extends SingleSubscriber<Boolean> {

    /**
     * The constructor is private, so only the presenter's methods can create these subscribers.
     */
    private CancelPaymentSubscriber() {
    }

    @Override
    public void onSuccess(Boolean response) {
      if (view != null) {
        // Requires a non-null response, since booleanValue() is called on it.
        view.showCancelResult(response.booleanValue());
      }
    }

    @Override
    public void onError(Throwable e) {
      // The message may itself be null when the throwable carries none, so the view must accept a
      // null string.
      if (view != null && e != null) {
        view.showCancelError(e.getMessage());
      }
    }
  }

  /**
   * Subscriber for complete payment
   */
  final class CompletePaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {

    private CompletePaymentSubscriber() {
    }

    @Override
    public void onSuccess(PaymentNewTransaction response) {
      if (view != null) {
        view.showPaymentCompleted(response);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (view != null && e != null) {
        view.showPaymentCompleteError(e.getMessage());
      }
    }
  }

  /**
   * Subscriber for Initiate Wallet Payment
   */
  final class InitiateWalletPaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {

    private InitiateWalletPaymentSubscriber() {
    }

    @Override
    public void onSuccess(PaymentNewTransaction response) {
      if (view != null) {
        view.showWalletPaymentInitiated(response);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (view != null && e != null) {
        view.showWalletPaymentInitiateError(e.getMessage());
      }
    }
  }

  /**
   * Subscriber for complete wallet payment
   */
  final class CompleteWalletPaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {

    private CompleteWalletPaymentSubscriber() {
    }

    @Override
    public void onSuccess(PaymentNewTransaction response) {
      if (view != null) {
        view.showWalletPaymentCompleted(response);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (view != null && e != null) {
        view.showWalletPaymentCompleteError(e.getMessage());
      }
    }
  }

  /**
   * Subscriber for Initiate Payment
   */
  final class InitiatePaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {

    private InitiatePaymentSubscriber() {
    }

    @Override
    public void onSuccess(PaymentNewTransaction response) {
      if (view != null) {
        view.showPaymentInitiated(response);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (view != null && e != null) {
        view.showPaymentInitiateError(e.getMessage());
      }
    }
  }
}
