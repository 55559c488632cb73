/*
 * execute wraps requestAccessToken in the same scheduling as the other login use cases: repository
 * work runs on a scheduler from the injected ThreadExecutor, and the AccessToken is delivered on
 * the PostExecutionThread's scheduler to the caller's SingleSubscriber. Every subscription joins
 * one CompositeSubscription, which unsubscribe clears to drop pending exchanges. The URL is
 * forwarded unchanged and is not validated here.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AccessToken;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that fetches an AccessToken from accessTokenUrl through LoginUserRepository's exchangeToken.
 */
public class LoginWithLinkedInUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private LoginUserRepository loginUserRepository;

    @Inject
    public LoginWithLinkedInUseCase(LoginUserRepository loginUserRepository,
                                    ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    /**
     * Each call adds a new subscription to the composite, and the subscription field keeps only
     * the latest one.
     */
    public void execute(SingleSubscriber loginUserSingleObserver, String accessTokenUrl) {
        subscription = requestAccessToken(accessTokenUrl)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(loginUserSingleObserver);
        compositeSubscription.add(subscription);
    }

    /**
     * Public, so callers can take the raw Single and apply their own scheduling instead of going
     * through execute.
     */
    public Single<AccessToken> requestAccessToken(String accessTokenUrl) {
        return loginUserRepository.exchangeToken(accessTokenUrl);
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe on the composite itself, keeps the composite open, so later
        // execute calls still register and run.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
