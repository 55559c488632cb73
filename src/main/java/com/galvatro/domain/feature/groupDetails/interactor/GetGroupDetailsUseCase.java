/*
 * Offers two independent requests against the group repository, one fetching a team entry and one
 * accepting a group invite, each delivered to a SingleSubscriber. Both execute methods apply the
 * same schedulers and add to the same composite, so a single unsubscribe call cancels pending
 * fetches and invite acceptances alike. The subscription field ends up holding whichever request
 * was started last.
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

public class GetGroupDetailsUseCase extends UseCase {

	private final GroupListRepository repository;
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	/**
	 * Shared by both execute methods, so their requests are tracked and cancelled together.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetGroupDetailsUseCase(GroupListRepository repository,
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
	 * groupId and refresh are passed unchanged to the repository's team lookup.
	 */
	public void executeGetGroupDetails(SingleSubscriber singleSubscriber, String groupId, boolean refresh) {
		// The Single is subscribed on the executor, and its result is handed to the subscriber on
		// the post-execution scheduler.
		subscription = this.fetchGroupDetails(groupId, refresh)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Scheduled the same way as executeGetGroupDetails. The id is forwarded as is, and no range or
	 * zero check happens here.
	 */
	public void executeAcceptInvite(SingleSubscriber singleSubscriber, int id) {
		subscription = this.acceptInvite(id)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Both methods below return the bare Single; schedulers are added only by the execute methods.
	 */
	public Single fetchGroupDetails(String groupId, boolean refresh) {
		// groupId is a String here, while acceptInvite takes an int id, so the two requests
		// identify their target differently.
		return repository.getTeamListItem(groupId, refresh);
	}

	public Single acceptInvite(int id) {
		// The second argument is fixed to true, and no path in this class calls
		// acceptDeclineGroupInvite with false.
		return repository.acceptDeclineGroupInvite(id, true);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// clear() cancels and removes every tracked request but keeps the composite open, so
			// either execute method can be used again afterwards.
			subscriptions.clear();
		}
	}
}
