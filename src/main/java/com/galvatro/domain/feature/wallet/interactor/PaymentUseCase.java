/*
 * Sends payment-transaction requests to WalletRepository for the wallet feature. Each of the five
 * public methods wraps one repository Single, subscribes it on a scheduler backed by the
 * ThreadExecutor, delivers the outcome to the given SingleSubscriber on the PostExecutionThread's
 * scheduler, and records the subscription in one shared composite. unsubscribe() cancels
 * everything still pending and then lets UseCase do its own cleanup. Nothing here enforces an
 * order between create, submit, confirm and check: each call is independent and every id it needs
 * comes from the caller.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentNewTransaction;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PaymentUseCase extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final WalletRepository walletRepository;
	/**
	 * Holds only the most recent call. Each new call replaces the previous reference; every
	 * subscription is also kept in subscriptions until unsubscribe().
	 */
	private Subscription subscription = Subscriptions.empty();
	/**
	 * Final, so the same composite lives for the whole use case; clear() in unsubscribe() empties
	 * it but keeps it usable for later calls.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public PaymentUseCase(WalletRepository walletRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.walletRepository = walletRepository;
	}

	/**
	 * The amount stays a String all the way to the repository, so no parsing or rounding happens
	 * in this class.
	 */
	public void createTransaction(SingleSubscriber singleSubscriber, String cardId, String currencyId, String amount) {
		subscription = fetchCreatedTransaction(cardId, currencyId, amount)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		// Tracked for cancellation; without this the request would keep running after
		// unsubscribe().
		subscriptions.add(subscription);
	}

	/**
	 * Needs only an amount, unlike createTransaction, which also passes a card id and a currency
	 * id.
	 */
	public void createSimpleTransaction(SingleSubscriber singleSubscriber, String amount) {
		subscription = fetchSimpleTransaction(amount)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Submit and confirm take the same three arguments and differ only in which repository method
	 * they reach.
	 */
	public void submitTransaction(SingleSubscriber singleSubscriber, String amount, String paymentTransactionId, String paymentReferenceId) {
		subscription = fetchSubmittedTransaction(amount, paymentTransactionId, paymentReferenceId)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	public void confirmTransaction(SingleSubscriber singleSubscriber, String amount, String paymentTransactionId, String paymentReferenceId) {
		subscription = fetchConfirmedTransaction(amount, paymentTransactionId, paymentReferenceId)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * The subscriber here receives a Boolean, not a PaymentNewTransaction; because
	 * SingleSubscriber is raw, a subscriber typed for the wrong value still compiles and fails
	 * with a ClassCastException when the result arrives.
	 */
	public void checkTransaction(SingleSubscriber singleSubscriber, String paymentTransactionId) {
		subscription = fetchTransactionCheck(paymentTransactionId)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	@Override
	public void unsubscribe() {
		// Pending requests are cancelled first, so none of them can deliver to a subscriber after
		// the base class has run its cleanup.
		subscriptions.clear();
		super.unsubscribe();
	}

	@Override
	public Observable buildUseCaseObservable() {
		return null;
	}

	/**
	 * The private fetch methods only forward their arguments, in the same order, to the
	 * repository; scheduling is added by the public callers.
	 */
	private Single<PaymentNewTransaction> fetchCreatedTransaction(String cardId, String currencyId, String amount) {
		return walletRepository.createPaymentTransaction(cardId, currencyId, amount);
	}

	private Single<PaymentNewTransaction> fetchSimpleTransaction(String amount) {
		return walletRepository.getPaymentTransaction(amount);
	}

	private Single<PaymentNewTransaction> fetchSubmittedTransaction(String amount, String paymentTransactionId, String paymentReferenceId) {
		return walletRepository.updatePaymentTransaction(amount, paymentTransactionId, paymentReferenceId);
	}

	private Single<PaymentNewTransaction> fetchConfirmedTransaction(String amount, String paymentTransactionId, String paymentReferenceId) {
		return walletRepository.getPaymentTransactionDetails(amount, paymentTransactionId, paymentReferenceId);
	}

	private Single<Boolean> fetchTransactionCheck(String paymentTransactionId) {
		return walletRepository.checkPaymentStatus(paymentTransactionId);
	}

}
