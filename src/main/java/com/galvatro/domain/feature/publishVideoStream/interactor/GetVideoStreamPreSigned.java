/*
 * Requests the pre-signed data for one video stream id from PublishVideoStreamRepository and
 * passes the emissions to an rx Subscriber. fetchPreSignedVideoStream builds the Observable, runs
 * it on the ThreadExecutor and observes it on the PostExecutionThread scheduler. It adds the
 * subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetVideoStreamPreSigned extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetVideoStreamPreSigned(PublishVideoStreamRepository publishVideoStreamRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.publishVideoStreamRepository = publishVideoStreamRepository;
    }

    public void fetchPreSignedVideoStream(Subscriber observer, int videoStreamId) {
        // The id is passed on unchanged with no range check, so 0 or a negative id reaches the
        // repository as it is.
        subscription = buildPreSignedObservable(videoStreamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(observer);
        subscriptions.add(subscription);
    }

    /**
     * Protected, so a subclass or test can return a different Observable for the same id.
     */
    protected Observable buildPreSignedObservable(int videoStreamId) {
        return publishVideoStreamRepository.getPreSignedVideoStream(videoStreamId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear ends delivery to every subscriber still waiting and allows new fetches
            // afterwards.
            subscriptions.clear();
        }
    }
}
