/*
 * Updates a smartbite identified by id through CardRepository.updateSmartbite, using
 * EditSmartbiteParameters, and sends the result to a caller's SingleSubscriber. subscribe runs the
 * repository Single on the ThreadExecutor and observes it on the post-execution scheduler. It
 * records the subscription in a composite that unsubscribe clears.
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

public class PostToChannelUseCase extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;
    @Inject
    public PostToChannelUseCase(CardRepository cardRepository,
                                      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * There is no cast here. The raw Single is subscribed with the raw subscriber, so the item
     * type is whatever the repository emits.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, String id, EditSmartbiteParameters editSmartbiteParameters) {

        this.subscription = postToChannel(id, editSmartbiteParameters).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }


    /**
     * Returns the raw Single from updateSmartbite unchanged and without any scheduler applied.
     */
    public Single postToChannel(String id, EditSmartbiteParameters editSmartbiteParameters) {
        return cardRepository.updateSmartbite(id, editSmartbiteParameters);
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null)
        {
            // clear cancels all pending updates and leaves the composite ready for more.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
