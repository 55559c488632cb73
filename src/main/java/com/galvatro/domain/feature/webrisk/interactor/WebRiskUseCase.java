/*
 * Runs a URL risk check off the caller's thread. checkWebRisk asks WebRiskRepository for a Boolean
 * verdict, subscribes on a scheduler built from ThreadExecutor, and delivers the result to the
 * given subscriber on the PostExecutionThread scheduler. Every resulting Subscription is kept in
 * one CompositeSubscription, so unsubscribe can stop all of them.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WebRiskUseCase extends UseCase {
    /**
     * These are kept here as well because the base class holds its own copies in private fields
     * that this subclass cannot reach.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WebRiskRepository webRiskRepository;
    /**
     * Each checkWebRisk call overwrites this field, so it only refers to the latest check; the
     * composite is what tracks earlier ones.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public WebRiskUseCase(WebRiskRepository webRiskRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.webRiskRepository = webRiskRepository;

    }

    public void checkWebRisk(SingleSubscriber singleSubscriber, String threatTypeValue, String encodedUrl,
                             String classificationLevel, String safetyBrowserAPIKey) {
        subscription = queryWebRisk(threatTypeValue, encodedUrl,
                classificationLevel, safetyBrowserAPIKey).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    private Single<Boolean> queryWebRisk(String threatTypeValue, String encodedUrl,
                                         String classificationLevel, String safetyBrowserAPIKey) {
        return webRiskRepository.checkUrlRisk(threatTypeValue, encodedUrl,
                classificationLevel, safetyBrowserAPIKey);
    }

    @Override
    public void unsubscribe() {
        if(compositeSubscription!=null){
            // clear unsubscribes every tracked check but leaves the composite open, so later
            // checkWebRisk calls can still be added and run. The base class's own subscription is
            // not touched here.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
