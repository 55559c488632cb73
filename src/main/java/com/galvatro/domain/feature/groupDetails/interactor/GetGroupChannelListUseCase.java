/*
 * Fetches a page of a group's channels from the repository as a Single of ChannelInnerModel and
 * delivers it to a SingleSubscriber. execute calls the private fetchChannelList, subscribes on the
 * injected ThreadExecutor and observes on the post-execution scheduler. The resulting Subscription
 * goes into a composite, and unsubscribe clears that composite to cancel every outstanding request
 * together.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ChannelInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetGroupChannelListUseCase extends UseCase {

	private final GroupListRepository repository;
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	/**
	 * Collects every request started by execute. It is what unsubscribe acts on, rather than the
	 * single subscription field above.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetGroupChannelListUseCase(GroupListRepository repository,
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
	 * groupId, offset, limit and forceReload are forwarded unchanged. Each call starts a new request and
	 * overwrites the subscription field.
	 */
	public void execute(SingleSubscriber singleSubscriber, int groupId, int offset, int limit, boolean forceReload) {
		// Subscribing happens on the executor's threads, and the subscriber's callbacks are
		// switched to the post-execution scheduler. Without observeOn, results would arrive on the
		// executor's thread.
		subscription = this.fetchChannelList(groupId, offset, limit, forceReload)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * offset precedes limit in this signature, the reverse of the card-list use case. Keep call
	 * sites in this order.
	 */
	private Single<ChannelInnerModel> fetchChannelList(int groupId, int offset, int limit, boolean forceReload) {
		return repository.getChannelDetail(groupId, offset, limit, forceReload);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// After clear the composite accepts new entries, so the same instance can load further
			// pages after an unsubscribe.
			subscriptions.clear();
		}
	}
}
