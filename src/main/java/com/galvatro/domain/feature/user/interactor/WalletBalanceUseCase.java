/*
 * Fetches the wallet balance from UserRepository on a scheduler backed by the ThreadExecutor and
 * hands the single result to the caller on the PostExecutionThread's scheduler. Each load
 * subscribes at once and is recorded in a CompositeSubscription, so unsubscribe() can cancel every
 * pending load together.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.WalletBalance;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletBalanceUseCase extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private Subscription subscription = Subscriptions.empty();
	private final UserRepository userRepository;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public WalletBalanceUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
	}

	/**
	 * The repository call runs on the executor-backed scheduler, and the subscriber's onSuccess or
	 * onError then runs on the post-execution scheduler; a second call while one is pending starts
	 * a separate request.
	 */
	public void loadWalletBalance(SingleSubscriber singleSubscriber, boolean refresh) {
		subscription = getWalletBalance(refresh)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);

		// Kept so unsubscribe() can reach it, because the subscription field holds only the latest
		// call.
		subscriptions.add(subscription);
	}

	/**
	 * Public and unscheduled: it returns the repository's Single as is, so a caller composing it
	 * directly chooses its own schedulers.
	 */
	public Single<WalletBalance> getWalletBalance(boolean refresh) {
		return this.userRepository.getWalletBalance();
	}

	@Override
	public Observable buildUseCaseObservable() {
		return null;
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// clear() unsubscribes every tracked load but leaves the composite open, so later
			// loads can still be added and cancelled.
			subscriptions.clear();
		}
	}

}
