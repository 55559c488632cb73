/*
 * Loads a page of a group's members from the repository and passes the single result to a
 * SingleSubscriber. execute gets the Single from fetchMembers, subscribes on the injected
 * ThreadExecutor and observes on the post-execution scheduler. The Subscription is stored in a
 * composite that unsubscribe clears, so every member request still pending is cancelled in one
 * call.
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

public class GetGroupMemberList extends UseCase {

	private final GroupListRepository repository;
	/**
	 * Only the newest request is referenced here. The composite below is what tracks all of them
	 * for cancellation.
	 */
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetGroupMemberList(GroupListRepository repository,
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
	 * filters, limit and offset are forwarded unchanged, so empty or null filters and negative
	 * paging values reach the repository as given.
	 */
	public void execute(SingleSubscriber singleSubscriber, int id, String filters, int limit, int offset, boolean forceReload) {
		// subscribeOn moves subscribing onto the executor, and observeOn moves the delivery of the
		// result to the post-execution scheduler.
		subscription = this.fetchMembers(id, filters, limit, offset, forceReload)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Public and unscheduled. Callers of this method directly get no thread switching and no
	 * tracking in the composite.
	 */
	public Single fetchMembers(int id, String filters, int limit, int offset, boolean forceReload) {
		return repository.getGroupMemberDetail(id, filters, limit, offset, forceReload);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// Clearing keeps the composite open, so execute can start and track new requests after
			// an unsubscribe.
			subscriptions.clear();
		}
	}
}
