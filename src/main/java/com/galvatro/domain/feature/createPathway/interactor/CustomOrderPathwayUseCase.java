/*
 * Sends a new card order for a pathway to the create-pathway repository. The request runs on the
 * executor's threads, and the result or error reaches the caller's SingleSubscriber on the
 * post-execution scheduler. Every reorder request is added to one CompositeSubscription, so
 * back-to-back reorders all run and unsubscribe cancels any that are still pending.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CustomOrderCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CustomOrderPathwayUseCase extends UseCase {
    private final CreatePathwayRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects each reorder request. It is cleared, not closed, so the use case can issue more
     * after unsubscribe.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public CustomOrderPathwayUseCase(CreatePathwayRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void customOrderPathway(SingleSubscriber customOrderPathwaySubscriber, String pathwayId, CustomOrderCardParameter customOrderCardParameter) {
        // The request starts at subscribe, and pathwayId and customOrderCardParameter reach the
        // repository unchanged.
        this.subscription = requestCustomOrderPathway(pathwayId, customOrderCardParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(customOrderPathwaySubscriber);
        // A second call replaces subscription, so tracking in the composite is the only way
        // unsubscribe can still reach the first request.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that returns reorderPathwayCards' Single directly.
     */
    protected Single requestCustomOrderPathway(String pathwayId, CustomOrderCardParameter customOrderCardParameter) {
        return repository.reorderPathwayCards(pathwayId, customOrderCardParameter);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every tracked reorder and leaves the composite ready for new ones.
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }
}
