/*
 * Retrieves an access token from the user repository and delivers it to a SingleSubscriber.
 * executeGetAccessToken takes no arguments and builds the chain from getAccessToken. It subscribes
 * on the injected executor, observes on the post-execution scheduler and records the subscription
 * in a composite that unsubscribe clears.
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

public class GetAccessToken extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced by each executeGetAccessToken call; earlier requests live on only in the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetAccessToken(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void executeGetAccessToken(SingleSubscriber SingleSubscriber) {
        // Each call starts a new subscription; this method does not reuse an earlier request, and
        // every one stays in the composite until cleared.
        this.subscription = getAccessToken()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getAccessToken() {
        return userRepository.getAccessToken();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() drops all pending token requests and leaves the composite open for later
            // calls.
            compositeSubscription.clear();
        }
    }
}
