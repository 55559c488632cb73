/*
 * Sends an unfollow request through UserRepository and reports the ResponseResult to a
 * SingleSubscriber. unFollowUser builds the Single through unFollowUserSingle, subscribes on the
 * ThreadExecutor and observes on the PostExecutionThread's scheduler. It records each Subscription
 * in a composite, which unsubscribe clears to cancel every pending request.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Responsible to unfollow follower and followed people
 */

public class UnFollowUser extends UseCase {

    private final UserRepository userRepository;
    /**
     * Reassigned on every unFollowUser call; only the composite keeps track of all requests.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UnFollowUser(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                        final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Typed Single<ResponseResult> and unscheduled, so a caller can chain it with other work and
     * choose its own threads.
     */
    public Single<ResponseResult> unFollowUserSingle(int userId, int uid, String screenType) {
        return this.userRepository.unfollowUser(userId, uid, screenType);
    }

    public void unFollowUser(SingleSubscriber singleSubscriber, int userId, int uid,
                             String screenType) {
        // userId, uid and screenType go to unfollowUser in this order. userId and uid are both
        // ints, so the compiler does not catch a swap.
        this.subscription = unFollowUserSingle(userId, uid, screenType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Tracked here so that unsubscribe stops the result of a pending unfollow from reaching
        // the subscriber.
        compositeSubscription.add(this.subscription);

    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels the tracked requests but leaves the composite open, so unfollow calls
            // made afterwards still run.
            compositeSubscription.clear();
        }
    }
}
