/*
 * Loads a page of teams and individuals that can be shared with, and delivers the single result to
 * a SingleSubscriber. execute gets the Single from fetchShareable, subscribes on the injected
 * ThreadExecutor and observes on the post-execution scheduler. The Subscription is added to a
 * composite, and unsubscribe clears that composite, cancelling every request still pending.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetShareableGroupListUseCase extends UseCase {

	private final GroupListRepository repository;
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * The constructor is protected, yet the factory in this package can still call it, because
	 * protected access includes the same package.
	 */
	@Inject
	protected GetShareableGroupListUseCase(GroupListRepository repository,
										   ThreadExecutor threadExecutor,
										   PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.repository = repository;
	}
	@Override
	public Observable buildUseCaseObservable() {
		return null;
	}

	/**
	 * offset, limit, query, search and writables are forwarded unchanged. Each call
	 * overwrites the subscription field with the newest request.
	 */
	public void execute(SingleSubscriber singleSubscriber, int offset, int limit, String query,
						boolean search, boolean writables) {
		// subscribeOn places subscribing on the executor, and observeOn returns the result to the
		// post-execution scheduler for the subscriber.
		subscription = this.fetchShareable(offset, limit, query, search, writables)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Public and unscheduled. Calling it directly bypasses both thread switching and the composite
	 * used by unsubscribe.
	 */
	public Single fetchShareable(int offset, int limit, String query, boolean search, boolean writables) {
		return repository.getTeamsAndIndividuals(offset, limit, query, search, writables);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// The composite stays open after clear, so later execute calls are tracked and can be
			// cancelled again.
			subscriptions.clear();
		}
	}
}
