/*
 * Follows another user through the user repository and passes the ResponseResult to a
 * SingleSubscriber. executeFollowUser builds the chain from followUser, subscribes on the injected
 * executor and observes on the post-execution scheduler. It keeps each subscription in a composite
 * that unsubscribe clears.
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

public class FollowUser extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every executeFollowUser call, so it tracks only the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public FollowUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Returns the repository's typed Single directly, so code that calls this method picks its own
     * schedulers and subscription handling instead of those in executeFollowUser.
     */
    public Single<ResponseResult> followUser(int userId, int uid,  String screenType) {
        return this.userRepository.followUser(userId,uid, screenType);
    }

    /**
     * Takes the same arguments as followUser, in the same order.
     */
    public void executeFollowUser(SingleSubscriber SingleSubscriber ,int userId, int uid, String screenType) {
        this.subscription = followUser(userId,uid, screenType )
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels pending follow requests while keeping the composite usable for new
            // ones.
            compositeSubscription.clear();
        }
    }
}
