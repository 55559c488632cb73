/*
 * Runs a search for teams and individuals tied to a card and hands the single result to a
 * SingleSubscriber supplied by the caller. execute gets the Single from fetchAssignableItems and
 * subscribes to it on the injected ThreadExecutor. Callbacks are delivered on the post-execution
 * scheduler, and each Subscription is added to a composite so that unsubscribe can cancel every
 * request started so far.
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

public class GetAssignableItemUseCase extends UseCase {

	private final GroupListRepository repository;
	/**
	 * Holds only the Subscription from the latest execute call. Cancelling goes through the
	 * composite below, which keeps all of them.
	 */
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetAssignableItemUseCase(GroupListRepository repository,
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
	 * Here query comes before offset and limit, and offset comes before limit, which is not the
	 * order every use case in this package uses.
	 */
	public void execute(SingleSubscriber singleSubscriber, String cardId, String query, int offset, int limit, String type) {
		// The repository method runs on the calling thread. Only the work deferred into the Single
		// moves to the executor once subscribe is called.
		subscription = this.fetchAssignableItems(cardId, query, offset, limit, type)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Public and with no schedulers, so a direct caller gets the bare Single, and nothing it
	 * subscribes to is tracked for unsubscribe.
	 */
	public Single fetchAssignableItems(String cardId, String query, int offset, int limit, String type) {
		return repository.searchTeamsAndIndividuals(cardId, query, offset, limit, type);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// clear() unsubscribes and drops every tracked request but leaves the composite
			// usable, so execute still works after unsubscribe.
			subscriptions.clear();
		}
	}
}
