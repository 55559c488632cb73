/*
 * Fetches the getS3BucketConfiguration result from PublishVideoStreamRepository and delivers it to
 * a SingleSubscriber. fetchS3BucketConfiguration takes no input. It runs the repository Single on
 * the ThreadExecutor, observes it on the PostExecutionThread scheduler, and records the
 * subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetS3BucketConfiguration extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetS3BucketConfiguration(PublishVideoStreamRepository publishVideoStreamRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.publishVideoStreamRepository = publishVideoStreamRepository;
    }

    public void fetchS3BucketConfiguration(SingleSubscriber observer) {
        // The raw SingleSubscriber gets whatever type the repository Single emits; no cast or
        // check happens here.
        subscription = getS3BucketConfigurationSingle().subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(observer);
        subscriptions.add(subscription);
    }

    /**
     * Private, unlike the protected builders in the other use cases, so a subclass cannot swap the
     * source of the configuration.
     */
    private Single getS3BucketConfigurationSingle() {
        return publishVideoStreamRepository.getS3BucketConfiguration();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels pending fetches and keeps the composite ready for the next call.
            subscriptions.clear();
        }
    }
}
