/*
 * Turns the repository's getAccess call into a cancellable use case. execute builds the Single
 * from token and loginLanding and subscribes it on a scheduler made from the injected
 * ThreadExecutor. It delivers the String result or the error to the caller's SingleSubscriber on
 * the PostExecutionThread scheduler, and adds the subscription to a composite that unsubscribe
 * clears.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAccessFromJoinUrl extends UseCase{
    /**
     * Overwritten on each execute, so it refers only to the latest run; cancellation goes through
     * the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SignUpUserRepository repository;

    @Inject
    public GetAccessFromJoinUrl(SignUpUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    protected Single buildAccessSingle(String token, boolean loginLanding) {
        return repository.getAccess(token,loginLanding);
    }

    public void execute(SingleSubscriber useCaseSubscriber, String token, boolean loginLanding) {
        // subscribeOn moves the repository work onto the executor's threads and observeOn hands
        // the callback to the post-execution scheduler; subscribe then starts the call.
        subscription = buildAccessSingle(token,loginLanding).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear cancels every pending run but leaves the composite usable, so execute still works
        // after unsubscribe.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
