/*
 * Loads a page of card detail from the repository as a Single of CardInnerModel and passes it to a
 * SingleSubscriber. execute builds the request through the private fetchCardList and subscribes on
 * the injected ThreadExecutor. It observes on the post-execution scheduler and records the
 * Subscription in a composite, which unsubscribe clears to cancel all pending loads at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetGroupCardListUseCase extends UseCase {

	private final GroupListRepository repository;
	/**
	 * Overwritten by each execute call, so it only ever refers to the newest request. The
	 * composite keeps the full set.
	 */
	private Subscription subscription = Subscriptions.empty();
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public GetGroupCardListUseCase(GroupListRepository repository,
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
	 * limit is taken before offset here, while the channel-list use case takes offset first.
	 * Because both are ints, swapped arguments still compile, so the order at call sites matters.
	 * forceReload reaches the repository unchanged.
	 */
	public void execute(SingleSubscriber singleSubscriber, int id, String type, int
			limit, int offset, boolean forceReload) {
		// subscribeOn picks where subscribing, and the Single's deferred work, happens. observeOn
		// then moves onSuccess or onError to the post-execution scheduler, where the subscriber
		// sees them.
		subscription = this.fetchCardList(id, type, limit, offset, forceReload)
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(singleSubscriber);
		subscriptions.add(subscription);
	}

	private Single<CardInnerModel> fetchCardList(int id, String type, int limit, int offset, boolean forceReload) {
		return repository.getCardDetail(id, type, limit, offset, forceReload);
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// Clearing rather than unsubscribing the composite keeps this object reusable, so a
			// later execute is tracked again.
			subscriptions.clear();
		}
	}
}
