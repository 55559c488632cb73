/*
 * Promotes a card by id through CardRepository.promoteCard and delivers the ResponseResult to a
 * caller's SingleSubscriber. subscribe builds the Single with promoteCard, runs it on the
 * ThreadExecutor and observes it on the post-execution scheduler. It stores the subscription in a
 * composite that unsubscribe clears.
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

public class PromoteCardUseCase extends UseCase {
    private CardRepository cardRepository;
    /**
     * Holds only the latest subscription. A second subscribe replaces this reference, while the
     * composite keeps both.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions;


    @Inject public PromoteCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptions = new CompositeSubscription();
    }



    public Single<ResponseResult> promoteCard(String cardId) {
        return cardRepository.promoteCard(cardId);
    }


    /**
     * The subscriber must accept ResponseResult, since the raw parameter is cast to that type
     * without a check.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, String id) {

        this.subscription = promoteCard(id).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                                              .subscribe((SingleSubscriber<ResponseResult>) UseCaseSubscriber);

        subscriptions.add(subscription);

    }

    @Override public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels pending promotions but leaves the composite open for later subscribe
            // calls.
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }
}
