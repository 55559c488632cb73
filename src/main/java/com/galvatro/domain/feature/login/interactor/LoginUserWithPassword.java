/*
 * Signs a user in with an email and password through LoginUserRepository's loginWithOption and
 * passes the resulting User to a caller-supplied SingleSubscriber. The work runs on a scheduler
 * made from the injected ThreadExecutor and is delivered on the PostExecutionThread's scheduler.
 * Each execute call adds its subscription to one CompositeSubscription, so a single unsubscribe
 * call cancels every pending login. Nothing is cached between calls, and each execute issues a new
 * repository request.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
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
 * Same flow as LoginUser, except that termsConditionAccepted is forwarded to loginWithOption.
 */
public class LoginUserWithPassword extends UseCase {

    /**
     * Holds only the most recent execute subscription; earlier ones stay reachable only through
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final LoginUserRepository loginUserRepository;

    @Inject
    public LoginUserWithPassword(LoginUserRepository loginUserRepository,
                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    /**
     * termsConditionAccepted goes to the repository unchanged; this class does not check it against
     * password.
     */
    protected Single<User> requestUserWithPassword(String email, String password, boolean termsConditionAccepted){
        return this.loginUserRepository.loginWithOption(email, password, termsConditionAccepted);
    }

    /**
     * A second call before the first completes runs two logins in parallel, each notifying its own
     * subscriber.
     */
    public void execute(SingleSubscriber loginUserSingleObserver, String email, String password, boolean termsConditionAccepted) {
        subscription = requestUserWithPassword(email, password, termsConditionAccepted)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(loginUserSingleObserver);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // After clear, pending subscribers receive neither success nor error, and the use case can
        // still be executed again.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
