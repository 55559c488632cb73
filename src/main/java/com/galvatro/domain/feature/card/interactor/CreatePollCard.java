/*
 * Creates a poll card. execute passes the parameter to CardRepository, subscribes to the returned
 * Single on the thread executor, and delivers the result to the caller's SingleSubscriber on the
 * post-execution scheduler.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CreatePollCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Use case that creates a poll card through CardRepository. Like the other card use cases, it
 * keeps each subscription it starts, and unsubscribe releases them all.
 */
public class CreatePollCard extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Final and set at construction, so it is never null and unsubscribe needs no null check.
     * There is no separate field for the latest subscription.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CreatePollCard(CardRepository cardRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, CreatePollCardParameter createPollCardParameter) {
        // The subscription goes straight into the composite, which is the only reference kept to
        // it.
        compositeSubscription.add(this.buildUseCaseSingle(createPollCardParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber));
    }

    public Single buildUseCaseSingle(CreatePollCardParameter createPollCardParameter) {
        // The repository method runs on the caller's thread. Only the subscription to its Single
        // is moved to the executor.
        return this.cardRepository.createPollCard(createPollCardParameter);
    }

    @Override
    public void unsubscribe() {
        // clear cancels every pending call and empties the composite without closing it, so later
        // execute calls still start normally.
        compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
