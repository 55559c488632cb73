/*
 * Runs the repository's authenticateToken call for a confirmation token as a use case that reports
 * a User. execute subscribes the Single on the ThreadExecutor's scheduler and observes it on the
 * PostExecutionThread scheduler. It hands the result to the caller's SingleSubscriber and keeps
 * the subscription in a composite so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SignUpEmailAuthenticateToken extends UseCase{
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private SignUpUserRepository repository;

    @Inject
    public SignUpEmailAuthenticateToken(SignUpUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    protected Single<User> buildAuthenticateSingle(String confirmationToken) {
        return repository.authenticateToken(confirmationToken);
    }

    /**
     * Each call starts a separate authentication. Earlier runs keep going until unsubscribe, since
     * the composite gathers subscriptions rather than replacing them.
     */
    public void execute(SingleSubscriber useCaseSubscriber, String confirmationToken) {
        subscription = buildAuthenticateSingle(confirmationToken).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes any run still pending, and a late User or error is then not delivered
        // to its subscriber.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
