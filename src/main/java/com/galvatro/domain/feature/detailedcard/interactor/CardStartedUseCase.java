/*
 * Sends a mark-in-progress request for one card through DetailedCardRepository and delivers the
 * Boolean answer to a caller's subscriber. subscribeCardStarted runs the repository Single on the
 * ThreadExecutor and observes it on the post-execution scheduler. It also records the
 * subscription, and unsubscribe cancels all recorded subscriptions together.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CardStartedUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private DetailedCardRepository detailedCardRepository;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds only the latest call's subscription. subscriptions keeps every one so that unsubscribe
     * can reach them all.
     */
    private Subscription subscription= Subscriptions.empty();

    @Inject
    public CardStartedUseCase(DetailedCardRepository detailedCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.detailedCardRepository = detailedCardRepository;
    }

    /**
     * Marks the card started on the server; true when it is started there.
     */
    public Single<Boolean> markCardInProgress(String cardId) {
        return detailedCardRepository.markCardInProgress(cardId);
    }

    /**
     * The subscriber is raw-typed; it receives the Boolean from markCardInProgress.
     */
    public void subscribeCardStarted(SingleSubscriber singleSubscriber, String cardId) {
        subscription =
                markCardInProgress(cardId)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(singleSubscriber);
        // Adding the subscription to the composite is what lets unsubscribe cancel this call. The
        // add still works after an earlier clear, because clear does not close the composite.
        subscriptions.add(subscription);
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
