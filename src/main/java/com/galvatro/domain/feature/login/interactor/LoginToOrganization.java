/*
 * Looks up an Organization by name through LoginUserRepository and hands it to a SingleSubscriber
 * that the caller supplies. execute builds the Single with fetchOrganization, runs the repository
 * work on a scheduler made from the injected ThreadExecutor, and delivers the result on the
 * PostExecutionThread's scheduler. Each subscription that execute creates goes into one
 * CompositeSubscription, and unsubscribe clears it, so callers should call unsubscribe once the
 * result is no longer wanted. Timber debug logging runs only while EdDomainConstant.defaultEnabled
 * is true.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Organization;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LoginToOrganization extends UseCase {

    /**
     * Reassigned on every execute call, so it refers only to the latest request. Cancelling goes
     * through compositeSubscription, which holds all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects every execute subscription so that one unsubscribe call can cancel requests still
     * in flight.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final LoginUserRepository loginUserRepository;

    @Inject
    public LoginToOrganization(LoginUserRepository loginUserRepository,
                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        if(EdDomainConstant.defaultEnabled)
            Timber.d("called  LoginUserWithPassword !");
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.loginUserRepository = loginUserRepository;
    }

    protected Single<Organization> fetchOrganization(String mOrgName){
        if(EdDomainConstant.defaultEnabled) {
            Timber.d("called  buildUseCaseObservable !");
            Timber.d("orgName==> " + mOrgName);
        }
        return this.loginUserRepository.fetchOrganization(mOrgName);
    }

    /**
     * Calling execute again before the first result arrives starts a second request, and both
     * subscribers receive their own results.
     */
    public void execute(SingleSubscriber loginUserSingleObserver, String mOrgName) {
        if(EdDomainConstant.defaultEnabled) {
            Timber.d("called  execute !");
            Timber.d("mOrgName==> " + mOrgName);
        }
        subscription =fetchOrganization(mOrgName)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(loginUserSingleObserver);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if(EdDomainConstant.defaultEnabled)
            Timber.d("called  unsubscribe !");
        if (compositeSubscription != null) {
            // clear unsubscribes everything added so far but leaves the composite usable, so
            // execute still works after unsubscribe.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
