/*
 * Fetches a pathway badge from the create-pathway repository by uid and badgeType. The request
 * runs on the executor's threads and the result is delivered to the caller's SingleSubscriber on
 * the post-execution scheduler. Every badge request is kept in one CompositeSubscription, so
 * several loads can overlap and unsubscribe cancels every load that is still running.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PathwayBadgeUseCase extends UseCase {
    private final CreatePathwayRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds all badge requests. unsubscribe clears it but leaves it usable for later loads.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public PathwayBadgeUseCase(CreatePathwayRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.compositeSubscription = new CompositeSubscription();
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * isDefault is passed to the repository unchanged.
     */
    public void loadPathwayBadge(SingleSubscriber pathwayBadgesSingleSubscriber, int uid, String badgeType, boolean isDefault) {
        // The fetch begins at subscribe. A later call does not cancel this one, so two loads may
        // both deliver to their subscribers.
        this.subscription = createPathwayBadgeRequest(uid, badgeType, isDefault)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(pathwayBadgesSingleSubscriber);
        // Tracking in the composite keeps this load cancellable after subscription is overwritten.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that passes uid, badgeType and isDefault to fetchBadge.
     */
    protected Single createPathwayBadgeRequest(int uid, String badgeType, boolean isDefault) {
        return this.repository.fetchBadge(uid, badgeType, isDefault);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes each pending load and empties the composite without closing it.
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }
}
