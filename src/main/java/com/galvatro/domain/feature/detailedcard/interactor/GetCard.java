/*
 * Loads one Card by id through DetailedCardRepository.loadCard and passes latest through
 * unchanged. subscribeCard runs the load on the ThreadExecutor, observes it on the post-execution
 * scheduler, and adds the subscription to a composite. Because unsubscribe clears that composite,
 * several loads can be pending and be cancelled together.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCard extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription subscription = Subscriptions.empty();
    private DetailedCardRepository detailedCardRepository;

    @Inject
    public GetCard(DetailedCardRepository detailedCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.detailedCardRepository = detailedCardRepository;
    }

    /**
     * Adds no scheduling of its own. Subscribing to this Single directly skips the executor and
     * scheduler that subscribeCard applies.
     */
    public Single<Card> fetchCard(String cardId, boolean latest) {
        return detailedCardRepository.loadCard(cardId, latest);
    }

    public void subscribeCard(SingleSubscriber singleSubscriber, String cardId, boolean latest) {
        subscription = fetchCard(cardId, latest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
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
