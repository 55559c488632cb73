/*
 * Logs a user in with an access token and a provider name through LoginUserRepository's login. The
 * result is a Single of User handed to the caller's SingleSubscriber. execute subscribes on a
 * scheduler built from the injected ThreadExecutor and observes on the PostExecutionThread's
 * scheduler. Each resulting subscription is added to one CompositeSubscription, which unsubscribe
 * clears.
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

public class LoginUser extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private LoginUserRepository loginUserRepository;

    @Inject
    public LoginUser(LoginUserRepository loginUserRepository,
                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    /**
     * Both arguments go to the repository unchanged; this class does not check them.
     */
    protected Single<User> requestUser(String accessToken, String provider){
        return loginUserRepository.login(accessToken, provider);
    }

    /**
     * The repository call starts only here, at subscribe, because the Single is built lazily by
     * requestUser.
     */
    public void execute(SingleSubscriber loginUserSingleObserver, String accessToken, String provider) {
        subscription = requestUser(accessToken, provider)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(loginUserSingleObserver);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // The null check never fails as written, since the field is set at construction and never
        // reassigned.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
