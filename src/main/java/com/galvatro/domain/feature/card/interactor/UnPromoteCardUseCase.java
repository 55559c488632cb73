/*
 * Withdraws a card's promotion by card id alone and reports the repository's result to a
 * subscriber. executeUnpromote uses the thread executor for the call and the post-execution
 * scheduler for delivery. It tracks each subscription in a composite that unsubscribe clears.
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

public class UnPromoteCardUseCase extends UseCase {

    private CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UnPromoteCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Takes no card type, unlike unlikeCard; the Single comes back with no schedulers applied.
     */
    public Single<ResponseResult> unpromote(String cardId) {
        return cardRepository.unpromoteCard(cardId);
    }

    public void executeUnpromote(SingleSubscriber<ResponseResult> useCaseSubscriber, String cardId) {
        this.subscription = unpromote(cardId).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        // Adding rather than replacing means several unpromote requests can be pending at once,
        // and all of them are cancelled together.
        this.compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear keeps the composite usable, so the use case can run again after being
        // unsubscribed.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
