package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that passes a card id and a report reason to CardRepository. It tracks each subscription
 * it starts so unsubscribe can act on all of them.
 */
public class CardReportItUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CardReportItUseCase(CardRepository cardRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The argument order is cardId, then reason, matching reportCard and the repository call.
     * Swapping them still compiles, because both are Strings.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        String cardId, String reason) {
        this.subscription = this.reportCard(cardId, reason)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Returns the repository Single untouched, with no schedulers attached.
     */
    public Single reportCard(String cardId, String reason){
        return cardRepository.reportCard(cardId, reason);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // The field is not final, hence the null check.
        if(compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
