/*
 * Forwards every wallet call to the matching Cloud request and turns the network answer into a
 * domain model with a static WalletEntityDataMapper method. Balance, recharge history, the
 * transaction summary and four payment transaction calls are mapped this way. The payment status
 * check returns the Cloud's Boolean as it is. An error from the Cloud passes through unchanged,
 * because map only runs on success.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.wallet.mapper.WalletEntityDataMapper;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

/**
 * {@link WalletDataStore} backed by the api (Cloud). Payments are never stored locally.
 */
public class CloudWalletDataStore implements WalletDataStore {

    private final Cloud cloud;

    public CloudWalletDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return cloud.fetchWalletBalance().map(WalletEntityDataMapper::mapWalletBalance);
    }

    @Override
    public Single<ArrayList<Recharge>> getRechargeHistory() {
        return cloud.fetchWalletRecharge().map(WalletEntityDataMapper::mapRecharges);
    }

    @Override
    public Single<PaymentTransactionSummary> getPaymentTransactionSummary(int offset, int limit) {
        // Offset and limit go to the Cloud in that order, so a page of 20 items after the first 40
        // is getPaymentTransactionSummary(40, 20).
        return cloud.fetchTransactionSummary(offset, limit).map(WalletEntityDataMapper::mapPaymentTransactionSummary);
    }

    @Override
    public Single<PaymentNewTransaction> getPaymentTransactionDetails(String channelId, String orderId, String provider) {
        // Calls requestPaymentTransaction, which is a different Cloud request from the one
        // createPaymentTransaction uses with the same three ids.
        return cloud.requestPaymentTransaction(channelId, orderId, provider).map(WalletEntityDataMapper::mapPaymentNewTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> getPaymentTransaction(String transactionId) {
        return cloud.fetchPaymentByKey(transactionId).map(WalletEntityDataMapper::mapPaymentNewTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String channelId, String orderId, String paymentProvider) {
        return cloud.createPaymentTransaction(channelId, orderId, paymentProvider).map(WalletEntityDataMapper::mapPaymentNewTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> updatePaymentTransaction(String transactionId, String channelId, String orderId) {
        return cloud.submitPaymentTransaction(transactionId, channelId, orderId).map(WalletEntityDataMapper::mapPaymentNewTransaction);
    }

    @Override
    public Single<Boolean> checkPaymentStatus(String channelId) {
        return cloud.checkKey(channelId);
    }
}
