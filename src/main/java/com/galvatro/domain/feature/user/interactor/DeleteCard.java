/*
 * Removes a card through the user repository and reports the outcome to a SingleSubscriber.
 * executeDeleteCard gets the Single from deleteCard, subscribes on the injected executor and
 * observes on the post-execution scheduler. It then adds the subscription to a composite, which
 * unsubscribe clears to cancel pending deletions.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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
 * Use case that deletes a card through the user repository and returns the result as a
 * Single.
 */
public class DeleteCard extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Reassigned on each executeDeleteCard call, so it refers only to the most recent deletion.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DeleteCard(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * This class never branches on localOnly; whatever the flag changes happens inside the
     * repository.
     */
    public void executeDeleteCard(SingleSubscriber SingleSubscriber, String cardId, int currentUserId, boolean localOnly) {
        this.subscription = deleteCard(cardId, currentUserId, localOnly)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * cardId, currentUserId and localOnly go to the repository unchanged and in the same order.
     */
    public Single deleteCard(String cardId, int currentUserId, boolean localOnly) {
        return userRepository.deleteCard(cardId, currentUserId, localOnly);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // After clear() the composite accepts new subscriptions, so the same instance can go
            // on deleting further cards.
            compositeSubscription.clear();
        }
    }
}
