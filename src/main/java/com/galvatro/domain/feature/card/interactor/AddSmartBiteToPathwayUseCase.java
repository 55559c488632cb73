/*
 * Sends an add-to-pathway request for a card. execute gets a Single from CardRepository for the
 * card id and parameter, subscribes to it on the thread executor, and delivers the result to the
 * caller's SingleSubscriber on the post-execution scheduler. Every subscription goes into one
 * CompositeSubscription, so unsubscribe can cancel every pending call at once.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddSmartBiteToPathwayUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Starts as an empty subscription so it is never null. Each execute overwrites it, so it
     * refers only to the latest call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public AddSmartBiteToPathwayUseCase(CardRepository cardRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        // A new Single is built on each call. The scheduler made from threadExecutor goes to subscribeOn and
        // the post-execution scheduler goes to observeOn, both before subscribe.
        this.subscription = this.buildUseCaseSingle(cardId, addSmartBiteToPathwayParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Adding to the composite keeps this call cancellable by unsubscribe even after a later
        // execute replaces the field.
        compositeSubscription.add(subscription);
    }

    public Single buildUseCaseSingle(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        // The repository method runs on the caller's thread when this is called. subscribeOn in
        // execute only moves the subscription to the returned Single.
        return this.cardRepository.addSmartBiteToPathway(cardId, addSmartBiteToPathwayParameter);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes and removes every held subscription. Unlike unsubscribe on the
            // composite, it does not close it, so later execute calls can still add to it.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
