/*
 * Sends an unlike for a card and reports the outcome to a caller's subscriber. executeUnlike
 * subscribes the repository's Single with the work on the thread executor and the result on the
 * post-execution scheduler. It keeps each subscription in one composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UnLikeCard extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UnLikeCard(final CardRepository cardRepository, final ThreadExecutor threadExecutor,
                           final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Only forwards to the repository; the returned Single has no schedulers applied, so a caller
     * that subscribes to it directly gets no thread switch from this class.
     */
    public Single<ResponseResult> unlike(String cardId, String cardType) {
        return cardRepository.unlikeCard(cardId, cardType);
    }

    public void executeUnlike(SingleSubscriber<ResponseResult> useCaseSubscriber, String cardId, String cardType) {
        // subscribeOn runs the repository call on a scheduler wrapped around threadExecutor;
        // observeOn delivers onSuccess or onError on the post-execution scheduler.
        this.subscription = unlike(cardId, cardType).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread
                .getScheduler()).subscribe(useCaseSubscriber);
        this.compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every tracked request but leaves the composite open, so executeUnlike
        // still works afterwards; CompositeSubscription.unsubscribe would instead make later adds
        // cancel at once.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
