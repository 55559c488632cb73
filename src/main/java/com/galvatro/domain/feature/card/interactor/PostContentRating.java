/*
 * Sends a content rating, carried in a UserContentCompletion, through
 * CardRepository.postContentRating and passes the resulting Card to a caller's SingleSubscriber.
 * Work is subscribed on the ThreadExecutor and results are observed on the post-execution
 * scheduler. Each subscription is kept in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostContentRating extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every subscribe call; only the composite tracks all subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject public PostContentRating(CardRepository cardRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * The subscriber receives a Card, not a MarkAsComplete, so it must be typed for Card, because
     * the cast is unchecked.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, UserContentCompletion userContentCompletion) {

        this.subscription = rateContent(userContentCompletion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe((SingleSubscriber<Card>)UseCaseSubscriber);

        subscriptions.add(subscription);
    }


    /**
     * Returns the repository Single without scheduling, so callers of this method choose their own
     * threads.
     */
    public Single<Card> rateContent(UserContentCompletion userContentCompletion) {
        return cardRepository.postContentRating(userContentCompletion);
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null)
        {
            // After three subscribe calls, a single clear cancels all three that are still
            // pending.
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }

}
