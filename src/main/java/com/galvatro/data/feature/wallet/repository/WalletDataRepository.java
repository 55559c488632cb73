/*
 * Serves wallet balance, recharge history and payment transaction requests for the domain layer by
 * handing each call to a data store obtained from the injected factory. Every method asks the
 * factory for the store on each call and returns that store's Single unchanged. Which store
 * answers, and whether anything is cached, therefore depends on the factory. The class is marked
 * Singleton, so one instance is shared within its injection scope.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class WalletDataRepository implements WalletRepository {

    /**
     * The only state; it is final and set once by the injecting constructor.
     */
    private final WalletDataStoreFactory dataStoreFactory;

    @Inject
    public WalletDataRepository(WalletDataStoreFactory dataStoreFactory){

        this.dataStoreFactory = dataStoreFactory;
    }


    @Override
    public Single<WalletBalance> getWalletBalance() {

        return dataStoreFactory.getDataStore().getWalletBalance();
    }

    @Override
    public Single<ArrayList<Recharge>> getRechargeHistory() {
        return dataStoreFactory.getDataStore().getRechargeHistory();
    }

    @Override
    public Single<PaymentTransactionSummary> getPaymentTransactionSummary(int offset, int limit) {
        // offset and limit are passed through untouched, so any paging arithmetic is left to the
        // store.
        return dataStoreFactory.getDataStore().getPaymentTransactionSummary(offset, limit);
    }

    @Override
    public Single<PaymentNewTransaction> getPaymentTransactionDetails(String channelId, String orderId, String provider) {
        // channelId, orderId and provider keep their order when passed on; getPaymentTransaction
        // below differs by looking up a single transaction id.
        return dataStoreFactory.getDataStore().getPaymentTransactionDetails(channelId, orderId, provider);
    }

    @Override
    public Single<PaymentNewTransaction> getPaymentTransaction(String transactionId) {
        return dataStoreFactory.getDataStore().getPaymentTransaction(transactionId);
    }

    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String channelId, String orderId, String paymentProvider) {
        return dataStoreFactory.getDataStore().createPaymentTransaction(channelId, orderId, paymentProvider);
    }

    @Override
    public Single<PaymentNewTransaction> updatePaymentTransaction(String transactionId, String channelId, String orderId) {
        return dataStoreFactory.getDataStore().updatePaymentTransaction(transactionId, channelId, orderId);
    }

    @Override
    public Single<Boolean> checkPaymentStatus(String channelId) {
        return dataStoreFactory.getDataStore().checkPaymentStatus(channelId);
    }



}
