/*
 * Submits a chosen poll option for a card id through CardRepository.submitPollResponse and
 * delivers the returned Card to a caller's SingleSubscriber. subscribe runs the repository Single
 * on the ThreadExecutor and delivers on the post-execution scheduler. It then records the
 * subscription so unsubscribe can cancel all pending submissions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOptionResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostPollCardOption extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;
    @Inject public PostPollCardOption(CardRepository cardRepository,
                                      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * id and pollOptionResponse go to the repository unchanged. The subscriber must be typed for
     * Card because of the unchecked cast.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, String id, PollOptionResponse pollOptionResponse) {

        // subscribeOn moves the repository call off the caller's thread. observeOn makes onSuccess
        // and onError run on the post-execution scheduler.
        this.subscription = postPollOption(id, pollOptionResponse).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe((SingleSubscriber<Card>)UseCaseSubscriber);
        subscriptions.add(subscription);
    }


    public Single<Card> postPollOption(String id, PollOptionResponse pollOptionResponse) {
        return cardRepository.submitPollResponse(id, pollOptionResponse);
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null)
        {
            // clear keeps the composite open for later submissions.
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }

}
