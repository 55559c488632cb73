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

/**
 * Use case that creates a poll card through CardRepository. Unlike the other card use cases, it
 * keeps no subscriptions and does not override unsubscribe.
 */
public class CreatePollCard extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;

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
        // The Subscription returned by subscribe is dropped, so this class holds nothing it could
        // later unsubscribe.
        this.buildUseCaseSingle(createPollCardParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    /**
     * Public so the Single can be taken without the schedulers that execute attaches.
     */
    public Single buildUseCaseSingle(CreatePollCardParameter createPollCardParameter) {
        return this.cardRepository.createPollCard(createPollCardParameter);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
