/*
 * Loads wallet data from WalletRepository: the balance, the recharge history and a transaction
 * summary. Each public load subscribes its repository Single on an executor-backed scheduler,
 * delivers the result to the given SingleSubscriber on the PostExecutionThread's scheduler, and
 * adds the subscription to a shared composite. unsubscribe() clears that composite, cancelling
 * every load still pending, while the composite stays open for loads started afterwards.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletUseCase extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final WalletRepository walletRepository;
	/**
	 * Points only at the latest load; earlier ones are still reachable through the composite.
	 */
	private Subscription subscription = Subscriptions.empty();
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public WalletUseCase(WalletRepository walletRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.walletRepository = walletRepository;
	}

	/**
	 * The balance comes from WalletRepository here, whereas WalletBalanceUseCase reads it from
	 * UserRepository.
	 */
	public void loadWalletBalance(SingleSubscriber singleSubscriber) {
		subscription = getWalletBalance()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);

		subscriptions.add(subscription);
	}

	/**
	 * The subscriber receives an ArrayList of Recharge as one value, not one emission per
	 * recharge.
	 */
	public void loadRecharges(SingleSubscriber singleSubscriber) {
		subscription = getRecharges()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);

		subscriptions.add(subscription);
	}

	/**
	 * limit and type are passed on unchanged; this class neither checks their range nor gives zero
	 * or negative values any meaning.
	 */
	public void loadTransactionSummary(SingleSubscriber singleSubscriber, int limit, int type) {
		subscription = getTransactionSummary(limit, type)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		// Recorded so unsubscribe() can cancel a summary request still in flight.
		subscriptions.add(subscription);
	}

	@Override
	public Observable buildUseCaseObservable() {
		return null;
	}

	private Single<WalletBalance> getWalletBalance() {
		return this.walletRepository.getWalletBalance();
	}

	/**
	 * The private getters only forward to the repository; threading is applied by the public load
	 * methods.
	 */
	private Single<ArrayList<Recharge>> getRecharges() {
		return this.walletRepository.getRechargeHistory();
	}

	private Single<PaymentTransactionSummary> getTransactionSummary(int limit, int type) {
		return this.walletRepository.getPaymentTransactionSummary(limit, type);
	}

	@Override
	public void unsubscribe() {
		// The null check guards against the composite being replaced with null, since the field is
		// not final.
		if (subscriptions != null) {
			subscriptions.clear();
		}
	}

}
