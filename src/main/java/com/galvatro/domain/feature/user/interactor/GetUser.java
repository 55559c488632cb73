/*
 * Fetches one user by a string identifier from UserRepository and delivers the result to a
 * caller-supplied SingleSubscriber. getUser gets the Single from loadUser, runs its subscription
 * on the ThreadExecutor and delivers the result on the PostExecutionThread's scheduler. It also
 * records each Subscription in a composite, so unsubscribe can cancel every outstanding request at
 * once.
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

public class GetUser extends UseCase {

    /**
     * Holds only the most recent request, because each getUser call overwrites it; the composite
     * below is what keeps all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private UserRepository userRepository;
    /**
     * Collects every Subscription made by getUser, so that one unsubscribe call reaches them all.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;



    @Inject
    public GetUser(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                   final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
    }

    public void getUser(SingleSubscriber singleSubscriber, String userId) {
        // The repository method runs here on the caller's thread, and only the subscription moves
        // to the executor; onSuccess or onError then arrive on the post-execution scheduler.
        this.subscription = loadUser(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(this.subscription);
    }

    public Single loadUser(final String userId) {
        return this.userRepository.getUserByIdentifier(userId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes each held request and empties the composite but leaves it open,
            // so a later getUser call can still add and run a new request.
            compositeSubscription.clear();
        }
    }
}
