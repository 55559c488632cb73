/*
 * Fetches a resource through CardRepository.fetchResource. execute builds the Single, subscribes
 * to it on the thread executor, and delivers its outcome to the caller's SingleSubscriber on the
 * post-execution scheduler. Every subscription is collected so unsubscribe can cancel all of them
 * together.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateNewResource extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;

    /**
     * Empty before the first execute. Each call overwrites it, so only the latest subscription is
     * held here.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CreateNewResource(CardRepository cardRepository,
                      ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The url and isS3Bucket values are passed through unchanged. This class neither
     * reads nor validates them.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        String url, boolean isS3Bucket) {
        this.subscription = this.buildUseCaseSingle(url, isS3Bucket)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // unsubscribe acts on the composite, not on the field above, so every call stays
        // cancellable.
        compositeSubscription.add(subscription);
    }

    public Single buildUseCaseSingle(String url, boolean isS3Bucket) {
        // The repository is called on the caller's thread. Only the subscription to the returned
        // Single moves to the executor.
        return this.cardRepository.fetchResource(url, isS3Bucket);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if(compositeSubscription != null) {
            // clear unsubscribes every held call and empties the composite, while leaving it
            // usable for later execute calls.
            compositeSubscription.clear();
        }
    }
}
