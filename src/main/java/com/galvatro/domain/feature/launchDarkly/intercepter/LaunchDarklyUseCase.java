/*
 * Requests from the repository the data getFeatureFlag returns for a URL, user key, SDK key and
 * version, and delivers it to a SingleSubscriber. getFeatureFlag builds the Single on the calling
 * thread. execute subscribes it on a scheduler backed by the thread executor, observes it on the
 * post-execution scheduler and records each subscription in a composite. unsubscribe clears the
 * composite, which unsubscribes all recorded requests while leaving it open for further execute
 * calls.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LaunchDarklyUseCase extends UseCase {

    private final LaunchDarklyRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public LaunchDarklyUseCase(LaunchDarklyRepository repository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * The four arguments are forwarded unchanged and in order. Because the Single is raw, the
     * subscriber must expect whatever type the repository emits.
     */
    public Single getFeatureFlag(String launchDarklyUrl, String userKey,String sdkKey, int currentVersion){
         return repository.getFeatureFlag(launchDarklyUrl, userKey,sdkKey, currentVersion);
    }

    /**
     * Each call overwrites subscription, so the field holds only the most recent request. Every
     * request's subscription is also passed to the composite that unsubscribe uses.
     */
    public void execute(SingleSubscriber useCaseSubscriber,String launchDarklyUrl, String userKey,String sdkKey, int currentVersion){
        // Any exception thrown while getFeatureFlag builds the Single surfaces here to the caller
        // of execute, not to the subscriber's onError.
        subscription = getFeatureFlag(launchDarklyUrl, userKey,sdkKey, currentVersion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Only requests added through execute are affected. After clearing, the composite still
        // accepts new subscriptions.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
