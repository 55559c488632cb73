/*
 * Adds a smartcard to a pathway through the create-pathway repository. The request runs on the
 * executor's threads, and its result or error reaches the caller's SingleSubscriber on the
 * post-execution scheduler. Requests build up in one CompositeSubscription, so several adds can
 * run together and unsubscribe cancels all that are still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddSmartcardToPathway;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddCardToPathwayUseCase extends UseCase {
    private final CreatePathwayRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Tracks every add request. unsubscribe clears it, but it can still be used afterwards.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public AddCardToPathwayUseCase(CreatePathwayRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void addCardToPathway(SingleSubscriber addCardToPathwaySubscriber, String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        // Subscribing starts the request immediately, with pathwayId and the card payload passed
        // to the repository unchanged.
        this.subscription = requestAddCardToPathway(pathwayId, addSmartcardToPathway)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(addCardToPathwaySubscriber);
        // Calling this again overwrites subscription, but the composite still holds the earlier
        // request, so unsubscribe reaches both.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that only delegates, so the request can be replaced without touching the
     * scheduling in addCardToPathway.
     */
    protected Single requestAddCardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        return repository.addSmartcardToPathway(pathwayId, addSmartcardToPathway);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes each tracked request and empties the composite rather than closing
        // it.
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }
}
