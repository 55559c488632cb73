/*
 * Removes a smartcard from a pathway through the create-pathway repository. The request runs on
 * the executor's threads, and the result or error reaches the caller's SingleSubscriber on the
 * post-execution scheduler. Each removal is added to one CompositeSubscription, so several
 * removals can run at once and unsubscribe cancels every removal that is still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RemoveSmartCardToPathway;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveCardFromPathwayUseCase extends UseCase {
    private final CreatePathwayRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Tracks every removal request. It is cleared rather than closed, so the use case keeps
     * working after unsubscribe.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public RemoveCardFromPathwayUseCase(CreatePathwayRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void removeCardFromPathway(SingleSubscriber removePathwaySubscriber, String pathwayId, RemoveSmartCardToPathway removeSmartCardPathway) {
        // Subscribing starts the removal straight away, with pathwayId and the removal payload
        // passed on unchanged.
        this.subscription = requestRemoveCardFromPathway(pathwayId, removeSmartCardPathway)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(removePathwaySubscriber);
        // Keeps the removal reachable from unsubscribe even after a later call overwrites
        // subscription.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that returns removeSmartcardFromPathway's Single as is.
     */
    protected Single requestRemoveCardFromPathway(String pathwayId, RemoveSmartCardToPathway removeSmartCardPathway) {
        return repository.removeSmartcardFromPathway(pathwayId, removeSmartCardPathway);
    }

    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            // clear unsubscribes each tracked removal and empties the composite, which can still
            // accept new removals.
            this.compositeSubscription.clear();
        }
    }
}
