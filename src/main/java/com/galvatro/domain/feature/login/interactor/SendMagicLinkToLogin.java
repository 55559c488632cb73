/*
 * Asks LoginUserRepository's requestPasswordReset to act for a user name and passes its outcome to
 * a caller-supplied SingleSubscriber. execute subscribes on a scheduler made from the injected
 * ThreadExecutor, observes on the PostExecutionThread's scheduler, and adds the subscription to
 * one CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SendMagicLinkToLogin extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final LoginUserRepository loginUserRepository;

    @Inject
    public SendMagicLinkToLogin(LoginUserRepository loginUserRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    /**
     * The raw Single type means the subscriber receives whatever value type requestPasswordReset
     * emits, without a compile-time type check.
     */
    protected Single requestMagicLink(String userName){
        return this.loginUserRepository.requestPasswordReset(userName);
    }

    /**
     * Each call sends a separate request, so repeated calls send repeated requests.
     */
    public void execute(SingleSubscriber loginUserSingleObserver, String userName) {
        subscription = requestMagicLink(userName)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(loginUserSingleObserver);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Clearing cancels delivery to subscribers but cannot withdraw a request the repository
        // has already sent.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
