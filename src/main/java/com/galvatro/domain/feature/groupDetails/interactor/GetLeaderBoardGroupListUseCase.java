/*
 * Fetches a filtered page of group teams from the repository and delivers the single result to a
 * SingleSubscriber. execute forwards all ten filter and paging values to fetchLeaderBoard, then
 * subscribes on the injected ThreadExecutor and observes on the post-execution scheduler. Each
 * Subscription joins a composite, and unsubscribe clears it to cancel all pending lookups
 * together.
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

public class GetLeaderBoardGroupListUseCase extends UseCase {

	private final GroupListRepository repository;
	/**
	 * Keeps only the latest request. Earlier ones are still cancelled through the composite.
	 */
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetLeaderBoardGroupListUseCase(GroupListRepository repository,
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
	 * The ten values reach getGroupTeamsFiltered in the order given. With three leading ints, the
	 * adjacent role and timePeriod Strings, and three trailing booleans, a swapped argument still
	 * compiles, so the order at call sites matters.
	 */
	public void execute(SingleSubscriber singleSubscriber, int uid, int limit, int offset,
						String queryName, boolean showPercentage, String role,
						String timePeriod, boolean byRole, boolean writables,
						boolean pending) {
		// Subscribing happens on the executor, and the result reaches the subscriber on the
		// post-execution scheduler.
		subscription = this.fetchLeaderBoard(uid, limit, offset, queryName,
				showPercentage, role, timePeriod, byRole, writables, pending)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	/**
	 * Public and unscheduled. A direct caller gets the bare Single with no thread switching and no
	 * tracking in the composite.
	 */
	public Single fetchLeaderBoard(int uid, int limit, int offset,
								   String queryName, boolean showPercentage, String role,
								   String timePeriod, boolean byRole, boolean writables,
								   boolean pending) {
		return repository.getGroupTeamsFiltered(uid, limit, offset, queryName, showPercentage,
				role, timePeriod, byRole, writables, pending);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// clear() cancels and removes every tracked request without closing the composite, so
			// the instance stays usable.
			subscriptions.clear();
		}
	}
}
