/*
 * Calls are expected in this order: attachView, then any of the three load methods, then
 * detachView. Each load creates a fresh subscriber, an inner class that reads the presenter's view
 * field when the result arrives rather than when the request was made. Errors are logged only when
 * the data-layer log switch is on, then turned into user text through ErrorMessageFactory using
 * the view's context.
 */
package com.galvatro.feature.skillcoin.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.skillcoin.view.SkillCoinView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads the wallet balance, the recharge packs and the transaction history through the wallet
 * use case and hands them to the attached view. Results that arrive after detachView are dropped.
 */
@PerActivity
public class SkillCoinPresenter {

    private final WalletUseCase walletUseCase;
    /**
     * Null before attachView and after detachView; every callback checks it before use.
     */
    private SkillCoinView view;

    @Inject
    public SkillCoinPresenter(WalletUseCase walletUseCase) {
        this.walletUseCase = walletUseCase;
    }

    public void attachView(@NonNull SkillCoinView view) {
        this.view = view;
    }

    public void detachView() {
        // Guards against a null use case from the constructor, then asks the use case to
        // unsubscribe before the view is cleared.
        if (walletUseCase != null) {
            walletUseCase.unsubscribe();
        }
        this.view = null;
    }

    public void loadWalletBalance() {
        walletUseCase.loadWalletBalance(new WalletBalanceSubscriber());
    }

    public void loadRecharges() {
        walletUseCase.loadRecharges(new RechargeListSubscriber());
    }

    /**
     * count transactions from offset. After a payment (isPaymentCompleted) the caller asks for the
     * newest one only.
     */
    public void loadTransactions(int count, int offset, boolean isPaymentCompleted) {
        // The flag is not sent to the use case. It rides in the subscriber and is passed back with
        // either outcome, so the view can tell a post-payment refresh from an ordinary page load.
        walletUseCase.loadTransactionSummary(new TransactionSummarySubscriber(isPaymentCompleted), count, offset);
    }

    /**
     * Returns null when no view is attached. A throwable that is not an Exception, such as a
     * StackOverflowError, is wrapped in new Exception(e), because ErrorMessageFactory.create takes
     * an Exception.
     */
    private String errorMessage(Throwable e) {
        if (view == null) {
            return null;
        }
        return ErrorMessageFactory.create(view.context(), e instanceof Exception ? (Exception) e : new Exception(e));
    }

    /**
     * Non-static, so the null check reads the view attached at callback time.
     */
    final class WalletBalanceSubscriber extends SingleSubscriber<WalletBalance> {

        @Override
        public void onSuccess(WalletBalance balance) {
            if (view != null) {
                view.onWalletBalanceLoaded(balance);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("WalletBalanceSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                // Balance failures are reported through showPaymentError; there is no
                // balance-specific error callback.
                view.showPaymentError(errorMessage(e));
            }
        }
    }

    final class RechargeListSubscriber extends SingleSubscriber<ArrayList<Recharge>> {

        @Override
        public void onSuccess(ArrayList<Recharge> recharges) {
            if (view != null) {
                view.onRechargesLoaded(recharges);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("RechargeListSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onRechargeError(errorMessage(e));
            }
        }
    }

    final class TransactionSummarySubscriber extends SingleSubscriber<PaymentTransactionSummary> {
        /**
         * Fixed at construction, so concurrent loads with different flags each report their own
         * value.
         */
        private final boolean isPaymentCompleted;

        TransactionSummarySubscriber(boolean isPaymentCompleted) {
            this.isPaymentCompleted = isPaymentCompleted;
        }

        @Override
        public void onSuccess(PaymentTransactionSummary summary) {
            if (view != null) {
                view.onTransactionsLoaded(summary, isPaymentCompleted);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("TransactionSummarySubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onTransactionsError(errorMessage(e), isPaymentCompleted);
            }
        }
    }
}
