/*
 * The confirmEmail Single is subscribed on the ThreadExecutor's scheduler, and its outcome is
 * observed on the PostExecutionThread scheduler. Each execute call starts an independent request
 * whose subscription joins a CompositeSubscription. unsubscribe clears that composite to cancel
 * whichever requests are still pending.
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
 * Runs SignUpUserRepository.confirmEmail with an email address. The subscriber passed to execute receives
 * the resulting User or the error.
 */
public class SignUpUserConfirmationEmail extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Final, so the repository chosen by injection cannot be swapped after construction.
     */
    private final SignUpUserRepository repository;

    @Inject
    public SignUpUserConfirmationEmail(SignUpUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Protected and separate from execute, so a subclass can supply another Single while reusing
     * the scheduling done in execute.
     */
    protected Single<User> buildConfirmSingle(String email) {
        return repository.confirmEmail(email);
    }

    public void execute(SingleSubscriber useCaseSubscriber, String email) {
        subscription = buildConfirmSingle(email).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // After clear, requests still in flight no longer reach their subscribers, yet execute may
        // be called again.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
