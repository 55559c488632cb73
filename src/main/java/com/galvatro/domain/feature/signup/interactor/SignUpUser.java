/*
 * The signUp work is subscribed on a scheduler built from the injected ThreadExecutor and observed
 * on the PostExecutionThread scheduler. As a result, the repository call and the subscriber
 * callbacks can run on different threads. Every subscription is added to a CompositeSubscription,
 * and unsubscribe cancels all of them at once.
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

/**
 * Runs SignUpUserRepository.signUp with a token and provider. The result arrives at the
 * subscriber passed to execute.
 */
public class SignUpUser extends UseCase {
    /**
     * Reassigned by each execute; only the composite tracks all runs.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private SignUpUserRepository repository;

    @Inject
    public SignUpUser(SignUpUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Forwards token and provider in that order, matching the repository's signUp, so swapping
     * them would send the provider as the token.
     */
    protected Single<User> buildSignUpSingle(String token, String provider) {
        return repository.signUp(token,provider);
    }

    public void execute(SingleSubscriber useCaseSubscriber, String token, String provider) {
        subscription = buildSignUpSingle(token,provider).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Using clear rather than unsubscribe on the composite keeps it open for later execute
        // calls.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
