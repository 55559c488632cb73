/*
 * Asks PathwayRepository to publish one pathway and reports the ResponseResult to a
 * SingleSubscriber. publishPathway runs requestPublish on the ThreadExecutor and switches to the
 * PostExecutionThread scheduler for the callback. It adds each subscription to a composite that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PublishPathway extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PathwayRepository pathwayRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PublishPathway(PathwayRepository pathwayRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    public void publishPathway(SingleSubscriber singleSubscriber, String pathwayId) {
        // Calling this twice with the same id sends two publish requests, because nothing here
        // removes duplicates.
        subscription = requestPublish(pathwayId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Public, so the Single can be used without the schedulers or subscription tracking of this
     * use case.
     */
    public Single<ResponseResult> requestPublish(String pathwayId) {
        return pathwayRepository.publishPathway(pathwayId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear drops the subscriber of any pending publish and leaves the composite open for
            // later calls.
            subscriptions.clear();
        }
    }
}
