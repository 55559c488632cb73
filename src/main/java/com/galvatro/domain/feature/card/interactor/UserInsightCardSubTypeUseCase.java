/*
 * Loads insight content filtered by card type and subtype, one page at a time given by limit and
 * offset. executeUserInsight subscribes the repository's Single on the thread executor, delivers
 * the Insight on the post-execution scheduler and tracks the subscription. unsubscribe first runs
 * UseCase's own teardown and then clears those tracked requests.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Insight;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserInsightCardSubTypeUseCase extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UserInsightCardSubTypeUseCase(final CardRepository cardRepository, final ThreadExecutor threadExecutor,
                                         final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * limit and offset are passed through unchecked, so how a zero or negative limit is handled is
     * left to the repository.
     */
    public void executeUserInsight(SingleSubscriber<Insight> resultContentSingleSubscriber, String cardType, String cardSubtype, int limit, int offset) {
        subscription = getUserInsight(cardType, cardSubtype, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(resultContentSingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Package-private, so only classes in this package can get the unscheduled Single directly.
     */
    Single<Insight> getUserInsight(String cardType, String cardSubtype, int limit, int offset) {
        return cardRepository.getUserInsight(cardType, cardSubtype, limit, offset);
    }

    @Override
    public void unsubscribe() {
        // Unlike the card use cases beside it, this one also calls the base unsubscribe before
        // clearing its own composite.
        super.unsubscribe();
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
