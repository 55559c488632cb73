/*
 * Marks a piece of user content complete through CardRepository.markAsComplete and hands the
 * MarkAsComplete result to a caller's SingleSubscriber. subscribe builds the Single with
 * markCompletion, runs the subscription on the ThreadExecutor and moves delivery to the
 * post-execution scheduler. It then records the subscription in a composite that unsubscribe
 * clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class MarkUserContentCompletions extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the newest subscription. After two subscribe calls it points at the second, while
     * subscriptions holds both.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject public MarkUserContentCompletions(CardRepository cardRepository,
                                              ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * The subscriber must accept a MarkAsComplete, because the raw parameter is cast without a
     * check. A subscriber typed for something else fails only when the value arrives.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, UserContentCompletion userContentCompletion) {

        this.subscription = markCompletion(userContentCompletion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe((SingleSubscriber<MarkAsComplete>)UseCaseSubscriber);

        subscriptions.add(subscription);
    }


    public Single<MarkAsComplete> markCompletion(UserContentCompletion userContentCompletion) {
        return cardRepository.markAsComplete(userContentCompletion);
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null)
        {
            // clear unsubscribes every recorded call and empties the composite but keeps it open,
            // so later subscribe calls still work.
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }

}
