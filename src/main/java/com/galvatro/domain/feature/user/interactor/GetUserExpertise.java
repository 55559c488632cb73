/*
 * Loads a user's topics from UserRepository for an int user id and hands them to a
 * SingleSubscriber. getUserExpertise subscribes on the ThreadExecutor, observes on the
 * PostExecutionThread's scheduler and stores the resulting Subscription in one field. unsubscribe
 * first runs the base class's unsubscribe and then cancels that stored Subscription.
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
import rx.subscriptions.Subscriptions;

/**
 * To Get User Topics
 */

public class GetUserExpertise extends UseCase {

    private final UserRepository userRepository;
    /**
     * Starts as Subscriptions.empty(), so unsubscribe can be called before any request without a
     * null check. Each getUserExpertise call replaces it, so only the latest request is tracked.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetUserExpertise(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void getUserExpertise(SingleSubscriber singleSubscriber, int userId) {
        this.subscription = loadUserExpertise(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // The check keeps unsubscribe from acting on a request that has already finished or been
        // cancelled.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Protected so that a subclass can supply a different Single; the scheduling in
     * getUserExpertise still applies to whatever it returns.
     */
    protected Single loadUserExpertise(int userId) {
        return this.userRepository.getTopics(userId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
