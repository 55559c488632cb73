package com.galvatro.feature.skillcoin.view;

import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.view.LoadDataView;

import java.util.ArrayList;

/**
 * The skill coin wallet screen: balance, recharge packs and the transaction history.
 */
public interface SkillCoinView extends LoadDataView {

    void onWalletBalanceLoaded(WalletBalance balance);

    void onRechargesLoaded(ArrayList<Recharge> recharges);

    void onRechargeError(String message);

    /**
     * isPaymentCompleted tells a fetch of the newest transaction after a payment from a page of the
     * history.
     */
    void onTransactionsLoaded(PaymentTransactionSummary summary, boolean isPaymentCompleted);

    void onTransactionsError(String message, boolean isPaymentCompleted);

    void showPaymentError(String error);
}
