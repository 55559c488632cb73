/*
 * Edits a smartbite. execute hands the card id and parameters to CardRepository, subscribes to the
 * returned Single on the thread executor, and delivers the outcome to the caller's
 * SingleSubscriber on the post-execution scheduler. All subscriptions are kept together so
 * unsubscribe can cancel pending edits.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EditSmartbiteParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class EditSmartbite extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Starts empty so it is never null, and each execute overwrites it, so it holds only the
     * latest edit's subscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public EditSmartbite(CardRepository cardRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        this.subscription = this.buildUseCaseSingle(cardId, editSmartbiteParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // The composite keeps every edit cancellable, including those whose subscription the field
        // no longer holds.
        compositeSubscription.add(subscription);
    }

    public Single buildUseCaseSingle(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        // Called on the caller's thread. The cardId and parameters pass through unchanged and are
        // not validated here.
        return this.cardRepository.editSmartbite(cardId, editSmartbiteParameters);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels all pending edits but leaves the composite open for later execute
            // calls.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
