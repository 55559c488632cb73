/*
 * Dismisses a card by id. buildUseCaseSingle asks CardRepository for a Single, and execute
 * subscribes to it on the thread executor and passes the result to the caller's subscriber on the
 * post-execution scheduler. unsubscribe cancels every call still pending.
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

public class DismissCard extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Empty until execute runs. Each call replaces it, so it refers only to the latest dismissal.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DismissCard(CardRepository cardRepository,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public Single buildUseCaseSingle(String cardId) {
        // Returns the Single without subscribing or scheduling it, so callers that use it directly
        // choose their own threads.
        return this.cardRepository.dismissCard(cardId);
    }

    public void execute(SingleSubscriber singleSubscriber,
                        String cardId) {
        this.subscription = this.buildUseCaseSingle(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Keeping every subscription in the composite lets unsubscribe cancel earlier dismissals
        // that the field no longer refers to.
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if(compositeSubscription != null) {
            // Unlike unsubscribe on the composite, clear leaves it open, so execute still works
            // after this.
            compositeSubscription.clear();
        }
    }
}
