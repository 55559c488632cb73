/*
 * Lists the callbacks PaymentPresenter uses to report each payment step. There is a success and an
 * error method for initiating and for completing a payment, the same pair for wallet payments, and
 * a result or error for cancellation. Errors arrive as message strings, not as exceptions.
 */
package com.galvatro.feature.payment.view;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.view.LoadDataView;

/** View interface for the payment flow */
public interface PaymentView extends LoadDataView {

  void showPaymentInitiated(PaymentNewTransaction transaction);

  void showPaymentInitiateError(String error);

  void showPaymentCompleted(PaymentNewTransaction paymentNewTransaction);

  void showPaymentCompleteError(String error);

  void showWalletPaymentCompleted(PaymentNewTransaction paymentTransactionResponse);

  void showWalletPaymentCompleteError(String error);

  void showWalletPaymentInitiateError(String error);

  void showWalletPaymentInitiated(PaymentNewTransaction transaction);

  /**
   * status is the Boolean emitted by the transaction check, unboxed by the presenter.
   */
  void showCancelResult(boolean status);

  void showCancelError(String error);
}
