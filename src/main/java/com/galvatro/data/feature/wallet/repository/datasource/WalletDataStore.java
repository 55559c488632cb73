/*
 * Declares the wallet operations a repository can call. Each returns an RxJava Single that emits
 * one result or an error.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

/**
 * Wallet balance, recharges and payment transactions, already mapped to domain models.
 */
public interface WalletDataStore {

    Single<WalletBalance> getWalletBalance();

    Single<ArrayList<Recharge>> getRechargeHistory();

    /**
     * Takes offset before limit, the reverse of the team activity paging order, so the two ints
     * must not be swapped.
     */
    Single<PaymentTransactionSummary> getPaymentTransactionSummary(int offset, int limit);

    Single<PaymentNewTransaction> getPaymentTransactionDetails(String channelId, String orderId, String provider);

    Single<PaymentNewTransaction> getPaymentTransaction(String transactionId);

    Single<PaymentNewTransaction> createPaymentTransaction(String channelId, String orderId, String paymentProvider);

    Single<PaymentNewTransaction> updatePaymentTransaction(String transactionId, String channelId, String orderId);

    /**
     * Emits a plain Boolean with no domain model, and CloudWalletDataStore passes the Cloud result
     * through as it is.
     */
    Single<Boolean> checkPaymentStatus(String channelId);
}
