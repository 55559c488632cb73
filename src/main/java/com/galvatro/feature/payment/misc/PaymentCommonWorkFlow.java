package com.galvatro.feature.payment.misc;

import com.galvatro.GalvaTroApplication;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.WalletBalance;

import javax.inject.Inject;

import rx.SingleSubscriber;

/**
 * The steps of buying a paid card with skill coins, for the card views that offer it: read the
 * wallet balance, open a wallet purchase for the card, then complete or cancel it with the token
 * the purchase returned. The use cases come from the application graph.
 */
public class PaymentCommonWorkFlow {

    @Inject
    WalletUseCase walletUseCase;

    @Inject
    PaymentUseCase paymentUseCase;

    public PaymentCommonWorkFlow() {
        ApplicationComponent applicationComponent = GalvaTroApplication.getApplicationComponent();
        if (applicationComponent != null) {
            applicationComponent.inject(this);
        }
    }

    public void getWalletBalance(SingleSubscriber<WalletBalance> subscriber) {
        if (walletUseCase != null) {
            walletUseCase.loadWalletBalance(subscriber);
        } else {
            subscriber.onError(new IllegalStateException("Wallet is not available"));
        }
    }

    /**
     * Opens a wallet purchase of the orderable (a card id with order type card) at the given
     * price; the answer carries the token that confirmTransaction or cancelTransaction needs.
     */
    public void createTransaction(SingleSubscriber<PaymentNewTransaction> subscriber, String orderableId,
                                  String orderType, String priceId) {
        if (paymentUseCase != null) {
            paymentUseCase.submitTransaction(subscriber, orderableId, orderType, priceId);
        } else {
            subscriber.onError(new IllegalStateException("Payment is not available"));
        }
    }

    public void confirmTransaction(SingleSubscriber<PaymentNewTransaction> subscriber, String token) {
        if (paymentUseCase != null) {
            paymentUseCase.createSimpleTransaction(subscriber, token);
        } else {
            subscriber.onError(new IllegalStateException("Payment is not available"));
        }
    }

    public void cancelTransaction(SingleSubscriber<Boolean> subscriber, String token) {
        if (paymentUseCase != null) {
            paymentUseCase.checkTransaction(subscriber, token);
        } else {
            subscriber.onError(new IllegalStateException("Payment is not available"));
        }
    }
}
