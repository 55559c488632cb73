/*
 * Declares the wallet data operations as lazy RxJava Singles, each emitting one value or one error
 * per subscription. They cover the balance, paged transaction summaries, recharge history, gateway
 * status checks, and creating or updating a payment transaction.
 */
package com.galvatro.domain.feature.wallet.repository;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

public interface WalletRepository {


    Single<WalletBalance> getWalletBalance();

    Single<PaymentTransactionSummary> getPaymentTransactionSummary(int offset, int limit);

    Single<PaymentNewTransaction> getPaymentTransaction(String userId);

    Single<PaymentNewTransaction> getPaymentTransactionDetails(String transactionId, String source, String paymentMode);

    Single<ArrayList<Recharge>> getRechargeHistory();

    Single<Boolean> checkPaymentStatus(String gatewayTransactionId);

    /**
     * amount is passed as a String, so any numeric formatting or validation is left to the caller
     * and the implementation.
     */
    Single<PaymentNewTransaction> createPaymentTransaction(String source, String paymentMode, String amount);

    Single<PaymentNewTransaction> updatePaymentTransaction(String source, String paymentMode, String transactionSignature);
}
