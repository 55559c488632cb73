/*
 * Requests one page of group comments from the repository and delivers the single result to a
 * SingleSubscriber. execute obtains the Single through fetchFeed, subscribes on the injected
 * ThreadExecutor and observes on the post-execution scheduler. Each Subscription is added to a
 * composite, and unsubscribe clears that composite, cancelling every pending page request at once.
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

public class GetGroupFeedList extends UseCase {

	private final GroupListRepository repository;
	/**
	 * Replaced on every execute call, so earlier requests stay reachable only through the
	 * composite.
	 */
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetGroupFeedList(GroupListRepository repository,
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
	 * All six values are forwarded to getGroupComments in the same order. limit, offset,
	 * currentUserId and uid are plain ints whose meaning the repository defines, and several adjacent int
	 * parameters mean that swapped arguments still compile.
	 */
	public void execute(SingleSubscriber singleSubscriber, int id, int limit, int offset,
						int currentUserId, int uid, boolean forceReload) {
		// The subscriber receives its callback on the post-execution scheduler, while the
		// subscription itself happens on the executor.
		subscription = this.fetchFeed(id, limit, offset, currentUserId, uid, forceReload)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Public and without schedulers, so a direct caller gets the raw Single. It subscribes on its
	 * own thread, and its subscriptions are not tracked for unsubscribe.
	 */
	public Single fetchFeed(int id, int limit, int offset, int currentUserId, int uid, boolean forceReload) {
		return repository.getGroupComments(id, limit, offset, currentUserId, uid, forceReload);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// After clear the composite accepts new subscriptions, so paging can continue with a
			// further execute.
			subscriptions.clear();
		}
	}
}
